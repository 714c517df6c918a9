/*
 * A named category with an integer position; equality compares both fields.
 */
package com.selvoro.globosatplay.broadcast

data class BroadcastCategory(val name: String, val position: Int)
