/*
 * Shows the stored app version: after the layout is inflated, it reads the version string from the
 * app's shared preferences, passes it through VersionPresenter and writes the result into the
 * version TextView.
 */
package com.selvoro.globosatplay.account.about.version

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selvoro.globosatplay.account.R

class VersionFragment : Fragment() {

    companion object {
        /**
         * Zero is the private file mode passed to getSharedPreferences.
         */
        private const val SHARED_PREFERENCE_PRIVATE_MODE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_version, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sharedPreferences = activity
                ?.getSharedPreferences(getString(R.string.shared_preference_key), SHARED_PREFERENCE_PRIVATE_MODE)
        val presenter = VersionPresenter()
        // If the activity is missing or no version was stored, the empty fallback still reaches
        // the presenter, so the label shows just "v".
        requireView().findViewById<TextView>(R.id.version).text = presenter.buildVersion(
                sharedPreferences?.getString(
                        getString(R.string.shared_preference_app_version),
                ""
                ) ?: ""
        )
    }

}
