/*
 * Loads the parental control settings for a token, picks the entry whose id matches the given id,
 * turns its age into a rating, and saves that rating before returning it. The owner is checked
 * before the members list. When nothing matches, a disabled entry is built, so the result is
 * EIGHTEEN.
 */
package com.selvoro.globosatplay.parentalcontrol.contentRating.fetch

import com.selvoro.globosatplay.parentalcontrol.contentRating.ContentRating
import com.selvoro.globosatplay.parentalcontrol.contentRating.mapper.ContentRatingMapper
import com.selvoro.globosatplay.parentalcontrol.contentRating.storage.ContentRatingStorage
import com.selvoro.globosatplay.upa.Upa
import com.selvoro.globosatplay.upa.repository.parentalControl.model.ParentalControl
import com.selvoro.globosatplay.upa.repository.parentalControl.model.ParentalControlMember

import java.io.IOException

internal class ContentRatingFetcherImpl(
    private val upa: Upa,
    private val contentRatingStorage: ContentRatingStorage
) : ContentRatingFetcher {

    @Throws(IOException::class)
    override suspend fun fetchContentRating(token: String, globoId: String): ContentRating {
        // If this call throws, the exception propagates before anything is saved, and the stored
        // rating stays as it was.
        val parentalControl = upa.getParentalControl(token = token)
        val member = findParentControlMember(parentalControl, globoId)
        val age = member.age

        // Only an enabled entry with a non-null age is mapped. A false or null enabled flag, or a
        // null age, saves and returns EIGHTEEN. For example, enabled=true with age "12" gives
        // TWELVE, while enabled=null with age "12" gives EIGHTEEN.
        val contentRating = if (member.enabled == true && age != null) {
            val contentRating = ContentRatingMapper.from(age)
            saveContentRating(contentRating)
            contentRating
        } else {
            saveContentRating(ContentRating.EIGHTEEN)
            ContentRating.EIGHTEEN
        }

        return contentRating
    }

    private fun findParentControlMember(
        parentControl: ParentalControl,
        globoId: String
    ): ParentalControlMember {

        // The owner wins over a member with the same id, because it is checked first.
        parentControl.owner?.let {
            if (it.id == globoId) {
                return it
            }
        }

        parentControl.members.forEach {
            if (it.id == globoId) {
                return it
            }
        }

        // No matching member: fall back to a disabled member
        return ParentalControlMember(
            enabled = false,
            id = globoId,
            age = "18"
        )
    }

    private fun saveContentRating(contentRating: ContentRating) {
        contentRatingStorage.save(contentRating)
    }
}
