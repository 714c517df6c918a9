/*
 * Supplies ShowOneAdvertisementPerPage through a companion create() that takes no arguments and
 * returns a new instance on each call.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.advertisement

import br.com.alsavel.android.vsp.domain.advertisement.perpage.ShowOneAdvertisementPerPage

class ShowAdvertisementFactory {
    companion object {
        fun create() : ShowOneAdvertisementPerPage = ShowOneAdvertisementPerPage()
    }
}
