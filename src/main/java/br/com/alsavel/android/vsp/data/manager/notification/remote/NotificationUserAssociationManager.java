/*
 * Links or unlinks a push channel and device type with a peid through UrbanAirshipApi. Each call
 * first logs its arguments at debug level. The API client is built once, in the constructor, from
 * a key and password, and is always given PROD for both its environment settings.
 */
package br.com.alsavel.android.vsp.data.manager.notification.remote;

import android.util.Log;

import br.com.alsavel.android.vsp.domain.notification.remote.association.NotificationUserAssociationRepository;

import com.example.urbanairshipapi.ApiEnvironment;
import com.example.urbanairshipapi.UrbanAirshipApi;
import com.example.urbanairshipapi.UrbanAirshipEnvironment;

public class NotificationUserAssociationManager implements NotificationUserAssociationRepository {

    private static final String TAG = "UrbanAirshipAssociation";

    /**
     * Final and set only in the constructor, so associate and disassociate on one instance always
     * share the same client and credentials.
     */
    private final UrbanAirshipApi mUrbanAirshipApi;

    public NotificationUserAssociationManager(String key, String password){
        mUrbanAirshipApi = new UrbanAirshipApi(key, password, UrbanAirshipEnvironment.PROD, ApiEnvironment.PROD);
    }

    @Override
    public void associate(String channelId, String deviceType, String peid) {
        Log.d(TAG, "|Associate| channelId:" + channelId + " deviceType:" + deviceType + " peid:" + peid);
        mUrbanAirshipApi.associate(channelId, deviceType, peid);
    }

    @Override
    public void disassociate(String channelId, String deviceType, String peid) {
        // Takes the same three arguments as associate, so an unlink must repeat the exact
        // channelId, deviceType and peid that were linked.
        Log.d(TAG, "|Disassociate| channelId:" + channelId + " deviceType:" + deviceType + " peid: " + peid);
        mUrbanAirshipApi.disassociate(channelId, deviceType, peid);
    }
}
