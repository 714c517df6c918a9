// Stand-in for the player core's event base (io.meltaria.player, outside code that no registry
// serves), written from its callers in this tree: listeners registered on an object, on another
// object (listenTo), once, removed by id or all at once, and trigger, synchronous on the main
// thread.
package io.meltaria.player.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicLong

typealias EventHandler = (Bundle?) -> Unit

open class BaseObject {

    companion object {
        @JvmStatic
        lateinit var applicationContext: Context

        private val nextId = AtomicLong()
        private val listeners = LinkedHashMap<String, Listener>()
    }

    private class Listener(
        val owner: BaseObject,
        val target: BaseObject,
        val event: String,
        val once: Boolean,
        val handler: EventHandler
    )

    private fun register(target: BaseObject, eventName: String, once: Boolean, handler: EventHandler): String {
        val id = "listener${nextId.incrementAndGet()}"
        synchronized(listeners) { listeners[id] = Listener(this, target, eventName, once, handler) }
        return id
    }

    fun on(eventName: String, handler: EventHandler): String = register(this, eventName, false, handler)

    fun once(eventName: String, handler: EventHandler, obj: BaseObject? = null): String =
        register(obj ?: this, eventName, true, handler)

    fun listenTo(obj: BaseObject, eventName: String, handler: EventHandler): String =
        register(obj, eventName, false, handler)

    /**
     * With an id, removes that listener; without one, every listener that this object registered.
     */
    fun stopListening(listenId: String? = null) {
        synchronized(listeners) {
            if (listenId != null) {
                listeners.remove(listenId)
            } else {
                listeners.entries.removeAll { it.value.owner === this }
            }
        }
    }

    open fun trigger(eventName: String, userInfo: Bundle? = null) {
        // Listeners hear events on the main thread: an event raised on another thread (a network
        // answer) is handed over to it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { trigger(eventName, userInfo) }
            return
        }
        val matching = synchronized(listeners) {
            val found = listeners.entries.filter { it.value.target === this && it.value.event == eventName }
            found.filter { it.value.once }.forEach { listeners.remove(it.key) }
            found.map { it.value }
        }
        matching.forEach { it.handler(userInfo) }
    }
}
