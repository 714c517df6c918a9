/*
 * Shows the help report screen and hands its work to a controller. When the view is created it
 * builds a ReportController from ReportInjection, passing itself as the ReportView, binds the
 * button to sendReport, and runs the controller's onViewCreated on a background thread. The
 * controller reports back through update, showLoading and hideLoading, and each one posts its view
 * change to the UI thread.
 */
package com.selvoro.globosatplay.account.help.report.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selvoro.globosatplay.account.R
import com.selvoro.globosatplay.account.help.report.ReportController
import com.selvoro.globosatplay.account.help.report.ReportInjection
import com.selvoro.globosatplay.core.extensions.runOnBackground
import com.selvoro.globosatplay.core.extensions.runOnUI

class ReportFragment : Fragment(), ReportView {
    private lateinit var controller: ReportController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller must be set before the click listener and the background block can run,
        // because both read this lateinit field.
        controller = ReportInjection(this).make()


        requireView().findViewById<Button>(R.id.button).setOnClickListener {
            controller.sendReport()
        }


        // Because this call runs off the main thread, any ReportView callback it makes arrives off
        // the main thread too. That is why every override below goes through runOnUI.
        runOnBackground {
            controller.onViewCreated()
        }
    }

    override fun update(reportInfo: String) {
        runOnUI {
            // The view is looked up on each call instead of being cached, so the reportInfo text
            // always goes to the current view.
            requireView().findViewById<TextView>(R.id.logger).apply {
                text = reportInfo
            }
        }
    }

    override fun hideLoading() {
        runOnUI {
            requireView().findViewById<ProgressBar>(R.id.loading).apply {
                visibility = View.GONE
            }
        }
    }

    override fun showLoading() {
        runOnUI {
            requireView().findViewById<ProgressBar>(R.id.loading).apply {
                visibility = View.VISIBLE
            }
        }
    }
}
