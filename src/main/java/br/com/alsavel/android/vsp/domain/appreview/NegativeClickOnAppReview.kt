/*
 * Sets the stored count to zero, so ShouldShowAppReview starts its five-call wait over again.
 */
package br.com.alsavel.android.vsp.domain.appreview

import br.com.alsavel.android.vsp.domain.UseCase

/**
 * Resets the app review counter.
 */
open class NegativeClickOnAppReview(private val version: String, private val repository: AppReviewRepository) : UseCase<Unit>() {
    override fun execute() {
        repository.saveCount(0)
    }
}
