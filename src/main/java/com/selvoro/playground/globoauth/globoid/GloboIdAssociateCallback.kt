/*
 * Outcome of provisioning: the resulting GloboId user on success, otherwise a failure with an
 * exception or a cancellation.
 */
package com.selvoro.playground.globoauth.globoid

import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.globoid.globoidsdk.GloboIdUser

interface GloboIdAssociateCallback {
    fun onSuccess(globoIdUser: GloboIdUser)
    fun onFailure(globoAuthException: GloboAuthException)
    fun onCancel()
}
