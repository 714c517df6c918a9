/*
 * Formats a coordinate with exactly three decimals, and Locale.ENGLISH keeps the dot as the
 * separator.
 */
package com.selvoro.globosatplay.jarvis.modules.broadcast.formatter

import java.util.Locale

object CoordinateFormatter {

    fun format(coordinate: Double): String {
        return String.format(Locale.ENGLISH, "%.3f", coordinate)
    }

}
