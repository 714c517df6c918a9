/*
 * Value type for one scheduled item: id, titles, start, end, live flag and first exhibition.
 */
package br.com.alsavel.android.vsp.domain.epg

import java.util.Calendar

data class EPGContent(
    val id: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val startDate: Calendar,
    val endDate: Calendar,
    val isLive: Boolean,
    val firstExhibition: Calendar
)
