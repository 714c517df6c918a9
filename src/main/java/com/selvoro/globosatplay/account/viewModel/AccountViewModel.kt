/*
 * Holds the account header's display values, shared by each account-state subclass that supplies
 * its own defaults.
 */
package com.selvoro.globosatplay.account.viewModel

/**
 * Properties are open so subclasses can redeclare them as defaulted constructor parameters.
 */
abstract class AccountViewModel(
    open val avatar: Any,
    open val clickableAvatar: Boolean,
    open val avatarPlaceholderLetter: Char?,
    open val name: String,
    open val clickableName: Boolean,
    open val email: String?,
    open val headerColorResourceId: Int,
    open val headerTextColorResourceId: Int,
    open val showAssociateButton: Boolean,
    open val showLogoutMenu: Boolean,
    open val providerLogo: String?,
    open val showMyListMenu: Boolean,
    open val showOperatorAssociate: Boolean,
    open val showDivider: Boolean
)
