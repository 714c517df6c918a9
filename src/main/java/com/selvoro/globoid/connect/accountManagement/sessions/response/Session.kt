/*
 * Holds one sign-in session's details and converts them to and from an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must use the same field order: four strings, the date
 * as a Serializable, then the flag as an int.
 */
package com.selvoro.globoid.connect.accountManagement.sessions.response

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Session(
    val id: String,
    val ip: String,
    val location: String,
    val agent: String,
    val createdAt: Date,
    val isCurrentSession: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(ip)
        parcel.writeString(location)
        parcel.writeString(agent)
        parcel.writeSerializable(createdAt)
        // The flag is written as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (isCurrentSession) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Session> {
        override fun createFromParcel(parcel: Parcel): Session {
            // Fields are read back in write order, and each !! throws if a string comes back null.
            return Session(
                id = parcel.readString()!!,
                ip = parcel.readString()!!,
                location = parcel.readString()!!,
                agent = parcel.readString()!!,
                createdAt = parcel.readSerializable() as Date,
                isCurrentSession = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Session?> {
            return arrayOfNulls(size)
        }
    }
}
