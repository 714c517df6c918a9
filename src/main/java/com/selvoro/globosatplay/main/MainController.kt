/*
 * Turns main-menu navigation into view calls and analytics. Each click handler switches the
 * visible section through a weakly held MainView and toggles the cookie banner. Most handlers also
 * send a click event and set flow dimensions. The restore handlers only switch the section. On
 * first creation, the controller also decides whether the What's New dialog appears before screen
 * orientation is released.
 */
package com.selvoro.globosatplay.main

import com.selvoro.globosatplay.analytics.dimension.flow.FlowDimensionSetter
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.whats_new.WhatsNewManager
import java.lang.ref.WeakReference

class MainController(view: MainView?, eventSender: EventSender,
                     flowDimensionSetter: FlowDimensionSetter,
                     whatsNewManager: WhatsNewManager) {

    /**
     * The view is weakly held, so every view call goes through get()?. Once the view has been
     * collected, those calls do nothing, but the analytics calls still run.
     */
    private val viewRef: WeakReference<MainView> = WeakReference(view)
    private val eventSender = eventSender
    private val flowDimensionSetter = flowDimensionSetter
    private val whatsNewManager = whatsNewManager

    /**
     * The Live section is shown before the What's New check, so the dialog, if any, opens over
     * Live.
     */
    fun onViewCreated() {
        viewRef.get()?.showLive()
        viewRef.get()?.showCookieBanner()

        verifyWhatsNewDialog()
    }

    fun onLiveClicked() {
        viewRef.get()?.showLive()
        viewRef.get()?.showCookieBanner()

        // The cookie banner stays visible only on Live, Live and the first creation; every other
        // section hides it.
        eventSender.sendClickMenuNow()
        flowDimensionSetter.setArea("menu")
        flowDimensionSetter.setOffer("item_de_menu")
        flowDimensionSetter.setDestination("pagina_de_simulcast")
    }

    fun onExploreClicked() {
        viewRef.get()?.showExplore()
        viewRef.get()?.hideCookieBanner()

        eventSender.sendClickMenuExplore()
        flowDimensionSetter.setArea("menu")
        flowDimensionSetter.setOffer("item_de_menu")
        flowDimensionSetter.setDestination("explore")
    }

    /**
     * Unlike the other menu handlers, this one sets no flow dimensions. The area, offer and
     * destination from the previous click stay in place.
     */
    fun onAccountClicked() {
        viewRef.get()?.showAccount()
        viewRef.get()?.hideCookieBanner()
        eventSender.sendClickMenuAccount()
    }

    fun onChannelListClicked() {
        viewRef.get()?.showChannelList()
        viewRef.get()?.hideCookieBanner()

        flowDimensionSetter.setArea("menu")
        flowDimensionSetter.setOffer("item_de_menu")
        flowDimensionSetter.setDestination("pagina_de_canais")
    }

    fun onSearchClicked() {
        viewRef.get()?.showSearch()
        viewRef.get()?.hideCookieBanner()

        flowDimensionSetter.setArea("menu")
        flowDimensionSetter.setOffer("item_de_menu")
        flowDimensionSetter.setDestination("pagina_de_busca")
    }

    /**
     * The restore handlers leave the cookie banner, events and flow dimensions untouched and only
     * reselect the section.
     */
    fun onViewRestoredOnLive() = viewRef.get()?.showLive()

    fun onViewRestoredOnExplore() = viewRef.get()?.showExplore()

    fun onViewRestoredOnAccount() = viewRef.get()?.showAccount()

    fun onViewRestoredOnChannelList() = viewRef.get()?.showChannelList()

    fun onViewRestoredOnSearch() {
        viewRef.get()?.showSearch()
    }

    /**
     * Orientation is released on both branches. It happens right away when no dialog is due.
     * Otherwise releaseOrientation is passed as the callback to getDialog, so the dialog decides
     * when it runs.
     */
    private fun verifyWhatsNewDialog() {
        if (whatsNewManager.shouldShowDialog()) {
            viewRef.get()?.showWhatsNewDialog(whatsNewManager.getDialog({ releaseOrientation() }))
        } else {
            releaseOrientation()
        }
    }

    private fun releaseOrientation() {
        viewRef.get()?.releaseOrientation()
    }
}
