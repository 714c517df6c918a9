// Stand-in for Fabric's Kit (io.fabric.sdk.android, served by no registry): a service that
// Fabric.with starts.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    protected void onStart(Context context) {
    }
}
