/*
 * Three subscription states, as plain enum constants that carry no data.
 */
package com.selvoro.globosatplay.playground.model

enum class SubscriptionTypeViewModel {
    ANONYMOUS,
    LOGGED_IN,
    SUBSCRIBER
}
