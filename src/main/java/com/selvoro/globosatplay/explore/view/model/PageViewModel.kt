/*
 * Holds a page's optional premium highlight and its list of offers, and carries both through a
 * Parcel in the same order they are written.
 */
package com.selvoro.globosatplay.explore.view.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Model to page quoting premium highlight and offers.
 */
data class PageViewModel(
    val premiumHighlight: PremiumHighlightViewModel? = null,
    var offers: List<OfferItemViewModel>?
) : Parcelable {

    /**
     * Offers are read into a new ArrayList using the OfferViewModel class loader, so a page
     * rebuilt from a parcel always has a non-null offers list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PremiumHighlightViewModel::class.java.classLoader),
        ArrayList<OfferItemViewModel>().also { offerList ->
            parcel.readList(offerList, OfferViewModel::class.java.classLoader)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(premiumHighlight, flags)
        parcel.writeList(offers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageViewModel> {
        override fun createFromParcel(parcel: Parcel): PageViewModel {
            return PageViewModel(parcel)
        }

        override fun newArray(size: Int): Array<PageViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
