/*
 * Wraps the Android manager that AndroidManagerFactory returns for the given Context in an
 * ImageResolution, which EditorialTracksFactory uses as its second dependency.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.editorial

import android.content.Context

import br.com.alsavel.android.vsp.domain.editorial.ImageResolution
import br.com.alsavel.android.vsp.presentation.factory.data.manager.android.AndroidManagerFactory

object ImageResolutionFactory {

    fun make(context: Context) = ImageResolution(
        AndroidManagerFactory.create(context)
    )

}
