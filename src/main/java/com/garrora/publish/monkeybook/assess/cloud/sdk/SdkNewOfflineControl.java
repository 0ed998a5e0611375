/*
 * Cloud holder that fixes assessment to the AILAB2 client with offline evaluation, whatever ids
 * are passed and whatever the cloud data says. Its setup() still runs the base steps, computing
 * the low-memory flag and the version name, but adds nothing of its own.
 */
package com.garrora.publish.monkeybook.assess.cloud.sdk;

import com.garrora.imonkey.mkai.assess.AssessConstants;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.assess.cloud.CloudConfig;

import java.util.Map;

class SdkNewOfflineControl extends BaseSdkCloud {
    private final static String TAG = "ClassControl";

    private static class Holder {
        private static final SdkNewOfflineControl INSTANCE = new SdkNewOfflineControl();
    }

    public static SdkNewOfflineControl get() {
        return Holder.INSTANCE;
    }

    private SdkNewOfflineControl() {
    }

    @Override
    public CloudConfig getConfig(String... strings) {
        AssessConstants.ImplClient implClient = AssessConstants.ImplClient.AILAB2;
        AssessConstants.NetType netType = AssessConstants.NetType.OFFLINE;
        BookLogger.d("AssessControl " + TAG, "cloud 云控结果：" + implClient.name()
                + " netType: " + netType.name());
        return new CloudConfig(implClient, netType);
    }

    /**
     * Leaves every inherited core and server-type field at its default value.
     */
    @Override
    protected void setupCloudData(Map<String, String> data) {

    }
}
