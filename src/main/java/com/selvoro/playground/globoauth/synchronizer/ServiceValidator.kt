/*
 * Declares the contract for classifying a user's access as a ServiceType, with results, failures
 * and a logged-out state all reported through a callback.
 */
package com.selvoro.playground.globoauth.synchronizer

import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.globoid.globoidsdk.GloboIdUser

interface ServiceValidator {

    fun validate(globoIdUser: GloboIdUser, callback: Callback)

    interface Callback {
        fun onResult(serviceType: ServiceType)
        fun onFailure(globoAuthException: GloboAuthException)
        fun onNotLogged()
    }

}
