package com.selvoro.globoid.connect.mobile.configuration

/**
 * The library's configuration, handed out by GloboIDConnect.configuration(); the device-activation
 * screens read their discovery settings from it.
 */
class Configuration
