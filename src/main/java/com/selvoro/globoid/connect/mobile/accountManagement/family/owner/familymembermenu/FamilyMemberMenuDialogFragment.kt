/*
 * Presents a bottom sheet of actions for one family member, passed in the fragment arguments under
 * "familyMemberExtra". Once the view exists the item goes to the presenter's `start`. The View
 * callbacks then set the title and fill the list with either the remove option or the resend and
 * cancel invite options. Each option publishes its hit event and then navigates on, passing the
 * same arguments bundle to the next screen.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymembermenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymembermenu.menu.MenuAdapter
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymembermenu.menu.MenuItem
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FamilyMemberMenuDialogFragment : BottomSheetDialogFragment(),
    FamilyMemberMenuContracts.View {
    override var presenter: FamilyMemberMenuContracts.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is created here so it exists by the time `onViewCreated` starts it.
        presenter = FamilyMemberMenuPresenter(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated with attachToRoot false because the fragment attaches the
        // returned view itself.
        return inflater.inflate(R.layout.dialog_fragment_family_member_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the item are missing, the presenter is never started and the sheet
        // stays empty.
        arguments?.getParcelable<FamilyMemberItem>("familyMemberExtra")?.let {
            presenter?.start(it)
        }
    }

    override fun setDialogTitle(title: String) {
        // The view is null before `onCreateView` or after the view is destroyed, and then the
        // title is not set.
        view?.let {
            it.findViewById<AppCompatTextView>(R.id.title)?.text = title
        }
    }

    override fun showMemberMenuOptions() {
        populateMenu(
            listOf(
                MenuItem(
                    R.drawable.ic_delete,
                    getString(R.string.family_member_removal_menu_label),
                    {
                        // The event is published before navigating, while this fragment is still
                        // in place.
                        presenter?.publishHitEventFamilyOwnerRemoveMember()
                        // Forwarding `arguments` unchanged means the removal screen receives the
                        // same "familyMemberExtra" item.
                        findNavController().navigate(
                            R.id.action_dialog_fragment_family_member_menu_to_fragment_family_member_removal,
                            arguments
                        )
                    }
                )
            )
        )
    }

    override fun showMemberWithPendingInviteMenuOptions() {
        populateMenu(
            listOf(
                MenuItem(
                    R.drawable.ic_resend_invite,
                    getString(R.string.family_resend_invite_menu_label),
                    {
                        presenter?.publishHitEventFamilyOwnerResendInvite()
                        // Forwarding `arguments` unchanged means the resend screen receives the
                        // same "familyMemberExtra" item.
                        findNavController().navigate(
                            R.id.action_dialog_fragment_family_member_menu_to_fragment_family_invite_resend,
                            arguments
                        )
                    }
                ),
                MenuItem(
                    R.drawable.ic_close,
                    getString(R.string.family_invite_cancel_menu_label),
                    {
                        presenter?.publishHitEventFamilyOwnerCancelInvite()
                        // Forwarding `arguments` unchanged means the cancel screen receives the
                        // same "familyMemberExtra" item.
                        findNavController().navigate(
                            R.id.action_dialog_fragment_family_member_menu_to_fragment_family_invite_cancel,
                            arguments
                        )
                    }
                )
            )
        )
    }

    private fun populateMenu(list: List<MenuItem>) {
        view?.let {
            it.findViewById<RecyclerView>(R.id.menu)?.apply {
                // A new adapter replaces any earlier list rather than adding to it, so calling
                // this again shows only the latest options.
                adapter = MenuAdapter(list)
                layoutManager = LinearLayoutManager(context)
            }
        }

        view?.findViewById<RecyclerView>(R.id.menu)?.adapter?.notifyDataSetChanged()
    }
}
