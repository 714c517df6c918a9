/*
 * Loads startup data in two parts: channels, fetched synchronously, and an SSO check that
 * completes through callbacks. Each part sets its own flag. verifyPrefetchSuccess calls onSuccess
 * once both flags are true. Analytics, session dimension and notification association run
 * alongside the SSO results. Call with before execute so the callback exists.
 */
package br.com.alsavel.android.vsp.domain.dispatch

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.analytics.dimension.session.SendSessionDimension
import br.com.alsavel.android.vsp.domain.analytics.event.login.SendLoginStatusCustomEvent
import br.com.alsavel.android.vsp.domain.android.AndroidRepository
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccount
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountCallback
import br.com.alsavel.android.vsp.domain.authentication.sso.CheckSSOCallback
import br.com.alsavel.android.vsp.domain.authentication.sso.SSORepository
import br.com.alsavel.android.vsp.domain.channels.channel.FetchChannels
import br.com.alsavel.android.vsp.domain.notification.remote.association.associateuser.AssociateUserNotification
import br.com.alsavel.android.vsp.domain.ux.fetch.FetchUX
import br.com.alsavel.android.vsp.domain.ux.fetch.FetchUXCallback

class PrefetchData(
    private val sso: SSORepository,
    private val androidRepository: AndroidRepository,
    private val fetchUX: FetchUX,
    private val fetchChannels: FetchChannels,
    private val associateUserNotification: AssociateUserNotification,
    private val sendSessionDimension: SendSessionDimension,
    private val getAccount: GetAccount,
    private val sendLoginStatusCustomEvent: SendLoginStatusCustomEvent
) : UseCase<Unit>(), FetchUXCallback {

  private lateinit var callback: PrefetchDataCallback
  /**
   * These flags survive across execute calls, so calling execute again skips a part already
   * loaded.
   */
  private var isChannelLoaded = false
  private var isSsoLoaded = false

  fun with(callback: PrefetchDataCallback): PrefetchData {
    this.callback = callback
    return this
  }

  override fun execute() {
    // When offline, neither fetch starts and only onFailure is reported.
    if (!androidRepository.isConnected) {
      callback.onFailure()
      return
    }

    if (!isChannelLoaded) {
      val result = fetchChannels.execute()
      if (result) {
        isChannelLoaded = true
        verifyPrefetchSuccess()
      } else {
        // The SSO check below still runs after this. onSuccess cannot fire during this call
        // because isChannelLoaded stays false.
        callback.onFailure()
      }
    }

    if (!isSsoLoaded) {
      sso.checkSSO(object : CheckSSOCallback {
        override fun isAuthenticated(accountEntity: Account) {
          // The SSO part is not marked done here. It completes only when FetchUX calls back
          // onFetchUX on this object.
          fetchUX.with(accountEntity.accessToken, this@PrefetchData).execute()

          associateUserNotification.with(accountEntity).execute()

          sendSessionDimension
              .with(accountEntity)
              .execute()

          sendLoginStatusCustomEvent.with(true).execute()
        }

        override fun notAuthenticated() {
          // Without an account there is nothing to fetch, so the SSO part counts as loaded at
          // once.
          isSsoLoaded = true
          verifyPrefetchSuccess()

          sendSessionDimension
              .with(null)
              .execute()

          sendLoginStatusCustomEvent.with(false).execute()
        }

        override fun onSSOFailure() {
          isSsoLoaded = true
          verifyPrefetchSuccess()

          // Even after an SSO failure, the session dimension is sent, with GetAccount's account or
          // with null.
          getAccount.with(object : GetAccountCallback {
            override fun onGetAccountFailure() {
              sendSessionDimension.with(null).execute()
            }

            override fun onGetAccountSuccess(account: Account) {
              sendSessionDimension.with(account).execute()
            }
          }).execute()
        }

      })
    }
  }

  override fun onFetchUX() {
    isSsoLoaded = true
    verifyPrefetchSuccess()
  }

  /**
   * Runs after each part finishes. For example, if channels load first, onFetchUX then sets
   * isSsoLoaded and this call fires onSuccess.
   */
  fun verifyPrefetchSuccess() {
    if (isChannelLoaded && isSsoLoaded) {
      callback.onSuccess()
    }
  }
}
