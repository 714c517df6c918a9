/*
 * Turns a raw title from the query into one of three domain subclasses, chosen by the title's
 * type. Each branch copies the same identity fields: a missing titleId or originProgramId becomes
 * an empty string, and the channel slug is null when the title has no channel.
 */
package com.selvoro.globosatplay.videos.get.mapper

import com.selvoro.globosatplay.jarvis.modules.videos.get.VideosTitleGetterQuery

object TitleMapper {

    fun map(title: VideosTitleGetterQuery.Title): com.selvoro.globosatplay.titleentity.Title {

        // The chosen subclass decides how callers treat the title. Only Series carries epgActive,
        // so the other kinds drop that flag.
        return when (title.type()) {
            com.selvoro.globosatplay.jarvis.type.TitleType.MOVIE -> {
                com.selvoro.globosatplay.titleentity.Movie(
                    id = title.titleId() ?: "",
                    originProgramId = title.originProgramId() ?: "",
                    headline = title.headline(),
                    titleSlug = title.slug(),
                    channelSlug = title.channel()?.slug()
                )
            }

            com.selvoro.globosatplay.jarvis.type.TitleType.TV_PROGRAM -> {
                com.selvoro.globosatplay.titleentity.Program(
                    id = title.titleId() ?: "",
                    originProgramId = title.originProgramId() ?: "",
                    headline = title.headline(),
                    titleSlug = title.slug(),
                    channelSlug = title.channel()?.slug()
                )
            }

            // epgActive is copied only here. It is what callers later pass along when loading a
            // series.
            com.selvoro.globosatplay.jarvis.type.TitleType.SERIE -> {
                com.selvoro.globosatplay.titleentity.Series(
                    id = title.titleId() ?: "",
                    originProgramId = title.originProgramId() ?: "",
                    headline = title.headline(),
                    epgActive = title.epgActive(),
                    titleSlug = title.slug(),
                    channelSlug = title.channel()?.slug()
                )
            }

            else -> {
                // Any other type, including a null type, falls back to Movie. An unrecognised
                // title is therefore still handled, as a plain movie.
                com.selvoro.globosatplay.titleentity.Movie(
                    id = title.titleId() ?: "",
                    originProgramId = title.originProgramId() ?: "",
                    headline = title.headline(),
                    titleSlug = title.slug(),
                    channelSlug = title.channel()?.slug()
                )
            }
        }
    }
}
