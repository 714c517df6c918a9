package com.selvoro.globosatplay.performance.loadtime

import com.selvoro.globosatplay.performance.tool.PerformanceTool

class LoadTimeMetterImpl(private val tool: PerformanceTool) : LoadTimeMetter {

    init {
        tool.setTracerName("time_to_load")
    }

    override fun start() {
        tool.start()
    }

    override fun stop(isSuccessful: Boolean) {
        val metricName = getMetricName(isSuccessful)
        // Each call adds 1 to exactly one of "success" or "failure", so their sum equals the
        // number of stops. The metric goes in before the stop, as a stopped trace ignores it.
        tool.incrementMetric(metricName, 1)
        tool.stop()
    }

    private fun getMetricName(isSuccessful: Boolean): String {
        return if (isSuccessful) "success"
            else "failure"
    }
}
