/*
 * Wraps a named timing trace: set the name first, then start it, add to its counters, and stop it.
 */
package com.selvoro.globosatplay.performance.tool

interface PerformanceTool {

    companion object {
        const val TAG = "PERFORMANCE_TOOL"
    }

    fun setTracerName(tracerName: String)
    fun start()
    fun incrementMetric(metricName: String, incrementValue: Int)
    fun stop()

}
