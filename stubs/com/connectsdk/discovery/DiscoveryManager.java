// Stand-in for ConnectSDK's DiscoveryManager (com.connectsdk, served by no registry), TV
// discovery: a plain stand-in that searches no network. It finds no TV unless a run adds one with
// addDevice; while started, it tells its listeners of each added device that passes a capability
// filter (any, when none is set).
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryManager {
    public enum PairingLevel { OFF, ON }

    private static DiscoveryManager instance;

    private final List<DiscoveryManagerListener> listeners = new ArrayList<>();
    private final List<ConnectableDevice> devices = new ArrayList<>();
    private final List<Class<?>> deviceServices = new ArrayList<>();
    private List<CapabilityFilter> capabilityFilters = new ArrayList<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private boolean started;

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DiscoveryManager();
        }
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DiscoveryManager.init was not called");
        }
        return instance;
    }

    public PairingLevel getPairingLevel() {
        return pairingLevel;
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public List<CapabilityFilter> getCapabilityFilters() {
        return capabilityFilters;
    }

    public void setCapabilityFilters(List<CapabilityFilter> capabilityFilters) {
        this.capabilityFilters = new ArrayList<>(capabilityFilters);
    }

    public void addListener(DiscoveryManagerListener listener) {
        listeners.add(listener);
    }

    public void registerDeviceService(Class<?> deviceService, Class<?> discoveryProvider) {
        deviceServices.add(deviceService);
    }

    public synchronized void start() {
        started = true;
        for (ConnectableDevice device : devices) {
            announce(device);
        }
    }

    public synchronized void stop() {
        started = false;
    }

    /** A TV that a run puts on the network. */
    public synchronized void addDevice(ConnectableDevice device) {
        devices.add(device);
        if (started) {
            announce(device);
        }
    }

    private void announce(ConnectableDevice device) {
        if (deviceServices.isEmpty() || !passes(device)) {
            return;
        }
        for (DiscoveryManagerListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceAdded(this, device);
        }
    }

    private boolean passes(ConnectableDevice device) {
        if (capabilityFilters.isEmpty()) {
            return true;
        }
        for (CapabilityFilter filter : capabilityFilters) {
            if (filter.accepts(device)) {
                return true;
            }
        }
        return false;
    }
}
