/*
 * Holds the device-type value that both association use cases send to the repository.
 */
package br.com.alsavel.android.vsp.domain.notification.remote.association;

public class NotificationUser {
    public static String DEVICE_TYPE = "android";
}
