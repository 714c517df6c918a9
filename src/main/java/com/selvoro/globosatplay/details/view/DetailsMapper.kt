/*
 * Declares how a domain Title becomes the DetailsViewModel; make returns a new DetailsMapperImpl
 * on each call.
 */
package com.selvoro.globosatplay.details.view

import com.selvoro.globosatplay.details.view.mapper.DetailsMapperImpl
import com.selvoro.globosatplay.titleentity.Title

interface DetailsMapper {

    fun map(title: Title): DetailsViewModel

    companion object Factory {
        fun make(): DetailsMapper {
            return DetailsMapperImpl()
        }
    }
}
