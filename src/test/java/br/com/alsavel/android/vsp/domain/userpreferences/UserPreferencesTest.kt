/*
 * Saves preferences into the user_info SharedPreferences through UserInfoManager and reads them
 * back with GetUserPreferences until ClearUserPreferences removes them. Read before the save or
 * after the clear, they are null.
 */
package br.com.alsavel.android.vsp.domain.userpreferences

import android.content.Context
import br.com.alsavel.android.vsp.data.manager.userinfo.UserInfoManager
import br.com.alsavel.android.vsp.domain.media.ContentRating
import br.com.alsavel.android.vsp.domain.userpreferences.clear.ClearUserPreferences
import br.com.alsavel.android.vsp.domain.userpreferences.get.GetUserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserPreferencesTest {

    @Test
    fun savedPreferencesAreReadForPlaybackUntilSignOutClearsThem() {
        val sharedPreferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("user_info", Context.MODE_PRIVATE)
        val repository = UserInfoManager("Bearer app", "vsp", sharedPreferences)
        val get = GetUserPreferences(repository)
        assertNull(get.execute())

        repository.saveUserPreferences(UserPreferences(ContentRating.FOURTEEN, usesOriginalAudio = false))
        // The third field, not given when saving, reads back as true. The first two come back as
        // saved.
        assertEquals(UserPreferences(ContentRating.FOURTEEN, false, true), get.execute())

        ClearUserPreferences(repository).execute()
        assertNull(get.execute())
    }
}
