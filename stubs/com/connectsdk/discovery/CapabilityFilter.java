// Stand-in for ConnectSDK's CapabilityFilter (com.connectsdk, served by no registry): a device
// passes when it offers every capability named.
package com.connectsdk.discovery;

import com.connectsdk.device.ConnectableDevice;

import java.util.Arrays;
import java.util.List;

public class CapabilityFilter {
    private final List<String> capabilities;

    public CapabilityFilter(String... capabilities) {
        this.capabilities = Arrays.asList(capabilities);
    }

    boolean accepts(ConnectableDevice device) {
        return device.hasCapabilities(capabilities);
    }
}
