/*
 * Exposes a synchronous read of the last saved content rating. The builder creates
 * preferences-backed storage from the context, so the value reflects what a fetcher saved or a
 * cleaner removed through the same preferences.
 */
package com.selvoro.globosatplay.parentalcontrol.contentRating.get

import android.content.Context

import com.selvoro.globosatplay.parentalcontrol.contentRating.ContentRating
import com.selvoro.globosatplay.parentalcontrol.contentRating.storage.ContentRatingStorage
import com.selvoro.globosatplay.parentalcontrol.contentRating.storage.ContentRatingStorageImpl

interface ContentRatingGetter {
    fun getContentRating(): ContentRating

    class Builder {
        private lateinit var context: Context

        fun setContext(context: Context) = apply {
            this.context = context
        }

        fun build(): ContentRatingGetter {
            val storage: ContentRatingStorage = ContentRatingStorageImpl(context)
            return ContentRatingGetterImpl(
                contentRatingStorage = storage
            )
        }
    }
}
