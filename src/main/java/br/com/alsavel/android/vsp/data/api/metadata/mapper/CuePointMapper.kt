/*
 * Turns a CuePointModel into a domain CuePoint, replacing a missing type or title with an empty
 * string and a missing time with zero.
 */
package br.com.alsavel.android.vsp.data.api.metadata.mapper

import br.com.alsavel.android.vsp.data.api.metadata.model.CuePointModel
import br.com.alsavel.android.vsp.domain.episode.CuePoint

object CuePointMapper {
    fun from(cuePointModel: CuePointModel): CuePoint {
        return CuePoint(
            type = cuePointModel.type ?: "",
            time = cuePointModel.timeInMilli ?: 0,
            title = cuePointModel.title.orEmpty()
        )
    }
}
