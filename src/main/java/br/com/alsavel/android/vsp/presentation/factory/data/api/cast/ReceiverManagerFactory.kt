/*
 * Builds a ReceiverManager for the given activity; being internal, it is visible only inside this
 * module.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.api.cast

import android.app.Activity

import br.com.alsavel.android.vsp.data.manager.cast.tracks.ReceiverManager

internal object ReceiverManagerFactory {

    fun make(activity: Activity) = ReceiverManager(activity)
}
