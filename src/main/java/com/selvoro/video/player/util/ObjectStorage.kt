package com.selvoro.video.player.util

/**
 * Keeps one object between runs; FileStorage keeps it in a file of the app.
 */
interface ObjectStorage<T> {
    suspend fun load(): T?
    suspend fun save(value: T)
    suspend fun delete(): Boolean
}
