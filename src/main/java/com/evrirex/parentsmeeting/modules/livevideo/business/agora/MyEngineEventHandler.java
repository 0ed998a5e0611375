package com.evrirex.parentsmeeting.modules.livevideo.business.agora;

import android.content.Context;

import com.midatec.omni.RTCEngine;

/**
 * The event fan-out of a {@link CloudWorkerThreadPool}: besides handing every engine event to the
 * listeners added, it reports the last-mile network probe to the probe listener.
 */
public class MyEngineEventHandler extends CloudEngineEventHandler {
    /** Network probe results: quality 0 unknown, 1 excellent ... 6 down; onQuit when the probe is stopped. */
    public interface OnLastmileQuality {
        void onLastmileQuality(int quality);

        void onQuit();
    }

    private volatile OnLastmileQuality mOnLastmileQuality;

    public MyEngineEventHandler(Context context) {
        super(context);
        addEventHandler(new RTCEngine.RtcEngineEventObserver() {
            @Override
            public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY quality) {
                OnLastmileQuality listener = mOnLastmileQuality;
                if (listener != null && quality != null) {
                    listener.onLastmileQuality(quality.ordinal());
                }
            }
        });
    }

    public void setOnLastmileQuality(OnLastmileQuality onLastmileQuality) {
        mOnLastmileQuality = onLastmileQuality;
    }

    public OnLastmileQuality getOnLastmileQuality() {
        return mOnLastmileQuality;
    }
}
