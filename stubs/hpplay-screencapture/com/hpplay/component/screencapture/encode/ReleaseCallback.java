// Stand-in for the lelink encoder release callback (com.hpplay.component.screencapture.encode.ReleaseCallback).
package com.hpplay.component.screencapture.encode;

public interface ReleaseCallback {

    void onReleased();
}
