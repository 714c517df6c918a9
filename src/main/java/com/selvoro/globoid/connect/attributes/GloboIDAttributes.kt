package com.selvoro.globoid.connect.attributes

import com.selvoro.globoid.connect.attributes.model.GloboIDUserAttribute

/** The signed-in user's attributes, kept by the attributes server. */
interface GloboIDAttributes {
    fun getUserAttributes(callback: (Result<List<GloboIDUserAttribute>>) -> Unit)

    fun saveUserAttributes(userAttribute: GloboIDUserAttribute, callback: (Result<Unit>) -> Unit)
}
