/*
 * Copies a client query episode's id and number, plus its nested video's id, headline and thumb,
 * into Episode and Video entities.
 */
package com.selvoro.globosatplay.binge.get.service.mapper

import com.selvoro.globosatplay.jarvis.modules.binge.get.episode.BingeEpisodeGetterQuery
import com.selvoro.globosatplay.videoentity.Episode
import com.selvoro.globosatplay.videoentity.Video

class BingeMapper() {

    fun map(episodeJarvis: BingeEpisodeGetterQuery.Episode) : Episode {

        // The client's headline becomes Video.headLine, and video() is called once for each of the
        // three fields.
        return Episode(
            id = episodeJarvis.id(),
            number = episodeJarvis.number(),
            video = Video(
                id = episodeJarvis.video().id(), headLine = episodeJarvis.video().headline(), thumb = episodeJarvis.video().thumb()
            )
        )

    }
}
