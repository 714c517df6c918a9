package com.selvoro.video.player.time

// The device's wall clock in milliseconds, the default clock of the GA plugin and its event store.
fun andySystemClock(): Long = System.currentTimeMillis()
