/*
 * Parcelable model for a highlight with text, a logo, per-layout background image strings and two
 * enum fields. writeToParcel and createFromParcel mirror each other by hand, so every value is
 * written and read in the same order. Adding or moving a property needs the same change in both.
 */
package com.selvoro.globosatplay.channelhome.view.model

import android.os.Parcel
import android.os.Parcelable

import com.selvoro.globosatplay.channelhome.view.HighlightContentType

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
        with(parcel) {
            writeString(id)
            writeString(logo)
            writeString(callText)
            writeString(headlineText)
            // The enum is stored by constant name and rebuilt with valueOf, so the reader must
            // find a constant with that exact name.
            writeString(contentType.name)
            // Writes a 1 flag and then the name when present, or only a 0 flag; for null, the next
            // slot holds mobileBackground.
            titleTypeViewModel?.let {
                writeInt(1)
                writeString(it.name)
            } ?: run {
                writeInt(0)
            }
            writeString(mobileBackground)
            writeString(tabletPortraitBackground)
            writeString(tabletLandscapeBackground)
            writeString(channelSlug)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PremiumHighlightViewModel> {
        override fun createFromParcel(parcel: Parcel): PremiumHighlightViewModel {
            return PremiumHighlightViewModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                HighlightContentType.valueOf(parcel.readString()),
                if (parcel.readInt() != 0) {
                    TitleTypeViewModel.valueOf(parcel.readString())
                } else {
                    null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PremiumHighlightViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
