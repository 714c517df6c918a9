// Stand-in for ConnectSDK's SSDP discovery provider (com.connectsdk, served by no registry): names
// the way a device service is found; the stand-in DiscoveryManager searches no network.
package com.connectsdk.discovery.provider;

public class SSDPDiscoveryProvider {
}
