/*
 * Sends dynamic-notice messages about a viewer's actions in a live room. onLiveInited wires up the
 * HTTP helper and user info, reads the module 1013 master switch into isAllowed, and at once
 * reports the enter-room action. pushIRCMsg then fills a MsgPushEntity from the caller's
 * MsgPushEntityPart plus user and room data and posts it, but only when isAllowed is true and the
 * switch for that behaviour type is "1". The post URL and the switches both come from module 1013
 * properties keyed by DynamicNoticeConfig names.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.driver;

import android.app.Activity;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.config.DynamicNoticeConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.entity.MsgPushEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.http.DyNoticeHttpResponseParser;
import com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.http.DynamicNoticeHttpManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Description：动态消息发送Bll
 */
public class IRCMsgPushBaseBll extends LiveBaseBll {
    /**
     * Built in onLiveInited around the live HTTP manager and null before then, as is
     * mLiveAppUserInfo.
     */
    private DynamicNoticeHttpManager mHttpManager;
    private LiveAppUserInfo mLiveAppUserInfo;

    /**
     * 直播总功能开关
     */
    public boolean isAllowed = false;

    public IRCMsgPushBaseBll(Activity activity, LiveBll2 liveBll2) {
        super(activity, liveBll2);
    }

    @Override
    public void onCreate(HashMap<String, Object> datas) {
        super.onCreate(datas);
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        // These two fields must be set before pushEnterIRCMsg below, because pushIRCMsg
        // dereferences both once isAllowed is true.
        mHttpManager = new DynamicNoticeHttpManager(getHttpManager());
        mLiveAppUserInfo = LiveAppUserInfo.getInstance();
        // Master switch. It is false by default until this point, so every earlier push is
        // skipped, which also keeps pushIRCMsg away from the still-null fields.
        isAllowed = getInfo.isMoudleAllowed(1013);

        // 进入房间发送动态消息
        pushEnterIRCMsg();
    }

    /**
     * 发送交互动态消息
     *
     * @param entityPart
     */
    public void pushIRCMsg(MsgPushEntityPart entityPart, HttpCallBack httpCallBack) {
        // With a null part, or with the master switch off, nothing is sent and the callback is
        // never invoked.
        if (entityPart == null) {
            return;
        }
        if (isAllowed) {
            int behaviorType = entityPart.getBehaviorType();
            // Per-action switch. Types with no case in isOpen, such as 6 and 7, are always treated
            // as closed and never sent.
            if (isOpen(behaviorType)) {
                MsgPushEntity entity = new MsgPushEntity();
                entity.setBehaviorType(behaviorType);
                // A logged-in user sends the app user-info name; otherwise the user name from live
                // info is used.
                entity.setFromNickname(AppBll.getAppBillInstance().isAlreadyLogin()
                        ? mLiveAppUserInfo.getName() : mGetInfo.getUname());
                entity.setFromPsid(mLiveAppUserInfo.getPsimId());
                entity.setFromIrcId(mGetInfo.getIrcNick());
                entity.setLiveId(mGetInfo.getId());
                entity.setIrcRooms(mGetInfo.getIrcRoomsJson());
                // Send time in milliseconds since the epoch.
                entity.setTimestamp(System.currentTimeMillis());
                entity.setExt(entityPart.getExt());
                entity.setContent(entityPart.getContent());

                // Posted as JSON to the msgPush property URL, and the callback receives the server
                // reply.
                mHttpManager.requestMsgPush(entity, getMsgPushUrl(), httpCallBack);
            }
        }
    }

    @Override
    public LiveHttpManager getHttpManager() {
        // Null when no mLiveBll is attached.
        return mLiveBll != null ? mLiveBll.getHttpManager() : null;
    }

    /**
     * 动态消息上报地址
     *
     * @return
     */
    private String getMsgPushUrl() {
        // Empty string when live info is missing; otherwise the msgPush property of module 1013.
        return mGetInfo == null ? "" : mGetInfo.getProperties(1013,
                DynamicNoticeConfig.LEC_DYNOTICE_URL_KEY);
    }

