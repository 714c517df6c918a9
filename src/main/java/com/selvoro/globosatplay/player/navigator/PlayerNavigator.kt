/*
 * Declares two web-navigation actions and a builder returning PlayerNavigatorImpl; call setContext
 * before build, or reading the lateinit context throws.
 */
package com.selvoro.globosatplay.player.navigator

import android.content.Context

interface PlayerNavigator {

    fun navigateParentalControlSite()

    fun navigateWebHelpCentral()

    class Builder {

        private lateinit var context: Context

        fun setContext(context: Context) =
            apply {
                this.context = context
            }

        fun build(): PlayerNavigator = PlayerNavigatorImpl(context)
    }
}
