/*
 * An offer section: a titled rail of cells with paging state and a page component type, made
 * Parcelable for passing through an Android Parcel. writeToParcel stores enums by name and each
 * nullable int behind a 1/0 presence flag. It writes the rail as a count followed by each cell,
 * and Creator.createFromParcel reads them back in that order. Every field is a var and takes part
 * in equals and hashCode, so changing a field changes the hash of a model already stored in a
 * hash-based collection.
 */
package com.selvoro.globosatplay.channelhome.view.model

import android.os.Parcel
import android.os.Parcelable

import com.selvoro.globosatplay.playground.model.OfferContentTypeViewModel
import com.selvoro.globosatplay.playground.model.PageComponentTypeViewModel

class OfferViewModel(
    var id:String?,
    var title: String?,
    var contentType: OfferContentTypeViewModel,
    var rail: List<RailCellViewModel>,
    var hasSeeAll: Boolean,
    var page: Int? = 1,
    var nextPage: Int? = null,
    var componentType: PageComponentTypeViewModel
) : OfferItemViewModel(), Parcelable {

    /**
     * This constructor reads enums by ordinal and page and nextPage as bare ints with no presence
     * flag, so neither can come back null. It fills rail through readList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        OfferContentTypeViewModel.values()[parcel.readInt()],
        mutableListOf<RailCellViewModel>().apply { parcel.readList(this, RailCellViewModel::class.java.classLoader) },
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        PageComponentTypeViewModel.values()[parcel.readInt()])

    override fun equals(other: Any?): Boolean {
        val model = other as? OfferViewModel ?: return false
        return id == model.id &&
            title.equals(model.title) &&
            contentType == model.contentType &&
            rail == model.rail &&
            hasSeeAll == model.hasSeeAll &&
            page == model.page &&
            nextPage == model.nextPage &&
            componentType == model.componentType
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with a multiplier of 31. A null id or title adds
        // 0, and a null page or nextPage also adds 0, so page null and page 0 hash alike even
        // though equals tells them apart.
        var result = id.hashCode()
        result = (result * 31) + (title?.hashCode() ?: 0)
        result = (result * 31) + contentType.hashCode()
        result = (result * 31) + rail.hashCode()
        result = (result * 31) + hasSeeAll.hashCode()
        result = (result * 31) + (page ?: 0)
        result = (result * 31) + (nextPage ?: 0)
        return (result * 31) + componentType.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(contentType.name)
        // The count comes before the cells so the reader knows how many parcelables to read.
        parcel.writeInt(rail.size)
        rail.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(if(hasSeeAll) 1 else 0)
        // Writing a 1 flag and then the value, or a lone 0, keeps null distinct from every int.
        // For example, page 3 writes 1 then 3, and null writes just 0.
        page?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        nextPage?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(componentType.name)
    }

    class Creator : Parcelable.Creator<OfferViewModel> {
        override fun createFromParcel(parcel: Parcel): OfferViewModel {
            return OfferViewModel(
                parcel.readString(),
                parcel.readString(),
                OfferContentTypeViewModel.valueOf(parcel.readString()),
                (0 until parcel.readInt()).map {
                    parcel.readParcelable(OfferViewModel::class.java.classLoader)
                },
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                PageComponentTypeViewModel.valueOf(parcel.readString()))
        }

        override fun newArray(size: Int): Array<OfferViewModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferViewModel> = Creator()
    }
}
