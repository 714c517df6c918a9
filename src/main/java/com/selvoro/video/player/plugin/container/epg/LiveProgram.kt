/*
 * Describes one guide entry, with optional program and channel identity and a start and end time,
 * and travels inside event bundles as a Parcelable. Equality and hashing cover all six fields, so
 * two entries built separately from the same data count as the same program.
 */
package com.selvoro.video.player.plugin.container.epg

import android.os.Parcel
import android.os.Parcelable
import com.selvoro.video.player.extensions.readNullableInt
import com.selvoro.video.player.extensions.readNullableString
import com.selvoro.video.player.extensions.writeNullableInt
import com.selvoro.video.player.extensions.writeNullableString

class LiveProgram(
    val programId: Int?,
    val programName: String?,
    val channelId: Int?,
    val channelName: String?,
    val startTime: Long,
    val endTime: Long
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every field after the change.
     */
    constructor(parcel: Parcel) : this(
        parcel.readNullableInt(),
        parcel.readNullableString(),
        parcel.readNullableInt(),
        parcel.readNullableString(),
        parcel.readLong(),
        parcel.readLong()
    )

    /**
     * The end is exclusive: a program from 3600 to 7200 covers 3600..7199, so a timestamp of 7200
     * falls to the next program.
     */
    val timeRange: LongRange get() = startTime until endTime

    override fun equals(other: Any?) = when {
        this === other -> true
        other is LiveProgram -> this.programId == other.programId &&
                this.programName == other.programName &&
                this.channelId == other.channelId &&
                this.channelName == other.channelName &&
                this.startTime == other.startTime &&
                this.endTime == other.endTime
        else -> false

    }

    override fun hashCode(): Int {
        // hashCode on a nullable Int gives 0 for null, matching how the other nullable fields are
        // folded in.
        var result = programId.hashCode()

        result = result * 31 + (programName?.hashCode() ?: 0)
        result = result * 31 + (channelId?.hashCode() ?: 0)
        result = result * 31 + (channelName?.hashCode() ?: 0)
        result = result * 31 + startTime.hashCode()
        result = result * 31 + endTime.hashCode()

        return result
    }

    override fun toString(): String {
        return "LiveProgram(programId=$programId, program=$programName, channelId=$channelId, channel=$channelName, startTime=$startTime, endTime=$endTime)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeNullableInt(programId)
        parcel.writeNullableString(programName)
        parcel.writeNullableInt(channelId)
        parcel.writeNullableString(channelName)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that the Android parcel machinery finds it as the static creator field it
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<LiveProgram> {
        override fun createFromParcel(parcel: Parcel): LiveProgram {
            return LiveProgram(parcel)
        }

        override fun newArray(size: Int): Array<LiveProgram?> {
            return arrayOfNulls(size)
        }
    }

}
