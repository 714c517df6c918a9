/*
 * Mutable holder of a media resource's descriptive and playback details, keyed by a fixed resource
 * id, with every other field starting null or false.
 */
package com.selvoro.video.player.plugin.container

class ResourceMetadata(val resourceId: String) {

    var title: String? = null
    var subtitle: String? = null
    var category: String? = null
    var live: Boolean = false
    var encrypted: Boolean = false
    var cdnUrl: String? = null
    var url: String? = null
    var token: String? = null
}
