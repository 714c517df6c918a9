/*
 * Flattens a channel into a Parcel and rebuilds it. writeToParcel writes five strings, then a
 * flagged, size-prefixed content list, then flagged media, and Creator reads them back in that
 * exact order, since Parcel fields are positional.
 */
package com.selvoro.epga2.model

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class Epga2Channel(
	val id: String? = null,
	val channelId: String? = null,
	val name: String? = null,
	val logoUrl: String? = null,
	val previewImageUrl: String? = null,
	var epga2ChannelContents: List<Epga2ChannelContent>? = null,
	val epga2Media: Epga2Media? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeString(id)
			writeString(channelId)
			writeString(name)
			writeString(logoUrl)
			writeString(previewImageUrl)
			// Null writes flag 0; otherwise 1, the size, then each element, so an empty list reads
			// back empty, not null.
			epga2ChannelContents?.let {
				writeInt(1)
				writeInt(it.size)
				it.forEach { epga2ChannelContent ->
					epga2ChannelContent.writeToParcel(parcel, 0)
				}
			} ?: writeInt(0)
			epga2Media?.let {
				writeInt(1)
				it.writeToParcel(parcel, 0)
			} ?: writeInt(0)
		}
	}

	override fun describeContents() = 0

	class Creator : Parcelable.Creator<Epga2Channel> {
		override fun createFromParcel(parcel: Parcel): Epga2Channel {

			// Called last among the constructor arguments, which Kotlin evaluates left to right,
			// so the media flag is read after the list.
			fun getEpga2Media() = with(parcel) {
				if (readInt() != 0) parcelableCreator<Epga2Media>().createFromParcel(this)
				else null
			}

			return Epga2Channel(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				when (parcel.readInt()) {
					0 -> null
					else -> {
						val num = parcel.readInt()
						val list = ArrayList<Epga2ChannelContent>(num)
						for (i in 0 until num) {
							list += parcelableCreator<Epga2ChannelContent>().createFromParcel(parcel)
						}
						list
					}
				},
				getEpga2Media()
			)
		}

		override fun newArray(size: Int) = arrayOfNulls<Epga2Channel?>(size)
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, the name Android looks up.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<Epga2Channel> = Creator()
	}
}
