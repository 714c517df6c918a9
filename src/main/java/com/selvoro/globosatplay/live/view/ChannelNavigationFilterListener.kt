/*
 * Supplies a FilterView.Listener whose filter clicks, with any category list, trigger no action.
 */
package com.selvoro.globosatplay.live.view

import com.selvoro.channelnavigation.commons.ui.view.FilterView

class ChannelNavigationFilterListener : FilterView.Listener {

    override fun onFilterClick(categories: List<String>) {
    }

}
