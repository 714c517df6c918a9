/*
 * Describes one simulcast entry as Gson reads it from JSON. Its channel is nested as a
 * SimulcastChannelModel, and the name key is mapped onto title.
 */
package br.com.alsavel.android.vsp.data.api.simulcast

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * startAt is a java.util.Date, so the starts_at value is parsed by whatever date handling the Gson
 * instance uses. durationInMilli takes the duration key as an Int, and each field stays null when
 * its key is absent.
 */
data class SimulcastModel(
    @SerializedName("channel")
    var channel: SimulcastChannelModel? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("duration")
    var durationInMilli: Int? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("live")
    var isLive: Boolean? = null,
    @SerializedName("media_globovideos_id")
    var mediaID: Int? = null,
    @SerializedName("name")
    var title: String? = null,
    @SerializedName("snapshot_url")
    var snapshotUrl: String? = null,
    @SerializedName("starts_at")
    var startAt: Date? = null,
    @SerializedName("subscriber_only")
    var isSubscriberOnly: Boolean? = null
)
