/*
 * Holds one shared buffering-time meter, whose start and stop bracket a trace, and two mutable
 * flags that start as false.
 */
package com.selvoro.globosatplay.performance.bufferingtime

import com.selvoro.globosatplay.performance.tool.PerformanceToolImpl

interface BufferingTimeMetter {

    fun start()
    fun stop()

    companion object {

        var startWasAlreadyCalled = false
        var stopWasAlreadyCalled = false

        // Built once on first read, so every caller shares the same trace.
        val instance: BufferingTimeMetter by lazy {
            BufferingTimeMetterImpl(PerformanceToolImpl())
        }
    }

}
