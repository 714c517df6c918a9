/*
 * Runs the screen that shows the signed-in user's header and the list of devices found on the
 * local network. It hands lifecycle events to a presenter and offers view methods that the
 * presenter calls to switch between the loading, device list and troubleshooting layouts. A
 * 10-second timer starts with the loading state and, if nothing cancels it, asks the presenter for
 * the troubleshooting state. The manual activation button and any tapped list item read the same
 * additional parameters from the fragment arguments, and a successful activation finishes the host
 * activity.
 */
package com.selvoro.globoid.connect.mobile.autoactivatedevices.devices

import android.content.Intent
import android.net.Uri
import android.net.nsd.NsdManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.HitEventType
import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.globoid.connect.core.view.components.UserAvatarImageView
import com.selvoro.globoid.connect.externaluseragentauth.ExternalUserAgentAuthImpl
import com.selvoro.globoid.connect.externaluseragentauth.ExternalUserAgentSessionResult
import com.selvoro.globoid.connect.mobile.autoactivatedevices.devices.list.DeviceListAdapter
import com.selvoro.globoid.connect.mobile.autoactivatedevices.devices.list.DeviceListItem
import com.selvoro.globoid.connect.mobile.components.BottomAction

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

internal class DevicesFragment : Fragment(),
    DevicesContracts.View,
    DevicesContracts.Listener {

    /**
     * Stays null when no NsdManager service is available, so every presenter?. call in this class
     * then does nothing.
     */
    override var presenter: DevicesContracts.Presenter? = null
    /**
     * Created in onCreateView, started by showLoading, and cancelled by hideLoading and onStop.
     */
    private var loadingCountDownTimer: CountDownTimer? = null
    /**
     * Starts with an empty list; updateDevicesList replaces its items later, so one instance lasts
     * for the whole fragment.
     */
    private val devicesListAdapter: DeviceListAdapter = DeviceListAdapter(emptyList(), this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is built before super.onCreate, so it exists before any later lifecycle
        // callback uses it.
        ContextCompat.getSystemService(requireContext(), NsdManager::class.java)?.let {
            this.presenter = DevicesContainer(this, requireContext(), it).presenter
        }
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // viewLifecycleOwner can be used here because onCreateView has already run by onStart; the
        // launched job is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.start()
        }
        presenter?.publishScreenViewEvent()
    }

    override fun onStop() {
        super.onStop()
        // Stopping discovery and cancelling the timer together means a hidden screen neither
        // receives device updates nor switches itself to troubleshooting.
        presenter?.stop()
        loadingCountDownTimer?.cancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_devices, container, false)
        setupToolbar(view, R.drawable.ic_arrow_back)
        // With no arguments the header, the adapter parameters and the manual activation button
        // are all left unset.
        arguments?.let { bundle ->
            setupHeader(view, bundle)
            setupDevicesListAdapter(bundle)
            setupManualActivationButton(view, bundle)
        }
        // The timer is only created here; it starts when the presenter first calls showLoading.
        setupLoadingCountDownTimer()
        setupHelpCenterLink(view)
        return view
    }

    private fun setupToolbar(
        view: View,
        @DrawableRes toolbarIcon: Int
    ) {
        view.findViewById<ImageView>(R.id.toolbar_icon).setImageDrawable(
            ContextCompat.getDrawable(view.context, toolbarIcon)
        )
        // The back arrow uses the activity's back handling instead of removing this fragment
        // directly.
        view.findViewById<ImageView>(R.id.toolbar_icon).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setupHeader(view: View, bundle: Bundle) {
        // The avatar view gets the view lifecycle scope before populateUserData sets its image
        // URL.
        view.findViewById<UserAvatarImageView>(R.id.profile_image).scope = viewLifecycleOwner.lifecycleScope
        (bundle.getParcelable("activateDevicesGloboIdUserExtra") as GloboIDUser?)?.let { globoIDUser ->
            populateUserData(
                view,
                globoIDUser
            )
        }
    }

    private fun setupLoadingCountDownTimer() {
        // Ten seconds in total with a 1 ms tick interval; onTick does nothing, so only onFinish
        // has any effect.
        loadingCountDownTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(10L), 1) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // Fires only if hideLoading or onStop has not cancelled the timer within 10
                // seconds of showLoading.
                presenter?.showTroubleshooting()
            }
        }
    }

    private fun setupHelpCenterLink(view: View) {
        view.findViewById<AppCompatTextView>(R.id.help_center_link).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // Opens the help center address from string resources in whatever app handles
            // ACTION_VIEW for it.
            intent.data = Uri.parse(getString(R.string.auto_activate_devices_help_center_link))
            startActivity(intent)
        }
    }

    private fun setupDevicesListAdapter(bundle: Bundle) {
        // The adapter keeps these parameters so that activations started from list items use the
        // same extras as the manual button.
        devicesListAdapter.additionalParameters = extractAdditionalParameters(bundle)
    }

    private fun setupManualActivationButton(view: View, bundle: Bundle) {
        val externalUserAgentSessionResult = object : ExternalUserAgentSessionResult {
            override fun onCancel() {
                // Ignore
            }

            // Only success has any effect and closes the whole activity; cancel and failure leave
            // the screen as it is.
            override fun onSuccess() {
                requireActivity().finish()
            }

            override fun onFailure(error: Throwable) {
                // Ignore
            }
        }
        // The parameters are read from the bundle again on each tap, and the hit event is
        // published before activation starts.
        view.findViewById<BottomAction>(R.id.manual_activation_action).setPrimaryActionOnClickListener {
            EventBus.publisher.publish(HitEventType.AUTO_ACTIVATE_DEVICE_MANUAL_ACTIVATION)
            ExternalUserAgentAuthImpl(requireContext())
                .activateDevice(
                    extractAdditionalParameters(bundle),
                    externalUserAgentSessionResult
                )
        }
    }

    /**
     * If the extra is missing, an empty map is returned, so callers never receive null.
     */
    private fun extractAdditionalParameters(bundle: Bundle): Map<String, String> =
        bundle.getSerializable("activateDevicesAdditionalParametersExtra") as Map<String, String>? ?: emptyMap()

    private fun populateUserData(
        view: View,
        user: GloboIDUser
    ) {
        // The user's full name fills both the name label and the avatar's text.
        user.also { user ->
            view.findViewById<AppCompatTextView>(R.id.user_name).text = user.fullName
            view.findViewById<UserAvatarImageView>(R.id.profile_image).imageUrl = user.photoURL.toString()
            view.findViewById<UserAvatarImageView>(R.id.profile_image).text = user.fullName
        }
    }

    override fun showLoading() {
        when (isAdded) {
            // isAdded stops requireActivity from throwing after the fragment is detached;
            // runOnUiThread lets the presenter call these methods from any thread.
            true -> requireActivity().runOnUiThread {
                view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.VISIBLE
                // Each entry into the loading state starts the troubleshooting countdown.
                loadingCountDownTimer?.start()
            }
            false -> Unit
        }
    }

    override fun hideLoading() {
        when (isAdded) {
            true -> requireActivity().runOnUiThread {
                view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
                view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
                // Cancelling here means that a device list arriving within 10 seconds prevents the
                // troubleshooting screen.
                loadingCountDownTimer?.cancel()
            }
            false -> Unit
        }
    }

    override fun showTroubleshootingContainer() {
        when (isAdded) {
            true -> requireActivity().runOnUiThread {
                view?.let {
                    // The troubleshooting and list containers are toggled as a pair, so only one
                    // of them is visible at a time.
                    it.findViewById<LinearLayout>(R.id.devices_troubeshooting_container).visibility = View.VISIBLE
                    it.findViewById<LinearLayout>(R.id.devices_list_container).visibility = View.GONE
                    it.findViewById<BottomAction>(R.id.manual_activation_action).primaryActionText =
                        getString(R.string.auto_activate_devices_troubleshooting_bottom_action_message)
                }
            }
            false -> Unit
        }
    }

    override fun showDevicesContainer() {
        when (isAdded) {
            true -> requireActivity().runOnUiThread {
                view?.let {
                    it.findViewById<LinearLayout>(R.id.devices_list_container).visibility = View.VISIBLE
                    it.findViewById<LinearLayout>(R.id.devices_troubeshooting_container).visibility = View.GONE
                    // The adapter and layout manager are attached again each time this runs, not
                    // once when the view is created.
                    it.findViewById<RecyclerView>(R.id.devices_list).apply {
                        adapter = devicesListAdapter
                        layoutManager = LinearLayoutManager(
                            context
                        )
                    }
                    it.findViewById<BottomAction>(R.id.manual_activation_action).primaryActionText =
                        getString(R.string.auto_activate_devices_with_devices_bottom_action_message)
                }
            }
            false -> Unit
        }
    }

    override fun updateDevicesList(devices: List<DeviceListItem>) {
        when (isAdded) {
            true -> requireActivity().runOnUiThread {
                // The whole list is replaced and fully redrawn each time, with no diffing.
                this.devicesListAdapter.items = devices
                this.devicesListAdapter.notifyDataSetChanged()
            }
            false -> Unit
        }
    }

    override fun onActivateDeviceSuccess() {
        when (isAdded) {
            // Closes the host activity, as a successful manual activation also does.
            true -> requireActivity().finish()
            false -> Unit
        }
    }
}
