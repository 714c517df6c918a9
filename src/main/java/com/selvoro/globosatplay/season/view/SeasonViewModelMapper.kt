/*
 * Builds a view model from a season's id, number and episode count, passing false last.
 */
package com.selvoro.globosatplay.season.view

import com.selvoro.globosatplay.playground.model.SeasonViewModel
import com.selvoro.globosatplay.season.Season

object SeasonViewModelMapper {
    fun map(season: Season): SeasonViewModel {
        return SeasonViewModel(season.id, season.number,season.totalEpisodes, false)
    }
}
