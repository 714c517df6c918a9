/*
 * Drags across a seekbar on a ten-minute on-demand stream and checks the preview thumbnail, the
 * single seek on release and the scrubbing events. Touches are dispatched straight to the plugin's
 * view at fractions of the background's width.
 */
package com.selvoro.video.player.plugin.control

import android.view.MotionEvent
import android.view.View
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.plugin.SeekablePlayback
import com.selvoro.video.player.plugin.clearLoader
import com.selvoro.video.player.plugin.seekableCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AndySeekbarPluginTest {

    @After
    fun stop() = clearLoader()

    @Test
    fun draggingTheSeekbarPreviewsTheTimeAndSeeksWhereItIsReleased() {
        // seekableCore idles the main looper after showing the core, so the background view has a
        // measured width.
        val core = seekableCore(AndySeekbarPlugin.entry)
        val scrubbing = mutableListOf<String>()
        listOf(InternalEvent.WILL_BEGIN_SCRUBBING, InternalEvent.DID_FINISH_SCRUBBING).forEach { event ->
            core.on(event.value) { scrubbing += event.value }
        }

        val seekbar = core.plugins.filterIsInstance<AndySeekbarPlugin>().single()
        val width = seekbar.backgroundView.width
        touch(seekbar.view, MotionEvent.ACTION_DOWN, width * 0.25f)
        touch(seekbar.view, MotionEvent.ACTION_MOVE, width * 0.5f)
        assertEquals(View.VISIBLE, seekbar.thumbseekView.visibility)
        touch(seekbar.view, MotionEvent.ACTION_UP, width * 0.5f)

        // The seekbar is released at half the width of a 600 s stream, so 0.5 × 600 = 300 s, and
        // only the release seeks.
        assertEquals(listOf(300), (core.activePlayback as SeekablePlayback).seeks)
        assertEquals(View.GONE, seekbar.thumbseekView.visibility)
        assertEquals(listOf(InternalEvent.WILL_BEGIN_SCRUBBING.value, InternalEvent.DID_FINISH_SCRUBBING.value), scrubbing)
    }

    private fun touch(view: View, action: Int, x: Float) {
        // Down and event times are 0 and y is 2 px, inside the view; only the action and x vary.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 2f, 0))
    }
}
