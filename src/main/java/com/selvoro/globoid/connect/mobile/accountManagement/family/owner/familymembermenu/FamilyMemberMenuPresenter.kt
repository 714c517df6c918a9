/*
 * Sets up a member's menu dialog from its FamilyMemberItem and publishes a hit event on the shared
 * EventBus for each option chosen. It keeps no state between calls, so start can be called again
 * for another item.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymembermenu

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.HitEventType
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem

/** A member's menu offers the removal; a pending invite's offers to resend or cancel it. */
class FamilyMemberMenuPresenter(
    private val view: FamilyMemberMenuContracts.View
) : FamilyMemberMenuContracts.Presenter {

    override fun start(familyMemberItem: FamilyMemberItem) {
        // Falls back from the name to the email, then to an empty title. An item whose name is
        // null shows its email; with both null the title is blank.
        view.setDialogTitle(familyMemberItem.name ?: familyMemberItem.email ?: "")
        // Uses the same hasAcceptedInvite test as the row's list presenter, so a row and its menu
        // agree on member versus pending invite.
        if (familyMemberItem.hasAcceptedInvite) {
            view.showMemberMenuOptions()
        } else {
            view.showMemberWithPendingInviteMenuOptions()
        }
    }

    override fun publishHitEventFamilyOwnerRemoveMember() {
        EventBus.publisher.publish(HitEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER)
    }

    override fun publishHitEventFamilyOwnerResendInvite() {
        EventBus.publisher.publish(HitEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_RESEND_INVITE)
    }

    override fun publishHitEventFamilyOwnerCancelInvite() {
        EventBus.publisher.publish(HitEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_CANCEL_INVITE)
    }
}
