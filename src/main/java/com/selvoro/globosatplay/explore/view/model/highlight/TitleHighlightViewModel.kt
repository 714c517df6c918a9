/*
 * Carries a highlight that points to a title: the headline and logo fields of the promotional
 * highlight plus a titleType enum and a titleId, with value equality and Android Parcel support.
 * Ten fields flow through equals, hashCode, writeToParcel and createFromParcel in one fixed order.
 * Two of them, contentType and titleType, are stored as enum names and rebuilt with valueOf.
 */
package com.selvoro.globosatplay.explore.view.model.highlight

import android.os.Parcel
import android.os.Parcelable

import com.selvoro.globosatplay.explore.HighlightContentType
import com.selvoro.globosatplay.explore.view.model.TitleTypeViewModel

class TitleHighlightViewModel(
    override val id: String?,
    override val backgroundImageMobile: String?,
    override val backgroundImageTabletPortrait: String?,
    override val contentType: HighlightContentType,
    override val callText: String?,
    val headlineText: String?,
    val logoImageMobile: String?,
    val logoImageTabletPortrait: String?,
    val titleType: TitleTypeViewModel,
    val titleId: String?
) : HighlightViewModel(
    id,
    backgroundImageMobile,
    backgroundImageTabletPortrait,
    HighlightContentType.TITLE,
    callText
),
    Parcelable {

    /**
     * Requires the other object to be a TitleHighlightViewModel; titleType and titleId are checked
     * last, after the shared and headline-and-logo fields.
     */
    override fun equals(other: Any?): Boolean {
        val otherHighlight = other as? TitleHighlightViewModel ?: return false
        return id == otherHighlight.id &&
            backgroundImageMobile == otherHighlight.backgroundImageMobile &&
            backgroundImageTabletPortrait == otherHighlight.backgroundImageTabletPortrait &&
            contentType == otherHighlight.contentType &&
            callText == otherHighlight.callText &&
            headlineText == otherHighlight.headlineText &&
            logoImageMobile == otherHighlight.logoImageMobile &&
            logoImageTabletPortrait == otherHighlight.logoImageTabletPortrait &&
            titleType == otherHighlight.titleType && titleId == otherHighlight.titleId
    }

    /**
     * Covers the same ten fields as equals, including the non-null contentType and titleType,
     * which are hashed without a null check.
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
        result = 31 * result + titleType.hashCode()
        result = 31 * result + (titleId?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(backgroundImageMobile)
        parcel.writeString(backgroundImageTabletPortrait)
        parcel.writeString(contentType.name)
        parcel.writeString(callText)
        parcel.writeString(headlineText)
        parcel.writeString(logoImageMobile)
        parcel.writeString(logoImageTabletPortrait)
        // titleType goes in ninth, as its enum name, just before titleId; createFromParcel reads
        // slot nine with TitleTypeViewModel.valueOf.
        parcel.writeString(titleType.name)
        parcel.writeString(titleId)
    }

    companion object CREATOR : Parcelable.Creator<TitleHighlightViewModel> {
        /**
         * Each readString consumes the next value in the stream, so the argument order here is the
         * wire format; a null or unknown name in the fourth or ninth slot makes the !! or valueOf
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): TitleHighlightViewModel {
            return TitleHighlightViewModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                HighlightContentType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                TitleTypeViewModel.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        /**
         * Lets Parcel allocate a typed array to fill with unparcelled entries.
         */
        override fun newArray(size: Int): Array<TitleHighlightViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
