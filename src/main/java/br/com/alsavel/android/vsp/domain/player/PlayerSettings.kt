/*
 * Collects player settings through a mutable Builder and turns them into an immutable
 * PlayerSettings. build derives the subtitle and audio flags from user preferences, the
 * notification flag and campaign name from the notification dimension, and the editorial area from
 * the track slug. It then builds the session dimensions from the account and device values. Every
 * Builder setter returns the builder itself, so calls can be chained in any order before build.
 */
package br.com.alsavel.android.vsp.domain.player

import br.com.alsavel.android.vsp.domain.analytics.Slug
import br.com.alsavel.android.vsp.domain.analytics.dimension.SessionDimensionsBuilder
import br.com.alsavel.android.vsp.domain.analytics.dimension.notification.NotificationDimension
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.editorial.Track
import br.com.alsavel.android.vsp.domain.episode.Episode
import br.com.alsavel.android.vsp.domain.playbackQuality.PlaybackQuality
import br.com.alsavel.android.vsp.domain.player.binge.BingeAction
import br.com.alsavel.android.vsp.domain.userpreferences.UserPreferences

import java.util.HashMap

/**
 * Only Builder can create instances, and every property is a val fixed at construction;
 * hasSubtitle, isOriginalAudio, startedByNotification, notificationCampaignName and
 * editorialAreaName have no setter and are derived in build.
 */
class PlayerSettings private constructor(
    val startPosition: Int,
    val latitude: Double,
    val longitude: Double,
    val account: Account?,
    val adUnitID: String?,
    val hasSubtitle: Boolean?,
    val isOriginalAudio: Boolean?,
    val quality: PlaybackQuality?,

    val startedByNotification: Boolean,
    val notificationCampaignName: String?,
    val editorialAreaName: String?,
    val isBinge: Boolean,
    val bingeAction: BingeAction?,
    val firstBingeMedia: Episode?,
    val previousBingeMedia: Episode?,
    val sessionDimensions: HashMap<Int, String>) {

    class Builder {
        private var startPosition: Int = 0
        /**
         * Latitude and longitude keep 999.999 unless setLocation is called, so a settings object
         * built without a location carries that value.
         */
        private var latitude: Double = 999.999
        private var longitude: Double = 999.999

        private var account: Account? = null
        private var adUnitID: String? = null
        private var userPreferences: UserPreferences? = null
        private var quality: PlaybackQuality? = null

        /**
         * The notification dimension and track are never passed on whole; build reduces them to a
         * flag, a campaign name and a slug.
         */
        private var notificationDimension: NotificationDimension? = null
        private var trackInfo: Track? = null
        private var isBinge: Boolean = false
        private var bingeAction: BingeAction? = null
        private var firstBingeMedia: Episode? = null
        private var previousBingeMedia: Episode? = null
        private var deviceModelName: String? = null
        private var deviceWifiEnabled: Boolean? = null
        private var rootAccessStatus: Boolean? = null
        private var duid: String? = null

        fun setStartPosition(startPosition: Int) = apply { this.startPosition = startPosition }
        fun setAccount(account: Account?) = apply { this.account = account }
        fun setAdUnitID(adUnitID: String) = apply { this.adUnitID = adUnitID }
        fun setUserPreferences(userPreferences: UserPreferences?) = apply { this.userPreferences = userPreferences }
        fun setQuality(quality: PlaybackQuality) = apply { this.quality = quality }
        fun setNotificationDimension(notificationDimension: NotificationDimension?) = apply { this.notificationDimension = notificationDimension }
        fun setTrackDimension(trackInfo: Track?) = apply { this.trackInfo = trackInfo }
        fun setIsBinge(isBinge: Boolean) = apply { this.isBinge = isBinge }
        fun setBingeAction(bingeAction: BingeAction?) = apply { this.bingeAction = bingeAction }
        fun setFirstBingeMedia(firstBingeMedia: Episode?) = apply { this.firstBingeMedia = firstBingeMedia }
        fun setPreviousBingeMedia(previousBingeMedia: Episode?) = apply { this.previousBingeMedia = previousBingeMedia }
        fun setDUID(duid: String) = apply { this.duid = duid }
        fun setDeviceModelName(deviceModelName: String) = apply { this.deviceModelName = deviceModelName }
        fun setDeviceWifiEnabled(deviceWifiEnabled: Boolean) = apply { this.deviceWifiEnabled = deviceWifiEnabled }
        fun setRootAccessStatus(rootAccessStatus: Boolean) = apply { this.rootAccessStatus = rootAccessStatus }
        /**
         * Both coordinates can only be set together here, so one call cannot leave a new latitude
         * paired with an old longitude.
         */
        fun setLocation(latitude: Double, longitude: Double) = apply {
            this.latitude = latitude
            this.longitude = longitude
        }

        fun build(): PlayerSettings {
            // Both flags stay null, not false, when no user preferences were set.
            val hasSubtitle = this.userPreferences?.usesSubtitles
            val isOriginalAudio = this.userPreferences?.usesOriginalAudio

            // startedByNotification is true exactly when a notification dimension was set; its
            // campaing value goes through Slug.slugfy to become notificationCampaignName, which is
            // otherwise null.
            return PlayerSettings(
                startPosition, latitude, longitude,
                account, adUnitID, hasSubtitle, isOriginalAudio,
                quality,
                (this.notificationDimension != null),
                this.notificationDimension?.let { Slug.slugfy(it.campaing) },
                this.trackInfo?.slug,
                isBinge,
                bingeAction,
                firstBingeMedia,
                previousBingeMedia,
                buildSessionDimensions())

        }

        /**
         * The account is always passed, even when null; each device value is forwarded only if its
         * setter was called, leaving unset ones to SessionDimensionsBuilder's own defaults.
         */
        private fun buildSessionDimensions(): HashMap<Int, String> {
            val sessionDimensionBuilder = SessionDimensionsBuilder()
                .setAccount(account)
            duid?.let { sessionDimensionBuilder.setDUID(it) }
            deviceModelName?.let { sessionDimensionBuilder.setDeviceModelName(it) }
            deviceWifiEnabled?.let { sessionDimensionBuilder.setDeviceWifiEnabled(it) }
            rootAccessStatus?.let { sessionDimensionBuilder.setRootAccessStatus(it) }
            return sessionDimensionBuilder.build()
        }
    }
}
