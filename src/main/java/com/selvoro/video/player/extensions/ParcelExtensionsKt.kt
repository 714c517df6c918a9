package com.selvoro.video.player.extensions

import android.os.Parcel

/**
 * A null string is read back as "".
 */
fun Parcel.readNonNullString(): String = readString() ?: ""

/**
 * Reads the format written by writeNullableInt: a 1 marker followed by the value, otherwise null.
 */
fun Parcel.readNullableInt(): Int? = when (readInt()) {
    1 -> readInt()
    else -> null
}

// A present value is written as a 1 marker followed by the value; null as a single 0
fun Parcel.writeNullableInt(value: Int?) {
    value?.let {
        writeInt(1)
        writeInt(it)
    } ?: writeInt(0)
}

/**
 * The marker is written as a Long, so a reader must use readLong for it, not readInt.
 */
fun Parcel.writeNullableLong(value: Long?) {
    value?.let {
        writeLong(1)
        writeLong(it)
    } ?: writeLong(0)
}

/**
 * Matches writeNullableString, with an Int marker followed by the string.
 */
fun Parcel.readNullableString(): String? = when (readInt()) {
    1 -> readString()
    else -> null
}

fun Parcel.writeNullableString(value: String?) {
    value?.let {
        writeInt(1)
        writeString(it)
    } ?: writeInt(0)
}
