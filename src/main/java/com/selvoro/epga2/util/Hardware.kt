package com.selvoro.epga2.util

/**
 * The kind of device the grid runs on, as Context.getHardware() tells it.
 */
internal enum class Hardware {
    TV, PHONE, TABLET_PORTRAIT, TABLET_LANDSCAPE
}
