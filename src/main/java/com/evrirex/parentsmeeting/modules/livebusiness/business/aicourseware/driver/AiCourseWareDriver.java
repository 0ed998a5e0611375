/*
 * Shows and closes AI courseware during a live class, driven by two inputs: pushed notices of type
 * 119 and topic snapshots that carry an "aisubject" object. Both paths read the same fields. A
 * true "pub" loads the courseware and a false one closes it, and the work is handed to the
 * AiCourseWareBll built in onLiveInited. The interactId field is shared by both paths, so one
 * interaction that arrives by both notice and topic loads only once. Until onLiveInited has run,
 * both handlers return early, and onDestroy releases the bll.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.aicourseware.driver;

import android.app.Activity;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.livebusiness.business.aicourseware.AiCourseWareBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.aicourseware.AiCourseWareSnoLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.event.ForceCloseContributePageEvent;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * AI课件
 */
public class AiCourseWareDriver extends LiveBaseBll implements NoticeAction, TopicAction {

    /**
     * Created in onLiveInited; while it is still null, both handlers stop before loading or
     * closing anything.
     */
    private AiCourseWareBll aiCourseWareBll;//课件相关业务
    /**
     * Id of the last interaction that was loaded. onNotice and onTopic both read and write it, so
     * a repeated open for the same interaction from either source is dropped.
     */
    private String interactId = "";//互动id

    public AiCourseWareDriver(Activity context, LiveBll2 bll) {
        super(context, bll);
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        // The final false marks live mode; the playback driver passes true to the same
        // constructor.
        aiCourseWareBll = new AiCourseWareBll(mContext, liveViewAction, getInfo, mLiveBll.getLiveHttpAction(), contextLiveAndBackDebug, false);//初始化相关业务代码
    }

    /**
     * @param pluginId
     * @param args
     * @param requestId  通知数据
     * @param noticeType 通知类型
     */
    @Override
    public void onNotice(String pluginId, String args, JSONObject requestId, int noticeType) {

        // Only type 119 is handled, which matches getNoticeFilter. The notice payload arrives in
        // the parameter named requestId.
        if (noticeType == 119 && requestId != null) {
            try {
                // The opt getters return false, 0 or an empty string for a missing key, so a
                // payload without "pub" goes down the close branch.
                boolean pub = requestId.optBoolean("pub");
                int packageId = requestId.optInt("packageId");
                String pageIds = requestId.optString("pageIds");
                int coursewareId = requestId.optInt("coursewareId");
                int timeLimit = requestId.optInt("time");

                // The event is posted before the bll null check, so it goes out even if courseware
                // has not been initialised yet.
                if (pub) { //课件播放时，取消投屏
                    ForceCloseContributePageEvent forceCloseContributePageEvent = new ForceCloseContributePageEvent();
                    forceCloseContributePageEvent.setNoticeType(112);
                    EventBus.getDefault().post(forceCloseContributePageEvent);
                }

                if (aiCourseWareBll == null) {
                    return;
                }

                if (pub) {
                    if (aiCourseWareBll == null) {
                        return;
                    }

                    // Drops a repeat open whose interactId matches the last one loaded, whether
                    // that came from a notice or a topic.
                    if (TextUtils.equals(interactId, requestId.optString("interactId"))) {
                        return;
                    }

                    // Recorded before loading, so a second message for this id that arrives while
                    // loading is still ignored.
                    interactId = requestId.optString("interactId");

                    // The source tag "notice" here and "topic" in onTopic let the log tell the two
                    // paths apart.
                    AiCourseWareSnoLog.snoReceive(contextLiveAndBackDebug, interactId, "notice");

                    aiCourseWareBll.loadCourseWare(packageId, pageIds, coursewareId, timeLimit, interactId);
                } else {
                    //提交提问中的问题
                    QuestionManager.getInstance().submitUnAnswer(getHttpManager());
                    if (aiCourseWareBll == null) {
                        return;
                    }

                    // Unlike the topic path, this close first submits pending unanswered questions
                    // through QuestionManager.
                    aiCourseWareBll.closeCourseWare();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parse or load errors are reported and swallowed, so a bad payload does not
                // escape the notice dispatch.
                LiveCrashReport.postCatchedException(TAG, e);
               
            }
        }
    }

    @Override
    public int[] getNoticeFilter() {
        // Registers for type 119 only, so onNotice never sees other types.
        return new int[]{119};
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject obj, boolean isLive) {
        // A null obj throws here and is reported by the catch below.
        try {
            // Topic snapshots without "aisubject" are ignored.
            JSONObject aisubject = obj.optJSONObject("aisubject");
            if (aisubject != null) {
                boolean pub = aisubject.optBoolean("pub");
                int packageId = aisubject.optInt("packageId");
                String pageIds = aisubject.optString("pageIds");
                int coursewareId = aisubject.optInt("coursewareId");
                int timeLimit = aisubject.optInt("time");

                // This path posts no close-contribute event and submits no questions, unlike
                // onNotice.
                if (aiCourseWareBll == null) {
                    return;
                }

                if (pub) {
                    if (aiCourseWareBll == null) {
                        return;
                    }

                    // Deduplicates against the notice path through the shared interactId.
                    if (TextUtils.equals(interactId, aisubject.optString("interactId"))) {
                        return;
                    }
                    interactId = aisubject.optString("interactId");

                    AiCourseWareSnoLog.snoReceive(contextLiveAndBackDebug, interactId, "topic");

                    aiCourseWareBll.loadCourseWare(packageId, pageIds, coursewareId, timeLimit, interactId);
                } else {
                    if (aiCourseWareBll == null) {
                        return;
                    }
                    // Closes each time a topic arrives with "pub" false, even if nothing is open.
                    aiCourseWareBll.closeCourseWare();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, e);
        }
    }

    @Override
    public void onDestroy() {
        // Guarded because onDestroy can run before onLiveInited.
        if (aiCourseWareBll != null) {
            aiCourseWareBll.onDestroy();
        }
        super.onDestroy();
    }
}
