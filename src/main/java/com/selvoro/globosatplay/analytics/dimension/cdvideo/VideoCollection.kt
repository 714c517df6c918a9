/*
 * A video is ACERVO by default and becomes GRADE once Video.Builder.isLive() is called.
 */
package com.selvoro.globosatplay.analytics.dimension.cdvideo

enum class VideoCollection {
    ACERVO,
    GRADE
}
