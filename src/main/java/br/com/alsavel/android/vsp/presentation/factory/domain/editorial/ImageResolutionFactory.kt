package br.com.alsavel.android.vsp.presentation.factory.domain.editorial

import android.content.Context

import br.com.alsavel.android.vsp.domain.android.AndroidRepository
import br.com.alsavel.android.vsp.domain.editorial.ImageResolution
import br.com.alsavel.android.vsp.presentation.factory.data.manager.android.AndroidManagerFactory

object ImageResolutionFactory {

    /**
     * Fails with ClassCastException at call time unless the Android manager implements
     * AndroidRepository.
     */
    fun make(context: Context) = ImageResolution(
        AndroidManagerFactory.create(context) as AndroidRepository
    )

}
