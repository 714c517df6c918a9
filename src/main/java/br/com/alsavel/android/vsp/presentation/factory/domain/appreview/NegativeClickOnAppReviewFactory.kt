/*
 * Supplies NegativeClickOnAppReview by passing the app version and review repository straight to
 * its constructor.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.appreview

import br.com.alsavel.android.vsp.domain.appreview.AppReviewRepository
import br.com.alsavel.android.vsp.domain.appreview.NegativeClickOnAppReview

class NegativeClickOnAppReviewFactory {
    companion object {
        /**
         * Nothing is checked or cached here, so each call returns a new instance.
         */
        fun create(appVersion: String, repository: AppReviewRepository) =
            NegativeClickOnAppReview(appVersion, repository)

    }
}
