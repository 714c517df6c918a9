/*
 * Records the current version and stores -1, the state in which ShouldShowAppReview keeps the
 * review hidden until the major or minor version changes.
 */
package br.com.alsavel.android.vsp.domain.appreview

import br.com.alsavel.android.vsp.domain.UseCase

/**
 * Saves current app version and removes counter.
 */
open class PositiveClickOnAppReview(private val version: String, private val repository: AppReviewRepository) : UseCase<Unit>() {
    override fun execute() {
        repository.saveAppVersion(version)
        repository.saveCount(-1)
    }
}
