/*
 * Provides three helpers used elsewhere in the guide: resources for a chosen locale, horizontal
 * pixel widths for time spans from a per-hour width dimension, and a device class. The device
 * class is TV, phone, or tablet split by the current orientation.
 */
package com.selvoro.epga2.util.extension

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.selvoro.epga2.R
import com.selvoro.epga2.util.Hardware
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The default is the current configuration's locale. On API 17 and above, a copied configuration
 * feeds a new configuration context, so this context's own resources stay unchanged. Below that,
 * the shared configuration is changed in place and applied, so this context's resources change
 * too.
 */
internal fun Context.getLocalizedResources(locale: Locale = resources.configuration.locale): Resources {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        createConfigurationContext(configuration).resources
    } else {
        resources.configuration.apply { this.locale = locale }.let {
            resources.updateConfiguration(it, null)
            resources
        }
    }
}

internal fun Context.convertMillisToPixel(millis: Long): Int {
    val widthPerHour = resources.getDimensionPixelSize(R.dimen.epga2_table_width_per_hour)
    // Multiplying before dividing keeps integer precision. For example, 30 minutes (1,800,000 ms)
    // at 300 px per hour gives 1,800,000 × 300 / 3,600,000 = 150 px.
    return (millis * widthPerHour / TimeUnit.HOURS.toMillis(1)).toInt()
}

internal fun Context.convertMillisToPixel(startMillis: Long, endMillis: Long): Int {
    // Each endpoint is truncated on its own. Spans that share an endpoint therefore have widths
    // that add up exactly to the distance between their outer endpoints.
    return this.convertMillisToPixel(endMillis) - this.convertMillisToPixel(startMillis)
}

internal fun Context.getHardware(): Hardware {
    val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    // The TV check runs first, so a TV wins whatever isTablet says. Any orientation other than
    // portrait counts as landscape.
    return if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
        Hardware.TV
    } else if (resources.getBoolean(R.bool.isTablet).not()) {
        Hardware.PHONE
    } else {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Hardware.TABLET_PORTRAIT
        } else {
            Hardware.TABLET_LANDSCAPE
        }
    }
}
