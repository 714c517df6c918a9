/*
 * Immutable value for one provider: its name, slug, nullable image URLs and dates, owner flag and
 * channels.
 */
package com.selvoro.playground.globoauth.getprovider

import java.util.Date

data class Provider(
    val name: String,
    val slug: String,
    val imageURL: String?,
    val whiteImageURL: String?,
    val association: Date?,
    val lastUpdate: Date?,
    val isOwner: Boolean,
    val channelsInPackage: List<Channel>
)
