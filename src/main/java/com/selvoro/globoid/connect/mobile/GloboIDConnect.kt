package com.selvoro.globoid.connect.mobile

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.selvoro.globoid.connect.account.decode.IdTokenDecoder
import com.selvoro.globoid.connect.account.decode.IdTokenDecoderImpl
import com.selvoro.globoid.connect.account.storage.AccountManagerRepository
import com.selvoro.globoid.connect.account.storage.AccountManagerRepositoryImpl
import com.selvoro.globoid.connect.account.storage.AccountServiceImpl
import com.selvoro.globoid.connect.accountManagement.family.FamilyInfoResult
import com.selvoro.globoid.connect.accountManagement.family.FamilyInfoServiceImpl
import com.selvoro.globoid.connect.analytics.horizon.HorizonAnalyticsServiceImpl
import com.selvoro.globoid.connect.analytics.sinks.HorizonClientSink
import com.selvoro.globoid.connect.analytics.sinks.LogSink
import com.selvoro.globoid.connect.attributes.GloboIDAttributes
import com.selvoro.globoid.connect.attributes.GloboIDAttributesImpl
import com.selvoro.globoid.connect.attributes.model.GloboIDAttributesSettings
import com.selvoro.globoid.connect.compatibility.CompatibilityService
import com.selvoro.globoid.connect.compatibility.CompatibilityServiceImpl
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.statemanager.SharedPreferencesStateManager
import com.selvoro.globoid.connect.core.statemanager.StateManager
import com.selvoro.globoid.connect.entitlements.EntitlementsService
import com.selvoro.globoid.connect.entitlements.EntitlementsServiceImpl
import com.selvoro.globoid.connect.externaluseragentauth.ExternalUserAgentAuthImpl
import com.selvoro.globoid.connect.externaluseragentauth.ExternalUserAgentSessionResult
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.AuthenticationMode
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateParameters
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateResult
import com.selvoro.globoid.connect.externaluseragentauth.provision.ProvisioningEnvironment
import com.selvoro.globoid.connect.externaluseragentauth.provision.ProvisioningParameters
import com.selvoro.globoid.connect.externaluseragentauth.userdataenhancement.UserDataEnhancementParameters
import com.selvoro.globoid.connect.kids.KidsService
import com.selvoro.globoid.connect.kids.KidsServiceImpl
import com.selvoro.globoid.connect.mobile.accountManagement.AccountManagementActivity
import com.selvoro.globoid.connect.mobile.autoactivatedevices.AutoActivateDevicesActivity
import com.selvoro.globoid.connect.mobile.configuration.Configuration
import com.selvoro.globoid.connect.mobile.configuration.ConfigurationInstance
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.operation.OperationsImpl
import com.selvoro.globoid.connect.operation.authorize.AuthorizeStatus
import com.selvoro.globoid.connect.operation.performaction.PerformActionImpl
import com.selvoro.globoid.connect.operation.performaction.PerformActionParameters
import com.selvoro.horizonclient.HorizonClient
import com.google.firebase.iid.FirebaseInstanceId
import java.io.UnsupportedEncodingException
import java.util.HashMap

