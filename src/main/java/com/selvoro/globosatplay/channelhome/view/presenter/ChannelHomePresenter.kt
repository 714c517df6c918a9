/*
 * Declares the view states a channel home screen can be put in. Its builder wires a
 * PageViewModelMapper, set up for tablet or phone, into the concrete presenter.
 */
package com.selvoro.globosatplay.channelhome.view.presenter

import com.selvoro.globosatplay.advertisement.Advertisement
import com.selvoro.globosatplay.broadcast.BroadcastImage
import com.selvoro.globosatplay.channelhome.view.mapper.PageViewModelMapper
import com.selvoro.globosatplay.page_entity.Page

interface ChannelHomePresenter {
    fun showSuccessState(page: Page, broadcastImage: BroadcastImage?, ads: List<Advertisement>)
    fun showErrorState()
    fun showLoadingState()
    fun presentLoginState(success: Boolean)

    class Builder {

        // Stays false unless setIsTablet is called, so by default build gives a non-tablet mapper.
        private var isTablet: Boolean = false

        fun setIsTablet(isTablet: Boolean) = apply {
            this.isTablet = isTablet
        }

        fun build(): ChannelHomePresenter {
            val mapper = PageViewModelMapper.Builder()
                .setIsTablet(isTablet)
                .build()

            return ChannelHomePresenterImpl(mapper)
        }
    }
}
