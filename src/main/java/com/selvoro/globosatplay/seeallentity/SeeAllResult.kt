/*
 * One see-all page: title, page number, nullable next page, mixed items.
 */
package com.selvoro.globosatplay.seeallentity

data class SeeAllResult(val title: String, val page: Int, val nextPage: Int?, val content: List<SeeAllItem>)
