/*
 * Holds an authentication result: the hash, an optional user and auth response.
 */
package com.selvoro.video.player.plugin.container.security

import com.selvoro.video.player.plugin.container.UserInfo

data class AuthenticationInfo(
    val hash: String,
    val user: UserInfo?,
    val authResponse: String?
)
