/*
 * Reports screen views to analytics. Each send method builds one Screen from the current values of
 * the required dimensions plus a screen type, then hands it to the ScreenTracker. Nearly every
 * method runs the same steps in order: call cdConnection.set(), read dimension values from the
 * repository for the fixed key set, build the Screen, and send it. The see-all-titles and my-list
 * methods leave out the cdConnection.set() call. Methods that take a slug or an id pass it
 * unchanged to the builder, so the screen names the channel, program, title or video.
 */
package com.selvoro.globosatplay.analytics.screen

import com.selvoro.globosatplay.analytics.dimension.Dimension
import com.selvoro.globosatplay.analytics.dimension.cdconnection.CdConnection
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository

/**
 * Keeps no mutable state of its own because its three collaborators are injected. The same
 * instance can be called any number of times, and each call reads fresh dimension values.
 */
class ScreenSenderImpl(
    private val screenTracker: ScreenTracker,
    private val cdConnection: CdConnection,
    private val dimensionRepository: DimensionRepository
) : ScreenSender {
    /**
     * Read once at construction, so every screen this instance sends asks the repository for the
     * same key set.
     */
    private val dimensionKeys = Dimension.requiredDimensions

    override fun sendSplashScreen() {
        // Runs before the repository read, so anything it updates is already in place when the
        // dimension values for this screen are collected.
        cdConnection.set()
        // Values are fetched at send time rather than at construction, so each screen carries the
        // state at the moment it is reported.
        val dimensions = dimensionRepository.get(dimensionKeys)
        // The screen is built inline inside the send call. The other methods first build into a
        // local, which has the same effect.
        screenTracker.send(
            Screen.Builder()
                .setDimensions(dimensions)
                .setSplash()
                .build()
        )
    }

    /**
     * Same steps as the splash method. Only the screen type set on the builder differs.
     */
    override fun sendConnectionlessScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setConnectionless()
            .build()
        // Sending is the last step, so if the builder throws, nothing reaches the tracker.
        screenTracker.send(screen)
    }

    /**
     * The only input that changes from call to call is the dimension snapshot. Calling it twice
     * sends two screens, since nothing here filters duplicates.
     */
    override fun sendLiveScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setLive()
            .build()
        screenTracker.send(screen)
    }

    override fun sendVideoQualityScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setVideoQuality()
            .build()
        screenTracker.send(screen)
    }

    override fun sendEpgScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setEpg()
            .build()
        screenTracker.send(screen)
    }

    /**
     * Both ids go straight to the builder with no checks here. An empty or malformed slug or
     * program id is sent exactly as given.
     */
    override fun sendEpgDetailsScreen(channelSlug: String, programId: String) {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setEpgDetail(channelSlug, programId)
            .build()
        screenTracker.send(screen)
    }

    override fun sendExploreScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setExplore()
            .build()
        screenTracker.send(screen)
    }

    override fun sendChannelListScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setChannelList()
            .build()
        screenTracker.send(screen)
    }

    override fun sendSearchScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setSearch()
            .build()
        screenTracker.send(screen)
    }

    override fun sendAccountScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setAccount()
            .build()
        screenTracker.send(screen)
    }

    /**
     * channelSlug is forwarded unchanged, and this class applies no validation to it.
     */
    override fun sendChannelHomeScreen(channelSlug: String) {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setChannelHome(channelSlug)
            .build()
        screenTracker.send(screen)
    }

    override fun sendConfigurationScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setConfiguration()
            .build()
        screenTracker.send(screen)
    }

    override fun sendLoginScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setLogin()
            .build()
        screenTracker.send(screen)
    }

    /**
     * titleId is forwarded to the builder unchanged, which ties the screen to the specific title
     * being viewed.
     */
    override fun sendTitleScreen(titleId: String) {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setTitle(titleId)
            .build()
        screenTracker.send(screen)
    }

    /**
     * videoId is passed through as given, with no checks in this class.
     */
    override fun sendVODScreen(videoId: String) {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setVOD(videoId)
            .build()
        screenTracker.send(screen)
    }

    override fun sendHelpScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setHelp()
            .build()
        screenTracker.send(screen)
    }

    override fun sendHelpCentralScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setHelpCentral()
            .build()
        screenTracker.send(screen)
    }

    override fun sendContactUsScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setContactUs()
            .build()
        screenTracker.send(screen)
    }

    override fun sendAboutScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setAbout()
            .build()
        screenTracker.send(screen)
    }

    override fun sendVersionScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setVersion()
            .build()
        screenTracker.send(screen)
    }

    override fun sendLicenseScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setLicense()
            .build()
        screenTracker.send(screen)
    }

    override fun sendPrivacyPolicyScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setPrivacyPolicy()
            .build()
        screenTracker.send(screen)
    }

    override fun sendTermsOfUseScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setTermsOfUse()
            .build()
        screenTracker.send(screen)
    }

    override fun sendGeoblockScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setGeoblock()
            .build()
        screenTracker.send(screen)
    }

    override fun sendGeofenceScreen() {
        cdConnection.set()
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setGeofence()
            .build()
        screenTracker.send(screen)
    }

    /**
     * Unlike the methods above, this one does not call cdConnection.set() before reading
     * dimensions, so nothing that set() updates is refreshed by this call.
     */
    override fun sendSeeAllTitlesScreen() {
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setSeeAllTitles()
            .build()
        screenTracker.send(screen)
    }

    /**
     * Also skips cdConnection.set(). The dimensions are read exactly as the repository holds them
     * at this moment.
     */
    override fun sendMyListScreen() {
        val dimensions = dimensionRepository.get(dimensionKeys)
        val screen = Screen.Builder()
            .setDimensions(dimensions)
            .setMyList()
            .build()
        screenTracker.send(screen)
    }
}
