/*
 * Decides whether to show a remote-config-driven what's-new dialog, and builds it.
 * shouldShowDialog reads a "shown" flag and a stored app version from the activity's shared
 * preferences, then combines them with the config. getDialog inflates the layout, fills it through
 * setDialogConfig, and writes the flag as false when the dialog is dismissed, so later checks
 * return false. Both methods need the activity to still be alive. Without it, shouldShowDialog
 * uses its defaults and getDialog returns null.
 */
package com.selvoro.globosatplay.whats_new

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.selvoro.globosatplay.R
import com.selvoro.globosatplay.core.extensions.toVersion
import com.selvoro.globosatplay.remoteconfig.models.WhatsNewConfig
import java.lang.ref.WeakReference

class WhatsNewManagerImpl(
    private val activityRef: WeakReference<Activity?>,
    private val whatsNewConfig: WhatsNewConfig
): WhatsNewManager {

    override fun shouldShowDialog(): Boolean {

        val enabled = whatsNewConfig.enabled
        val versionStringRemoteConfig = whatsNewConfig.version
        // These defaults stand when the activity is gone or the preferences hold no value: the
        // flag counts as true and the version falls back to DEFAULT_LOCAL_VERSION.
        var versionShouldShowWhatsNew = true
        var actualVersion = DEFAULT_LOCAL_VERSION

        activityRef.get()?.run {
            val preferences = getSharedPreferences(
                getString(R.string.shared_preference_key), Context.MODE_PRIVATE
            )
            versionShouldShowWhatsNew = preferences.getBoolean(
                getString(R.string.shared_preferences_whats_new), true)

            // getString is nullable in the Android API, so the let keeps the default when it
            // yields null.
            preferences.getString(
                getString(R.string.shared_preference_app_version),
                DEFAULT_LOCAL_VERSION
            )?.let {
                actualVersion = it
            }
        }

        // True when the stored version compares at least as high as the config version, using
        // toVersion ordering.
        val hasNewVersion = actualVersion.toVersion() >= versionStringRemoteConfig.toVersion()

        // All three conditions must hold; any one being false hides the dialog.
        return versionShouldShowWhatsNew && enabled && hasNewVersion
    }

    override fun getDialog(dismissCallback: () -> Unit): Dialog? {

        activityRef.get()?.run {
            val builder: AlertDialog.Builder = AlertDialog.Builder(
                this, R.style.Theme_AppCompat_Light_Dialog_Alert
            )
            val inflater = layoutInflater
            // Inflated without a parent because the dialog supplies the container through setView.
            val view = inflater.inflate(R.layout.include_whats_new, null)

            setDialogConfig(view)
            builder.setView(view)

            val closeModal = view.findViewById<ImageView>(R.id.closeModal)
            val buttonWhatsNew = view.findViewById<Button>(R.id.buttonWhatsNew)
            val dialog = builder.create()

            // Makes the window background transparent, so only the inflated layout is drawn.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Both controls only dismiss; the flag is written in the dismiss listener, so a
            // dismissal from any path also records it.
            closeModal.setOnClickListener {
                dialog.dismiss()
            }

            buttonWhatsNew.setOnClickListener {
                dialog.dismiss()
            }

            // Once dismissed, the dialog is not shown again
            dialog.setOnDismissListener {
                dismissCallback()

                this.getSharedPreferences(
                    getString(R.string.shared_preference_key), Context.MODE_PRIVATE
                ).edit().putBoolean(getString(R.string.shared_preferences_whats_new), false).apply()
            }

            return dialog
        }

        // Reached only when the activity is no longer available.
        return null
    }

    private fun setDialogConfig(view: View) {
        val titleWhatsNew = view.findViewById<TextView>(R.id.titleWhatsNew)
        val descriptionWhatsNew = view.findViewById<TextView>(R.id.descriptionWhatsNew)
        val headerImage = view.findViewById<ImageView>(R.id.headerImage)

        titleWhatsNew.text = whatsNewConfig.title
        descriptionWhatsNew.text = whatsNewConfig.content

        // The placeholder shows while loading, and the fallback is used when imageUrl is null.
        Glide
            .with(view)
            .load(whatsNewConfig.imageUrl)
            .placeholder(R.drawable.placeholder_header_image)
            .fallback(R.drawable.canais_globo_header)
            .into(headerImage)
    }

    companion object {
        /**
         * Used as the stored version when none is saved or the activity is gone.
         */
        const val DEFAULT_LOCAL_VERSION = "6.2.2"
    }
}
