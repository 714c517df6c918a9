/*
 * Wires the Cast use case for an Activity by building each collaborator through its own factory
 * and passing seven of them to Cast. The receiver manager and the track repository are not given
 * to Cast directly. They are combined into SaveReceiverTracks, and Cast gets that instead.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.cast.play

import android.app.Activity

import br.com.alsavel.android.vsp.data.manager.cast.tracks.TrackSharedPreferences
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccount
import br.com.alsavel.android.vsp.domain.cast.cast.Cast
import br.com.alsavel.android.vsp.domain.cast.tracks.SaveReceiverTracks
import br.com.alsavel.android.vsp.presentation.factory.data.api.cast.CastManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.api.cast.ReceiverManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.advertisement.SendCastEventFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.GetAccountFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.LoginFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.player.CanPlayFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.userinfo.GetUserPreferencesFactory

object CastFactory {

    fun create(activity: Activity): Cast {

        val castReceiver = ReceiverManagerFactory.make(activity)
        val castDevice = CastManagerFactory.make(activity)
        val canPlay = CanPlayFactory.create()
        val getAccount: GetAccount = GetAccountFactory.create()
        val getUserPreferences = GetUserPreferencesFactory.create(activity)
        // This builds a complete Login graph, including its own analytics managers, on every call
        // to create, with the Activity serving as its Context.
        val login = LoginFactory.create(activity)
        val trackRepository = TrackSharedPreferences.getInstance()
        val saveReceiverTracks = SaveReceiverTracks(castReceiver, trackRepository)
        val sendCastEvent = SendCastEventFactory.make()

        // The arguments are positional, so this order must match Cast's constructor.
        return Cast(
            canPlay,
            getAccount,
            castDevice,
            getUserPreferences,
            login,
            saveReceiverTracks,
            sendCastEvent
        )
    }

}
