/*
 * Declares the contract for converting a Title entity into a TitleViewModel, with make() supplying
 * the default implementation.
 */
package com.selvoro.globosatplay.title.view.mapper

import com.selvoro.globosatplay.title.view.TitleViewModel
import com.selvoro.globosatplay.titleentity.Title

interface TitleViewModelMapper {
    fun from(title: Title): TitleViewModel

    companion object Factory {
        fun make(): TitleViewModelMapper {
            return TitleViewModelMapperImpl()
        }
    }
}
