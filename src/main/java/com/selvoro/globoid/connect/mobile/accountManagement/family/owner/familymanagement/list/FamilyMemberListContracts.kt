/*
 * Declares the roles of one family-member row. The presenter gets each bound FamilyMemberItem and
 * calls one of the two view methods: one for a member, one for a pending invite.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymanagement.list

import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import com.selvoro.globoid.connect.mobile.common.BaseView

interface FamilyMemberListContracts {
    interface View : BaseView<Presenter> {
        fun showFamilyMember(familyMemberItem: FamilyMemberItem)
        fun showFamilyMemberWithPendingInvite(familyMemberItem: FamilyMemberItem)
    }

    interface Presenter {
        fun onBindFamilyMemberItem(familyMemberItem: FamilyMemberItem)
    }
}
