// Stand-in for the push helper's Airship environment (com.example.urbanairshipapi, served by no
// registry): which Airship app, production or development, a channel belongs to.
package com.example.urbanairshipapi;

public enum UrbanAirshipEnvironment {
    PROD("production");

    final String appName;

    UrbanAirshipEnvironment(String appName) {
        this.appName = appName;
    }
}
