/*
 * Keeps remote config values in memory, starting from hard-coded defaults and replacing them with
 * fetched values. fetchRemoteConfig launches one background coroutine on the IO dispatcher. That
 * coroutine calls the getter for each of the five sections in turn, assigns each result to its
 * field, and then invokes the callback's onFinish. The getters return the current fields, so
 * callers see defaults until the matching fetch step has succeeded.
 */
package com.selvoro.globosatplay.remoteconfig

import com.selvoro.globosatplay.remoteconfig.get.RemoteConfigGetter
import com.selvoro.globosatplay.remoteconfig.models.AppReviewConfig
import com.selvoro.globosatplay.remoteconfig.models.ContactUsRemoteConfig
import com.selvoro.globosatplay.remoteconfig.models.LiveRemoteConfig
import com.selvoro.globosatplay.remoteconfig.models.RemoteConfigChannel
import com.selvoro.globosatplay.remoteconfig.models.RemoteConfigContactUsSubject
import com.selvoro.globosatplay.remoteconfig.models.WhatsNewConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The environment is used only when requesting the channel list.
 */
class RemoteConfigManagerImpl(private val remoteConfigEnvironment: RemoteConfigEnvironment) :
    RemoteConfigManager {

    /**
     * Seeded with defaults so every getter has a usable value before a fetch, or when a fetch
     * fails.
     */
    private var liveConfig: LiveRemoteConfig = LiveRemoteConfig(DEFAULT_UPDATE_ENABLED, DEFAULT_UPDATE_INTERVAL)
    private var channelList: List<RemoteConfigChannel> = DEFAULT_CHANNEL_LIST
    private var whatsNewConfig: WhatsNewConfig = WhatsNewConfig(
        DEFAULT_WHATS_NEW_CONFIG_TITLE,
        DEFAULT_WHATS_NEW_CONFIG_CONTENT,
        DEFAULT_WHATS_NEW_CONFIG_VERSION,
        DEFAULT_WHATS_NEW_CONFIG_ENABLED,
        DEFAULT_WHATS_NEW_CONFIG_IMAGE
    )
    private var contactUsConfig: ContactUsRemoteConfig = ContactUsRemoteConfig(DEFAULT_SUBJECT_LIST, DEFAULT_CONTACT_EMAIL)
    /**
     * Created once per manager through make and reused by every fetch.
     */
    private var remoteConfigGetter: RemoteConfigGetter = RemoteConfigGetter.make()
    private var appReviewConfig: AppReviewConfig = AppReviewConfig(
        enabled = DEFAULT_APP_REVIEW_ENABLED,
        consumptionMinutes = DEFAULT_APP_REVIEW_CONSUMPTION_MINUTES,
        consumptionVideos = DEFAULT_APP_REVIEW_CONSUMPTION_VIDEOS
    )

    // Each fetch failure is reported and the current value is kept.
    override fun fetchRemoteConfig(remoteConfigCallback: RemoteConfigCallback) {
        // fetchRemoteConfig returns at once because the work runs in GlobalScope and is not tied
        // to the caller. Repeated calls start independent coroutines, and each of them overwrites
        // the same fields.
        GlobalScope.launch(Dispatchers.IO) {

            // Each section has its own try, so one failing getter does not stop the later ones.
            // For example, if getChannelList throws, the contact-us, whats-new and app-review
            // sections are still fetched.
            try {
                liveConfig = remoteConfigGetter.getLiveConfig()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            try {
                // This is the only request that takes the environment passed to the constructor.
                channelList = remoteConfigGetter.getChannelList(remoteConfigEnvironment)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            try {
                // A single request supplies both the subject list and the contact email.
                contactUsConfig = remoteConfigGetter.getContactUsSubjectList()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            try {
                whatsNewConfig = remoteConfigGetter.getWhatsNewConfig()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            try {
                appReviewConfig = remoteConfigGetter.getAppReviewConfig()
            } catch (e: Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // This runs after all five steps, whatever their outcome. It runs on the IO
            // dispatcher, because the coroutine never switches context.
            remoteConfigCallback.onFinish()
        }
    }

    /**
     * Each getter returns the value assigned most recently and does not wait for a fetch that is
     * still in progress.
     */
    override fun getChannelList(): List<RemoteConfigChannel> = channelList

    override fun getLiveRemoteConfig(): LiveRemoteConfig = liveConfig

    override fun getWhatsNewConfig(): WhatsNewConfig = whatsNewConfig

    override fun getContactUsConfig(): ContactUsRemoteConfig = contactUsConfig

    override fun getAppReviewConfig(): AppReviewConfig = appReviewConfig

    companion object {

        private const val DEFAULT_UPDATE_ENABLED = true

        private const val DEFAULT_UPDATE_INTERVAL = 600000.0

        /**
         * Fallback channel identifiers, kept whenever the channel request throws.
         */
        private val DEFAULT_CHANNEL_LIST = listOf(
            RemoteConfigChannel("canal-off"),
            RemoteConfigChannel("sportv"),
            RemoteConfigChannel("globonews"),
            RemoteConfigChannel("gnt"),
            RemoteConfigChannel("multishow"),
            RemoteConfigChannel("viva"),
            RemoteConfigChannel("mais-alsavel"),
            RemoteConfigChannel("gloob"),
            RemoteConfigChannel("gloobinho"),
            RemoteConfigChannel("bis"),
            RemoteConfigChannel("canal-brasil"),
            RemoteConfigChannel("universal-plus"),
            RemoteConfigChannel("megapix"),
            RemoteConfigChannel("futura"),
            RemoteConfigChannel("combate"),
        )

        /**
         * Unlike the update, channel, subject and email defaults, the whats-new and app-review
         * defaults are public, so code outside this class can read them.
         */
        const val DEFAULT_WHATS_NEW_CONFIG_TITLE = "NOVIDADES"

        const val DEFAULT_WHATS_NEW_CONFIG_CONTENT =
            "O melhor dos canais pagos da Acme pra você ver e rever quando e onde quiser mudou de nome, mas continuamos com nossos sinais ao vivo e nosso catálogo imperdível de novelas, filmes, séries, desenhos, shows, programas e mais pra curtir a qualquer momento. Continue com a gente acompanhando a programação da TV dos seus canais favoritos 24 horas por dia! E não se preocupe, para acessar, você deve utilizar o mesmo login e senha."

        const val DEFAULT_WHATS_NEW_CONFIG_VERSION = "6.2.2"

        /**
         * Stays false unless getWhatsNewConfig succeeds and returns another value.
         */
        const val DEFAULT_WHATS_NEW_CONFIG_ENABLED = false

        const val DEFAULT_WHATS_NEW_CONFIG_IMAGE =
            "https://images.example/whatsnew-default-bg.png"

        /**
         * Fallback subjects, kept together with the default email when the contact-us request
         * throws.
         */
        private val DEFAULT_SUBJECT_LIST = listOf(
            RemoteConfigContactUsSubject("Login e senha"),
            RemoteConfigContactUsSubject("Conexão com a internet"),
            RemoteConfigContactUsSubject("Consumo de vídeos"),
            RemoteConfigContactUsSubject("Conteúdo"),
            RemoteConfigContactUsSubject("Sugestão de melhoria"),
            RemoteConfigContactUsSubject("Outros")
        )

        private const val DEFAULT_CONTACT_EMAIL = "contato@mail.example"

        const val DEFAULT_APP_REVIEW_CONSUMPTION_MINUTES = 45.0

        const val DEFAULT_APP_REVIEW_CONSUMPTION_VIDEOS = 3.0

        /**
         * Stays false unless getAppReviewConfig succeeds and returns another value.
         */
        const val DEFAULT_APP_REVIEW_ENABLED = false
    }
}
