package br.com.alsavel.android.vsp.presentation;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * Test doubles for what the test machine lacks and the older version's start reaches: Play
 * services on the device, and the ad, Remote Config and Facebook servers, none of which may be
 * called from here. Each answers as the real one does when its server can't be reached.
 */
public final class OutsideServices {
    private OutsideServices() {}

    /** The instrumented packages these shadows need. */
    public static final String[] PACKAGES = {
        "com.google.android.gms.common", "com.google.android.gms.ads", "com.google.firebase.remoteconfig",
        "com.facebook.appevents", "com.facebook.applinks"
    };

    /** The device has Play services. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** No ad server: every request ends without an ad. */
    @Implements(PublisherAdView.class)
    public static class NoAdServer extends ShadowViewGroup {
        @RealObject PublisherAdView view;

        @Implementation
        protected void loadAd(PublisherAdRequest request) {
            view.getAdListener().onAdFailedToLoad(com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /** No Remote Config server: settings and defaults are kept, a fetch fails. */
    @Implements(FirebaseRemoteConfig.class)
    public static class NoRemoteConfigServer {
        @Implementation
        protected static FirebaseRemoteConfig getInstance() {
            try {
                for (Constructor<?> constructor : FirebaseRemoteConfig.class.getDeclaredConstructors()) {
                    constructor.setAccessible(true);
                    return (FirebaseRemoteConfig) constructor.newInstance(new Object[constructor.getParameterCount()]);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("no constructor");
        }

        @Implementation
        protected Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> fetch(long minimumFetchIntervalInSeconds) {
            return Tasks.forException(new IOException("no Remote Config server here"));
        }
    }

    /** No Facebook server: the app's activation and its events are not recorded. */
    @Implements(AppEventsLogger.class)
    public static class NoFacebookEvents {
        @Implementation
        protected void __constructor__(Context context, String applicationId, AccessToken accessToken) {
        }

        @Implementation
        protected void logEvent(String eventName, Bundle parameters) {
        }

        @Implementation
        protected static void activateApp(Application application) {
        }
    }

    /** No Facebook server: there is no deferred link. */
    @Implements(AppLinkData.class)
    public static class NoDeferredLinks {
        @Implementation
        protected static void fetchDeferredAppLinkData(Context context, AppLinkData.CompletionHandler handler) {
            handler.onDeferredAppLinkDataFetched(null);
        }
    }
}
