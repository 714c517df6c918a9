/*
 * Use case that links the current push channel to a user account. A caller sets the account
 * through with and then calls execute. execute reads the channel id, adds the fixed device type
 * and the account profile's peid, and hands all three to the association repository. with must
 * come first, because execute reads account.user.profile.peid with no null check.
 */
package br.com.alsavel.android.vsp.domain.notification.remote.association.associateuser;

import br.com.alsavel.android.vsp.domain.UseCase;
import br.com.alsavel.android.vsp.domain.authentication.entity.Account;
import br.com.alsavel.android.vsp.domain.notification.remote.association.NotificationUser;
import br.com.alsavel.android.vsp.domain.notification.remote.association.NotificationUserAssociationRepository;
import br.com.alsavel.android.vsp.domain.notification.remote.association.UrbanAirshipRepository;

public class AssociateUserNotification extends UseCase<Void> {

    private final UrbanAirshipRepository mUrbanAirshipRepository;
    private final NotificationUserAssociationRepository mRepositoryContract;
    private Account account;

    public AssociateUserNotification(UrbanAirshipRepository mUrbanAirshipRepository,
                                     NotificationUserAssociationRepository mRepositoryContract) {
        this.mUrbanAirshipRepository = mUrbanAirshipRepository;
        this.mRepositoryContract = mRepositoryContract;
    }

    /**
     * Stores the account for the next execute and returns this, so a call reads as
     * useCase.with(account).execute().
     */
    public AssociateUserNotification with(Account account) {
        this.account = account;
        return this;
    }

    @Override
    public Void execute() {
        // The channel id is requested here on every run, not at construction, so each association
        // uses whatever id the repository reports at that moment.
        mRepositoryContract.associate(mUrbanAirshipRepository.getChannelId(), NotificationUser.DEVICE_TYPE, account.user.profile.peid);
        return null;
    }
}
