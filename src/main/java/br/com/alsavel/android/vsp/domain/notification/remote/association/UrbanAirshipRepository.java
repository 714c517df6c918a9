/*
 * Supplies the push channel id that the association use cases read on each execute.
 */
package br.com.alsavel.android.vsp.domain.notification.remote.association;

public interface UrbanAirshipRepository {
    String getChannelId();
}
