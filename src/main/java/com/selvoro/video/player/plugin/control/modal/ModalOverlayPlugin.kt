/*
 * Lets overlay plugins close their detail view by asking the core to do it through an event.
 */
package com.selvoro.video.player.plugin.control.modal

import android.os.Bundle
import android.view.View
import com.selvoro.video.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.core.OverlayPlugin

abstract class ModalOverlayPlugin(core: Core, name: String) :
    OverlayPlugin(core, name) {

    abstract val detailView: View?

    fun closePluginMainView() {
        val sendBundle = Bundle()
        val mapEvent = hashMapOf("pluginView" to detailView)
        // Listeners of CLOSE_MODAL_PLUGIN read this map under the "pluginView" key to learn which
        // detail view to close.
        sendBundle.putSerializable("pluginView", mapEvent)
        core.trigger(InternalEvent.CLOSE_MODAL_PLUGIN.value, sendBundle)
    }
}
