/*
 * Page model pairing an optional premium highlight with a list of offers, made Parcelable for
 * Android bundles, where the parcel constructor must read fields in the order writeToParcel writes
 * them.
 */
package com.selvoro.globosatplay.channelhome.view.model

import android.os.Parcel
import android.os.Parcelable

data class PageViewModel(
    val premiumHighlight: PremiumHighlightViewModel? = null,
    val offers: List<OfferItemViewModel>?
) : Parcelable {
    /**
     * Reads the highlight first, then fills a fresh ArrayList with the offer entries, matching the
     * write order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PremiumHighlightViewModel::class.java.classLoader),
        ArrayList<OfferItemViewModel>().apply {
            parcel.readList(this, OfferItemViewModel::class.java.classLoader)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(premiumHighlight, flags)
        parcel.writeList(offers)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PageViewModel> {
        override fun createFromParcel(parcel: Parcel): PageViewModel {
            return PageViewModel(parcel)
        }

        override fun newArray(size: Int): Array<PageViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
