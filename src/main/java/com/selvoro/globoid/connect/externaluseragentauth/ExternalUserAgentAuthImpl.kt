/*
 * Implements each external user agent flow by first publishing its OperationEventType on the
 * EventBus and then handing the call to a service built for it from the stored Context. Sign in,
 * sign up and both activations get their service from a provider created for each call, while user
 * data and provisioning build their service classes directly. Every ExternalUserAgentSessionResult
 * is passed on wrapped in an anonymous object that delegates all members to the caller's result.
 */
package com.selvoro.globoid.connect.externaluseragentauth

import android.content.Context

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.externaluseragentauth.activatedevice.ActivateDeviceServiceProvider
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.AuthenticateServiceProvider
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateParameters
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateResult
import com.selvoro.globoid.connect.externaluseragentauth.autoactivatedevice.AutoActivateDeviceServiceProvider
import com.selvoro.globoid.connect.externaluseragentauth.provision.ProvisioningParameters
import com.selvoro.globoid.connect.externaluseragentauth.provision.ProvisioningServiceImpl
import com.selvoro.globoid.connect.externaluseragentauth.userdataenhancement.UserDataEnhancementParameters
import com.selvoro.globoid.connect.externaluseragentauth.userdataenhancement.UserDataEnhancementServiceImpl

import java.io.UnsupportedEncodingException

/**
 * Keeps the Context only to pass into each new provider or service; no other state is kept between
 * calls.
 */
internal class ExternalUserAgentAuthImpl(private val context: Context) : ExternalUserAgentAuth {

    override fun signIn(parameters: AuthenticateParameters, authenticateResult: AuthenticateResult) {
        // Published before the service runs, so the operation event is recorded even if signing in
        // later fails or throws.
        EventBus.publisher.publish(OperationEventType.SIGN_IN_WITH_EXTERNAL_USER_AGENT)

        AuthenticateServiceProvider(context).provide().signIn(parameters, authenticateResult)
    }

    override fun signUp(parameters: AuthenticateParameters, authenticateResult: AuthenticateResult) {
        EventBus.publisher.publish(OperationEventType.SIGN_UP_WITH_EXTERNAL_USER_AGENT)

        // Follows the same provider path as signIn; only the published event and the called method
        // differ.
        AuthenticateServiceProvider(context).provide().signUp(parameters, authenticateResult)
    }

    override fun activateDevice(additionalParameters: Map<String, String>, result: ExternalUserAgentSessionResult) {
        EventBus.publisher.publish(OperationEventType.ACTIVATE_DEVICE)

        // The delegating wrapper forwards every call to result but is a separate object, so the
        // service never holds the caller's own instance.
        ActivateDeviceServiceProvider(context).provide().execute(
            additionalParameters,
            object : ExternalUserAgentSessionResult by result {}
        )
    }

    override fun autoActivateDevice(
        userCode: String,
        additionalParameters: Map<String, String>,
        result: ExternalUserAgentSessionResult
    ) {
        EventBus.publisher.publish(OperationEventType.AUTO_ACTIVATE_DEVICE)

        AutoActivateDeviceServiceProvider(context).provide().execute(
            userCode,
            additionalParameters,
            object : ExternalUserAgentSessionResult by result {}
        )
    }

    @Throws(UnsupportedEncodingException::class)
    override fun requestUserData(parameters: UserDataEnhancementParameters, result: ExternalUserAgentSessionResult) {
        EventBus.publisher.publish(OperationEventType.REQUEST_USER_DATA)

        // An UnsupportedEncodingException from this service reaches the caller after the operation
        // event has already been published.
        UserDataEnhancementServiceImpl(context).execute(
           parameters,
           object : ExternalUserAgentSessionResult by result {}
        )
    }

    override fun provision(parameters: ProvisioningParameters, result: ExternalUserAgentSessionResult) {
        EventBus.publisher.publish(OperationEventType.PROVISION)

        // Uses the same delegating wrapper as the other session flows, built inline.
        ProvisioningServiceImpl(context).execute(parameters, object : ExternalUserAgentSessionResult by result {})
    }
}
