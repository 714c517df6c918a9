/*
 * Plain user data returned by GloboId operations; email is the only field that may be null.
 */
package com.selvoro.playground.globoauth.globoid.globoidsdk

data class GloboIdUser(
    val name: String,
    val email: String?,
    val glbId: String,
    val photoUrl: String,
    val globoId: String
)
