/*
 * Declares a final, empty subclass of CoreEventSource that adds no members.
 */
package com.selvoro.video.player.core;

public final class ExtraPlayer extends CoreEventSource {}
