/*
 * Links the live room's message channels to the video-chat (linked mic) logic in VideoChatBll,
 * which onLiveInited creates. Incoming type-109 notices and link_mic topic payloads are parsed
 * into commands and StuStatusShowEntity lists and passed to it. The callbacks it invokes build
 * outgoing type-109 notices or forward playback control to LivePlayAction. interactId is shared
 * state: every 109 notice overwrites it and every outgoing request echoes it. onNotice uses
 * videoChatAction without a null check, so it relies on onLiveInited having run first.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.driver;

import android.app.Activity;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.bll.VideoChatBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.entity.RaiseHandRequestEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.entity.StuStatusShowEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.http.VideoChatHttp;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.mvp.VideoChatInteraction;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.LivePlayAction;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.parentsmeeting.modules.livevideo.videochat.VideoChatEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播视频连麦模块.
 */

public class VideoChatIRCBll extends LiveBaseBll implements VideoChatEvent, NoticeAction, TopicAction, VideoChatInteraction {
    public static final String DEFULT_VOICE_CHAT_STATE = "off";
    private String interactId;
    private LivePlayAction livePlayAction;
    private String voiceChatStatus = DEFULT_VOICE_CHAT_STATE;
    /**
     * Both fields end up pointing to the same VideoChatBll. videoChatAction stays null until
     * onLiveInited, so the null-checked callbacks do nothing before then.
     */
    private VideoChatBll videoChatAction;
    private VideoChatBll videoChatBll;
    /** 主讲话题接收到加连麦信息标签：in-class模式 */
    private static final String TOPIC_KEY_WORD_T = "link_mic";
    /** 辅导话题接收到加连麦信息标签：in-training模式 */
    private static final String TOPIC_KEY_WORD_F = "link_mic_f";
    /**
     * This class only creates the flag and hands it out through getStartRemote; callers share and
     * change it.
     */
    private AtomicBoolean startRemote = new AtomicBoolean(false);

    public VideoChatIRCBll(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
    }

    @Override
    public void onCreate(HashMap<String, Object> bundle) {
        super.onCreate(bundle);
        // setVolume, stopPlay and rePlay forward to this shared LivePlayAction, so they need
        // onCreate to have run.
        setLivePlayAction(getInstance(LivePlayAction.class));
        logger.i(LiveCacheFile.geCacheFile(mContext, "speakChinese").getAbsolutePath());
    }

    private void setLivePlayAction(LivePlayAction livePlayAction) {
        this.livePlayAction = livePlayAction;
    }

    /**
     * 直播加载视频连麦功能.
     */
    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        getInfo.isAllowLinkMic();
        // The view is attached and the interaction callback set before onLiveInit gets the live
        // info. Only after that is videoChatAction published and this class registered as
        // VideoChatEvent for other modules.
        videoChatBll = new VideoChatBll(activity, this);
        videoChatBll.initView(getLiveViewAction());
        videoChatBll.setLiveAndBackDebug(contextLiveAndBackDebug);

