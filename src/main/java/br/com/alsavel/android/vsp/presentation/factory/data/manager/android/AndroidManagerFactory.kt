/*
 * Builds a new AndroidManager over the given context on every call.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.android

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.android.AndroidManager

object AndroidManagerFactory {

    fun create(context: Context) = AndroidManager(context)
}
