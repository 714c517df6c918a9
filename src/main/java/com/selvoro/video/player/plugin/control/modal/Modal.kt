/*
 * Runs an overlay that lists modal sub-plugins and switches between that list and one plugin's
 * detail pane, driven only by core events. OPEN_MODAL fades the overlay in, looks up the
 * containers, creates a new RecyclerView and loads the plugins into it. OPEN_MODAL_PLUGIN slides
 * the list out and shows a detail view passed inside a Bundle. CLOSE_MODAL_PLUGIN reloads the
 * plugins and slides the list back in. CLOSE_MODAL empties both containers, fades out and destroys
 * the plugins. The mutable modalPlugins list is the state these paths share, and it is rebuilt
 * through setupModalPlugins.
 */
package com.selvoro.video.player.plugin.control.modal

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalEvent.CLOSE_MODAL_PLUGIN
import com.selvoro.video.player.base.InternalEvent.OPEN_MODAL_PLUGIN
import com.selvoro.video.player.extensions.animateViewGroup
import com.selvoro.video.player.extensions.removeFromParent
import com.selvoro.video.player.logging.PlayerLogger
import io.meltaria.player.base.InternalEvent.CLOSE_MODAL
import io.meltaria.player.base.InternalEvent.DID_CLOSE_MODAL
import io.meltaria.player.base.InternalEvent.DID_OPEN_MODAL
import io.meltaria.player.base.InternalEvent.OPEN_MODAL
import io.meltaria.player.components.Core
import io.meltaria.player.extensions.animate
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.UIPlugin
import io.meltaria.player.plugin.core.OverlayPlugin

/** @suppress */
class Modal(core: Core) : OverlayPlugin(core, name) {

