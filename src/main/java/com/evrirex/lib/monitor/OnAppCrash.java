package com.evrirex.lib.monitor;

import java.util.Map;

/**
 * Asked by AppMonitor when a crash is reported; the returned entries are added to the crash's
 * extra message. May return null to add nothing.
 */
public interface OnAppCrash {
    Map<String, String> onAppCrash();
}
