/*
 * Converts between Cast SDK media objects and the SDK's own models: status snapshots become
 * PlaybackInfo, Media and LanguageSettings, and a Media becomes a MediaLoadRequestData whose
 * custom data carries the token and options. Cast times are milliseconds while PlaybackInfo uses
 * seconds, so makeMediaSeekOptions reads a PlaybackInfo and converts back before adding its
 * offset. The two active-track builders derive track id arrays from the current active ids plus a
 * chosen Language. The object holds no state, and the status-reading functions return null when
 * their Cast input is missing.
 */
package tv.com.selvoro.chromecastdeviceservice.implementation.models

import android.text.format.DateUtils
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import org.json.JSONObject
import tv.com.selvoro.globocastsdk.api.models.Language
import tv.com.selvoro.globocastsdk.api.models.LanguageSettings
import tv.com.selvoro.globocastsdk.api.models.Media
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.commons.Logger

object GoogleCastMessageFactory {

    fun makePlaybackInfo(
        mediaStatus: MediaStatus?,
        position: Long?
    ) = mediaStatus?.let {
        val state = when (mediaStatus.playerState) {
            MediaStatus.PLAYER_STATE_PLAYING -> PlaybackInfo.State.PLAYING
            MediaStatus.PLAYER_STATE_PAUSED -> PlaybackInfo.State.PAUSED
            MediaStatus.PLAYER_STATE_IDLE -> PlaybackInfo.State.IDLE
            MediaStatus.PLAYER_STATE_BUFFERING -> PlaybackInfo.State.BUFFERING
            MediaStatus.PLAYER_STATE_LOADING -> PlaybackInfo.State.LOADING
            else -> PlaybackInfo.State.UNKNOWN
        }

        // Milliseconds become float seconds: a position of 90500 gives 90.5; a missing position
        // counts as 0, while a missing mediaInfo leaves duration null.
        PlaybackInfo(
            state = state,
            position = (position ?: 0).toFloat() / DateUtils.SECOND_IN_MILLIS,
            duration = mediaStatus.mediaInfo?.streamDuration?.toFloat()
                ?.let { it / DateUtils.SECOND_IN_MILLIS }
        )
    }

