/*
 * Gives the search screen its navigator. Each read of navigator builds a new SearchNavigatorImpl
 * that holds this fragment only weakly.
 */
package com.selvoro.globosatplay.injector.search

import com.selvoro.globosatplay.search.navigator.SearchNavigator
import com.selvoro.globosatplay.search.view.SearchFragment

import java.lang.ref.WeakReference

class SearchFragmentApp: SearchFragment() {
    override val navigator: SearchNavigator get() = SearchNavigatorImpl((WeakReference(this)))
}
