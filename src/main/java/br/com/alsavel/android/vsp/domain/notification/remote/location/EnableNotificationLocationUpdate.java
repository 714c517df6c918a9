/*
 * Use case that switches notification location updates on or off: with stores the flag, and
 * execute forwards it unchanged to the location repository.
 */
package br.com.alsavel.android.vsp.domain.notification.remote.location;

import br.com.alsavel.android.vsp.domain.UseCase;

public class EnableNotificationLocationUpdate extends UseCase<Void> {

    private final NotificationLocationRepository mRepository;
    /**
     * Defaults to false, so calling execute without a prior with asks the repository to disable
     * updates.
     */
    private boolean mEnable;

    public EnableNotificationLocationUpdate(NotificationLocationRepository mRepository) {
        this.mRepository = mRepository;
    }

    public EnableNotificationLocationUpdate with(boolean enable) {
        mEnable = enable;
        return this;
    }
    @Override
    public Void execute() {

        mRepository.enableLocationUpdates(mEnable);

        return null;
    }
}
