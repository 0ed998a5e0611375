package com.ixlatra.pushsdk;

/**
 * Definitions passed to MixPush.
 */
public class PushDefs {

    /**
     * One server endpoint of the push SDK: the push long connection or the SDK log upload.
     */
    public static class PushSdkPropertyEntity {
        public String protocol;
        public String hostname;
        public String backupIp;
        public String url;
        public int port;
    }
}
