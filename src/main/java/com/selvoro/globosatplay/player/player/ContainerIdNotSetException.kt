package com.selvoro.globosatplay.player.player

/**
 * Throw this exception when your container id didn't set
 */
internal class ContainerIdNotSetException : Exception("Container id cannot be null")