    /**
     * 开关是否打开
     *
     * @param key
     * @return
     */
    private boolean getMsgPuSwitch(String key) {
        // True only for the exact string "1", so values such as "0" or "true" give false; also
        // false when there is no live info.
        return mGetInfo != null && mGetInfo.getProperties(1013, key).equals("1");
    }

    /**
     * 根据behaviorType判断开关是否打开
     *
     * @param behaviorType
     * @return
     */
    private boolean isOpen(int behaviorType) {
        boolean isOpen = false;
        // Maps behaviour types 1 to 5 onto their enable keys. Any other type falls through and
        // leaves isOpen false.
        switch (behaviorType) {
            case MsgPushEntityPart.TYPE_FLOWER:
                isOpen = getMsgPuSwitch(DynamicNoticeConfig.LEC_DYNOTICE_KEY_ENABLESENDFLOWER);
                break;
            case MsgPushEntityPart.TYPE_FOLLOW:
                isOpen = getMsgPuSwitch(DynamicNoticeConfig.LEC_DYNOTICE_KEY_ENABLEFOLLOW);
                break;
            case MsgPushEntityPart.TYPE_PURCHASING:
                isOpen = getMsgPuSwitch(DynamicNoticeConfig.LEC_DYNOTICE_KEY_ENABLEPURCHASING);
                break;
            case MsgPushEntityPart.TYPE_PURCHASED:
                isOpen = getMsgPuSwitch(DynamicNoticeConfig.LEC_DYNOTICE_KEY_ENABLEPURCHASED);
                break;
            case MsgPushEntityPart.TYPE_ENTER:
                isOpen = getMsgPuSwitch(DynamicNoticeConfig.LEC_DYNOTICE_KEY_ENABLEENTER);
                break;
        }
        return isOpen;
    }

    /**
     * 进入房间消息上报
     */
    private void pushEnterIRCMsg() {
        // A successful reply goes to DyNoticeHttpResponseParser, which reads its state field, and
        // a null entity is ignored. Failure and error fall back to the base handling.
        HttpCallBack httpCallBack = new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity entity) {
                if (entity == null) {
                    return;
                }
                DyNoticeHttpResponseParser.parseMsgPushResponse((JSONObject) entity.getJsonObject());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        };

        // The enter message carries only its type, so ext and content stay empty strings.
        MsgPushEntityPart part = new MsgPushEntityPart();
        part.setBehaviorType(MsgPushEntityPart.TYPE_ENTER);

        pushIRCMsg(part, httpCallBack);
    }

    /**
     * The caller-supplied part of a push: a behaviour type plus optional ext and content. Sender,
     * room and time are added by pushIRCMsg.
     */
    public static class MsgPushEntityPart {
        public final static int TYPE_FLOWER = 1;        // 送花
        public final static int TYPE_FOLLOW = 2;        // 关注
        public final static int TYPE_PURCHASING = 3;    // 正在购买
        public final static int TYPE_PURCHASED = 4;     // 已经购买
        public final static int TYPE_ENTER = 5;     // 进入教室
        public final static int TYPE_THUMB_UP = 6;
        public final static int TYPE_TEACHER_THUMB_UP = 7;

        /**
         * Both ext and content default to "", so an unset part sends empty strings rather than
         * null.
         */
        private String ext = "";    // 动作附加属性字段

        private String content = "";    // 根据动作类型决定的动作描述字段

        private int behaviorType;

        public MsgPushEntityPart() {
        }

        /**
         * Shortcut constructor. The no-arg form leaves behaviorType at 0, which matches no switch
         * and so is never sent.
         */
        public MsgPushEntityPart(int behaviorType) {
            this.behaviorType = behaviorType;
        }

        public int getBehaviorType() {
            return behaviorType;
        }

        public void setBehaviorType(int behaviorType) {
            this.behaviorType = behaviorType;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

}
