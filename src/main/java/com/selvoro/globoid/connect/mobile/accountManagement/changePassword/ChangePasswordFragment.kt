/*
 * Shows a change-password form, hands the three typed values to a presenter, and switches the
 * screen between the form, a loading overlay and a shared feedback scene as the presenter calls
 * back. The presenter comes from ChangePasswordContainer in onCreate, and every call to it is
 * null-safe. Saving reads the fields into a ChangePasswordForm, publishes a hit event and launches
 * the suspending submit in the view lifecycle scope. Validation failures come back as
 * show...ErrorMessage calls that put text on one field. Success and error reuse the same feedback
 * widgets, so each builder rewrites the icon, title, message and action button.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.changePassword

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
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.globoid.connect.core.view.components.UserAvatarImageView
import com.selvoro.globoid.connect.mobile.accountManagement.AccountManagementBaseFragment
import com.selvoro.globoid.connect.mobile.accountManagement.changePassword.model.ChangePasswordForm
import com.selvoro.globoid.connect.mobile.accountManagement.di.ChangePasswordContainer
import com.selvoro.globoid.connect.mobile.components.BottomAction
import com.selvoro.globoid.connect.mobile.components.CustomEditText
import kotlinx.coroutines.launch

class ChangePasswordFragment : AccountManagementBaseFragment(), ChangePasswordContracts.View {

    override var presenter: ChangePasswordContracts.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the presenter is already set while the base class's
        // onCreate runs.
        presenter = ChangePasswordContainer(this, requireActivity()).presenter
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(
            R.layout.fragment_account_management_change_password,
            container,
            false
        )

        setupToolbar(view, R.drawable.ic_close)

        // The header is filled only when arguments exist; without them the name and avatar keep
        // whatever the layout defines.
        arguments?.let {
            setupHeader(view, it)
        }

        // Needs a view with id container_scroll that really is a NestedScrollView, because the
        // cast is unchecked and would throw otherwise.
        view.findViewById<BottomAction>(R.id.bottom_action)
            .setUpScrollListenerForBottomShadow(
                view.findViewById(R.id.container_scroll) as NestedScrollView
            )

        view.findViewById<BottomAction>(R.id.bottom_action)
            .setPrimaryActionOnClickListener {
                // The fields are read when the button is clicked, not when the view is built, so
                // the latest typed text is what gets submitted.
                submitChangePassword(
                    ChangePasswordForm(
                        view.findViewById<CustomEditText>(R.id.current_password).value,
                        view.findViewById<CustomEditText>(R.id.new_password).value,
                        view.findViewById<CustomEditText>(R.id.new_password_confirmation).value
                    )
                )

                // Runs right after the submit coroutine is launched, without waiting for it to
                // finish.
                hideKeyBoard()
            }

        return view
    }

    override fun onStart() {
        super.onStart()

        // Runs on every onStart, so coming back to the screen from the background publishes the
        // screen-view event again.
        presenter?.publishScreenViewEvent()
    }

    private fun setupHeader(view: View, bundle: Bundle) {
        view.findViewById<UserAvatarImageView>(R.id.profile_image)
            .apply {
                // Gives the avatar the view lifecycle scope, so work it starts in that scope ends
                // when the view is destroyed.
                scope = viewLifecycleOwner.lifecycleScope
            }

        // Reads the user from the "globoIdUserExtra" key. A missing or null user leaves the name
        // and avatar unset.
        val user = bundle.getParcelable<GloboIDUser>("globoIdUserExtra")
        user?.let {
            populateUserData(view, it)
        }
    }

    private fun populateUserData(view: View, user: GloboIDUser) {
        view.findViewById<AppCompatTextView>(R.id.user_name).apply {
            text = user.fullName
        }

        view.findViewById<UserAvatarImageView>(R.id.profile_image).apply {
            imageUrl = user.photoURL.toString()
            text = user.fullName
        }
    }

    private fun submitChangePassword(changePasswordForm: ChangePasswordForm) {
        // Publishes before submitting on every call, including retries from the error scene, so
        // each retry counts as another hit.
        presenter?.publishHitEventChangePasswordSaveNewPassword()

        // Uses the view lifecycle scope, so destroying the view cancels a submit that is still
        // running.
        viewLifecycleOwner.lifecycleScope.launch {
            (presenter)?.submitChangePassword(changePasswordForm)
        }
    }

    private fun hideKeyBoard() {
        // Does nothing once the view or context is gone. Passing 0 as the flags means no special
        // hide options.
        view?.let { view ->
            val imm: InputMethodManager? =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * All three empty-field methods share one message string and differ only in which field shows
     * it. Each of these error methods does nothing once the view is destroyed.
     */
    override fun showCurrentPasswordEmptyErrorMessage() {
        view?.let {
            val message = getString(R.string.account_management_change_password_empty_password_error_message)
            it.findViewById<CustomEditText>(R.id.current_password)?.setError(message)
        }
    }

    override fun showCurrentPasswordInvalidErrorMessage() {
        view?.let {
            val message = getString(R.string.account_management_change_password_invalid_password_error_message)
            it.findViewById<CustomEditText>(R.id.current_password)?.setError(message)
        }
    }

    /**
     * Errors go to new_password for: already used, empty, equal to the current password, and
     * invalid length.
     */
    override fun showPasswordAlreadyUsedErrorMessage() {
        view?.let {
            val message = getString(R.string.account_management_change_password_password_already_used_error_message)
            it.findViewById<CustomEditText>(R.id.new_password)?.setError(message)
        }
    }

    override fun showNewPasswordEmptyErrorMessage() {
        view?.let {
            val message = getString(R.string.account_management_change_password_empty_password_error_message)
            it.findViewById<CustomEditText>(R.id.new_password)?.setError(message)
        }
    }

    override fun showNewPasswordEqualsCurrentErrorMessage() {
        view?.let {
            val message = getString(R.string.account_management_change_password_new_password_equals_current_error_message)
            it.findViewById<CustomEditText>(R.id.new_password)?.setError(message)
        }
    }

    override fun showNewPasswordConfirmationEmptyErrorMessage() {
        view?.let {
            val message = getString(R.string.account_management_change_password_empty_password_error_message)
            it.findViewById<CustomEditText>(R.id.new_password_confirmation)?.setError(message)
        }
    }

    /**
     * Only the empty and not-equal errors target the confirmation field.
     */
    override fun showNewPasswordConfirmationNotEqualsErrorMessage() {
        view?.let {
            val message = getString(R.string.account_management_change_password_password_confirmation_not_equals_error_message)
            it.findViewById<CustomEditText>(R.id.new_password_confirmation)?.setError(message)
        }
    }

    override fun showNewPasswordInvalidLengthErrorMessage() {
        view?.let {
            val message = getString(R.string.account_management_change_password_new_password_invalid_length_error_message)
            it.findViewById<CustomEditText>(R.id.new_password)?.setError(message)
        }
    }

    /**
     * Hides the loading overlay and the feedback scene so only the form is visible.
     */
    override fun showContainer() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
    }

    /**
     * Hides both the form and the feedback scene behind the overlay.
     */
    override fun showLoading() {
        val loading = view?.findViewById<RelativeLayout>(R.id.loading)
        loading?.visibility = View.VISIBLE

        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
    }

    /**
     * Removes only the overlay and leaves the form hidden, so one of showContainer, showSuccess or
     * showError must follow to show anything.
     */
    override fun hideLoading() {
        val loading = view?.findViewById<RelativeLayout>(R.id.loading)
        loading?.visibility = View.GONE
    }

    /**
     * Only turns the scene on and does not hide the form container; the form is already hidden
     * only if showLoading ran before.
     */
    override fun showSuccess() {
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE

        buildSuccessFeedbackScene()
    }

    private fun buildSuccessFeedbackScene() {
        // Does nothing without a context. Every lookup is null-safe, so a missing view id is
        // skipped instead of failing.
        context?.let { ctx ->
            view?.findViewById<ImageView>(R.id.feedback_scene_icon)
                ?.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_feedback_success))

            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)
                ?.text = getString(R.string.account_management_change_password_success_title)

            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)
                ?.text = getString(R.string.account_management_change_password_success_message)

            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)
                ?.text = getString(R.string.feedback_message_close_label)

            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)
                ?.visibility = View.VISIBLE

            // Hides the dismiss label that an earlier error scene may have shown with its own text
            // and listener.
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)
                ?.visibility = View.GONE

            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)
                ?.setOnClickListener {
                    // Closing runs the activity's back handling, which is how the screen is left
                    // after success.
                    activity?.onBackPressed()
                }
        }
    }

    /**
     * Takes the form that failed so the retry button can send it again.
     */
    override fun showError(changePasswordForm: ChangePasswordForm) {
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE

        buildErrorFeedbackScene(changePasswordForm)
    }

    private fun buildErrorFeedbackScene(changePasswordForm: ChangePasswordForm) {
        context?.let { ctx ->
            view?.findViewById<ImageView>(R.id.feedback_scene_icon)
                ?.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_feedback_error))

            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)
                ?.text = getString(R.string.family_add_member_error_title)

            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)
                ?.text = getString(R.string.account_management_change_password_error_message)

            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)
                ?.text = getString(R.string.feedback_message_retry_label)

            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)
                ?.visibility = View.VISIBLE

            // Resubmits the captured form rather than re-reading the fields. For example, text
            // edited after the failure is ignored, and the hit event is published again.
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)
                ?.setOnClickListener {
                    submitChangePassword(changePasswordForm)
                }

            // The dismiss label is shown only by the error scene. The success scene hides it again.
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)
                ?.visibility = View.VISIBLE

            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)
                ?.text = getString(R.string.feedback_message_cancel_label)

            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)
                ?.setOnClickListener {
                    // Cancel leaves the screen the same way as the success close, through the
                    // activity's back handling.
                    activity?.onBackPressed()
                }
        }
    }
}
