/*
 * Declares what a host of the program guide must supply to the grid code, and the callbacks it
 * receives for program focus, day choice, day-grid focus and schedule clicks; isLoading is the
 * only writable property.
 */
package com.selvoro.epga2.controller

import com.selvoro.epga2.model.Epga2ChannelContent
import com.selvoro.epga2.ui.view.Epga2GridView

import java.util.Date

/**
 * Epga2 Holder.
 *
 */
interface Epga2Holder {
    val epga2Manager: Epga2Manager
    val epga2Grid: Epga2GridView
    val timelineRowScrollOffset: Int
    var isLoading: Boolean

    fun onProgramInFocus(program: Epga2ChannelContent)

    fun onDaySelected(date: Date)

    fun onDaysGridViewFocusChange(hasFocus: Boolean)

    fun onScheduleClickedInternal(schedule: Epga2ChannelContent)
}
