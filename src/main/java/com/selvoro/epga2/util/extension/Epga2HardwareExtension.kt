/*
 * Exposes the context's getHardware() result as a read-only property.
 */
package com.selvoro.epga2.util.extension

import android.content.Context
import com.selvoro.epga2.util.Hardware

internal val Context.hardware: Hardware get() = getHardware()
