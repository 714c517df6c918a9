/*
 * Erases the stored content rating: the builder wraps the given Android context in a
 * preferences-backed storage and passes that storage to the cleaner implementation.
 */
package com.selvoro.globosatplay.parentalcontrol.contentRating.clear

import android.content.Context

import com.selvoro.globosatplay.parentalcontrol.contentRating.storage.ContentRatingStorage
import com.selvoro.globosatplay.parentalcontrol.contentRating.storage.ContentRatingStorageImpl

interface ContentRatingCleaner {
    fun clean()

    class Builder {
        private lateinit var context: Context

        fun setContext(context: Context) = apply {
            this.context = context
        }

        // setContext must be called first, or reading the lateinit context throws.
        fun build(): ContentRatingCleaner {
            val storage: ContentRatingStorage = ContentRatingStorageImpl(context)
            return ContentRatingCleanerImpl(
                contentRatingStorage = storage
            )
        }
    }
}
