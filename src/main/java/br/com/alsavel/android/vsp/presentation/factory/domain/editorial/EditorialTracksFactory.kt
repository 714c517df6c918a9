package br.com.alsavel.android.vsp.presentation.factory.domain.editorial

import android.content.Context

import br.com.alsavel.android.vsp.domain.editorial.EditorialRepository
import br.com.alsavel.android.vsp.domain.editorial.EditorialTracks
import br.com.alsavel.android.vsp.presentation.factory.data.manager.tracks.TrackServiceManagerFactory

object EditorialTracksFactory {

    /**
     * The cast throws ClassCastException at runtime if the track manager no longer implements
     * EditorialRepository.
     */
    fun make(context: Context) = EditorialTracks(
        TrackServiceManagerFactory.create(context) as EditorialRepository,
        ImageResolutionFactory.make(context)
    )

}
