/*
 * Sends vote requests to a new SDK instance on each call and keeps the returned team name in
 * shared preferences. Each of the three operations passes its callback to voteResult, which saves
 * the team when one is returned and otherwise records the error with Crashlytics. checkVote reads
 * the same preference first and skips the SDK entirely while a team name is stored.
 */
package com.selvoro.globosatplay.subscriber_club

import androidx.appcompat.app.AppCompatActivity
import br.com.quasara.android.subscriber_club_lib.api.ErrorVote
import br.com.quasara.android.subscriber_club_lib.api.SelectedTeam
import br.com.quasara.android.subscriber_club_lib.api.SubscriberClubSDK
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SubscriberClubImpl: SubscriberClub {
    override fun getVote(glbid: String, activity: AppCompatActivity) {
        val subscriberClub = SubscriberClubSDK.makeInstance(activity)
        subscriberClub.getVote(glbid) { team, error ->
            voteResult(activity, team, error)
        }
    }

    override fun checkVote(glbid: String, activity: AppCompatActivity) {
        val vote = checkSavedVote(activity)
        // Any stored name ends the check here; only a missing key, read as null, lets the SDK be
        // asked.
        if (vote != null) return

        val subscriberClub = SubscriberClubSDK.makeInstance(activity)
        subscriberClub.checkVote(glbid) { team, error ->
            voteResult(activity, team, error)
        }
    }

    override fun editVote(glbid: String, activity: AppCompatActivity) {
        val subscriberClub = SubscriberClubSDK.makeInstance(activity)
        subscriberClub.editVote(glbid) { team, error ->
            voteResult(activity, team, error)
        }
    }

    private fun voteResult(activity: AppCompatActivity, team: SelectedTeam?, error: ErrorVote?) {
        if (team != null) {
            saveVote(activity, team.name)
        } else {
            // When the SDK returns neither team nor error, the recorded Throwable has a null
            // message.
            FirebaseCrashlytics.getInstance().recordException(Throwable(`error`?.message))
        }
    }

    /**
     * Android treats putString with a null value as removing the key, so a team without a name
     * leaves nothing saved and the next checkVote queries the SDK again.
     */
    private fun saveVote(activity: AppCompatActivity, teamName: String?) {
        val sharedPref = activity.getSharedPreferences(activity.getString(R.string.shared_preference_key), SHARED_PREFERENCE_PRIVATE_MODE)
        with (sharedPref.edit()) {
            putString(activity.getString(R.string.shared_preference_subscriber_club_info), teamName)
            // apply writes to disk in the background, but reads in this process see the new value
            // at once.
            apply()
        }
    }

    private fun checkSavedVote(activity: AppCompatActivity): String? {
        val sharedPref = activity.getSharedPreferences(activity.getString(R.string.shared_preference_key), SHARED_PREFERENCE_PRIVATE_MODE)
        return sharedPref.getString(activity.getString(R.string.shared_preference_subscriber_club_info), null)
    }

    companion object {
        /**
         * 0 equals Context.MODE_PRIVATE, so only this app can read the preference file.
         */
        private const val SHARED_PREFERENCE_PRIVATE_MODE = 0
    }
}
