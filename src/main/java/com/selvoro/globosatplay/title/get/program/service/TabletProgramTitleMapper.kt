/*
 * Supplies the tablet image choices for ProgramTitleMapper: the wide cover and the tablet poster,
 * each null when the title lacks it.
 */
package com.selvoro.globosatplay.title.get.program.service

import com.selvoro.globosatplay.jarvis.modules.title.get.ProgramTitleGetterQuery

object TabletProgramTitleMapper : ProgramTitleMapper() {

    override fun getCover(title: ProgramTitleGetterQuery.Title): String? = title.cover()?.wide()
    override fun getPoster(title: ProgramTitleGetterQuery.Title): String? = title.poster()?.tablet()
}
