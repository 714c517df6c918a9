/*
 * Builds a new HashMap that keys each inner list by its index.
 */
package com.selvoro.playkit.commons

fun <T> List<List<T>>.toHashMap(): HashMap<Int, List<T>> {
    val result = hashMapOf<Int, List<T>>()
    forEachIndexed { index, chunk ->
        result[index] = chunk
    }
    return result
}
