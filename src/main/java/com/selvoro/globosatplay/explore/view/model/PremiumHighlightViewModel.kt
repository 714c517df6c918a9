/*
 * Holds one premium highlight's texts, content type, optional title type, three background images
 * and channel slug, and lets Android pass it in a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, so adding, removing or
 * reordering a property needs matching changes in both.
 */
package com.selvoro.globosatplay.explore.view.model

import android.os.Parcel
import android.os.Parcelable

import com.selvoro.globosatplay.explore.HighlightContentType

data class PremiumHighlightViewModel(
    val id: String?,
    val logo: String?,
    val callText: String?,
    val headlineText: String? = null,
    val contentType: HighlightContentType,
    val titleTypeViewModel: TitleTypeViewModel? = null,
    val mobileBackground: String? = null,
    val tabletPortraitBackground: String? = null,
    val tabletLandscapeBackground: String? = null,
    val channelSlug: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(logo)
        parcel.writeString(callText)
        parcel.writeString(headlineText)
        // The enum is written by name and read back with valueOf, so renaming a constant breaks
        // parcels written under the old name.
        parcel.writeString(contentType.name)
        // A 1 or 0 flag marks whether the nullable title type follows, so the reader reads a name
        // only after a nonzero flag.
        titleTypeViewModel?.run {
            parcel.writeInt(1)
            parcel.writeString(titleTypeViewModel.name)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(mobileBackground)
        parcel.writeString(tabletPortraitBackground)
        parcel.writeString(tabletLandscapeBackground)
        parcel.writeString(channelSlug)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PremiumHighlightViewModel> {
        override fun createFromParcel(parcel: Parcel): PremiumHighlightViewModel {
            // Values are read in writeToParcel's order and passed positionally to the constructor.
            return PremiumHighlightViewModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                HighlightContentType.valueOf(parcel.readString()),
                if (parcel.readInt() != 0) TitleTypeViewModel.valueOf(parcel.readString()) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<PremiumHighlightViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
