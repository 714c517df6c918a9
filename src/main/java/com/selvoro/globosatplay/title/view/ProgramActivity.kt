/*
 * Adapts TitleActivity for programs. It reports TitleType.PROGRAM, reads the title id from the
 * PROGRAM_ID_EXTRA intent extra, and builds the controller with a ProgramPresenter bound to this
 * activity.
 */
package com.selvoro.globosatplay.title.view

import com.selvoro.globosatplay.core.extensions.isTablet
import com.selvoro.globosatplay.title.TitleController
import com.selvoro.globosatplay.title.TitleType
import com.selvoro.globosatplay.title.presenter.ProgramPresenter

abstract class ProgramActivity : TitleActivity() {

    override val titleType get() = TitleType.PROGRAM

    /**
     * Falls back to an empty string when the extra is missing.
     */
    override val titleId: String get() = intent.getStringExtra(PROGRAM_ID_EXTRA) ?: ""

    override fun createTitleController() = TitleController.Builder()
        .setActivity(this)
        .setPresenter(ProgramPresenter(this))
        .setIsTablet(isTablet())
        .build()

    companion object {
        const val PROGRAM_ID_EXTRA = "TITLE_PROGRAM_ID_EXTRA"
    }
}
