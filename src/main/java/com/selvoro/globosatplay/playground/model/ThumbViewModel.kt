/*
 * Describes a thumbnail item and makes it Parcelable. writeToParcel writes strings, nullable Ints
 * behind a presence flag, enums by name and a nested TitleViewModel. The Parcel constructor and
 * CREATOR.createFromParcel each read these back in the same order, so all three must change
 * together.
 */
package com.selvoro.globosatplay.playground.model

import android.os.Parcel
import android.os.Parcelable

data class ThumbViewModel(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val formattedDuration: String? = null,
    val duration: Int? = null,
    val thumb: String?,
    val exhibitedAt: String? = null,
    val availableForViewModel: AvailableForViewModel = AvailableForViewModel.ANONYMOUS,
    val kindViewModel: KindViewModel = KindViewModel.NONE,
    val titleViewModel: TitleViewModel? = null,
    val typeViewModel: TypeViewModel,
    val watchedProgress: Int? = null,
    val componentType: PageComponentTypeViewModel = PageComponentTypeViewModel.UNKNOWN
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the parcel layout, so any added or reordered field must be mirrored in
     * both read paths.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(formattedDuration)
        // A nullable Int is written as a flag, followed by the value only when present. For
        // example, a duration of 90 writes 1 then 90, and null writes only 0.
        if (duration != null) {
            dest.writeInt(1)
            dest.writeInt(duration)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(thumb)
        dest.writeString(exhibitedAt)
        // Enums are written by name, so renaming a constant stops parcels that use the old name
        // from being read.
        dest.writeString(availableForViewModel.name)
        dest.writeString(kindViewModel.name)
        dest.writeParcelable(titleViewModel, flags)
        dest.writeString(typeViewModel.name)
        if (watchedProgress != null) {
            dest.writeInt(1)
            dest.writeInt(watchedProgress)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(componentType.name)
    }

    /**
     * The enum names are asserted non-null with !!, and valueOf throws if a name is missing or
     * unknown. The flag is read first, and the second readInt runs only when that flag is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        AvailableForViewModel.valueOf(parcel.readString()!!),
        KindViewModel.valueOf(parcel.readString()!!),
        parcel.readParcelable(TitleViewModel::class.java.classLoader),
        TypeViewModel.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        PageComponentTypeViewModel.valueOf(parcel.readString()!!)
    )

    /**
     * Reads the parcel field by field instead of calling the Parcel constructor. For
     * titleViewModel it passes ThumbViewModel's class loader, where the constructor passes
     * TitleViewModel's.
     */
    companion object CREATOR : Parcelable.Creator<ThumbViewModel> {
        override fun createFromParcel(parcel: Parcel): ThumbViewModel {
            return ThumbViewModel(
                id = parcel.readString(),
                title = parcel.readString(),
                description = parcel.readString(),
                formattedDuration = parcel.readString(),
                duration = if (parcel.readInt() != 0) parcel.readInt() else null,
                thumb = parcel.readString(),
                exhibitedAt = parcel.readString(),
                availableForViewModel = enumValueOf(parcel.readString()!!),
                kindViewModel = enumValueOf(parcel.readString()!!),
                titleViewModel = parcel.readParcelable(ThumbViewModel::class.java.classLoader),
                typeViewModel = enumValueOf(parcel.readString()!!),
                watchedProgress = if (parcel.readInt() != 0) parcel.readInt() else null,
                componentType = enumValueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ThumbViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
