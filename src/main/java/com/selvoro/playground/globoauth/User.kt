/*
 * Immutable user record of identity fields, linked providers and OTT ids; only email may be null.
 */
package com.selvoro.playground.globoauth

import com.selvoro.playground.globoauth.getprovider.Provider

data class User(
    val serviceType: ServiceType,
    val name: String,
    val email: String?,
    val glbid: String,
    val photoUrl: String,
    val globoId: String,
    val providers: List<Provider>,
    val ottIDs: List<String>
)
