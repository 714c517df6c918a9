/*
 * Translates each AvailableFor access level into the AvailableForViewModel constant of the same
 * name.
 */
package com.selvoro.globosatplay.video.view.mapper

import com.selvoro.globosatplay.playground.model.AvailableForViewModel
import com.selvoro.globosatplay.videoentity.AvailableFor

internal object AvailableForMapper {
    fun map(availableFor: AvailableFor) : AvailableForViewModel {
        // The when has no else branch, so a new AvailableFor constant fails to compile until it is
        // mapped here.
        return when(availableFor) {
            AvailableFor.ANONYMOUS -> AvailableForViewModel.ANONYMOUS
            AvailableFor.SUBSCRIBER -> AvailableForViewModel.SUBSCRIBER
            AvailableFor.LOGGED_IN -> AvailableForViewModel.LOGGED_IN
        }
    }
}
