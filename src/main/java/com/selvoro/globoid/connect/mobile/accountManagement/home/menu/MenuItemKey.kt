package com.selvoro.globoid.connect.mobile.accountManagement.home.menu

/**
 * Names each entry of the account-management home menu, so the presenter's rules can find it.
 */
enum class MenuItemKey {
    CHANGE_PASSWORD,
    FAMILY_OWNER,
    FAMILY_MEMBER,
    ASSOCIATED_ACCOUNTS,
    ASSOCIATED_PROVIDERS,
    SESSIONS
}
