/*
 * Reads the installed app's version name and the device's Android ID from the context, and returns
 * an empty string in place of either one when it is null.
 */
package com.dortavik.navigatorcore.utils

import android.content.Context
import android.provider.Settings

class CustomUrlImpl : CustomUrl {
    override fun getAppVersion(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    override fun getUniqueID(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
