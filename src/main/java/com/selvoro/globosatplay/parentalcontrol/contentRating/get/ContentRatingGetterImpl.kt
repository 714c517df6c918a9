/*
 * Returns the rating straight from the injected storage without any network call, so it is only as
 * current as the last save.
 */
package com.selvoro.globosatplay.parentalcontrol.contentRating.get

import com.selvoro.globosatplay.parentalcontrol.contentRating.ContentRating
import com.selvoro.globosatplay.parentalcontrol.contentRating.storage.ContentRatingStorage

internal class ContentRatingGetterImpl(
    private val contentRatingStorage: ContentRatingStorage
) : ContentRatingGetter {

    override fun getContentRating(): ContentRating {
        return contentRatingStorage.get()
    }
}
