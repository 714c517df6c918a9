/*
 * Builds a GloboAuthImpl by wiring each auth feature to shared collaborators through factories
 * that create objects on demand. make() first sets four shared fields: a new GloboIdImpl, a
 * ServiceStorageImpl over the given Context, the Services and the environment. It then hands
 * GloboAuthImpl one factory per feature. Each factory's make() reads those fields when it runs and
 * builds fresh nested helpers, such as synchronizers, provider and OttServiceId retrievers and
 * their repositories, so only the four fields are shared across features. make() must run before
 * setActivity, getServiceValidator or most factories' make().
 */
package com.selvoro.playground.globoauth

import android.app.Activity
import android.content.Context

import com.selvoro.playground.globoauth.activatedevice.DeviceActivator
import com.selvoro.playground.globoauth.activatedevice.DeviceActivatorImpl
import com.selvoro.playground.globoauth.associateprovider.ProviderAssociator
import com.selvoro.playground.globoauth.associateprovider.ProviderAssociatorImpl
import com.selvoro.playground.globoauth.getprovider.ProviderRetriever
import com.selvoro.playground.globoauth.getprovider.ProviderRetrieverImpl
import com.selvoro.playground.globoauth.getprovider.fetch.service.ProviderServiceImpl
import com.selvoro.playground.globoauth.getprovider.get.repository.ProviderRepositoryImpl
import com.selvoro.playground.globoauth.getuser.UserRetriever
import com.selvoro.playground.globoauth.getuser.UserRetrieverImpl
import com.selvoro.playground.globoauth.globoid.GloboId
import com.selvoro.playground.globoauth.globoid.globoidsdk.GloboIdImpl
import com.selvoro.playground.globoauth.haspermission.Authorizer
import com.selvoro.playground.globoauth.haspermission.AuthorizerImpl
import com.selvoro.playground.globoauth.islogged.AuthenticationStatus
import com.selvoro.playground.globoauth.islogged.AuthenticationStatusImpl
import com.selvoro.playground.globoauth.login.Login
import com.selvoro.playground.globoauth.login.LoginImpl
import com.selvoro.playground.globoauth.logout.Logout
import com.selvoro.playground.globoauth.logout.LogoutImpl
import com.selvoro.playground.globoauth.observable.GloboAuthObservableImpl
import com.selvoro.playground.globoauth.ott.OttServiceIdRetriever
import com.selvoro.playground.globoauth.ott.OttServiceIdRetrieverImpl
import com.selvoro.playground.globoauth.ott.repository.OttServiceIdRepositoryImpl
import com.selvoro.playground.globoauth.servicestorage.ServiceStorage
import com.selvoro.playground.globoauth.servicestorage.ServiceStorageImpl
import com.selvoro.playground.globoauth.signup.SignUp
import com.selvoro.playground.globoauth.signup.SignUpImpl
import com.selvoro.playground.globoauth.synchronizer.ServiceValidatorImpl
import com.selvoro.playground.globoauth.synchronizer.Synchronizer
import com.selvoro.playground.globoauth.synchronizer.SynchronizerImpl

object GloboAuthInjection {
    /**
     * Every component built here shares these fields. They are lateinit, so reading any of them
     * before make() throws UninitializedPropertyAccessException. A later make() replaces them, and
     * factories handed out earlier will then pick up the new values.
     */
    private lateinit var globoId: GloboId
    private lateinit var serviceStorage: ServiceStorage
    private lateinit var services: Services
    private lateinit var environment: GloboAuthEnvironment

    /**
     * The four fields are assigned before GloboAuthImpl is built, although the factories only read
     * them when their own make() runs. Every factory captures the same appContext and uses it for
     * each repository it creates.
     */
    fun make(appContext: Context, services: Services, environment: GloboAuthEnvironment): GloboAuth {
        this.globoId = GloboIdImpl()
        this.serviceStorage = ServiceStorageImpl(appContext)
        this.services = services
        this.environment = environment
        return GloboAuthImpl(
            observable = getObservable(),
            loginFactory = getLoginFactory(appContext),
            logoutFactory = getLogoutFactory(appContext),
            userRetrieverFactory = getUserRetrieverFactory(appContext),
            signUpFactory = getSignUpFactory(appContext),
            synchronizerFactory = getSynchronizerFactory(appContext),
            authorizerFactory = getAuthorizerFactory(),
            providerAssociatorFactory = getProviderAssociatorFactory(appContext),
            deviceActivatorFactory = getDeviceActivatorFactory(appContext),
            authenticationStatusFactory = getAutenticationStatusFactory(appContext)
        )
    }

    /**
     * This runs once per make(), so each GloboAuth gets its own observable instance.
     */
    private fun getObservable(): GloboAuthObservableImpl = GloboAuthObservableImpl()

    private fun getLoginFactory(context: Context): Login.Factory {
        return object : Login.Factory {
            /**
             * The LoginImpl gets its own ProviderRetriever and OttServiceIdRetriever. The
             * SynchronizerImpl it receives builds another of each, one of them inside its
             * ServiceValidatorImpl, so none of these instances is shared with the login.
             */
            override fun make(): LoginImpl = LoginImpl(
                globoId = globoId,
                services = services,
                synchronizer = getSynchronizerFactory(context).make(),
                providerRetriever = this@GloboAuthInjection.getProviderRetrieverFactory(context).make(),
                ottServiceIdRetriever = this@GloboAuthInjection.getOttServiceIdRetriverFactory(context).make()
            )
        }
    }

