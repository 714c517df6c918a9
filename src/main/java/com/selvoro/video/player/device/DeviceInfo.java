package com.selvoro.video.player.device;

/**
 * Interface used to get common device and platform data.
 */
public interface DeviceInfo {

    /**
     * Returns the type of this device.
     *
     * @return device type
     */
    String getDeviceType();

    /**
     * Returns current platform identifier.
     *
     * @return Platform identifier
     */
    String getPlatform();

    /**
     * Returns current device client identifier.
     *
     * @return Client identifier
     */
    String getNativeClientType();

    /**
     * Returns client type identifier.
     *
     * @return Client type identifier
     */
    String getClientType();
}
