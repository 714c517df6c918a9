/*
 * Shows the video's title and program in a top-left media control panel. Construction subscribes
 * to active-playback changes on the core. Each change refreshes the labels, drops the listeners on
 * the previous playback and subscribes to the new playback's resource-loaded event. A bundle from
 * that event may carry a VideoInfo, which is stored and then rendered. Container options take
 * priority over the stored VideoInfo whenever the labels are filled.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalOption
import com.selvoro.video.player.extensions.ellipseAtWordEnd
import com.selvoro.video.player.logging.PlayerLogger
import com.selvoro.video.player.plugin.container.VideoInfo
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.MediaControl

open class VideoInfoPlugin internal constructor(core: Core) :
    MediaControl.Element(core, name) {

    companion object {
        const val name = "videoInfoPlugin"

        val entry = PluginEntry.Core(name, ::VideoInfoPlugin)
    }

    /**
     * Last VideoInfo read from a resource-loaded bundle; a null or VideoInfo-less bundle never
     * resets it, so it survives playback changes.
     */
    internal var videoInfo: VideoInfo? = null

    override val panel = MediaControl.Element.Panel.TOP_LEFT
    override val view: LinearLayout by lazy {
        LayoutInflater.from(applicationContext).inflate(
            R.layout.video_info_plugin,
            null
        ) as LinearLayout
    }

    private val titleLabel: TextView by lazy { view.findViewById<TextView>(R.id.title_label) }
    private val programLabel: TextView by lazy { view.findViewById<TextView>(R.id.program_label) }
    internal val layoutVideoInfo: LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.video_info_layout) }
    /**
     * Ids of listeners on the current playback, kept so they can be removed on rebinding and on
     * destroy.
     */
    internal val playbackListenerIds: MutableList<String> = mutableListOf()

    init {
        bindCoreEvents()
    }

    /**
     * A VIDEO_PROGRAM option that is a String wins; a missing or non-String value is dropped by
     * the safe cast, leaving videoInfo?.program.
     */
    private fun getVideoProgram(videoInfo: VideoInfo?): String? {
        val options = core.activeContainer?.options
        val videoProgram = options?.get(InternalOption.VIDEO_PROGRAM.value) as? String
        return videoProgram ?: videoInfo?.program
    }

    // Metadata title takes precedence over the title option, which takes precedence over the loaded video info.
    private fun getVideoTitle(videoInfo: VideoInfo?): String? {

        val options = core.activeContainer?.options
        val metadata = options?.get(PlayerOption.METADATA.value) as? Map<String, Any?>
        val title = options?.get(InternalOption.VIDEO_TITLE.value) as? String

        // A metadata title wins even when its value is null: a map holding the TITLE key mapped to
        // null makes the method return null, with no fallback to the options or the VideoInfo.
        val hasMetadata = metadata?.isNotEmpty() ?: false
        val hasMetadataMediaTitle = metadata?.containsKey(PlayerOption.MetadataOption.TITLE.value) ?: false
        if (hasMetadata && hasMetadataMediaTitle) {
            return metadata!![PlayerOption.MetadataOption.TITLE.value] as String?
        } else if (title?.isNotEmpty() == true) {
            return title
        }

        return videoInfo?.title
    }

    private fun stopPlaybackListeners() {
        playbackListenerIds.forEach { id -> stopListening(id) }
        // Clearing after stopping keeps a later call from stopping the same ids again.
        playbackListenerIds.clear()
    }

    /**
     * Runs from init, so an override executes before any subclass property initializers.
     */
    open fun bindCoreEvents() {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { setupPlaybackListeners() }
    }

    open fun configureVideoInfo() {
        // Reading the lazy labels inflates the view on first use.
        titleLabel.text = getVideoTitle(videoInfo)
        titleLabel.ellipseAtWordEnd()

        programLabel.text = getVideoProgram(videoInfo)
        programLabel.ellipseAtWordEnd()
    }

    override fun destroy() {
        stopPlaybackListeners()
        super.destroy()
    }

    override fun render() {
        super.render()
        configureVideoInfo()
    }

    open fun setupPlaybackListeners() {
        // A null bundle leaves videoInfo unchanged and only refills the labels from the current
        // options.
        updateValue(null)
        // Removing the old playback's listeners first means only the newest playback feeds
        // updates.
        stopPlaybackListeners()
        PlayerLogger.debug(name, "bindEventListeners ${core.activePlayback?.name}")
        // With no active playback, no listener is added.
        core.activePlayback?.also {
            playbackListenerIds.add(
                listenTo(it, com.selvoro.video.player.base.InternalEvent.DID_LOAD_RESOURCE.value)
                { bundle ->
                    updateValue(bundle)
                })
        }
    }

    override fun show() {
        super.show()
        // Forces the inner info layout visible along with the element.
        layoutVideoInfo.visibility = View.VISIBLE
    }

    open fun updateValue(bundle: Bundle?) {
        // Reads the parcelable under the "videoInfo" key, and only a non-null result replaces the
        // stored info.
        val resource = bundle?.getParcelable<VideoInfo>("videoInfo")
        resource?.also { this@VideoInfoPlugin.videoInfo = it }
        this@VideoInfoPlugin.configureVideoInfo()
    }
}
