// Stand-in for the Lebo (hpplay) screen-casting SDK class of the same name (not served by Maven Central).
package com.hpplay.sdk.source.api;

public interface IRelevantInfoListener {
    void onSendRelevantInfoResult(int option, String result);

    void onReverseInfoResult(int option, String relevantInfo);
}
