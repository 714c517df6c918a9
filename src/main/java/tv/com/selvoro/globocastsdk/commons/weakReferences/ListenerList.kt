package tv.com.selvoro.globocastsdk.commons.weakReferences

import java.lang.ref.WeakReference

/**
 * Listeners held weakly: a collected listener drops out of the list, and one added twice is held
 * once.
 */
internal class ListenerList<T> {
    private val references = mutableListOf<WeakReference<T>>()

    val list: List<WeakReference<T>>
        get() = synchronized(references) {
            references.removeAll { it.get() == null }
            references.toList()
        }

    fun addListener(listener: T) {
        synchronized(references) {
            if (references.none { it.get() === listener }) {
                references.add(WeakReference(listener))
            }
        }
    }

    fun removeListener(listener: T) {
        synchronized(references) {
            references.removeAll { it.get() == null || it.get() === listener }
        }
    }
}
