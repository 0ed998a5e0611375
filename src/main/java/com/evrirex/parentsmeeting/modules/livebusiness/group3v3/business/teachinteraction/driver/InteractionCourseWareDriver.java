/*
 * Drives the interactive courseware during a live class. A publish or close arrives either as
 * notice type 127 or as the "slide_3v3_test" object inside a topic. Both paths read the same
 * fields, skip an interaction id already loaded, log a receive event and call loadCourseWare, or
 * call closeCourseWare when pub is false. TCP messages with action 14 and local action 18 are
 * forwarded to the same InteractionCourseWareBll according to their tcpMsgType. The Bll is created
 * only in onLiveInited, so notices, topics and messages that come earlier are ignored.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.driver;

import android.app.Activity;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.TeachInteractionSnoLog;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.bll.InteractionCourseWareBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageReg;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动课件插件
 */
public class InteractionCourseWareDriver extends LiveBaseBll implements NoticeAction, TopicAction, TcpMessageAction {
    /**
     * Null until onLiveInited; each handler checks it before use.
     */
    private InteractionCourseWareBll interactionBll;
    private TcpMessageReg mTcpMessageReg;
    /**
     * Id of the last loaded interaction, starting as "". A publish with the same id as before is
     * dropped, so if a notice and a topic both carry "abc", only the first one loads. A publish
     * with no interactId yields "" and is also dropped. Closing does not clear this field.
     */
    private String interactId = "";

    public InteractionCourseWareDriver(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
        mLogtf = new LogToFile(context, "group3v3");
        mLogtf.d("InteractionCourseWareDriver create");
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        mLogtf.d("InteractionCourseWareDriver onLiveInited");
        // The final false puts the Bll in live mode; the playback driver passes true.
        interactionBll = new InteractionCourseWareBll(mContext, liveViewAction, getInfo,
                mLiveBll.getLiveHttpAction(), contextLiveAndBackDebug, false);
        mLogtf.d("InteractionCourseWareDriver onLiveInited interactionBll");
        // Registering with the shared TcpMessageReg is what routes filtered TCP messages into
        // onMessage below.
        mTcpMessageReg = ProxUtil.getProxUtil().get(activity, TcpMessageReg.class);
        mTcpMessageReg.registTcpMessageAction(this);
        mTcpMessageReg.onConnect(new TcpMessageReg.OnTcpConnect() {
            @Override
            public void onTcpConnect() {
                mLogtf.d(interactId + "OnTcpConnect");
            }
        });
        // After a TCP disconnect the Bll is asked for progress with true, if it exists yet.
        mTcpMessageReg.onTcpDisconnect(new TcpMessageReg.OnTcpDisconnect() {
            @Override
            public void onTcpDisconnect() {
                if (interactionBll != null) {
                    interactionBll.getProgressActive(true);
                }
            }
        });
    }

    @Override
    public void onNotice(String s, String s1, JSONObject jsonObject, int type) {
        // Only type 127 is handled, which matches getNoticeFilter.
        if (type == 127) {
            try {
                if (jsonObject != null) {
                    boolean pub = jsonObject.optBoolean("pub");
                    int packageId = jsonObject.optInt("packageId");
                    String pageIds = jsonObject.optString("pageIds");
                    int coursewareId = jsonObject.optInt("coursewareId");
                    int timeLimit = jsonObject.optInt("time");
                    String pageType = jsonObject.optString("pageType");
                    // pub true starts or replaces a question; any other value closes the current
                    // courseware.
                    if (pub) {
                        if (interactionBll == null) {
                            return;
                        }
                        if (TextUtils.equals(interactId, jsonObject.optString("interactId"))) {
                            return;
                        }
                        interactId = jsonObject.optString("interactId");
                        mLogtf.d(interactId + "onNotice loadCourseWare");
                        if (interactionBll != null) {
                            // Fluent mode is reported as false when the live info is missing.
                            boolean smoothMode = mGetInfo != null && mGetInfo.isSmoothMode();
                            TeachInteractionSnoLog.snoReceive(contextLiveAndBackDebug, interactId, "notice", pageType, smoothMode, mShareDataManager);
                            interactionBll.loadCourseWare(packageId, pageIds, coursewareId, timeLimit, interactId, pageType);
                        }
                    } else {
                        if (interactionBll != null) {
                            interactionBll.closeCourseWare();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                mLogtf.d(interactId + "onNotice" + e);
                LiveCrashReport.postCatchedException(TAG, e);
            }
        }
    }

    @Override
    public int[] getNoticeFilter() {
        return new int[]{127};
    }

    @Override
    public void onTopic(LiveTopic topic, JSONObject jsonObject, boolean islive) {
        try {
            // The topic carries the same fields nested under this key. If the key is absent, the
            // topic causes no load and no close.
            JSONObject slide = jsonObject.optJSONObject("slide_3v3_test");
            if (slide != null) {
                boolean pub = slide.optBoolean("pub");
                int packageId = slide.optInt("packageId");
                String pageIds = slide.optString("pageIds");
                int coursewareId = slide.optInt("coursewareId");
                int timeLimit = slide.optInt("time");
                String pageType = slide.optString("pageType");
                if (pub) {
                    if (interactionBll == null) {
                        return;
                    }
                    if (TextUtils.equals(interactId, slide.optString("interactId"))) {
                        return;
                    }
                    interactId = slide.optString("interactId");
                    mLogtf.d(interactId + "onTopic loadCourseWare");
                    if (interactionBll != null) {
                        boolean smoothMode = mGetInfo != null && mGetInfo.isSmoothMode();
                        // The signal type "topic" separates this path from the notice path in the
                        // receive log.
                        TeachInteractionSnoLog.snoReceive(contextLiveAndBackDebug, interactId, "topic", pageType, smoothMode, mShareDataManager);
                        interactionBll.loadCourseWare(packageId, pageIds, coursewareId, timeLimit, interactId, pageType);
                    }
                } else {
                    if (interactionBll != null) {
                        interactionBll.closeCourseWare();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mLogtf.d(interactId + "onTopic" + e);
            LiveCrashReport.postCatchedException(TAG, e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interactionBll != null) {
            interactionBll.onDestroy();
        }
    }

    @Override
    public void onMessage(short action, int actionLocal, String message) {
        // The filter only lists action 14, so the local action 18 check is done here.
        if (action == 14 && actionLocal == 18) {
            if (interactionBll != null) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // A missing tcpMsgType reads as 0 and is ignored. Type 4 goes to
                    // setMultResultData, type 3 goes to onMessage, and all other types are
                    // dropped.
                    int tcpMsgType = jsonObject.optInt("tcpMsgType");
                    if (tcpMsgType == 4) {//MultiResultData
                        mLogtf.d(interactId + "onMessage():type=" + action + ",tcpMessageActions=" + message);
                        interactionBll.setMultResultData(message);
                    } else if (tcpMsgType == 3) {
                        mLogtf.d(interactId + "onMessage():type=" + action + ",tcpMessageActions=" + message + "newsStep:4");
                        interactionBll.onMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public short[] getMessageFilter() {
        return new short[]{14};
    }

}
