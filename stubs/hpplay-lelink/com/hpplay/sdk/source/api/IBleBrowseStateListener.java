// Stand-in for the Lebo (hpplay) screen-casting SDK class of the same name (not served by Maven Central).
package com.hpplay.sdk.source.api;

public interface IBleBrowseStateListener {
    void onBrowseResult(BleState bleState);
}
