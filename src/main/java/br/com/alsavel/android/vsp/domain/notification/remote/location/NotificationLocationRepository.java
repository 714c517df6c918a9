/*
 * Contract that turns notification location updates on (true) or off (false).
 */
package br.com.alsavel.android.vsp.domain.notification.remote.location;

public interface NotificationLocationRepository {
    void enableLocationUpdates(boolean enable);
}
