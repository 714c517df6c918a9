/*
 * Holds an episode's id with optional numbering, season link and attached video.
 */
package com.selvoro.globosatplay.videoentity

data class Episode(val id: String,
              val number: Int? = null,
              val seasonNumber: Int? = null,
              val seasonId: String? = null,
              val video: Video? = null)
