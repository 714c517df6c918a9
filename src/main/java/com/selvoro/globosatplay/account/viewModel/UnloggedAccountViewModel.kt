/*
 * Sets up the header shown when nobody is signed in: a generic account icon, a clickable avatar
 * and name, and no logout, my-list, associate or divider elements.
 */
package com.selvoro.globosatplay.account.viewModel

import com.selvoro.globosatplay.account.R

/**
 * Every parameter has a default, so a call with no arguments builds the standard signed-out
 * header. Email narrows to a non-null String whose default is empty, the placeholder letter
 * defaults to null, and the avatar defaults to a drawable resource id.
 */
class UnloggedAccountViewModel(
    override val avatar: Any = R.drawable.ic_account_circle_48dp,
    override val clickableAvatar: Boolean = true,
    override val avatarPlaceholderLetter: Char? = null,
    override val name: String = "Entrar",
    override val email: String = "",
    override val clickableName: Boolean = true,
    override val headerColorResourceId: Int = R.color.account_header_unlogged_color,
    override val headerTextColorResourceId: Int = R.color.account_header_unlogged_text_color,
    override val showAssociateButton: Boolean = false,
    override val showLogoutMenu: Boolean = false,
    override val providerLogo: String? = null,
    override val showMyListMenu: Boolean = false,
    override val showOperatorAssociate: Boolean = false,
    override val showDivider: Boolean = false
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
