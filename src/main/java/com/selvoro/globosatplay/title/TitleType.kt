package com.selvoro.globosatplay.title

/**
 * Enum that represents the title types
 */
enum class TitleType {
    /**
     * The order of these constants fixes their ordinal values.
     */
    SERIES,
    MOVIES,
    PROGRAM
}
