package com.selvoro.video.player.plugin.core.quickseek

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.video.player.base.InternalEvent
import io.meltaria.player.Player
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.components.PlaybackEntry
import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.control.MediaControl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuickSeekPluginTest {

    // An on-demand stream of ten minutes at 100 s: under Robolectric the device's player learns
    // no duration and can't seek, so this playback tells them and keeps the seeks it is asked for.
    private class SeekablePlayback : Playback("seekable", name = "seekable") {
        val seeks = mutableListOf<Int>()
        override val mediaType get() = MediaType.VOD
        override val canSeek get() = true
        override val duration get() = 600.0
        override val position get() = 100.0
        override fun seek(seconds: Int): Boolean = seeks.add(seconds)
    }

    @After
    fun stop() {
        Loader.clearPlugins()
        Loader.clearPlaybacks()
    }

    @Test
    fun tapsOnTheRightSeekForwardTenSecondsEachAndOnTheLeftBack() {
        Player.initialize(RuntimeEnvironment.getApplication())
        Loader.clearPlugins()
        Loader.register(QuickSeekPlugin.pluginEntry)
        Loader.register(PlaybackEntry("seekable", { source, _ -> source == "seekable" }) { _, _, _ -> SeekablePlayback() })
        val core = Core(Options(source = "seekable"))
        core.load()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(core.render().view)
        shadowOf(Looper.getMainLooper()).idle()
        var quickSeeks = 0
        core.activeContainer!!.on(InternalEvent.DID_QUICK_SEEK.value) { quickSeeks++ }

        val control = core.plugins.filterIsInstance<MediaControl>().single().view
        listOf(1000L, 1100L, 1200L).forEach { tap(control, control.width * 0.75f, it) }
        listOf(3000L, 3100L).forEach { tap(control, control.width * 0.25f, it) }

        assertEquals(listOf(110, 120, 90), (core.activePlayback as SeekablePlayback).seeks)
        assertEquals(3, quickSeeks)
    }

    private fun tap(view: View, x: Float, time: Long) {
        view.dispatchTouchEvent(MotionEvent.obtain(time - 50, time, MotionEvent.ACTION_UP, x, 100f, 0))
    }
}
