/*
 * Shows the accounts linked to a user and acts as the view half of a presenter contract. The
 * header is filled from the fragment arguments. The presenter, built in onCreate and started in
 * onStart, then calls back into the show and hide methods, which switch among a loading spinner, a
 * list, an empty panel and an error panel. The error panel's texts and buttons are prepared once
 * in onCreateView, so showError only has to make it visible.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.associatedAccounts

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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.globoid.connect.core.view.components.UserAvatarImageView
import com.selvoro.globoid.connect.mobile.accountManagement.AccountManagementBaseFragment
import com.selvoro.globoid.connect.mobile.accountManagement.associatedAccounts.list.AssociatedAccountsListAdapter
import com.selvoro.globoid.connect.mobile.accountManagement.associatedAccounts.model.ExternalAssociation
import com.selvoro.globoid.connect.mobile.accountManagement.di.AssociatedAccountsContainer
import kotlinx.coroutines.launch

class AssociatedAccountsFragment : AccountManagementBaseFragment(), AssociatedAccountsContracts.View {

    /**
     * Stays null until onCreate assigns it, which is why every call goes through a safe call.
     */
    override var presenter: AssociatedAccountsContracts.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is built before super.onCreate, so it already exists for every later
        // lifecycle callback; the container receives this fragment as the view.
        presenter = AssociatedAccountsContainer(this, requireActivity()).presenter
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // start runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
        // It is not awaited, so the screen view event is published without waiting for loading to
        // finish.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.start()
        }
        presenter?.publishScreenViewEvent()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_associated_accounts, container, false)
        setupToolbar(view, R.drawable.ic_arrow_back)

        // The arguments come from the activity's intent extras through setGraph; when there are
        // none, the header keeps its layout defaults.
        arguments?.let { bundle ->
            setupHeader(view, bundle)
        }
        // The error panel is configured here, but it stays as the layout defines it until
        // showError makes it visible.
        setupFeedbackMessage(view)

        return view
    }

    private fun setupHeader(view: View, bundle: Bundle) {
        // The avatar's scope is set before populateUserData assigns its imageUrl and text.
        view.findViewById<UserAvatarImageView>(R.id.profile_image).scope = viewLifecycleOwner.lifecycleScope

        // If the user parcelable is missing, the name and avatar are left unfilled.
        bundle.getParcelable<GloboIDUser>("globoIdUserExtra")?.let { user ->
            populateUserData(view, user)
        }
    }

    private fun populateUserData(view: View, user: GloboIDUser) {
        view.findViewById<AppCompatTextView>(R.id.user_name).apply {
            text = user.fullName
        }

        view.findViewById<UserAvatarImageView>(R.id.profile_image).imageUrl = user.photoURL.toString()
        view.findViewById<UserAvatarImageView>(R.id.profile_image).text = user.fullName
    }

    /**
     * Reveals the list and hides the empty panel. Each call attaches a new adapter, which replaces
     * any list shown earlier.
     */
    override fun showAssociatedAccounts(associatedAccounts: List<ExternalAssociation>) {
        view?.findViewById<ConstraintLayout>(R.id.associated_accounts_content)?.visibility = View.VISIBLE
        view?.findViewById<ConstraintLayout>(R.id.associated_accounts_empty_content)?.visibility = View.GONE

        view?.findViewById<RecyclerView>(R.id.associated_accounts_group_list)?.let {
            it.adapter = AssociatedAccountsListAdapter(associatedAccounts)
            it.layoutManager = LinearLayoutManager(it.context)
        }
    }

    private fun setupFeedbackMessage(view: View) {
        // With no context attached, none of the feedback views are configured.
        context?.let { context ->
            view.findViewById<ImageView>(R.id.feedback_scene_icon).setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_feedback_error)
            )

            view.findViewById<AppCompatTextView>(R.id.feedback_scene_title).apply {
                text = getString(R.string.account_management_sessions_feedback_error_title)
            }

            view.findViewById<AppCompatTextView>(R.id.feedback_scene_message).apply {
                text = getString(R.string.account_management_sessions_feedback_error_message)
            }

            view.findViewById<AppCompatButton>(R.id.feedback_scene_action).visibility = View.VISIBLE
            view.findViewById<AppCompatButton>(R.id.feedback_scene_action).apply {
                text = getString(R.string.feedback_message_retry_label)
            }

            // Retry starts loading again.
            view.findViewById<AppCompatButton>(R.id.feedback_scene_action).setOnClickListener {
                // Retry relaunches start in the view scope. The error panel is hidden only when
                // the presenter then calls showLoading.
                viewLifecycleOwner.lifecycleScope.launch { presenter?.start() }
            }

            view.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss).visibility = View.VISIBLE
            view.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss).apply {
                text = getString(R.string.feedback_message_cancel_label)
            }

            view.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss).setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * The inverse of showAssociatedAccounts: the empty panel is shown and the list content is
     * hidden.
     */
    override fun showAssociatedAccountEmptyInfo() {
        view?.findViewById<ConstraintLayout>(R.id.associated_accounts_empty_content)?.visibility = View.VISIBLE
        view?.findViewById<ConstraintLayout>(R.id.associated_accounts_content)?.visibility = View.GONE
    }

    /**
     * Only the error panel is shown; the spinner and content panels are left as they were, and
     * hideLoading or showLoading handles them.
     */
    override fun showError() {
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
    }

    /**
     * Hides the error, content and empty panels, so only the spinner shows until hideLoading or a
     * show method runs.
     */
    override fun showLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.associated_accounts_content)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.associated_accounts_empty_content)?.visibility = View.GONE
    }

    override fun hideLoading() {
        // Only the spinner is hidden; a show method must reveal whichever panel applies.
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
    }
}
