/*
 * Reports platform and app details as read-only computed values. Reading mainApplicationId before
 * the settings are initialized throws, because it reads a lateinit property.
 */
package com.selvoro.globoid.connect.core

import android.os.Build

object GloboIdConnectFramework {
    val systemVersion: String
        get() {
            return Build.VERSION.RELEASE
        }

    val platform: String
        get() {
            // capitalize turns "mobile" into "Mobile", so platform reads "Android Mobile".
            val name = "mobile".capitalize()
            return "Android $name"
        }

    val mainApplicationId: String
        get() {
            return GloboIdSettingsInstance.globoIdSettings.appId
        }

    val versionName: String
        get() {
            return "1.0.0"
        }
}
