// Stand-in for the Lebo (hpplay) screen-casting SDK class of the same name (not served by Maven Central).
package com.hpplay.sdk.source.browse.api;

public interface AuthListener {
    void onAuthSuccess(String s, String s1);

    void onAuthFailed(int code);
}
