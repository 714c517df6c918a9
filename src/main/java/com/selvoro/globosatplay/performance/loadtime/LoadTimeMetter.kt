/*
 * Holds one shared load-time meter, whose stop also records success or failure, and one mutable
 * flag that starts as false.
 */
package com.selvoro.globosatplay.performance.loadtime

import com.selvoro.globosatplay.performance.tool.PerformanceToolImpl

interface LoadTimeMetter {

    fun start()
    fun stop(isSuccessful: Boolean)

    companion object {

        var stopWasAlreadyCalled = false

        val instance: LoadTimeMetter by lazy {
            LoadTimeMetterImpl(PerformanceToolImpl())
        }
    }

}
