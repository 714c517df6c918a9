/*
 * Shows the account screen: after the view is created it gets an AccountController from
 * AccountInjection and wires the menu rows to this fragment's onClick. Each AccountViewModel that
 * reaches onChanged is bound on the UI thread to the header colour, avatar, name, email, provider
 * logo, associate actions and menu visibility. Login and associate clicks call the controller
 * inside runOnBackground. Saved state is kept in the companion object, so saveState on one
 * instance feeds restoreState on any later one. controller exists only after onViewCreated, so
 * onResume and every click handler depend on that order.
 */
package com.selvoro.globosatplay.account

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.selvoro.globosatplay.account.help.HelpActivity
import com.selvoro.globosatplay.account.navigate.Navigator
import com.selvoro.globosatplay.account.viewModel.AccountViewModel
import com.selvoro.globosatplay.account.viewModel.FreeAccountViewModel
import com.selvoro.globosatplay.account.viewModel.ProviderServices
import com.selvoro.globosatplay.account.viewModel.SubscriberAccountViewModel
import com.selvoro.globosatplay.account.viewModel.UnloggedAccountViewModel
import com.selvoro.globosatplay.core.ImageLoader
import com.selvoro.globosatplay.core.contracts.AccountNavigator
import com.selvoro.globosatplay.core.extensions.runOnBackground
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.core.extensions.setScreenOrientation
import com.selvoro.globosatplay.core.extensions.setVisible
import com.selvoro.globosatplay.core.fragment.StatelessFragment

import kotlinx.android.synthetic.main.fragment_account.view.*

abstract class AccountFragment : StatelessFragment(), View.OnClickListener, Observer<AccountViewModel> {

    // Companion members are static, so the saved state outlives each fragment instance and is
    // shared by every subclass.
    companion object {
        /**
         * Holds the last result of saveState; null means the next restoreState starts the fragment
         * fresh.
         */
        private var accountSavedState: Fragment.SavedState? = null
        /**
         * ObjectAnimator resolves this name to the view's setBackgroundColor setter.
         */
        private val BACKGROUND_COLOR_PROPERTY: String = "backgroundColor"
        /**
         * Milliseconds for the header colour animation.
         */
        private val ANIMATION_DURATION : Long = 300
    }

    // The first model is bound without a transition; only later updates animate.
    private var isFirstTime = true
    // Always true and only passed to navigateMyList.
    private val isMyList: Boolean = true
    // Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
    internal lateinit var controller: AccountController

    // Subclasses supply the navigator used for My List and for going home after help.
    abstract fun getAccountNavigator(): AccountNavigator

