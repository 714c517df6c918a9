/*
 * Looks up strings, integers, colors and dimensions through a weakly held context set by
 * configure. Each lookup returns null until configure has run, or once that context has been
 * collected.
 */
package tv.com.selvoro.globocastsdk.commons

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

internal object ResourceLoader {

    private var context: WeakReference<Context>? = null

    fun configure(context: Context) {
        // Stores the application context rather than the one passed in, so passing an activity
        // does not keep that activity alive.
        this.context = WeakReference(context.applicationContext)
    }

    fun string(@StringRes id: Int): String? {
        return context?.get()?.getString(id)
    }

    fun integer(@IntegerRes id: Int): Int? {
        return context?.get()?.resources?.getInteger(id)
    }

    @ColorInt
    fun color(@ColorRes id: Int): Int? = context?.get()?.let { ContextCompat.getColor(it, id) }

    fun dimen(@DimenRes id: Int): Float? =
        context?.get()?.let { it.resources.getDimension(id) }
}
