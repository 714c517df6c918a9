package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymembermenu.menu

import androidx.annotation.DrawableRes

/** An option of a family member's menu. */
data class MenuItem(
    @DrawableRes val iconResId: Int,
    val title: String,
    val action: () -> Unit
)
