// Stand-in for the player core's layer order (io.meltaria.player, outside code that no registry
// serves): the containers' views at the back, then the plugins' views, the overlays in front.
package io.meltaria.player.components.layers

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class LayersManager {

    enum class Layer { CONTAINERS, PLUGINS, OVERLAYS }

    private val layers = HashMap<Layer, FrameLayout>()

    fun attachTo(root: ViewGroup) {
        Layer.values().forEach { layer ->
            val frame = layers.getOrPut(layer) { FrameLayout(root.context) }
            (frame.parent as? ViewGroup)?.removeView(frame)
            root.addView(frame, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun add(layer: Layer, view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        layers[layer]?.addView(view)
    }

    fun clear() = layers.values.forEach { it.removeAllViews() }
}