    fun makeMedia(
        mediaStatus: MediaStatus?
    ) = mediaStatus?.mediaInfo?.let {
        // Title and subtitle fall back to empty strings when metadata or the key is absent; the
        // thumbnail address is built from the content id.
        Media(
            id = it.contentId,
            title = it.metadata
                ?.getString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE)
                ?: "",
            description = it.metadata
                ?.getString(com.google.android.gms.cast.MediaMetadata.KEY_SUBTITLE)
                ?: "",
            thumbnailURL = "https://s01.video.images.example/x720/${it.contentId}.jpg",
            position = mediaStatus.streamPosition,
            duration = it.streamDuration,
        )
    }

    fun makeMediaSeekOptions(
        seconds: Int,
        remoteMediaClient: RemoteMediaClient?
    ): MediaSeekOptions? {
        // A null client or status yields a null PlaybackInfo, so no seek options are built.
        val playbackInfo = makePlaybackInfo(remoteMediaClient?.mediaStatus, remoteMediaClient?.approximateStreamPosition)

        return playbackInfo?.position?.let {
            // Seconds go back to milliseconds and the relative offset is added: at 90.5 s with
            // seconds = -10 the target is 90500 - 10000 = 80500 ms, and the play or pause state is
            // left unchanged.
            val currentMillisPosition = (it.toDouble() * DateUtils.SECOND_IN_MILLIS).toLong()
            MediaSeekOptions.Builder()
                .setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED)
                .setPosition(currentMillisPosition + seconds * DateUtils.SECOND_IN_MILLIS)
                .build()
        }
    }

    private fun createCustomData(media: Media): JSONObject {
        val customData = JSONObject()

        media.run {
            // Options are written after token and upa, so an option using either key replaces
            // them.
            customData.put("token", token)
            fullyWatchedThreshold?.let {
                val fullyWatchedThresholdObject = JSONObject()
                fullyWatchedThresholdObject.put("fullyWatchedThreshold", it.toLong())
                // The threshold is nested under "upa" and truncated to a whole number by toLong.
                customData.put("upa", fullyWatchedThresholdObject)
            }
            options.keys.forEach { key ->
                try {
                    // A value JSONObject rejects is logged and skipped, so the remaining options
                    // still go in.
                    customData.put(key, options[key])
                } catch (throwable: Throwable) {
                    Logger.default.print(
                        "GoogleCastMessageFactory",
                        "CreateCustomData - Could not parse mediaMetadata to json: ${throwable.message}"
                    )
                }
            }
        }

        return customData
    }

    fun makeMediaLoadRequest(media: Media): MediaLoadRequestData {
        // The metadata type is taken from the options entry only when it holds an Int; any other
        // value or none gives a movie. That entry is also copied into custom data.
        val mediaMetadata = MediaMetadata(media.options["chromecast_media_type_key"] as? Int ?: MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE, media.title)
            putString(com.google.android.gms.cast.MediaMetadata.KEY_SUBTITLE, media.description)
        }

        // The content id is the media id with a custom content type; a missing duration or
        // position is sent as 0.
        val mediaContent = MediaInfo.Builder(media.id)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("application/video-id")
            .setMetadata(mediaMetadata)
            .setStreamDuration(media.duration ?: 0)
            .setCustomData(createCustomData(media))
            .build()

        return MediaLoadRequestData.Builder()
            .setMediaInfo(mediaContent)
            .setCurrentTime(media.position ?: 0)
            .build()
    }

    fun makeLanguagesFromMediaTracks(
        mediaStatus: MediaStatus?
    ): LanguageSettings? {
        fun mapMediaTrack(status: MediaStatus, track: MediaTrack?, type: Int): Language? {
            if (track == null || track.type != type) {
                return null
            }
            return try {
                // A null active id list counts as inactive.
                val active = status.activeTrackIds?.contains(track.id) == true
                val id = track.id.toInt()
                // language is a platform type, so a null here throws on assignment to the non-null
                // String; the catch logs it and the track is dropped. The id is narrowed from Long
                // to Int.
                val name: String = track.language
                Language(
                    id = id,
                    name = name,
                    active = active
                )
            } catch (throwable: Throwable) {
                Logger.default.print("GoogleCastMapMediaTrack", "Error while mapping media tracks to LanguageSettings: ${throwable.message ?: "no-message"}")
                null
            }
        }

        fun mapMediaTracks(status: MediaStatus, mediaTracks: List<MediaTrack?>, type: Int): List<Language> {
            return mediaTracks.mapNotNull { mapMediaTrack(status, it, type) }
        }

        // Null when the status, its media info or its track list is missing; otherwise the list is
        // filtered once per type, and tracks of other types appear in neither result.
        return mediaStatus?.let { status ->
            status.mediaInfo?.mediaTracks?.toList()
                ?.run {
                    LanguageSettings(
                        subtitles = mapMediaTracks(status, this, MediaTrack.TYPE_TEXT),
                        audios = mapMediaTracks(status, this, MediaTrack.TYPE_AUDIO)
                    )
                }
        }
    }

    // Keeps the first active track and places the subtitle track at index 1
    fun makeActiveMediaTracksFromSubtitle(mediaStatus: MediaStatus?, language: Language?): LongArray? {
        // Active [3, 7, 9] with subtitle 5 gives [3, 5], and with no subtitle gives [3]; a single
        // active [3] gives [5], or an empty array with no subtitle, so a lone existing track is
        // not kept. Ids after index 1 are dropped.
        return mediaStatus?.activeTrackIds?.let {
            if (it.size <= 1) {
                LongArray(if (language != null) 1 else 0) { language?.id?.toLong() ?: 0L }
            } else if (it.size > 1) {
                LongArray(if (language != null) 2 else 1) { index ->
                    when (index) {
                        1 -> language?.id?.toLong() ?: 0L
                        else -> it[index]
                    }
                }
            } else {
                null
            }
        }
    }

    // Replaces the track at index 0 with the audio track and keeps the others
    fun makeActiveMediaTracksFromAudio(mediaStatus: MediaStatus?, language: Language): LongArray? {
        // Active [3, 7, 9] with audio 4 gives [4, 7, 9]; zero or one active ids give just [4].
        return mediaStatus?.activeTrackIds?.let {
            when (it.size) {
                0, 1 -> {
                    LongArray(1) { language.id.toLong() }
                }
                else -> {
                    LongArray(it.size.coerceAtLeast(1)) { index ->
                        when (index) {
                            0 -> language.id.toLong()
                            else -> it[index]
                        }
                    }
                }
            }
        }
    }
}
