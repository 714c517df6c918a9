/*
 * Gives the series title screen a TitleNavigator. Every read of navigator creates a new
 * TitleNavigatorImpl that refers to this activity weakly.
 */
package com.selvoro.globosatplay.injector.title.series

import com.selvoro.globosatplay.core.contracts.TitleNavigator
import com.selvoro.globosatplay.injector.title.TitleNavigatorImpl
import com.selvoro.globosatplay.title.view.SeriesActivity

import java.lang.ref.WeakReference

class SeriesActivityApp: SeriesActivity() {
    override val navigator: TitleNavigator get() = TitleNavigatorImpl((WeakReference(this)))
}
