package br.com.alsavel.android.vsp.domain.ux.show

import java.util.Timer
import kotlin.concurrent.schedule

/**
 * One Timer thread for a use case's retries. It is made at the first retry; cancel() drops the
 * pending retries with their thread, and a later retry makes a new one.
 */
class RetryTimer {
    private var timer: Timer? = null

    @Synchronized
    fun schedule(delay: Long, action: () -> Unit) {
        (timer ?: Timer().also { timer = it }).schedule(delay) { action() }
    }

    @Synchronized
    fun cancel() {
        timer?.cancel()
        timer = null
    }
}
