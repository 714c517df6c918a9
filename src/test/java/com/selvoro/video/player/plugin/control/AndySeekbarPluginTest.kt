package com.selvoro.video.player.plugin.control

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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AndySeekbarPluginTest {

    // An on-demand stream of ten minutes: under Robolectric the device's player learns no
    // duration and can't seek, so this playback tells them and keeps the seeks it is asked for.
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
    fun draggingTheSeekbarPreviewsTheTimeAndSeeksWhereItIsReleased() {
        Player.initialize(RuntimeEnvironment.getApplication())
        Loader.clearPlugins()
        Loader.register(AndySeekbarPlugin.entry)
        Loader.register(PlaybackEntry("seekable", { source, _ -> source == "seekable" }) { _, _, _ -> SeekablePlayback() })
        val core = Core(Options(source = "seekable"))
        core.load()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(core.render().view)
        shadowOf(Looper.getMainLooper()).idle()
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

        assertEquals(listOf(300), (core.activePlayback as SeekablePlayback).seeks)
        assertEquals(View.GONE, seekbar.thumbseekView.visibility)
        assertEquals(listOf(InternalEvent.WILL_BEGIN_SCRUBBING.value, InternalEvent.DID_FINISH_SCRUBBING.value), scrubbing)
    }

    private fun touch(view: View, action: Int, x: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 2f, 0))
    }
}
