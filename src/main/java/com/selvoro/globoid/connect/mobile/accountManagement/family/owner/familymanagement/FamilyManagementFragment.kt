/*
 * Drives the family owner's management screen as the View side of a presenter contract. onCreate
 * builds the presenter, onStart launches its start flow, and the presenter then calls the show and
 * hide methods to switch between loading, error and content and to fill the member and product
 * lists. The header shows the user passed in the fragment arguments. Add-member and product-list
 * navigation go through the nav controller. Every presenter callback looks up views on the current
 * view with safe calls, so a callback that arrives after the view is destroyed changes nothing.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.globoid.connect.core.view.components.HtmlTextView
import com.selvoro.globoid.connect.core.view.components.UserAvatarImageView
import com.selvoro.globoid.connect.mobile.accountManagement.AccountManagementBaseFragment
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.di.FamilyManagementContainer
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymanagement.list.FamilyMemberListAdapter
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import com.selvoro.globoid.connect.mobile.accountManagement.family.products.list.FamilyProductListAdapter
import com.selvoro.globoid.connect.mobile.accountManagement.family.products.model.FamilyProductListItem
import com.selvoro.globoid.connect.mobile.components.BottomAction
import kotlinx.coroutines.launch

class FamilyManagementFragment : AccountManagementBaseFragment(), FamilyManagementContracts.View {
    /**
     * Stays null until onCreate assigns it, and every use goes through a safe call, so calls made
     * earlier are skipped.
     */
    override var presenter: FamilyManagementContracts.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setMenuVisibility(true)
        // Assigned before super.onCreate, so the presenter is already set while the base class's
        // onCreate runs.
        presenter = FamilyManagementContainer(
            this,
            requireActivity(),
        ).presenter

        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart in the view lifecycle's scope, so coming back to the screen
        // reloads it, and the job is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.start()
        }
        // Published right after the launch, without waiting for start to finish.
        presenter?.publishScreenViewEvent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_family_management, container, false)
        setupToolbar(view, R.drawable.ic_arrow_back)
        // Without arguments, the name and avatar keep whatever the layout sets.
        arguments?.let { bundle ->
            setupHeader(view, bundle)
        }

        view.findViewById<BottomAction>(R.id.bottom_action).apply {
            // Ties the bottom bar's shadow to the scroll position of the content container.
            this.setUpScrollListenerForBottomShadow(view.findViewById<NestedScrollView>(R.id.container_scroll))
            setPrimaryActionOnClickListener {
                presenter?.publishHitEventFamilyOwnerAddMember()
                // The hit event is published before navigating, so it is sent even if navigation
                // then fails.
                findNavController().navigate(R.id.action_fragment_family_management_to_fragment_family_add_member)
            }
        }
        // The feedback scene is fully set up here but stays hidden until showError reveals it.
        setupFeedbackMessage(view)

        return view
    }

    private fun setupHeader(view: View, bundle: Bundle) {
        view.findViewById<UserAvatarImageView>(R.id.profile_image).apply {
            scope = viewLifecycleOwner.lifecycleScope
        }
        // If the "globoIdUserExtra" entry is missing, the avatar still gets its scope but no URL
        // or text.
        bundle.getParcelable<GloboIDUser>("globoIdUserExtra")?.let { user ->
            populateUserData(view, user)
        }
    }

    private fun populateUserData(view: View, user: GloboIDUser) {
        view.findViewById<AppCompatTextView>(R.id.user_name).apply {
            text = user.fullName
        }
        view.findViewById<UserAvatarImageView>(R.id.profile_image).apply {
            // The name goes to the avatar too, so it has text to show alongside the photo URL.
            imageUrl = user.photoURL.toString()
            text = user.fullName
        }
    }

    private fun setupFeedbackMessage(view: View) {
        // Skipped when the fragment has no context, which leaves the feedback scene with its
        // layout defaults.
        context?.let { context ->
            view.findViewById<ImageView>(R.id.feedback_scene_icon).apply {
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_feedback_error))
            }
            view.findViewById<AppCompatTextView>(R.id.feedback_scene_title).apply {
                text = getString(R.string.account_management_sessions_feedback_error_title)
            }

            view.findViewById<AppCompatTextView>(R.id.feedback_scene_message).apply {
                text = getString(R.string.account_management_sessions_feedback_error_message)
            }

            view.findViewById<AppCompatButton>(R.id.feedback_scene_action).apply {
                visibility = View.VISIBLE
                text = getString(R.string.feedback_message_retry_label)
                // Retrying reloads the data by running the start flow again
                setOnClickListener { viewLifecycleOwner.lifecycleScope.launch { presenter?.start() } }
            }

            view.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss).apply {
                visibility = View.VISIBLE
                text = getString(R.string.feedback_message_cancel_label)
                // Dismissing leaves the screen through the activity's back handling.
                setOnClickListener { activity?.onBackPressed() }
            }
        }
    }

    /**
     * Only reveals the feedback scene and leaves the loading and content visibility as they are;
     * the next showLoading, such as on retry, hides it again.
     */
    override fun showError() {
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
    }

    /**
     * Hides both the error scene and the content, so only the spinner is visible during a load.
     */
    override fun showLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
    }

    /**
     * Reveals the content but does not touch the feedback scene, which showLoading has already
     * hidden.
     */
    override fun hideLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
    }

    override fun showFamilyWithMembersTitle() {
        view?.findViewById<AppCompatTextView>(R.id.title)?.apply {
            text = getString(R.string.family_management_title)
        }
    }

    override fun showFamilyManagementSubtitle(maxSize: Int) {
        // maxSize fills the format argument of the HTML string, so a limit of 5 puts 5 into the
        // subtitle text.
        view?.findViewById<HtmlTextView>(R.id.subtitle)?.htmlText = getString(R.string.family_management_text, maxSize)
    }

    override fun showFamilyMembers(members: List<FamilyMemberItem>) {
        view?.findViewById<LinearLayout>(R.id.members_content)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.members_list)?.apply {
            // A new adapter is built on every call, which replaces the previous list instead of
            // updating it.
            val adapter = FamilyMemberListAdapter(members, viewLifecycleOwner.lifecycleScope)
            setAdapter(adapter)
            setLayoutManager(LinearLayoutManager(context))
        }
    }

    override fun showNoRemainingSpotsMessage() {
        view?.findViewById<BottomAction>(R.id.bottom_action)?.apply {
            // Once the family is full the add-member action is disabled, and no method here
            // enables it again.
            disablePrimaryAction()
            secondActionText = getString(R.string.family_management_family_complete)
        }
    }

    override fun showRemainingSpotsMessage(remainingSpots: Int) {
        view?.findViewById<BottomAction>(R.id.bottom_action)?.apply {
            // The plural form follows remainingSpots under the locale's rules; in English, 1 picks
            // the singular form and 3 picks the plural one, with the same number used as the
            // format argument.
            secondActionText = resources.getQuantityString(
                R.plurals.family_management_remaining_spots,
                remainingSpots,
                remainingSpots,
            )
        }
    }

    override fun showFamilyWithoutMembersTitle() {
        view?.findViewById<AppCompatTextView>(R.id.title)?.apply {
            text = getString(R.string.family_management_without_members_title)
        }
    }

    override fun showFamilyProducts(products: List<FamilyProductListItem>) {
        view?.findViewById<LinearLayout>(R.id.products_content)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.products_list)?.apply {
            // Copied into an ArrayList before it is handed to the adapter.
            val familyProductListAdapter = FamilyProductListAdapter(
                ArrayList(products),
                viewLifecycleOwner.lifecycleScope,
            )
            setAdapter(familyProductListAdapter)
            setLayoutManager(LinearLayoutManager(context))
        }
    }

    override fun setupFamilyProductsLink(products: List<FamilyProductListItem>) {
        // The click handler captures the list given here, so a later call with a new list replaces
        // the listener.
        view?.findViewById<AppCompatTextView>(R.id.products_link)?.setOnClickListener {
            presenter?.publishHitEventFamilyOwnerShowProducts()
            navigateToFamilyProducts(products)
        }
    }

    private fun navigateToFamilyProducts(products: List<FamilyProductListItem>) {
        val bundle = Bundle()
        // Stored as a parcelable ArrayList under "familyProductsExtra", which requires
        // FamilyProductListItem to be Parcelable.
        bundle.putParcelableArrayList(
            "familyProductsExtra",
            ArrayList(products),
        )
        findNavController().navigate(
            R.id.action_fragment_family_management_to_fragment_family_owner_products,
            bundle,
        )
    }
}
