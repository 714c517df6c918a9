/*
 * Profile header display data, built by ProfileViewModelMapper.from.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile

class ProfileViewModel constructor(
    val avatarURL: String,
    val profileName: String,
    val authorizerURL: String
)
