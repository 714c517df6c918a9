/*
 * Receives a season fetch's outcome as loading, list or error states.
 */
package com.selvoro.globosatplay.season

interface SeasonPresenter {

    fun presentListState(seasons: List<Season>)

    fun presentErrorState()

    fun presentLoadingState()
}
