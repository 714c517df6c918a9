/*
 * Reports a failed series episode load as the generic video error.
 */
package com.selvoro.globosatplay.videos

internal fun VideosController.presentSeriesEpisodesError() = presenter.presentVideoError()
