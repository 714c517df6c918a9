/*
 * Reads a flat JSON object into a map from each key to its boolean value.
 */
package com.selvoro.video.player.json

import org.json.JSONException
import org.json.JSONObject

internal class BooleanMapJsonAdapter : JsonAdapter<Map<String, Boolean>> {

    override fun toJson(target: Map<String, Boolean>): String? {
        return super.toJson(target)
    }

    @Throws(JSONException::class)
    override fun fromJson(target: JSONObject): Map<String, Boolean> {
        // getBoolean throws on any value it cannot read as a boolean, so one bad entry fails the
        // whole map.
        return target.keys().asSequence()
                .associate { it to target.getBoolean(it) }
    }
}
