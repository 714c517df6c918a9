package com.selvoro.globoid.connect.mobile.accountManagement.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.globoid.connect.core.view.components.UserAvatarImageView
import com.selvoro.globoid.connect.mobile.accountManagement.AccountManagementBaseFragment
import com.selvoro.globoid.connect.mobile.accountManagement.di.HomeContainer
import com.selvoro.globoid.connect.mobile.accountManagement.home.menu.MenuAdapter
import com.selvoro.globoid.connect.mobile.accountManagement.home.menu.MenuItem
import com.selvoro.globoid.connect.mobile.accountManagement.home.menu.MenuItemKey
import kotlinx.coroutines.launch

class HomeFragment : AccountManagementBaseFragment(), HomeContracts.View {

    override var presenter: HomeContracts.Presenter? = null
    /**
     * Resolved on first navigation, not at construction. It looks up the nav host in the fragment
     * manager that holds this fragment and throws if the fragment is detached or that host is
     * absent.
     */
    private val navController: NavController by lazy { fragmentManager!!.findFragmentById(R.id.account_management_nav_host_fragment)!!.findNavController() }
    private lateinit var menuAdapter: MenuAdapter
    private lateinit var menuOptions: List<MenuItem>
    internal var shouldNavigateToFamilyManagement: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // requireActivity() throws unless the fragment is attached, so the container is built here
        // rather than at construction.
        presenter = HomeContainer(view = this, context = requireActivity()).presenter
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        presenter?.publishScreenViewEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // The scope is tied to the view lifecycle, which ends at each onDestroyView even if the
        // fragment lives on.
        view.findViewById<UserAvatarImageView>(R.id.profile_image).scope = viewLifecycleOwner.lifecycleScope
        setupToolbar(view, R.drawable.ic_close)
        setupFeedbackMessage(view)
        // Without arguments, the menu is never created and the presenter never starts. menuAdapter
        // then stays uninitialized, and any hide* call would throw
        // UninitializedPropertyAccessException.
        arguments?.let { bundle ->
            val globoIdUser = bundle.getParcelable<GloboIDUser>("globoIdUserExtra") ?: throw IllegalArgumentException("The GloboIdUser is a mandatory parameter.")
            setupAccountManagementHomeView(bundle, view, globoIdUser)
        }

