/*
 * Actions the tutorial presenter drives: advance a page, or close.
 */
package br.com.alsavel.android.vsp.presentation.ui.tutorial

interface TutorialView {
    fun next()
    fun dismissView()
}
