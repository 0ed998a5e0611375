// Stand-in for the Honor ads identifier client: the advertising id comes from the Honor ads
// service, which is not present here, so asking for it fails.
package com.hihonor.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static class Info {
        public final String id;
        public final boolean isLimit;

        public Info(String id, boolean isLimit) {
            this.id = id;
            this.isLimit = isLimit;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Honor advertising id service not available");
    }
}
