/*
 * Hosts the device auto-activation flow inside a navigation host fragment. Callers open it through
 * initialize, which packs the user and the extra parameters into intent extras under the keys in
 * Constants. onCreate must set the layout before setupNavigation, since findNavController looks up
 * the host fragment inside that layout.
 */
package com.selvoro.globoid.connect.mobile.autoactivatedevices

import android.content.Intent
import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController

import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.core.model.GloboIDUser

import java.util.HashMap

class AutoActivateDevicesActivity : FragmentActivity() {
    companion object {
        fun initialize(
            fragmentActivity: FragmentActivity,
            additionalParameters: HashMap<String, String>,
            globoIDUser: GloboIDUser
        ) {
            Intent(fragmentActivity, AutoActivateDevicesActivity::class.java)
                .apply {
                    putExtra(
                        Constants.ACTIVATE_DEVICES_GLOBO_ID_USER_EXTRA_PARAMETER_KEY,
                        globoIDUser
                    )
                    // A HashMap<String, String> is Serializable, so this call resolves to the
                    // Serializable overload of putExtra.
                    putExtra(
                        Constants.ACTIVATE_DEVICES_ADDITIONAL_PARAMETERS_EXTRA_PARAMETER_KEY,
                        additionalParameters
                    )
                    // The start happens inside apply, after both extras are set; a null options
                    // bundle means no launch options.
                    ActivityCompat.startActivity(fragmentActivity, this, null)
                }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_activate_devices)
        setupNavigation()
    }

    // Re-applies the navigation graph so the start destination receives the intent extras
    private fun setupNavigation() {
        findNavController(
            R.id.activate_device_nav_host_fragment
        ).also { navController ->
            navController.graph.also { navGraph ->
                navController.setGraph(
                    navGraph,
                    intent?.extras
                )
            }
        }
    }
}
