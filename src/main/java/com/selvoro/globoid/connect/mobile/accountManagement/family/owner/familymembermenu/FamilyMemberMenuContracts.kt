/*
 * Declares the roles of a member's menu dialog. start sets the dialog title and picks which option
 * set to show. The three publish calls send a hit event for the option the owner chooses.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymembermenu

import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import com.selvoro.globoid.connect.mobile.common.BaseView

interface FamilyMemberMenuContracts {
    interface View : BaseView<Presenter> {
        fun setDialogTitle(title: String)
        fun showMemberMenuOptions()
        fun showMemberWithPendingInviteMenuOptions()
    }

    interface Presenter {
        fun start(familyMemberItem: FamilyMemberItem)
        fun publishHitEventFamilyOwnerRemoveMember()
        fun publishHitEventFamilyOwnerResendInvite()
        fun publishHitEventFamilyOwnerCancelInvite()
    }
}
