/*
 * Keeps one content rating in a SharedPreferences file named by a string resource, under a fixed
 * key, as the enum's toString text. Reads send that text back through ContentRatingMapper, so save
 * and get must agree on the text form. Each instance opens the preferences once, at construction.
 */
package com.selvoro.globosatplay.parentalcontrol.contentRating.storage

import android.content.Context
import android.content.SharedPreferences

import com.selvoro.globosatplay.parentalcontrol.R
import com.selvoro.globosatplay.parentalcontrol.contentRating.ContentRating
import com.selvoro.globosatplay.parentalcontrol.contentRating.mapper.ContentRatingMapper

internal class ContentRatingStorageImpl(context: Context) : ContentRatingStorage {

    companion object {
        private const val SHARED_PREFERENCES_CONTENT_RATING =
            "SHARED_PREFERENCES_CONTENT_RATING"

        /**
         * A mode of 0 equals Context.MODE_PRIVATE.
         */
        private const val SHARED_PREFERENCE_PRIVATE_MODE = 0
    }

    private val sharedPreferences = context.run {
        val key = getString(R.string.shared_preference_key)
        getSharedPreferences(key, SHARED_PREFERENCE_PRIVATE_MODE)
    }

    override fun clean() {
        sharedPreferences
            .edit()
            .remove(SHARED_PREFERENCES_CONTENT_RATING)
            .apply()
    }

    /**
     * A missing key yields the default text, which matches no case in the mapper and so reads as
     * GENERAL_AUDIENCE.
     */
    override fun get(): ContentRating {
        val contentRating = sharedPreferences
            .getString(SHARED_PREFERENCES_CONTENT_RATING, "")
            ?.let {
                ContentRatingMapper.from(it)
            } ?: ContentRating.GENERAL_AUDIENCE

        return contentRating
    }

    /**
     * apply commits in memory at once and writes to disk later, so an immediate get already sees
     * the new value.
     */
    override fun save(contentRating: ContentRating) {
        sharedPreferences
            .edit()
            .putString(SHARED_PREFERENCES_CONTENT_RATING, contentRating.toString())
            .apply()
    }
}
