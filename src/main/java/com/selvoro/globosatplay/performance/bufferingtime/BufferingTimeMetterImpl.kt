/*
 * Times buffering by naming its tool's trace at construction and then passing start and stop to
 * that tool.
 */
package com.selvoro.globosatplay.performance.bufferingtime

import com.selvoro.globosatplay.performance.tool.PerformanceTool

class BufferingTimeMetterImpl(private val tool: PerformanceTool) : BufferingTimeMetter {

    init {
        tool.setTracerName("time_to_buffering")
    }

    override fun start() {
        tool.start()
    }

    override fun stop() {
        tool.stop()
    }
}
