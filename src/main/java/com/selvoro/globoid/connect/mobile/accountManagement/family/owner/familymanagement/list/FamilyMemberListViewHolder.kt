/*
 * Shows one family member per list row: `bindFamilyMemberItem` hands the item to a presenter built
 * with this holder as its View, and the two show callbacks fill the row either as an active member
 * (name, email, picture) or as a pending invite (email, expiry date). Because holders are
 * recycled, each callback sets the visibility of every section it touches, so it undoes whatever
 * the other mode left behind. Tapping a row navigates to the member menu dialog with the item
 * parcelled under "familyMemberExtra", the key that dialog reads back.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymanagement.list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.core.view.components.CircularImageView
import com.selvoro.globoid.connect.core.view.components.UserAvatarImageView
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem

import kotlinx.coroutines.CoroutineScope

class FamilyMemberListViewHolder(val view: View,
                                 val context: Context,
                                 private val scope: CoroutineScope
) :
    RecyclerView.ViewHolder(view),
    FamilyMemberListContracts.View {
    override var presenter: FamilyMemberListContracts.Presenter? = FamilyMemberListPresenter(this)

    fun bindFamilyMemberItem(familyMemberItem: FamilyMemberItem) {
        // The coroutine scope is given to the avatar before the presenter binds, so it is already
        // in place when `imageUrl` may be assigned below.
        view.findViewById<UserAvatarImageView>(R.id.device_type_icon).scope = scope
        presenter?.onBindFamilyMemberItem(familyMemberItem = familyMemberItem)
        // The listener is replaced on every bind, so a recycled row opens the menu for its current
        // item and not an earlier one.
        view.setOnClickListener {
            showMemberManagementMenuDialog(familyMemberItem)
        }
    }

    override fun showFamilyMember(familyMemberItem: FamilyMemberItem) {
        view.findViewById<AppCompatTextView>(R.id.title_name).text = familyMemberItem.name
        view.findViewById<AppCompatTextView>(R.id.subtitle_email).text = familyMemberItem.email
        // Hides the expiry block and shows the email line, reversing the pending-invite layout
        // this holder may still show.
        view.findViewById<LinearLayout>(R.id.expiration_date_container).visibility = View.GONE
        view.findViewById<AppCompatTextView>(R.id.subtitle_email).visibility = View.VISIBLE
        // The avatar has no way to drop a picture, so a row without one hides the picture that a
        // recycled holder may hold and shows the initial letter again.
        view.findViewById<CircularImageView>(R.id.user_avatar_image).visibility =
            if (familyMemberItem.picture == null) View.INVISIBLE else View.VISIBLE
        view.findViewById<AppCompatTextView>(R.id.user_avatar_text).visibility = View.VISIBLE
        familyMemberItem.picture?.let {
            view.findViewById<UserAvatarImageView>(R.id.device_type_icon).imageUrl = it
        }
        // The avatar's text comes from the name; a null name leaves the previous row's text in
        // place.
        familyMemberItem.name?.let { view.findViewById<UserAvatarImageView>(R.id.device_type_icon).text = it }
    }

    override fun showFamilyMemberWithPendingInvite(familyMemberItem: FamilyMemberItem) {
        view.findViewById<AppCompatTextView>(R.id.expiration_date).text = context.resources.getString(
            R.string.family_management_invite_expires, familyMemberItem.expirationDate
        )
        // A pending invite has its email as the title, and the separate email line is hidden
        // below.
        view.findViewById<AppCompatTextView>(R.id.title_name).text = familyMemberItem.email
        view.findViewById<LinearLayout>(R.id.expiration_date_container).visibility = View.VISIBLE
        view.findViewById<AppCompatTextView>(R.id.subtitle_email).visibility = View.GONE

        // Pending invites never show a picture, so only the avatar text stays visible.
        view.findViewById<CircularImageView>(R.id.user_avatar_image).visibility = View.INVISIBLE
        view.findViewById<AppCompatTextView>(R.id.user_avatar_text).visibility = View.VISIBLE
        familyMemberItem.email?.let { view.findViewById<UserAvatarImageView>(R.id.device_type_icon).text = it }
    }

    private fun showMemberManagementMenuDialog(familyMemberItem: FamilyMemberItem) {
        val bundle = Bundle()
        bundle.putParcelable("familyMemberExtra", familyMemberItem)
        view.findNavController().navigate(
            R.id.action_fragment_family_management_to_dialog_fragment_family_member_menu,
            bundle
        )
    }
}
