/*
 * Supplies the app version and unique ID appended to navigator URLs.
 */
package com.dortavik.navigatorcore.utils

import android.content.Context

interface CustomUrl {
    fun getAppVersion(context: Context): String
    fun getUniqueID(context: Context): String
}
