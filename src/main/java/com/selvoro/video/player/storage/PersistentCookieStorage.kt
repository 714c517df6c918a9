/*
 * Keeps cookie data in SharedPreferences: each URI's cookies as a set of JSON strings under the
 * URI's text, a set of URI strings under "storedHosts", and one string under "token". Every public
 * method launches a coroutine on the default dispatcher, reads or commits the preferences there,
 * then calls its callback on another dispatcher. The preferences object is fetched lazily once and
 * shared by all methods.
 */
package com.selvoro.video.player.storage

import android.content.SharedPreferences
import com.selvoro.video.player.extensions.cookieFromJson
import com.selvoro.video.player.extensions.toJson
import com.selvoro.video.player.dispatcher.DefaultDispatcherProvider
import com.selvoro.video.player.dispatcher.DispatcherProvider
import java.net.HttpCookie
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersistentCookieStorage(
    private val coroutineScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) : CookieStorage {

    constructor(coroutineScope: CoroutineScope) : this(coroutineScope, DefaultDispatcherProvider())

    /**
     * PreferencesProvider is the lazy initializer, so Prefs.sharedPreferences is read on first use
     * and then reused by this instance.
     */
    private val preferences by lazy(PreferencesProvider)

    override fun getCookieUris(callback: CookieStorage.CookieUrisCallback) {
        coroutineScope.launch(dispatcherProvider.defaultDispatcher()) {
            // A malformed stored entry makes URI.create throw, which is not caught here, so the
            // callback is then not called.
            val result = preferences.getStringSet("storedHosts", emptySet())
                ?.map { URI.create(it) }
                ?.toSet()
                ?: emptySet()
            // Results are handed to callbacks on the io dispatcher, while the work above runs on
            // the default one.
            withContext(dispatcherProvider.io()) {
                callback.onResult(result)
            }
        }
    }

    override fun getCookieDomains(callback: CookieStorage.DomainCallback) {
        coroutineScope.launch(dispatcherProvider.defaultDispatcher()) {
            // Gives null when "token" has never been written.
            val result = preferences.getString("token", null)
            withContext(dispatcherProvider.io()) {
                callback.onResult(result)
            }
        }
    }

    override fun removeCookie(value: String, completion: CookieStorage.Completion?) {
        coroutineScope.launch(dispatcherProvider.defaultDispatcher()) {
            // commit() writes synchronously, so the value is stored before completion runs.
            preferences.edit().putString("token", value).commit()
            withContext(dispatcherProvider.io()) {
                completion?.onComplete()
            }
        }
    }

    override fun getCookies(domain: String, callback: CookieStorage.CookieListCallback) {
        coroutineScope.launch(dispatcherProvider.defaultDispatcher()) {
            // A single entry that cookieFromJson cannot parse fails the whole read. For example,
            // one bad entry out of three gives an empty list and clears every key, including
            // "storedHosts" and "token".
            val result = runCatching {
                preferences.getStringSet(domain, emptySet())
                    ?.map(::cookieFromJson)
                    ?: emptyList()
            }
            // Unreadable stored data wipes all preferences
            if (result.isFailure) preferences.edit().clear().commit()
            withContext(dispatcherProvider.io()) {
                callback.onResult(result.getOrElse { emptyList() })
            }
        }
    }

    override fun storeCookieList(uri: URI, cookieList: List<HttpCookie>, completion: CookieStorage.Completion?) {
        coroutineScope.launch(dispatcherProvider.defaultDispatcher()) {
            val result = runCatching {
                // If any cookie fails toJson, the stored set for this URI is replaced by an empty
                // set.
                cookieList.map { it.toJson() }.toSet()
            }
            preferences.edit().putStringSet(uri.toString(), result.getOrElse { emptySet() }).commit()

            // This completion runs on the main dispatcher, not io.
            withContext(dispatcherProvider.main()) {
                completion?.onComplete()
            }
        }
    }

    override fun storeCookies(cookiesByURIs: Map<URI, List<HttpCookie>>, callback: CookieStorage.Completion) {
        coroutineScope.launch(dispatcherProvider.defaultDispatcher()) {
            // Each removal commits on its own, so the keys are removed one at a time.
            for (key in cookiesByURIs.keys) {
                key.toString().removeKey()
            }
            "storedHosts".removeKey()
            withContext(dispatcherProvider.io()) {
                callback.onComplete()
            }
        }

    }

    override fun removeCookies(uriSet: Set<URI>, callback: CookieStorage.CookieRemoval?) {
        coroutineScope.launch(dispatcherProvider.defaultDispatcher()) {
            // The given set replaces the whole stored "storedHosts" set rather than being added to
            // it.
            val result = uriSet.map { it.toString() }.toSet()
            preferences.edit().putStringSet("storedHosts", result).commit()
            withContext(dispatcherProvider.io()) {
                callback?.onComplete()
            }
        }
    }

    private fun String.removeKey() {
        preferences
            .edit()
            .remove(this)
            .commit()
    }

    private object PreferencesProvider : () -> SharedPreferences {
        override fun invoke(): SharedPreferences {
            return Prefs.sharedPreferences
        }
    }
}
