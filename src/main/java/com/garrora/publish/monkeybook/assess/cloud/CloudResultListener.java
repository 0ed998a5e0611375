/*
 * Callback that MonkeyCloudControlSdk.notifyListener invokes with each cloud-control result.
 */
package com.garrora.publish.monkeybook.assess.cloud;

public interface CloudResultListener {
    public void result(CloudResultListenBean cloudResultListenBean);
}
