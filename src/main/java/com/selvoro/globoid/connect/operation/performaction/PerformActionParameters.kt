package com.selvoro.globoid.connect.operation.performaction

/** forceRefresh refreshes the tokens even when they have not expired. */
data class PerformActionParameters(
    val forceRefresh: Boolean = false
)
