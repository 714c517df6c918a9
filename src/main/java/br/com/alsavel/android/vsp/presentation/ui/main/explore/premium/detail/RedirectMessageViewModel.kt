/*
 * Holder for a redirect message's title, description and slug; as a plain class it has no
 * generated equals or copy.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.premium.detail

class RedirectMessageViewModel(
        val title: String,
        val description: String,
        val slug: String
)
