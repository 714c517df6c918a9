package com.selvoro.video.player.plugin

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import io.meltaria.player.Player
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.components.PlaybackEntry
import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.PluginEntry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An on-demand stream of ten minutes at 100 s: under Robolectric the device's player learns no
 * duration and can't seek, so this playback tells them and keeps the seeks it is asked for.
 */
class SeekablePlayback : Playback("seekable", name = "seekable") {
    val seeks = mutableListOf<Int>()
    override val mediaType get() = MediaType.VOD
    override val canSeek get() = true
    override val duration get() = 600.0
    override val position get() = 100.0
    override fun seek(seconds: Int): Boolean = seeks.add(seconds)
}

/** A core with the plugin under test, playing a [SeekablePlayback], shown in an activity. */
fun seekableCore(plugin: PluginEntry): Core {
    Player.initialize(RuntimeEnvironment.getApplication())
    Loader.clearPlugins()
    Loader.register(plugin)
    Loader.register(PlaybackEntry("seekable", { source, _ -> source == "seekable" }) { _, _, _ -> SeekablePlayback() })
    val core = Core(Options(source = "seekable"))
    core.load()
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.setContentView(core.render().view)
    shadowOf(Looper.getMainLooper()).idle()
    return core
}

/** Leaves the loader's registry empty for the next test. */
fun clearLoader() {
    Loader.clearPlugins()
    Loader.clearPlaybacks()
}
