// Stand-in for ConnectSDK's ConnectableDevice (com.connectsdk, served by no registry): a TV found
// on the network, with its id, name, address and the capabilities it offers. TVs are devices:
// discovery finds none unless a run adds one (DiscoveryManager.addDevice).
package com.connectsdk.device;

import java.util.Arrays;
import java.util.List;

public class ConnectableDevice {
    private final String id;
    private final String friendlyName;
    private final String ipAddress;
    private final List<String> capabilities;

    public ConnectableDevice(String id, String friendlyName, String ipAddress, String... capabilities) {
        this.id = id;
        this.friendlyName = friendlyName;
        this.ipAddress = ipAddress;
        this.capabilities = Arrays.asList(capabilities);
    }

    public String getId() {
        return id;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public boolean hasCapabilities(List<String> wanted) {
        return capabilities.containsAll(wanted);
    }
}
