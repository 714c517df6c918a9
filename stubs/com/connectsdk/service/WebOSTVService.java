// Stand-in for ConnectSDK's webOS TV service (com.connectsdk, served by no registry): names the
// kind of TV that discovery looks for.
package com.connectsdk.service;

public class WebOSTVService {
}
