/*
 * Drives the live-class JS courseware from two message channels: notices of type 112 (open or
 * close) and 10111 (teacher thumbs-up), and topic snapshots that carry a "slide_test" object.
 * onLiveInited must run first, because it builds the FutureCoursewareDispatcher that every later
 * path needs, and messages that arrive earlier are dropped. Publish messages pass through the
 * shared interactId field, so a repeated interaction id loads only once, and then hand the
 * package, page and time data to loadCourseWare. Unpublish messages close the courseware. Messages
 * whose loadType is 1 are left alone entirely, and onDestroy releases the dispatcher before the
 * base class tears down.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.driver;

import android.app.Activity;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.FutureCourseWareSnoLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.dispatcher.FutureCoursewareDispatcher;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.event.ForceCloseContributePageEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FutureCourseWareDriver extends LiveBaseBll implements NoticeAction, TopicAction {

    /**
     * Id of the last interaction loaded, shared by the notice and topic paths. It starts empty and
     * is only overwritten on publish, never cleared on close, so a later publish with the same id
     * is still skipped.
     */
    private String interactId = "";
    /**
     * JS coursewares
     */
    private FutureCoursewareDispatcher mFutureCoursewareDispatcher;

    public FutureCourseWareDriver(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
        // Assigns the inherited log field so the addCommon and d calls in both message paths have
        // a log file to write to.
        mLogtf = new LogToFile(context, "LiveNewFutureWebBusiness");
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        // The false flag here is the same argument the playback driver passes as true.
        mFutureCoursewareDispatcher = new FutureCoursewareDispatcher(mContext, getInfo, liveViewAction, mLiveBll.getLiveHttpAction(), false, contextLiveAndBackDebug);
    }

    @Override
    public void onNotice(String sourceNick, String target, JSONObject data, int type) {
        switch (type) {
            case 112:
                if (data != null) {
                    try {
                        // The opt readers return false, 0 or an empty string for missing keys, so
                        // a notice without "pub" is treated as a close.
                        boolean isPublish = data.optBoolean("pub");
                        int packageId = data.optInt("packageId");
                        String pageIds = data.optString("pageIds");
                        final int coursewareId = data.optInt("coursewareId");
                        final int limitSeconds = data.optInt("time");
                        // loadType 1 returns before any event is posted, so such notices neither
                        // close the contribute page nor post a result event.
                        if (isNativeLoadType(data)) {
                            return;
                        }
                        // Publishing forces the contribute page closed, and unpublishing posts a
                        // result event for this interaction with the result view hidden. Both
                        // happen even while the dispatcher is still null.
                        if (isPublish) {
                            ForceCloseContributePageEvent contributePageEvent = new ForceCloseContributePageEvent();
                            contributePageEvent.setNoticeType(112);
                            EventBus.getDefault().post(contributePageEvent);
                        } else {
                            QuestionResultEvent event = new QuestionResultEvent();
                            event.setInteractionId(data.optString("interactId"));
                            event.setNoticeType(112);
                            event.setShowResultView(false);
                            EventBus.getDefault().post(event);
                        }
                        int loadType = data.optInt("loadType");
                        if (mFutureCoursewareDispatcher == null) {
                            return;
                        }

                        if (isPublish) {
                            if (mFutureCoursewareDispatcher == null) {
                                return;
                            }
                            // The id matches the last load, for example a notice repeating "a1"
                            // after a topic already loaded "a1", so break leaves the switch
                            // without reloading.
                            if (TextUtils.equals(interactId, data.optString("interactId"))) {
                                break;
                            }
                            interactId = data.optString("interactId");
                            try {
                                mLogtf.addCommon("interactId", interactId);
                                mLogtf.d("大班未来课件_收到IRC的notice消息");
                            } catch (Exception e) {
                                LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                            }
                            FutureCourseWareSnoLog.snoReceive(contextLiveAndBackDebug, interactId, "notice");
                            mFutureCoursewareDispatcher.loadCourseWare(packageId, pageIds, coursewareId, limitSeconds, interactId, loadType);
                        } else {
                            // Unanswered questions are submitted before the close is queued. The
                            // close runs later through post and rechecks the dispatcher, because
                            // the field may have changed by the time the runnable runs.
                            QuestionManager.getInstance().submitUnAnswer(getHttpManager());
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mFutureCoursewareDispatcher != null) {
                                        mFutureCoursewareDispatcher.closeCourseWare();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LiveCrashReport.postCatchedException(TAG, e);
                    }
                }
                break;
            case 10111:
                // The thumbs-up is always queued through post and is shown only if the dispatcher
                // exists when the runnable runs. It does not compare interactId.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if(mFutureCoursewareDispatcher == null){
                            return;
                        }
                        try {
                            mLogtf.addCommon("interactId", interactId);
                            mLogtf.d("大班未来课件_收到IRC的老师点赞消息");
                        } catch (Exception e) {
                            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                        }
                        mFutureCoursewareDispatcher.showThumbUp();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int[] getNoticeFilter() {
        // Only these two notice types reach onNotice; any other type would fall through to default
        // there.
        return new int[]{112,
                10111
        };
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject data, boolean isNotice) {
        try {
            // Topics without a "slide_test" object are ignored.
            JSONObject obj = data.optJSONObject("slide_test");
            if (obj == null) {
                return;
            }
            boolean publish = obj.optBoolean("pub");
            int packageId = obj.optInt("packageId");
            String pageIds = obj.optString("pageIds");
            int coursewareId = obj.optInt("coursewareId");
            int timeLimit = obj.optInt("time");
            if (isNativeLoadType(obj)) {
                return;
            }
            int loadType = obj.optInt("loadType");
            if (mFutureCoursewareDispatcher == null) {
                return;
            }
            if (publish) {
                if (mFutureCoursewareDispatcher == null) {
                    return;
                }
                // Uses the same interactId check as the notice path, so a topic that repeats the
                // current id returns without reloading.
                if (TextUtils.equals(interactId, obj.optString("interactId"))) {
                    return;
                }
                interactId = obj.optString("interactId");
                try {
                    mLogtf.addCommon("interactId", interactId);
                    mLogtf.d("大班未来课件_收到IRC的topic消息");
                } catch (Exception e) {
                    LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                }
                FutureCourseWareSnoLog.snoReceive(contextLiveAndBackDebug, interactId, "topic");
                mFutureCoursewareDispatcher.loadCourseWare(packageId, pageIds, coursewareId, timeLimit, interactId, loadType);
            } else {
                // Unlike the notice path, this close runs directly on the calling thread and
                // submits no unanswered questions.
                mFutureCoursewareDispatcher.closeCourseWare();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, e);
        }
    }

    @Override
    public void onDestroy() {
        // The dispatcher is still null here if onLiveInited never ran.
        if (mFutureCoursewareDispatcher != null) {
            mFutureCoursewareDispatcher.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Returns true only when "loadType" is exactly 1. A missing key reads as 0 and a null object
     * gives false.
     */
    private boolean isNativeLoadType(JSONObject info) {
        if (info != null) {
            int loadType = info.optInt("loadType");
            if (1 == loadType) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
