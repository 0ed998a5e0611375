/*
 * Lazily created singleton that loads the talmsgsdk native library when the class initializes and
 * hands out new frame and message clients.
 */
package com.ixlatra.chatsdk;

public class TMGameManager implements ITMGameManager {
    private static volatile TMGameManager mInstance = null;
    static {
        System.loadLibrary("talmsgsdk");
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked check see a fully built
     * instance, and the second check under the lock stops two threads from each constructing one.
     */
    public static TMGameManager getInstance() {
        if (mInstance == null) {
            synchronized (ChatClient.class) {
                if (null == mInstance) {
                    mInstance = new TMGameManager();
                }
            }
        }
        return mInstance;
    }

    private TMGameManager()
    {  }

    public ITMGameFrameClient createGameFrameClient(ITMGameFrameClientListener listener) {
        return new TMGameFrameClient(listener);
    }
    public ITMGameMessageClient createGameMessageClient(ITMGameMessageClientListener listener) {
        return new TMGameMessageClient(listener);
    }

    public void destroyGameFrameClient(ITMGameFrameClient client) {

    }
    public void destroyGameMessageClient(ITMGameMessageClient client) {

    }

}
