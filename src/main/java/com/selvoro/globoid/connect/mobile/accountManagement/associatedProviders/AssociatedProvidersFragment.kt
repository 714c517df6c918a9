/*
 * Shows the signed-in user's name and avatar above a list of the account's associated providers,
 * or an error scene with retry and dismiss actions. The presenter is taken from an
 * AssociatedProvidersContainer in onCreate, and it reports back through showLoading, hideLoading,
 * showAssociatedProviders and showError, which only switch view visibility and fill the list. Each
 * onStart launches presenter.start in the view lifecycle scope and publishes a screen view event.
 * onCreateView fills the header from the arguments and prepares the error scene in advance, so
 * showError only has to make it visible.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.associatedProviders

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
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.globoid.connect.core.view.components.UserAvatarImageView
import com.selvoro.globoid.connect.mobile.accountManagement.AccountManagementBaseFragment
import com.selvoro.globoid.connect.mobile.accountManagement.associatedProviders.list.AssociatedProvidersListAdapter
import com.selvoro.globoid.connect.mobile.accountManagement.associatedProviders.model.AssociatedProviderListItem
import com.selvoro.globoid.connect.mobile.accountManagement.di.AssociatedProvidersContainer
import kotlinx.coroutines.launch

class AssociatedProvidersFragment : AccountManagementBaseFragment(), AssociatedProvidersContracts.View {

    override var presenter: AssociatedProvidersContracts.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter stays null until this runs; every use goes through ?. so a call before
        // onCreate does nothing.
        presenter = AssociatedProvidersContainer(
            this,
            requireActivity()
        ).presenter
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed. Every onStart starts a fresh load, for example when the screen comes back
        // from the background.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.start()
        }

        // Published on every onStart; a retry only reloads.
        presenter?.publishScreenViewEvent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false, so the inflated view is returned and the framework adds it to the
        // container.
        return inflater.inflate(R.layout.fragment_associated_providers, container, false)?.also { view ->
            setupToolbar(view, R.drawable.ic_arrow_back)
            // Without arguments the header keeps its layout defaults.
            arguments?.let {
                setupHeader(view, it)
            }
            setupFeedbackMessage(view)
        }
    }

    private fun setupHeader(view: View, bundle: Bundle) {
        // The avatar gets the view lifecycle scope, so work it launches through that scope ends
        // with this view.
        view.findViewById<UserAvatarImageView>(R.id.profile_image)?.scope = viewLifecycleOwner.lifecycleScope

        // The key must match the one the caller used. If the extra is missing, getParcelable
        // returns null and the name and photo are not set.
        bundle.getParcelable<GloboIDUser>("globoIdUserExtra")?.let {
            populateUserData(view, it)
        }
    }

    private fun populateUserData(view: View, user: GloboIDUser) {
        view.findViewById<AppCompatTextView>(R.id.user_name)?.text = user.fullName
        view.findViewById<UserAvatarImageView>(R.id.profile_image)?.imageUrl = user.photoURL.toString()
        // The avatar receives the full name as well as the photo URL.
        view.findViewById<UserAvatarImageView>(R.id.profile_image)?.text = user.fullName
    }

    override fun showAssociatedProviders(associatedProviders: List<AssociatedProviderListItem>) {
        view?.findViewById<ConstraintLayout>(R.id.associated_providers_content)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.associated_providers_list)?.let { recyclerView ->
            recyclerView.adapter = AssociatedProvidersListAdapter(associatedProviders, viewLifecycleOwner.lifecycle.coroutineScope)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }

    private fun setupFeedbackMessage(view: View) {
        // Without a context, the error scene gets no icon, no texts and no click listeners.
        context?.let { context ->
            view.findViewById<ImageView>(R.id.feedback_scene_icon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_feedback_error))

            view.findViewById<AppCompatTextView>(R.id.feedback_scene_title).text = getString(R.string.account_management_sessions_feedback_error_title)
            view.findViewById<AppCompatTextView>(R.id.feedback_scene_message).text = getString(R.string.account_management_sessions_feedback_error_message)

            // apply returns the button itself, so the label on the next line is set on the same
            // button it made visible.
            view.findViewById<AppCompatButton>(R.id.feedback_scene_action).apply {
                visibility = View.VISIBLE
            }.text = getString(R.string.feedback_message_retry_label)
            // Retry calls start, which calls showLoading first and hides this error scene before
            // loading again.
            view.findViewById<AppCompatButton>(R.id.feedback_scene_action).setOnClickListener {
                // Re-runs the load: loading state and refetch.
                viewLifecycleOwner.lifecycleScope.launch { presenter?.start() }
            }

            view.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss).apply {
                visibility = View.VISIBLE
            }.text = getString(R.string.feedback_message_cancel_label)
            view.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss).setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    override fun hideLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
    }

    /**
     * Only reveals the scene; the content stays hidden because showLoading already hid it.
     */
    override fun showError() {
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
    }

    /**
     * Hides the error scene and the content so that only the spinner shows during a load or a
     * retry.
     */
    override fun showLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.associated_providers_content)?.visibility = View.GONE
    }
}
