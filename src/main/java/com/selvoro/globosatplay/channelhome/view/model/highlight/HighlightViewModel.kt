/*
 * Models a highlight banner's id, background images, content type and call text, and lets it
 * travel through an Android Parcel. writeToParcel and the CREATOR handle the same five strings in
 * the same order, so any field change must be made in both places. Subclasses add fields and
 * repeat this pattern with their own CREATOR.
 */
package com.selvoro.globosatplay.channelhome.view.model.highlight

import android.os.Parcel
import android.os.Parcelable
import com.selvoro.globosatplay.channelhome.view.HighlightContentType
import com.selvoro.globosatplay.channelhome.view.model.OfferItemViewModel

open class HighlightViewModel(
    open val id: String?,
    open val backgroundImageMobile: String?,
    open val backgroundImageTabletPortrait: String?,
    open val contentType: HighlightContentType,
    open val callText: String?
) : OfferItemViewModel(), Parcelable {

    companion object CREATOR : Parcelable.Creator<HighlightViewModel?> {

        /**
         * contentType travels as its enum name, and valueOf throws IllegalArgumentException if the
         * stored name matches no HighlightContentType constant.
         */
        override fun createFromParcel(source: Parcel) = HighlightViewModel(
            source.readString(),
            source.readString(),
            source.readString(),
            HighlightContentType.valueOf(source.readString()),
            source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<HighlightViewModel>(size)
    }

    override fun equals(other: Any?): Boolean {
        // Requiring the same runtime class keeps a base instance from equaling a subclass instance
        // whose base fields match.
        if (other !is HighlightViewModel || other.javaClass != javaClass) return false
        return other.id == id &&
                other.backgroundImageMobile == backgroundImageMobile &&
                other.backgroundImageTabletPortrait == backgroundImageTabletPortrait &&
                other.contentType == contentType &&
                other.callText == callText
    }

    override fun hashCode(): Int {
        // Folds the fields in equals order with multiplier 31, with nulls counting as 0; when
        // every string is null the result is 31 × contentType.hashCode().
        var result = id?.hashCode() ?: 0
        result = 31 * result + (backgroundImageMobile?.hashCode() ?: 0)
        result = 31 * result + (backgroundImageTabletPortrait?.hashCode() ?: 0)
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (callText?.hashCode() ?: 0)
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(backgroundImageMobile)
        dest.writeString(backgroundImageTabletPortrait)
        dest.writeString(contentType.name)
        dest.writeString(callText)
    }
}
