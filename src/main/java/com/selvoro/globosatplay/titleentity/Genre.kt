/*
 * Serializable genre holding only a name, and equality compares names.
 */
package com.selvoro.globosatplay.titleentity

import java.io.Serializable

data class Genre(val name: String) : Serializable
