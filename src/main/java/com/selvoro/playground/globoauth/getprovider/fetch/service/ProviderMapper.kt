/*
 * Converts the provider-account response models into the domain Provider and Channel types.
 * Missing strings become empty strings, a missing owner flag becomes false, a missing channel id
 * becomes 0 and a missing channel list becomes an empty list. Date strings that are absent or do
 * not match the fixed pattern become null, so a bad date never fails the whole mapping.
 */
package com.selvoro.playground.globoauth.getprovider.fetch.service

import com.selvoro.playground.globoauth.getprovider.Channel
import com.selvoro.playground.globoauth.getprovider.Provider
import com.selvoro.playground.globoauth.getprovider.fetch.service.retrofit.ChannelModel
import com.selvoro.playground.globoauth.getprovider.fetch.service.retrofit.ProviderModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object ProviderMapper {

    private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    fun from(model: ProviderModel) = Provider(
        name = model.name.orEmpty(),
        slug = model.slug.orEmpty(),
        imageURL = model.imageURL,
        whiteImageURL = model.whiteImageURL,
        association = mapDate(model.association),
        lastUpdate = mapDate(model.lastUpdate),
        isOwner = model.isOwner ?: false,
        channelsInPackage = model.channels?.map {
            mapChannelInPackage(it)
        } ?: emptyList()
    )

    private fun mapChannelInPackage(channelModel: ChannelModel) = Channel(
        ceid = channelModel.ceid.orEmpty(),
        name = channelModel.name.orEmpty(),
        idGloboVideos = channelModel.idGloboVideos ?: 0,
        serviceId = channelModel.serviceId
    )

    private fun mapDate(stringDate: String?): Date? {
        if (stringDate != null) {
            var date: Date?
            try {
                // A new SimpleDateFormat is built on every call, so no formatter instance is
                // shared between threads. A value such as "2021-03-05T14:30:00" is read in the
                // device's default time zone.
                date = SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse((stringDate))
            } catch (e: ParseException) {
                date = null
            }

            return date
        } else {
            return null
        }
    }
}
