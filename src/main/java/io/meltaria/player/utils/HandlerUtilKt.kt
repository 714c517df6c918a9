/*
 * Posts a block to the calling thread's Looper, optionally after a delay, and returns the receiver
 * for chaining.
 */
package io.meltaria.player.utils

import android.os.Handler

fun <T> T.executeInNextCycle(block: () -> Unit) : T {
    Handler().post{block()}
    return this
}

fun <T> T.executePostDelayed(delayInMillis: Long, block: () -> Unit) : T {
    Handler().postDelayed({ block() }, delayInMillis)
    return this
}
