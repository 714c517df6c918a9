package br.com.alsavel.android.vsp.presentation.ui.main.profile

/**
 * The clicks of the signed-in user's box and of the sheets it opens.
 */
interface AuthBoxViewListener {
    fun onChangeProfileClick()
    fun onEditProfileClick()
    fun onDownloadsClick()
    fun onCloseAppClick()
    fun onAvatarCustomizationClick()
}
