/*
 * Contract for linking or unlinking a push channel id and device type with a user's pe_id; the use
 * cases pass the channel id, the fixed device type and the account profile's peid.
 */
package br.com.alsavel.android.vsp.domain.notification.remote.association;

public interface NotificationUserAssociationRepository {
    void associate(final String channelId, final String deviceType, final String pe_id);
    void disassociate(final String channelId, final String deviceType, final String pe_id);
}
