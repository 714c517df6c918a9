/*
 * Two values, CLICK and TIMER, carried in PlayerSettings.bingeAction.
 */
package br.com.alsavel.android.vsp.domain.player.binge

enum class BingeAction {
    CLICK,
    TIMER
}
