/*
 * Names four template kinds as plain enum constants with no extra data.
 */
package com.selvoro.globosatplay.playground.model

enum class AppTemplateViewModel {
    BINGE_WATCHING,
    CATCH_UP,
    MOVIE,
    EDITORIAL,
}
