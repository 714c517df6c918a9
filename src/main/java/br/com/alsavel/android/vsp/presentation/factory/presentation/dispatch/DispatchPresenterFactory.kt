/*
 * Assembles a DispatchPresenter for a DispatchActivity, using the activity both as the presenter's
 * view and as the Android context that each collaborator factory receives. Platform and product
 * codes come from integer resources, and the two version values are fixed literals. The deeplink
 * comes from the launching intent, so the result depends on how the activity was started.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.dispatch

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.avc.AVCUseCaseFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.deeplink.PerformDeeplinkFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.dispatch.PrefetchDataFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.CheckGPSPermissionFactory
import br.com.alsavel.android.vsp.presentation.ui.dispatch.DispatchActivity
import br.com.alsavel.android.vsp.presentation.ui.dispatch.DispatchPresenter
import br.com.alsavel.android.vsp.presentation.ui.dispatch.DispatchView
import br.com.alsavel.android.vsp.presentation.ui.tutorial.TutorialUtils

class DispatchPresenterFactory {
    companion object {

        fun create(dispatch: DispatchActivity): DispatchPresenter {
            val prefetchData = PrefetchDataFactory.create(dispatch)
            val navigator = Navigator(dispatch)
            // The activity implements DispatchView, so the view and the context handed to the
            // factories are the same object.
            val view: DispatchView = dispatch
            val tutorialUtils = TutorialUtils.sharedInstance(dispatch)
            val checkGPSPermission = CheckGPSPermissionFactory.create(dispatch)
            val avcUseCase = AVCUseCaseFactory.create(dispatch)
            val plataforma: Int = dispatch.resources.getInteger(R.integer.avc_plataforma)
            val produto: Int = dispatch.resources.getInteger(R.integer.avc_produto)
            // Fixed literals, unlike plataforma and produto above, so changing them means editing
            // this code rather than resources.
            val versao = 145
            val versaoApp = "5.3.0"
            val performDeeplink = PerformDeeplinkFactory.create(dispatch)
            // A data URI (notifications, links) or the "deeplink" extra that Navigator.navigateDispatch
            // sets; null when the launching intent carries neither.
            val deeplink = dispatch.intent.dataString ?: dispatch.intent.getStringExtra("deeplink")
            // Arguments are positional, and plataforma, produto and versao are all Int, so
            // reordering them would still compile.
            return DispatchPresenter(
                view,
                prefetchData,
                navigator,
                tutorialUtils,
                checkGPSPermission,
                avcUseCase,
                plataforma,
                produto,
                versao,
                versaoApp,
                performDeeplink,
                deeplink
            )
        }
    }
}
