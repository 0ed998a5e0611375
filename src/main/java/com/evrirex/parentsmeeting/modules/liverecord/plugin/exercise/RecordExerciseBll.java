/*
 * Handles messages from the recorded-exercise H5 page on top of NewBaseSubBll's own handling, and
 * reports itself as recorded content. ExerciseDriver puts this class's name into the className
 * field of the payloads it sends.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.exercise;

import android.content.Context;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.sections.SectionsBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.newCommonH5.NewCommonH5Pager;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.newCommonH5.NewLiveCommonH5Manager;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.newCommonH5.subbll.NewBaseSubBll;

import org.json.JSONObject;

public class RecordExerciseBll extends NewBaseSubBll {

    public RecordExerciseBll(Context context) {
        super(context);
    }

    public RecordExerciseBll(Context context, NewCommonH5Pager pager, ILiveRoomProvider iLiveRoomProvider, NewLiveCommonH5Manager p) {
        super(context, pager, iLiveRoomProvider, p);
    }


    @Override
    public void onMessageFromH5(String channel, JSONObject data, String msg) {
        super.onMessageFromH5(channel, data, msg);
        // Runs after the base class has processed the message. A "submitDone" type reports the
        // section as finished through SectionsBridge, and any other type gets only the base
        // handling.
        if ("submitDone".equals(data.optString("type"))) {
            // 交卷完成后上报小节完成状态
            SectionsBridge.uploadSectionsFinish(getClass(), -5);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isRecordedLive() {
        // Fixed to true for every instance.
        return true;
    }
}
