package com.selvoro.globosatplay.core.concurrency

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation

/**
 * Suspends until [block] resumes its continuation, returning that value,
 * or [defaultValue] if [timeout] milliseconds pass first.
 */
suspend inline fun <T> suspendCoroutineWithTimeout(
    timeout: Long,
    defaultValue: T,
    crossinline block: (Continuation<T>) -> Unit
): T {
    // Stays defaultValue when the timeout cancels the wait before block resumes.
    var finalValue = defaultValue
    withTimeoutOrNull(timeout) {
        finalValue = suspendCancellableCoroutine(block)
    }
    return finalValue
}

/**
 * Suspends until [block] resumes its continuation. Returns true if it did so
 * within [timeout] milliseconds, null otherwise.
 */
suspend inline fun <T> suspendCoroutineWithTimeoutNullable(
    timeout: Long,
    crossinline block: (Continuation<T>) -> Unit
): Boolean? {
    var success: Boolean? = null
    withTimeoutOrNull(timeout) {
        suspendCancellableCoroutine(block)
        // Reached only if block resumes before the timeout; otherwise success stays null, never
        // false.
        success = true
    }
    return success
}
