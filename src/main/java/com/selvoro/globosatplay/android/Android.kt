/*
 * Exposes device details, app info and email sending through one interface. The factory always
 * returns an AndroidImpl bound to the given activity, which may be null.
 */
package com.selvoro.globosatplay.android

import android.app.Activity

interface Android {
    val androidVersion: String
    val manufacturer: String
    val model: String
    val isTablet: Boolean
    val resolution: String
    val UDID: String
    val versionCode: Int
    val versionName: String

    fun sendEmail(email: Email)

    companion object Factory {
        fun make(activity: Activity?): Android {
            return AndroidImpl(activity)
        }
    }
}
