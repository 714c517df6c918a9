/*
 * Lists the categories a video can be classified under.
 */
package com.selvoro.globosatplay.videoentity

enum class Kind {
    EPISODE, LIVE, EXCERPT, SEGMENT, EXTRA, AD, TEASER, UNKNONW
}
