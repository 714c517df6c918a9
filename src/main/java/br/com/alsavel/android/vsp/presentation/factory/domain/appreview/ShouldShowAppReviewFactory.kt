/*
 * Supplies ShouldShowAppReview by passing the app version and review repository straight to its
 * constructor.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.appreview

import br.com.alsavel.android.vsp.domain.appreview.AppReviewRepository
import br.com.alsavel.android.vsp.domain.appreview.ShouldShowAppReview

class ShouldShowAppReviewFactory {
    companion object {
        /**
         * Nothing is checked or cached here, so each call returns a new instance.
         */
        fun create(appVersion: String, appReviewRepository: AppReviewRepository) =
            ShouldShowAppReview(appVersion, appReviewRepository)
    }
}
