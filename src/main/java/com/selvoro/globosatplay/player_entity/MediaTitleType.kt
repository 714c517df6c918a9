/*
 * The kinds of title a media item can be; Media defaults to UNKNOWN.
 */
package com.selvoro.globosatplay.player_entity

enum class MediaTitleType {
    MOVIE,
    SERIE,
    TV_PROGRAM,
    UNKNOWN
}
