/*
 * Allows a media only when its rating does not exceed the rating returned by the
 * ContentRatingGetter.
 */
package com.selvoro.globosatplay.player.canplay.contentRating

import com.selvoro.globosatplay.parentalcontrol.contentRating.ContentRating
import com.selvoro.globosatplay.parentalcontrol.contentRating.get.ContentRatingGetter

class ContentRatingValidatorImpl(
    private val contentRatingGetter: ContentRatingGetter
) : ContentRatingValidator {

    override fun isAllowed(mediaContentRating: ContentRating): Boolean {
        // Comparison uses ContentRating's own ordering, so equal ratings pass, and the getter is
        // queried again on every call.
        return contentRatingGetter.getContentRating() >= mediaContentRating
    }
}