    /**
     * Inflated with a null root on first access, so the overlay's layout is created only once per
     * Modal.
     */
    override val view: View by lazy {
        val context = applicationContext
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.modal_content, null)
    }

    private var pluginListContent: ViewGroup? = null
    private var pluginDetailContent: ViewGroup? = null
    private var pluginsListView: RecyclerView? = null
    private var closeButton: ImageButton? = null

    /**
     * Holds the live plugin instances. Each setupModalPlugins call destroys them and replaces
     * them, and the list adapter reads only a filtered copy.
     */
    private var modalPlugins = mutableListOf<ModalOverlayPlugin>()
    /**
     * The order of these entries is the order of rows in the list: audio first, then subtitle.
     */
    private val modalPluginEntries: List<PluginEntry.Core> = listOf(AudioModalPlugin.entry, SubtitleModalPlugin.entry)

    init {
        listenTo(core, OPEN_MODAL.value) { openModal() }
        listenTo(core, CLOSE_MODAL.value) { closeModal() }
        listenTo(core, OPEN_MODAL_PLUGIN.value) { openModalPluginDetail(it) }
        listenTo(core, CLOSE_MODAL_PLUGIN.value) { closeModalPluginDetail(it) }
    }

    private fun closeModal() {
        // This guard makes a repeated CLOSE_MODAL a no-op while the overlay is already hidden.
        if (visibility == UIPlugin.Visibility.HIDDEN) {
            return
        }
        pluginListContent?.removeAllViews()
        pluginDetailContent?.removeAllViews()
        fadeOut()
        destroyModalPlugins()
        // Posting to a Handler delays DID_CLOSE_MODAL until the current message has finished,
        // after the teardown steps above.
        Handler().post {
            core.trigger(DID_CLOSE_MODAL.value)
        }
    }

    private fun openModal() {
        // This guard ignores OPEN_MODAL while the overlay is already visible, so plugins are not
        // loaded twice.
        if (visibility == UIPlugin.Visibility.VISIBLE) {
            return
        }
        fadeIn()
        // Must run before setupModalPlugins, because the adapter is assigned only when
        // pluginsListView already exists.
        setupModalView()
        setupModalPlugins()
        Handler().post {
            core.trigger(DID_OPEN_MODAL.value)
        }
    }

    private fun openModalPluginDetail(data: Bundle?) {
        data ?: return
        // The sender stores a HashMap under pluginViewKey. Inside it, the detail view sits under
        // the same "pluginView" key, as put there by PluginListAdapter.openPluginDetail.
        val map = data.getSerializable(pluginViewKey) as? HashMap<*, *> ?: return
        val pluginView = map[pluginViewKey] as ViewGroup
        // The list is set to GONE only once its slide-out animation finishes.
        pluginListContent?.animateViewGroup(R.anim.anim_out_to_left) {
            pluginListContent?.visibility = View.GONE
        }

        pluginDetailContent?.apply {
            visibility = View.VISIBLE
            addView(pluginView)
            animateViewGroup(R.anim.anim_enter_from_right)
        }
    }

    private fun closeModalPluginDetail(data: Bundle?) {
        data ?: return
        val map = data.getSerializable(pluginViewKey) as? HashMap<*, *> ?: return
        val pluginView = map[pluginViewKey] as? ViewGroup
        // Recreating the plugins rebuilds the list adapter from fresh instances, so the rows
        // reflect state changed in the detail pane.
        setupModalPlugins()
        pluginListContent?.visibility = View.VISIBLE
        pluginListContent?.animateViewGroup(R.anim.anim_enter_from_left) {
            // The detail view is detached only after the list's enter animation completes, so it
            // stays visible while sliding out.
            pluginView?.removeFromParent()
        }
        pluginDetailContent?.animateViewGroup(R.anim.anim_out_to_right) {
            pluginDetailContent?.visibility = View.GONE
        }
    }

    private fun fadeIn() {
        show()
        view.animate(R.anim.anim_default_fade_in)
    }

    private fun fadeOut() {
        // hide() runs in the animation callback, so visibility changes only after the fade-out
        // ends.
        view.animate(R.anim.anim_default_fade_out) { hide() }
    }

    private fun deleteModalPlugins() {
        for (plugin in modalPlugins) {
            plugin.destroy()
        }
        // Clearing after destroy() means each plugin is destroyed once and dropped from the shared
        // list.
        modalPlugins.clear()
    }

    private fun loadModalPlugin(entry: PluginEntry.Core) {
        try {
            // A failing factory, or one whose result is not a ModalOverlayPlugin, is logged and skipped,
            // so the other entries still load.
            val modalPlugin = entry.factory(core) as ModalOverlayPlugin
            modalPlugins.add(modalPlugin)
        } catch (e: Exception) {
            e.printStackTrace()
            PlayerLogger.error(name, e.toString())
        }
    }

    private fun setupModalView() {
        closeButton = (view.findViewById<View>(R.id.close) as? ImageButton)?.also {
            it.setOnClickListener {
                core.trigger(CLOSE_MODAL.value)
            }
        }
        pluginListContent = (view.findViewById<View>(R.id.modal_plugins_list) as? ViewGroup)?.apply {
            visibility = View.VISIBLE
        }
        pluginDetailContent = (view.findViewById<View>(R.id.modal_plugin_detail) as? ViewGroup)?.apply {
            visibility = View.GONE
        }

        // Each open adds a new RecyclerView. The previous one was removed by removeAllViews when
        // the modal was closed.
        pluginListContent?.let { setupPluginsList(it) }
    }

    private fun setupPluginsList(container: ViewGroup) {

        pluginsListView = RecyclerView(applicationContext).apply {
            layoutManager = LinearLayoutManager(applicationContext)

            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.BOTTOM
            layoutParams = lp
        }
        container.addView(pluginsListView)
    }

    private fun addPluginsToPluginsListView() {
        // Only plugins that are VISIBLE at this moment become rows. A new adapter replaces the old
        // one on every reload.
        pluginsListView?.let { it.adapter = PluginListAdapter(modalPlugins.filter { plugin -> plugin.visibility == UIPlugin.Visibility.VISIBLE }) }
    }

    private fun removePluginsDetailsViews() {
        modalPlugins.forEach { plugin ->
            plugin.detailView?.removeFromParent()
        }
    }

    private fun removePluginsListViews() {
        modalPlugins.forEach { plugin ->
            plugin.view?.removeFromParent()
        }
    }

    private fun destroyModalPlugins() {
        // Views are detached from their containers before the plugins are destroyed.
        removePluginsListViews()
        removePluginsDetailsViews()
        deleteModalPlugins()
    }

    private fun setupModalPlugins() {
        // Destroying first keeps repeated calls from piling up duplicate plugins.
        deleteModalPlugins()
        modalPluginEntries.forEach { entry ->
            loadModalPlugin(entry)
        }
        addPluginsToPluginsListView()
    }

    override fun destroy() {
        super.destroy()
        pluginListContent?.removeAllViews()
        pluginDetailContent?.removeAllViews()
        destroyModalPlugins()
    }

    /** @suppress */
    inner class PluginListAdapter(private val modalPlugins: List<ModalOverlayPlugin>) : RecyclerView.Adapter<PluginListAdapter.PluginItemViewHolder>() {

        /**
         * Each row hosts one plugin's own view inside the inflated item container.
         */
        inner class PluginItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val itemContent by lazy { itemView.findViewById<View>(R.id.modal_plugin_item_content) as ViewGroup }
            private val separator by lazy { itemView.findViewById<View>(R.id.modal_separator) }

            private fun bindPlugin(modalPlugin: ModalOverlayPlugin) {
                itemContent.also {
                    // A view can have only one parent, so the plugin view is detached from any
                    // earlier row before it is added here.
                    modalPlugin.view?.removeFromParent()
                    it.removeAllViews()
                    it.addView(modalPlugin.view)
                    it.setOnClickListener {
                        openPluginDetail(modalPlugin.detailView)
                    }
                }
            }

            fun bind(modalPlugin: ModalOverlayPlugin) {
                bindPlugin(modalPlugin)
                // The separator is hidden only on the last row. For example, with 2 plugins the
                // row at position 1 gets INVISIBLE.
                separator.visibility = if (adapterPosition == plugins.size - 1) View.INVISIBLE else View.VISIBLE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PluginItemViewHolder {
            val context = applicationContext
            val inflater = LayoutInflater.from(context)
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            val itemView = inflater.inflate(R.layout.modal_plugin_list_container, parent, false)
            return PluginItemViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return modalPlugins.size
        }

        override fun onBindViewHolder(holder: PluginItemViewHolder, position: Int) {
            holder.bind(modalPlugins[position])
        }

        val plugins get() = modalPlugins

        private fun openPluginDetail(pluginDetail: View?) {
            val bundle = Bundle().apply {
                // The literal "pluginView" equals pluginViewKey, which is the key the
                // OPEN_MODAL_PLUGIN listener reads back.
                val map = hashMapOf("pluginView" to pluginDetail)
                putSerializable(pluginViewKey, map)

            }
            core.trigger(OPEN_MODAL_PLUGIN.value, bundle)
        }
    }

    /** @suppress */
    companion object {
        const val name = "modal"
        val entry = PluginEntry.Core(name, ::Modal)
        /**
         * Serves both as the Bundle key and as the key inside the serialized map.
         */
        const val pluginViewKey = "pluginView"

    }
}
