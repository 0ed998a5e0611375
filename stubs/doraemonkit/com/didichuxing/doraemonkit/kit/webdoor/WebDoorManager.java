// Stand-in for the DoKit SDK's WebDoorManager: keeps the callback that opens URLs typed into the
// debug panel and hands URLs to it.
package com.didichuxing.doraemonkit.kit.webdoor;

import android.content.Context;

public class WebDoorManager {
    public interface WebDoorCallback {
        void overrideUrlLoading(Context context, String url);
    }

    private static final WebDoorManager INSTANCE = new WebDoorManager();
    private WebDoorCallback webDoorCallback;

    public static WebDoorManager getInstance() {
        return INSTANCE;
    }

    public void setWebDoorCallback(WebDoorCallback callback) {
        webDoorCallback = callback;
    }

    public WebDoorCallback getWebDoorCallback() {
        return webDoorCallback;
    }
}
