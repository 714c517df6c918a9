/*
 * onViewCreated reads the FROM_APP_REVIEW argument, builds the presenter with it and the tablet
 * flag, fills the subject spinner, wires Send, and starts the presenter off the main thread. The
 * presenter then reads the form through getEmail, getSubject and getMessage. It answers through
 * the view methods, most of which switch to the UI thread. A finished report either closes the
 * host activity or pops this fragment, depending on which method the presenter calls.
 */
package br.com.alsavel.android.vsp.presentation.ui.errorreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.factory.presentation.errorreport.ErrorReportPresenterFactory
import br.com.alsavel.android.vsp.presentation.isTablet
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI

/**
 * The error report form: e-mail, subject and message, sent through the presenter. Opened from
 * app review (the "FROM_APP_REVIEW" argument is 1) it also stops the review prompt.
 */
class ErrorReportFragment : Fragment(), ErrorReportView {

    companion object {
        /**
         * Sets no arguments, so a fragment made here is never treated as opened from app review.
         */
        fun newInstance() = ErrorReportFragment()
    }

    lateinit var presenter: ErrorReportPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_error_report, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the safe call gives null, and getInt gives 0 for a missing key. Only
        // an explicit 1 yields true.
        val isFromAppReview = arguments?.getInt("FROM_APP_REVIEW") == 1
        presenter = ErrorReportPresenterFactory.create(requireContext(), this, isFromAppReview, isTablet())
        view.findViewById<Spinner>(R.id.reportSubject).apply {
            // The subjects come from the error_report_subjects array; getSubject returns the index
            // of the chosen entry in that order.
            adapter = ArrayAdapter.createFromResource(context, R.array.error_report_subjects, android.R.layout.simple_spinner_item)
            onItemSelectedListener = SpinnerItemSelectedListener(context)
        }
        view.findViewById<View>(R.id.reportSend).setOnClickListener(SendReportClickListener(this))
        // Run after the spinner and Send button are wired, so the presenter meets a complete form.
        runOnBackground { presenter.onViewCreated() }
    }

    override fun showToast(message: String) = runOnUI { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }

    override fun showLoading() = runOnUI { requireView().findViewById<ProgressBar>(R.id.reportLoading).visibility = View.VISIBLE }

    override fun hideLoading() = runOnUI { requireView().findViewById<ProgressBar>(R.id.reportLoading).visibility = View.GONE }

    override fun showReportSuccessAlert() = runOnUI(ReportSuccessAlertAction(this))

    override fun showReportFailureAlert() = runOnUI {
        AlertDialog.Builder(requireActivity(), R.style.AppTheme_AlertDialogStyle)
                .setTitle(R.string.request_failure_title)
                .setMessage(R.string.request_failure_message)
                .setPositiveButton(R.string.error_report_alert_confirm_button, null)
                .show()
    }

    /**
     * Unlike the setters, these getters read the views directly on the caller's thread, and
     * requireView throws if the view is gone.
     */
    override fun getEmail(): String = requireView().findViewById<EditText>(R.id.reportEmail).text.toString()

    /**
     * This is a position, not a label. For example, the first subject in the array gives 0.
     */
    override fun getSubject(): Int = requireView().findViewById<Spinner>(R.id.reportSubject).selectedItemPosition

    override fun getMessage(): String = requireView().findViewById<EditText>(R.id.reportMessage).text.toString()

    /**
     * Closes the whole host activity, not just this fragment.
     */
    override fun finishErrorReport() = runOnUI { activity?.finish() }

    /**
     * Both profile states pop the fragment back stack in the same way.
     */
    override fun loadNonLoggedInitialProfileState() = runOnUI { parentFragmentManager.popBackStack() }

    override fun loadLoggedInitialProfileState() = runOnUI { parentFragmentManager.popBackStack() }

    /**
     * Runs on the UI thread, unlike the getters, so the presenter can prefill the e-mail from its
     * own thread.
     */
    override fun setEmail(email: String) = runOnUI { requireView().findViewById<EditText>(R.id.reportEmail).setText(email) }
}
