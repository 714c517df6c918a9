/*
 * Declares the one callback used to move a list's highlighted position.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live.list

interface HighLightAdapterInterface {
    fun updateHighLightPosition(highLightPosition: Int)
}
