/*
 * Adapts GraphQL date-time values to Date for Apollo. decode parses text that has a literal T and
 * Z. When parsing fails, it returns the date given at construction, which defaults to the moment
 * the adapter was created. encode writes only the yyyy-MM-dd part.
 */
package com.selvoro.globosatplay.jarvis.modules.broadcast.adapter

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.selvoro.globosatplay.core.extensions.toDate
import com.selvoro.globosatplay.core.extensions.toString
import java.text.ParseException
import java.util.Date

class DateTimeTypeAdapter(val date : Date = Date()) : CustomTypeAdapter<Date> {
    companion object {
        private const val PATTERN_YYYY_MM_DD = "yyyy-MM-dd"
        private const val PATTERN_YYYY_MM_DD_HH_MM_SS_SSS_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }

    override fun decode(customTypeValue: CustomTypeValue<*>): Date = try {
        customTypeValue.value.toString().toDate(PATTERN_YYYY_MM_DD_HH_MM_SS_SSS_Z)
    } catch (e: ParseException) {
        e.printStackTrace()
        // The fallback is fixed when the adapter is built, so every failed parse by one adapter
        // returns the same instant.
        date
    }

    override fun encode(value: Date): CustomTypeValue<*> {
        return CustomTypeValue.fromRawValue(value.toString(PATTERN_YYYY_MM_DD))
    }
}
