package br.com.alsavel.android.vsp.presentation.ui.main.profile

/**
 * Favourites hidden behind parental control: the box asks for the check, the dialog reports it
 * passed.
 */
interface ParentalBoxViewListener {
    fun openHiddenFavorites()
    fun openHiddenFavoritesParentalBox()
}
