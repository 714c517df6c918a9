package br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen

import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen

class SendScreenFactory {
    companion object {
        /**
         * Each call wraps whatever GaManager.instance returns in a new SendScreen.
         */
        fun create() = SendScreen(GaManager.instance)
    }
}
