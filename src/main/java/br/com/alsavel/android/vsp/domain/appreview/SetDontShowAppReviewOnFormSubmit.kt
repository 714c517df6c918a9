package br.com.alsavel.android.vsp.domain.appreview

/**
 * Stops the app review from being shown once feedback has been submitted.
 */
class SetDontShowAppReviewOnFormSubmit(version: String, repository: AppReviewRepository) :
        PositiveClickOnAppReview(version, repository)
