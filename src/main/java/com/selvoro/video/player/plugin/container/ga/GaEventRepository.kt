/*
 * Keeps analytics event maps in storage until they are collected. save stamps each map with the
 * clock under "et" and appends it to the stored list. getEvents reads the list, deletes the
 * storage and returns only recent entries with "et" removed. Both run under one mutex, so no
 * load-modify-save interleaves with another.
 */
package com.selvoro.video.player.plugin.container.ga

import android.content.Context
import com.selvoro.video.player.time.andySystemClock
import com.selvoro.video.player.util.FileStorage
import com.selvoro.video.player.util.ObjectStorage
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.TimeUnit

class GaEventRepository(
        context: Context,
        private val clock: () -> Long = ::andySystemClock,
        private val storage: ObjectStorage<MutableList<MutableMap<String, String>>> = FileStorage(context, "ga-event-data.bin")
) {

    private val mutex: Mutex = Mutex()

    // "et" holds the time the event was stored; only events stored within the last four hours are kept
    private fun isRecent(it: Map<String, String>) =
            it["et"]?.let { time -> clock() - (time.toLong()) <= TimeUnit.HOURS.toMillis(4) } ?: false

    suspend fun save(eventData: Map<String, String>) {
        mutex.withLock {
            // A null load, when nothing is stored yet, starts an empty list.
            val data = storage.load() ?: mutableListOf<MutableMap<String, String>>()
            val tempMap = eventData.toMutableMap()
            tempMap["et"] = clock().toString()
            data.add(tempMap)
            storage.save(data.toMutableList())
        }
    }

    suspend fun getEvents(): List<Map<String, String>> {
        return mutex.withLock {
            val data = storage.load()
            // Storage is cleared before filtering, so entries outside the window are dropped for
            // good; a map without "et" is dropped too.
            storage.delete()
            data?.filter(::isRecent)
                    ?.onEach { it.remove("et") }
        } ?: emptyList()
    }

}
