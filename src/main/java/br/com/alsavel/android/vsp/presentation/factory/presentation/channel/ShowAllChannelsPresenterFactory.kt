/*
 * Builds a ShowAllChannelsPresenter from a view and a Context, and feeds that Context both to
 * ShowMasterChannelsFactory and to a Navigator.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.channel

import android.content.Context

import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.channels.ShowAllChannelsView
import br.com.alsavel.android.vsp.presentation.factory.domain.channel.ShowMasterChannelsFactory
import br.com.alsavel.android.vsp.presentation.ui.channeltrackshowall.ShowAllChannelsPresenter

class ShowAllChannelsPresenterFactory {

    companion object {

        fun create(view: ShowAllChannelsView, context: Context): ShowAllChannelsPresenter {

            // The view and the Context arrive as separate arguments, so here the view does not
            // have to be the Context itself. ChannelPresenterFactory, by contrast, takes a single
            // activity for both roles.
            return ShowAllChannelsPresenter(view, ShowMasterChannelsFactory.create(context), Navigator(context))
        }
    }
}
