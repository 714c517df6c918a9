/*
 * Defines a store holding one rating, which the fetcher writes, the getter reads and the cleaner
 * removes.
 */
package com.selvoro.globosatplay.parentalcontrol.contentRating.storage

import com.selvoro.globosatplay.parentalcontrol.contentRating.ContentRating

internal interface ContentRatingStorage {
    fun save(contentRating: ContentRating)
    fun get(): ContentRating
    fun clean()
}
