/*
 * Collects the map's list values into a read-only list, in HashMap iteration order rather than key
 * order.
 */
package com.selvoro.playkit.commons

import java.util.HashMap

fun <T> HashMap<Int, List<T>>.toChunkedList() =
    mutableListOf<List<T>>().apply {
        addAll(this@toChunkedList.values)
    }.toList()
