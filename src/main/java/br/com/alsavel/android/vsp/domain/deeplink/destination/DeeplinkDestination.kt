/*
 * Lists the five destinations a deeplink string can resolve to.
 */
package br.com.alsavel.android.vsp.domain.deeplink.destination

enum class DeeplinkDestination {
  HOME, CHANNEL, PROGRAM, VIDEO, LIVE
}
