/*
 * Answers every DeviceInfo query with a fixed string held in a final field, so each getter returns
 * the same value on every call: "mobile" for both device type and client type, "android" for the
 * platform, and "android_native" for the native client type.
 */
package com.selvoro.video.player.device;

/**
 * Default DeviceInfo implementation.
 */
final public class DefaultDeviceInfo implements DeviceInfo {

    private final String deviceType = "mobile";

    @Override
    public String getDeviceType() {
        return deviceType;
    }

    private final String platform = "android";
    @Override
    public String getPlatform() {
        return platform;
    }

    private final String nativeClientType = "android_native";
    @Override
    public String getNativeClientType() {
        return nativeClientType;
    }

    private final String clientType = "mobile";
    @Override
    public String getClientType() {
        return clientType;
    }
}
