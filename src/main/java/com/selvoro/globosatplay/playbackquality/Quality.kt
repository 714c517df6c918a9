/*
 * Lists the selectable qualities, each carrying the label string it reports through the
 * ClickQuality interface.
 */
package com.selvoro.globosatplay.playbackquality

import com.selvoro.globosatplay.analytics.event.clickquality.ClickQuality

enum class Quality(private val qualityString: String) : ClickQuality {
    LOW("baixa"), MEDIUM("media"), HIGH("alta"), MAX("maxima"), AUTO("automatica");

    override fun getQuality(): String {
        return qualityString
    }
}
