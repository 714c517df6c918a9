/*
 * Handles the result of an attribution lookup for AppsFlyerLib. On success the incoming entries
 * are merged into the map held here, that map is written as JSON, and it is then passed to
 * AppsFlyerLib.access$6600. On failure the map is written the same way, and the message goes to
 * onAttributionFailure, but only when AppsFlyerLib.ͺ is non-null.
 */
package com.appsflyer;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

@Instrumented
final class AppsFlyerLib$1 implements p.a {
    private AppsFlyerLib ˏ;
    private Map ॱ;
    private WeakReference ˊ;

    AppsFlyerLib$1(AppsFlyerLib appsFlyerLib, Map map, WeakReference weakReference) {
        this.ˏ = appsFlyerLib;
        this.ॱ = map;
        this.ˊ = weakReference;
    }

    @Override
    public final void ˎ(Map<String, String> map) {
        // Incoming values replace any existing entry with the same key, and the map given to the
        // constructor is changed in place.
        for (String str : map.keySet()) {
            this.ॱ.put(str, map.get(str));
        }
        ˋ(this.ॱ);
        AppsFlyerLib.access$6600(this.ॱ);
    }

    @Override
    public final void ˋ(String str) {
        if (AppsFlyerLib.ͺ != null) {
            ˋ(this.ॱ);
            AppsFlyerLib.ͺ.onAttributionFailure(str);
        }
    }

    // Stores the attribution data as JSON while the context is still alive.
    private void ˋ(Map<String, String> map) {
        // When the weakly held context has been collected, nothing is written. The weak reference
        // keeps this callback from holding that context alive.
        if (this.ˊ.get() != null) {
            JSONObject jSONObject = new JSONObject(map);
            // jSONObject is always a JSONObject here, so the instrumented toString is the branch
            // that runs.
            String json = !(jSONObject instanceof JSONObject) ? jSONObject.toString()
                    : JSONObjectInstrumentation.toString((JSONObject) jSONObject);
            AppsFlyerLib.access$4600((Context) this.ˊ.get(), "deeplinkAttribution", json);
        }
    }
}
