package com.selvoro.video.player.time

/**
 * The clock that the player reads, so that code which measures time can be given another one.
 */
interface TimeProvider {
    fun now(): Long
    fun currentTimeMillis(): Long
    fun timestamp(): Long
}

class SystemTimeProvider : TimeProvider {
    override fun now(): Long = System.currentTimeMillis()
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
    override fun timestamp(): Long = System.currentTimeMillis()
}
