/*
 * Exposes a yes/no check on a media's ContentRating, with a Builder that wires a
 * ContentRatingGetter built from an Android Context into ContentRatingValidatorImpl.
 */
package com.selvoro.globosatplay.player.canplay.contentRating

import android.content.Context
import com.selvoro.globosatplay.parentalcontrol.contentRating.ContentRating
import com.selvoro.globosatplay.parentalcontrol.contentRating.get.ContentRatingGetter

interface ContentRatingValidator {

    class Builder {

        /**
         * setContext must run before build, because reading this lateinit property while it is
         * unset throws UninitializedPropertyAccessException.
         */
        private lateinit var context: Context

        fun setContext(context: Context): Builder {
            this.context = context
            return this
        }

        fun build(): ContentRatingValidator {
            val contentRatingGetter: ContentRatingGetter =
                ContentRatingGetter.Builder().setContext(context).build()

            return ContentRatingValidatorImpl(contentRatingGetter)
        }
    }

    fun isAllowed(contentRating: ContentRating): Boolean
}
