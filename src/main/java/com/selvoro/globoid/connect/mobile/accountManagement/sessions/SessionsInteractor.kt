/*
 * Converts the session groups returned by the fetch service into list models for the screen and
 * forwards the delete-all request to its own service. loadSessions copies each group's platform
 * and current-session flag, replaces the raw device type with a DeviceType carrying a drawable,
 * and turns every session's creation time into display text.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.sessions

import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.accountManagement.sessions.DeleteAllSessionsService
import com.selvoro.globoid.connect.accountManagement.sessions.FetchSessionsService
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.model.DeviceType
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.model.SessionGroupListItem
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.model.SessionListItem
import java.text.SimpleDateFormat
import java.util.Locale

class SessionsInteractor(
    private val fetchSessionsService: FetchSessionsService,
    private val deleteAllSessionsService: DeleteAllSessionsService
) : SessionsContracts.Interactor {

    override suspend fun deleteAllSessions() {
        deleteAllSessionsService.execute()
    }

    override suspend fun loadSessions(): List<SessionGroupListItem> {
        // Built per call with the device locale: day/month/year, a quoted literal word, then
        // 24-hour hours and minutes; one instance is shared by every session in this load.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy '\u00e0s' HH:mm", Locale.getDefault())
        // Any exception from the service propagates to the caller unchanged.
        val sessionsGroups = fetchSessionsService.execute()
        val sessionGroupsList = sessionsGroups.map { sessionGroup ->
            SessionGroupListItem(
                platform = sessionGroup.platform,
                deviceType = buildDeviceType(type = sessionGroup.deviceType),
                hasCurrentSession = sessionGroup.hasCurrentSession,
                sessions = sessionGroup.sessions.map {
                    SessionListItem(
                        id = it.id,
                        ip = it.ip,
                        location = it.location,
                        agent = it.agent,
                        date = dateFormat.format(it.createdAt),
                        isCurrentSession = it.isCurrentSession
                    )
                }
            )
        }

        return sessionGroupsList
    }

    /**
     * Matching is exact: "mobile" gets the phone icon, "desktop" the desktop icon, and anything
     * else, including "Mobile" or an empty string, the generic icon; the original string is kept
     * as type.
     */
    private fun buildDeviceType(type: String): DeviceType {
        val resourceId: Int
        when (type) {
            "mobile" -> resourceId = R.drawable.ic_device_phone
            "desktop" -> resourceId = R.drawable.ic_device_desktop
            else -> resourceId = R.drawable.ic_device_others
        }

        return DeviceType(
            type = type,
            icon = resourceId
        )
    }
}
