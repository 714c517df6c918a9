/*
 * Bundles a title, content, version, image URL and enabled flag, all declared non-nullable, so
 * every field must be supplied.
 */
package com.selvoro.globosatplay.remoteconfig.models

data class WhatsNewConfig(val title: String,
                     val content: String,
                     val version: String,
                     val enabled: Boolean,
                     val imageUrl: String,
)
