package com.selvoro.globosatplay.analytics.dimension.cdepgdetailwatchbutton

/**
 * What happened to the watch-now button of the EPG details.
 */
enum class Action {
    HIDE,
    SHOW,
    CLICK
}
