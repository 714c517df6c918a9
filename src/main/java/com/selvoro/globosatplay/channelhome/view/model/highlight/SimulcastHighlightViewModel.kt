/*
 * Extends the highlight model with a tablet-landscape background, a slug and a headline image,
 * moving eight strings through Parcelable. Unlike the parent layout, the landscape image sits
 * right after the portrait image and before the content type. That order is the same in the
 * constructor, the parcel write and the parcel read. Its companion CREATOR is what Android uses to
 * rebuild this class.
 */
package com.selvoro.globosatplay.channelhome.view.model.highlight

import android.os.Parcel
import android.os.Parcelable
import com.selvoro.globosatplay.channelhome.view.HighlightContentType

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
), Parcelable {

    companion object CREATOR : Parcelable.Creator<SimulcastHighlightViewModel?> {

        /**
         * The fifth string read is the content type name, one position later than in the parent
         * layout because the landscape image comes first; valueOf throws IllegalArgumentException
         * on an unknown name.
         */
        override fun createFromParcel(source: Parcel) = SimulcastHighlightViewModel(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            HighlightContentType.valueOf(source.readString()),
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<SimulcastHighlightViewModel>(size)
    }

    override fun equals(other: Any?): Boolean {
        // The class is final, so this is check limits equality to SimulcastHighlightViewModel
        // instances whose eight fields all match.
        if (other !is SimulcastHighlightViewModel) return false
        return other.id == id &&
                other.backgroundImageMobile == backgroundImageMobile &&
                other.backgroundImageTabletPortrait == backgroundImageTabletPortrait &&
                other.backgroundImageTabletLandscape == backgroundImageTabletLandscape &&
                other.contentType == contentType &&
                other.callText == callText &&
                other.slug == slug &&
                other.headlineImage == headlineImage
    }

    override fun hashCode(): Int {
        // With every string null, the three background-image terms stay 0, and the content type
        // term ends as 29791 × contentType.hashCode() after three more multiplications by 31.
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

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(backgroundImageMobile)
        dest.writeString(backgroundImageTabletPortrait)
        dest.writeString(backgroundImageTabletLandscape)
        dest.writeString(contentType.name)
        dest.writeString(callText)
        dest.writeString(slug)
        dest.writeString(headlineImage)
    }
}
