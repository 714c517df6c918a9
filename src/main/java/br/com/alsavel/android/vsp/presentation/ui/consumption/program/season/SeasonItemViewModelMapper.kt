/*
 * Builds a season entry whose id is the number itself and whose title is "Temporada " followed by
 * it, so 3 gives the title "Temporada 3".
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program.season

class SeasonItemViewModelMapper {
    companion object {
        fun from(season: Int) =
            SeasonItemViewModel(
                season,
                "Temporada $season"
            )
    }
}
