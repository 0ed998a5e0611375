/*
 * Abstract source of group info and RTC tokens: subclasses implement group lookup, token clearing
 * and lazy token fetch, and report success or errors through the GroupInterface stored by
 * setGroupInterface, while destory does nothing by default.
 */
package com.evrirex.base.live.rtc.server.interfaces;

public abstract class IGroupProvider {

    protected GroupInterface mGroupInterface;

    public abstract long[] getGroupInfo();

    public abstract void clearToken();

    public abstract void getRtcTokenLazy();

    public void setGroupInterface(GroupInterface mInterface) {
        this.mGroupInterface = mInterface;
    }
    public void destory() {

    }

    public interface GroupInterface {

        void onGetGroupSuccess(String result);

        void onGetTokenSuccess(String token);

        void onError(String message);
    }
    @Deprecated
    public static boolean isRequest = false;
}
