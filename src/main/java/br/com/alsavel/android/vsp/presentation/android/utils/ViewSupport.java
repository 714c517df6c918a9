/*
 * Hands out view IDs, using a shared atomic counter below API 17 and View.generateViewId on newer
 * devices.
 */
package br.com.alsavel.android.vsp.presentation.android.utils;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewSupport {

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    private static int generateViewIdForLowerVersion() {
        for (;;) {
            final int result = sNextGeneratedId.get();
            // Keep generated IDs within 0x00FFFFFF.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            // A failed compare-and-set means another thread moved the counter, so the loop
            // retries; on success the value read is returned, e.g. 0x00FFFFFF is returned and the
            // counter resets to 1.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    public static int generateViewId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return generateViewIdForLowerVersion();
        } else {
            return View.generateViewId();
        }
    }
}
