/*
 * Sets up the header for a subscribed account: subscriber colors, a divider, no associate button,
 * and the logout and my-list menus kept. It adds a required ProviderServices value that the base
 * class does not carry.
 */
package com.selvoro.globosatplay.account.viewModel

import com.selvoro.globosatplay.account.R

/**
 * providerServices has no default and comes after defaulted parameters, so callers must pass it by
 * name. Avatar, placeholder letter, name and email are also required, and every other value passes
 * unchanged to the base.
 */
class SubscriberAccountViewModel(
    override val avatar: Any,
    override val clickableAvatar: Boolean = false,
    override val avatarPlaceholderLetter: Char?,
    override val name: String,
    override val email: String?,
    override val clickableName: Boolean = false,
    override val headerColorResourceId: Int = R.color.account_header_subscriber_color,
    override val headerTextColorResourceId: Int = R.color.account_header_subscriber_text_color,
    override val showAssociateButton: Boolean = false,
    override val showLogoutMenu: Boolean = true,
    override val providerLogo: String? = null,
    override val showMyListMenu: Boolean = true,
    override val showOperatorAssociate: Boolean = false,
    override val showDivider: Boolean = true,
    val providerServices: ProviderServices
) : AccountViewModel(
    avatar = avatar,
    clickableAvatar = clickableAvatar,
    avatarPlaceholderLetter = avatarPlaceholderLetter,
    name = name,
    clickableName = clickableName,
    email = email,
    headerColorResourceId = headerColorResourceId,
    headerTextColorResourceId = headerTextColorResourceId,
    showAssociateButton = showAssociateButton,
    showLogoutMenu = showLogoutMenu,
    providerLogo = providerLogo,
    showMyListMenu = showMyListMenu,
    showOperatorAssociate = showOperatorAssociate,
    showDivider = showDivider
)
