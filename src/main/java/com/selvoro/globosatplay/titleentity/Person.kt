/*
 * Serializable person whose name may be null, and data class equality compares names.
 */
package com.selvoro.globosatplay.titleentity

import java.io.Serializable

data class Person(
    val name: String? = null
) : Serializable
