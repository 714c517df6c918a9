/*
 * Builds the search screen's SearchController for a SearchFragment and wires in a repository,
 * mappers, a presenter, a submitter and a screen sender. make() asks ViewModelProviders for a
 * controller scoped to the fragment and passes in a factory. The factory's create runs only when
 * that fragment's store holds no controller yet, so the object graph is built once per scope and
 * then reused.
 */
package com.selvoro.globosatplay.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.core.extensions.isTablet
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.search.service.SearchClientService
import com.selvoro.globosatplay.search.searcher.SearcherSubmitter
import com.selvoro.globosatplay.search.searcher.repository.SearchRepositoryAccess
import com.selvoro.globosatplay.search.searcher.repository.mapper.MobileTitleMapper
import com.selvoro.globosatplay.search.searcher.repository.mapper.PageMapper
import com.selvoro.globosatplay.search.searcher.repository.mapper.TabletTitleMapper
import com.selvoro.globosatplay.search.searcher.repository.mapper.VideoMapper
import com.selvoro.globosatplay.search.view.SearchFragment
import com.selvoro.globosatplay.search.view.SearchPresenterImpl
import java.lang.ref.WeakReference

class SearchInjection(fragment: SearchFragment) {

    /**
     * The fragment is held weakly so this object does not keep it alive; every use reads the
     * reference again and may get null.
     */
    private val fragmentRef = WeakReference(fragment)

    fun make() =
        fragmentRef.get().let { fragment ->
            ScreenSender.Builder().setActivity(fragment?.activity).build().let {
                // The index operator returns the SearchController already in the fragment's store,
                // or calls the factory below to create one.
                ViewModelProviders.of(fragment!!, getSearchControllerFactory(it))[SearchController::class.java]
            }
        }

    private fun getSearchControllerFactory(screenSender: ScreenSender) = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            Jarvis.instance.let { jarvis ->
                SearchRepositoryAccess(
                    SearchClientService(jarvis),
                    PageMapper(
                        when {
                            // The title mapper follows the device form factor at creation time; a
                            // null fragment reference falls through to MobileTitleMapper.
                            fragmentRef.get()?.isTablet() == true -> TabletTitleMapper
                            else -> MobileTitleMapper
                        },
                        VideoMapper.Factory.make()
                    )
                ).let { searchRepository ->
                    SearchController(
                        SearchPresenterImpl(
                            fragmentRef.get()?.getString(R.string.fragment_search_search_view_no_results_found)!!,
                            fragmentRef.get()
                        ),
                        SearcherSubmitter.Builder().setRepositoryAccess(searchRepository).build(),
                        screenSender
                    ).run {
                        // The cast is unchecked because create is generic; it holds only when
                        // modelClass is SearchController, which is what make asks for.
                        @Suppress("UNCHECKED_CAST")
                        this as T
                    }
                }
            }
    }
}
