package com.selvoro.video.player.plugin.core.drawer

/**
 * Nested sealed classes let `is PartialImmersion` and `is FullImmersion` match all of their
 * variants.
 */
sealed class DrawerStyle {
    sealed class PartialImmersion : DrawerStyle() {
        object NoHeader : PartialImmersion()
        class WithTitle(val title: String) : PartialImmersion()
        object NoTitle : PartialImmersion()
    }

    sealed class FullImmersion : DrawerStyle() {
        class WithTitle(val title: String) : FullImmersion()
        object NoTitle : FullImmersion()
    }
}
