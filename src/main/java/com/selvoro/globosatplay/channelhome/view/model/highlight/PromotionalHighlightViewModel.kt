/*
 * Extends the highlight model with a headline text and two logo images, carrying eight strings
 * through Parcelable instead of five. Its own companion CREATOR is the one Android resolves when
 * unparcelling this class, so parent and child never share a parcel layout. The constructor,
 * writeToParcel and createFromParcel list the fields in the same order.
 */
package com.selvoro.globosatplay.channelhome.view.model.highlight

import android.os.Parcel
import android.os.Parcelable
import com.selvoro.globosatplay.channelhome.view.HighlightContentType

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
), Parcelable {

    /**
     * Reads id and both background images, then the content type name and call text, then the
     * headline and both logos, matching writeToParcel; a change in either order shifts every later
     * field.
     */
    companion object CREATOR : Parcelable.Creator<PromotionalHighlightViewModel?> {

        override fun createFromParcel(source: Parcel) = PromotionalHighlightViewModel(
            source.readString(),
            source.readString(),
            source.readString(),
            HighlightContentType.valueOf(source.readString()),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<PromotionalHighlightViewModel>(size)
    }

    override fun equals(other: Any?): Boolean {
        // The class is final, so this is check admits only PromotionalHighlightViewModel
        // instances, and all eight fields must match.
        if (other !is PromotionalHighlightViewModel) return false
        return other.id == id &&
                other.backgroundImageMobile == backgroundImageMobile &&
                other.backgroundImageTabletPortrait == backgroundImageTabletPortrait &&
                other.contentType == contentType &&
                other.callText == callText &&
                other.headlineText == headlineText &&
                other.logoImageMobile == logoImageMobile &&
                other.logoImageTabletPortrait == logoImageTabletPortrait
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier fold as the parent, extended over eight fields; with all
        // strings null the result is 923521 × contentType.hashCode(), since the content type term
        // is multiplied by 31 four more times.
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

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(backgroundImageMobile)
        dest.writeString(backgroundImageTabletPortrait)
        dest.writeString(contentType.name)
        dest.writeString(callText)
        dest.writeString(headlineText)
        dest.writeString(logoImageMobile)
        dest.writeString(logoImageTabletPortrait)
    }
}