        videoChatBll.setVideoChatInteraction(this);
        videoChatBll.onLiveInit(getInfo);
        videoChatAction = videoChatBll;
        putInstance(VideoChatEvent.class, this);
    }

    @Override
    public void onModeChange(String oldMode, String newMode, boolean isPresent) {
        super.onModeChange(oldMode, newMode, isPresent);
        // A mode change also lowers any raised hand, passing an empty source and the last
        // interactId.
        if (videoChatAction != null) {
            videoChatAction.onModeChange(oldMode, newMode, isPresent);
            videoChatAction.raisehand(false, "", interactId, 0, "");
        }
    }

    @Override
    public void onNotice(String sourceNick, String target, JSONObject data, int type) {
        String msg = "onNotice ： " + data;
        switch (type) {
            case 109: {
                // A missing from counts as "t", and only its first character is kept.
                String from = data.optString("from", "t");
                from = from.substring(0, 1);
                int status = data.optInt("status");
                String id = data.optString("interactId");
                int linkType = data.optInt("linkType", 0);
                boolean isLastOne = data.optBoolean("finish", false);
                // interactId is updated even by notices meant for the other mode, because this
                // runs before the source check below.
                interactId = id;
                //判断这个公告是不是给自己的
                if (("t".equals(from) && "in-class".equals(mLiveBll.getMode()))
                        || ("f".equals(from) && "in-training".equals(mLiveBll.getMode()))) {
                    // Reached only when the source matches the current mode: t in in-class, f in
                    // in-training.
                    switch (status) {
                        case 1:
                            // Statuses 1 and 2 raise or lower the hand, passing along the notice's
                            // source, id and link type.
                            videoChatAction.raisehand(true, from, id, linkType, "notice");
                            break;
                        case 2:
                            videoChatAction.raisehand(false, from, id, linkType, "notice");
                            break;
                        //刷新举手和连麦人数
                        case 3:
                            // Missing counts default to 0.
                            int applyNum = data.optInt("handNum", 0);
                            int linkNum = data.optInt("linkNum", 0);
                            videoChatAction.raiseHandCount(applyNum, linkNum);
                            break;
                        case 4:
                            //这个状态表示开始连麦了。
                            boolean isOnMic = false;
                            boolean isNext = data.optBoolean("isNext");
                            //获取用户的列表
                            JSONArray dataArray = data.optJSONArray("data");
                            //加入到ui中显示的列表中去
                            ArrayList<StuStatusShowEntity> list = new ArrayList<StuStatusShowEntity>();
                            int index = 0;
                            // Each array element becomes one entity. An element that is not a JSON
                            // object is logged and skipped, so the list can be shorter than the
                            // array.
                            while (index < dataArray.length()) {
                                StuStatusShowEntity entity = new StuStatusShowEntity();
                                try {
                                    JSONObject jsonObject = dataArray.getJSONObject(index);
                                    entity.setId(jsonObject.optInt("id"));
                                    entity.setImg(jsonObject.optString("img"));
                                    entity.setName(jsonObject.optString("name"));
                                    entity.setDefault(false);
                                    entity.setOnMic(jsonObject.optBoolean("isOnMic"));
                                    // An entry matches the local user when its numeric id, turned
                                    // into a string, equals the student id. The local user's
                                    // avatar is replaced with the app's own head image, and only
                                    // the local user's isOnMic sets the flag passed to startMicro.
                                    if ((String.valueOf(entity.getId())).equals(mGetInfo.getStuId())) {
                                        entity.setMe(true);
                                        //设置自己的头像
                                        entity.setImg(LiveAppUserInfo.getInstance().getHeadImg());
                                        if (entity.isOnMic()) {
                                            isOnMic = true;
                                        }
                                    }
                                    list.add(entity);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                index++;
                            }
                            // isLastOne comes from the finish field read above.
                            videoChatAction.startMicro(from, id, linkType, isOnMic, isNext, isLastOne, list);
                            break;
                        case 5:
                            videoChatAction.switchMode(from, id, linkType);
                            break;
                        default:
                            break;
                    }
                }
            }
            break;
            default:
                break;
        }
        logger.d("onNotice:msg=" + msg);
    }

    @Override
    public int[] getNoticeFilter() {
        // Only type 109 is subscribed, which matches the single case handled in onNotice.
        return new int[]{109};
    }

    /**
     * 话题中的连麦信息，主讲模式：link_mic，辅导模式：link_mic_f
     *
     * @param liveTopic 话题的一些相关信息
     * @param object    话题内容
     * @param isMyMessage
     */
    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject object, boolean isMyMessage) {
        if (videoChatAction != null) {
            // The key read depends on the mode: link_mic_f in training mode, link_mic otherwise.
            // If the key is missing, nothing is passed on.
            JSONObject positionData = object.optJSONObject(isInTraningMode() ? TOPIC_KEY_WORD_F : TOPIC_KEY_WORD_T);
            if (positionData != null) {
                //判断是否打开,false表示关闭
                boolean isOpen = positionData.optBoolean("open", false);
                String interactId = positionData.optString("interactId");
                //来源，from:t
                String from = positionData.optString("from");
                // Unlike onNotice, an empty from stays empty here.
                from = from.length() > 0 ? from.substring(0, 1) : from;
                int linkType = positionData.optInt("linkType", 0);
                JSONArray dataArr = positionData.optJSONArray("data");
                //拿到话题中下发的相关参数
                ArrayList<StuStatusShowEntity> item = new ArrayList<>();
                // Topic entries carry no image, so only the local user's entity gets an avatar,
                // and isOnMic defaults to false. A missing or empty array yields an empty list
                // that is still passed on.
                if (dataArr != null && dataArr.length() > 0) {
                    for (int i = 0; i < dataArr.length(); i++) {
                        StuStatusShowEntity entity = new StuStatusShowEntity();
                        try {
                            JSONObject jsonObject = dataArr.getJSONObject(i);
                            entity.setId(jsonObject.optInt("id"));
                            entity.setName(jsonObject.optString("name"));
                            entity.setDefault(false);
                            entity.setOnMic(jsonObject.optBoolean("isOnMic", false));
                            if ((String.valueOf(entity.getId())).equals(mGetInfo.getStuId())) {
                                entity.setMe(true);
                                //设置自己的头像
                                entity.setImg(LiveAppUserInfo.getInstance().getHeadImg());
                            }
                            item.add(entity);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Called even when open is false, so the chat logic also sees the link being
                // closed.
                videoChatAction.onMicTopic(from, isOpen, interactId, linkType, item);
            }
        }
    }

    @Override
    public void setVolume(float onVolume, float micVolume) {
        livePlayAction.setVolume(onVolume, micVolume);
    }

    @Override
    public AtomicBoolean getStartRemote() {
        return startRemote;
    }

    @Override
    public void stopPlay() {
        livePlayAction.stopPlayer();
    }

    @Override
    public void rePlay(boolean isSteam) {
        livePlayAction.rePlay(isSteam);
    }

    @Override
    public void requestMicro(int applyNum, int linkNum, int caton, String from) {
        // All three outgoing notices carry type 109, the student id and the current interactId. A
        // source of "t" sends to sendNoticeToMain and any other source to sendNoticeToCoun. Status
        // 6 also carries the network value, both counts, the display name and the image. If
        // building the notice throws, the error is logged and nothing is sent.
        try {
            JSONObject object = new JSONObject();
            object.put("type", "109");
            //6	学生抢视频
            object.put("status", 6);
            object.put("network", caton);
            object.put("id", mGetInfo.getStuId());
            object.put("name", LiveAppUserInfo.getInstance().getShowName());
            object.put("img", mGetInfo.getStuImg());
            object.put("interactId", interactId);
            object.put("linkNum", linkNum);
            object.put("applyNum", applyNum);
            if ("t".equals(from)) {
                sendNoticeToMain(object);
            } else {
                sendNoticeToCoun(object);
            }
        } catch (Exception e) {
            mLogtf.e("requestMicro", e);
        }
    }

    @Override
    public void giveupMicro(String from) {
        try {
            JSONObject object = new JSONObject();
            object.put("type", "109");
            object.put("id", mGetInfo.getStuId());
            // Status 7, with no other fields beyond the shared ones.
            object.put("status", 7);
            object.put("interactId", interactId);
            if ("t".equals(from)) {
                sendNoticeToMain(object);
            } else {
                sendNoticeToCoun(object);
            }
        } catch (Exception e) {
            mLogtf.e("giveupMicro", e);
        }
    }

    @Override
    public void onMicError(String from) {
        try {
            JSONObject object = new JSONObject();
            object.put("type", "109");
            object.put("id", mGetInfo.getStuId());
            // Status 8, built and routed the same way as giveupMicro.
            object.put("status", 8);
            object.put("interactId", interactId);
            if ("t".equals(from)) {
                sendNoticeToMain(object);
            } else {
                sendNoticeToCoun(object);
            }
        } catch (Exception e) {
            mLogtf.e("giveupMicro", e);
        }
    }

    @Override
    public void chatHandAdd(RaiseHandRequestEntity entity, HttpCallBack callBack) {
        // The request address comes from the live properties under LINK_MICRO_GET_KEY. A new
        // VideoChatHttp is built on each call, and the result goes to callBack.
        String stuLinkMicro = mGetInfo.getProperties(4, BusinessHttpConfig.LINK_MICRO_GET_KEY);
        VideoChatHttp videoChatHttp = new VideoChatHttp(getLiveHttpAction());
        videoChatHttp.chatHandAdd(stuLinkMicro, entity, callBack);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onLiveInited.
        if (videoChatAction != null) {
            videoChatAction.onDestroy();
        }
    }

    @Override
    public void showLongMediaController() {

    }
}
