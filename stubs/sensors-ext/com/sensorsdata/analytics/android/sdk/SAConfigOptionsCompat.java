// Stand-in for SAConfigOptions.enableTrackPageLeave of newer Sensors Analytics releases, which the served 5.2.1
// lacks: 5.2.1 has no $AppPageLeave event, so the option changes nothing there.
package com.sensorsdata.analytics.android.sdk;

public final class SAConfigOptionsCompat {

    private SAConfigOptionsCompat() {
    }

    public static SAConfigOptions enableTrackPageLeave(SAConfigOptions options, boolean enable) {
        return options;
    }
}
