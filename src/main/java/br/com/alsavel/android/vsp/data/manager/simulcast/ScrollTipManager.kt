/*
 * Stores a single show-or-hide flag for the scroll tip in a private SharedPreferences file. The
 * same constant serves as both the file name and the key inside it.
 */
package br.com.alsavel.android.vsp.data.manager.simulcast

import android.content.Context
import android.content.SharedPreferences

import br.com.alsavel.android.vsp.domain.simulcast.scroll.ScrollTipRepository

internal class ScrollTipManager(context: Context): ScrollTipRepository {

    private val sharedPreferences = context.getSharedPreferences(SCROLL_TIP_PREFERENCES_KEY, Context.MODE_PRIVATE)

    override fun shouldShow(): Boolean {
        // Defaults to true, so the tip shows until setShouldShow(false) has been stored.
        return sharedPreferences.getBoolean(SCROLL_TIP_PREFERENCES_KEY, true)
    }

    override fun setShouldShow(shouldShow: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(SCROLL_TIP_PREFERENCES_KEY, shouldShow)
        editor.apply()
    }

    companion object {
        private const val SCROLL_TIP_PREFERENCES_KEY = "SCROLL_TIP_PREFERENCES"
    }
}
