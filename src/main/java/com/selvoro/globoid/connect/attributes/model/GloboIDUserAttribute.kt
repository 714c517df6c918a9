/*
 * Holds one user attribute as a pair of key and value strings.
 */
package com.selvoro.globoid.connect.attributes.model

data class GloboIDUserAttribute(
    val key: String,
    val value: String
)
