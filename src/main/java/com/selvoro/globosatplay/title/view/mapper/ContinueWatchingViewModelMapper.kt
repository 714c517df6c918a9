/*
 * Declares a mapper contract from an optional ContinueWatching entity to its view model, plus a
 * factory returning the default implementation.
 */
package com.selvoro.globosatplay.title.view.mapper

import com.selvoro.globosatplay.title.view.ContinueWatchingViewModel
import com.selvoro.globosatplay.titleentity.ContinueWatching

interface ContinueWatchingViewModelMapper {
    fun from(continueWatching: ContinueWatching?): ContinueWatchingViewModel?

    companion object Factory {
        fun make(): ContinueWatchingViewModelMapper {
            return ContinueWatchingViewModelMapperImpl()
        }
    }
}
