/*
 * Names the kinds of tracked list: later, favorite, history and continue.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.ux

enum class UXTrackType {

    LATER, FAVORITE, HISTORY, CONTINUE
}
