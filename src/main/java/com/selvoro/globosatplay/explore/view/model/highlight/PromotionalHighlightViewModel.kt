/*
 * Extends the base highlight with a headline and two logo images for promotional entries, using
 * the same value-equality and Parcel scheme over eight fields. equals, hashCode, writeToParcel and
 * createFromParcel each list the base fields first, in base order, then the three added ones. A
 * field added here has to go into all four methods at the same position.
 */
package com.selvoro.globosatplay.explore.view.model.highlight

import android.os.Parcel
import android.os.Parcelable

import com.selvoro.globosatplay.explore.HighlightContentType

class PromotionalHighlightViewModel(
    override val id: String?,
    override val backgroundImageMobile: String?,
    override val backgroundImageTabletPortrait: String?,
    override val contentType: HighlightContentType,
    override val callText: String?,
    val headlineText: String?,
    val logoImageMobile: String?,
    val logoImageTabletPortrait: String?
) : HighlightViewModel(
    id,
    backgroundImageMobile,
    backgroundImageTabletPortrait,
    HighlightContentType.PROMOTIONAL,
    callText
),
    Parcelable {

    /**
     * Only another PromotionalHighlightViewModel can be equal; a base HighlightViewModel with the
     * same five fields returns false here.
     */
    override fun equals(other: Any?): Boolean {
        val otherHighlight = other as? PromotionalHighlightViewModel ?: return false
        return id == otherHighlight.id &&
            backgroundImageMobile == otherHighlight.backgroundImageMobile &&
            backgroundImageTabletPortrait == otherHighlight.backgroundImageTabletPortrait &&
            contentType == otherHighlight.contentType &&
            callText == otherHighlight.callText &&
            headlineText == otherHighlight.headlineText &&
            logoImageMobile == otherHighlight.logoImageMobile &&
            logoImageTabletPortrait == otherHighlight.logoImageTabletPortrait
    }

    /**
     * Uses the same 31-based fold as the base, continued over headlineText and the two logo
     * fields, so objects that equals treats as equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (backgroundImageMobile?.hashCode() ?: 0)
        result = 31 * result + (backgroundImageTabletPortrait?.hashCode() ?: 0)
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (callText?.hashCode() ?: 0)
        result = 31 * result + (headlineText?.hashCode() ?: 0)
        result = 31 * result + (logoImageMobile?.hashCode() ?: 0)
        result = 31 * result + (logoImageTabletPortrait?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(backgroundImageMobile)
        parcel.writeString(backgroundImageTabletPortrait)
        // Written as the enum name; on reading, valueOf is applied after !!, so a null or unknown
        // name throws.
        parcel.writeString(contentType.name)
        parcel.writeString(callText)
        parcel.writeString(headlineText)
        parcel.writeString(logoImageMobile)
        parcel.writeString(logoImageTabletPortrait)
    }

    /**
     * Naming the companion CREATOR gives this class its own static CREATOR field, which Android's
     * Parcel uses to rebuild this subtype rather than the base.
     */
    companion object CREATOR : Parcelable.Creator<PromotionalHighlightViewModel> {
        override fun createFromParcel(parcel: Parcel): PromotionalHighlightViewModel {
            return PromotionalHighlightViewModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                HighlightContentType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PromotionalHighlightViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