        return view
    }

    private fun setupAccountManagementHomeView(bundle: Bundle, view: View, globoIdUser: GloboIDUser) {

        // Kept in a field so the retry button restarts the presenter with the same flag.
        shouldNavigateToFamilyManagement = bundle.getBoolean("navigateToFamilyManagementDirectly", false)
        // Must run before presenter.start, because the presenter's callbacks read the lateinit
        // menuAdapter.
        createMenuOptions(bundle)
        populateHeaderUserData(view, globoIdUser)

        // Runs in the view's lifecycle scope, so the start is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.start(shouldNavigateToFamilyManagement)
        }
    }

    private fun populateHeaderUserData(view: View, globoIdUser: GloboIDUser) {
        view.findViewById<AppCompatTextView>(R.id.user_name).text = globoIdUser.fullName
        view.findViewById<AppCompatTextView>(R.id.email).text = globoIdUser.email?.email
        view.findViewById<UserAvatarImageView>(R.id.profile_image).let { imageView ->
            imageView.imageUrl = globoIdUser.photoURL.toString()
            imageView.text = globoIdUser.fullName
        }
    }

    private fun setupFeedbackMessage(view: View) {
        // If the fragment is detached, the feedback scene is left unconfigured and its buttons
        // have no listeners.
        val context = context ?: return
        view.findViewById<ImageView>(R.id.feedback_scene_icon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_feedback_error))
        view.findViewById<AppCompatTextView>(R.id.feedback_scene_title).text = getString(R.string.account_management_sessions_feedback_error_title)
        view.findViewById<AppCompatTextView>(R.id.feedback_scene_message).text = getString(R.string.account_management_sessions_feedback_error_message)
        view.findViewById<AppCompatButton>(R.id.feedback_scene_action).visibility = View.VISIBLE
        view.findViewById<AppCompatButton>(R.id.feedback_scene_action).text = getString(R.string.feedback_message_retry_label)
        // Retry restarts the presenter with the same navigation flag
        view.findViewById<AppCompatButton>(R.id.feedback_scene_action).setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                presenter?.start(shouldNavigateToFamilyManagement)
            }
        }
        view.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss).visibility = View.VISIBLE
        view.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss).text = getString(R.string.feedback_message_cancel_label)
        view.findViewById<AppCompatTextView>(R.id.feedback_scene_dismiss).setOnClickListener {
            // Dismiss delegates to the activity's back handling rather than hiding the feedback
            // scene.
            activity?.onBackPressed()
        }
    }

    private fun createMenuOptions(bundle: Bundle) {

        // Every action forwards the same arguments bundle, so each destination also receives the
        // user extra.
        val updatePasswordMenu = MenuItem(
            key = MenuItemKey.CHANGE_PASSWORD,
            iconResId = R.drawable.ic_update_password,
            title = getString(R.string.account_management_menu_update_password_title),
            subtitle = getString(R.string.account_management_menu_update_password_subtitle),
            action = { navController.navigate(R.id.action_fragment_home_to_fragment_change_password, bundle) }
        )

        val familyOwnerMenu = MenuItem(
            key = MenuItemKey.FAMILY_OWNER,
            iconResId = R.drawable.ic_family,
            title = getString(R.string.account_management_menu_family_title),
            subtitle = getString(R.string.account_management_menu_family_owner_subtitle),
            action =  { navController.navigate(R.id.action_fragment_home_to_fragment_family_management, bundle) }
        )

        val familyMemberMenu = MenuItem(
            key = MenuItemKey.FAMILY_MEMBER,
            iconResId = R.drawable.ic_family,
            title = getString(R.string.account_management_menu_family_title),
            subtitle = getString(R.string.account_management_menu_family_member_subtitle),
            action =  { navController.navigate(R.id.action_fragment_home_to_family_member_management_fragment, bundle) }
        )

        val associatedAccountsMenu = MenuItem(
            key = MenuItemKey.ASSOCIATED_ACCOUNTS,
            iconResId = R.drawable.ic_associated_accounts,
            title = getString(R.string.account_management_menu_associated_accounts_title),
            subtitle = getString(R.string.account_management_menu_associated_accounts_subtitle),
            action = { navController.navigate(R.id.action_fragment_home_to_associated_accounts, bundle) }
        )

        val associatedProvidersMenu = MenuItem(
            key = MenuItemKey.ASSOCIATED_PROVIDERS,
            iconResId = R.drawable.ic_associated_providers,
            title = getString(R.string.account_management_menu_associated_operators_title),
            subtitle = getString(R.string.account_management_menu_associated_operators_subtitle),
            action = { navController.navigate(R.id.action_fragment_home_to_associated_providers, bundle) }
        )

        val sessionsMenu = MenuItem(
            key = MenuItemKey.SESSIONS,
            iconResId = R.drawable.ic_sessions,
            title = getString(R.string.account_management_menu_sessions_title),
            subtitle = getString(R.string.account_management_menu_sessions_subtitle),
            action = { navController.navigate(R.id.action_fragment_home_to_sessions, bundle) }
        )

        // List order is display order. All six items are always built, and the presenter hides the
        // ones that don't apply.
        menuOptions = listOf(
            updatePasswordMenu,
            familyOwnerMenu,
            familyMemberMenu,
            associatedAccountsMenu,
            associatedProvidersMenu,
            sessionsMenu
        )

        menuAdapter = MenuAdapter(menuOptions)
    }

    override fun showError() {
        // Only reveals the feedback scene and leaves the loading and container visibility as they
        // are.
        view?.findViewById<View>(R.id.feedback_scene)?.visibility = View.VISIBLE
    }

    override fun showLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.VISIBLE
        // hideLoading does not bring the container back. Only showMenu makes it visible again.
        view?.findViewById<NestedScrollView>(R.id.container)?.visibility = View.GONE
    }

    override fun hideLoading() {
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
    }

    override fun hideFamilyMenu() {
        // Unlike the other hide* methods, this does not call showMenu, so the container stays
        // hidden.
        menuAdapter.find(MenuItemKey.FAMILY_OWNER)?.hide()
        menuAdapter.find(MenuItemKey.FAMILY_MEMBER)?.hide()
    }

    private fun showMenu() {
        view?.findViewById<NestedScrollView>(R.id.container)?.visibility = View.VISIBLE
        // Each hide* call passes through here, reassigning the same adapter and a fresh layout
        // manager.
        view?.findViewById<RecyclerView>(R.id.menu)?.apply {
            adapter = menuAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun hideFamilyOwnerMenu() {
        menuAdapter.find(MenuItemKey.FAMILY_OWNER)?.hide()
        showMenu()
    }

    override fun hideFamilyMemberMenu() {
        menuAdapter.find(MenuItemKey.FAMILY_MEMBER)?.hide()
        showMenu()
    }

    override fun hideAssociatedProvidersMenu() {
        menuAdapter.find(MenuItemKey.ASSOCIATED_PROVIDERS)?.hide()
        showMenu()
    }

    override fun navigateToFamilyOwnerManagement() {
            // Popping up to fragment_home inclusively removes home from the back stack, so back
            // does not return here. Single-top avoids stacking a duplicate destination. Nothing
            // happens if there are no arguments.
            arguments?.let { bundle ->
                navController.navigate(
                    R.id.action_fragment_home_to_fragment_family_management,
                    bundle,
                    NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(R.id.fragment_home, true)
                        .build(),
                )
            }
    }

    override fun navigateToFamilyMemberManagement() {
            // Same back-stack handling as the owner route: home is popped inclusively, and nothing
            // happens without arguments.
            arguments?.let { bundle ->
                navController.navigate(
                    R.id.action_fragment_home_to_family_member_management_fragment,
                    bundle,
                    NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(R.id.fragment_home, true)
                        .build(),
                )
            }
    }
}
