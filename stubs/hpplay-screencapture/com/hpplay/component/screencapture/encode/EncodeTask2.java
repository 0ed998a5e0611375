// Stand-in for the lelink encode task type (com.hpplay.component.screencapture.encode.EncodeTask2).
package com.hpplay.component.screencapture.encode;

public interface EncodeTask2 {

    void start();

    void pause();

    void signalEndOfStream();

    void stop(ReleaseCallback callback);
}
