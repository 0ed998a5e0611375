/*
 * Static entry points for sharing: a WeChat availability check, launching a WeChat mini program,
 * and opening a share either directly or through XesShareActivity. Each call builds a new
 * XesShareBll with the given WeChat and QQ app ids. One-key shares run immediately. Scene 32 is
 * throttled to one per five seconds through a static timestamp shared by both entity overloads.
 * Other shares launch XesShareActivity and store the listener as its static callback. The String
 * overload first parses JSON into a ShareEntity and then follows the same path.
 */
package com.evrirex.lib.share;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;

public class XesShare {
    /**
     * Stamped only when a scene-32 one-key share passes the five-second check.
     */
    private static long lastSavePicTime ;

    /**
     * 判断微信是否可用
     */
    public static boolean isWXAvailable(Activity context, String wxAppId) {
        // Only the WeChat id matters for this check, so the QQ id is passed as empty.
        return new XesShareBll(context, wxAppId, "").isWXAvailable();
    }

    public static void openWXLaunchMiniProgram(Activity context, ShareEntity data, String wxAppID, String qqAppID) {
        new XesShareBll(context, wxAppID, qqAppID).openWXLaunchMiniProgram(data);
    }

    /**
     * 第三方自行处理
     * @param context
     * @param data
     */
    public static void openXesShare(Activity context, ShareEntity data, String wxAppID, String qqAppID) {
        openXesShare(context, data, wxAppID, qqAppID, null);
    }

    public static void openXesShare(Activity context, ShareEntity data, String wxAppID, String qqAppID, XesShareListener listener) {
        Loger.d(context, "openXesShare_data", JSONObject.toJSONString(data), true);
        // A missing activity or entity returns without calling the listener.
        if (context == null || data == null) {
            return;
        }
        //判断是否需要自行打开页面
        if (data.isOneKeyShare()) {
            if (data.getShareScene() == 32) {
                //一键分享保存到本地的方法
                if (System.currentTimeMillis() - lastSavePicTime < 5 * 1000) {
                    if (listener != null) {
                        listener.onFailed(1);
                    }
                    return;
                }
                lastSavePicTime = System.currentTimeMillis();
            }

            XesShareBll shareBll = new XesShareBll(context, wxAppID, qqAppID);
            shareBll.setXesShareListener(listener);
            shareBll.oneKeyShare(data);
        } else {
            // The listener is handed to XesShareActivity statically after the launch intent is
            // sent.
            XesShareActivity.intentTo(context, data, wxAppID, qqAppID);
            XesShareActivity.setCallBack(listener);
        }
    }

    public static void openXesShareWithItemClickCallback(Activity context, ShareEntity data, String wxAppID, String qqAppID
            , XesShareListener listener, boolean shareWithItemClickCallback) {
        Loger.d(context, "openXesShare_data", JSONObject.toJSONString(data), true);
        if (context == null || data == null) {
            return;
        }
        //判断是否需要自行打开页面
        if (data.isOneKeyShare()) {
            if (data.getShareScene() == 32) {
                //一键分享保存到本地的方法
                if (System.currentTimeMillis() - lastSavePicTime < 5 * 1000) {
                    if (listener != null) {
                        listener.onFailed(1);
                    }
                    return;
                }
                lastSavePicTime = System.currentTimeMillis();
            }

            XesShareBll shareBll = new XesShareBll(context, wxAppID, qqAppID);
            shareBll.setXesShareListener(listener);
            shareBll.oneKeyShare(data);
        } else {
            // Same flow as openXesShare, except the extra flag is forwarded to XesShareActivity.
            XesShareActivity.intentTo(context, data, wxAppID, qqAppID, shareWithItemClickCallback);
            XesShareActivity.setCallBack(listener);
        }
    }

    /**
     * 从JSON字符串解析分享数据后打开分享
     *
     * @param context
     * @param shareTotalData
     * @param wxAppID
     * @param qqAppID
     * @param listener
     */
    public static void openXesShare(Activity context, String shareTotalData, String wxAppID, String qqAppID, XesShareListener listener) {
        // In this overload the listener is called directly, so a null listener is not accepted.
        if (TextUtils.isEmpty(shareTotalData)) {
            listener.onFailed(3);
            return;
        }
        ShareEntity data = new ShareEntity();
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(shareTotalData);
            //shareType,title,description,imageLocalPath,iconUrl,shareScence,businessId,saveImageTitle,imagePath,imageScroll,isOneKeyShare,thumbImageURL,actionUrl
            //主要参数
            data.setShareType(jsonObject.optInt("shareType", 1));
            data.setTitle(jsonObject.optString("title"));
            data.setDescription(jsonObject.optString("description"));
            data.setUrl(jsonObject.optString("actionUrl"));
            data.setImgUrl(jsonObject.optString("imagePath"));
            data.setIsNeedPreView(jsonObject.optInt("needPreView", 1));
            //附加参数
            data.setImageLocalPath(jsonObject.optString("imageLocalPath"));
            data.setIconUrl(jsonObject.optString("iconUrl"));
            int shareScene = jsonObject.optInt("shareScence", 31);
            // A missing key gives 31, an explicit 0 is also changed to 31, and other values such
            // as 32 are kept.
            data.setShareScene(shareScene == 0 ? 31 : shareScene);
            data.setBusinessId(jsonObject.optInt("businessId"));
            data.setSaveImageTitle(jsonObject.optString("saveImageTitle", ""));
            data.setImageScroll(jsonObject.optBoolean("imageScroll"));
            // Without this key the flag is false, so the share goes through XesShareActivity.
            data.setOneKeyShare(jsonObject.optBoolean("isOneKeyShare"));
            //小程序参数
            data.setWxMiniId(jsonObject.optString("wxMiniId"));
            data.setWxMiniPath(jsonObject.optString("wxMiniPath"));
            data.setAgentKey(jsonObject.optString("agentKey"));
            data.setWxMiniProgramType(jsonObject.optInt("wxMiniProgramType", 0));
            data.setWxMiniPageThumbImageUrl(jsonObject.optString("thumbImageURL"));
        } catch (Exception e) {
            // Malformed JSON or any setter failure reports code 3, the same as empty input.
            listener.onFailed(3);
            e.printStackTrace();
            return;
        }
        // The entity overload applies the null checks, throttling and routing.
        openXesShare(context, data, wxAppID, qqAppID, listener);
    }
}
