/*
 * Use case that unlinks the current push channel from a user account, mirroring the association
 * flow. A caller sets the account through with and then calls execute. execute sends the channel
 * id, the fixed device type and the profile's peid to the repository's disassociate call. with
 * must come first, because execute dereferences the account path without a check.
 */
package br.com.alsavel.android.vsp.domain.notification.remote.association.disassociateuser;

import br.com.alsavel.android.vsp.domain.UseCase;
import br.com.alsavel.android.vsp.domain.authentication.entity.Account;
import br.com.alsavel.android.vsp.domain.notification.remote.association.NotificationUser;
import br.com.alsavel.android.vsp.domain.notification.remote.association.NotificationUserAssociationRepository;
import br.com.alsavel.android.vsp.domain.notification.remote.association.UrbanAirshipRepository;

public class DisassociateUserNotification extends UseCase<Void> {

    private final UrbanAirshipRepository mUrbanAirshipRepository;
    private final NotificationUserAssociationRepository mRepositoryContract;
    private Account account;

    public DisassociateUserNotification(UrbanAirshipRepository mUrbanAirshipRepository, NotificationUserAssociationRepository mRepositoryContract) {
        this.mUrbanAirshipRepository = mUrbanAirshipRepository;
        this.mRepositoryContract = mRepositoryContract;
    }

    /**
     * Stores the account for the next execute and returns this, so the two calls can be chained.
     */
    public DisassociateUserNotification with(Account account) {
        this.account = account;
        return this;
    }
    @Override
    public Void execute() {
        mRepositoryContract.disassociate(mUrbanAirshipRepository.getChannelId(), NotificationUser.DEVICE_TYPE, account.user.profile.peid);
        return null;
    }
}