/** GloboIDConnect is a convenience class that wraps the behavior required for sign-in/sign-up operations. */
class GloboIDConnect private constructor(
    internal val globoIdSettings: GloboIdConnectSettings,
    internal val accountManagerRepository: AccountManagerRepository,
    internal val idTokenDecoder: IdTokenDecoder = IdTokenDecoderImpl()
) {

    /**
     * Lateinit, and set only by initializeAttributes; calling attributes() before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var globoIDAttributes: GloboIDAttributes

    companion object {

        /**
         * Assigned only at the end of initialize. Every member that reads shared (attributes,
         * signOut, userInfo, performAction, authorize's default serviceID, and others) throws if
         * initialize has not run. signIn, signUp, activateDevice, requestUserData, provision,
         * entitlements and kids do not touch it.
         */
        internal lateinit var shared: GloboIDConnect

        fun initialize(horizonClient: HorizonClient, globoIdSettings: GloboIdConnectSettings) {
            GloboIdSettingsInstance.initialize(globoIdSettings)
            GloboIdSettingsInstance.globoIdSettings = globoIdSettings
            // This must be set before initializeAnalytics, which reads horizonAnalyticsService to
            // build the Horizon sink.
            GloboIdSettingsInstance.globoIdSettings.horizonAnalyticsService =
                HorizonAnalyticsServiceImpl(horizonClient)

            // The token request is asynchronous, so deviceToken stays unset until the listener
            // fires, possibly after initialize returns.
            initializeInstance()
            initializeAnalytics()
            ConfigurationInstance.initialize()
            // A repeated initialize replaces shared with a fresh instance whose globoIDAttributes
            // is not yet set, so initializeAttributes must be called again.
            shared = GloboIDConnect(globoIdSettings, AccountManagerRepositoryImpl())
        }

        /**
         * Setup which authentication mode should be used.
         *  If the stored mode differs from the given one, the stored state is cleared.
         *
         * @param authenticationMode the OpenId Authentication Mode
         * @param context the application context
         */
        fun setupAuthenticateMode(context: Context, authenticationMode: AuthenticationMode) {
            val stateManager: StateManager = SharedPreferencesStateManager(context)
            // OIDC is the fallback when no mode is stored. A first call with OIDC keeps the state,
            // while a first call with any other mode clears it.
            val currentMode = stateManager.get(AuthenticationMode::class.java, AuthenticationMode.OIDC)
            if (authenticationMode != currentMode) {
                // Clearing comes before put so the newly chosen mode is the only thing that
                // survives a mode switch.
                stateManager.clear()
            }
            stateManager.put(authenticationMode, AuthenticationMode::class.java)
        }

        /**
         * Initializer for GloboIDAttributes instance.
         *
         * @param context                    android context used by the account service.
         * @param globoIDAttributesSettings  settings for the attributes instance.
         */
        fun initializeAttributes(
            context: Context,
            globoIDAttributesSettings: GloboIDAttributesSettings
        ) {
            // This reads shared, so initialize must have run first.
            shared.globoIDAttributes =
                GloboIDAttributesImpl(
                    AccountServiceImpl(
                        context,
                        shared.accountManagerRepository
                    ),
                    shared.globoIdSettings,
                    globoIDAttributesSettings
                )
        }

        fun attributes(): GloboIDAttributes {
            return shared.globoIDAttributes
        }

        /**
         * Returns the configuration service.
         *
         * @return The shared configuration instance.
         */
        fun configuration(): Configuration {
            return ConfigurationInstance.configuration
        }

        /**
         * Provides compatibility checks.
         */
        fun compatibility(): CompatibilityService {
            return CompatibilityServiceImpl()
        }

        /**
         * Signs in the user.
         *
         * @param context Activity used to authenticate the user.
         * @param parameters Modality and additional parameters for the User Authenticate.
         * @param authenticateResult Callback to handle events.
         */
        fun signIn(
            context: Context,
            parameters: AuthenticateParameters = AuthenticateParameters(),
            authenticateResult: AuthenticateResult
        ) {
            ExternalUserAgentAuthImpl(context).signIn(
                parameters,
                authenticateResult
            )
        }

        /**
         * Sign ups the user.
         *
         * @param context Activity used to authenticate the user.
         * @param parameters Modality and additional parameters for the User Authenticate.
         * @param authenticateResult Callback to handle events.
         */
        fun signUp(
            context: Context,
            parameters: AuthenticateParameters = AuthenticateParameters(),
            authenticateResult: AuthenticateResult
        ) {
            ExternalUserAgentAuthImpl(context).signUp(
                parameters,
                authenticateResult
            )
        }

        /**
         * Activates the device.
         *
         * @param context Activity used to authenticate the user.
         * @param additionalParameters Additional parameters for the Activate Device.
         * @param result Callback to handle result.
         */
        fun activateDevice(
            context: Context,
            additionalParameters: Map<String, String> = emptyMap(),
            result: ExternalUserAgentSessionResult
        ) {
            ExternalUserAgentAuthImpl(context).activateDevice(additionalParameters, result)
        }

        /**
         * Requests user data.
         *
         * @param context Activity used to authenticate the user.
         * @param parameters Parameters for the User Data Enhancement.
         * @param result Callback to handle result.
         */
        @Throws(UnsupportedEncodingException::class)
        fun requestUserData(
            context: Context,
            parameters: UserDataEnhancementParameters,
            result: ExternalUserAgentSessionResult
        ) {
            ExternalUserAgentAuthImpl(context).requestUserData(parameters, result)
        }

        /**
         * Provisions the user.
         *
         * @param context Activity used to authenticate the user.
         * @param parameters Parameters for Provisioning.
         * @param result Callback to handle result.
         */
        fun provision(
            context: Context,
            parameters: ProvisioningParameters,
            result: ExternalUserAgentSessionResult
        ) {
            ExternalUserAgentAuthImpl(context).provision(parameters, result)
        }

        /**
         * Authorize and provision the user.
         *
         * @param context Activity used to authenticate the user.
         * @param parameters Parameters for Provisioning.
         * @param result Callback to handle result.
         */
        fun authorizeAndProvision(
            context: Context,
            parameters: ProvisioningParameters,
            result: ExternalUserAgentSessionResult
        ) {
            // This uses the overload with an explicit serviceID, so the default from shared
            // settings is not used here. A failure from authorize goes straight to
            // result.onFailure.
            this.authorize(context, parameters.serviceID) { authorizeResult ->
                authorizeResult.onFailure {
                    result.onFailure(it)
                }.onSuccess {
                    when (it) {
                        // An already authorized user gets success directly, without opening the
                        // provisioning flow.
                        AuthorizeStatus.AUTHORIZED -> result.onSuccess()
                        else -> {
                            val parametersWithProperEnvironment = ProvisioningParameters(
                                parameters.serviceID,
                                parameters.additionalParameters,
                                if (it == AuthorizeStatus.UNAUTHORIZED) parameters.environment else ProvisioningEnvironment.LOGIN
                            )
                            this.provision(
                                context,
                                parametersWithProperEnvironment,
                                result
                            )
                        }
                    }
                }
            }
        }

        /**
         * Signs out the user.
         *
         * @param context Context used to clear the user.
         * @param signOutCallback Callback to handle result.
         */
        fun signOut(context: Context, signOutCallback: (Result<Unit>) -> Unit) {
            // A new OperationsImpl is built per call. Its state lives in the account repository
            // and SharedPreferences, not in this object.
            OperationsImpl.create(
                AccountServiceImpl(context, shared.accountManagerRepository),
                SharedPreferencesStateManager(context)
            ).signOut(signOutCallback)
        }

        /**
         * Obtains the user info.
         *
         * @param context Context used to check what user to return.
         * @param userInfoCallback Callback to handle result.
         */
        fun userInfo(context: Context, userInfoCallback: (Result<GloboIDUser>) -> Unit) {
            // The user info request uses the tokens produced by performAction. If performAction
            // fails, userInfo is never called and that failure is passed on.
            performAction(context) { performActionResult ->
                performActionResult.onFailure {
                    userInfoCallback(Result.failure(it))
                }.onSuccess { globoIdConnectTokens ->
                    OperationsImpl.create(
                        AccountServiceImpl(context, shared.accountManagerRepository),
                        SharedPreferencesStateManager(context)
                    ).userInfo(globoIdConnectTokens, userInfoCallback)
                }
            }
        }

        /**
         * Obtains the stored user.
         *
         * @param context Context used to check what user to return.
         */
        fun storedUser(context: Context): GloboIDUser? {
            return OperationsImpl.create(
                AccountServiceImpl(context, shared.accountManagerRepository),
                SharedPreferencesStateManager(context)
            ).storedUser()
        }

        /**
         * Performs the action to obtain the token.
         *
         * @param context Context used to check what user to return.
         * @param parameters Parameters for performAction.
         * @param callback Callback to handle result.
         */
        fun performAction(
            context: Context,
            parameters: PerformActionParameters = PerformActionParameters(),
            callback: (Result<GloboIdConnectTokens>) -> Unit
        ) {
            PerformActionImpl(
                SharedPreferencesStateManager(context),
                AccountServiceImpl(context, shared.accountManagerRepository)
            ).execute(parameters, callback)
        }

        /**
         * Authorizes the user for a specific service ID.
         *
         * @param context Context used to authorize the user.
         * @param serviceID ID of the Globo service to be checked.
         * @param authorizeCallback Callback to handle result.
         */
        fun authorize(
            context: Context,
            serviceID: Int = shared.globoIdSettings.serviceID,
            authorizeCallback: (Result<AuthorizeStatus>) -> Unit
        ) {
            // The tokens from performAction are not used here. The authorize operation only runs
            // after performAction succeeds, and any failure is forwarded unchanged.
            performAction(context) { performActionResult ->
                performActionResult.onFailure {
                    authorizeCallback(Result.failure(it))
                }.onSuccess {
                    OperationsImpl.create(
                        AccountServiceImpl(context, shared.accountManagerRepository),
                        SharedPreferencesStateManager(context)
                    ).authorize(serviceID, authorizeCallback)
                }
            }
        }

        /**
         * Opens the account manager page.
         *
         * @param fragmentActivity Activity used to open the account manager page.
         * @param onErrorCallback Callback to handle errors.
         */
        fun presentAccountManager(fragmentActivity: FragmentActivity, onErrorCallback: (Throwable) -> Unit) {
            performAction(fragmentActivity) { performActionResult ->
                performActionResult.onFailure {
                    onErrorCallback(it)
                }.onSuccess {
                    // Decoding the token or starting the activity can throw inside the callback.
                    // The catch routes those errors to onErrorCallback instead of letting them
                    // escape.
                    try {
                        AccountManagementActivity.initialize(
                            fragmentActivity,
                            shared.idTokenDecoder.decode(it),
                            false
                        )
                    } catch (e: Throwable) {
                        onErrorCallback(e)
                    }
                }
            }
        }

        /**
         * Opens the family manager page.
         *
         * @param fragmentActivity Activity used to open the family manager page.
         * @param onErrorCallback Callback to handle errors.
         */
        fun presentFamilyManager(fragmentActivity: FragmentActivity, onErrorCallback: (Throwable) -> Unit) {
            performAction(fragmentActivity) { performActionResult ->
                performActionResult.onFailure {
                    onErrorCallback(it)
                }.onSuccess {
                    // This follows the same pattern as presentAccountManager, with the flag set to
                    // true.
                    try {
                        AccountManagementActivity.initialize(
                            fragmentActivity,
                            shared.idTokenDecoder.decode(it),
                            true
                        )
                    } catch (e: Throwable) {
                        onErrorCallback(e)
                    }
                }
            }
        }

        /**
         * Opens the activate devices page.
         *
         * @param fragmentActivity Activity used to open the activate devices page.
         * @param additionalParameters custom query string parameters for the activate devices page.
         * @param onErrorCallback Callback to handle errors.
         */
        fun presentActivateDevices(
            fragmentActivity: FragmentActivity,
            additionalParameters: HashMap<String, String> = hashMapOf(),
            onErrorCallback: (Throwable) -> Unit
        ) {
            performAction(fragmentActivity) { performActionResult ->
                performActionResult.onFailure {
                    onErrorCallback(it)
                }.onSuccess {
                    // A decode failure or activity start failure is reported through
                    // onErrorCallback, like the other present* methods.
                    try {
                        AutoActivateDevicesActivity.initialize(
                            fragmentActivity,
                            additionalParameters,
                            shared.idTokenDecoder.decode(it)
                        )
                    } catch (e: Throwable) {
                        onErrorCallback(e)
                    }
                }
            }
        }

        /**
         * Gets family info.
         *
         * @param context Context used by the account service.
         * @param familyInfoResult Callback to handle result.
         */
        fun getFamilyInfo(context: Context, familyInfoResult: FamilyInfoResult) {
            // getFamilyInfo returns Unit, so the result is delivered only through
            // familyInfoResult.
            return FamilyInfoServiceImpl(AccountServiceImpl(context, shared.accountManagerRepository)).getFamilyInfo(
                familyInfoResult
            )
        }

        /**
         * Provides operations to check user entitlements.
         *
         * @param context the context used to create the service.
         */
        fun entitlements(context: Context): EntitlementsService {
            // A new service is created on every call, so callers that need a single instance must
            // keep the returned one.
            return EntitlementsServiceImpl.create(context)
        }

        /**
         * Provides operations to check users/profiles and kids.
         *
         * @param context the context used to create the service.
         */
        fun kids(context: Context): KidsService {
            // A new service is created on every call, as in entitlements.
            return KidsServiceImpl.create(context)
        }

        /**
     * Stores the Firebase messaging token as the device token once it is available (the served
     * messaging 20.x hands it out through FirebaseInstanceId).
     */
        private fun initializeInstance() {
            // A failed task is dropped with no retry, which leaves deviceToken at whatever value
            // it already had.
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@addOnCompleteListener
                }
                // The settings object is looked up when the task completes, not when it starts, so
                // the token goes to whichever settings are current at that moment.
                GloboIdSettingsInstance.globoIdSettings.deviceToken = task.result?.token
            }
        }

        private fun initializeAnalytics() {
            // Neither sink is stored here. This method relies only on the effects of constructing
            // them.
            LogSink()
            HorizonClientSink(GloboIdSettingsInstance.globoIdSettings.horizonAnalyticsService)
        }

    }

}
