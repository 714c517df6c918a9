/*
 * Persists a single serialized object in a private app file named by fileName, doing all file work
 * on the IO dispatcher.
 */
package com.selvoro.video.player.util

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

open class FileStorage<T>(val context: Context, private val fileName: String): ObjectStorage<T> {

    /**
     * Returns null instead of throwing when the file is missing, unreadable or fails to
     * deserialize.
     */
    override suspend fun load(): T? = withContext(Dispatchers.IO) {
        try {
            ObjectInputStream(context.openFileInput(fileName)).use { ois ->
                @Suppress("UNCHECKED_CAST")
                ois.readUnshared() as? T
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Replaces any previous content of the file; the value must be serializable, and write errors
     * reach the caller.
     */
    override suspend fun save(value: T) = withContext(Dispatchers.IO) {
        ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE)).use { oos ->
            oos.writeUnshared(value)
        }
    }

    override suspend fun delete(): Boolean = withContext(Dispatchers.IO) {
        context.deleteFile(fileName)
    }
}
