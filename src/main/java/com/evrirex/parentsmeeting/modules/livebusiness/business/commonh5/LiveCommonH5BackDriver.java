/*
 * Playback counterpart of the common H5 driver; it only forwards its activity and playback
 * controller to LiveBackBaseBll and adds no behaviour of its own.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;

/**
 * 直播回放通用H5
 */
public class LiveCommonH5BackDriver extends LiveBackBaseBll {

    public LiveCommonH5BackDriver(Activity context, LiveBackBll liveBackBll) {
        super(context, liveBackBll);
    }
}
