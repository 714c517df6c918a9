/*
 * Receives the outcome of CanPlay; each execution calls exactly one of these methods.
 */
package br.com.alsavel.android.vsp.domain.player.canplay

interface CanPlayCallback {
    fun onCanPlaySuccess()
    fun onCanPlayDenied(error: CanPlayError)
}
