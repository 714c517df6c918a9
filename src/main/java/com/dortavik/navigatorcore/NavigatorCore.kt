/*
 * Routes a URI string to one of three destinations: a native activity found by reflection, a
 * Chrome Custom Tab or plain ACTION_VIEW browser, or same-tenant handling that chooses between a
 * feed activity, a React Native activity and the browser. navigateTo picks the branch, and the
 * other open methods do the launching, so subclasses can override each step. All tenant, host and
 * naming settings live in mutable companion fields shared by every instance. They are read at call
 * time, so setupProduct and setupConfiguration affect each later navigation.
 */
package com.dortavik.navigatorcore

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import com.apollographql.apollo.sample.GetUrisByTenantIdQuery
import com.dortavik.navigatorcore.utils.ContentTypeHub
import com.dortavik.navigatorcore.utils.NavigatorUtils
import com.dortavik.navigatorcore.utils.RegexUtils
import com.dortavik.navigatorcore.utils.RegexUtilsImpl

open class NavigatorCore(private val context: Context) {

    /**
     * Decides which branch navigateTo takes; internal and mutable so another RegexUtils
     * implementation can be assigned.
     */
    internal var regexUtils: RegexUtils = RegexUtilsImpl()

    /**
     * Checks run in order and the first match wins, so a URI that is both a native screen and a
     * tenant URL goes to the activity. A null URI does nothing.
     */
    open fun navigateTo(uri: String?, params: Bundle?) {
        if (uri == null) {
            return
        }

        when {
            regexUtils.isNativeScreen(uri, deepLinkPrefix) -> {
                // A screen that this app has no activity for is left to the fallback
                try {
                    navigateToActivity(uri, params)
                } catch (e: ClassNotFoundException) {
                    fallbackNavigation(uri, params)
                }
            }
            regexUtils.isInAppBrowserUrl(uri, context) -> {
                navigateToInAppBrowser(uri, params)
            }
            // Reached only when the URI is neither a native screen nor an in-app browser URL.
            regexUtils.isUrlFromTenant(tenantExtended, uri) -> {
                navigateForSameTenant(uri, params)
            }
            else -> {
                fallbackNavigation(uri, params)
            }
        }
    }

    open fun fallbackNavigation(uri: String, params: Bundle?) {
        navigateToInAppBrowser(uri, params)
    }

    open fun navigateToActivity(activityName: String, params: Bundle?, host: String? = Companion.host) {
        val uri = Uri.parse(
            "$SCHEME_ACTIVITY://$host/${activityName.replace(deepLinkPrefix, "") + activitySuffix}"
        )

        // Route host is the package, first path segment is the activity class name
        var intent = Intent(context, Class.forName(uri.host + "." + uri.pathSegments[0]))

        // putExtras copies the whole bundle, so the new-task flag and any extraUrl or routeName
        // keys also reach the activity.
        if (params != null) {
            intent.putExtras(params)
            intent = launchAsNewTaskIfNeeded(intent, params)
        }

        context.startActivity(intent)
    }

