/*
 * Prefixes the receiver with "Token" and a space, so "abc" becomes "Token abc".
 */
@file:JvmName("StringExtensionKt")

package br.com.quasara.android.subscriber_club_lib.core.utils.extensions

fun String.toAuthToken() = "Token $this"
