/*
 * Holds four optional strings and makes them Parcelable so an instance can travel inside a Bundle
 * or Intent. writeToParcel and CREATOR handle the fields in one fixed order (accountId, cmsId,
 * unit, customData), and reordering either side alone would shift values into the wrong fields.
 */
package com.selvoro.video.player.plugin.container

import android.os.Parcel
import android.os.Parcelable
import com.selvoro.video.player.extensions.readNullableString
import com.selvoro.video.player.extensions.writeNullableString

data class AdInfo(
    val accountId: String?,
    val cmsId: String?,
    val unit: String?,
    val customData: String?
) : Parcelable {

    /* Parcelable section*/

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeNullableString(accountId)
            writeNullableString(cmsId)
            writeNullableString(unit)
            writeNullableString(customData)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdInfo> {
            // Reads in the same order writeToParcel wrote, so each value lands back in its own
            // field.
            override fun createFromParcel(source: Parcel) = source.run {
                AdInfo(
                    readNullableString(),
                    readNullableString(),
                    readNullableString(),
                    readNullableString()
                )
            }

            // Every slot of the returned array starts as null.
            override fun newArray(size: Int) = arrayOfNulls<AdInfo?>(size)
        }
    }
}
