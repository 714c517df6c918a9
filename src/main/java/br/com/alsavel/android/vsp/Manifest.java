/*
 * Exposes a custom permission name as a constant in a nested permission class.
 */
package br.com.alsavel.android.vsp;

public final class Manifest {
    public static final class permission {
        public static final String UA_DATA="com.selvoro.muuandroidv1.permission.UA_DATA";
    }
}
