/*
 * Reads a field only if it already holds that exact type; otherwise returns null.
 */
package com.selvoro.video.player.json

import org.json.JSONObject

internal fun JSONObject.getNullableInt(name: String) = opt(name) as? Int
internal fun JSONObject.getNullableString(name: String) = opt(name) as? String
