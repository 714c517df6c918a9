package com.selvoro.globoid.connect.externaluseragentauth.authenticate.globoid

/**
 * A callback base whose methods all do nothing by default, so subclasses override only the
 * outcomes they need.
 */
abstract class GlbIdAuthenticateUserAgentResult {
    open fun onSuccess() {}
    open fun onFailure(error: Throwable) {}
    open fun onCancel() {}
}
