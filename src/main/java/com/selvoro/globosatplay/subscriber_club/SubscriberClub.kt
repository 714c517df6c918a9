/*
 * Declares three vote operations that each take a glbid and an activity, exposes one lazily built
 * SubscriberClubImpl as the shared instance, and configures the SDK from a context in initialize.
 */
package com.selvoro.globosatplay.subscriber_club

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import br.com.quasara.android.subscriber_club_lib.api.SubscriberClubSDK

interface SubscriberClub {
    fun getVote(glbid: String, activity: AppCompatActivity)
    fun checkVote(glbid: String, activity: AppCompatActivity)
    fun editVote(glbid: String, activity: AppCompatActivity)

    companion object {
        val instance: SubscriberClub by lazy { SubscriberClubImpl() }

        fun initialize(context: Context) {
            SubscriberClubSDK.configure(context)
        }
    }
}
