/*
 * Turns the UPA parental-control response into the domain ParentalControl, mapping the owner and
 * then each member in order, all with the same fallbacks.
 */
package com.selvoro.globosatplay.upa.repository.parentalControl.mapper

import com.selvoro.globosatplay.upa.repository.parentalControl.model.ParentalControl
import com.selvoro.globosatplay.upa.repository.parentalControl.model.ParentalControlMember
import com.selvoro.globosatplay.upa.repository.parentalControl.retrofit.GetParentalControlResponseModel
import com.selvoro.globosatplay.upa.repository.parentalControl.retrofit.MemberResponseModel

internal object ParentalControlResponseModelMapper {
    fun from(body: GetParentalControlResponseModel): ParentalControl {
        return ParentalControl(mapOwner(body.owner),
            body.members.map { member -> mapMember(member)})
    }

    /**
     * A null member, or one without parentalControl, maps to enabled false and age "18"; a missing
     * id gives an empty id.
     */
    private fun mapMember(memberResponseModel: MemberResponseModel?): ParentalControlMember {
        return ParentalControlMember(
            enabled = memberResponseModel?.parentalControl?.enabled ?: false,
            id = memberResponseModel?.id ?: "",
            age = memberResponseModel?.parentalControl?.age ?: "18"
        )
    }

    /**
     * Uses the same fallbacks as mapMember, so an absent owner still yields a member object rather
     * than null.
     */
    private fun mapOwner(owner: MemberResponseModel?): ParentalControlMember {
        return ParentalControlMember(
            enabled = owner?.parentalControl?.enabled ?: false,
            id = owner?.id ?: "",
            age = owner?.parentalControl?.age ?: "18"
        )
    }
}
