/*
 * Wraps a season list and an optional selected id into a SeasonHeaderViewModel, unchanged.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program.season

class SeasonHeaderViewModelMapper {
    companion object {
        fun from(seasons: List<SeasonItemViewModel>, selectedSeasonId: Int?) =
            SeasonHeaderViewModel(
                seasons,
                selectedSeasonId
            )
    }
}
