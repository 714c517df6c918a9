/*
 * Sends one resend of a family member's invite and shows how it went. onCreate builds the
 * presenter from a container. The first onCreateView reads the member from the arguments and
 * starts the request in the view lifecycle scope. The presenter then calls back showLoading,
 * hideLoading and either showSuccess or showError. Those calls reuse one feedback scene: success
 * offers a close button, and error offers a retry with the same id and email plus a cancel link.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyinviteresend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.mobile.accountManagement.AccountManagementBaseFragment
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.di.FamilyInviteResendContainer
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import kotlinx.coroutines.launch

internal class FamilyInviteResendFragment : AccountManagementBaseFragment(), FamilyInviteResendContracts.View {
    override var presenter: FamilyInviteResendContracts.Presenter? = null

    /**
     * Set before the request starts, so a failed request also counts as submitted and is not sent
     * again when the view is rebuilt.
     */
    private var inviteSubmitted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The container pairs this fragment, as the view, with the hosting activity.
        // requireActivity cannot throw here because onCreate runs only while the fragment is
        // attached.
        presenter = FamilyInviteResendContainer(this, requireActivity()).presenter
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root: View = inflater.inflate(R.layout.fragment_family_invite_resend, container, false)

        setupToolbar(root, R.drawable.ic_close)

        // The invite is sent only on the first view creation, not when the view is recreated
        // from the back stack or after a configuration change.
        arguments?.takeIf { savedInstanceState == null && !inviteSubmitted }?.also {
            // If the key is absent or holds null, nothing is sent and the flag stays false.
            val familyMemberExtra = it.getParcelable<FamilyMemberItem>("familyMemberExtra")
            familyMemberExtra?.also { familyMember ->
                inviteSubmitted = true
                // The id and email are nullable at this point; the null check happens in
                // submitInviteResend.
                submitInviteResend(familyMember.id, familyMember.email)
            }
        }

        return root
    }

    private fun submitInviteResend(id: String?, email: String?) {
        // When either value is null, no coroutine starts and showLoading is never called, so the
        // screen keeps only its toolbar.
        if (id != null && email != null) {
            // The coroutine is cancelled when the view is destroyed. The presenter rethrows that
            // cancellation, so no view callback runs on a dead view.
            viewLifecycleOwner.lifecycleScope.launch {
                presenter?.submitInviteResend(id, email)
            }
        }
    }

    override fun showLoading() {
        // Views are looked up on each call, and every lookup is null-safe, so a callback that
        // arrives after the view is gone does nothing.
        view?.findViewById<RelativeLayout>(R.id.loading)?.apply {
            visibility = View.VISIBLE
        }
        // Hiding the scene matters on retry: the error scene is replaced by the spinner until the
        // new result arrives.
        view?.findViewById<View>(R.id.feedback_scene)?.apply {
            visibility = View.GONE
        }
    }

    override fun hideLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.apply {
            visibility = View.GONE
        }
    }

    override fun showSuccess(email: String) {
        view?.findViewById<View>(R.id.feedback_scene)?.apply {
            visibility = View.VISIBLE
        }
        buildSuccessFeedbackScene(email)
    }

    private fun buildSuccessFeedbackScene(email: String) {
        // Without a context nothing is rebuilt, and the scene is left showing its previous
        // content.
        context?.also {
            view?.findViewById<ImageView>(R.id.feedback_scene_icon)?.apply {
                setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_feedback_success))
            }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)?.apply {
                text = getString(R.string.family_invite_resend_success_title)
            }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)?.apply {
                // The string resource is formatted with the email first, and the result is parsed
                // as HTML so the resource can carry markup.
                text = HtmlCompat.fromHtml(
                    getString(R.string.family_invite_resend_success_text, email),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.apply {
                text = getString(R.string.feedback_message_close_label)
            }
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.apply {
                visibility = View.VISIBLE
            }
            // The dismiss link is hidden on success, because the action button already closes the
            // screen.
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.apply {
                visibility = View.GONE
            }
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.apply {
                // Closing goes through the activity's back handling rather than finishing the
                // activity directly.
                setOnClickListener { activity?.onBackPressed() }
            }
        }
    }

    override fun showError(id: String, email: String) {
        view?.findViewById<View>(R.id.feedback_scene)?.apply {
            visibility = View.VISIBLE
        }
        buildErrorFeedbackScene(id, email)
    }

    private fun buildErrorFeedbackScene(id: String, email: String) {
        context?.also {
            view?.findViewById<ImageView>(R.id.feedback_scene_icon)?.apply {
                setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_feedback_error))
            }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_title)?.apply {
                text = getString(R.string.family_invite_resend_error_title)
            }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_message)?.apply {
                text = HtmlCompat.fromHtml(
                    getString(R.string.family_invite_resend_error_text, email),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.apply {
                text = getString(R.string.feedback_message_retry_label)
            }
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.apply {
                visibility = View.VISIBLE
            }
            view?.findViewById<AppCompatButton>(R.id.feedback_scene_action)?.apply {
                // Retry runs the full presenter flow again with the same values, starting with
                // showLoading.
                setOnClickListener{ submitInviteResend(id, email) }
            }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.apply {
                visibility = View.VISIBLE
            }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.apply {
                // The dismiss link is hidden after a success, so an error shown later has to
                // restore both its visibility and its text.
                text = getString(R.string.feedback_message_cancel_label)
            }
            view?.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)?.apply {
                // Cancel leaves the screen through back handling without retrying.
                setOnClickListener { activity?.onBackPressed() }
            }
        }
    }
}
