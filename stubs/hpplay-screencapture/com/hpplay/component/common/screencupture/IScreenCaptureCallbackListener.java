// Stand-in for the lelink screen-capture callback (com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener).
package com.hpplay.component.common.screencupture;

public interface IScreenCaptureCallbackListener {

    void onStart(int type);

    void onStop(int type);

    void onInfo(int code, String info);
}
