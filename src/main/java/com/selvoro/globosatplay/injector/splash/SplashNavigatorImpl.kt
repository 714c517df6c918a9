/*
 * Routes the splash screen onward. Three methods open MainActivity, each with a different extra: a
 * media id, a channel slug or an EPG flag. The fourth method opens VideoActivity. Each reads the
 * activity from a weak reference and does nothing if it has been collected.
 */
package com.selvoro.globosatplay.injector.splash

import android.content.Intent

import com.selvoro.globosatplay.core.contracts.SplashNavigator
import com.selvoro.globosatplay.main.MainActivity
import com.selvoro.globosatplay.splash.view.SplashActivity
import com.selvoro.globosatplay.video.view.VideoActivity

import java.io.Serializable
import java.lang.ref.WeakReference

class SplashNavigatorImpl(private val activityRef: WeakReference<SplashActivity>) : SplashNavigator {
    override fun navigateMain(mediaId: Int?) {
        activityRef.get()?.let {
            val mainActivityIntent = Intent(it, MainActivity::class.java)
            // The cast selects the Serializable overload of putExtra, so a null mediaId is stored
            // as a null extra instead of failing to resolve to putExtra(String, Int).
            mainActivityIntent.putExtra("MEDIA_ID_EXTRA", mediaId as Serializable?)
            it.startActivity(mainActivityIntent)
        }
    }

    override fun navigateMain(channelSlug: String) {
        activityRef.get()?.let {
            val mainActivityIntent = Intent(it, MainActivity::class.java)
            mainActivityIntent.putExtra("CHANNEL_SLUG_EXTRA", channelSlug)
            it.startActivity(mainActivityIntent)
        }
    }

    override fun navigateEpg() {
        activityRef.get()?.let {
            val mainActivityIntent = Intent(it, MainActivity::class.java)
            mainActivityIntent.putExtra("EPG_DEEPLINK_FLAG", true)
            it.startActivity(mainActivityIntent)
        }
    }

    override fun navigateVideo(videoId: Int) {
        activityRef.get()?.let {
            val videoActivityIntent = Intent(it, VideoActivity::class.java)
            // The Int is turned into a string so that this extra has the same String form the
            // search and title navigators send under this key.
            videoActivityIntent.putExtra("VIDEO_ID_EXTRA", videoId.toString())
            it.startActivity(videoActivityIntent)
        }
    }
}
