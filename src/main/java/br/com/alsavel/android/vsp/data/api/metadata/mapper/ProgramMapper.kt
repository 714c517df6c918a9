/*
 * Converts a ProgramModel into the domain Program. Missing text becomes an empty string, a missing
 * id becomes zero and missing lists become empty.
 */
package br.com.alsavel.android.vsp.data.api.metadata.mapper

import br.com.alsavel.android.vsp.data.api.metadata.model.ProgramModel
import br.com.alsavel.android.vsp.domain.program.Program

internal object ProgramMapper {
    fun from(programModel: ProgramModel): Program {
        // isLinear defaults to false. contentRating is null when the model has none or when
        // ContentRatingMapper does not recognise the text.
        return Program(
            id = programModel.id?.toInt() ?: 0,
            seasons = programModel.seasons ?: emptyList(),
            slug = programModel.slug ?: "",
            description = programModel.description ?: "",
            title = programModel.title ?: "",
            isLinear = programModel.isLinear ?: false,
            backgroundImage = programModel.thumbURL ?: "",
            contentRating = programModel.contentRating?.let { ContentRatingMapper.from(it) },
            contentRatingDescriptors = programModel.contentRatingCriteria ?: emptyList(),
            channelId = programModel.channelId?.toInt() ?: 0
        )
    }
}
