/*
 * View contract the location tutorial presenter uses to close its screen.
 */
package br.com.alsavel.android.vsp.presentation.ui.tutorial.location

interface TutorialLocationView {
    fun dismissView()
}
