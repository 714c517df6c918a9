/*
 * Receives the outcome of deciding whether to show the app review.
 */
package br.com.alsavel.android.vsp.domain.appreview

interface AppReviewShouldShowCallback {
    fun show()
    fun dontShow()
}
