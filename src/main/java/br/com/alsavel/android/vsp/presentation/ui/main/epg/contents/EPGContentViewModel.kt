/*
 * One programme's display data for the guide list: preformatted texts, channel artwork and colour,
 * its timing category, and a schedule flag the presenter may set later.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.contents

import java.util.Calendar

data class EPGContentViewModel(
    val id: Int,
    val title: String,
    val subtitle: String,
    val liveFlag: String,
    val startTime: String,
    val endTime: String,
    val timeSpan: String,
    val showDebutFlag: Boolean,

    val channelBackground: String,
    val channelLogo: String,
    val channelColor: Int,

    val type: EPGContentType,

    val startDate: Calendar,
    val duration: Int,

    var showScheduleFlag: Boolean)
