package com.selvoro.video.player.plugin.container.epg

/**
 * Fetches a transmission's programme schedule; EpgApiClient asks the EPG API.
 */
interface EpgApi {
    suspend fun fetchProgram(transmissionId: Int, range: LongRange): EpgSchedule
}
