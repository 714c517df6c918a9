/*
 * Closed set of drawer looks, split by immersion mode and header variant, with helpers that map a
 * style to View visibilities.
 */
package com.selvoro.video.player.plugin.core.drawer

import android.view.View.INVISIBLE
import android.view.View.VISIBLE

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

/**
 * Only the WithTitle styles show the title; INVISIBLE keeps its layout space.
 */
internal fun DrawerStyle.getHeaderTitleVisibility() =
    when (this) {
        is DrawerStyle.PartialImmersion.WithTitle,
        is DrawerStyle.FullImmersion.WithTitle -> VISIBLE
        else -> INVISIBLE
    }

/**
 * Only PartialImmersion.NoHeader hides the header, so FullImmersion.NoTitle shows the header with
 * its title invisible.
 */
internal fun DrawerStyle.getHeaderVisibility() =
    when (this) {
        is DrawerStyle.PartialImmersion.NoHeader -> INVISIBLE
        else -> VISIBLE
    }
