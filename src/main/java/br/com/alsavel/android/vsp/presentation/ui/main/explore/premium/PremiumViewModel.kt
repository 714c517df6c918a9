/*
 * Immutable holder pairing three display strings with an integer color value.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.premium

data class PremiumViewModel(
    val text: String,
    val logo: String,
    val backgroundImageURL: String,
    val color: Int
)
