/*
 * Shows a family member the family they belong to: a header for the user passed in the arguments,
 * the family owner's details, a link to the family products and a button to leave the family. The
 * presenter is built in onCreate and started in onStart with the user's email from the
 * "globoIdUserExtra" argument. It then calls back into the View methods here to switch between
 * loading, error and content. The feedback scene is the error state: its retry button restarts the
 * presenter with the same argument, and its cancel button goes back. Click listeners for products
 * and leave are only set once the presenter supplies their data.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.member.membermanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.globoid.connect.core.view.components.UserAvatarImageView
import com.selvoro.globoid.connect.mobile.accountManagement.AccountManagementBaseFragment
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.di.FamilyMemberManagementContainer
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.model.FamilyMemberLeaveInfo
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.model.FamilyOwner
import com.selvoro.globoid.connect.mobile.accountManagement.family.products.model.FamilyProductListItem
import com.selvoro.globoid.connect.mobile.components.BottomAction
import kotlinx.coroutines.launch

class FamilyMemberManagementFragment : AccountManagementBaseFragment(),
    FamilyMemberManagementContracts.View {

    /**
     * Stays null until onCreate assigns it. Every use goes through ?. so any call made before then
     * does nothing.
     */
    override var presenter: FamilyMemberManagementContracts.Presenter? = null

    // Nav controller of the account management host fragment
    private val navController: NavController by lazy {
        // Resolved lazily on the first leave navigation. The !! operators make that access throw
        // if the fragment manager is null or the host fragment with this id is not found.
        fragmentManager!!.findFragmentById(R.id.account_management_nav_host_fragment)!!
            .findNavController()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the presenter already exists while the base class's
        // onCreate runs.
        presenter = FamilyMemberManagementContainer(this, requireActivity()).presenter
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The start runs in a coroutine bound to the view lifecycle, so it is cancelled when the
        // view is destroyed. If the arguments or the user are missing, start is never called. A
        // user with no email passes null.
        viewLifecycleOwner.lifecycleScope.launch {
            arguments?.run {
                getParcelable<GloboIDUser>("globoIdUserExtra")?.let { globoidUser ->
                    presenter?.start(globoidUser.email?.email)
                }
            }
        }
        // Fires on every onStart; a retry from the feedback button only reloads.
        presenter?.publishScreenViewEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(
            R.layout.fragment_family_member_management,
            container,
            false
        )

        // This avatar shows the family owner, filled in later by showFamilyOwnerInfo, not the
        // device.
        val deviceTypeIcon = view.findViewById<UserAvatarImageView>(R.id.device_type_icon)
        deviceTypeIcon.scope = viewLifecycleOwner.lifecycleScope

        setupToolbar(view, R.drawable.ic_arrow_back)

        // Without arguments the header keeps its layout defaults.
        arguments?.let { setupHeader(view, it) }

        // The bottom action's shadow follows the scroll position of container_scroll.
        view.findViewById<BottomAction>(R.id.bottom_action)
            .setUpScrollListenerForBottomShadow(view.findViewById<NestedScrollView>(R.id.container_scroll))

        setupFeedbackMessage(view)

        return view
    }

    private fun setupHeader(view: View, bundle: Bundle) {

        val profileImage = view.findViewById<UserAvatarImageView>(R.id.profile_image)
        // Gets the same view lifecycle scope as the owner avatar before its image and text are
        // set.
        profileImage.scope = viewLifecycleOwner.lifecycleScope

        bundle.getParcelable<GloboIDUser>("globoIdUserExtra")?.let { globoIdUser ->
            populateUserData(view, globoIdUser)
        }
    }

    private fun populateUserData(view: View, globoIdUser: GloboIDUser) {
        // The full name is both the header title and the avatar's text.
        view.findViewById<AppCompatTextView>(R.id.user_name).text = globoIdUser.fullName
        view.findViewById<UserAvatarImageView>(R.id.profile_image)
            .imageUrl = globoIdUser.photoURL.toString()
        view.findViewById<UserAvatarImageView>(R.id.profile_image)
            .text = globoIdUser.fullName
    }

    private fun setupFeedbackMessage(view: View) {
        // The error scene's content is filled once here. showError and showLoading only toggle its
        // visibility. If there is no context, none of its text, icon or buttons are set.
        context?.let { context ->

            view.findViewById<ImageView>(R.id.feedback_scene_icon).setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_feedback_error)
            )

            view.findViewById<AppCompatTextView>(R.id.feedback_scene_title).text =
                getString(R.string.account_management_sessions_feedback_error_title)

            view.findViewById<AppCompatTextView>(R.id.feedback_scene_message).text =
                getString(R.string.account_management_sessions_feedback_error_message)

            view.findViewById<AppCompatButton>(R.id.feedback_scene_action).apply {
                visibility = View.VISIBLE
                text = getString(R.string.feedback_message_retry_label)
                setOnClickListener {
                    // Retry starts the presenter again, with the same user as onStart.
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Reads the same argument as onStart, so a retry restarts the presenter
                        // for the same email.
                        arguments?.getParcelable<GloboIDUser>("globoIdUserExtra")?.let { presenter?.start(it.email?.email) }
                    }
                }
            }

            view.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss).apply {
                visibility = View.VISIBLE
                text = getString(R.string.feedback_message_cancel_label)
                setOnClickListener {
                    // Cancel leaves the screen through the activity's back handling instead of
                    // retrying.
                    activity?.onBackPressed()
                }
            }
        }
    }

    override fun showError() {
        // Only reveals the error scene. The presenter hides the spinner separately through
        // hideLoading.
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
    }

    override fun showLoading() {
        // Hides both the error scene and the content, so a retry from the error state shows only
        // the spinner.
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
    }

    override fun hideLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
    }

    override fun showFamilyOwnerInfo(owner: FamilyOwner) {
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
        // The subtitle shows a fixed "owner of the family" string, not an email.
        view?.findViewById<AppCompatTextView>(R.id.subtitle_email)?.visibility = View.VISIBLE
        view?.findViewById<AppCompatTextView>(R.id.title_name)?.text =
            owner.name
        view?.findViewById<AppCompatTextView>(R.id.subtitle_email)?.text =
            getString(R.string.family_member_management_owner_family)
        view?.findViewById<UserAvatarImageView>(R.id.device_type_icon)
            ?.imageUrl = owner.picture.toString()
        view?.findViewById<UserAvatarImageView>(R.id.device_type_icon)?.text = owner.name
    }

    override fun setupFamilyProductsLink(
        ownerName: String,
        products: List<FamilyProductListItem>
    ) {
        // Only registers the listener. The owner name and product list are captured now and used
        // when the link is tapped.
        view?.findViewById<TextView>(R.id.products_link)?.setOnClickListener {
            presenter?.publishHitEventFamilyMemberShowProducts()
            navigateToFamilyProducts(ownerName, products)
        }
    }

    private fun navigateToFamilyProducts(ownerName: String, products: List<FamilyProductListItem>) {
        val bundle = Bundle().apply {
            // putParcelableArrayList needs an ArrayList, so a list of three items is copied into a
            // new ArrayList of three.
            putParcelableArrayList(
                "familyProductsExtra",
                products.toCollection(ArrayList())
            )
            putString("familyOwnerNameExtra", ownerName)
        }
        // Uses this fragment's own nearest nav controller, while the leave flow uses the host
        // fragment's navController field.
        findNavController().navigate(
            R.id.action_fragment_family_management_to_fragment_family_member_products,
            bundle
        )
    }

    override fun setupFamilyMemberLeaveButton(familyMemberLeaveInfo: FamilyMemberLeaveInfo) {
        // The analytics hit is published before navigating, so it is sent on each tap even if
        // navigation then fails.
        view?.findViewById<BottomAction>(R.id.bottom_action)?.setPrimaryActionOnClickListener {
            presenter?.publishHitEventFamilyMemberLeaveFamily()
            navigationToFamilyMemberLeave(familyMemberLeaveInfo)
        }
    }

    private fun navigationToFamilyMemberLeave(familyMemberLeaveInfo: FamilyMemberLeaveInfo) {
        val bundle = Bundle().apply {
            // The destination reads the leave info under the key "familyLeaveMemberValidation".
            putParcelable("familyLeaveMemberValidation", familyMemberLeaveInfo)
        }
        navController.navigate(
            R.id.action_fragment_family_member_management_to_family_member_leave_fragment,
            bundle
        )
    }
}
