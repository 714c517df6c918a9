/*
 * Supplies the mobile poster and the portrait cover to the shared series mapping.
 */
package com.selvoro.globosatplay.title.get.serie.service

import com.selvoro.globosatplay.jarvis.modules.title.get.SerieTitleGetterQuery

object MobileSerieTitleMapper : SerieTitleMapper() {

    override fun getPoster(title: SerieTitleGetterQuery.Title): String? {
        // Each getter gives null when the query title has no poster or cover object.
        return title.poster()?.mobile()
    }

    override fun getCover(title: SerieTitleGetterQuery.Title): String? {
        return title.cover()?.portrait()
    }
}
