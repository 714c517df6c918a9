/*
 * Form-encodes a string as UTF-8, so spaces become plus signs.
 */
package com.selvoro.video.player.extensions

import java.net.URLEncoder

fun String.encodeURL(): String = URLEncoder.encode(this, "utf-8")
