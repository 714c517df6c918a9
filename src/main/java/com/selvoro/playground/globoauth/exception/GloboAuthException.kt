/*
 * Exception with a message and an optional cause, which defaults to null.
 */
package com.selvoro.playground.globoauth.exception

class GloboAuthException(message: String?, cause: Throwable? = null) : Exception(message, cause)
