/*
 * Creates a MainPresenter from the given MainView alone; no other dependencies are built or passed
 * in.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main

import br.com.alsavel.android.vsp.presentation.ui.main.MainPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.MainView

class MainPresenterFactory {
    companion object {

        fun create(view: MainView): MainPresenter {
            return MainPresenter(view)
        }
    }
}
