/*
 * Callbacks for the allow and not-now choices on the location tutorial screen.
 */
package br.com.alsavel.android.vsp.presentation.ui.tutorial.location

interface TutorialLocationListener {
    fun onClickAllowLocation()
    fun onClickNotNowLocation()
}