    override fun saveState(supportFragmentManager: FragmentManager) {
        // saveFragmentInstanceState throws IllegalStateException when this fragment is not
        // attached to that manager; the exception is printed and the previously saved state is
        // kept.
        try {
            accountSavedState = supportFragmentManager.saveFragmentInstanceState(this)
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    override fun restoreState() {
        val savedState = accountSavedState
        // setInitialSavedState only works before the fragment is added; a null state clears it.
        this.setInitialSavedState(savedState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.setScreenOrientation()
        controller = AccountInjection(this).getController()

        requireView().menuActivateDevice.setOnClickListener(this)
        requireView().menuSettings.setOnClickListener(this)
        requireView().menuHelp.setOnClickListener(this)
        requireView().menuAbout.setOnClickListener(this)
        requireView().menuLogout.setOnClickListener(this)
        requireView().menuMyList.setOnClickListener(this)
        // The row is hidden, but its listener is set and onClick still routes it to the
        // controller.
        requireView().menuActivateDevice.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which is why controller must already be set by onViewCreated.
        controller.onViewResumed()
    }

    override fun onChanged(account: AccountViewModel) {
        // Binding is wrapped in runOnUI so views are touched on the UI thread whatever thread
        // delivers the model.
        runOnUI {
            if (isFirstTime) {
                isFirstTime = false
            } else {
                // Animates the layout changes made by the setters below.
                TransitionManager.beginDelayedTransition(requireView().accountRoot)
            }
            setHeaderColor(account.headerColorResourceId)
            setAvatarImage(account.avatar)
            setAvatarLetter(account.avatarPlaceholderLetter)
            setAvatarClick(account.clickableAvatar)
            setAccountLoggedText(account)
            setName(account.name, account.clickableName, account.headerTextColorResourceId)
            setEmail(account.email, account.headerTextColorResourceId)
            setAccountLevel(account.providerLogo)
            setAssociateButton(account.showAssociateButton)
            requireView().menuLogout?.setVisible(account.showLogoutMenu)
            requireView().menuMyList?.setVisible(account.showMyListMenu)
            requireView().dividerLogged?.setVisible(account.showDivider)
            // Runs after setAccountLevel, so its visibility for operatorAssociateText overrides
            // the one chosen there from the provider logo.
            setOperatorAssociate(account.showOperatorAssociate)
        }
    }

    private fun setHeaderColor(@ColorRes colorId: Int) {
        // A detached fragment has no context and skips the colour change.
        val fragmentContext = context ?: return
        val color = ContextCompat.getColor(fragmentContext, colorId)
        requireView().header?.let { header ->
            val colorFrom = (header.background as ColorDrawable).color
            // ofArgb needs API 21; older devices just jump to the new colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ObjectAnimator.ofArgb(header,BACKGROUND_COLOR_PROPERTY,colorFrom,color)
                    .setDuration(ANIMATION_DURATION)
                    .start()
            } else header.setBackgroundColor(color)
        }
    }

    private fun setAvatarImage(avatar: Any?) {
        val fragmentContext = context ?: return
        // An Int is used as a drawable resource and a String is loaded as a circular image; null
        // or any other type leaves the current image.
        when (avatar) {
            is Int -> requireView().accountAvatarImage.setImageResource(avatar)
            is String -> ImageLoader.loadCircular(fragmentContext, avatar, requireView().accountAvatarImage)
        }
    }

    private fun setAvatarLetter(avatar: Char?) {
        // A non-null letter shows the letter and its background; null hides both.
        avatar?.run {
            requireView().accountAvatarLetter?.text = this.toString()
            requireView().accountAvatarLetter?.visibility = View.VISIBLE
            requireView().accountAvatarLetterBg?.visibility = View.VISIBLE
        } ?: kotlin.run {
            requireView().accountAvatarLetter?.visibility = View.GONE
            requireView().accountAvatarLetterBg?.visibility = View.GONE
        }
    }

    private fun setAccountLoggedText(account: AccountViewModel) {
        // Only accounts that are neither unlogged nor free show this label, e.g. a subscriber.
        val isAccountLoggedExpanded = account !is UnloggedAccountViewModel && account !is FreeAccountViewModel

        requireView().textViewAccountLogged.setVisible(isAccountLoggedExpanded)
        requireView().textViewAccountLogged.text = if (account is SubscriberAccountViewModel) {
            account.providerServices.run {
                // The when is an expression over the enum, so it must cover every ProviderServices
                // value; GSAT falls back to the generic label.
                when (this) {
                    ProviderServices.COMBATE -> getString(R.string.account_combate_product)
                    ProviderServices.PREMIERE -> getString(R.string.account_premiere_product)
                    ProviderServices.PREMIERE_COMBATE -> getString(R.string.account_premiere_combate_product)
                    ProviderServices.GSAT -> getString(R.string.account_subscriber_label_text)
                }
            }
        } else getString(R.string.account_subscriber_label_text)

    }

    private fun setAvatarClick(clickableAvatar: Boolean) {
        // The listener is replaced or cleared on every update so a click cannot act on an earlier
        // model.
        if (clickableAvatar) {
            requireView().accountAvatar?.setOnClickListener {
                runOnBackground { controller.onClickLogin() }
            }
        } else {
            requireView().accountAvatar?.setOnClickListener(null)
        }
    }

    private fun setName(name: String?, clickable: Boolean, @ColorRes colorId: Int) {
        requireView().accountName?.let { text ->
            context?.let {
                text.setTextColor(ContextCompat.getColor(it, colorId))
            }
            text.text = name
        }

        if (clickable) {
            requireView().accountName?.setOnClickListener {
                runOnBackground { controller.onClickLogin() }
            }
        } else {
            requireView().accountName?.setOnClickListener(null)
        }
    }

    private fun setDividerBackgroundColor() {
        // Builds a right-to-left gradient from the colour array and is rebuilt on every
        // setAccountLevel call.
        context?.let {
            val gradientColors = resources.getIntArray(R.array.account_divider_color)
            val background = GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, gradientColors)
            requireView().dividerLogged.background = background
        }
    }


    private fun setEmail(email: String?, @ColorRes colorId: Int) {
        // Null, empty and whitespace-only emails hide the field.
        if (email.isNullOrBlank().not()) {
            requireView().accountEmail?.visibility = View.VISIBLE

            requireView().accountEmail?.text = email

            context?.let {
                requireView().accountEmail?.setTextColor(ContextCompat.getColor(it, colorId))
            }
        } else {
            requireView().accountEmail?.visibility = View.GONE
        }
    }

    private fun setAccountLevel(providerLogo: String?) {
        // Without a context the method returns before the divider colour is set.
        val fragmentContext = context ?: return
        setDividerBackgroundColor()
        if (providerLogo == null) {
            handleEmptyProviderLogo()
        } else {
            handleProviderLogo(fragmentContext, providerLogo)
        }
    }

    private fun handleProviderLogo(fragmentContext: Context, providerLogo: String) {
        // A logo hides the operator text; the tint is multiplied over the loaded image.
        requireView().accountProviderLogo?.visibility = View.VISIBLE
        requireView().operatorAssociateText.visibility = View.GONE

        requireView().accountProviderLogo?.setColorFilter(ContextCompat.getColor(fragmentContext, R.color.account_provider_logo_tint), PorterDuff.Mode.MULTIPLY)
        ImageLoader.load(fragmentContext, providerLogo, null, requireView().accountProviderLogo)
    }

    private fun handleEmptyProviderLogo() {
        // No logo shows the operator text instead, unless setOperatorAssociate hides it
        // afterwards.
        requireView().accountProviderLogo.visibility = View.GONE
        requireView().operatorAssociateText.visibility = View.VISIBLE
    }

    private fun setAssociateButton(shouldShow: Boolean) {
        requireView().associateButton?.setVisible(shouldShow)
        // The service id is parsed from a string resource with toInt at click time, so a
        // non-numeric value throws NumberFormatException then.
        if (shouldShow) {
            requireView().associateButton?.setOnClickListener {
                runOnBackground {
                    // Passes true as the second argument, unlike setOperatorAssociate, which
                    // leaves it at the default.
                    controller.onClickAssociate(getString(R.string.product_provider_service_id).toInt(), true)
                }
            }
        } else {
            requireView().associateButton?.setOnClickListener(null)
        }
    }

    private fun setOperatorAssociate(shouldShow: Boolean) {
        requireView().operatorAssociateText?.let {
            it.setVisible(shouldShow)
            // The listener is always set but does nothing unless shouldShow was true when it was
            // bound.
            it.setOnClickListener {
                if (shouldShow) {
                    runOnBackground {
                        controller.onClickAssociate(getString(R.string.product_provider_service_id).toInt())
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        // Any id not listed, menuLogout included, falls to the logout confirmation.
        when (view.id) {
            R.id.menuSettings -> Navigator(requireActivity()).navigateAccountSettings()
            // Passing this lets the help result come back to onActivityResult.
            R.id.menuHelp -> Navigator(requireActivity()).navigateHelp(this)
            R.id.menuAbout -> Navigator(requireActivity()).navigateAbout()
            R.id.menuActivateDevice -> controller.onClickActivateDevice()
            R.id.menuMyList -> getAccountNavigator().navigateMyList(isMyList)
            else -> onClickLogout(view.context)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the help request code sends the user home.
        if (resultCode == Activity.RESULT_OK && requestCode == HelpActivity.HELP_INTENT_REQUEST_CODE) {
            getAccountNavigator().navigateHome()
        }
    }

    private fun onClickLogout(context: Context) {
        // Not cancelable, so only the buttons close it; Yes calls controller.onClickLogout
        // directly on the UI thread rather than through runOnBackground.
        AlertDialog
                .Builder(context)
                .setCancelable(false)
                .setTitle(R.string.account_logout_title)
                .setMessage(R.string.account_logout_message)
                .setPositiveButton(R.string.account_logout_yes) { _, _ ->
                    controller.onClickLogout()
                }
                .setNegativeButton(R.string.account_logout_no) { dialog, _ ->
                    dialog.dismiss()
                }
                .create().show()
    }
}
