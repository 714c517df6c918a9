/*
 * Defines a bottom-right media-control element whose view is an inflated placeholder layout. Its
 * entry wraps the constructor with loadIf, so the element is created only when
 * isBackButtonEnable() holds.
 */
package com.selvoro.video.player.plugin.control

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.selvoro.video.player.R
import com.selvoro.video.player.extensions.isBackButtonEnable
import com.selvoro.video.player.extensions.loadIf
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.MediaControl

class FullscreenPlaceholderPlugin(core: Core) : MediaControl.Element(core, "fullscreenPlaceholder") {
    companion object {
        val entry = PluginEntry.Core("fullscreenPlaceholder",
            (::FullscreenPlaceholderPlugin).loadIf { it.isBackButtonEnable() })
    }

    override val panel: Panel = Panel.BOTTOM_RIGHT
    private val lazyView: View by lazy {
        LayoutInflater
            .from(applicationContext)
            .inflate(R.layout.placeholder, LinearLayout(applicationContext))
    }

    override val view: View
        get() = lazyView
}
