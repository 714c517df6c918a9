/*
 * Holds one video's display, playback and selection state and flattens it into an Android Parcel
 * so it can be passed between components. writeToParcel writes every field in a fixed order, and
 * the Parcel constructor, reached through CREATOR.createFromParcel, reads them back in exactly
 * that order. A field added to one side must be added at the same position on the other, or every
 * later value is misread. nextVideo is written as a nested parcelable, so a chain of following
 * videos is flattened recursively.
 */
package com.selvoro.globosatplay.playground.model

import android.os.Parcel
import android.os.Parcelable

class VideoViewModel(
        val id: String? = null,
        val availableForViewModel: AvailableForViewModel = AvailableForViewModel.ANONYMOUS,
        var accessibleOffline: Boolean = false,
        val title: String? = null,
        val description: String? = null,
        var duration: String? = null,
        val kind: String? = null,
        val posterPath: String? = null,
        var episode: Int = 0,
        var season: Int = 0,
        val contentRating: String? = null,
        var status: Int = 0,
        var progress: Int = 0,
        var isChecked: Boolean = false,
        var titleId: String? = null,
        var showHeader: Boolean = false,
        var isSelect: Boolean = false,
        val encrypted: Boolean = false,
        val appTemplate: String? = null,
        val titleHeadline: String? = null,
        val titleType: String? = null,
        var sourcePath: String? = null,
        var mimeType: String? = null,
        var options: HashMap<String, Any>? = null,
        val originProgramId: String? = null,
        val nextVideo: VideoViewModel? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            AvailableForViewModel.values()[parcel.readInt()],
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as? HashMap<String, Any>,
            parcel.readString(),
            parcel.readParcelable(VideoViewModel::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(availableForViewModel.ordinal)
        parcel.writeByte(if (accessibleOffline) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(duration)
        parcel.writeString(kind)
        parcel.writeString(posterPath)
        parcel.writeInt(episode)
        parcel.writeInt(season)
        parcel.writeString(contentRating)
        parcel.writeInt(status)
        parcel.writeInt(progress)
        parcel.writeByte(if (isChecked) 1 else 0)
        parcel.writeString(titleId)
        parcel.writeByte(if (showHeader) 1 else 0)
        parcel.writeByte(if (isSelect) 1 else 0)
        parcel.writeByte(if (encrypted) 1 else 0)
        parcel.writeString(appTemplate)
        parcel.writeString(titleHeadline)
        parcel.writeString(titleType)
        parcel.writeString(sourcePath)
        parcel.writeString(mimeType)
        parcel.writeSerializable(options)
        parcel.writeString(originProgramId)
        parcel.writeParcelable(nextVideo, flags)
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable readers find the Creator through this companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<VideoViewModel> {
        override fun createFromParcel(parcel: Parcel): VideoViewModel {
            return VideoViewModel(parcel)
        }

        override fun newArray(size: Int): Array<VideoViewModel?> {
            // Slots start as null and are filled by the caller.
            return arrayOfNulls(size)
        }
    }
}
