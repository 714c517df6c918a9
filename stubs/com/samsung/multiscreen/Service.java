// Stand-in for Samsung multiscreen's Service (com.samsung.multiscreen, served by no registry): a TV
// on the network, with its id, name and the data that its TV application sends to a client that
// connects. TVs are devices: a run puts one on the network with Search.add.
package com.samsung.multiscreen;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Service {
    private final String id;
    private final String name;
    private final Map<String, String> appData;

    public Service(String id, String name, Map<String, String> appData) {
        this.id = id;
        this.name = name;
        this.appData = new HashMap<>(appData);
    }

    public static Search search(Context context) {
        return new Search();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    Map<String, String> getAppData() {
        return appData;
    }

    public Application createApplication(String appId, String channelId) {
        return new Application(this, appId, channelId);
    }
}
