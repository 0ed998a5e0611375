package com.evrirex.parentsmeeting.modules.livevideo.stablelog;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.entity.VideoQuestionLiveEntity;

/** Step logs (sno) of the new courseware questions of a live room. */
public class NewCourseLog {
    private static final String EVENT_ID = "live_new_course";

    /** How many tests the question holds (its test ids, comma separated), of either subject. */
    public static int getNewCourseTestIdSec(VideoQuestionLiveEntity detailInfo, int subject) {
        String ids = detailInfo.getvQuestionID();
        return TextUtils.isEmpty(ids) ? 0 : ids.split(",").length;
    }

    /** The answer result was shown: number of tests, preloaded courseware, load time, tutor question. */
    public static void sno8(LiveAndBackDebug liveAndBackDebug, int testSec, boolean ispreload, long loadTime,
                            boolean isTutor) {
        StableLogHashMap logHashMap = new StableLogHashMap("showResult");
        logHashMap.addSno("8").addStable("2");
        logHashMap.put("testsec", String.valueOf(testSec));
        logHashMap.put("ispreload", String.valueOf(ispreload));
        logHashMap.put("loadtime", String.valueOf(loadTime));
        logHashMap.put("istutor", String.valueOf(isTutor));
        liveAndBackDebug.umsAgentDebugPv(EVENT_ID, logHashMap);
    }
}
