/*
 * Reports a failed TV program episode load as the generic video error.
 */
package com.selvoro.globosatplay.videos

internal fun VideosController.presentTvProgramEpisodesError() = presenter.presentVideoError()
