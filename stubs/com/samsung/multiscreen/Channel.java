// Stand-in for Samsung multiscreen's Channel (com.samsung.multiscreen, served by no registry): a
// connection to a TV application, with the listeners of its connection, errors and messages by event.
package com.samsung.multiscreen;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Channel {

    public interface OnConnectListener {
        void onConnect(Client client);
    }

    public interface OnDisconnectListener {
        void onDisconnect(Client client);
    }

    public interface OnErrorListener {
        void onError(Error error);
    }

    public interface OnMessageListener {
        void onMessage(Message message);
    }

    OnConnectListener onConnectListener;
    OnDisconnectListener onDisconnectListener;
    OnErrorListener onErrorListener;
    /**
     * Application.connect calls each listener here once, with its Service's app data; the library
     * calls them on each message the TV sends on that event.
     */
    final Map<String, List<OnMessageListener>> messageListeners = new LinkedHashMap<>();

    public void setOnConnectListener(OnConnectListener listener) {
        onConnectListener = listener;
    }

    public void setOnDisconnectListener(OnDisconnectListener listener) {
        onDisconnectListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void addOnMessageListener(String event, OnMessageListener listener) {
        List<OnMessageListener> listeners = messageListeners.get(event);
        if (listeners == null) {
            listeners = new ArrayList<>();
            messageListeners.put(event, listeners);
        }
        listeners.add(listener);
    }

    public void removeOnMessageListeners(String event) {
        messageListeners.remove(event);
    }
}
