/*
 * Carries the header text, whose empty default makes HeaderViewHolder hide the header.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.header

data class HeaderViewModel (
    val header: String = ""
)
