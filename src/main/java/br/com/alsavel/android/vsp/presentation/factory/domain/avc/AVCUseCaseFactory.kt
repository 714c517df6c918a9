/*
 * Builds an AVCUseCase around a new AVCApiClient made from the given context on each call to the
 * companion's create.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.avc

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.avc.AVCApiClient
import br.com.alsavel.android.vsp.domain.avc.AVCUseCase

class AVCUseCaseFactory {

    companion object {

        fun create(context: Context): AVCUseCase {
            return AVCUseCase(AVCApiClient(context))
        }
    }
}
