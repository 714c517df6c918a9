/*
 * Reports whether the device is rooted from the result of RootUtil.
 */
package br.com.alsavel.android.vsp.data.manager.root

import br.com.alsavel.android.vsp.domain.root.IsRootRepository

class RootManager : IsRootRepository {
    override fun isRooted(): Boolean {
        // True only on an exact match with this string; any other result gives false.
        return RootUtil.isDeviceRooted() == "aa8cd3dd25f2b89eb100aa10a46a41e5"
    }
}
