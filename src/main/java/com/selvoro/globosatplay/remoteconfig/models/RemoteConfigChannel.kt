/*
 * Wraps a single channel slug string, compared by value as a data class.
 */
package com.selvoro.globosatplay.remoteconfig.models

data class RemoteConfigChannel(val slug: String)
