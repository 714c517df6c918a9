/*
 * Drives the account-management, family and kids features through GloboIDConnect's entry points,
 * starting from a FragmentActivity with a stored session for a given login. The library's started
 * intent is caught and used to build AccountManagementActivity. Extension helpers then act on its
 * screens by clicking views or running menu actions, and read back field errors or the feedback
 * scene's title. Server answers arrive asynchronously, so every step waits through waitUntil,
 * which moves both looper time and real time forward until a condition holds or 30 seconds pass.
 */
package com.selvoro.globoid.connect.mobile.accountManagement

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.kids.response.Kid
import com.selvoro.globoid.connect.mobile.GloboIDConnect
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymembermenu.FamilyMemberMenuDialogFragment
import com.selvoro.globoid.connect.mobile.accountManagement.home.menu.MenuAdapter
import com.selvoro.globoid.connect.mobile.accountManagement.home.menu.MenuItemKey
import com.selvoro.globoid.connect.mobile.components.CustomEditText
import com.selvoro.globosatplay.title.view.AppStart
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The account-management screens, opened through the library's presentAccountManager for an
 * account signed in earlier, against the sign-in stand-in's account server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountManagementTest {

    /**
     * The one application instance that each test's sign-in setup and activities share.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The app started as it starts (AuthManager.init), with [login]'s session of an earlier sign-in. */
    private fun signedInActivity(login: String = "bia"): FragmentActivity {
        AppStart.setUpSignIn(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppStart.storeSession(activity, login)
        return activity
    }

    /**
     * The condition is tested before any idling, so one that already holds returns without running
     * queued tasks. Otherwise each pass advances 50 ms of looper time and sleeps 20 ms, and after
     * 30 seconds it fails with an IllegalStateException.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Opens the account-management home of [login] and waits for its menu, loaded from the account server. */
    private fun presentAccountManager(login: String = "bia"): FragmentActivity {
        val activity = signedInActivity(login)
        var failure: Throwable? = null
        // The library reports a failure through the callback; it is kept so the wait below can
        // stop on it instead of timing out.
        GloboIDConnect.presentAccountManager(activity) { failure = it }
        var start: Intent? = null
        // It waits for either a failure or a started activity; also captures the intent, because
        // nextStartedActivity removes it from the queue.
        waitUntil { failure != null || shadowOf(activity).nextStartedActivity?.also { start = it } != null }
        // The test fails here if the library reported an error instead of starting the screen.
        assertEquals(null, failure)
        val screen = Robolectric.buildActivity(AccountManagementActivity::class.java, start).setup().get()
        // The menu's adapter is only set once its entries have loaded, so its presence marks the
        // home screen as ready.
        waitUntil { screen.findViewById<RecyclerView>(R.id.menu)?.adapter != null }
        return screen
    }

    private fun FragmentActivity.open(key: MenuItemKey) {
        waitUntil { findViewById<RecyclerView>(R.id.menu)?.adapter != null }
        (findViewById<RecyclerView>(R.id.menu).adapter as MenuAdapter).find(key)!!.action()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types the three fields and saves; the message that the screen shows then. */
    private fun FragmentActivity.changePassword(current: String, new: String, confirmation: String): String {
        val fields = listOf(R.id.current_password, R.id.new_password, R.id.new_password_confirmation)
            .map { findViewById<CustomEditText>(it) }
        // Each field's error is cleared after its text is set, so a message left from the previous
        // attempt cannot be read as this attempt's answer.
        fields.zip(listOf(current, new, confirmation)).forEach { (field, text) ->
            field.setText(text)
            field.error = null
        }
        findViewById<View>(R.id.primary_action).performClick()
        val feedback = findViewById<View>(R.id.feedback_scene)
        // It waits for either an error on a field, as when a rule fails on the form, or the
        // visible feedback scene that comes with the server's answer.
        waitUntil { fields.any { it.error != null } || feedback.visibility == View.VISIBLE }
        // A field error takes precedence, checked in the order current, new, confirmation; only
        // when none is set is the feedback title returned.
        return fields.firstNotNullOfOrNull { it.error?.toString() }
            ?: findViewById<TextView>(R.id.feedback_scene_title).text.toString()
    }

    @Test
    fun changePasswordIsRefusedForEachRuleThenAccepted() {
        val screen = presentAccountManager("eva")
        screen.open(MenuItemKey.CHANGE_PASSWORD)

        // The calls run in order on one screen, and each later call still gives "secret-eva" as
        // the current password, so no refused attempt is expected to change it. For example
        // ("secret-eva", "short", "short") is expected to give the length rule's message, and only
        // the last call to succeed.
        assertEquals(
            listOf(
                "Fill in this field.",
                "Fill in this field.",
                "The new password must differ from the current one.",
                "The new password must have 8 to 15 characters.",
                "Fill in this field.",
                "The passwords do not match.",
                "The current password is wrong.",
                "This password was used before. Choose another.",
                "Password changed"
            ),
            listOf(
                screen.changePassword("", "new-secret-1", "new-secret-1"),
                screen.changePassword("secret-eva", "", "new-secret-1"),
                screen.changePassword("secret-eva", "secret-eva", "secret-eva"),
                screen.changePassword("secret-eva", "short", "short"),
                screen.changePassword("secret-eva", "new-secret-1", ""),
                screen.changePassword("secret-eva", "new-secret-1", "new-secret-2"),
                screen.changePassword("wrong-eva-1", "new-secret-1", "new-secret-1"),
                screen.changePassword("secret-eva", "first-eva-1", "first-eva-1"),
                screen.changePassword("secret-eva", "new-secret-1", "new-secret-1")
            )
        )
    }

    @Test
    fun sessionsListTheDevicesAndEndingTheLastSessionOfOneRemovesIt() {
        val screen = presentAccountManager()
        screen.open(MenuItemKey.SESSIONS)

        val devices = screen.findViewById<RecyclerView>(R.id.session_group_list)
        // It waits for exactly two device groups and for the second group's holder to be bound,
        // since that is the one read next.
        waitUntil { devices.adapter?.itemCount == 2 && devices.findViewHolderForAdapterPosition(1) != null }
        val desktop = devices.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Windows", desktop.findViewById<TextView>(R.id.platform).text.toString())
        desktop.performClick()
        val sessions = desktop.findViewById<RecyclerView>(R.id.sessions_list)
        waitUntil { sessions.findViewHolderForAdapterPosition(0) != null }
        // Ends the first session listed under the Windows device.
        sessions.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete_session_button).performClick()

        // With its only session ended the Windows group is expected to disappear, leaving the
        // Android one at position 0.
        waitUntil { devices.adapter!!.itemCount == 1 }
        assertEquals("Android", devices.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.platform).text.toString())
    }

    /**
     * The wait holds until position 0 is bound, so callers get a row that exists on screen.
     */
    private fun RecyclerView.firstRow(): View {
        waitUntil { findViewHolderForAdapterPosition(0) != null }
        return findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun associatedAccountsAndProvidersShowWhatTheAccountHolds() {
        val screen = presentAccountManager()
        screen.open(MenuItemKey.ASSOCIATED_ACCOUNTS)
        val account = screen.findViewById<RecyclerView>(R.id.associated_accounts_group_list).firstRow()
        assertEquals(listOf("GOOGLE", "bia.souza@mail.example"), listOf(account.text(R.id.account_provider), account.text(R.id.account_id)))

        // Back returns to the menu before the next entry is opened.
        screen.onBackPressed()
        screen.open(MenuItemKey.ASSOCIATED_PROVIDERS)
        val provider = screen.findViewById<RecyclerView>(R.id.associated_providers_list).firstRow()
        provider.performClick()
        // Clicking the provider row is expected to show its expanded area; the date is compared as
        // the screen formats it.
        assertEquals(
            listOf("Cabo Sul", "Associated on 05/10/2026", View.VISIBLE),
            listOf(provider.text(R.id.provider_name), provider.text(R.id.provider_association_date),
                provider.findViewById<View>(R.id.expanded_area).visibility)
        )
    }

    /** Sends the add-member form with [email]; the feedback title that the screen shows then. */
    private fun FragmentActivity.invite(email: String): String {
        // Hiding the feedback scene first makes the wait below see this send's answer and not the
        // previous one's scene, which is still visible.
        findViewById<View>(R.id.feedback_scene).visibility = View.GONE
        findViewById<CustomEditText>(R.id.email_edit_text).setText(email)
        findViewById<View>(R.id.primary_action).performClick()
        waitUntil { findViewById<View>(R.id.feedback_scene).visibility == View.VISIBLE }
        return findViewById<View>(R.id.feedback_scene).text(R.id.feedback_scene_title)
    }

    @Test
    fun theFamilyOwnerInvitesAMemberAndRemovesAnother() {
        val screen = presentAccountManager()
        screen.open(MenuItemKey.FAMILY_OWNER)
        assertEquals("Caio Souza", screen.findViewById<RecyclerView>(R.id.members_list).firstRow().text(R.id.title_name))

        // The family screen's primary action opens the add-member form that invite fills in.
        screen.findViewById<View>(R.id.primary_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The list runs in order: the blocked address is refused first, then the second one is
        // sent from the same form.
        assertEquals(listOf("The invite was refused", "Invite sent"), listOf(screen.invite("blocked@mail.example"), screen.invite("dani@mail.example")))
        screen.onBackPressed()
        // After going back, the new invite is expected at position 1, after the existing member.
        waitUntil { screen.findViewById<RecyclerView>(R.id.members_list)?.findViewHolderForAdapterPosition(1) != null }
        val members = screen.findViewById<RecyclerView>(R.id.members_list)
        assertEquals("dani@mail.example", members.findViewHolderForAdapterPosition(1)!!.itemView.text(R.id.title_name))

        members.firstRow().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The member menu is a dialog fragment held by the nav host fragment's child manager;
        // single() requires exactly one.
        val menu = screen.supportFragmentManager.findFragmentById(R.id.account_management_nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<FamilyMemberMenuDialogFragment>().single()
        // The menu's first option is expected to lead to the removal screen, whose container
        // becomes visible.
        menu.requireView().findViewById<RecyclerView>(R.id.menu).firstRow().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { screen.findViewById<View>(R.id.container)?.visibility == View.VISIBLE }
        assertEquals("caio@mail.example will lose the family products and keep the account.", screen.findViewById<TextView>(R.id.member_removal_text).text.toString())
        // Confirms the removal shown in the text above.
        screen.findViewById<View>(R.id.primary_action).performClick()
        waitUntil { screen.findViewById<View>(R.id.feedback_scene).visibility == View.VISIBLE }
        assertEquals("Member removed", screen.findViewById<View>(R.id.feedback_scene).text(R.id.feedback_scene_title))
    }

    /** Opens the menu of the family member or invite titled [title] and picks its option [option]. */
    private fun FragmentActivity.memberMenu(title: String, option: Int) {
        waitUntil {
            val members = findViewById<RecyclerView>(R.id.members_list)
            // Only bound holders are looked at; a position with no holder gives null and is
            // skipped.
            members != null && (0 until (members.adapter?.itemCount ?: 0)).any {
                members.findViewHolderForAdapterPosition(it)?.itemView?.text(R.id.title_name) == title
            }
        }
        val members = findViewById<RecyclerView>(R.id.members_list)
        (0 until members.adapter!!.itemCount).map { members.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.text(R.id.title_name) == title }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = supportFragmentManager.findFragmentById(R.id.account_management_nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<FamilyMemberMenuDialogFragment>().single()
        val options = menu.requireView().findViewById<RecyclerView>(R.id.menu)
        waitUntil { options.findViewHolderForAdapterPosition(option) != null }
        // The option is given as an adapter position in the member's menu.
        options.findViewHolderForAdapterPosition(option)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun FragmentActivity.feedbackTitle(): String {
        waitUntil { findViewById<View>(R.id.feedback_scene)?.visibility == View.VISIBLE }
        return findViewById<View>(R.id.feedback_scene).text(R.id.feedback_scene_title)
    }

    @Test
    fun theFamilyOwnerSendsAnInviteAgainThenCancelsIt() {
        val screen = presentAccountManager()
        screen.open(MenuItemKey.FAMILY_OWNER)
        screen.findViewById<RecyclerView>(R.id.members_list).firstRow()
        screen.findViewById<View>(R.id.primary_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Invite sent", screen.invite("eli@mail.example"))
        screen.onBackPressed()

        // Option 0 is expected to send the invite again, option 1 to cancel it, and the cancel
        // waits for confirmation through the primary action.
        screen.memberMenu("eli@mail.example", option = 0)
        assertEquals("Invite sent again", screen.feedbackTitle())
        screen.onBackPressed()
        screen.memberMenu("eli@mail.example", option = 1)
        screen.findViewById<View>(R.id.primary_action).performClick()
        assertEquals("Invite cancelled", screen.feedbackTitle())
    }

    @Test
    fun aFamilyMemberSeesTheOwnerAndLeavesTheFamily() {
        val activity = signedInActivity("caio")
        var failure: Throwable? = null
        GloboIDConnect.presentFamilyManager(activity) { failure = it }
        var start: Intent? = null
        // The same wait as in presentAccountManager, but a reported failure is not asserted here
        // and shows up only as a missing screen.
        waitUntil { failure != null || shadowOf(activity).nextStartedActivity?.also { start = it } != null }
        val screen = Robolectric.buildActivity(AccountManagementActivity::class.java, start).setup().get()
        // isShown is true only when the view and all its ancestors are visible, so this waits
        // until the owner's card is actually on screen.
        waitUntil { screen.findViewById<View>(R.id.title_name)?.isShown == true }
        assertEquals("Bia Souza", screen.findViewById<TextView>(R.id.title_name).text.toString())

        // The first click opens the leave confirmation; the second one below confirms it.
        screen.findViewById<View>(R.id.primary_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("You will lose the products that Bia Souza shares and keep your account caio@mail.example.",
            screen.findViewById<TextView>(R.id.subtitle).text.toString())
        screen.findViewById<View>(R.id.primary_action).performClick()
        waitUntil { screen.findViewById<View>(R.id.feedback_scene).visibility == View.VISIBLE }
        assertEquals("You left the family", screen.findViewById<View>(R.id.feedback_scene).text(R.id.feedback_scene_title))
    }

    /** Runs one of the kids service's calls and waits for its result. */
    private fun <T> await(call: ((Result<T>) -> Unit) -> Unit): T {
        var result: Result<T>? = null
        call { result = it }
        waitUntil { result != null }
        return result!!.getOrThrow()
    }

    @Test
    fun kidsAreCreatedRenamedAndDeleted() {
        val kids = GloboIDConnect.kids(signedInActivity())

        await<Unit> { kids.create("Leo", 2, "male", it) }
        // single() requires exactly one kid, so the account is expected to have none before this
        // create.
        val created = await<List<Kid>> { kids.list(it) }.single()
        await<Unit> { kids.update(created.copy(nickname = "Leozinho"), it) }
        assertEquals(listOf("Leozinho"), await<List<Kid>> { kids.list(it) }.map { it.nickname })
        await<Unit> { kids.delete(created.globoid, it) }
        // After the delete the list is expected to be empty again.
        assertEquals(emptyList<Kid>(), await<List<Kid>> { kids.list(it) })
    }
}
