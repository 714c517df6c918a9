/*
 * Gives the movie title screen a TitleNavigator. Every read of navigator creates a new
 * TitleNavigatorImpl that refers to this activity weakly.
 */
package com.selvoro.globosatplay.injector.title.movie

import com.selvoro.globosatplay.core.contracts.TitleNavigator
import com.selvoro.globosatplay.injector.title.TitleNavigatorImpl
import com.selvoro.globosatplay.title.view.MovieActivity

import java.lang.ref.WeakReference

class MovieActivityApp: MovieActivity() {
    override val navigator: TitleNavigator get() = TitleNavigatorImpl((WeakReference(this)))
}
