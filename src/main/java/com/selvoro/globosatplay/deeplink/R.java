package com.selvoro.globosatplay.deeplink;

/**
 * This module's R class.
 */
public final class R {

    private R() {
    }

    public static final class string {

        public static final int app_name = 2132017242;

        private string() {
        }
    }

}