    private fun getLogoutFactory(context: Context): Logout.Factory {
        return object : Logout.Factory {
            /**
             * Unlike login and sign-up, logout takes the shared serviceStorage but no Synchronizer
             * or Services.
             */
            override fun make(): LogoutImpl = LogoutImpl(
                globoId = globoId,
                serviceStorage = serviceStorage,
                providerRetriever = this@GloboAuthInjection.getProviderRetrieverFactory(context).make(),
                ottServiceIdRetriever = this@GloboAuthInjection.getOttServiceIdRetriverFactory(context).make()
            )
        }
    }

    /**
     * This is internal, so code elsewhere in the module can call it; the AuthenticationStatus
     * factory below also builds on it.
     */
    internal fun getUserRetrieverFactory(context: Context) : UserRetriever.Factory {
        return object : UserRetriever.Factory {
        override fun make(): UserRetrieverImpl = UserRetrieverImpl(
            storage = serviceStorage,
            globoId = globoId,
            providerRetriever = this@GloboAuthInjection.getProviderRetrieverFactory(context).make(),
            ottServiceIdRetriever = this@GloboAuthInjection.getOttServiceIdRetriverFactory(context).make()
        )
    }
    }

    private fun getSignUpFactory(context: Context): SignUp.Factory {
        return object : SignUp.Factory {
            /**
             * This is wired like LoginImpl plus the shared serviceStorage. It likewise gets
             * retrievers separate from those inside its SynchronizerImpl.
             */
            override fun make(): SignUpImpl = SignUpImpl(
                globoId = globoId,
                storage = serviceStorage,
                services = services,
                synchronizer = getSynchronizerFactory(context).make(),
                providerRetriever = this@GloboAuthInjection.getProviderRetrieverFactory(context).make(),
                ottServiceIdRetriever = this@GloboAuthInjection.getOttServiceIdRetriverFactory(context).make()
            )
        }
    }

    /**
     * Each make() creates a new ServiceValidatorImpl and ProviderRetriever, so two synchronizers
     * never share them; only storage, globoId and services are common.
     */
    internal fun getSynchronizerFactory(context: Context): Synchronizer.Factory {
        return object : Synchronizer.Factory {
            override fun make(): SynchronizerImpl =
                SynchronizerImpl(
                    storage = serviceStorage,
                    serviceValidator = getServiceValidator(context),
                    globoId = globoId,
                    providerRetriever = this@GloboAuthInjection.getProviderRetrieverFactory(context).make()
                )
        }
    }

    /**
     * This is the only feature factory that takes no Context, since AuthorizerImpl depends solely
     * on the shared GloboId.
     */
    private fun getAuthorizerFactory(): Authorizer.Factory {
        return object : Authorizer.Factory {
            override fun make(): AuthorizerImpl = AuthorizerImpl(globoId = globoId)
        }
    }

    private fun getProviderAssociatorFactory(context: Context): ProviderAssociator.Factory {
        return object : ProviderAssociator.Factory {
            override fun make(): ProviderAssociatorImpl =
                ProviderAssociatorImpl(
                    globoId = globoId,
                    synchronizer = getSynchronizerFactory(context).make()
                )
        }
    }

    /**
     * Unlike the factories, this builds at once and reads globoId and services on the spot, so
     * calling it before make() throws.
     */
    internal fun getServiceValidator(context: Context): ServiceValidatorImpl {
        val ottServiceIdRetriever = getOttServiceIdRetriverFactory(context).make()
        return ServiceValidatorImpl(
            globoId = globoId,
            services = services,
            ottServiceIdRetriever = ottServiceIdRetriever
        )
    }

    private fun getDeviceActivatorFactory(context: Context): DeviceActivator.Factory {
        return object : DeviceActivator.Factory {
            /**
             * Each activator gets a new AuthenticationStatus, which in turn builds a new
             * UserRetriever with its own provider and OttServiceId retrievers.
             */
            override fun make(): DeviceActivator {
                val autenticationStatus = getAutenticationStatusFactory(context).make()
                return DeviceActivatorImpl(
                    services = services,
                    globoId = globoId,
                    authenticationStatus = autenticationStatus
                )
            }
        }
    }

    internal fun getAutenticationStatusFactory(context: Context): AuthenticationStatus.Factory {
        return object : AuthenticationStatus.Factory {
            /**
             * AuthenticationStatusImpl is given only a UserRetriever and receives no globoId or
             * storage directly.
             */
            override fun make(): AuthenticationStatus = AuthenticationStatusImpl(
                userRetriever = getUserRetrieverFactory(context).make()
            )
        }
    }

    internal fun getProviderRetrieverFactory(context: Context): ProviderRetriever.Factory {
        return object : ProviderRetriever.Factory {
            override fun make(): ProviderRetriever {
                // Each make() creates a new service and repository. The service uses the
                // environment field, read when make() runs, and the repository uses the captured
                // Context.
                val service = ProviderServiceImpl(environment)
                val repository = ProviderRepositoryImpl(context)

                return ProviderRetrieverImpl(
                    service = service,
                    repository = repository
                )
            }
        }
    }

    internal fun getOttServiceIdRetriverFactory(context: Context) : OttServiceIdRetriever.Factory {
        return object : OttServiceIdRetriever.Factory {
            override fun make(): OttServiceIdRetriever {
                // This needs only the Context and reads no shared field, so it does not depend on
                // make() having run.
                val repository = OttServiceIdRepositoryImpl(context)

                return OttServiceIdRetrieverImpl(
                    ottServiceIdRepository = repository
                )
            }
        }
    }

    /**
     * The activity goes to the current GloboIdImpl. A later make() creates a new GloboIdImpl, so
     * the activity must be set again after it.
     */
    fun setActivity(activity: Activity) = globoId.setActivity(activity)
}
