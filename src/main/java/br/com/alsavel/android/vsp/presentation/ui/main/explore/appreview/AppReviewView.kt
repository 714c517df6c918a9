/*
 * Display operations AppReviewPresenter calls: show or hide, click animations, follow-up branches,
 * never show again.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.appreview

interface AppReviewView {

    fun showAppReview()

    fun hideAppReview()

    fun animateReviewYesClick()

    fun animateReviewNoClick()

    fun positiveReviewExperience()

    fun negativeReviewExperience()

    fun dontShowAppReviewAgain()

}
