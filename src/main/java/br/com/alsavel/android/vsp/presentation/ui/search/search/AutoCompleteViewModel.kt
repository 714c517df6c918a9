/*
 * Holds one autocomplete suggestion: its id, bolded title and kind label.
 */
package br.com.alsavel.android.vsp.presentation.ui.search.search

import java.io.Serializable

data class AutoCompleteViewModel(
    val id: Int,
    val boldedTitle: String,
    val type: String
) : Serializable
