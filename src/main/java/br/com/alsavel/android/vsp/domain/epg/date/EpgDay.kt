/*
 * A day of the program guide: an id paired with a nullable Calendar date.
 */
package br.com.alsavel.android.vsp.domain.epg.date

import java.util.Calendar

data class EpgDay(val id: Int, val date: Calendar?)
