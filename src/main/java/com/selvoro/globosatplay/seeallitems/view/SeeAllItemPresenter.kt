/*
 * Defines the states a see-all screen can show: the list, an error, a full loading state and a
 * pagination loading state.
 */
package com.selvoro.globosatplay.seeallitems.view

import com.selvoro.globosatplay.seeallentity.SeeAllResult

internal interface SeeAllItemPresenter {

    fun presentListState(seeAllResult: SeeAllResult)
    fun presentErrorState()
    fun presentLoadingState()
    fun presentPaginationLoadingState()
}
