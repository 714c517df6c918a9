package com.selvoro.video.player.storage;

import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A handler for managing cookies.
 */
public interface CookieStorage {

    interface Callback<T> {
        void onResult(T result);
    }

    interface CookieListCallback extends Callback<List<? extends HttpCookie>>  {

        final class DataCallbackCompanion {
            static final DataCallbackCompanion instance = new DataCallbackCompanion();

            private DataCallbackCompanion() {}
        }

        /**
         * Default instance of CookieListCallback.
         */
        DataCallbackCompanion instance = DataCallbackCompanion.instance;
    }

    interface CookieUrisCallback extends Callback<Set<? extends URI>> {

        final class UrisCallbackCompanion {
            static final UrisCallbackCompanion instance = new UrisCallbackCompanion();

            private UrisCallbackCompanion() {}
        }

        /**
         * Default instance of CookieUrisCallback.
         */
        UrisCallbackCompanion instance = UrisCallbackCompanion.instance;
    }

    interface DomainCallback extends Callback<String> {}

    interface Completion {

        final class Instance {
            static final Instance instance = new Instance();

            private Instance() {}
        }

        /**
         * Default instance of Completion.
         */
        Instance instance = Instance.instance;

        void onComplete();
    }

    interface CookieRemoval extends Completion {
        final class ChangeCallbackCompanion {
            static final ChangeCallbackCompanion instance = new ChangeCallbackCompanion();

            private ChangeCallbackCompanion() {}
        }

        ChangeCallbackCompanion instance = ChangeCallbackCompanion.instance;
    }

    final class CookieHandlerDefaults {
        public static void storeCookieList(CookieStorage receiver, URI uri, List<HttpCookie> cookies, Completion completionCallback, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: storeCookieList");
            }
            receiver.storeCookieList(uri, cookies, (mask & 4) != 0 ? null : completionCallback);
        }
    }

    /**
     * Retrieves the cookie domains.
     */
    void getCookieDomains(DomainCallback callback);

    /**
     * Retrieves the cookie URIs.
     */
    void getCookieUris(CookieUrisCallback callback);

    /**
     * Retrieves the available cookies.
     *
     * @param url URL of cookie category
     * @param callback Callback
     */
    void getCookies(String url, CookieListCallback callback);

    /**
     * Removes cookies.
     *
     * @param uris List of URIs
     * @param callback Callback
     */
    void removeCookies(Set<URI> uris, CookieRemoval callback);

    /**
     * Remove a set of cookies for the specified URL.
     *
     * @param url Cookie category URL
     * @param callback Callback
     */
    void removeCookie(String url, Completion callback);

    /**
     * Store a set of cookies for the specified URI.
     *
     */
    void storeCookies(Map<URI, ? extends List<HttpCookie>>  cookies, Completion callback);

    /**
     * Store a set of cookies for the specified URI.
     *
     */
    void storeCookieList(URI uri, List<HttpCookie> cookies, Completion callback);
}
