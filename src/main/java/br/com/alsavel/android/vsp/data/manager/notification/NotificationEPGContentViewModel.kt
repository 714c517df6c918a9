/*
 * Holds the text, deeplink and icon resource id a notification shows; icon defaults to the
 * launcher mipmap.
 */
package br.com.alsavel.android.vsp.data.manager.notification

import br.com.alsavel.android.vsp.R

data class NotificationEPGContentViewModel(
        val title: String,
        val description: String,
        val deeplinkUrl: String,
        val icon: Int = R.mipmap.ic_launcher  //TODO: Trocar
)
