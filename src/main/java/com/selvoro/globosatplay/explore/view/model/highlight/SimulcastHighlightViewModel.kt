/*
 * Describes a simulcast highlight: the base highlight fields plus a tablet-landscape background, a
 * slug and a headline image, compared by value and passed through Android's Parcel. Unlike the
 * other highlight subtypes, the extra landscape image sits fourth, between
 * backgroundImageTabletPortrait and contentType. It holds that slot in the constructor, in equals
 * and hashCode, and in the parcel stream, so writer and reader agree only while both keep it
 * there.
 */
package com.selvoro.globosatplay.explore.view.model.highlight

import android.os.Parcel
import android.os.Parcelable

import com.selvoro.globosatplay.explore.HighlightContentType

class SimulcastHighlightViewModel(
    override val id: String?,
    override val backgroundImageMobile: String?,
    override val backgroundImageTabletPortrait: String?,
    val backgroundImageTabletLandscape: String?,
    override val contentType: HighlightContentType,
    override val callText: String?,
    val slug: String?,
    val headlineImage: String?
) : HighlightViewModel(
    id,
    backgroundImageMobile,
    backgroundImageTabletPortrait,
    HighlightContentType.SIMULCAST,
    callText
),
    Parcelable {

    /**
     * Matches only SimulcastHighlightViewModel instances and compares all eight properties.
     */
    override fun equals(other: Any?): Boolean {
        val otherHighlight = other as? SimulcastHighlightViewModel ?: return false
        return id == otherHighlight.id &&
            backgroundImageMobile == otherHighlight.backgroundImageMobile &&
            backgroundImageTabletPortrait == otherHighlight.backgroundImageTabletPortrait &&
            backgroundImageTabletLandscape == otherHighlight.backgroundImageTabletLandscape &&
            contentType == otherHighlight.contentType &&
            callText == otherHighlight.callText &&
            slug == otherHighlight.slug &&
            headlineImage == otherHighlight.headlineImage
    }

    /**
     * Each step multiplies the running value by 31 before adding the next field's hash, so
     * swapping two fields changes the result; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (backgroundImageMobile?.hashCode() ?: 0)
        result = 31 * result + (backgroundImageTabletPortrait?.hashCode() ?: 0)
        result = 31 * result + (backgroundImageTabletLandscape?.hashCode() ?: 0)
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (callText?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (headlineImage?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(backgroundImageMobile)
        parcel.writeString(backgroundImageTabletPortrait)
        parcel.writeString(backgroundImageTabletLandscape)
        parcel.writeString(contentType.name)
        parcel.writeString(callText)
        parcel.writeString(slug)
        parcel.writeString(headlineImage)
    }

    companion object CREATOR : Parcelable.Creator<SimulcastHighlightViewModel> {
        override fun createFromParcel(parcel: Parcel): SimulcastHighlightViewModel {
            // Reads eight strings in the order writeToParcel wrote them; the fifth is the
            // contentType name and must be non-null for valueOf.
            return SimulcastHighlightViewModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                HighlightContentType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Used by Parcel when it unflattens an array of this type; the slots start as null.
         */
        override fun newArray(size: Int): Array<SimulcastHighlightViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
