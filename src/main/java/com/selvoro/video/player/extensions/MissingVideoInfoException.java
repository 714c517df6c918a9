package com.selvoro.video.player.extensions;

/**
 * Exception to throw when attempting to create VideoInfo without enough information.
 */
public final class MissingVideoInfoException extends Exception {
    public MissingVideoInfoException() {
        super("Not enough information to create VideoInfo");
    }
}
