/*
 * Container extensions reading GA account ids from options: playerUA through the Environment built
 * from the options, and productUA as an optional string, null if missing or not a String.
 */
package com.selvoro.video.player.plugin.container.ga

import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.util.Environment
import io.meltaria.player.components.Container

internal fun Container.playerUA(): String {
    return Environment.fromOptions(this.options).gaAccount
}

internal fun Container.productUA(): String? {
    return this.options[PlayerOption.GA_PRODUCT_UA.value] as? String
}
