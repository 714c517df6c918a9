/*
 * User record read from the store; its glbID becomes the authorize request's credential.
 */
package com.selvoro.globoid.connect.compatibility.model

import java.util.Date

data class GloboIdCompatibilityUser(
    val id: String,
    val name: String,
    val email: String,
    val gender: String?,
    val birthdate: Date?,
    val photoURL: String?,
    val glbID: String
)
