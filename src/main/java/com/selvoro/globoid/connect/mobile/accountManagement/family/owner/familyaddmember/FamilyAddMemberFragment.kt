/*
 * A screen for inviting a member by email: the email is passed to a presenter, and the presenter's
 * outcome is shown on the same layout. The FamilyAddMemberContainer builds the presenter in
 * onCreate. The bottom action's primary button hides the keyboard and calls presenter.submitInvite
 * inside the view lifecycle scope. The presenter then calls back through the View contract to
 * switch between a loading overlay, the input container and a shared feedback scene. Every outcome
 * rewrites that one feedback scene, so each builder sets the visibility of the code and dismiss
 * views itself; otherwise views left visible by an earlier outcome would stay on screen.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyaddmember

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.mobile.accountManagement.AccountManagementBaseFragment
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.di.FamilyAddMemberContainer
import com.selvoro.globoid.connect.mobile.components.BottomAction
import com.selvoro.globoid.connect.mobile.components.CustomEditText
import kotlinx.coroutines.launch

class FamilyAddMemberFragment : AccountManagementBaseFragment(), FamilyAddMemberContracts.View {

    override var presenter: FamilyAddMemberContracts.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is assigned before super.onCreate runs, so it is already set while the
        // base class's onCreate executes.
        presenter = FamilyAddMemberContainer(this, requireActivity()).presenter
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is discarded; this fragment inflates and returns its own layout.
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_family_add_member, container, false)
        setupToolbar(view, R.drawable.ic_close)
        // The scroll view is wired while the BottomAction is the apply receiver, so an unqualified
        // setUpScrollListenerForBottomShadow resolves on that receiver first.
        view.findViewById<BottomAction>(R.id.bottom_action).apply {
            val scrollView = view.findViewById<NestedScrollView>(R.id.container_scroll)
            setUpScrollListenerForBottomShadow(scrollView)
        }


        setupSubmitButtonClickListener(view)
        setupCancelButton(view)
        return view
    }

    private fun setupSubmitButtonClickListener(view: View) {
        // The email is read from the field when the button is clicked, not when the listener is
        // set up, so it reflects the latest input.
        view.findViewById<BottomAction>(R.id.bottom_action).setPrimaryActionOnClickListener {
            hideKeyBoard()
            submitInvite(view.findViewById<CustomEditText>(R.id.email_edit_text).value)
        }
    }

    private fun setupCancelButton(view: View) {
        view.findViewById<BottomAction>(R.id.bottom_action).setSecondActionOnClickListener {
            // Cancel leaves the screen through the activity's back handling instead of removing
            // the fragment directly.
            activity?.onBackPressed()
        }
    }

    private fun submitInvite(email: String) {
        // The coroutine is tied to the view's lifecycle, so it is cancelled when the view is
        // destroyed. A null presenter makes the click do nothing. Both retry buttons also come
        // back here, so every resubmission starts a fresh coroutine.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.submitInvite(email)
        }
    }

    private fun hideKeyBoard() {
        // Without a view there is no window token, so nothing is hidden; flag 0 passes no extra
        // hide options.
        view?.let { v ->
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    override fun showInvalidEmailErrorMessage() {
        // The error is attached to the field, and the input container stays visible so the user
        // can correct the email.
        view?.findViewById<CustomEditText>(R.id.email_edit_text)
                ?.setError(getString(R.string.family_add_member_error_message))
    }

    /**
     * Both the feedback scene and the input container are hidden, so only the loading overlay is
     * on screen.
     */
    override fun showLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
    }

    /**
     * Only the overlay is hidden here; the container and feedback scene stay GONE from showLoading
     * until a show method makes one of them visible.
     */
    override fun hideLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
    }

    override fun showSuccess(email: String) {
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
        buildSuccessFeedbackScene(email)
    }

    private fun buildSuccessFeedbackScene(email: String) {
        context?.let {
            view?.findViewById<ImageView>(R.id.feedback_scene_icon)?.apply {
                setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_feedback_success))
            }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)?.apply {
                text = getString(R.string.family_add_member_success_title)
            }
            // These are hidden explicitly because an earlier error scene may have made them
            // visible on the shared feedback scene.
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_code)?.visibility = View.GONE
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.visibility = View.GONE
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)?.apply {
                // The email is formatted into the string resource and the result is parsed as
                // HTML, so markup in the resource is rendered.
                text = HtmlCompat.fromHtml(getString(R.string.family_add_member_success_text, email), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.apply {
                text = getString(R.string.feedback_message_close_label)
                visibility = View.VISIBLE
                // The action button closes the screen after success instead of retrying.
                setOnClickListener { activity?.onBackPressed() }
            }
        }
    }

    override fun showDefaultError(email: String) {
        buildDefaultErrorFeedbackScene(email)
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
    }

    private fun buildDefaultErrorFeedbackScene(email: String) {
        context?.let {
            view?.findViewById<ImageView>(R.id.feedback_scene_icon)?.apply {
                setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_feedback_error))
            }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)?.apply {
                text = getString(R.string.family_add_member_error_title)
            }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_code)?.apply {
                visibility = View.GONE
            }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)?.apply {
                text = HtmlCompat.fromHtml(getString(R.string.family_add_member_error_text, email), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.apply {
                text = getString(R.string.feedback_message_retry_label)
                visibility = View.VISIBLE
                // Retry resubmits the same email that failed; the input field is not consulted.
                setOnClickListener { submitInvite(email) }
            }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.apply {
                visibility = View.VISIBLE
                text = getString(R.string.feedback_message_cancel_label)
                setOnClickListener {
                    activity?.onBackPressed()
                }
            }
        }
    }

    override fun showCustomError(email: String, code: String, message: String) {
        // The backend code and message are shown as given, and retry resubmits the original email.
        buildCustomErrorFeedbackScene(code, getString(R.string.family_add_member_custom_error_title), message, getString(R.string.feedback_message_retry_label)) {
            submitInvite(email)
        }
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
    }

    override fun showForbiddenInviteError(email: String) {
        // No code is passed, so the default empty code hides the code row. The main button returns
        // to the input instead of retrying, because the same email would be refused again.
        buildCustomErrorFeedbackScene(title = getString(R.string.family_add_member_custom_error_title),
            message = getString(R.string.family_add_member_forbidden_error_text, email),
            principalButtonText = getString(R.string.family_add_member_error_retry_another_email_label),
            principalButtonAction = { backToInputScene() })
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
    }

    /**
     * Reverses the visibility set by showLoading and clears the rejected email, so the user starts
     * over with an empty field.
     */
    private fun backToInputScene() {
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
        view?.findViewById<CustomEditText>(R.id.email_edit_text)?.clearText()
    }

    /**
     * Shared builder for error scenes, with the text, button label and primary action passed in.
     * Only showCustomError passes a code.
     */
    private fun buildCustomErrorFeedbackScene(
        code: String = "",
        title: String,
        message: String,
        principalButtonText: String,
        principalButtonAction: () -> Unit
    ) {
        context?.let {
            view?.findViewById<ImageView>(R.id.feedback_scene_icon)?.apply {
                setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_feedback_error))
            }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)?.apply {
                text = title
            }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_code)?.apply {
                // An empty code hides the row. For example, code "X1" shows the row with
                // family_add_member_error_code formatted with X1. The text is set even when the
                // row is hidden, so it holds a formatted empty code.
                visibility = if (code.isEmpty()) View.GONE else View.VISIBLE
                text = getString(R.string.family_add_member_error_code, code)
            }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)?.apply {
                text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.apply {
                text = principalButtonText
                visibility = View.VISIBLE
                // The lambda is wrapped in a listener, so the caller decides whether this button
                // retries or goes back to the input.
                setOnClickListener { principalButtonAction() }
            }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.apply {
                visibility = View.VISIBLE
                text = getString(R.string.feedback_message_cancel_label)
                setOnClickListener {
                    activity?.onBackPressed()
                }
            }
        }
    }

}
