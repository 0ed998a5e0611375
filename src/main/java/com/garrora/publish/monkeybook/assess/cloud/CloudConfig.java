/*
 * Holds the engine client and network type chosen by AssessControl. Both fields are set only in
 * the constructor and exposed only through getters, so a value cannot change once built.
 */
package com.garrora.publish.monkeybook.assess.cloud;

import com.garrora.imonkey.mkai.assess.AssessConstants;

public class CloudConfig {
    private AssessConstants.ImplClient client;
    private AssessConstants.NetType netType;

    public CloudConfig(AssessConstants.ImplClient client, AssessConstants.NetType netType) {
        this.client = client;
        this.netType = netType;
    }

    public AssessConstants.ImplClient getClient() {
        return client;
    }
    public AssessConstants.NetType getNetType() {
        return netType;
    }
}
