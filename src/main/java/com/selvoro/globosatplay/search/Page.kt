/*
 * One page of search results, with a total count and a pointer to the next page.
 */
package com.selvoro.globosatplay.search

data class Page<T>(
    val total: Int,
    val hasNextPage: Boolean,
    val nextPage: Int?,
    val contentList: List<T>
)
