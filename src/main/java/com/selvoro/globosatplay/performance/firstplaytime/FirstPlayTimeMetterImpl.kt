/*
 * Times the first play by naming its tool's trace at construction and then passing start and stop
 * to that tool.
 */
package com.selvoro.globosatplay.performance.firstplaytime

import com.selvoro.globosatplay.performance.tool.PerformanceTool

class FirstPlayTimeMetterImpl(private val tool: PerformanceTool) : FirstPlayTimeMetter {

    init {
        tool.setTracerName("time_to_first_play")
    }

    override fun start() {
        tool.start()
    }

    override fun stop() {
        tool.stop()
    }
}
