/*
 * Turns tab clicks and view lifecycle events into toolbar and content calls on a MainView that is
 * held only weakly, so each handler does nothing once that view has been collected.
 */
package br.com.alsavel.android.vsp.presentation.ui.main

import java.lang.ref.WeakReference

class MainPresenter(view: MainView) {

    private val viewRef: WeakReference<MainView> = WeakReference(view)

    fun onClickLive() {
        viewRef.get()?.let {
            it.updateToolbarLive()
            it.showLive()
        }
    }

    fun onClickExplore() {
        viewRef.get()?.let {
            it.showExplore()
            it.updateToolbarExplore()
        }
    }

    fun onClickProfile() {
        viewRef.get()?.let {
            it.showProfile()
            it.updateToolbarProfile()
        }
    }

    /**
     * Opens on the live section, with the same two calls as onClickLive.
     */
    fun onViewCreated() {
        viewRef.get()?.let {
            it.updateToolbarLive()
            it.showLive()
        }
    }

    /**
     * The restore handlers update only the toolbar and call no show method.
     */
    fun onViewRestoredOnLive() = viewRef.get()?.updateToolbarLive()

    fun onViewRestoredOnExplore() = viewRef.get()?.updateToolbarExplore()

    fun onViewRestoredOnProfile() = viewRef.get()?.updateToolbarProfile()

}
