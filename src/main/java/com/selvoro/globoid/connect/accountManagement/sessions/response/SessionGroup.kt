/*
 * Groups sessions under a platform and device type and makes the group Parcelable. The sessions
 * are written inline, as a count followed by each Session's own writeToParcel output, not as a
 * typed list. createFromParcel must therefore read that count and rebuild exactly that many
 * Sessions with Session.createFromParcel, in the same order.
 */
package com.selvoro.globoid.connect.accountManagement.sessions.response

import android.os.Parcel
import android.os.Parcelable

data class SessionGroup(
    val platform: String,
    val deviceType: String,
    val hasCurrentSession: Boolean,
    val sessions: List<Session>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(platform)
        parcel.writeString(deviceType)
        parcel.writeInt(if (hasCurrentSession) 1 else 0)
        // The size prefix tells the reader how many Session records follow; an empty list writes 0
        // and nothing after it.
        parcel.writeInt(sessions.size)
        sessions.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SessionGroup> {
        override fun createFromParcel(parcel: Parcel): SessionGroup {
            val platform = parcel.readString()!!
            val deviceType = parcel.readString()!!
            val hasCurrentSession = parcel.readInt() != 0
            val sessionsSize = parcel.readInt()
            val sessions = mutableListOf<Session>().apply {
                // A count of 0 leaves the list empty, and each pass consumes one Session's fields
                // from the parcel.
                repeat(sessionsSize) {
                    add(Session.createFromParcel(parcel))
                }
            }
            return SessionGroup(platform, deviceType, hasCurrentSession, sessions)
        }

        override fun newArray(size: Int): Array<SessionGroup?> {
            return arrayOfNulls(size)
        }
    }
}
