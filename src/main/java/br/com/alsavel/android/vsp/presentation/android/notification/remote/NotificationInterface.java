/*
 * Contract for switching all user push notifications on or off and querying that master setting.
 */
package br.com.alsavel.android.vsp.presentation.android.notification.remote;

public interface NotificationInterface {
    void enableMasterNotification();
    void disableMasterNotification();

    boolean isMasterNotificationEnabled();
}
