/*
 * Wraps a single top-hit title string returned by searchTitleTopHits.
 */
package com.selvoro.globosatplay.search.searcher

data class TopHits(val hitTitle: String)
