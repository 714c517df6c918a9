package com.selvoro.epga2.ui.callback

import java.util.Date

/**
 * Callback interface on the adapters to provide an action to a click time event.
 */
internal interface Epga2OnDayListener {

    /**
     * Gets the chosen date and its position in the list.
     */
    fun onDaySelected(date: Date, position: Int)
}
