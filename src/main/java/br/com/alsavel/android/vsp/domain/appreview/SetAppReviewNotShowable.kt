package br.com.alsavel.android.vsp.domain.appreview

/**
 * Saves current app version and removes counter.
 */
class SetAppReviewNotShowable(version: String, repository: AppReviewRepository) : PositiveClickOnAppReview(version, repository)
