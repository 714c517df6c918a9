/*
 * Builds a new AppReviewManager over the given context on every call to create.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.appreview

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.appreview.AppReviewManager

object AppReviewManagerFactory {

    fun create(context: Context) = AppReviewManager(context)
}
