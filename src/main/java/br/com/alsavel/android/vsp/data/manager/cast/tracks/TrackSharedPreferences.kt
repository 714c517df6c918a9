/*
 * Stores the latest audio and subtitle track lists as Gson JSON in private SharedPreferences and
 * notifies one observer per kind. Saving writes the list and then pushes it to the registered
 * callback. Observing registers the callback and immediately replays any stored non-empty list.
 * The process-wide instance must be created with initialize before getInstance is called.
 */
package br.com.alsavel.android.vsp.data.manager.cast.tracks

import android.content.Context
import android.content.SharedPreferences

import br.com.alsavel.android.vsp.domain.cast.tracks.TracksRepository
import br.com.alsavel.android.vsp.domain.cast.tracks.audio.AudioTrack
import br.com.alsavel.android.vsp.domain.cast.tracks.audio.ShowAudioCallback
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.ShowSubtitleCallback
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.SubtitleTrack

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

internal class TrackSharedPreferences private constructor(applicationContext: Context) : TracksRepository {

    companion object {
        private const val AUDIO_SUBTITLE_SHARED_PREFERENCES = "AUDIO_SUBTITLE_SHARED_PREFERENCES"
        private const val AUDIO_KEY = "AUDIO_KEY"
        private const val SUBTITLE_KEY = "SUBTITLE_KEY"

        /**
         * Replaced on each initialize call, so a later call discards the earlier instance along
         * with its callbacks.
         */
        private var instance: TrackSharedPreferences? = null

        fun getInstance(): TrackSharedPreferences {
            return instance ?: throw IllegalStateException("Not initialized")
        }

        fun initialize(applicationContext: Context) {
            instance = TrackSharedPreferences(applicationContext)
        }
    }

    private val gson = Gson()
    private val sharedPreferences: SharedPreferences =
        applicationContext.getSharedPreferences(AUDIO_SUBTITLE_SHARED_PREFERENCES, Context.MODE_PRIVATE)
    /**
     * Only one observer per kind is kept; a new observe call replaces the previous one.
     */
    private var showAudioCallback: ShowAudioCallback? = null
    private var showSubtitleCallback: ShowSubtitleCallback? = null

    override fun saveAudioTracks(audioTracks: List<AudioTrack>) {
        gson.toJson(audioTracks)
            .also { sharedPreferences.edit().putString(AUDIO_KEY, it).apply() }
        // apply writes asynchronously, but the callback receives the list passed in rather than a
        // re-read from storage.
        showAudioCallback?.onNewAudio(audioTracks)
    }

    override fun saveSubtitleTracks(subtitleTracks: List<SubtitleTrack>) {
        gson.toJson(subtitleTracks)
            .also { sharedPreferences.edit().putString(SUBTITLE_KEY, it).apply() }
        showSubtitleCallback?.onNewSubtitle(subtitleTracks)
    }

    override fun observeAudioTracks(callback: ShowAudioCallback) {
        showAudioCallback = callback
        // An empty stored list triggers no callback, so the observer hears of audio only once
        // tracks exist.
        audioTracks.also { if (it.isNotEmpty()) callback.onNewAudio(it) }
    }

    override fun observeSubtitleTracks(callback: ShowSubtitleCallback) {
        showSubtitleCallback = callback
        subtitleTracks.also { if (it.isNotEmpty()) callback.onNewSubtitle(it) }
    }

    override val subtitleTracks: List<SubtitleTrack> get() {
        // The empty-string default means nothing was saved and yields emptyList; the anonymous
        // TypeToken keeps the generic element type for Gson.
        sharedPreferences.getString(SUBTITLE_KEY, "")
            .also {
                if (it!!.isNotEmpty()) {
                    val type = object : TypeToken<List<SubtitleTrack>>() {}.type
                    return gson.fromJson(it, type)
                }
            }
        return emptyList()
    }

    override val audioTracks: List<AudioTrack> get() {
        sharedPreferences.getString(AUDIO_KEY, "")
            .also {
                if (it!!.isNotEmpty()) {
                    val type: Type = object : TypeToken<List<AudioTrack>>() {}.type
                    return gson.fromJson(it, type)
                }
            }
        return emptyList()
    }

    /**
     * Removes every stored entry in this preferences file but leaves the registered callbacks in
     * place and does not notify them.
     */
    override fun cleanTracks() = sharedPreferences.edit().clear().apply()
}
