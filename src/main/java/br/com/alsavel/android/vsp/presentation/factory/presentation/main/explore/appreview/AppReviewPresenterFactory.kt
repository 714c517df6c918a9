/*
 * Assembles the app review presenter. It reads the installed app's version name and creates one
 * app review repository, then hands both to four review use cases. An error-report click event
 * sender is added as well. Every review use case gets the same version name and repository.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.explore.appreview

import android.content.Context

import br.com.alsavel.android.vsp.presentation.factory.data.manager.appreview.AppReviewManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event.SendClickErrorReportEventFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.appreview.NegativeClickOnAppReviewFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.appreview.PositiveClickOnAppReviewFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.appreview.SetAppReviewNotShowableFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.appreview.ShouldShowAppReviewFactory
import br.com.alsavel.android.vsp.presentation.ui.main.explore.appreview.AppReviewPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.explore.appreview.AppReviewView

class AppReviewPresenterFactory {
	companion object {
		fun create(view: AppReviewView, context: Context): AppReviewPresenter {
			// Looks up this app's own package with flags 0, which asks for no extra package
			// details.
			val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
			// A null versionName falls back to an empty string, so the use cases always receive a
			// non-null String.
			val versionName = packageInfo?.versionName ?: ""
			// Created once here and shared by the four use cases below, rather than built
			// separately for each.
			val appReviewRepository = AppReviewManagerFactory.create(context)
			return AppReviewPresenter(
				view,
				context,
				ShouldShowAppReviewFactory.create(versionName, appReviewRepository),
				PositiveClickOnAppReviewFactory.create(versionName, appReviewRepository),
				NegativeClickOnAppReviewFactory.create(versionName, appReviewRepository),
				SetAppReviewNotShowableFactory.create(versionName, appReviewRepository),
				SendClickErrorReportEventFactory.create()
			)
		}
	}
}
