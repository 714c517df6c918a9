package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymanagement.list

import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem

/** A member who accepted the invite shows as a member; otherwise the pending invite shows. */
class FamilyMemberListPresenter(
    private val view: FamilyMemberListContracts.View
) : FamilyMemberListContracts.Presenter {

    override fun onBindFamilyMemberItem(familyMemberItem: FamilyMemberItem) {
        if (familyMemberItem.hasAcceptedInvite) {
            view.showFamilyMember(familyMemberItem)
        } else {
            view.showFamilyMemberWithPendingInvite(familyMemberItem)
        }
    }
}
