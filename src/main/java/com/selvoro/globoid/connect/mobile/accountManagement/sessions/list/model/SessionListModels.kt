package com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.model

import androidx.annotation.DrawableRes

/** A device row of the sessions screen: its sessions show when it is expanded. */
data class SessionGroupListItem(
    val platform: String?,
    val deviceType: DeviceType?,
    val hasCurrentSession: Boolean,
    var sessions: List<SessionListItem>,
    var isExpanded: Boolean = false
)

data class SessionListItem(
    val id: String,
    val ip: String,
    val location: String,
    val agent: String?,
    val date: String,
    val isCurrentSession: Boolean
)

data class DeviceType(
    val type: String,
    @DrawableRes val icon: Int
)
