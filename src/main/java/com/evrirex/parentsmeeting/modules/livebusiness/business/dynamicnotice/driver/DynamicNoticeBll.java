package com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.driver;

import android.app.Activity;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.http.DyNoticeHttpResponseParser;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import org.json.JSONObject;

/**
 * Dynamic notice of the live room (business 1013): other parts of the room (flowers, follow...)
 * push their interaction as a dynamic message through it. Registered per activity so they can
 * find it.
 */
public class DynamicNoticeBll extends IRCMsgPushBaseBll {

    public DynamicNoticeBll(Activity activity, LiveBll2 liveBll2) {
        super(activity, liveBll2);
        ProxUtil.getProxUtil().put(activity, DynamicNoticeBll.class, this);
    }

    /**
     * Pushes one interaction of the given type ({@link MsgPushEntityPart#TYPE_FLOWER},
     * {@link MsgPushEntityPart#TYPE_FOLLOW}...).
     */
    public void dyPushIRCMsg(int behaviorType) {
        pushIRCMsg(new MsgPushEntityPart(behaviorType), new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity entity) {
                if (entity == null) {
                    return;
                }
                DyNoticeHttpResponseParser.parseMsgPushResponse((JSONObject) entity.getJsonObject());
            }
        });
    }
}
