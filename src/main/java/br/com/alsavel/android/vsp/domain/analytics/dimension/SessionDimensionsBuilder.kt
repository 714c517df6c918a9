/*
 * Fluent builder that turns optional session facts into an integer-keyed map of analytics
 * dimension strings. Callers chain setters, each of which stores one value and returns the same
 * instance, and then call build. Account handling is always applied: with an account the logged-in
 * values are written, and without one the fixed logged-out values are written. Device facts are
 * added only if their setter was called. Each build returns a new map, so calling it again does
 * not alter maps already returned.
 */
package br.com.alsavel.android.vsp.domain.analytics.dimension

import br.com.alsavel.android.vsp.domain.authentication.entity.Account

class SessionDimensionsBuilder {

    /**
     * Every field stays null until its setter runs, and null means the matching dimension is left
     * out; account is the exception, since null there selects the logged-out values.
     */
    private var account: Account? = null
    private var duid: String? = null
    private var deviceModelName: String? = null
    private var deviceWifiEnabled: Boolean? = null
    private var rootAccessStatus: Boolean? = null

    companion object {
        private const val SPACER = "_"
    }

    fun setAccount(account: Account?): SessionDimensionsBuilder {
        this.account = account
        return this
    }

    fun setDUID(duid: String): SessionDimensionsBuilder {
        this.duid = duid
        return this
    }

    fun setDeviceModelName(deviceModelName: String): SessionDimensionsBuilder {
        this.deviceModelName = deviceModelName
        return this
    }

    fun setDeviceWifiEnabled(deviceWifiEnabled: Boolean): SessionDimensionsBuilder {
        this.deviceWifiEnabled = deviceWifiEnabled
        return this
    }

    fun setRootAccessStatus(rootAccessStatus: Boolean): SessionDimensionsBuilder {
        this.rootAccessStatus = rootAccessStatus
        return this
    }

    fun build(): HashMap<Int, String> {
        val dimensions: HashMap<Int, String> = hashMapOf()

        // The elvis branch runs only when account is null. Both helpers write the same ten keys
        // (19, 95, 61–64, 96–99), so every built map has those keys whatever the login state.
        account?.let { setLoggedDimensions(it, dimensions) } ?: setUnloggedDimension(dimensions)
        duid?.let { dimensions[65] = it }
        deviceModelName?.let { dimensions[66] = it }
        deviceWifiEnabled?.let {
            // true gives "wi-fi" and false gives "3g". Any non-Wi-Fi state is labelled "3g".
            dimensions[67] = if (it) "wi-fi" else "3g"
        }

        // Stored as Kotlin's Boolean text, "true" or "false".
        rootAccessStatus?.let { dimensions[68] = it.toString() }

        return dimensions
    }

    private fun setLoggedDimensions(account: Account, dimensions: HashMap<Int, String>) {
        dimensions[19] = "assinante"
        dimensions[95] = "assinante"

        // Keys 61 and 62 join an id to the authorizer slug with "_". For example, ueid "u1" and
        // slug "s" give "u1_s".
        dimensions[61] = account.user.ueid + SPACER + account.authorizer.slug
        dimensions[62] = account.user.profile.peid + SPACER + account.authorizer.slug
        dimensions[63] = "logado"
        dimensions[64] = account.authorizer.slug
        // A null globoId is stored as an empty string rather than dropping keys 97 and 99.
        dimensions[97] = account.user.globoID.globoId.orEmpty()
        dimensions[99] = account.user.globoID.globoId.orEmpty()
        dimensions[96] = "cadun"
        dimensions[98] = "cadun"
    }

    /**
     * Every value here is a constant, so all logged-out sessions report identical values for these
     * keys.
     */
    private fun setUnloggedDimension(dimensions: HashMap<Int, String>) {
        dimensions[19] = "desconhecido"
        dimensions[95] = "desconhecido"

        dimensions[61] = "deslogado"
        dimensions[62] = "deslogado"
        dimensions[63] = "deslogado"
        dimensions[64] = "deslogado"
        dimensions[97] = "deslogado"
        dimensions[99] = "deslogado"
        dimensions[96] = "anonymous"
        dimensions[98] = "anonymous"
    }
}
