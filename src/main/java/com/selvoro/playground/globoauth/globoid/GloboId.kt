/*
 * Abstraction over GloboId identity operations: login and sign-up screens, device activation,
 * permission checks, provisioning, user lookup and logout. Each operation reports asynchronously
 * through its own callback interface instead of returning a value. Most calls take the service id
 * as a string, while provision takes an integer id plus an environment.
 */
package com.selvoro.playground.globoauth.globoid

import android.app.Activity
import com.selvoro.playground.globoauth.globoid.globoidsdk.ProvisioningEnvironment

interface GloboId {
    fun setActivity(activity: Activity)
    fun syncUser(callback: GloboIdGetUserCallback)
    fun openLoginScreenFor(
        serviceId: String,
        callbackGloboId: GloboIdLoginCallback
    )

    fun activateDevice(
        serviceId: String,
        callback: GloboIdActivatorCallback
    )

    fun getUser(callback: GloboIdGetUserCallback)

    fun logout(callback: GloboIdLogoutCallback)

    fun openSignUpScreen(
        serviceId: String,
        callbackGloboId: GloboIdSignUpCallback
    )

    fun hasPermissionTo(
        serviceId: String,
        callbackGloboId: GloboIdHasPermissionCallback
    )

    fun provision(
        serviceId: Int,
        environment: ProvisioningEnvironment,
        callbackGloboId: GloboIdAssociateCallback
    )
}
