/*
 * Builds JSON request bodies for voice barrage upload and history requests, sends them through the
 * injected LiveHttpAction, and turns a history response into a lookup of barrages by relative
 * time. The two request methods only assemble a JSONObject, set it as the request JSON and post it
 * with sendJsonPostDefault, so results reach the caller's HttpCallBack. parseHistory is called
 * separately with the response that callback receives.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.model;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.entity.LiveDanmakuEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.mvp.VoiceBarrageContract;
import com.evrirex.base.live.framework.http.LiveHttpAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceBarrageModel implements VoiceBarrageContract.Model {
    /**
     * Supplied by the constructor and used for every request; the class holds no other state.
     */
    private LiveHttpAction mLiveHttpAction;

    public VoiceBarrageModel(LiveHttpAction liveHttpAction) {
        this.mLiveHttpAction = liveHttpAction;
    }

    @Override
    public void uploadVoiceBarrage(String url, int bizId, int planId, String interactId, String message, String ircId
            , String ircRooms, String psId, String headImg, String name, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        // With these fixed keys and int or String values, put has nothing to reject; the catch
        // only prints, and the body built so far is sent either way.
        try {
            jsonObject.put("bizId", bizId);
            jsonObject.put("planId", planId);
            jsonObject.put("interactionId", interactId);
            jsonObject.put("message", message);
            jsonObject.put("stuIrcId", ircId);
            jsonObject.put("ircRooms", ircRooms);
            jsonObject.put("psId", psId);
            jsonObject.put("imgPath", headImg);
            jsonObject.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body carries interactId under the key interactionId and headImg under imgPath.
        params.setJson(jsonObject.toString());
        mLiveHttpAction.sendJsonPostDefault(url, params, callBack);
    }

    @Override
    public void getHistory(String url, int bizId, int planId, String ircRooms, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bizId", bizId);
            jsonObject.put("planId", planId);
            jsonObject.put("ircRooms", ircRooms);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setJson(jsonObject.toString());
        mLiveHttpAction.sendJsonPostDefault(url, params, callBack);
    }

    /**
     * Expects the response JSON to be an array of objects, each with an optional msgData array of
     * barrages. Barrages are grouped by relativeTime: two barrages at 12 and one at 30 give {12:
     * [a, b], 30: [c]}, with each list in response order. Objects without msgData are skipped, and
     * missing fields default through the opt getters to an empty string or 0. Any exception, such
     * as a non-array body or a non-object element, makes the whole result null rather than a
     * partial map.
     */
    @Override
    public Map<Integer, ArrayList<LiveDanmakuEntity>> parseHistory(ResponseEntity responseEntity) {
        Map<Integer, ArrayList<LiveDanmakuEntity>> historyList = new HashMap<>();
        try {
            Object httpResponseParser = responseEntity.getJsonObject();
            // The body is re-parsed from its string form, so this works for any returned object
            // whose toString is a JSON array.
            JSONArray jsonArray = new JSONArray(httpResponseParser.toString());
            LiveDanmakuEntity danmaku;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                JSONArray array = object.optJSONArray("msgData");
                if (array == null)
                    continue;
                for (int j = 0; j < array.length(); j++) {
                    JSONObject danmakuObj = array.getJSONObject(j);
                    danmaku = new LiveDanmakuEntity();
                    danmaku.setStuId(danmakuObj.optString("stuId"));
                    danmaku.setMessage(danmakuObj.optString("msg"));
                    danmaku.setRelativeTime(danmakuObj.optInt("relativeTime"));
                    danmaku.setName(danmakuObj.optString("name"));
                    danmaku.setImgPath(danmakuObj.optString("headImgPath"));
                    // The key is read back from the entity after it is set, so a barrage without
                    // relativeTime is grouped under 0.
                    int relativeTime = danmaku.getRelativeTime();
                    if (historyList.containsKey(relativeTime))
                        historyList.get(relativeTime).add(danmaku);
                    else {
                        ArrayList<LiveDanmakuEntity> danmakuList = new ArrayList<>();
                        danmakuList.add(danmaku);
                        historyList.put(relativeTime, danmakuList);
                    }
                }
            }
            return historyList;
        } catch (Exception e) {
            return null;
        }
    }
}
