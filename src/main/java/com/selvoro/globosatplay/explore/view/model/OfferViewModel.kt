/*
 * Describes one offer section of a page: its title, content type, rail of cells, see-all flag,
 * paging values and component type. It is Parcelable, so writeToParcel and
 * CREATOR.createFromParcel must agree field by field. Enums travel by name, and each nullable page
 * value is written as a 1 or 0 presence flag, followed by the value when it is present.
 */
package com.selvoro.globosatplay.explore.view.model

import android.os.Parcel
import android.os.Parcelable

import com.selvoro.globosatplay.playground.model.OfferContentTypeViewModel
import com.selvoro.globosatplay.playground.model.PageComponentTypeViewModel

/**
 * Model responsible to identify and item to component offer.
 */
class OfferViewModel(
    var id: String?,
    var title: String?,
    var contentType: OfferContentTypeViewModel,
    var rail: List<RailCellViewModel>,
    var hasSeeAll: Boolean,
    var page: Int? = 1,
    var nextPage: Int? = null,
    var componentType: PageComponentTypeViewModel
) : OfferItemViewModel(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        OfferContentTypeViewModel.values()[parcel.readInt()],
        ArrayList<RailCellViewModel>().also { list ->
            parcel.readList(list, RailCellViewModel::class.java.classLoader)
        },
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        PageComponentTypeViewModel.values()[parcel.readInt()]
    )

    /**
     * Rebuilds an offer in exactly the order writeToParcel wrote it. An enum name that the current
     * type does not contain makes valueOf throw IllegalArgumentException.
     */
    companion object CREATOR : Parcelable.Creator<OfferViewModel> {
        override fun createFromParcel(`in`: Parcel): OfferViewModel {
            val id = `in`.readString()
            val title = `in`.readString()
            val contentType = OfferContentTypeViewModel.valueOf(`in`.readString())
            // Rail cells are written as a count followed by each cell
            var size = `in`.readInt()
            val rail = ArrayList<RailCellViewModel>(size)
            // A count of 0 skips the loop and leaves an empty rail.
            while (size != 0) {
                rail.add(`in`.readParcelable(OfferViewModel::class.java.classLoader))
                size--
            }
            // The page and nextPage arguments each read a presence flag first. A written 0
            // therefore gives null, not the constructor default of 1 for page.
            return OfferViewModel(
                    id,
                    title,
                    contentType,
                    rail,
                    `in`.readInt() != 0,
                    if (`in`.readInt() != 0) `in`.readInt() else null,
                    if (`in`.readInt() != 0) `in`.readInt() else null,
                    PageComponentTypeViewModel.valueOf(`in`.readString())
            )
        }
        override fun newArray(size: Int): Array<OfferViewModel?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Only title, content type, rail and the see-all flag are compared, so two offers that differ
     * only in id, page, nextPage or component type are equal. hashCode uses the same four fields,
     * which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        val objectOther: OfferViewModel = other as? OfferViewModel ?: return false
        return title.equals(objectOther.title, false) &&
                contentType == objectOther.contentType &&
                rail == objectOther.rail &&
                hasSeeAll == objectOther.hasSeeAll
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + rail.hashCode()
        result = 31 * result + hasSeeAll.hashCode()
        return result
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(contentType.name)
        parcel.writeInt(rail.size)
        rail.forEach{ cell ->
            parcel.writeParcelable(cell, flags)
        }
        parcel.writeInt(if (hasSeeAll) 1 else 0)
        // For page 3 this writes 1 and then 3. For null it writes a single 0, which
        // createFromParcel checks before deciding whether to read a value.
        page?.let { page ->
            parcel.writeInt(1)
            parcel.writeInt(page)
        } ?: parcel.writeInt(0)
        nextPage?.let { nextPage ->
            parcel.writeInt(1)
            parcel.writeInt(nextPage)
        } ?: parcel.writeInt(0)
        parcel.writeString(componentType.name)
    }
}
