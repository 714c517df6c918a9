package com.selvoro.globoid.connect.account.storage

import android.content.Context
import android.os.Process
import com.selvoro.globoid.connect.IRemoteSharedGloboIdConnectInfoService

/**
 * The binder that SharedGloboIdConnectInfoService hands out: the shared values of this app,
 * kept in its own preferences file.
 */
internal class RemoteSharedGloboIDInfoService(context: Context) : IRemoteSharedGloboIdConnectInfoService.Stub() {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun get(key: String?): String? = preferences.getString(key, null)

    override fun set(key: String?, value: String?) {
        preferences.edit().putString(key, value).commit()
    }

    override val pid: Int
        get() = Process.myPid()

    companion object {
        private const val PREFERENCES_NAME = "com.selvoro.globoid.connect.shared_info"
    }
}
