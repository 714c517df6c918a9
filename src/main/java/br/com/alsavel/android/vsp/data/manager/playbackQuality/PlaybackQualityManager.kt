/*
 * Persists the chosen playback quality in private shared preferences and reads it back through
 * PlaybackQualityMapper. The value is stored as the quality's string form and is given back to the
 * mapper as a string.
 */
package br.com.alsavel.android.vsp.data.manager.playbackQuality

import android.content.Context

import br.com.alsavel.android.vsp.domain.playbackQuality.PlaybackQuality
import br.com.alsavel.android.vsp.domain.playbackQuality.PlaybackQualityMapper
import br.com.alsavel.android.vsp.domain.playbackQuality.PlaybackQualityRepository

import java.lang.ref.WeakReference

class PlaybackQualityManager(context: Context) : PlaybackQualityRepository {
    /**
     * The context is held weakly so the manager does not keep it alive. Once the context is
     * collected, reads pass an empty string to the mapper and saves do nothing.
     */
    private val contextRef = WeakReference(context)

    override fun getPlaybackQuality(): PlaybackQuality? {
        val context = contextRef.get()
        val playbackQualityProp = context?.getSharedPreferences(PLAYBACK_QUALITY_KEY, Context.MODE_PRIVATE)?.getString(PLAYBACK_QUALITY_PROP, "") ?: ""
        return PlaybackQualityMapper.from(playbackQualityProp)
    }

    override fun savePlaybackQuality(quality: PlaybackQuality) {
        val context = contextRef.get()
        // apply writes asynchronously, so a later read in this process sees the new value before
        // it is certain to be on disk.
        context?.getSharedPreferences(PLAYBACK_QUALITY_KEY, Context.MODE_PRIVATE)
                ?.edit()?.putString(PLAYBACK_QUALITY_PROP, "$quality")
                ?.apply()
    }

    companion object {
        /**
         * Used as the preferences file name, while the next constant is the entry key inside that
         * file.
         */
        private const val PLAYBACK_QUALITY_KEY = "PLAYBACK_QUALITY_KEY"
        private const val PLAYBACK_QUALITY_PROP = "PLAYBACK_QUALITY_PROP"
    }
}
