/*
 * Prompt steps: before any answer, after Yes, after No.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.appreview

enum class AppReviewClickStage {
    INITIAL, POSITIVE, NEGATIVE
}
