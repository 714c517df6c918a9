/*
 * Turns the remote-config subject list into an array of subject names in the same order; an empty
 * list gives an empty array.
 */
package com.selvoro.globosatplay.contact_us.mapper

import com.selvoro.globosatplay.remoteconfig.models.RemoteConfigContactUsSubject

object SubjectListMapper {
    fun map(remoteConfigSubjectList: List<RemoteConfigContactUsSubject>): Array<String>{
        val subjectList = mutableListOf<String>()

        remoteConfigSubjectList.forEach { subject ->
            subjectList.add(subject.name)
        }

        return subjectList.toTypedArray()
    }
}
