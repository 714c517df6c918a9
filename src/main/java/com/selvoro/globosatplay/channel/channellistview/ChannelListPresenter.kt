/*
 * Turns channel-loading outcomes into three LiveData streams a view can observe: the mapped
 * channel list, an error flag and a loading flag. Each present method sets all three at once, so
 * only one state shows; for example, the error state posts true for error, false for loading and
 * an empty list.
 */
package com.selvoro.globosatplay.channel.channellistview

import androidx.lifecycle.MutableLiveData

import com.selvoro.globosatplay.channel.ChannelPresenter
import com.selvoro.globosatplay.channel_entity.Channel
import com.selvoro.globosatplay.playground.model.ChannelViewModel

class ChannelListPresenter: ChannelPresenter {

    /**
     * Values are set with postValue, so observers get them later on the main thread, and a value
     * posted twice before delivery keeps only the latest.
     */
    val listObservable = MutableLiveData<List<ChannelViewModel>>()
    val errorObservable = MutableLiveData<Boolean>()
    val loadingObservable = MutableLiveData<Boolean>()

    override fun presentListState(channels: List<Channel>) {
        hideLoading()
        hideError()
        showList(channels)
    }

    override fun presentErrorState() {
        showError()
        hideLoading()
        hideList()
    }

    override fun presentLoadingState() {
        showLoading()
        hideError()
        hideList()
    }

    private fun showList(channels: List<Channel>): List<ChannelViewModel> {
        return channels.map { ChannelViewModelMapper.from(it) }
            .also { listObservable.postValue(it) }
    }

    private fun hideList() {
        listObservable.postValue(emptyList())
    }

    private fun showLoading() {
        loadingObservable.postValue(true)
    }

    private fun hideLoading() {
        loadingObservable.postValue(false)
    }

    private fun showError() {
        errorObservable.postValue(true)
    }

    private fun hideError() {
        errorObservable.postValue(false)
    }
}
