/*
 * Decides whether a media item may play in two steps. It first checks access by the item's
 * playback availability, then checks the content rating of permitted items that are not anonymous.
 */
package com.selvoro.globosatplay.player.canplay

import com.selvoro.globosatplay.player.canplay.channelInPackage.ChannelInPackageValidator
import com.selvoro.globosatplay.player.canplay.contentRating.ContentRatingValidator
import com.selvoro.globosatplay.player_entity.Media
import com.selvoro.globosatplay.player_entity.PlaybackAvailability

class CanPlayPolicyImpl(
        private val channelInPackageValidator: ChannelInPackageValidator,
        private val contentRatingValidator: ContentRatingValidator
) : CanPlayPolicy {

    override fun verify(media: Media, function: (permission: Permission) -> Unit) {
        // Missing and anonymous availability both yield PERMITTED. LOGGED_IN needs a logged-in
        // user, and SUBSCRIBER needs the media's service id in the user's package.
        val hasChannelAtPackagePermission = when (media.playbackAvailability) {
            null -> getNullPlaybackAvailabilityPermission()
            PlaybackAvailability.LOGGED_IN -> channelInPackageValidator.getFreeUserPermission()
            PlaybackAvailability.SUBSCRIBER -> channelInPackageValidator.getSubscriberUserPermission(
                    media.mediaServiceId)
            PlaybackAvailability.ANONYMOUS -> getAnonymousUserPermission()
        }

        // Parental control only overrides a PERMITTED result. For example, a SUBSCRIBER item whose
        // rating isAllowed rejects becomes PARENTAL_CONTROL_BLOCK, while anonymous items and any
        // REQUIRES_ result pass through unchanged.
        val permission = if (hasChannelAtPackagePermission == Permission.PERMITTED &&
                (media.playbackAvailability != PlaybackAvailability.ANONYMOUS) &&
                !contentRatingValidator.isAllowed(media.contentRating)) {
            Permission.PARENTAL_CONTROL_BLOCK
        } else hasChannelAtPackagePermission

        function.invoke(permission)
    }

    private fun getAnonymousUserPermission(): Permission {
        return Permission.PERMITTED
    }

    // Media without a playbackAvailability is always permitted
    private fun getNullPlaybackAvailabilityPermission(): Permission {
        return Permission.PERMITTED
    }
}
