/*
 * Wraps a list of RemoteConfigChannel items, and equality compares the lists element by element.
 */
package com.selvoro.globosatplay.remoteconfig.models

data class RemoteConfigChannelList(val channels: List<RemoteConfigChannel>)
