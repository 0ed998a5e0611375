package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

/**
 * A bottom control bar that reports its showing and hiding.
 */
public interface ILiveControlBottom {
    void setOnShowListener(OnControlBottomListener onControlBottomListener);
}
