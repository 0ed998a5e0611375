/*
 * Turns server JSON from the app endpoints into entity objects: update info, hot patch info,
 * startup settings and footer icons. Caught parse errors end in null after being reported through
 * MobAgent.httpResponseParserError, so callers must treat null as failure. Parsers that use opt
 * getters fall back to 0, empty strings or given defaults when a key is missing. Those that use
 * get methods reject the whole response when any required key is absent.
 */
package com.evrirex.common.business.sharebusiness.http;

import com.evrirex.common.entity.AppInitConfigEntity;
import com.evrirex.common.entity.FooterIconDetailEntity;
import com.evrirex.common.entity.FooterIconEntity;
import com.evrirex.common.entity.PatchInfoEntity;
import com.evrirex.common.entity.VersionEntity;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppHttpResponseParser extends HttpResponseParser {

    public VersionEntity checkUpdateParser(ResponseEntity responseEntity) {
        // The cast sits outside any try block, so a payload that is not a JSONObject throws
        // ClassCastException to the caller. A null payload passes through to the overload below
        // and yields null.
        return checkUpdateParser((JSONObject) responseEntity.getJsonObject());
    }

    /**
     * All eight keys are required. A missing key or a wrong type raises JSONException, which is
     * logged and produces null rather than a partly filled entity.
     */
    public VersionEntity checkUpdateParser(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        VersionEntity versionEntity = new VersionEntity();
        try {
            // versionNumber arrives as a string and is parsed, so "1203" gives 1203. A non-numeric
            // value throws NumberFormatException, which the JSONException catch does not handle.
            versionEntity.setVersionCode(Integer.parseInt(jSONObject.getString("versionNumber")));
            versionEntity.setVersionName(jSONObject.getString("version"));
            versionEntity.setInstruction(jSONObject.getString("upgradeMsg"));
            versionEntity.setDownLoadUrl(jSONObject.getString("url"));
            versionEntity.setTipStatus(jSONObject.getInt("upgradeMode"));
            versionEntity.setPackageMd5(jSONObject.getString("packageMd5"));
            versionEntity.setCode(jSONObject.getInt("code"));
            versionEntity.setMsg(jSONObject.getString("msg"));
            return versionEntity;
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "checkUpdateParser", e.getMessage());
        }
        return null;
    }

    public PatchInfoEntity checkPatchInfoParser(ResponseEntity responseEntity) {
        PatchInfoEntity patchInfoEntity = new PatchInfoEntity();
        try {
            // A null payload or a payload that is not an object throws inside the try and is
            // caught, so it yields null. Missing keys instead give 0 or an empty string.
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            patchInfoEntity.setVersionCode(jsonObject.optInt("version_id"));
            patchInfoEntity.setPatchCode(jsonObject.optInt("patch_id"));
            patchInfoEntity.setPatchUrl(jsonObject.optString("patch_url"));
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "checkPatchInfoParser", e.getMessage());
            return null;
        }
        return patchInfoEntity;
    }

    public AppInitConfigEntity requestInitParamsParser(ResponseEntity responseEntity) {
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            AppInitConfigEntity appABTestEntity = new AppInitConfigEntity();
            appABTestEntity.setBuyCourseDetailPageDurSec(jsonObject.optInt("buyCourseDetailPageDurSec"));
            appABTestEntity.setInviteFriendsUrl(jsonObject.optString("url"));
            // actListReadStat defaults to "0" when absent; the other scalar fields here default to
            // 0 or an empty string.
            appABTestEntity.setSettingActivityRedPointIsRead(jsonObject.optString("actListReadStat", "0"));
            // Only an exact value of 1 enables tracking, so 0, 2 or a missing key all give false.
            appABTestEntity.setUserBehaviorTrackEnabled(jsonObject.optInt("userBehaviorTrackEnabled") == 1);
            appABTestEntity.setExchangeCourseEnabled(jsonObject.optInt("exchangeCourseEnabled"));
            if (jsonObject.has("imPort")) {
                JSONArray jsonArray = jsonObject.optJSONArray("imPort");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Elements that are not numbers become 0 and are still appended, so the
                        // port list keeps the array's length.
                        int val = jsonArray.optInt(i);
                        appABTestEntity.getLstChatConnPort().add(val);
                    }
                }
            }
            // The three flags below all use the same equals-1 test, so a value such as 2 is
            // treated like 0. deviceDisable is always stored as 0 or 1.
            if (jsonObject.optInt("hasBeautyRead") == 1) {
                appABTestEntity.setDailyRead(true);
            } else {
                appABTestEntity.setDailyRead(false);
            }
            if (jsonObject.optInt("hasReciteRead") == 1) {
                appABTestEntity.setLearningChinese(true);
            } else {
                appABTestEntity.setLearningChinese(false);
            }
            if (jsonObject.optInt("deviceDisable") == 1) {
                appABTestEntity.setDeviceDisable(1);
            } else {
                appABTestEntity.setDeviceDisable(0);
            }
            return appABTestEntity;
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "requestABTestConfigParser", e.getMessage());
            return null;
        }
    }

    public FooterIconEntity checkFooterIconUpdateParser(ResponseEntity responseEntity) {
        try {
            FooterIconEntity footerIconEntity = new FooterIconEntity();
            JSONObject jSONObject = (JSONObject) responseEntity.getJsonObject();
            footerIconEntity.setVersionNum(jSONObject.optInt("versionNum"));
            footerIconEntity.setIsReplace(jSONObject.optInt("isReplace"));
            JSONArray jSONArray = jSONObject.optJSONArray("iconList");
            // A missing or empty iconList still returns the version fields, with an empty detail
            // list rather than null.
            if (jSONArray == null || jSONArray.length() <= 0) {
                return footerIconEntity;
            }
            for (int i = 0; i < jSONArray.length(); i++) {
                // Each icon needs id, name, clickUrl and noClickUrl. One bad icon makes the whole
                // parse return null rather than a shorter list.
                JSONObject jSONObject1 = jSONArray.getJSONObject(i);
                FooterIconDetailEntity detailEntity = new FooterIconDetailEntity();
                detailEntity.setId(jSONObject1.getString("id"));
                detailEntity.setName(jSONObject1.getString("name"));
                detailEntity.setClickUrl(jSONObject1.getString("clickUrl"));
                detailEntity.setNoClickUrl(jSONObject1.getString("noClickUrl"));
                footerIconEntity.getDetailList().add(detailEntity);
            }
            return footerIconEntity;
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "checkFooterIconUpdateParser", e.getMessage());
        }
        return null;
    }
}
