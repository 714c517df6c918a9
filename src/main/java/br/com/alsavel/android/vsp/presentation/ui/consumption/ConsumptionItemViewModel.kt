/*
 * Holds the display state for one consumption list item. Every field except functionProgress has a
 * default, so each construction site must supply that progress function.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption

data class ConsumptionItemViewModel(
    val id: Int = 0,
    val thumbURL: String = "",
    val title: String = "",
    val description: String = "",
    val hasProgressBar: Boolean = false,
    val hasUXButtons: Boolean = false,
    val closeable: Boolean = false,
    val titleLineCount: Int = 3,
    val isOpen: Boolean = false,
    val duration: String = "",
    val functionProgress: (Int) -> Int,
    val isLive: Boolean = false,
    val contentDescription: String = ""
)
