/*
 * Builds an EPGContentsPresenter for one channel and its view, supplying use cases to load EPG
 * contents, schedule and unschedule local notifications, and list existing schedules for a
 * channel, plus a view-model mapper. The context reaches only the mapper and the schedule and
 * unschedule factories; the other two factories take no arguments.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.epg

import android.content.Context

import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.presentation.factory.domain.notification.local.GetAllSchedulesByChannelFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.notification.local.GetEPGContentsFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.notification.local.ScheduleLocalNotificationFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.notification.local.UnScheduleLocalNotificationFactory
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentViewModelMapper
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentsPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentsView

class EPGContentsPresenterFactory {

    companion object {

        fun create(
            view: EPGContentsView,
            channel: Channel,
            context: Context
        ): EPGContentsPresenter {
            // Arguments are positional, so their order must match EPGContentsPresenter's
            // constructor exactly.
            return EPGContentsPresenter(
                view,
                channel,
                GetEPGContentsFactory.create(),
                EPGContentViewModelMapper(context),
                ScheduleLocalNotificationFactory.create(context),
                UnScheduleLocalNotificationFactory.create(context),
                GetAllSchedulesByChannelFactory.create()
            )
        }
    }
}
