/*
 * Builds an EpgSchedule from an object that holds a programs array, and hands each array entry to
 * the injected LiveProgram adapter.
 */
package com.selvoro.video.player.json

import com.selvoro.video.player.plugin.container.epg.EpgSchedule
import com.selvoro.video.player.plugin.container.epg.LiveProgram
import org.json.JSONArray
import org.json.JSONObject

internal class EpgJsonAdapter(
        private val liveProgramJsonAdapter: JsonAdapter<LiveProgram>
) : JsonAdapter<EpgSchedule> {

    override fun fromJson(target: JSONObject): EpgSchedule? {
        // A missing or unparsable program list yields no schedule
        val programs = runCatching { target.takeIf { it.has("programs")}
                ?.getJSONArray("programs")
                ?.let { liveProgramJsonAdapter.fromJsonArray(it) } }
                .getOrNull()

        // A null result from the program adapter also leaves the schedule null.
        return programs?.let { EpgSchedule(programs = it) }
    }

    /**
     * Arrays of schedules are not parsed; this returns null for any input.
     */
    override fun fromJsonArray(target: JSONArray): Array<EpgSchedule>? = null

}
