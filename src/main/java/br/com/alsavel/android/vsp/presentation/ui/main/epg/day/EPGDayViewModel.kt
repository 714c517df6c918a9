/*
 * Display data for one EPG day: id, Portuguese label, date.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.day

import java.util.Calendar

data class EPGDayViewModel(val id: Int, val prettyDay: String, val day: Calendar)
