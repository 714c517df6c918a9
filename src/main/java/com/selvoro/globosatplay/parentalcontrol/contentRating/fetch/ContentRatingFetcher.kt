/*
 * Declares a suspending call that resolves a user's content rating from a token and an account id,
 * and may throw IOException. The builder pairs an Upa client from Upa.Factory.make() with a new
 * preferences-backed storage built from the supplied context. The fetcher both returns the rating
 * and saves it into that storage.
 */
package com.selvoro.globosatplay.parentalcontrol.contentRating.fetch

import android.content.Context

import com.selvoro.globosatplay.parentalcontrol.contentRating.ContentRating
import com.selvoro.globosatplay.parentalcontrol.contentRating.storage.ContentRatingStorage
import com.selvoro.globosatplay.parentalcontrol.contentRating.storage.ContentRatingStorageImpl
import com.selvoro.globosatplay.upa.Upa

import java.io.IOException

interface ContentRatingFetcher {
    @Throws(IOException::class)
    suspend fun fetchContentRating(token: String, globoId: String): ContentRating

    class Builder {
        private lateinit var context: Context

        fun setContext(context: Context) = apply {
            this.context = context
        }

        /**
         * Throws if setContext was not called before build, since context is lateinit.
         */
        fun build(): ContentRatingFetcher {
            val upa: Upa = Upa.Factory.make()
            val storage: ContentRatingStorage = ContentRatingStorageImpl(context)
            return ContentRatingFetcherImpl(
                upa = upa,
                contentRatingStorage = storage
            )
        }
    }
}
