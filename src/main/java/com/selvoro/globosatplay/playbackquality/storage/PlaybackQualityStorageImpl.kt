/*
 * Stores the chosen quality in Room as a resolution number, converting through QualityMapper in
 * both directions on every read and save.
 */
package com.selvoro.globosatplay.playbackquality.storage

import com.selvoro.globosatplay.playbackquality.Quality
import com.selvoro.globosatplay.room.RoomDB
import com.selvoro.globosatplay.room.playbackquality.QualityRoom

object PlaybackQualityStorageImpl : PlaybackQualityStorage {
    private val roomDB = RoomDB.getInstance()

    override suspend fun getPlaybackQuality(): Quality {
        return QualityMapper.from(
            roomDB.playbackQualityRoomDAO().getPlaybackQuality()?.resolution ?: 0
        )
    }

    override suspend fun savePlaybackQuality(quality: Quality) {
        val qualityRoom = QualityRoom(QualityMapper.from(quality))
        // Truncating before the insert leaves only the latest choice for the read to find.
        roomDB.playbackQualityRoomDAO().truncateTable()
        roomDB.playbackQualityRoomDAO().insertPlaybackQuality(qualityRoom)
    }
}
