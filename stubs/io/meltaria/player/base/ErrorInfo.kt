// Stand-in for the player core's error record (io.meltaria.player, outside code), written from
// its callers: a message, a numeric code and optional extras, carried in a Bundle under Event.ERROR.
package io.meltaria.player.base

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class ErrorInfo(val message: String, val code: Int, val extras: Bundle? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(code)
        parcel.writeBundle(extras)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorInfo> {
            override fun createFromParcel(parcel: Parcel) =
                ErrorInfo(parcel.readString() ?: "", parcel.readInt(), parcel.readBundle(ErrorInfo::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<ErrorInfo>(size)
        }
    }
}
