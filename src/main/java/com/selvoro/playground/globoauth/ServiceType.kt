/*
 * Lists four service kinds: FREE, OTT, PROVIDER and BOTH.
 */
package com.selvoro.playground.globoauth

enum class ServiceType {
    FREE, OTT, PROVIDER, BOTH
}
