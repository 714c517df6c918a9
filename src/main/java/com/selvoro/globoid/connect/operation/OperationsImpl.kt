/*
 * Runs sign-out, user-info lookup and authorization in the background, and reads the stored user
 * synchronously. Each background call launches a coroutine on the IO dispatcher, runs the matching
 * service, and reports a Result through the caller's callback. That callback runs on an IO thread,
 * not on the caller's thread. The companion create builds default services from the given account
 * service and state manager unless others are passed in. storedUser needs no coroutine: it
 * publishes an analytics event and then reads the user from StateManager.
 */
package com.selvoro.globoid.connect.operation

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.globoid.connect.core.statemanager.StateManager
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.operation.authorize.AuthorizeService
import com.selvoro.globoid.connect.operation.authorize.AuthorizeServiceErrorException
import com.selvoro.globoid.connect.operation.authorize.AuthorizeServiceImpl
import com.selvoro.globoid.connect.operation.authorize.AuthorizeStatus
import com.selvoro.globoid.connect.operation.signout.SignOutService
import com.selvoro.globoid.connect.operation.signout.SignoutServiceProvider
import com.selvoro.globoid.connect.operation.userinfo.UserInfoService
import com.selvoro.globoid.connect.operation.userinfo.UserInfoServiceProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so instances come only from create, where the default services are
 * wired.
 */
class OperationsImpl private constructor(
    private val stateManager: StateManager,
    private val signOutService: SignOutService,
    private val userInfoService: UserInfoService,
    private val authorizeService: AuthorizeService
) : Operations {

    override fun signOut(signOutCallback: (result: Result<Unit>) -> Unit) {
        // A new scope is made on every call and is tied to no lifecycle, and nothing is returned,
        // so the caller cannot cancel the work.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The coroutine already runs on Dispatchers.IO, so this switch stays on the same
                // pool and only sets where the service call runs.
                withContext(Dispatchers.IO) {
                    signOutService.execute()
                }
                signOutCallback.invoke(Result.success(Unit))
            } catch (e: Exception) {
                signOutCallback.invoke(Result.failure(e))
            }
        }
    }

    override fun userInfo(
        tokens: GloboIdConnectTokens,
        userInfoCallback: (result: Result<GloboIDUser>) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val user = withContext(Dispatchers.IO) {
                    userInfoService.execute(tokens)
                }
                userInfoCallback.invoke(Result.success(user))
            } catch (e: Exception) {
                userInfoCallback.invoke(Result.failure(e))
            }
        }
    }

    override fun storedUser(): GloboIDUser? {
        // The event is published on every call, before the lookup, whether or not a user is
        // stored.
        EventBus.publisher.publish(OperationEventType.STORED_USER_INFO)
        // Returns whatever StateManager holds under the GloboIDUser class, which the return type
        // allows to be null.
        return stateManager.get(GloboIDUser::class.java)
    }

    override fun authorize(
        serviceID: Int,
        authorizeCallback: (result: Result<AuthorizeStatus>) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val status = withContext(Dispatchers.IO) {
                    authorizeService.execute(serviceID)
                }
                authorizeCallback.invoke(Result.success(status))
            } catch (e: Exception) {
                // A wrapped service error still carries a status, reported as success
                if (e.cause is AuthorizeServiceErrorException) {
                    // e.cause is read again and cast because it comes from Throwable's Java
                    // getter, which Kotlin will not smart-cast.
                    authorizeCallback.invoke(
                        Result.success(
                            (e.cause as AuthorizeServiceErrorException).authorizeStatus
                        )
                    )
                } else {
                    // Any other exception goes out as a failure, including an
                    // AuthorizeServiceErrorException thrown directly rather than as a cause.
                    authorizeCallback.invoke(Result.failure(e))
                }
            }
        }
    }

    companion object {
        /**
         * With only accountService and stateManager given, all three defaults are built, and
         * sign-out and authorize share that accountService; globoIdSettings is read when create
         * runs.
         */
        fun create(
            accountService: AccountService,
            stateManager: StateManager,
            signOutService: SignOutService = SignoutServiceProvider(
                accountService,
                stateManager
            ).provide(),
            userInfoService: UserInfoService = UserInfoServiceProvider(
                GloboIdSettingsInstance.globoIdSettings,
                stateManager
            ).provide(),
            authorizeService: AuthorizeService = AuthorizeServiceImpl(
                accountService = accountService
            )
        ): Operations = OperationsImpl(
            stateManager = stateManager,
            signOutService = signOutService,
            userInfoService = userInfoService,
            authorizeService = authorizeService,
        )
    }
}
