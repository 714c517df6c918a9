/*
 * Holds one explore highlight as a value of five fields, compared by content and sent through an
 * Android Parcel. writeToParcel and the companion CREATOR must keep the same field order, because
 * the reader takes the strings back by position in constructor order.
 */
package com.selvoro.globosatplay.explore.view.model.highlight

import android.os.Parcel
import android.os.Parcelable

import com.selvoro.globosatplay.explore.HighlightContentType
import com.selvoro.globosatplay.explore.view.model.OfferItemViewModel

open class HighlightViewModel(
    open val id: String?,
    open val backgroundImageMobile: String?,
    open val backgroundImageTabletPortrait: String?,
    open val contentType: HighlightContentType,
    open val callText: String?
) : OfferItemViewModel(), Parcelable {

    /**
     * Accepts any HighlightViewModel, subclasses included, and compares only the five fields
     * declared here.
     */
    override fun equals(other: Any?): Boolean {
        val otherHighlight = other as? HighlightViewModel ?: return false
        return id == otherHighlight.id &&
            backgroundImageMobile == otherHighlight.backgroundImageMobile &&
            backgroundImageTabletPortrait == otherHighlight.backgroundImageTabletPortrait &&
            contentType == otherHighlight.contentType &&
            callText == otherHighlight.callText
    }

    /**
     * Folds each field in with a multiplier of 31, with null counting as 0; for id "a" and the
     * next two fields null, the running value is 97, then 3007, then 93217, before contentType is
     * added.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (backgroundImageMobile?.hashCode() ?: 0)
        result = 31 * result + (backgroundImageTabletPortrait?.hashCode() ?: 0)
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (callText?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(backgroundImageMobile)
        parcel.writeString(backgroundImageTabletPortrait)
        // The enum is stored by name so createFromParcel can restore it with valueOf.
        parcel.writeString(contentType.name)
        parcel.writeString(callText)
    }

    companion object CREATOR : Parcelable.Creator<HighlightViewModel> {
        override fun createFromParcel(parcel: Parcel): HighlightViewModel {
            return HighlightViewModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                HighlightContentType.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HighlightViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
