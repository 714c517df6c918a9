/*
 * One page of results with its number and an optional next page number.
 */
package com.selvoro.globosatplay.scene

data class Page<out T>(
    val page: Int,
    val nextPage: Int?,
    val items: List<T>
)
