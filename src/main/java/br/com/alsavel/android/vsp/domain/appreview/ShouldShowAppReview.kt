/*
 * Decides from the stored counter whether to show the app review, and advances or resets that
 * counter as a side effect of each call.
 */
package br.com.alsavel.android.vsp.domain.appreview

import br.com.alsavel.android.vsp.domain.UseCase

class ShouldShowAppReview(
        private val mCurrentAppVersion: String,
        private val repository: AppReviewRepository
) : UseCase<Boolean>() {
    override fun execute(): Boolean {
        var result: Boolean
        val count = repository.count()

        if (count == NEVER_SHOW_AGAIN_STATE) {
            /**
             * Show again, restarting the counter, once the major or minor version has changed
             */
            result = false
            // A saved version that differs in major or minor, or is empty or single-part, restarts
            // the counter at zero and shows the review.
            if (!GetAppVersion.isSameMajorAndMinorVersions(repository.savedAppVersion(), mCurrentAppVersion)) {
                repository.saveCount(0)
                result = true
            }
        } else if (count >= SHOULD_SHOW_STATE) {
            result = true
        } else {
            // Counts below five, and any below -1, go up by one: from 0, five calls return false
            // and the sixth, seeing 5, returns true.
            repository.saveCount(count + 1)
            result = false
        }

        return result
    }

    companion object {

        private const val NEVER_SHOW_AGAIN_STATE = -1
        private const val SHOULD_SHOW_STATE = 5
    }
}
