/*
 * Reads device, build and app-version data and opens an email chooser, all through a weak
 * reference to an activity. Build fields are read directly. The tablet flag, version values,
 * resolution and email all need the activity. When the activity is null or has been collected,
 * they fall back to a default or do nothing.
 */
package com.selvoro.globosatplay.android

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import com.selvoro.globosatplay.core.extensions.isTablet
import java.lang.ref.WeakReference

class AndroidImpl(activity: Activity?) : Android {
    companion object {
        private const val SHARED_PREFERENCE_PRIVATE_MODE = 0
        private const val DEFAULT_VERSION_NAME = "1.0"
        private const val DEFAULT_VERSION_CODE = 0
    }

    /**
     * The reference is weak so this object does not keep the activity alive. Each getter calls
     * get() again, so the activity can become null between calls.
     */
    private val activityReference: WeakReference<Activity> = WeakReference(activity)

    override val isTablet: Boolean
        get() = activityReference.get()?.isTablet() ?: false

    override val versionName: String
        get() {
            val activity = activityReference.get()
            val sharedPreferences = activity?.getSharedPreferences(
                activity.getString(R.string.shared_preference_key),
                SHARED_PREFERENCE_PRIVATE_MODE
            )
            // The activity!! here cannot throw, because sharedPreferences is non-null only when
            // the same local activity was non-null. With no activity, the default name is
            // returned.
            return sharedPreferences?.getString(
                activity!!.getString(R.string.shared_preference_app_version),
                DEFAULT_VERSION_NAME
            ) ?: DEFAULT_VERSION_NAME
        }

    override val versionCode: Int
        get() {
            val activity = activityReference.get()
            val sharedPreferences = activity?.getSharedPreferences(
                activity.getString(R.string.shared_preference_key),
                SHARED_PREFERENCE_PRIVATE_MODE
            )
            // Same pattern as versionName: the !! runs only when preferences were found. A missing
            // activity or a missing key yields the default code.
            return sharedPreferences?.getInt(
                activity!!.getString(R.string.shared_preference_app_version_code),
                DEFAULT_VERSION_CODE
            ) ?: DEFAULT_VERSION_CODE
        }

    override val manufacturer: String
        get() = Build.MANUFACTURER

    override val model: String
        get() = Build.MODEL

    override val androidVersion: String
        get() {
            return Build.VERSION.RELEASE
        }

    override val resolution: String
        get() {
            activityReference.get()?.run {
                val windowManager = this.windowManager
                val display = windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                // Formats the size as width x height, so a 1080 by 1920 size gives "1080x1920".
                // This return leaves the getter from inside run.
                return "${size.x}x${size.y}"
            }
            return ""
        }

    override fun sendEmail(email: Email) {
        activityReference.get()?.let {
            // The recipient goes into a mailto URI, while the subject and body travel as extras.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${email.to}"))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, email.subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, email.message)
            ContextCompat.startActivity(
                it, Intent.createChooser(emailIntent, "Enviar email"), null
            )
        }
    }

    override val UDID: String
        get() {
            return ""
        }
}
