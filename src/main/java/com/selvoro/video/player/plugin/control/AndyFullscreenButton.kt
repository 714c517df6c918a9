/*
 * Fullscreen button that swaps in its own drawable and is registered under the base
 * FullscreenButton's name. Its factory is wrapped by loadUnless with a predicate that checks
 * options.isBackButtonEnable().
 */
package com.selvoro.video.player.plugin.control

import com.selvoro.video.player.R
import com.selvoro.video.player.extensions.isBackButtonEnable
import com.selvoro.video.player.extensions.loadUnless
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.FullscreenButton

class AndyFullscreenButton(core: Core) : FullscreenButton(core) {
    override val resourceDrawable: Int
        get() = R.drawable.andy_fullscreen_button

    companion object {
        private val entry = PluginEntry.Core(
            FullscreenButton.name,
            ::AndyFullscreenButton.loadUnless { options: Options -> options.isBackButtonEnable() }
        )

        fun getEntry(): PluginEntry.Core {
            return entry
        }
    }
}
