/*
 * Converts LiveProgram to and from JSON. The keys differ by direction: fromJson reads snake_case
 * keys such as program_id and start_time, while toJson writes camelCase keys such as programId and
 * startTime. JSON written by toJson therefore lacks the start_time and end_time keys that fromJson
 * requires.
 */
package com.selvoro.video.player.json

import com.selvoro.video.player.plugin.container.epg.LiveProgram
import org.json.JSONArray
import org.json.JSONObject

internal class EpgProgramJsonAdapter : JsonAdapter<LiveProgram> {

    override fun toJson(target: LiveProgram): String? {
        return JSONObject().apply {
            // org.json's put with a null value removes the key, so null program or channel fields
            // are left out of the output rather than written as null.
            put("programId", target.programId)
            put("program", target.programName)
            put("channelId", target.channelId)
            put("channel", target.channelName)
            put("startTime", target.startTime)
            put("endTime", target.endTime)
        }.toString()
    }

    /**
     * Program and channel fields may be null, but both times are required; getLong throws if either
     * is missing or not a number.
     */
    override fun fromJson(target: JSONObject): LiveProgram {
        // The getNullable helpers return null unless the stored value already has the exact type,
        // so a quoted "42" for program_id gives a null programId.
        return LiveProgram(programId = target.getNullableInt("program_id"),
                           programName = target.getNullableString("program"),
                           channelId = target.getNullableInt("channel_id"),
                           channelName = target.getNullableString("channel"),
                           startTime = target.getLong("start_time"),
                           endTime = target.getLong("end_time"))
    }

    override fun fromJsonArray(target: JSONArray): Array<LiveProgram> {
        // Entries keep their array order. If any index is not an object, or fails fromJson, the
        // exception aborts the whole array.
        return (0 until target.length())
                .asSequence()
                .map { target.getJSONObject(it) }
                .map { json -> fromJson(json) }
                .toList()
                .toTypedArray()
    }
}
