/*
 * Pairs a title with a message to describe one authentication error.
 */
package com.selvoro.globosatplay.authentication.error

data class GloboAuthError(
    val title: String,
    val message: String
)
