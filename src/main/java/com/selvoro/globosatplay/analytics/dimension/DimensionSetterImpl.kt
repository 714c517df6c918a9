/*
 * Records app-wide analytics dimensions. Each setter asks one shared Dimension.Builder for a
 * value, builds a Dimension and hands it straight to the injected DimensionRepository. The builder
 * is created once per instance and reused by every setter, whereas the other classes in this
 * package create a fresh builder on each call. Any state that builder keeps between builds
 * therefore carries into later calls of any setter here.
 */
package com.selvoro.globosatplay.analytics.dimension

import com.selvoro.globosatplay.analytics.dimension.cdepgdetailwatchbutton.Action
import com.selvoro.globosatplay.analytics.dimension.cdepgrelativetime.EpgRelativeTime
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository

class DimensionSetterImpl(private val dimensionRepository: DimensionRepository) : DimensionSetter {

    /**
     * This builder is shared by all setters and nothing resets it, so a new setter must expect
     * whatever earlier setters left in it if Dimension.Builder keeps values.
     */
    private val builder = Dimension.Builder()

    override fun setApplication() {
        val restoredDimensions = builder.setApplication().build()
        dimensionRepository.set(restoredDimensions)
    }

    override fun setTenantJarvis() {
        val restoredDimensions = builder.setTenantJarvis().build()
        dimensionRepository.set(restoredDimensions)
    }

    override fun setCdChromecastConnected() {
        // Connected and disconnected go through the same builder method and differ only in the
        // true or false flag.
        val restoredDimensions = builder.setCdChromecast(true).build()
        dimensionRepository.set(restoredDimensions)
    }

    override fun setCdChromecastDisconnected() {
        val restoredDimensions = builder.setCdChromecast(false).build()
        dimensionRepository.set(restoredDimensions)
    }

    override fun setCdEnviroment() {
        val restoredDimensions = builder.setCdEnviroment().build()
        dimensionRepository.set(restoredDimensions)
    }

    /**
     * The position is passed through unchecked, so zero or negative values reach the builder as
     * they are.
     */
    override fun setCdChannelPosition(position: Int) {
        val restoredDimensions = builder.setCdChannelPosition(position).build()
        dimensionRepository.set(restoredDimensions)
    }

    override fun setCdEpgRelativeTime(relativeTime: EpgRelativeTime) {
        val restoredDimensions = builder.setCdEpgRelativeTime(relativeTime).build()
        dimensionRepository.set(restoredDimensions)
    }

    override fun setCdWatchNowButtonShow() {
        // The three watch-now setters map show, click and not-show onto Action.SHOW, Action.CLICK
        // and Action.HIDE, so not-show is recorded as HIDE.
        val restoredDimensions = builder.setCdWatchNowButton(Action.SHOW).build()
        dimensionRepository.set(restoredDimensions)
    }

    override fun setCdWatchNowButtonClick() {
        val restoredDimensions = builder.setCdWatchNowButton(Action.CLICK).build()
        dimensionRepository.set(restoredDimensions)
    }

    override fun setCdWatchNowButtonNotShow() {
        val restoredDimensions = builder.setCdWatchNowButton(Action.HIDE).build()
        dimensionRepository.set(restoredDimensions)
    }

    /**
     * The count is not validated; zero or a negative count is stored as given.
     */
    override fun setCmChannelCount(count: Int) {
        val restoredDimensions = builder.setCmChannelCount(count).build()
        dimensionRepository.set(restoredDimensions)
    }
}
