package tv.com.selvoro.globocastsdk.commons.weakReferences

import java.lang.ref.WeakReference

/**
 * One listener held weakly, and named slots for other objects held weakly the same way.
 */
abstract class WeakListener<T> {
    private var reference: WeakReference<T>? = null
    private val slots = mutableMapOf<String, WeakReference<Any>>()

    val listener: T?
        get() = reference?.get()

    fun setListener(listener: T?) {
        reference = listener?.let { WeakReference(it) }
    }

    protected fun listener(key: String): Any? = slots[key]?.get()

    protected fun listener(key: String, value: Any?) {
        if (value == null) slots.remove(key) else slots[key] = WeakReference(value)
    }
}
