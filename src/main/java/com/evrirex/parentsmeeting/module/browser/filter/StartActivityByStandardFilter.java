package com.evrirex.parentsmeeting.module.browser.filter;

import android.net.Uri;

/**
 * Picks the start mode of an app-scheme link opened from a web page: mode 1 (a new start) for a
 * link to another web page, so the page that opened it stays; mode 2 (clear back to an open
 * instance) for every other module.
 */
public class StartActivityByStandardFilter {

    private static final String[] BROWSER_MODULES = {"webbrowser", "browser"};

    public static boolean needStartByStandard(Uri uri) {
        if (uri == null) {
            return false;
        }
        String module = uri.getQueryParameter("m");
        if (module == null) {
            return false;
        }
        module = Uri.decode(module);
        for (String name : BROWSER_MODULES) {
            if (name.equals(module)) {
                return true;
            }
        }
        return false;
    }
}
