package br.com.alsavel.android.vsp.presentation.ui.consumption

/**
 * Receives the ux actions on an item, UX is an abbreviation of User eXperience
 */
interface UxListener {

    /**
     * The id is the item's ConsumptionItemViewModel id.
     */
    fun onClickFavorite(id: Int)

    fun onClickLater(id: Int)

    fun onClickUnfavorite(id: Int)

    fun onClickUnlater(id: Int)
}
