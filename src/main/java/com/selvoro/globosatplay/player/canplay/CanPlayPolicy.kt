/*
 * Defines the playback check, which reports a Permission for a Media through a callback. Its
 * builder assembles the default implementation from a channel-in-package validator and a
 * content-rating validator.
 */
package com.selvoro.globosatplay.player.canplay

import android.content.Context
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.player.canplay.channelInPackage.ChannelInPackageValidator
import com.selvoro.globosatplay.player.canplay.contentRating.ContentRatingValidator
import com.selvoro.globosatplay.player_entity.Media

interface CanPlayPolicy {

    /**
     * The result is handed to function rather than returned.
     */
    fun verify(media: Media, function: (permission: Permission) -> Unit)

    class Builder {

        private lateinit var context: Context
        private lateinit var auth: AuthManager

        fun setContext(context: Context): Builder {
            this.context = context
            return this
        }

        fun setAuth(auth: AuthManager): Builder {
            this.auth = auth
            return this
        }

        // Both setContext and setAuth must be called first, because reading an unset lateinit
        // field here throws UninitializedPropertyAccessException.
        fun build(): CanPlayPolicy {

            val channelInPackageValidator = ChannelInPackageValidator.Builder()
                    .setGloboAuth(auth)
                    .build()

            val contentRatingValidator = ContentRatingValidator.Builder()
                    .setContext(context)
                    .build()

            return CanPlayPolicyImpl(channelInPackageValidator, contentRatingValidator)
        }
    }

}
