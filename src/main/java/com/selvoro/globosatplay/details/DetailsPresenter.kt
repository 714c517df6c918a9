/*
 * Receives a loaded Title or a load failure from DetailsController.
 */
package com.selvoro.globosatplay.details

import com.selvoro.globosatplay.titleentity.Title

interface DetailsPresenter {
    fun presentTitleDetails(title: Title)
    fun presentTitleDetailsError()
}
