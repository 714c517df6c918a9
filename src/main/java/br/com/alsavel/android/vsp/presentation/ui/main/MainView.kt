/*
 * Operations a main screen offers its presenter: a toolbar update and a content switch for each
 * section.
 */
package br.com.alsavel.android.vsp.presentation.ui.main

interface MainView {
    fun updateToolbarLive()
    fun updateToolbarExplore()
    fun updateToolbarProfile()
    fun updateToolbarEPG()
    fun showLive()
    fun showEPG()
    fun showExplore()
    fun showProfile()
}
