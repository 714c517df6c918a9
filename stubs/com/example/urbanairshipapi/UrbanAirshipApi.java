// Stand-in for the push helper's client (com.example.urbanairshipapi, served by no registry): links
// and unlinks a push channel and a user by POSTing {"channelId", "deviceType", "userId",
// "environment"} as JSON, with basic authentication by the app's key and password, to
// <API environment's endpoint>/associate and /disassociate.
package com.example.urbanairshipapi;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UrbanAirshipApi {
    private static final String TAG = "UrbanAirshipApi";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final String credentials;
    private final UrbanAirshipEnvironment airshipEnvironment;
    private final ApiEnvironment apiEnvironment;

    public UrbanAirshipApi(String key, String password, UrbanAirshipEnvironment airshipEnvironment, ApiEnvironment apiEnvironment) {
        this.credentials = Credentials.basic(key, password);
        this.airshipEnvironment = airshipEnvironment;
        this.apiEnvironment = apiEnvironment;
    }

    public void associate(String channelId, String deviceType, String userId) {
        post("associate", channelId, deviceType, userId);
    }

    public void disassociate(String channelId, String deviceType, String userId) {
        post("disassociate", channelId, deviceType, userId);
    }

    private void post(final String operation, String channelId, String deviceType, String userId) {
        String body;
        try {
            body = new JSONObject()
                    .put("channelId", channelId)
                    .put("deviceType", deviceType)
                    .put("userId", userId)
                    .put("environment", airshipEnvironment.appName)
                    .toString();
        } catch (JSONException e) {
            Log.e(TAG, operation + " not sent", e);
            return;
        }
        Request request = new Request.Builder()
                .url(apiEnvironment.endpoint() + "/" + operation)
                .header("Authorization", credentials)
                .post(RequestBody.create(body, JSON))
                .build();
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, operation + " failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    Log.e(TAG, operation + " refused: " + response.code());
                }
                response.close();
            }
        });
    }
}
