/*
 * Shows a user's sessions grouped by device, with the presenter deciding through the
 * SessionsContracts view methods which state is visible. onCreate gets the presenter from
 * SessionsContainer, onCreateView inflates the layout and wires the header, the bottom action and
 * the error scene, and onStart launches the presenter's load on the view's lifecycle scope. The
 * presenter then switches between loading, error, empty and list states. showSessions builds the
 * adapter whose current items are later passed back when the user deletes all sessions.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.sessions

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.globoid.connect.core.view.components.UserAvatarImageView
import com.selvoro.globoid.connect.mobile.accountManagement.AccountManagementBaseFragment
import com.selvoro.globoid.connect.mobile.accountManagement.di.SessionsContainer
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.SessionGroupListAdapter
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.model.SessionGroupListItem
import com.selvoro.globoid.connect.mobile.components.BottomAction
import kotlinx.coroutines.launch

class SessionsFragment : AccountManagementBaseFragment(), SessionsContracts.View {

    /**
     * Assigned only in showSessions, replaced on every call; deleteAllSessions reads its items, so
     * that path must not run before the first showSessions.
     */
    private lateinit var sessionGroupListAdapter: SessionGroupListAdapter
    override var presenter: SessionsContracts.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate and before any view callback, so every later lifecycle
        // method and click handler finds a presenter; the container receives this fragment as the
        // view and the host activity as context.
        presenter = SessionsContainer(
            view = this,
            context = requireActivity()
        ).presenter

        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // onStart runs after onCreateView, so viewLifecycleOwner exists here. Loading is cancelled
        // if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.start()
        }

        // Runs on every onStart, so returning to the screen publishes the event again.
        presenter?.publishScreenViewEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by the base class is ignored; this fragment inflates and returns its
        // own layout.
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_sessions, container, false)

        setupToolbar(view = view, icon = R.drawable.ic_arrow_back)

        // Without arguments the header keeps the layout's defaults.
        arguments?.let {
            setupHeader(view = view, bundle = it)
        }

        // The same BottomAction is looked up twice: first its bottom shadow is tied to the scroll
        // position of container_scroll, then its primary button is wired to delete all sessions.
        view.findViewById<BottomAction>(R.id.bottom_action).apply {
            setUpScrollListenerForBottomShadow(
                view.findViewById<NestedScrollView>(R.id.container_scroll)
            )
        }

        view.findViewById<BottomAction>(R.id.bottom_action).apply {
            setPrimaryActionOnClickListener {
                deleteAllSessions()
            }
        }

        setupFeedbackMessage(view = view)

        return view
    }

    private fun deleteAllSessions() {
        // The hit event is published synchronously before the deletion coroutine starts.
        presenter?.publishHitEventSessionsEndAllSessions()
        viewLifecycleOwner.lifecycleScope.launch {
            // The presenter receives a mutable copy, so changes it makes to that list do not alter
            // the adapter's backing list.
            presenter?.deleteAllSessions(
                sessionGroupList = sessionGroupListAdapter.items.toMutableList()
            )
        }
    }

    private fun setupHeader(view: View, bundle: Bundle) {
        view.findViewById<UserAvatarImageView>(R.id.profile_image).apply {
            // The scope is set before populateUserData assigns imageUrl and text.
            scope = viewLifecycleOwner.lifecycleScope
        }
        // A missing or null value under "globoIdUserExtra" leaves the name and avatar unpopulated.
        bundle.getParcelable<GloboIDUser>("globoIdUserExtra")?.let {
            populateUserData(view = view, globoIDUser = it)
        }
    }

    private fun populateUserData(view: View, globoIDUser: GloboIDUser) {
        view.findViewById<AppCompatTextView>(R.id.user_name).setText(globoIDUser.fullName)

        view.findViewById<UserAvatarImageView>(R.id.profile_image)
            .imageUrl = globoIDUser.photoURL.toString()

        view.findViewById<UserAvatarImageView>(R.id.profile_image)
            .text = globoIDUser.fullName
    }

    private fun setupFeedbackMessage(view: View) {
        // The error scene is configured only while the fragment is attached to a context; it stays
        // hidden until showError makes it visible.
        getContext()?.let {
            view.findViewById<ImageView>(R.id.feedback_scene_icon)
                .setImageDrawable(
                    ContextCompat.getDrawable(it, R.drawable.ic_feedback_error)
                )

            view.findViewById<AppCompatTextView>(R.id.feedback_scene_title)
                .text = getString(R.string.account_management_sessions_feedback_error_title)

            view.findViewById<AppCompatTextView>(R.id.feedback_scene_message)
                .text = getString(R.string.account_management_sessions_feedback_error_message)

            view.findViewById<AppCompatButton>(R.id.feedback_scene_action).apply {
                visibility = View.VISIBLE
            }

            view.findViewById<AppCompatButton>(R.id.feedback_scene_action)
                .text = getString(R.string.feedback_message_retry_label)

            // Retry reruns the load; showLoading hides this feedback scene again.
            view.findViewById<AppCompatButton>(R.id.feedback_scene_action).setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch { presenter?.start() }
            }

            view.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss).apply {
                visibility = View.VISIBLE
            }

            view.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss)
                .text = getString(R.string.feedback_message_cancel_label)

            view.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss).setOnClickListener {
                // Dismissing leaves the screen through the activity's back handling instead of
                // retrying.
                activity?.onBackPressed()
            }
        }
    }

    override fun showError() {
        // Only the scene is made visible; the loading view and the container keep whatever
        // visibility they had.
        view?.findViewById<View?>(R.id.feedback_scene)?.visibility = View.VISIBLE
    }

    /**
     * Hiding both the feedback scene and the container leaves only the spinner, so a retry starts
     * from a blank screen.
     */
    override fun showLoading() {
        view?.findViewById<RelativeLayout?>(R.id.loading)?.visibility = View.VISIBLE
        view?.findViewById<View?>(R.id.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout?>(R.id.container)?.visibility = View.GONE
    }

    override fun hideLoading() {
        view?.findViewById<RelativeLayout?>(R.id.loading)?.visibility = View.GONE
    }

    override fun showEmptySessionsMessage() = showListOrEmptyMessage(listShown = false)

    /**
     * Shows the container with either the list, its header and the bottom action, or the empty
     * message alone.
     */
    private fun showListOrEmptyMessage(listShown: Boolean) {
        // For example, with listShown false the container and the empty message become visible,
        // while the subtitle, divisor, list and bottom action are gone; with true it is the
        // reverse.
        val listVisibility = if (listShown) View.VISIBLE else View.GONE
        view?.findViewById<ConstraintLayout?>(R.id.container)?.visibility = View.VISIBLE
        view?.findViewById<AppCompatTextView?>(R.id.empty_sessions_message)?.visibility =
            if (listShown) View.GONE else View.VISIBLE
        view?.findViewById<AppCompatTextView?>(R.id.subtitle)?.visibility = listVisibility
        view?.findViewById<View?>(R.id.divisor)?.visibility = listVisibility
        view?.findViewById<RecyclerView?>(R.id.session_group_list)?.visibility = listVisibility
        view?.findViewById<BottomAction?>(R.id.bottom_action)?.visibility = listVisibility
    }

    override fun showSessions(sessionsGroups: List<SessionGroupListItem>) {
        showListOrEmptyMessage(listShown = true)
        // If the view is already destroyed, nothing is bound and the adapter field keeps its
        // previous value or stays uninitialized.
        view?.let {
            // The adapter is created fresh from a mutable copy of the presenter's list on each
            // call.
            sessionGroupListAdapter = SessionGroupListAdapter(
                sessionsGroups.toMutableList(),
                viewLifecycleOwner.lifecycleScope
            )
            it.findViewById<RecyclerView>(R.id.session_group_list).apply {
                adapter = sessionGroupListAdapter
                layoutManager = LinearLayoutManager(context)
            }
        }
    }
}
