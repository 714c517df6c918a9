package br.com.quasara.android.subscriber_club_lib.core.utils

import android.content.Context
import androidx.annotation.StringRes
import java.lang.ref.WeakReference

/**
 * Centralizes resources loaded from the application context set in [configure].
 * Returns null while no context is available.
 */
interface ResourceLoader {
    fun string(@StringRes id: Int): String?

    companion object {
        private var context: WeakReference<Context>? = null

        val instance: ResourceLoader = object : ResourceLoader {
            override fun string(@StringRes resId: Int): String? {
                // This is null before configure is called or after the context has been collected.
                return context?.get()?.getString(resId)
            }
        }

        fun configure(context: Context) {
            // Only the application context is stored, never the caller's own. Calling this again
            // replaces it.
            this.context = WeakReference(context.applicationContext)
        }
    }
}
