/*
 * Checks quick seek on the media control. Taps on the right quarter should seek forward and taps
 * on the left quarter back, with each seek also raising an internal event on the container. Taps
 * are sent as bare ACTION_UP events with chosen timestamps, so the timing between taps is fixed.
 */
package com.selvoro.video.player.plugin.core.quickseek

import android.view.MotionEvent
import android.view.View
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.plugin.SeekablePlayback
import com.selvoro.video.player.plugin.clearLoader
import com.selvoro.video.player.plugin.seekableCore
import io.meltaria.player.plugin.control.MediaControl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuickSeekPluginTest {

    @After
    fun stop() = clearLoader()

    @Test
    fun tapsOnTheRightSeekForwardTenSecondsEachAndOnTheLeftBack() {
        val core = seekableCore(QuickSeekPlugin.pluginEntry)
        var quickSeeks = 0
        core.activeContainer!!.on(InternalEvent.DID_QUICK_SEEK.value) { quickSeeks++ }

        val control = core.plugins.filterIsInstance<MediaControl>().single().view
        // Three right-side taps 100 ms apart, then two left-side taps 100 ms apart after a
        // two-second gap.
        listOf(1000L, 1100L, 1200L).forEach { tap(control, control.width * 0.75f, it) }
        listOf(3000L, 3100L).forEach { tap(control, control.width * 0.25f, it) }

        // Five taps give three seeks, so the first tap of each burst does not seek. 110 and 120
        // come from the right burst's second and third taps, and 90 from the left burst's second
        // tap.
        assertEquals(listOf(110, 120, 90), (core.activePlayback as SeekablePlayback).seeks)
        assertEquals(3, quickSeeks)
    }

    private fun tap(view: View, x: Float, time: Long) {
        // Only the up event is dispatched, with its down time 50 ms earlier.
        view.dispatchTouchEvent(MotionEvent.obtain(time - 50, time, MotionEvent.ACTION_UP, x, 100f, 0))
    }
}
