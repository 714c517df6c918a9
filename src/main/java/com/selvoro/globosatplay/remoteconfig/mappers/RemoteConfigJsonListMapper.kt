/*
 * Turns a decoded JSON map into a list of channel models or contact-us subject models. Each method
 * reads one top-level list key, takes one string field from every entry and wraps it in a model.
 * It throws NullPointerException as soon as the list key or any entry's field is absent, so it
 * never returns a partial list.
 */
package com.selvoro.globosatplay.remoteconfig.mappers

import com.selvoro.globosatplay.remoteconfig.models.RemoteConfigChannel
import com.selvoro.globosatplay.remoteconfig.models.RemoteConfigContactUsSubject

object RemoteConfigJsonListMapper {
    private const val SUBJECT_LIST_KEY = "subjects"
    private const val CHANNEL_LIST_KEY = "channels"
    private const val SUBJECT_KEY = "name"
    private const val CHANNEL_KEY = "slug"

    fun fromJsonToChannel(
        json: LinkedHashMap<String, ArrayList<LinkedHashMap<String, String>>>
    ): List<RemoteConfigChannel> {
        // The stored value is an ArrayList of LinkedHashMap, which fits this declared type because
        // LinkedHashMap is a HashMap; an empty list yields an empty result.
        val pushChannelList: List<HashMap<String, String>> =
            json[CHANNEL_LIST_KEY] ?: throw NullPointerException(
                "RemoteConfigJsonListMapper failed on channelList"
            )
        val channelList = mutableListOf<RemoteConfigChannel>()

        for (channelItem in pushChannelList) {
            val channel = channelItem[CHANNEL_KEY] ?: throw NullPointerException(
                "RemoteConfigJsonListMapper failed on channel"
            )

            channelList.add(
                channel.let {
                    RemoteConfigChannel(it)
                }
            )
        }

        // Returns a read-only copy of the built list.
        return channelList.toList()
    }

    fun fromJsonToSubject(
        json: LinkedHashMap<String, ArrayList<LinkedHashMap<String, String>>>
    ): List<RemoteConfigContactUsSubject> {
        val pushSubjectList: List<HashMap<String, String>> =
            json[SUBJECT_LIST_KEY] ?: throw NullPointerException(
                "RemoteConfigJsonListMapper failed on subjectList"
            )
        val subjectList = mutableListOf<RemoteConfigContactUsSubject>()

        for (subjectItem in pushSubjectList) {
            // Extra keys in an entry are ignored; only the name field is read.
            val subject = subjectItem[SUBJECT_KEY] ?: throw NullPointerException(
                "RemoteConfigJsonListMapper failed on subject"
            )

            subjectList.add(
                subject.let {
                    RemoteConfigContactUsSubject(it)
                }
            )
        }

        return subjectList.toList()
    }
}
