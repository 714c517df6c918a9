/*
 * Sets up the header for a logged-in account without a subscription: free colors, the associate
 * button and the logout and my-list menus shown, and no provider logo or divider.
 */
package com.selvoro.globosatplay.account.viewModel

import com.selvoro.globosatplay.account.R

/**
 * Only avatar, placeholder letter, name and email have no defaults. Every value passes unchanged
 * to the base constructor. Positional calls follow this class's order, where email comes before
 * clickableName, unlike the base.
 */
class FreeAccountViewModel(
    override val avatar: Any,
    override val clickableAvatar: Boolean = false,
    override val avatarPlaceholderLetter: Char?,
    override val name: String,
    override val email: String?,
    override val clickableName: Boolean = false,
    override val headerColorResourceId: Int = R.color.account_header_free_color,
    override val headerTextColorResourceId: Int = R.color.account_header_free_text_color,
    override val showAssociateButton: Boolean = true,
    override val showLogoutMenu: Boolean = true,
    override val providerLogo: String? = null,
    override val showMyListMenu: Boolean = true,
    override val showOperatorAssociate: Boolean = false,
    override val showDivider: Boolean = false
) : AccountViewModel(
    avatar = avatar,
    clickableAvatar = clickableAvatar,
    avatarPlaceholderLetter = avatarPlaceholderLetter,
    name = name,
    clickableName = clickableName,
    email = email,
    headerColorResourceId = headerColorResourceId ,
    headerTextColorResourceId = headerTextColorResourceId,
    showAssociateButton = showAssociateButton,
    showLogoutMenu = showLogoutMenu,
    providerLogo = providerLogo,
    showMyListMenu = showMyListMenu,
    showOperatorAssociate = showOperatorAssociate,
    showDivider = showDivider
)
