/*
 * Adds a mini-controls view to the activity's globocast_container, once per container, and keeps
 * it in step with the casting media: visible with the title while a media is set, gone when it is
 * null. display posts the showing to the main thread through DisplayMiniControlsTask, which reads
 * transictioningActivity. Later media changes reach onMediaUpdated, which updates the view in the
 * activity last configured. Playback info updates are ignored.
 */
package tv.com.selvoro.globocastsdk.view.router

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import tv.com.selvoro.globocastsdk.R
import tv.com.selvoro.globocastsdk.api.models.Media
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.core.DevicePlayback

/**
 * Shows the mini controls (the casting media's title and a play/pause button) in the host
 * activity's globocast_container, while a media is casting.
 */
internal class MiniControlsViewRouter(private val playback: DevicePlayback) : BaseViewRouter(),
    DevicePlayback.PlaybackListener {
    /**
     * Read by DisplayMiniControlsTask when the posted task runs, not when display is called.
     */
    var transictioningActivity: WeakReference<FragmentActivity>? = null
    private val handler = Handler(Looper.getMainLooper())

    init {
        // Registered in the constructor, so the router hears media changes from the moment it is
        // built.
        playback.addPlaybackListener(this)
    }

    fun display(activity: FragmentActivity) {
        configure(activity)
        transictioningActivity = WeakReference(activity)
        // Posted rather than run at once, so the showing waits for the work already queued on the
        // main thread.
        handler.post(DisplayMiniControlsTask(this))
    }

    fun show(activity: FragmentActivity) {
        val container = activity.findViewById<ViewGroup>(R.id.globocast_container) ?: return
        // An existing mini-controls view is reused. Only when none is found is one inflated, wired
        // and added, so repeated displays do not stack copies.
        val controls = container.findViewById<View>(R.id.globocast_mini_controls)
            ?: LayoutInflater.from(activity).inflate(R.layout.globocast_mini_controls, container, false).also {
                it.findViewById<ImageButton>(R.id.globocast_mini_controls_play_pause).setOnClickListener {
                    // Pauses only when the state is PLAYING. Any other state, or no playback info,
                    // sends play.
                    if (playback.playbackInfo?.state == PlaybackInfo.State.PLAYING) playback.pause() else playback.play()
                }
                container.addView(it)
            }
        update(controls, playback.mediaInfo)
    }

    private fun update(controls: View, media: Media?) {
        controls.visibility = if (media == null) View.GONE else View.VISIBLE
        controls.findViewById<TextView>(R.id.globocast_mini_controls_title).text = media?.title
    }

    override fun isListeningToPeriodicUpdate(): Boolean = false

    override fun onMediaUpdated(media: Media?, playback: DevicePlayback) {
        runOnUi {
            // Only a view already added is updated. Before show has run there is nothing to find,
            // and the change is dropped.
            activity?.get()?.findViewById<View>(R.id.globocast_mini_controls)?.let { update(it, media) }
        }
    }

    override fun onPlaybackInfoUpdated(info: PlaybackInfo, playback: DevicePlayback) {
    }
}
