/*
 * Holds the data for a highlight that points to a title, and lets Android pass it between
 * components as a Parcelable. equals and hashCode cover the same ten properties, so instances with
 * equal values count as equal. writeToParcel and CREATOR.createFromParcel walk those properties in
 * one fixed order, carrying both enums by their constant names.
 */
package com.selvoro.globosatplay.channelhome.view.model.highlight

import android.os.Parcel
import android.os.Parcelable

import com.selvoro.globosatplay.channelhome.view.HighlightContentType
import com.selvoro.globosatplay.channelhome.view.model.TitleTypeViewModel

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
), Parcelable {

    /**
     * Matches only another TitleHighlightViewModel and compares all ten constructor properties
     * with ==, which treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is TitleHighlightViewModel
            && id == other.id
            && backgroundImageMobile == other.backgroundImageMobile
            && backgroundImageTabletPortrait == other.backgroundImageTabletPortrait
            && contentType == other.contentType
            && callText == other.callText
            && headlineText == other.headlineText
            && logoImageMobile == other.logoImageMobile
            && logoImageTabletPortrait == other.logoImageTabletPortrait
            && titleType == other.titleType
            && titleId == other.titleId
    }

    /**
     * Folds the same properties as equals with the usual 31 multiplier, so equal objects hash
     * alike. hashCode on a null String? gives 0, so with id and backgroundImageMobile both null
     * the first two steps leave 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + backgroundImageMobile.hashCode()
        result = 31 * result + backgroundImageTabletPortrait.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + callText.hashCode()
        result = 31 * result + headlineText.hashCode()
        result = 31 * result + logoImageMobile.hashCode()
        result = 31 * result + logoImageTabletPortrait.hashCode()
        result = 31 * result + titleType.hashCode()
        result = 31 * result + titleId.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<TitleHighlightViewModel> {
        /**
         * Reads values in exactly the order writeToParcel writes them. Swapping or adding a field
         * on one side alone shifts every later value. enumValueOf throws IllegalArgumentException
         * when a stored name matches no constant.
         */
        override fun createFromParcel(parcel: Parcel): TitleHighlightViewModel {
            return TitleHighlightViewModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                enumValueOf(parcel.readString()),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                enumValueOf(parcel.readString()),
                parcel.readString()
            )
        }

        /**
         * Only allocates an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<TitleHighlightViewModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(backgroundImageMobile)
            writeString(backgroundImageTabletPortrait)
            writeString(contentType.name)
            writeString(callText)
            writeString(headlineText)
            writeString(logoImageMobile)
            writeString(logoImageTabletPortrait)
            writeString(titleType.name)
            writeString(titleId)
        }
    }
}
