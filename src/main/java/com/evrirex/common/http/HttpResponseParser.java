/*
 * Turns a raw JSON response string into a ResponseEntity. Two envelope shapes are read: a nested
 * "result" object carrying status and data, or top-level stat, data, code and msg fields. For URLs
 * in whiteUrl, a signature check runs first and replaces "data" with the verified "encode"
 * payload. The status is then mapped to a result: 1 is success, 8 is a busy message, 9 shows a
 * toast and logs the user out, 10 posts a part-update event, and anything else is a plain failure.
 * Unparseable JSON marks the entity as a JSON error and uploads a log.
 */
package com.evrirex.common.http;

import android.text.TextUtils;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.network.EvriRexNetError;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.monitor.MD5Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponseParser {
    protected static String TAG = "HttpResponseParser";
    protected static Logger logger = LoggerFactory.getLogger(HttpResponseParser.class.getSimpleName());
    static ArrayList<String> whiteUrl = new ArrayList<>();
    static ArrayList<String> blackUrl = new ArrayList<>();

    static {
        whiteUrl.add(AppConfig.HTTP_HOST_MALL + "/Creator/Header/getHeaderInfo");
    }

    /**
     * Returns false after writing the error into entity; when "sign" equals the fixed bypass
     * constant, the check is skipped and "data" is left unchanged.
     */
    private static boolean checkSign(ResponseEntity entity, JSONObject jsonObject) {
        String sign = jsonObject.optString("sign");
        if (!"SIGN_BYPASS_PLACEHOLDER".equals(sign)) {
            try {
                // A missing or empty sign fails with business code 10001.
                if (TextUtils.isEmpty(sign)) {
                    entity.setStatus(false);
                    entity.setErrorMsg("数据异常");
                    entity.setBusinessCode(10001);
                    return false;
                }
                String encode = jsonObject.getString("encode");
                // The expected sign is the MD5 of the "encode" string followed by a fixed salt; a
                // mismatch fails with business code 10000.
                String md5 = MD5Utils.md5(encode + "SIGN_SALT_PLACEHOLDER");

                if (!sign.equals(md5)) {
                    entity.setStatus(false);
                    entity.setErrorMsg("数据异常");
                    entity.setBusinessCode(10000);
                    return false;
                }
                JSONObject jobject = new JSONObject(encode);
                // Overwrites "data" with the parsed payload, so baseParser reads the signed
                // content instead of any unsigned "data".
                jsonObject.put("data", jobject);
            } catch (JSONException e) {
                entity.setStatus(false);
                entity.setErrorMsg("数据异常");
                return false;
            }

        }
        return true;
    }

    public static ResponseEntity baseParser(String url, String result) {
        if (AppConfig.DEBUG) {
            logger.i("url :=======" + url + "  result======" + result);
        }
        ResponseEntity entity = new ResponseEntity();
        entity.setResult(result);
        JSONObject jsonObject, resultJson;
        Object jsonData = null;
        String msg = "";
        int business = 0;
        int stat = 0;
        try {
            jsonObject = new JSONObject(result);
            // An exact string match, so a URL with a query string or a different host does not
            // trigger the signature check.
            if (whiteUrl.contains(url)) {
                //验证下签名
                if (!checkSign(entity, jsonObject)) {
                    return entity;
                }
            }

            if (jsonObject.has("result")) {
                resultJson = jsonObject.getJSONObject("result");
                stat = resultJson.optInt("status");
                // get throws if "data" is absent, which lands in the JSON error path; in this
                // shape msg becomes the data text and business stays 0.
                jsonData = resultJson.get("data");
                if (jsonData != null) {
                    msg = jsonData.toString();
                }
            } else {
                stat = jsonObject.optInt("stat");
                // On success "data" is required and get throws if it is missing; on failure opt
                // allows it to be missing.
                if (stat == 1) {
                    jsonData = jsonObject.get("data");
                } else {
                    jsonData = jsonObject.opt("data");
                }
                business = jsonObject.optInt("code");
                msg = jsonObject.optString("msg");
                // Falls back to the data text when msg is empty, e.g. {"stat":0,"data":"busy"}
                // gives msg "busy".
                if (XesStringUtils.isEmpty(msg) && !jsonObject.isNull("data")) {
                    msg = jsonData + "";
                }
            }
            entity.setmStatus(stat);
            switch (stat) {
                case 1:
                    entity.setStatus(true);
                    entity.setJsonObject(jsonData);
                    break;
                case 8:
                    entity.setStatus(false);
                    // Status 8 uses a built-in busy message when the server sends none.
                    entity.setErrorMsg(TextUtils.isEmpty(msg) ? "当前访问人数较多，请您休息一下稍后再试" : msg);
                    entity.setBusinessCode(business);
                    break;

                case 10:
                    entity.setStatus(false);
                    entity.setErrorMsg(msg);
                    entity.setBusinessCode(business);
                    // Status 10 also posts a PartUpdateEvent carrying the message and the URL.
                    EventBus.getDefault().post(new AppEvent.PartUpdateEvent(entity.getErrorMsg(), url));
                    break;
                case 9:
                    entity.setStatus(false);
                    entity.setErrorMsg(msg);
                    // The toast shows the raw msg, which may be empty, before the default logout
                    // message is filled in on the next lines; no business code is set for status
                    // 9.
                    XesToastUtils.showToast(ContextManager.getApplication(), entity.getErrorMsg());
                    if (AppConfig.DEBUG) {
                        logger.e("kickout====url:" + url + "  result:" + result);
                    }
                    msg = TextUtils.isEmpty(msg) ? "登录已过期，请重新登录" : msg;
                    AppBll.getInstance().loginOut(1, msg);
                    break;
                default:
                    entity.setStatus(false);
                    entity.setErrorMsg(msg);
                    entity.setBusinessCode(business);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            entity.setStatus(false);
            entity.setErrorMsg("出了点儿错误，请重试");
            entity.setJsonError(true);
            EvriRexNetError.upLoadLog(url, 2, "");
        }
        return entity;
    }
}
