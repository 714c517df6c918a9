/*
 * Declares a throwable with no message, cause or fields of its own.
 */
package com.selvoro.globoid.connect.deviceAuthorizationGrant.exception

class DeviceNotActivatedException: Throwable()
