/*
 * Shows a confirmation screen for removing one family member and follows a presenter's
 * instructions about what to display. The member comes in as a parcelable argument under
 * "familyMemberExtra". Its name and email fill the header, and its id and email go to the
 * presenter both when the screen starts and when the user confirms. The presenter then calls back
 * the show/hide methods, which switch between a loading spinner, the content container and a
 * shared feedback scene. The feedback scene is filled in either as a success screen with a close
 * button or as an error screen with retry and cancel buttons.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymemberremoval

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
import com.selvoro.globoid.connect.core.view.components.HtmlTextView
import com.selvoro.globoid.connect.mobile.accountManagement.AccountManagementBaseFragment
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.di.FamilyMemberRemovalContainer
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import com.selvoro.globoid.connect.mobile.components.BottomAction

import kotlinx.coroutines.launch

internal class FamilyMemberRemovalFragment : AccountManagementBaseFragment(), FamilyMemberRemovalContracts.View {

    /**
     * Every call on the presenter uses a safe call, so while this is null, starting and submitting
     * do nothing.
     */
    override var presenter: FamilyMemberRemovalContracts.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is assigned before super.onCreate, so it is already set when the base
        // class's onCreate runs.
        presenter = FamilyMemberRemovalContainer(this, requireActivity()).presenter
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_family_member_removal, container, false)

        setupToolbar(view, R.drawable.ic_close)
        // If the argument is missing, the header stays empty and the primary action gets no
        // listener. The scroll shadow and the cancel button below are still set up.
        arguments?.getParcelable<FamilyMemberItem>("familyMemberExtra")?.let {
            setupUserInfo(view, it)
            setupSubmitButton(view, it)
        }

        val bottomAction = view.findViewById<BottomAction>(R.id.bottom_action)
        val nestedScrollView = view.findViewById<NestedScrollView>(R.id.container_scroll)
        // The bottom action bar's shadow is tied to scrolling of the content.
        bottomAction.setUpScrollListenerForBottomShadow(nestedScrollView)
        setupCancelButton(view)

        return view
    }

    override fun onStart() {
        super.onStart()
        // The view lifecycle scope cancels this job when the view is destroyed. Because this runs
        // in onStart, the presenter is started again each time the fragment returns to the started
        // state.
        viewLifecycleOwner.lifecycleScope.launch {
            arguments?.getParcelable<FamilyMemberItem>("familyMemberExtra")?.let {
                presenter?.start(it.id, it.email)
            }
        }
    }

    private fun setupUserInfo(view: View, member: FamilyMemberItem) {
        val textViewName = view.findViewById<AppCompatTextView>(R.id.user_name)
        textViewName.text = member.name
        val textViewEmail = view.findViewById<AppCompatTextView>(R.id.user_email)
        textViewEmail.text = member.email
    }

    private fun setupSubmitButton(view: View, member: FamilyMemberItem) {
        view.findViewById<BottomAction>(R.id.bottom_action)
            .setPrimaryActionOnClickListener {
                // The member is captured when the view is created, so every tap submits that same
                // id and email.
                submitMemberRemoval(member.id, member.email)
            }
    }

    private fun setupCancelButton(view: View) {
        view.findViewById<BottomAction>(R.id.bottom_action)
            .setSecondActionOnClickListener {
                // Cancel leaves the screen through the activity's back handling rather than asking
                // the presenter.
                activity?.onBackPressed()
            }
    }

    private fun submitMemberRemoval(id: String?, email: String?) {
        // A null id or email makes the tap do nothing, since the presenter's submit is only
        // reached with both present.
        if (id != null && email != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                presenter?.submitMemberRemoval(id, email)
            }
        }
    }

    /**
     * Loading hides both the feedback scene and the content, so a retry from the error scene goes
     * back to the spinner.
     */
    override fun showLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
    }

    /**
     * The feedback scene is not touched here, so it keeps whatever visibility it had before.
     */
    override fun showContainer() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
    }

    /**
     * Only the spinner is hidden; the presenter must still choose between showContainer,
     * showSuccess and showError.
     */
    override fun hideLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
    }

    /**
     * The scene is made visible before it is filled. If buildSuccessFeedbackScene returns early
     * because there is no context, the scene keeps its previous contents.
     */
    override fun showSuccess(email: String) {
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
        buildSuccessFeedbackScene(email)
    }

    /**
     * The presenter picks one of four message variants: default, with email, with provider, or
     * with email and provider. The variants that take an email format it into the string resource.
     */
    override fun showDefaultText() {
        view?.findViewById<HtmlTextView>(R.id.member_removal_text)
            ?.let {
                val text = getString(R.string.family_member_removal_text)
                it.htmlText = text
            }
    }

    override fun showEmailText(email: String) {
        view?.findViewById<HtmlTextView>(R.id.member_removal_text)
            ?.let {
                // Only the email is formatted into the text; HtmlTextView renders the result
                // through its htmlText property.
                val text = getString(R.string.family_member_removal_with_email_text, email)
                it.htmlText = text
            }
    }

    override fun showProviderText() {
        view?.findViewById<HtmlTextView>(R.id.member_removal_text)
            ?.let {
                val text = getString(R.string.family_member_removal_with_provider_text)
                it.htmlText = text
            }
    }

    override fun showEmailAndProviderText(email: String) {
        view?.findViewById<HtmlTextView>(R.id.member_removal_text)
            ?.let {
                val text = getString(R.string.family_member_removal_with_email_and_provider_text, email)
                it.htmlText = text
            }
    }

    private fun buildSuccessFeedbackScene(email: String) {
        // Without an attached context, the drawable cannot be resolved, so none of the scene's
        // views are updated.
        val context = context ?: return
        view?.findViewById<ImageView>(R.id.feedback_scene_icon)
            ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_feedback_success))
        view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)
            ?.text = getString(R.string.family_member_removal_success_title)
        view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)
            ?.text = HtmlCompat.fromHtml(
            getString(R.string.family_member_removal_success_text, email),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)
            ?.text = getString(R.string.feedback_message_close_label)
        view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.visibility = View.VISIBLE
        // On success the single action button closes the screen through back handling.
        view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun showError(id: String, email: String) {
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
        // The same id and email are passed on so the retry button repeats the exact removal that
        // failed.
        buildErrorFeedbackScene(id, email)
    }

    private fun buildErrorFeedbackScene(id: String, email: String) {
        val context = context ?: return
        view?.findViewById<ImageView>(R.id.feedback_scene_icon)
            ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_feedback_error))
        view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)
            ?.text = getString(R.string.family_member_removal_error_title)
        view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)
            ?.text = HtmlCompat.fromHtml(
            getString(R.string.family_member_removal_error_text, email),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)
            ?.text = getString(R.string.feedback_message_retry_label)
        view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.visibility = View.VISIBLE
        // Retry the removal with the same member
        view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.setOnClickListener {
            // A retry goes through submitMemberRemoval, so it runs the same null check and
            // presenter call as the first submit.
            submitMemberRemoval(id, email)
        }
        // The dismiss link is only shown and wired in the error scene, where it leaves the screen
        // the same way the cancel button does.
        view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.visibility = View.VISIBLE
        view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.text =
            getString(R.string.feedback_message_cancel_label)
        view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

}
