/*
 * Supplies the mobile image choices for ProgramTitleMapper: the portrait cover and the mobile
 * poster, each null when the title lacks it.
 */
package com.selvoro.globosatplay.title.get.program.service

import com.selvoro.globosatplay.jarvis.modules.title.get.ProgramTitleGetterQuery

object MobileProgramTitleMapper : ProgramTitleMapper() {
    override fun getCover(title: ProgramTitleGetterQuery.Title): String? = title.cover()?.portrait()
    override fun getPoster(title: ProgramTitleGetterQuery.Title): String? = title.poster()?.mobile()
}
