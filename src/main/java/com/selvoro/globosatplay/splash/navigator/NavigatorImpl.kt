/*
 * Implements Navigator on top of CoreNavigator's weak contextRef. Each method does nothing once
 * the context has been collected. Otherwise it builds an explicit Intent for the target AVC
 * activity, fills in resource strings wherever a message is null, and starts the activity.
 */
package com.selvoro.globosatplay.splash.navigator

import android.content.Context
import android.content.Intent
import com.selvoro.globosatplay.avc.check.entity.Redirection
import com.selvoro.globosatplay.avc.critical.AVCCriticalActivity
import com.selvoro.globosatplay.avc.death.AVCDeathActivity
import com.selvoro.globosatplay.core.navigator.CoreNavigator
import com.selvoro.globosatplay.splash.R

internal class NavigatorImpl(
    context: Context
) : CoreNavigator(context), Navigator {

    override fun navigateAvcCritical(message: String?) {
        contextRef.get()?.let { context ->
            val message2 = context.getString(R.string.avc_critical_message2)
            // The extra keys are literal strings, so the receiving activity must read them under
            // exactly these names.
            val intent = Intent(context, AVCCriticalActivity::class.java).apply {
                // A null message falls back to avc_critical_message1, while the second message is
                // always avc_critical_message2.
                message?.let { message ->
                    putExtra("MESSAGE_1_EXTRA", message)
                } ?: run {
                    val defaultMessage = context.getString(R.string.avc_critical_message1)
                    putExtra("MESSAGE_1_EXTRA", defaultMessage)
                }
                putExtra("MESSAGE_2_EXTRA", message2)
                // The app's own package name is passed, for example "com.example.app".
                putExtra("PACKAGE_EXTRA", context.packageName)
            }
            context.startActivity(intent)
        }
    }

    override fun navigateAvcDeath(
        message1: String?,
        message2: String?,
        redirection: Redirection?
    ) {
        contextRef.get()?.let { context ->
            val intent = Intent(context, AVCDeathActivity::class.java).apply {
                // Only message1 decides which messages are used. If message1 is non-null, message2
                // is stored as given, even when null. If message1 is null, both messages become
                // the resource defaults.
                message1?.let { message1 ->
                    putExtra("MESSAGE1_EXTRA", message1)
                    putExtra("MESSAGE2_EXTRA", message2)
                } ?: run {
                    val defaultMessage1 = context.getString(R.string.avc_death_message1)
                    val defaultMessage2 = context.getString(R.string.avc_death_message2)

                    putExtra("MESSAGE1_EXTRA", defaultMessage1)
                    putExtra("MESSAGE2_EXTRA", defaultMessage2)
                }

                // The redirection is stored even when it is null, so the receiver has to handle a
                // missing value.
                putExtra("REDIRECTION_TYPE_EXTRA", redirection)
            }

            context.startActivity(intent)
        }
    }
}
