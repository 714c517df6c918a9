/*
 * Callback asking for the given page of rails for an id.
 */
package com.selvoro.globosatplay.playground.rail.base

interface Pagination {
    fun loadMoreRails(id: String, nextPage: Int)
}
