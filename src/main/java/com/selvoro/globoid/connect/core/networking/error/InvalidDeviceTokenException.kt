package com.selvoro.globoid.connect.core.networking.error

/**
 * The device token is not known yet, so a device-validated request cannot be sent.
 */
class InvalidDeviceTokenException : Exception("Invalid device token")
