package com.selvoro.globosatplay.core.extensions

val Any.TAG: String
    get() {
        val classSimpleName = javaClass.simpleName
        // Cuts the name to 23 characters, the Log tag limit on older API levels; a 30-character
        // name keeps its first 23.
        return if (classSimpleName.length > 23) {
            classSimpleName.substring(0, 23)
        } else classSimpleName
    }

/** The log tag of [any], this object unless another is given. */
fun Any.getTAG(any: Any = this): String = any.TAG

/**
 * Runs the block with both values when neither is null, and returns its result; otherwise null.
 */
inline fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    return if (p1 != null && p2 != null) block(p1, p2) else null
}
