package br.com.alsavel.android.vsp.presentation.factory.domain.ux

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.ux.UXManager
import br.com.alsavel.android.vsp.domain.ux.FavoriteRepository
import br.com.alsavel.android.vsp.domain.ux.HistoryRepository
import br.com.alsavel.android.vsp.domain.ux.WatchLaterRepository
import br.com.alsavel.android.vsp.domain.ux.fetch.FetchUX
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory

class FetchUXFactory {

    companion object {
        fun create(context: Context): FetchUX {
            val manager: UXManager = UXManagerFactory.create(context)

            // One manager backs all three repositories. Each cast throws ClassCastException here
            // if UXManager stops implementing that interface.
            return FetchUX(manager as FavoriteRepository, manager as HistoryRepository, manager as WatchLaterRepository)
        }
    }
}
