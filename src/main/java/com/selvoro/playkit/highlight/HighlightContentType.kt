/*
 * Maps each highlight content type to an integer code, with NONE as the fallback for unrecognized
 * codes.
 */
package com.selvoro.playkit.highlight

enum class HighlightContentType(val value: Int) {
    TITLE(0x16_09),
    MOVIE(0x04_d4),
    VIDEO(0x16_2b),
    LIVE(0x1b_ff),
    SUBSET(0x11_c8),
    SIMULCAST(0x1a_60),
    DTV(0x19_53),
    NONE(0x16_00);

    companion object {
        /**
         * A linear scan in which the first entry with a matching code wins.
         */
        fun safeValueOf(value: Int): HighlightContentType {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return NONE
        }
    }
}
