// Stand-in for the player core's core plugins (io.meltaria.player, outside code that no registry
// serves), written from their callers: plugins made once per core, with or without a view, and
// overlays drawn above the media control.
package io.meltaria.player.plugin.core

import io.meltaria.player.components.Core
import io.meltaria.player.plugin.Plugin
import io.meltaria.player.plugin.UIPlugin

open class CorePlugin(val core: Core, override val name: String = "") : Plugin()

open class UICorePlugin(val core: Core, override val name: String = "") : UIPlugin()

open class OverlayPlugin(core: Core, name: String = "") : UICorePlugin(core, name)
