/*
 * Show search hit exposing card URL, id and channel id as read-only properties.
 */
package br.com.alsavel.android.vsp.domain.search

class Show(_cardURL: String, _id: Int, _channelId: Int) {
	val cardURL = _cardURL
	val id = _id
	val channelId = _channelId
}
