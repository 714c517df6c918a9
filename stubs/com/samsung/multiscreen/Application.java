// Stand-in for Samsung multiscreen's Application (com.samsung.multiscreen, served by no registry):
// a TV application on a Service. TVs are devices: installing succeeds while the TV is on the
// network (Search.add), and once connected the TV application sends the data that its Service
// was given to each message event listened to.
package com.samsung.multiscreen;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Application extends Channel {
    private final Service service;
    private final String appId;
    private final String channelId;
    private int connectionTimeout;
    private Client client;

    Application(Service service, String appId, String channelId) {
        this.service = service;
        this.appId = appId;
        this.channelId = channelId;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void install(Result<Boolean> result) {
        if (Search.isOnNetwork(service)) {
            result.onSuccess(true);
        } else {
            result.onError(new Error("TV " + service.getId() + " is not on the network"));
        }
    }

    public void connect() {
        if (!Search.isOnNetwork(service)) {
            if (onErrorListener != null) {
                onErrorListener.onError(new Error("TV " + service.getId() + " is not on the network"));
            }
            return;
        }
        client = new Client(channelId + "@" + service.getId() + "/" + appId);
        if (onConnectListener != null) {
            onConnectListener.onConnect(client);
        }
        for (Map.Entry<String, List<OnMessageListener>> entry : new ArrayList<>(messageListeners.entrySet())) {
            for (OnMessageListener listener : new ArrayList<>(entry.getValue())) {
                listener.onMessage(new Message(entry.getKey(), new JSONObject(service.getAppData())));
            }
        }
    }

    public void disconnect() {
        if (client != null && onDisconnectListener != null) {
            onDisconnectListener.onDisconnect(client);
        }
        client = null;
    }
}
