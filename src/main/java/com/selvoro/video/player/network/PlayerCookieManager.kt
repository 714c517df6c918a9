/*
 * Ties the cookies of a CookieManager to a token. checkToken reads a stored value through
 * CookieStorage; when none exists the token is passed to storage, and when it differs the
 * manager's cookie store is emptied first. installAsDefault registers the manager as the
 * process-wide CookieHandler.
 */
package com.selvoro.video.player.network

import com.selvoro.video.player.logging.PlayerLogger
import com.selvoro.video.player.storage.CookieStorage
import java.net.CookieHandler
import java.net.CookieManager

class PlayerCookieManager(private val persistence: CookieStorage,
                                   private val cookieManager: CookieManager) {

    private fun clearCookies() {
        cookieManager.cookieStore.removeAll()
        PlayerLogger.info(TAG, "All cookies were removed")
    }

    private fun saveToken(token: String) {
        // Hands the token to persistence.removeCookie; TokenSavedCallback only logs once that
        // completes.
        persistence.removeCookie(token, TokenSavedCallback())
    }

    private class TokenSavedCallback : CookieStorage.Completion {
        override fun onComplete() {
            PlayerLogger.info(TAG, "Token updated on persistence")
        }
    }

    fun checkToken(token: String) {
        persistence.getCookieDomains(object : CookieStorage.DomainCallback {
            override fun onResult(data: String?) {
                // With no stored value yet, the token is only stored.
                if (data == null) saveToken(token)
                data?.apply {
                    // A different stored token invalidates the current cookies
                    if (data != token) {
                        clearCookies()
                        saveToken(token)
                    }
                }
            }
        })
    }

    fun installAsDefault() {
        // An already installed default handler is left in place.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(this.cookieManager)
        }
    }

    companion object {
        private const val TAG = "AndyCookieManager"
    }
}
