/*
 * Builds an EditorialTracks use case from a track service manager and an ImageResolution, each
 * obtained from its own factory with the same Context.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.editorial

import android.content.Context

import br.com.alsavel.android.vsp.domain.editorial.EditorialTracks
import br.com.alsavel.android.vsp.presentation.factory.data.manager.tracks.TrackServiceManagerFactory

object EditorialTracksFactory {

    fun make(context: Context) = EditorialTracks(
        TrackServiceManagerFactory.create(context),
        ImageResolutionFactory.make(context)
    )

}
