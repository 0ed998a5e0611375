/*
 * Handles the mini-game H5 page for the common H5 pager. It turns "receiveSnoRecord" messages
 * posted by the page into stable-log events. On a close (pub false) instruction it either closes
 * the page outright or sends the page a forceResult notice, and both paths go through the
 * LiveCommonH5Pager given at construction.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.base.BaseSubBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.log.LCH5Log;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小游戏
 */
public class GameH5Bll extends BaseSubBll {

    public GameH5Bll(Context context, LiveCommonH5Pager commonH5Pager, int type) {
        super(context, commonH5Pager, type);
    }

    /**
     * h5发给端的postMessage
     */
    @Override
    public void onMessageFromH5(String where, JSONObject message, String origin) {
        // Only messages whose type is "receiveSnoRecord" are handled; any other type, including a
        // missing one, is ignored.
        if ("receiveSnoRecord".equals(message.optString("type"))) {
            JSONObject data = message.optJSONObject("data");
            if (data != null) {
                try {
                    logger.d("h5发给端的sno: " + data);
                    // optString gives an empty string for an absent key, so a partial record still
                    // logs with blank fields instead of failing.
                    String eventtype = data.optString("eventtype");
                    String sno = data.optString("sno");
                    String stable = data.optString("stable");
                    String logtype = data.optString("logtype");
                    String interactId = data.optString("interactionId");
                    String ex = data.optString("ex");
                    String expect = data.optString("expect");
                    // Logging is skipped silently when there is no pager or no debug sink;
                    // eventtype names the event and the map built from the other fields is its
                    // payload.
                    if (commonH5Pager != null && commonH5Pager.getLiveAndBackDebug() != null) {
                        //记录sno日志
                        StableLogHashMap stableLogHashMap = new StableLogHashMap(logtype);
                        stableLogHashMap.addSno(sno).addStable(stable).addInteractionId(interactId);
                        stableLogHashMap.addEx(ex);
                        stableLogHashMap.addExpect(expect);
                        commonH5Pager.getLiveAndBackDebug().umsAgentDebugInter(eventtype, stableLogHashMap.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LCH5Log.loge("receiveSnoRecord error: ", e);
                }
            }
        }
    }

    @Override
    public void onPubFalse(JSONObject data) {
        if (data != null) {
            // A missing forceClose counts as false, so by default the page is notified instead of
            // being closed.
            boolean forceClose = data.optBoolean("forceClose", false);
            if (forceClose) {
                commonH5Pager.closeH5Page();
            } else {
                // The notice is {"type":"forceResult"}, sent with target origin "*"; put with a
                // fixed non-null key does not throw, so the page is still notified.
                JSONObject forceResult = new JSONObject();
                try {
                    forceResult.put("type", "forceResult");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                commonH5Pager.sendToH5(forceResult, "*");
                LCH5Log.log("GameH5Bll 通知H5收题：" + forceResult);
            }
        }
    }
}
