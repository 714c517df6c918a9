package com.selvoro.epga2.ui.callback

import com.selvoro.epga2.model.Epga2ChannelContent

/**
 * Callback interface on the adapters to provide an action to a click program event.
 */
interface Epga2ProgramClickListener {

    /**
     * The content may be null.
     */
    fun onProgramClickListener(epga2ChannelContent: Epga2ChannelContent?)
}
