/*
 * Throwable whose fixed message reports that Play Services is outdated.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast

class PlayServicesException : Throwable("Play Services outdated")
