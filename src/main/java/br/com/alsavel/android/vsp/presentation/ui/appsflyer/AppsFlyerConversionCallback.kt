/*
 * Receives deep link strings that AFConversionListener extracts from attribution data.
 */
package br.com.alsavel.android.vsp.presentation.ui.appsflyer

interface AppsFlyerConversionCallback {
    fun deeplinkFound(deepLink: String)
}
