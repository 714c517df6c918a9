/*
 * Describes one home menu row. Its mutable `isVisible` flag, cleared by `hide`, is read only when
 * the adapter binds the row.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.home.menu

import androidx.annotation.DrawableRes

data class MenuItem(
    val key: MenuItemKey,
    @DrawableRes val iconResId: Int,
    val title: String,
    val subtitle: String,
    var isVisible: Boolean = true,
    val action: () -> Unit
) {
    fun hide() {
        isVisible = false
    }
}
