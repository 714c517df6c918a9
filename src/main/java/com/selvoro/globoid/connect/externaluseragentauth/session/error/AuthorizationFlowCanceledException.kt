/*
 * Exception for a canceled authorization flow; the default message can be overridden.
 */
package com.selvoro.globoid.connect.externaluseragentauth.session.error

class AuthorizationFlowCanceledException(override val message: String = "Authorization Flow Canceled"): Exception()
