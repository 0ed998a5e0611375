// Stand-in for the Huawei AppGallery Connect network switch: whether the SDK may use the network
// (asked after the user accepts the privacy terms).
package com.huawei.agconnect.common.network;

public class AccessNetworkManager {
    private static final AccessNetworkManager INSTANCE = new AccessNetworkManager();
    private volatile boolean accessNetwork;

    public static AccessNetworkManager getInstance() {
        return INSTANCE;
    }

    public void setAccessNetwork(boolean accessNetwork) {
        this.accessNetwork = accessNetwork;
    }

    public boolean canAccessNetwork() {
        return accessNetwork;
    }
}
