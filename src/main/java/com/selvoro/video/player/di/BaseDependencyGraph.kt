/*
 * Supplies defaults for most DependencyGraph members and leaves device, playback, mode and plugin
 * members to subclasses. Only persistentCookieStore and cookieManager are lazy, so each graph
 * keeps one of each. Every other getter builds a new object on every read. Composite services such
 * as playlistAPI, cdnAPI and securityLoader pull their parts through those getters, so each gets a
 * fresh HTTP client and dispatcher provider. Options is the one mutable input, and environment
 * reads it.
 */
package com.selvoro.video.player.di

import com.selvoro.video.player.network.HttpClient
import com.selvoro.video.player.network.PersistentCookieStore
import com.selvoro.video.player.network.PlayerCookieManager
import com.selvoro.video.player.time.TimeProvider
import com.selvoro.video.player.time.SystemTimeProvider
import com.selvoro.video.player.time.TimezoneHelper
import com.selvoro.video.player.util.Environment
import com.selvoro.video.player.util.IoScope
import com.selvoro.video.player.storage.CookieStorage
import com.selvoro.video.player.storage.PersistentCookieStorage
import com.selvoro.video.player.json.PlaybackResourceJsonAdapter
import com.selvoro.video.player.json.VideoInfoJsonAdapter
import com.selvoro.video.player.json.AuthErrorJsonAdapter
import com.selvoro.video.player.json.AuthTokenJsonAdapter
import com.selvoro.video.player.network.http.CookieInterceptor
import com.selvoro.video.player.network.http.CoroutineHttpClient
import com.selvoro.video.player.plugin.container.cdn.CdnApi
import com.selvoro.video.player.plugin.container.cdn.CdnRepository
import com.selvoro.video.player.plugin.container.playlist.PlaylistApi
import com.selvoro.video.player.plugin.container.playlist.PlaylistFetcher
import com.selvoro.video.player.plugin.container.security.SecurityAPI
import com.selvoro.video.player.plugin.container.security.SecurityApiClient
import com.selvoro.video.player.plugin.container.security.SecurityAuthenticator
import com.selvoro.video.player.dispatcher.DefaultDispatcherProvider
import com.selvoro.video.player.dispatcher.DispatcherProvider
import com.google.android.exoplayer2.DefaultLoadControl
import io.meltaria.player.base.Options
import io.meltaria.player.components.layers.LayersManager
import java.net.CookieManager
import java.net.CookiePolicy
import okhttp3.OkHttpClient

abstract class BaseDependencyGraph : DependencyGraph {

    override var options: Options = Options()

    override val persistentCookieStore: PersistentCookieStore by lazy {
        // Wraps the in-memory cookie store of a throwaway CookieManager with a cookiesPersistence
        // instance. Because cookiesPersistence is a getter, this store and cookieManager each
        // receive their own PersistentCookieStorage.
        PersistentCookieStore(CookieManager().cookieStore, cookiesPersistence)
    }

    override val cookieManager: PlayerCookieManager by lazy {
        // Reading persistentCookieStore here triggers its lazy creation first.
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
        // them.
        val manager = CookieManager(persistentCookieStore, CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        PlayerCookieManager(
                cookiesPersistence,
                manager
        )
    }

    override val playlistAPI: PlaylistApi
        get() = PlaylistFetcher(
                httpClient,
                dispatcherProvider,
                VideoInfoJsonAdapter())

    override val cdnAPI: CdnApi
        get() = CdnRepository(
                httpClient,
                dispatcherProvider,
                PlaybackResourceJsonAdapter()
        )

    /**
     * platformInfo is not defined in this class, so the authenticator takes whatever the subclass
     * supplies.
     */
    override val securityLoader: SecurityAuthenticator
        get() = SecurityAuthenticator(
                securityAPI,
                platformInfo,
                environment,
                timeProvider,
                TimezoneHelper
        )

    override val securityAPI: SecurityAPI
        get() = SecurityApiClient(
                httpClient,
                dispatcherProvider,
                AuthTokenJsonAdapter(),
                AuthErrorJsonAdapter()
        )

    override val cookiesPersistence: CookieStorage
        get() = PersistentCookieStorage(IoScope)

    override val defaultLoadControl: DefaultLoadControl
        get() = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                        120000,
                        120000,
                        2000,
                        15000
                )
                .build()

    override val layersManager: LayersManager
        get() = LayersManager()

    override val dispatcherProvider: DispatcherProvider
        get() = DefaultDispatcherProvider()

    override val timeProvider: TimeProvider
        get() = SystemTimeProvider()

    /**
     * Rebuilt from options on each read, so assigning new options changes every environment
     * obtained afterwards.
     */
    override val environment: Environment
        get() = Environment.fromOptions(options)

    /**
     * Each read yields a new OkHttpClient carrying a CookieInterceptor, wrapped with a newly built
     * dispatcher provider.
     */
    override val httpClient: HttpClient
        get() = CoroutineHttpClient(
                OkHttpClient.Builder()
                        .addInterceptor(CookieInterceptor())
                        .build(), dispatcherProvider = dispatcherProvider
        )
}
