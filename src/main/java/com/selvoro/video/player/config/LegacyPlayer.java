/*
 * Declares a final, empty subclass of CoreEventSubscriber that adds no members.
 */
package com.selvoro.video.player.config;

public final class LegacyPlayer extends CoreEventSubscriber {}
