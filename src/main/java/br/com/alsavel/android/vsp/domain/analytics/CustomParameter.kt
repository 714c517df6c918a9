/*
 * One mutable key-value pair that is passed along with an analytics event.
 */
package br.com.alsavel.android.vsp.domain.analytics

data class CustomParameter(
        var key: String,
        var value: String
)