    open fun navigateToInAppBrowser(uri: String?, params: Bundle?) {
        if (uri == null) {
            return
        }
        // The URI is rewritten with the current tenant before either launch path uses it.
        val customUrlToInAppBrowser =
            NavigatorUtils.createCustomUrl(context, uri, tenant)

        if (isChromeCustomTabsSupported()) {
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            if (params != null) {
                // The flags are added to the Custom Tabs intent in place, so the returned intent
                // is not needed. The bundle itself is not attached to the browser launch.
                launchAsNewTaskIfNeeded(customTabsIntent.intent, params)
            }
            customTabsIntent.launchUrl(context, Uri.parse(customUrlToInAppBrowser))
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(customUrlToInAppBrowser))
            // Called even when params is null, which launchAsNewTaskIfNeeded treats as "no flags".
            launchAsNewTaskIfNeeded(intent, params)
            context.startActivity(intent)
        }
    }

    open fun navigateForSameTenant(uri: String, params: Bundle?) {
        // With a null bundle the URL is not passed on to the destination.
        params?.putString(extraUrlKey, uri)

        if (regexUtils.containsGhtmlSuffix(uri)) {
            val contentType = ContentTypeHub.getContentType(context, uri)

            // Only these two content types go to React Native, and the type string itself becomes
            // the route name; any other value, including an unknown one, opens the browser.
            if (contentType == "multicontent" || contentType == "live") {
                navigateToReactNative(contentType, params)
            } else {
                navigateToInAppBrowser(uri, params)
            }
        } else {
            // Not wrapped in a try, so a missing feed activity class throws out of navigateTo.
            navigateToActivity(feedActivityUri, params)
        }
    }

    open fun navigateToReactNative(reactNativeRoute: String, params: Bundle?) {
        // Route name is stored only when a bundle was supplied.
        params?.putString(ROUTE_NAME, reactNativeRoute)
        navigateToActivity(reactNativeActivityUri, params)
    }

    /**
     * True only if at least one service in the Chrome package answers the Custom Tabs action.
     * Other browsers that support Custom Tabs are not counted, and the ACTION_VIEW path is used
     * instead.
     */
    open fun isChromeCustomTabsSupported(): Boolean {
        var supported = false

        val chromeCustomTabsIntent = Intent(ACTION_CUSTOM_TABS_SERVICE)
            .setPackage(PACKAGE_CHROME)
        val services = context.packageManager.queryIntentServices(chromeCustomTabsIntent, 0)

        if (services != null && services.isNotEmpty()) {
            supported = true
        }

        return supported
    }

    /**
     * Both flags are set only when the bundle holds true under EXTRA_LAUNCH_AS_NEW_TASK; a missing
     * key reads as false. The same intent is changed and returned.
     */
    open fun launchAsNewTaskIfNeeded(intent: Intent, params: Bundle?): Intent {
        if (params != null && params.getBoolean(EXTRA_LAUNCH_AS_NEW_TASK)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }
        return intent
    }

    companion object {
        // Default product values
        var tenant: String = ""
        var tenantExtended: String = ""
        var host: String = ""

        // Default configuration values
        var activitySuffix: String = "Activity"
        var deepLinkPrefix: String = "/native_screen/"
        var extraUrlKey: String = "extraUrl"
        /**
         * Built once from the default prefix, so assigning deepLinkPrefix directly does not update
         * these two routes; setupConfiguration re-bases them.
         */
        var feedActivityUri: String = deepLinkPrefix + "Feed"
        var reactNativeActivityUri: String = deepLinkPrefix + "ReactNative"

        const val ACTION_CUSTOM_TABS_SERVICE = "android.support.customtabs.action.CustomTabsService"
        const val PACKAGE_CHROME = "com.android.chrome"
        const val SCHEME_ACTIVITY = "activity"
        const val EXTRA_LAUNCH_AS_NEW_TASK = "launchAsNewTask"
        const val ROUTE_NAME = "routeName"

        /**
         * Overwrites all three product values unconditionally.
         */
        fun setupProduct(tenant: String, tenantExtended: String, host: String) {
            NavigatorCore.tenant = tenant
            NavigatorCore.tenantExtended = tenantExtended
            NavigatorCore.host = host
        }

        /**
         * A null argument leaves that setting unchanged.
         */
        fun setupConfiguration(
            activitySuffix: String? = null,
            deepLinkPrefix: String? = null,
            extraUrlKey: String? = null,
            feedActivityPrefix: String? = null,
            reactNativeActivityPrefix: String? = null,
            regexUriList: List<GetUrisByTenantIdQuery.RegexRouterList>? = null,
            ignoredUriList: List<String>? = null
        ) {
            activitySuffix?.let { NavigatorCore.activitySuffix = it }
            deepLinkPrefix?.let {
                // The old prefix is stripped before deepLinkPrefix is overwritten, so this order
                // matters. For example, changing "/native_screen/" to "/screens/" turns
                // "/native_screen/Feed" into "/screens/Feed".
                NavigatorCore.feedActivityUri =
                    it + NavigatorCore.feedActivityUri.removePrefix(NavigatorCore.deepLinkPrefix)
                NavigatorCore.reactNativeActivityUri =
                    it + NavigatorCore.reactNativeActivityUri.removePrefix(NavigatorCore.deepLinkPrefix)
                NavigatorCore.deepLinkPrefix = it
            }
            extraUrlKey?.let { NavigatorCore.extraUrlKey = it }
            // Runs after the prefix update, so a new name joins the new prefix, e.g. "Home" gives
            // "/screens/Home".
            feedActivityPrefix?.let { NavigatorCore.feedActivityUri = NavigatorCore.deepLinkPrefix + it }
            reactNativeActivityPrefix?.let { NavigatorCore.reactNativeActivityUri = NavigatorCore.deepLinkPrefix + it }
            // These lists are stored in static fields of RegexUtilsImpl, not on this class.
            regexUriList?.let { RegexUtilsImpl.regexUriList = it }
            ignoredUriList?.let { RegexUtilsImpl.ignoredUriList = it }
        }
    }
}
