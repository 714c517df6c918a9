/*
 * Supplies SetDontShowAppReviewOnFormSubmit by passing the app version and review repository
 * unchanged to its constructor.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.appreview

import br.com.alsavel.android.vsp.domain.appreview.AppReviewRepository
import br.com.alsavel.android.vsp.domain.appreview.SetDontShowAppReviewOnFormSubmit

class SetDontShowAppReviewOnFormSubmitFactory {
    companion object {
        /**
         * Nothing is validated or cached here, so each call builds a new instance.
         */
        fun create(appVersion: String, appReviewRepository: AppReviewRepository) =
            SetDontShowAppReviewOnFormSubmit(appVersion, appReviewRepository)
    }
}
