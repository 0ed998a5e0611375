package com.ixlatra.pushsdk.model;

/**
 * Data reported to the push server when a notification is clicked.
 */
public class ClickCallbackData {

    /**
     * One click: the callback url from the message ("_psurl_"), the channel id ("_psvid_"), the
     * app package and the click time.
     */
    public static class SingleClick {
        public String url;
        public int vendorId;
        public String packageName;
        public long clickTime;
    }
}
