/*
 * Holds one mutable flag, shouldShowMutedView, which starts as true.
 */
package com.selvoro.globosatplay.core.mute

class MutedManagerImpl : MutedManager {
    override var shouldShowMutedView: Boolean = true
}
