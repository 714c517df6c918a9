// Stand-in for Urban Airship's Autopilot (com.urbanairship, served by no registry): the app's
// subclass, named by the manifest's <meta-data android:name="com.urbanairship.autopilot"
// android:value="<class>"/>, gives the options at take-off and hears when the SDK is ready.
package com.urbanairship;

import android.content.Context;

public abstract class Autopilot {

    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }

    public void onAirshipReady(UAirship airship) {
    }
}
