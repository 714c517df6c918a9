// Stand-in for Fabric (io.fabric.sdk.android, served by no registry): starts the kits it is given
// once for the app; crash reporting is a plain stand-in (see Crashlytics).
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            for (Kit kit : kits) {
                kit.onStart(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            }
        }
        return singleton;
    }
}
