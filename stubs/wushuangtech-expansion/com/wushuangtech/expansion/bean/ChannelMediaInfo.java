// Stand-in for the 3T (wushuangtech) RTC expansion bean of the same name (not served by Maven Central).
package com.wushuangtech.expansion.bean;

/** One channel of a media relay: its id, the token to enter it and the user id used there. */
public class ChannelMediaInfo {
    public String mChannelId;
    public String mToken;
    public long mUid;

    @Override
    public String toString() {
        return "ChannelMediaInfo{mChannelId=" + mChannelId + ", mUid=" + mUid + "}";
    }
}
