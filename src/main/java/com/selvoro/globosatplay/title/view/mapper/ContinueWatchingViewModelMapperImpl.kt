/*
 * Copies the four fields of a ContinueWatching entity into a ContinueWatchingViewModel and passes
 * a null input through as null.
 */
package com.selvoro.globosatplay.title.view.mapper

import com.selvoro.globosatplay.title.view.ContinueWatchingViewModel
import com.selvoro.globosatplay.titleentity.ContinueWatching

class ContinueWatchingViewModelMapperImpl : ContinueWatchingViewModelMapper {
    override fun from(continueWatching: ContinueWatching?): ContinueWatchingViewModel? {
        // The safe call runs the block only for a non-null input, and the return inside it exits
        // the whole function.
        continueWatching?.run {
            return ContinueWatchingViewModel(
                id = id,
                headline = headline,
                watchedProgress = watchedProgress,
                formattedRemainingTime = formattedRemainingTime
            )
        }
        return null
    }
}
