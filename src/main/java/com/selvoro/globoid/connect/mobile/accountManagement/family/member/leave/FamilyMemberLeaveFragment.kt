/*
 * Shows the screen where a family member confirms leaving the family owner's group, and reports
 * the outcome. The fragment obtains its presenter in onCreate. On start it reads the leave info
 * from its arguments, asks the presenter to pick the subtitle text, and binds the primary action
 * to submit the leave with the owner's id. The presenter then calls back the show/hide methods,
 * which toggle three sibling areas: loading, the content container and a shared feedback scene.
 * Success and error both fill that same feedback scene, each with its own contents.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.member.leave

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.core.view.components.HtmlTextView
import com.selvoro.globoid.connect.mobile.accountManagement.AccountManagementBaseFragment
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.di.FamilyMemberLeaveContainer
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.model.FamilyMemberLeaveInfo
import com.selvoro.globoid.connect.mobile.components.BottomAction
import kotlinx.coroutines.launch

class FamilyMemberLeaveFragment : AccountManagementBaseFragment(),
    FamilyMemberLeaveContracts.View {

    /**
     * Nullable because it is assigned only in onCreate, and every use goes through a safe call.
     */
    override var presenter: FamilyMemberLeaveContracts.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is assigned before super.onCreate, so it is already non-null while the
        // base class's onCreate runs.
        presenter = FamilyMemberLeaveContainer(
            view = this,
            context = requireActivity()
        ).presenter

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_family_member_leave, container, false)
        setupToolbar(view, R.drawable.ic_arrow_back)

        val action = view.findViewById<BottomAction>(R.id.bottom_action)
        val containerScroll = view.findViewById<NestedScrollView>(R.id.container_scroll)

        // Links the bottom action's shadow to scrolling of the content area.
        action.setUpScrollListenerForBottomShadow(containerScroll)

        setupCancelButton(view)
        return view
    }

    override fun onStart() {
        super.onStart()

        // If the argument under this key is missing, nothing happens here: the primary action gets
        // no listener and no subtitle text is requested. Running in onStart re-binds both each
        // time the fragment becomes visible again.
        arguments?.getParcelable<FamilyMemberLeaveInfo>("familyLeaveMemberValidation")
            ?.let { familyMemberLeaveInfo ->
                view?.findViewById<BottomAction>(R.id.bottom_action)?.setPrimaryActionOnClickListener {
                    // Only the owner's id from the leave info is sent with the submission.
                    submitLeaveFamily(familyMemberLeaveInfo.owner.id)
                }
                // The presenter decides which of the four show*Text variants is called back.
                presenter?.setUpValidationMessage(familyMemberLeaveInfo)
            }
    }

    private fun setupCancelButton(view: View) {
        view.findViewById<BottomAction>(R.id.bottom_action).setSecondActionOnClickListener {
            // Launched in the view lifecycle's scope, so the work is cancelled when the fragment's
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                activity?.onBackPressed()
            }
        }
    }

    private fun submitLeaveFamily(ownerId: String) {
        // The error scene's retry button also uses this path, with the same owner id.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.submitLeave(ownerId)
        }
    }

    /**
     * The feedback scene is hidden here as well, so a retry started from the error scene swaps it
     * for the loading view.
     */
    override fun showLoading() {
        view?.apply {
            findViewById<RelativeLayout>(R.id.loading)?.visibility = View.VISIBLE
            findViewById<View>(R.id.feedback_scene)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
        }
    }

    /**
     * Shows the container again but leaves the feedback scene as it is. A following showSuccess or
     * showError hides the container.
     */
    override fun hideLoading() {
        view?.apply {
            findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
        }
    }

    override fun showSuccess() {
        view?.apply {
            findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
        }
        buildSuccessFeedbackScene()
    }

    /**
     * Format argument order is the owner name, then the email where present, for all four subtitle
     * variants.
     */
    override fun showDefaultText(ownerName: String) {
        view?.apply {
            findViewById<HtmlTextView>(R.id.subtitle)?.htmlText =
                getString(R.string.family_member_leave_text, ownerName)
        }
    }

    override fun showEmailText(email: String?, ownerName: String) {
        view?.apply {
            findViewById<HtmlTextView>(R.id.subtitle)?.htmlText =
                getString(R.string.family_member_leave_with_email_text, ownerName, email)
        }
    }

    override fun showProviderText(ownerName: String) {
        view?.apply {
            findViewById<HtmlTextView>(R.id.subtitle)?.htmlText =
                getString(R.string.family_member_leave_with_provider_text, ownerName)
        }
    }

    override fun showEmailAndProviderText(email: String?, ownerName: String) {
        view?.apply {
            findViewById<HtmlTextView>(R.id.subtitle)?.htmlText =
                getString(R.string.family_member_leave_with_email_and_provider_text, ownerName, email)
        }
    }

    /**
     * Skipped entirely when the fragment has no context, but showSuccess has already made the
     * feedback scene visible by then.
     */
    private fun buildSuccessFeedbackScene() {
        context?.let {
            view?.apply {
                findViewById<ImageView>(R.id.feedback_scene_icon)?.setImageDrawable(
                    ContextCompat.getDrawable(it, R.drawable.ic_feedback_success)
                )
                findViewById<AppCompatTextView>(R.id.feedback_scene_title)?.text =
                    getString(R.string.family_member_leave_success_title)
                findViewById<AppCompatTextView>(R.id.feedback_scene_message)?.text =
                    getString(R.string.family_member_leave_success_text)
                // Success and error reuse the same feedback views, so each builder sets the label,
                // visibility and listener itself rather than relying on the previous state.
                findViewById<AppCompatButton>(R.id.feedback_scene_action)?.text =
                    getString(R.string.feedback_message_close_label)
                findViewById<AppCompatButton>(R.id.feedback_scene_action)?.visibility =
                    View.VISIBLE
                // Hidden here because the error scene makes the dismiss link visible.
                findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.visibility = View.GONE
                findViewById<AppCompatButton>(R.id.feedback_scene_action)
                    ?.setOnClickListener {
                        activity?.onBackPressed()
                    }
            }
        }
    }

    /**
     * The owner id is kept so the retry button can resubmit the same request.
     */
    override fun showError(ownerId: String) {
        view?.apply {
            findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
        }
        buildErrorFeedbackScene(ownerId)
    }

    private fun buildErrorFeedbackScene(ownerId: String) {
        context?.let {
            view?.apply {
                findViewById<ImageView>(R.id.feedback_scene_icon)?.setImageDrawable(
                    ContextCompat.getDrawable(it, R.drawable.ic_feedback_error)
                )
                findViewById<AppCompatTextView>(R.id.feedback_scene_title)?.text =
                    getString(R.string.family_member_leave_error_title)
                findViewById<AppCompatTextView>(R.id.feedback_scene_message)?.text =
                    getString(R.string.family_member_leave_error_text)
                findViewById<AppCompatButton>(R.id.feedback_scene_action)?.text =
                    getString(R.string.feedback_message_retry_label)
                findViewById<AppCompatButton>(R.id.feedback_scene_action)?.visibility =
                    View.VISIBLE
                // Retrying calls submitLeaveFamily again, and this listener replaces any earlier
                // one on the shared action button.
                findViewById<AppCompatButton>(R.id.feedback_scene_action)
                    ?.setOnClickListener {
                        submitLeaveFamily(ownerId)
                    }
                // The dismiss link, labelled as cancel, only appears in the error scene. It leaves
                // the screen through the back action.
                findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.visibility =
                    View.VISIBLE
                findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.text =
                    getString(R.string.feedback_message_cancel_label)
                findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)
                    ?.setOnClickListener {
                        activity?.onBackPressed()
                    }
            }
        }
    }
}
