/*
 * Builds a playback URL from a video's resource metadata: the CDN base URL plus, when a category
 * template exists, a query filled with a hash, a fixed key, the user id and an open or closed
 * flag. The hash comes from the hash signer only for one CdnProvider entry; other CDNs use the
 * resource url unchanged.
 */
package com.selvoro.video.player.network

import com.selvoro.video.player.http.signing.UrlSigner as HashSigner
import com.selvoro.video.player.plugin.container.CdnProvider
import com.selvoro.video.player.plugin.container.UserInfo
import com.selvoro.video.player.plugin.container.VideoInfo

internal class UrlSigner(private val hashSigner: HashSigner = HashSigner()) {

    @Throws(HashSigner.SigningException::class)
    private fun signIfGlobo(videoInfo: VideoInfo, url: String?): String? {
        return when {
            CdnProvider.GLOBO.cdnName == videoInfo.cdn -> hashSigner.signRandom(url)
            else -> url
        }
    }

    private fun replaceIfPresent(original: String, target: String, replacement: String?) =
            replacement?.let { original.replace(target, it) } ?: original

    @Throws(HashSigner.SigningException::class)
    fun signUrl(videoInfo: VideoInfo?, userInfo: UserInfo?): String {
        // A null videoInfo or resourceMetadata falls through to the elvis below and throws.
        return videoInfo
                ?.resourceMetadata
                ?.run {
                    // A null CDN URL throws instead of producing a URL without a base.
                    val baseUrl = cdnUrl
                            ?: throw HashSigner.SigningException("Could not sign hash from null url.")
                    var paramsUrl: String? = null
                    val resourceHash = signIfGlobo(videoInfo, url)
                    // Subscriber-only videos get F and others A, substituted for {{openClosed}}.
                    val openClosed = if (videoInfo.isSubscriberOnly) "F" else "A"
                    val userId = userInfo?.userId

                    category?.apply {
                        // Example: template h={{hash}}&u={{user}} with a null userId becomes
                        // h=H&u={{user}}, then h=H&u= after stripping.
                        val substitutedTemplate  = substituteHash(resourceHash, userId, openClosed)
                        // Drop placeholders that were left unfilled
                        paramsUrl = substitutedTemplate.replace(Regex("\\{\\{.*?\\}\\}"), "")
                    }
                    // An empty query, such as a template made only of placeholders, yields the
                    // base URL without a question mark.
                    if (paramsUrl != null && paramsUrl!!.isNotEmpty()) "$baseUrl?$paramsUrl" else baseUrl
                } ?: throw HashSigner.SigningException("Could not sign hash from null resource.")
    }

    private fun String.substituteHash(
            resourceHash: String?,
            userId: String?,
            openClosed: String
    ) = let {
        // A null value leaves its placeholder for the later regex strip; {{token}} and {{hash}}
        // both take the same hash.
        replaceIfPresent(it, "{{token}}", resourceHash)
    }.let {
        replaceIfPresent(it, "{{hash}}", resourceHash)
    }.let {
        it.replace("{{key}}", "app")
    }.let {
        replaceIfPresent(it, "{{user}}", userId)
    }.let {
        it.replace("{{openClosed}}", openClosed)
    }
}
