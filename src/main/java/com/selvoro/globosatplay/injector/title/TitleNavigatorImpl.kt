/*
 * Starts the video player from a title screen. The movie, program and series activities all share
 * this navigator. It reads the TitleActivity weakly, starts VideoActivity with the id as a string
 * extra, and does nothing if the activity is gone.
 */
package com.selvoro.globosatplay.injector.title

import android.content.Intent

import com.selvoro.globosatplay.core.contracts.TitleNavigator
import com.selvoro.globosatplay.title.view.TitleActivity
import com.selvoro.globosatplay.video.view.VideoActivity

import java.lang.ref.WeakReference

class TitleNavigatorImpl(private val activityRef: WeakReference<TitleActivity>) : TitleNavigator {
    override fun navigateVideo(videoId: String, isMovie: Boolean) {
        activityRef.get()?.let {
            val videoActivityIntent = Intent(it, VideoActivity::class.java)
            videoActivityIntent.putExtra("VIDEO_ID_EXTRA", videoId)
            it.startActivity(videoActivityIntent)
        }
    }
}
