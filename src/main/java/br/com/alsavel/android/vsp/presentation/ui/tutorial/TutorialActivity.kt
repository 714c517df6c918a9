/*
 * Hosts the tutorial pages in a ViewPager and passes button clicks to TutorialPresenter off the
 * main thread. It also acts as the GPS permission repository: askPermission and askGpsActivation
 * store a callback and start the request through LocationUtils. The matching system result
 * (onRequestPermissionsResult or onActivityResult) is then relayed to that stored callback. The
 * presenter calls back next() and dismissView() from its Timer thread.
 */
package br.com.alsavel.android.vsp.presentation.ui.tutorial

import android.content.Intent
import android.os.Bundle
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivationCallback
import br.com.alsavel.android.vsp.domain.gps.ask.GPSPermissionCallback
import br.com.alsavel.android.vsp.domain.gps.ask.GPSPermissionRepository
import br.com.alsavel.android.vsp.presentation.android.utils.LocationUtils
import br.com.alsavel.android.vsp.presentation.factory.presentation.tutorial.TutorialPresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.DefaultOrientationActivity
import br.com.alsavel.android.vsp.presentation.ui.tutorial.location.TutorialLocationFragment
import br.com.alsavel.android.vsp.presentation.ui.tutorial.location.TutorialLocationListener
import br.com.alsavel.android.vsp.presentation.ui.tutorial.notification.TutorialNotificationListener
import kotlinx.android.synthetic.main.activity_tutorial.*

class TutorialActivity : DefaultOrientationActivity(),
    TutorialView,
    TutorialNotificationListener,
    TutorialLocationListener,
    GPSPermissionRepository {

    private lateinit var presenter: TutorialPresenter
    private lateinit var adapter: ViewPagerAdapter

    // Null until askPermission or askGpsActivation runs, so results that arrive earlier are
    // dropped. Each later request replaces the previous callback.
    private var gpsPermissionCallback: GPSPermissionCallback? = null
    private var askGPSActivationCallback: AskGPSActivationCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)
        val children = listOf(
            TutorialLocationFragment.newInstance()
        )
        presenter = TutorialPresenterFactory.create(this, this)
        adapter = ViewPagerAdapter(supportFragmentManager, children)
        viewpager.adapter = adapter
        // The fake drag is never ended, so ViewPager consumes and ignores real swipes. Pages
        // change only through next().
        viewpager.beginFakeDrag()
    }

    override fun onClickAllowLocation() {
    }

    override fun onClickNotNowLocation() {
        // The presenter call runs in the background. Its delayed view callbacks come from a Timer
        // thread, not the UI thread.
        runOnBackground {
            presenter.onClickNotNowLocation()
        }
    }

    override fun onClickEnableNotification() {
        runOnBackground {
            presenter.onClickEnableNotification()
        }
    }

    override fun onClickNotNowNotification() {
        runOnBackground {
            presenter.onClickNotNowNotification()
        }
    }

    override fun next() {
        // This arrives on the presenter's Timer thread, so the animated move to the following page
        // is posted to the UI thread.
        runOnUI(this) { viewpager.setCurrentItem(viewpager.currentItem + 1, true) }
    }

    override fun askPermission(gpsPermissionCallback: GPSPermissionCallback) {
        this.gpsPermissionCallback = gpsPermissionCallback
        LocationUtils().requestLocationPermission(this)
    }

    override fun askGpsActivation(askGPSActivationCallback: AskGPSActivationCallback) {
        this.askGPSActivationCallback = askGPSActivationCallback

        LocationUtils().displayLocationSettingsRequest(this)
    }

    override fun dismissView() {
        this.finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is forwarded with its request code, and the callback decides
        // whether it belongs to its own request.
        gpsPermissionCallback?.onPermissionRequestResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every activity result is forwarded with its request and result codes, not only the
        // location-settings one.
        askGPSActivationCallback?.onGpsActivationResult(requestCode, resultCode)
    }
}
