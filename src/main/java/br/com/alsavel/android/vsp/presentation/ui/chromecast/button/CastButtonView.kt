/*
 * What the cast presenter may ask of the cast button.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.button

interface CastButtonView {
    fun showCastButton()
    fun setupCastButton()
    fun hideCastButton()
    fun showCastTutorialSingleTime()
}
