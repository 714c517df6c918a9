/*
 * Keeps a counter and a saved app version string in the private shared-preferences store
 * APP_RATING. It reaches the store through a weak reference to the given context. Once that
 * context has been collected, reads fall back to 0 or an empty string and writes do nothing.
 */
package br.com.alsavel.android.vsp.data.manager.appreview

import android.content.Context
import br.com.alsavel.android.vsp.domain.appreview.AppReviewRepository
import java.lang.ref.WeakReference

class AppReviewManager(context: Context) : AppReviewRepository {

    companion object {
        private const val APP_RATING = "APP_RATING"
        private const val COUNT = "COUNT"
        private const val VERSION_NAME = "VERSION_NAME"
    }

    /**
     * Held weakly so this manager never keeps the context alive.
     */
    private val contextRef = WeakReference(context)

   override fun count(): Int =
        contextRef.get()?.getSharedPreferences(APP_RATING, Context.MODE_PRIVATE)
            ?.getInt(COUNT, 0) ?: 0

   /**
    * apply() updates the in-memory preferences at once and writes to disk in the background.
    */
   override fun saveCount(count: Int) {
        contextRef.get()?.getSharedPreferences(APP_RATING, Context.MODE_PRIVATE)?.edit()
            ?.putInt(COUNT, count)?.apply()
    }

    override fun savedAppVersion() =
        contextRef.get()?.getSharedPreferences(APP_RATING, Context.MODE_PRIVATE)
            ?.getString(VERSION_NAME, "") ?: ""

    override fun saveAppVersion(version: String) {
        contextRef.get()?.getSharedPreferences(APP_RATING, Context.MODE_PRIVATE)?.edit()
            ?.putString(VERSION_NAME, version)?.apply()
    }
}
