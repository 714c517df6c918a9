/*
 * One season entry, made of a numeric id and a display title; both have defaults.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program.season

data class SeasonItemViewModel(
    val id: Int = 0,
    val title: String = ""
)
