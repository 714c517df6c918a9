/*
 * Converts GraphQL date values between yyyy-MM-dd text and Date for Apollo, using that one pattern
 * in both directions. A value that fails to parse is logged and replaced by the date passed in,
 * which defaults to the moment the adapter was built.
 */
package com.selvoro.globosatplay.jarvis.modules.broadcast.adapter

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.selvoro.globosatplay.core.extensions.toDate
import com.selvoro.globosatplay.core.extensions.toString
import java.text.ParseException
import java.util.Date

class DateTypeAdapter(val date: Date = Date()) : CustomTypeAdapter<Date> {
    companion object {
        private const val PATTERN_YYYY_MM_DD = "yyyy-MM-dd"
    }

    override fun decode(customTypeValue: CustomTypeValue<*>): Date = try {
        customTypeValue.value.toString().toDate(PATTERN_YYYY_MM_DD)
    } catch (e: ParseException) {
        e.printStackTrace()
        date
    }

    override fun encode(value: Date): CustomTypeValue<*> {
        return CustomTypeValue.fromRawValue(value.toString(PATTERN_YYYY_MM_DD))
    }

}
