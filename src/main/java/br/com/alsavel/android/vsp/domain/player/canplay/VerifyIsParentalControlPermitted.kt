/*
 * Media with no rating is always permitted; otherwise the profile rating value must be at least
 * the media's, so equal values pass.
 */
package br.com.alsavel.android.vsp.domain.player.canplay

import br.com.alsavel.android.vsp.domain.media.ContentRating

class VerifyIsParentalControlPermitted {

    companion object {
        fun with(mediaContentRating: ContentRating?, profileContentRating: ContentRating): Boolean {
            return mediaContentRating == null || profileContentRating.value >= mediaContentRating.value
        }
    }
}
