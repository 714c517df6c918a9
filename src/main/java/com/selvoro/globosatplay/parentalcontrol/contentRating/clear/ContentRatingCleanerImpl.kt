/*
 * Clears the saved content rating by passing the call straight to the injected storage; it keeps
 * no state of its own.
 */
package com.selvoro.globosatplay.parentalcontrol.contentRating.clear

import com.selvoro.globosatplay.parentalcontrol.contentRating.storage.ContentRatingStorage

internal class ContentRatingCleanerImpl (
    private val contentRatingStorage: ContentRatingStorage
): ContentRatingCleaner {

    override fun clean() {
        contentRatingStorage.clean()
    }
}
