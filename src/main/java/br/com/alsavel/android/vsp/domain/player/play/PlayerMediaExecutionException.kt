/*
 * Thrown by Play.with and PlayEpisode.with when the media type does not match the use case.
 */
package br.com.alsavel.android.vsp.domain.player.play

class PlayerMediaExecutionException(message: String) : Exception(message)
