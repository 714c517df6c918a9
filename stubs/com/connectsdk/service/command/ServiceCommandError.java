// Stand-in for ConnectSDK's ServiceCommandError (com.connectsdk, served by no registry): a failed
// command or discovery, with its code.
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {
    private final int code;

    public ServiceCommandError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
