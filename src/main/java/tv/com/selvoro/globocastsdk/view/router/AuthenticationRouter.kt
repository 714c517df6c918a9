/*
 * Shows a remote-login confirmation dialog when the device authenticator asks for authentication.
 * If the user accepts, it gets a glbId from the app's auth provider and passes it back to the
 * authenticator. The router becomes the authenticator's listener on construction. configure must
 * supply an auth provider first, or no dialog is shown. The dialog is built on the activity held
 * through the inherited activity reference, and only one is tracked at a time through
 * currentAuthenticationAlert.
 */
package tv.com.selvoro.globocastsdk.view.router

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import tv.com.selvoro.globocastsdk.api.auth.GlobocastAuthProvider
import tv.com.selvoro.globocastsdk.core.DeviceAuthenticator
import tv.com.selvoro.globocastsdk.core.models.DeviceAuthenticationInfo

internal class AuthenticationRouter(private val authenticator: DeviceAuthenticator): BaseViewRouter(), DeviceAuthenticator.Listener {
    /**
     * Held weakly; once the provider is gone, authentication requests are ignored and no dialog
     * appears.
     */
    private var authProvider: WeakReference<GlobocastAuthProvider>? = null
    private var currentAuthenticationAlert: WeakReference<AlertDialog>? = null

    // Constructor
    init {
        authenticator.setListener(this)
    }

    // Configuration
    fun configure(authProvider: GlobocastAuthProvider) {
        // Only the old reference is cleared; the previous provider object itself is untouched.
        this.authProvider?.clear()
        this.authProvider = WeakReference(authProvider)
    }

    // Rendering
    private fun displayAuthenticationDialog(device: DeviceAuthenticationInfo) {
        // Requests are dropped rather than queued: a second request while a tracked dialog is
        // still reachable shows nothing.
        if (currentAuthenticationAlert?.get() == null && authProvider?.get() != null) {
            activity?.get()?.let { logUnwrappedContext ->
                val builder = makeAuthenticationDialog(device, logUnwrappedContext)
                // Both buttons clear this reference, which lets the next request open a new
                // dialog.
                this.currentAuthenticationAlert = WeakReference(builder.create())
                this.currentAuthenticationAlert?.get()?.show()
            }
        }
    }

    private fun makeAuthenticationDialog(
        device: DeviceAuthenticationInfo,
        activity: FragmentActivity
    ): AlertDialog.Builder {
        // Not cancelable, so the dialog can only close through a button, and each button clears
        // the tracked dialog.
        return AlertDialog.Builder(activity)
            .setCancelable(false)
            .setTitle("Login Remoto")
            .setMessage("Deseja ativar o produto ${device.productName} no dispositivo ${device.deviceName}?")
            .setPositiveButton("Ativar", object: DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    currentAuthenticationAlert?.clear()

                    performDeviceAuthentication(device.authServiceId)
                }
            })
            .setNegativeButton("Não", object: DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    currentAuthenticationAlert?.clear()
                }
            })
    }

    // Business logic
    private fun performDeviceAuthentication(serviceId: String) {
        // The provider answers through a responder, possibly later; authenticateDevice runs only
        // when it responds.
        requestGlbIdToAuthenticateDevice(serviceId) { glbId ->
            this.authenticator.authenticateDevice(glbId)
        }
    }

    private fun requestGlbIdToAuthenticateDevice(
        serviceId: String,
        handler: (glbId: String) -> Unit
    ) {
        // If the provider has been collected, nothing is requested and the authenticator is never
        // called.
        authProvider?.get()?.onRequestGlbId(
            serviceId,
            object : GlobocastAuthProvider.Responder {
                override fun respond(glbId: String) {
                    handler(glbId)
                }
            }
        )
    }

    // DeviceAuthenticator.Listener
    override fun onDeviceRequestAuthentication(
        device: DeviceAuthenticationInfo,
        authenticator: DeviceAuthenticator
    ) {
        displayAuthenticationDialog(device)
    }
}
