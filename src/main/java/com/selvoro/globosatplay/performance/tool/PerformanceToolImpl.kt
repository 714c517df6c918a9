/*
 * Backs the tool with a Firebase Performance trace and logs each call under TAG. The other methods
 * read lateinit fields, so setTracerName must run first or they throw.
 */
package com.selvoro.globosatplay.performance.tool

import android.util.Log
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class PerformanceToolImpl: PerformanceTool {

    private lateinit var name: String
    private lateinit var trace: Trace

    /**
     * A second call replaces the trace and does not stop the previous one.
     */
    override fun setTracerName(tracerName: String) {
        name = tracerName
        trace = FirebasePerformance.getInstance().newTrace(tracerName)
        Log.d(PerformanceTool.TAG, "setTracerName $tracerName")
    }

    override fun start() {
        trace.start()
        Log.d(PerformanceTool.TAG, "$name start")
    }

    override fun incrementMetric(metricName: String, incrementValue: Int) {
        // Trace counters take a Long, so the Int is widened.
        trace.incrementMetric(metricName, incrementValue.toLong())
        Log.d(PerformanceTool.TAG, "$name increment metric $metricName")
    }

    override fun stop() {
        trace.stop()
        Log.d(PerformanceTool.TAG, "$name stop")
    }
}
