/*
 * Movie search hit holding a card image URL, an id and a channel id.
 */
package br.com.alsavel.android.vsp.domain.search

data class Movie(val cardURL : String, val id: Int, val channelId : Int)
