/*
 * Internal exception for cookie handling that carries another throwable only as its cause.
 */
package com.selvoro.video.player.network

internal class CookieException(cause: Throwable) : Exception(cause)
