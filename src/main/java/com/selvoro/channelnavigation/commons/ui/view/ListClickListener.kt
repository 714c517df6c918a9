/*
 * Reports the clicked list position; FilterView implements it to update selections.
 */
package com.selvoro.channelnavigation.commons.ui.view

interface ListClickListener {
    fun onItemClicked(position: Int)
}
