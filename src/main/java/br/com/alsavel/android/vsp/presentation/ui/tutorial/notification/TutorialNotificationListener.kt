/*
 * Callbacks for the enable and not-now choices on the notification tutorial.
 */
package br.com.alsavel.android.vsp.presentation.ui.tutorial.notification

interface TutorialNotificationListener {
    fun onClickEnableNotification()
    fun onClickNotNowNotification()
}
