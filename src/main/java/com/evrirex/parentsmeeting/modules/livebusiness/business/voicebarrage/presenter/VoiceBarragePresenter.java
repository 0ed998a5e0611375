/*
 * Drives the live voice barrage session for a student. The teacher's start, stop and end states
 * arrive both as topic data in onTopic and as notice type 107 in onNotice. Both paths share the
 * status and interactionId fields, so a state already handled by one is dropped by the other.
 * onNotice also forwards teacher reminders, praise and incoming text barrages to the view.
 * onLiveInited must run before topics or notices arrive, since it creates the model and view the
 * other methods use and gives the view this presenter for uploads and course data.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.event.ForceCloseContributePageEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.entity.LiveDanmakuEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.log.VoiceBarrageLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.model.VoiceBarrageModel;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.mvp.VoiceBarrageContract;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.view.VoiceBarrageView;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceBarragePresenter extends LiveBaseBll implements NoticeAction, TopicAction, VoiceBarrageContract.Presenter {

    /**
     * Set in onLiveInited and read only when an upload is built.
     */
    private LiveAppUserInfo mLiveAppUserInfo;
    private VoiceBarrageContract.Model voiceBarragmodel;
    private VoiceBarrageContract.View voiceBarragView;

    /**
     * topic 中语音弹屏数据的键（主直播间 / 关卡模式）
     */
    private static final String TOPIC_KEY_WORD_T = "danmu";
    /**
     * Used instead of danmu when isInTraningMode() is true; onTopic reads one of the two keys.
     */
    private static final String TOPIC_KEY_WORD_F = "danmu_f";
    /**
     * Last handled teacher status, used to drop a repeat of the same value; onModeChange resets it
     * to empty so the next state is applied again.
     */
    private String status;
    /**
     * Latest interaction id from any topic or notice, sent with each upload.
     */
    private String interactionId;

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject event, boolean isBets) {
        logger.d("onTopic: " + event.toString());
        try {
            // getJSONObject throws if the chosen key is missing, and the catch below then ignores
            // the whole topic.
            JSONObject voiceBarrageEventBody = event.getJSONObject(isInTraningMode() ? TOPIC_KEY_WORD_F : TOPIC_KEY_WORD_T);
            // The id is stored and copied to the log before the duplicate check, so a repeated
            // status still updates it.
            interactionId = voiceBarrageEventBody.optString("interactId");
            VoiceBarrageLog.interactId = interactionId;
            String status = voiceBarrageEventBody.getString("status");
            // Example: topics with status 1, 1, 2 start the view once and then stop it.
            if (status.equals(this.status))
                return;
            this.status = status;
            // Any status other than 1, 2 or 3 is still stored as the current status but triggers
            // no view call.
            if ("1".equals(this.status)) {//开始
                post(new Runnable() {
                    @Override
                    public void run() {
                        voiceBarragView.startVoiceBarrage("topic");
                    }
                });
            } else if ("2".equals(this.status)) {//停止
                post(new Runnable() {
                    @Override
                    public void run() {
                        voiceBarragView.stopVoiceBarrage();
                    }
                });
            } else if ("3".equals(this.status)) {//结束
                endVoiceBarrage();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void endVoiceBarrage() {
        // This is the only view call in the class that checks for a null view; it is also reached
        // from onModeChange, not only from messages.
        post(new Runnable() {
            @Override
            public void run() {
                if (voiceBarragView != null) {
                    voiceBarragView.endVoiceBarrage();
                }
            }
        });
    }

    @Override
    public void onModeChange(String oldModel, String model, boolean isPresent) {
        super.onModeChange(oldModel, model, isPresent);
        // Clearing the status means the same state sent again after the mode change is handled
        // rather than dropped as a duplicate.
        this.status = "";
        endVoiceBarrage();
    }

    @Override
    public void onNotice(String s, String channelName, JSONObject jsonObject, int type) {
        logger.d("onNotice: " + jsonObject.toString());
        switch (type) {
            case 107:
                try {
                    String from = jsonObject.optString("from");
                    if (!TextUtils.isEmpty(from)) {
                        // && binds tighter than ||, so this reads (training and from lacks the f
                        // prefix) or (not training and from has it): in training mode only senders
                        // whose from starts with f pass, and otherwise those senders are dropped
                        // and all others pass.
                        if (isInTraningMode() && !from.startsWith("f") || !isInTraningMode() && from.startsWith("f")) {
                            return;
                        }
                    } else if (isInTraningMode())
                        return;
                    // A missing interactId stops the notice before any state changes; a missing
                    // status stops it after interactionId has already been stored.
                    interactionId = jsonObject.getString("interactId");
                    VoiceBarrageLog.interactId = interactionId;
                    String status = jsonObject.getString("status");
                    if (status.equals(this.status))
                        return;
                    this.status = status;
                    if ("1".equals(this.status)) {//开始
                        //关闭本地答题
                        ForceCloseContributePageEvent event1 = new ForceCloseContributePageEvent();
                        event1.setNoticeType(106);
                        EventBus.getDefault().post(event1);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                voiceBarragView.startVoiceBarrage("notice");
                            }
                        });
                    } else if ("2".equals(this.status)) {//停止
                        post(new Runnable() {
                            @Override
                            public void run() {
                                voiceBarragView.stopVoiceBarrage();
                            }
                        });
                    } else if ("3".equals(this.status)) {//结束
                        endVoiceBarrage();
                        // After ending, a QuestionResultEvent carrying the interaction id and
                        // notice type 107 is posted on the default EventBus.
                        QuestionResultEvent event1 = new QuestionResultEvent();
                        event1.setInteractionId(interactionId);
                        event1.setNoticeType(107);
                        EventBus.getDefault().post(event1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 111:
                // Acted on only while the stored status is 1; in any other state the notice is
                // ignored.
                if ("1".equals(this.status)) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            voiceBarragView.receiveTeacherRemind();
                        }
                    });
                }
                break;
            case 10105:
                try {
                    interactionId = jsonObject.getString("interactId");
                    VoiceBarrageLog.interactId = interactionId;
                    // getInt throws for a missing or non-numeric showType, and then nothing is
                    // posted, although interactionId has already been updated.
                    final int showType = jsonObject.getInt("showType");
                    post(new Runnable() {
                        @Override
                        public void run() {
                            voiceBarragView.receiveTeacherPraise(showType);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10107:
                try {
                    interactionId = jsonObject.getString("interactId");
                    VoiceBarrageLog.interactId = interactionId;
                    JSONObject danmakuData = jsonObject.optJSONObject("data");
                    final LiveDanmakuEntity danmaku = new LiveDanmakuEntity();
                    // The barrage counts as the student's own when its stuId equals this student's
                    // IRC nick.
                    danmaku.setMine(mGetInfo.getIrcNick().equals(danmakuData.optString("stuId")));
                    // getString throws when message, headImg or name is missing, and then the
                    // barrage is not shown.
                    danmaku.setMessage(danmakuData.getString("message"));
                    danmaku.setImgPath(danmakuData.getString("headImg"));
                    danmaku.setName(danmakuData.getString("name"));
                    post(new Runnable() {
                        @Override
                        public void run() {
                            voiceBarragView.receiveDanmakuMsg(danmaku);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int[] getNoticeFilter() {
        return new int[]{
                107,
                10105,
                10107,
                111,
        };
    }


    public VoiceBarragePresenter(Activity context, LiveBll2 liveBll2) {
        super(context, liveBll2);
    }

    @Override
    public void onLiveInited(LiveGetInfo liveGetInfo) {
        super.onLiveInited(liveGetInfo);
        // Creates the user info, model and view that the other methods rely on, and hands this
        // presenter to the view.
        mLiveAppUserInfo = LiveAppUserInfo.getInstance();
        voiceBarragmodel = new VoiceBarrageModel(getHttpManager());
        voiceBarragView = new VoiceBarrageView(mContext, getLiveViewAction(), liveGetInfo);
        voiceBarragView.setPresenter(this);
    }

    @Override
    public void uploadVoiceBarrage(String message, HttpCallBack httpCallBack) {
        // Builds the upload from live info and user info; the stored interactionId ties the
        // barrage to the current session.
        int bizId = mGetInfo.getBizId();
        // Integer.valueOf throws NumberFormatException when the live id is not an integer, and
        // then nothing is sent.
        int planId = Integer.valueOf(mGetInfo.getId());
        String stuIrcId = mGetInfo.getIrcNick();
        String psId = mLiveAppUserInfo.getPsimId();
        String headImg = mLiveAppUserInfo.getHeadImg();
        // The nickname is used when it is non-empty, otherwise the real name.
        String name = !StringUtils.isEmpty(mLiveAppUserInfo.getNickName()) ? mLiveAppUserInfo.getNickName() : mLiveAppUserInfo.getRealName();
        String ircRooms = mGetInfo.getIrcRoomsJson();
        // A configured upload address takes precedence over the default URL when it is non-empty.
        String uploadDomain = mGetInfo.getProperties(7, BusinessHttpConfig.BARRAGE_UPLOAD);
        final String url = TextUtils.isEmpty(uploadDomain) ? BusinessHttpConfig.URL_UPLOAD_VOICE_BARRAGE : uploadDomain;
        voiceBarragmodel.uploadVoiceBarrage(url,
                bizId, planId, interactionId, message,
                stuIrcId, ircRooms, psId, headImg, name, httpCallBack);
    }

    /**
     * Returns true only when the subject id list is non-empty and every id is 3 or 24. Example:
     * {"3", "24"} gives true, {"3", "2"} returns false at the second id, and an empty list gives
     * false because the loop never sets isEnglish.
     */
    @Override
    public boolean useEnglishRecognization() {
        boolean isEnglish = false;
        String[] subjectIds = mGetInfo.getSubjectIds();
        for (String subjectId : subjectIds) {
            if (!"3".equals(subjectId) && !"24".equals(subjectId)) {
                return false;
            }
            isEnglish = true;
        }
        return isEnglish;
    }

    /**
     * Joins the subject ids with commas and no trailing comma, so {"3", "24"} gives "3,24"; a null
     * or empty list gives an empty string.
     */
    @Override
    public String getCourseId() {
        StringBuilder builder = new StringBuilder();
        if (mGetInfo.getSubjectIds() != null && mGetInfo.getSubjectIds().length>0){
            for (int i=0; i<mGetInfo.getSubjectIds().length; i++){
                if (i < mGetInfo.getSubjectIds().length -1){
                    builder.append(mGetInfo.getSubjectIds()[i]+",");
                }else {
                    builder.append(mGetInfo.getSubjectIds()[i]);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Splits the comma-separated grade ids and returns 1103824 if any one of them is in the listed
     * set, otherwise 1103823. Example: "8,15" gives 1103824 because of 15, and "8,9" gives
     * 1103823.
     */
    @Override
    public String getPid() {
        String[] gradeIds = mGetInfo.getGradeIds().split(",");
        boolean is1103824 = false;
        for(String gradeId : gradeIds){
            if("1".equals(gradeId) || "2".equals(gradeId) || "3".equals(gradeId) || "4".equals(gradeId) || "5".equals(gradeId)
                    || "6".equals(gradeId) || "7".equals(gradeId) || "14".equals(gradeId) || "15".equals(gradeId) || "18".equals(gradeId)
                    || "19".equals(gradeId) || "23".equals(gradeId)){
                is1103824 = true;
            }
        }
        if (is1103824){
            return "1103824";
        }else {
            return "1103823";
        }

    }

}
