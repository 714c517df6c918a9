/*
 * Declares the what's-new dialog contract and a fluent Builder that gathers an activity and remote
 * config before creating WhatsNewManagerImpl. Both setters must be called before build(), because
 * reading an unset lateinit field throws.
 */
package com.selvoro.globosatplay.whats_new

import android.app.Activity
import android.app.Dialog
import com.selvoro.globosatplay.remoteconfig.models.WhatsNewConfig
import java.lang.ref.WeakReference

interface WhatsNewManager {
    fun shouldShowDialog(): Boolean
    fun getDialog(dismissCallback: () -> Unit): Dialog?

    class Builder {
        private lateinit var activityRef: WeakReference<Activity?>
        private lateinit var whatsNewConfig: WhatsNewConfig

        // A null activity is accepted; it is wrapped like any other and only found missing later.
        fun setContext(activity: Activity?) = apply { this.activityRef = WeakReference(activity) }
        fun setWhatsNewConfig(whatsNewConfig: WhatsNewConfig) = apply { this.whatsNewConfig = whatsNewConfig }
        fun build(): WhatsNewManager = WhatsNewManagerImpl(
            activityRef,
            whatsNewConfig
        )
    }
}
