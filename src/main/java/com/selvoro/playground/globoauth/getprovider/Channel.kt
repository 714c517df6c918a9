/*
 * Immutable value for one channel: its identifiers and name, with serviceId possibly absent.
 */
package com.selvoro.playground.globoauth.getprovider

data class Channel(
    val ceid: String,
    val name: String,
    val idGloboVideos: Int,
    val serviceId: Int?
)
