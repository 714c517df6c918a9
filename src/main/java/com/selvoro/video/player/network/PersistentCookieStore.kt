/*
 * Wraps an in-memory CookieStore so cookies for tracked hosts are also kept in hostCookies and
 * written to CookieStorage. Construction asks storage for its saved URIs, then loads each URI's
 * list asynchronously through HostCookiesCallback. Reads go straight to the delegate, while add
 * and remove update the delegate first and then, for tracked hosts, the per-URI list and storage.
 * trackUri copies already loaded cookies of a host into the delegate before marking it tracked, so
 * persisted cookies reach the delegate only for tracked hosts.
 */
package com.selvoro.video.player.network

import com.selvoro.video.player.extensions.getEffectiveURI
import com.selvoro.video.player.storage.CookieStorage
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.locks.ReentrantLock

class PersistentCookieStore(
        private val delegate: CookieStore,
        private val persistence: CookieStorage
) : CookieStore {
    // Only cookies of these hosts are kept in persistence
    private val trackedHosts = CopyOnWriteArraySet<String>()
    /**
     * Maps a stored URI to its cookie list; the lists are changed in place, under lock, by add,
     * remove and the load callback.
     */
    val hostCookies = ConcurrentHashMap<URI, MutableList<HttpCookie>>()
    /**
     * Used only as the monitor of synchronized blocks; its lock() and unlock() are never called,
     * so it acts as a plain object lock.
     */
    private val lock = ReentrantLock(false)

    init {
        init()
    }

    fun trackUri(uri: URI) {
        synchronized(lock) {
            uri.host
                    .let {
                        trackHost(it)
                    }
        }
    }

    /**
     * Runs inside trackUri's lock. Copies matching cookies into the delegate without persisting
     * them again, then marks the host so later adds for it are persisted.
     */
    private fun trackHost(host: String) {
        hostCookies.filterKeys {
            it.host == host
        }.forEach { (uri, cookies) ->
            addCookies(uri, cookies)
        }
        trackedHosts.add(host)
    }

    override fun add(uri: URI?, cookie: HttpCookie?) {
        Objects.requireNonNull(cookie, "cookie can not be null")
        addCookie(uri, cookie!!)
    }

    override fun get(uri: URI?) =
            delegate.get(uri)

    override fun getCookies() =
            delegate.cookies

    override fun getURIs() =
            delegate.urIs

    override fun remove(uri: URI?, cookie: HttpCookie?): Boolean {
        synchronized(lock) {
            return delegate.remove(uri, cookie).also {
                removeFromHost(cookie, uri, it)
            }
        }
    }

    override fun removeAll(): Boolean {
        synchronized(lock) {
            return delegate.removeAll().also {
                // Runs also when delegate held nothing yet, so cookies persisted but not yet
                // copied into it go too. hostCookies is cleared only once the store reports it done.
                persistence.storeCookies(hostCookies, object : CookieStorage.Completion {
                    override fun onComplete() {
                        hostCookies.clear()
                    }
                })
            }
        }
    }

    /**
     * Needs a non-null cookie and uri. The list is edited and stored again only if the delegate
     * reported a removal and the effective URI's host is tracked, whereas addCookie checks the raw
     * URI's host.
     */
    private fun removeFromHost(cookie: HttpCookie?, uri: URI?, removed: Boolean) {
        cookie
                ?.takeIf { uri != null }
                ?.run {
                    uri!!.getEffectiveURI().let { effectiveURI ->
                        if (removed && trackedHosts.contains(effectiveURI.host))
                            hostCookies[effectiveURI]?.apply {
                                removeMatching(iterator(), cookie)
                                persistCookies(effectiveURI, this)
                            }
                    }
                }
    }

    /**
     * Removes every cookie equal to the given one through the iterator, which avoids a
     * ConcurrentModificationException from removing while iterating.
     */
    private fun removeMatching(iterator: MutableIterator<HttpCookie>, cookie: HttpCookie?) {
        while (iterator.hasNext()) {
            if (iterator.next() == cookie) {
                iterator.remove()
            }
        }
    }

    private fun addCookie(uri: URI?, cookie: HttpCookie) {
        // The delegate is updated outside the lock; only the tracked check and the persisted list
        // are guarded.
        delegate.add(uri, cookie)
        synchronized(lock) {
            uri?.apply {
                if (trackedHosts.contains(host)) {
                    persistCookie(getEffectiveURI(), cookie)
                }
            }
        }
    }

    private fun addCookies(uri: URI, cookies: List<HttpCookie>) {
        cookies.forEach {
            delegate.add(uri, it)
        }
    }

    private fun persistCookie(key: URI, cookie: HttpCookie) {
        val cookies = (hostCookies[key]
                ?: mutableListOf())
                .apply {
                    // HttpCookie equality ignores the value, so an updated cookie replaces the
                    // stale entry instead of adding a second one.
                    if (contains(cookie)) remove(cookie)
                    add(cookie)
                }
                .also {
                    hostCookies[key] = it
                }
        // The list for key is stored only after storage reports that removal of all current keys
        // is complete.
        persistence.removeCookies(hostCookies.keys, object : CookieStorage.CookieRemoval {
            override fun onComplete() {
                persistCookies(key, cookies)
            }
        })
    }

    private fun persistCookies(key: URI, cookies: List<HttpCookie>) {
        // toList hands storage a snapshot, so later in-place changes to the map's list do not
        // alter what is stored.
        persistence.storeCookieList(
                key,
                cookies.toList(),
                null)

    }

    private fun loadCookies(uris: Set<URI>) {
        synchronized(lock) {
            uris.forEach {
                // Each key exists before its cookies arrive through the callback; cookies added
                // meanwhile stay in it.
                hostCookies.getOrPut(it) { mutableListOf() }
                persistence.getCookies(it.toString(), HostCookiesCallback(it, this, uris))
            }
        }
    }

    private fun init() {
        persistence.getCookieUris(object : CookieStorage.CookieUrisCallback {
            override fun onResult(data: Set<URI>) {
                loadCookies(data)
            }
        })
    }

    private class HostCookiesCallback(
            private val uri: URI,
            private val store: PersistentCookieStore,
            uris: Set<URI>
    ) : CookieStorage.CookieListCallback {
        override fun onResult(data: List<HttpCookie>) {
            synchronized(store.lock) {
                // Fills the placeholder's mutable list, so later add and remove work, ahead of the
                // cookies added meanwhile, which win over equal loaded ones.
                val cookies = store.hostCookies.getOrPut(uri) { mutableListOf() }
                // Example: data [a, b] with b2 already in the list and equal to b gives loaded
                // [a], and the list becomes [a, b2].
                val loaded = data - cookies
                cookies.addAll(0, loaded)
                // A host tracked before the load completed gets the loaded cookies in delegate too.
                if (store.trackedHosts.contains(uri.host)) store.addCookies(uri, loaded)
            }
        }
    }
}
