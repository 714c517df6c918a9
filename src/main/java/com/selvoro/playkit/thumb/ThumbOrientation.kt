package com.selvoro.playkit.thumb

/**
 * safeValueOf looks up by value, so changing these numbers changes which keys resolve.
 */
enum class ThumbOrientation (val value: Int){
    HORIZONTAL(5234),
    VERTICAL(6526);

    companion object {

        /** Returns the orientation matching [key], or [VERTICAL] when none matches. */
        fun safeValueOf(key: Int?): ThumbOrientation {
            return values().find { it.value == key } ?: VERTICAL
        }
    }

}
