/*
 * Exception for an authorization error; the message can be overridden per instance.
 */
package com.selvoro.globoid.connect.externaluseragentauth.session.error

class AuthorizationErrorException(override val message: String = "Authorization Error") : Exception()
