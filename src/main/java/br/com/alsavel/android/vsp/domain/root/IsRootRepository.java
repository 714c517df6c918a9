package br.com.alsavel.android.vsp.domain.root;

/**
 * Repository for checking whether the device is rooted
 */

public interface IsRootRepository {

    /**
     * Returns true when the device is reported as rooted.
     */
    boolean isRooted();
}
