/*
 * Image URL, media id and channel id for one card cell.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.cells.card

class CardViewModel(val imageURL: String, val id: Int, val channelId: Int)
