/*
 * Shows a confirmation screen for cancelling one family member's invite and reports the result on
 * the same screen. The member comes from the fragment arguments. It fills the prompt text and
 * wires the bottom action's primary button to submit through the presenter. The presenter then
 * calls back showLoading, hideLoading and showSuccess or showError. Those calls swap a loading
 * overlay, the form container and one feedback scene that the success and error paths share. The
 * error scene's action submits the same id and email again.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyinvitecancel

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
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.mobile.accountManagement.AccountManagementBaseFragment
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.di.FamilyInviteCancelContainer
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import com.selvoro.globoid.connect.mobile.components.BottomAction

import kotlinx.coroutines.launch

class FamilyInviteCancelFragment : AccountManagementBaseFragment(), FamilyInviteCancelContracts.View {

    // region Dependencies

    override var presenter: FamilyInviteCancelContracts.Presenter? = null

    // endregion

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is set here, before any view exists, so it is already in place when the
        // buttons wired in onCreateView call it.
        val familyInviteCancelContainer = FamilyInviteCancelContainer(
            view = this,
            context = requireActivity()
        )
        presenter = familyInviteCancelContainer.presenter
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class result is discarded; this fragment's own inflated layout is the one
        // returned.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_family_invite_cancel, container, false)
        setupToolbar(view, R.drawable.ic_close)

        val action = view.findViewById<BottomAction>(R.id.bottom_action)
        val containerScroll = view.findViewById<NestedScrollView>(R.id.container_scroll)
        action.apply {
            setUpScrollListenerForBottomShadow(containerScroll)
        }

        // If the arguments lack "familyMemberExtra", the prompt text and the primary action are
        // never set, so the primary button does nothing; the secondary button is still wired
        // below.
        arguments?.run {
            (getParcelable("familyMemberExtra") as FamilyMemberItem?)?.let { familyMemberItem ->
                setupText(view, familyMemberItem)
                setupSubmitButton(view, familyMemberItem)
            }
        }

        // This is wired whatever the arguments hold, so the screen can always be left.
        setupCancelButton(view)

        return view
    }

    // endregion

    //region View Settings
    private fun setupText(view: View, familyMemberItem: FamilyMemberItem) {
        // The email is put into the string resource first and the result is parsed as HTML, so
        // markup in the resource shows as styling around the address.
        val cancelText = view.findViewById<AppCompatTextView>(R.id.text)
        cancelText.text =
            HtmlCompat.fromHtml(
                getString(R.string.family_invite_cancel_text, familyMemberItem.email),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
    }
    private fun setupSubmitButton(view: View, familyMemberItem: FamilyMemberItem) {
        val submitButton = view.findViewById<BottomAction>(R.id.bottom_action)
        // The listener keeps this item, and its id and email may be null; that case is handled in
        // submitInviteCancel.
        submitButton.setPrimaryActionOnClickListener {
            submitInviteCancel(familyMemberItem.id, familyMemberItem.email)
        }
    }

    private fun setupCancelButton(view: View) {
        view.findViewById<BottomAction>(R.id.bottom_action).setSecondActionOnClickListener {
            // The secondary action only goes back and never calls the presenter.
            activity?.onBackPressed()
        }
    }

    private fun submitInviteCancel(id: String?, email: String?) {
        // The presenter needs non-null strings, so a missing id or email makes the tap do nothing,
        // with no loading or feedback shown.
        if (id == null || email == null) return
        // The coroutine belongs to the view's lifecycle, so destroying the view cancels the
        // request; the presenter rethrows that cancellation, so no error scene appears.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.submitInviteCancel(id, email)
        }
    }

    // endregion

    //region View Interactions

    override fun showLoading() {
        // The form container is hidden as well, and hideLoading does not restore it. After
        // loading, only the feedback scene can be visible.
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
    }

    override fun hideLoading() {
        // Only the overlay is hidden here; the presenter follows this call with showSuccess or
        // showError to give the screen content.
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
    }

    override fun showSuccess(email: String) {
        // The scene is shown before it is filled; because it is shared with the error path, each
        // build resets the icon, title, message and action.
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
        buildSuccessFeedbackScene(email)
    }

    private fun buildSuccessFeedbackScene(email: String) {
        // All filling is skipped when the fragment has no context.
        context?.let { context ->
            view?.findViewById<ImageView>(R.id.feedback_scene_icon)
                ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_feedback_success))
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)
                ?.text = getString(R.string.family_invite_cancel_success_title)
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)
                ?.text = HtmlCompat.fromHtml(getString(R.string.family_invite_cancel_success_text, email), HtmlCompat.FROM_HTML_MODE_LEGACY)
            // On success the single action is labelled close and only goes back.
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.text = getString(R.string.feedback_message_close_label)
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    override fun showError(id: String, email: String) {
        // This uses the same scene as the success path; buildErrorFeedbackScene replaces its
        // contents and adds the dismiss link.
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
        buildErrorFeedbackScene(id, email)
    }

    private fun buildErrorFeedbackScene(id: String, email: String) {
        context?.let { context ->
            view?.findViewById<ImageView>(R.id.feedback_scene_icon)
                ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_feedback_error))
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)
                ?.text = getString(R.string.family_invite_cancel_error_title)
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)
                ?.text = HtmlCompat.fromHtml(getString(R.string.family_invite_cancel_error_text, email), HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Retry submits the same id and email again, and showLoading then hides this scene
            // while the request runs.
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.text = getString(R.string.feedback_message_retry_label)
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.setOnClickListener {
                submitInviteCancel(id, email)
            }
            // The dismiss link shows only on the error path and leaves the screen without
            // retrying.
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.text = getString(R.string.feedback_message_cancel_label)
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    //endregion
}
