/*
 * Contract for any object that reports a quality as a string.
 */
package com.selvoro.globosatplay.analytics.event.clickquality

interface ClickQuality {
    fun getQuality(): String
}
