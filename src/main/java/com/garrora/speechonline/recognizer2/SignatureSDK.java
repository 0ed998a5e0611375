/*
 * Builds signed request parameters for speech service calls. A business identifier first picks an
 * access key id and secret pair. getSignature then adds the key id, a random nonce and the
 * timestamp to the caller's URL parameter map, copies that map, may add the request body, and
 * signs the copy. Signing sorts entries by key, joins them as key=value pairs with "&", computes
 * HMAC-SHA1 keyed with the secret plus "&", Base64-encodes without line wraps and URL-encodes the
 * result. The signature is written back into the map the caller passed in, so that map ends up
 * holding both the parameters and their signature.
 */
package com.garrora.speechonline.recognizer2;

import android.util.Base64;

import com.garrora.ailab.enums.RequestMethod;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.config.AppSpeechInfo;
import com.evrirex.lib.framework.utils.JsonUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureSDK {
    /**
     * Key under which a JSON body joins the signed parameters; it is added only to the copy, never
     * to the caller's URL parameters.
     */
    private static final String REQUEST_BODY = "request_body";
    private static final String CHARSET_UTF8 = "utf8";

    /**
     * Picks the key id by exact, case-sensitive comparison, checked top to bottom; null or any
     * unlisted identifier falls through to the common key. The branches must match
     * getAccessKeySecret one for one so that the id and secret always come from the same pair.
     */
    public static String getAccessKeyId(String businessId){
        if("Speaktogether".equals(businessId)){
            return AppSpeechInfo.getCollectiveSpeechKey();
        }
        if("VoiceBarrage".equals(businessId)){
            return AppSpeechInfo.getVoiceBarrageKey();
        }
        if("VoiceAnswer".equals(businessId)){
            return AppSpeechInfo.getPhoneticAnswerKeyKey();
        }
        if("Roleplay".equals(businessId)){
            return AppSpeechInfo.getrolePlayKey();
        }
        if("VoiceEvaluation".equals(businessId)){
            return AppSpeechInfo.getSpeechAssessmentKey();
        }
        if("Readers".equals(businessId)){
            return AppSpeechInfo.getVoiceReaderKey();
        }
        if("VoiceChatInput".equals(businessId)){
            return AppSpeechInfo.getChaAreaInputKey();
        }
        if("H5PinYin".equals(businessId)){
            return AppSpeechInfo.getPinyinEvaluationKey();
        }
        if("PracticePinyin".equals(businessId)){
            return AppSpeechInfo.getAqKey();
        }
        if("SmallSpeaker".equals(businessId)){
            return AppSpeechInfo.getLittleSpeakerKey();
        }
        if("AIMateFeedback".equals(businessId)){
            return AppSpeechInfo.getAIMateFeedbackKey();
        }
        if("AiSpeechAfterClass".equals(businessId)){
            return "YOUR_ACCESS_KEY_ID_AI_SPEECH_AFTER_CLASS";
        }
        if("H5_YUYIN_WEIDU".equals(businessId)){
            return "YOUR_ACCESS_KEY_ID_H5_YUYIN_WEIDU";
        }
        if("H5_YUYIN_SELECT".equals(businessId)) {
            return "YOUR_ACCESS_KEY_ID_H5_YUYIN_SELECT";
        }
        if("flash_moment".equals(businessId)) {
            return "YOUR_ACCESS_KEY_ID_FLASH_MOMENT";
        }
        // Two identifiers share one key pair here, and again in getAccessKeySecret.
        if("read_moment".equals(businessId) || "pred_score".equals(businessId)){
            return "YOUR_ACCESS_KEY_ID_READ_MOMENT";
        }
        if("SPEECH_SHOW".equals(businessId)){
            return "YOUR_ACCESS_KEY_ID_SPEECH_SHOW";
        }
        // Every identifier in this group shares one app-wide key pair instead of a per-business
        // one.
        if("AQiuPractice".equals(businessId) || "QuestionRecitalTopic".equals(businessId)||
                "EnglishWordVoicePager".equals(businessId)||"BrownerH5".equals(businessId)||
                "VoiceTestTopicPager".equals(businessId)||"MallVoiceSearchView".equals(businessId)||
                "ContentVoiceSearchView".equals(businessId)||"Picture_book".equals(businessId)||
                "ChineseRecite".equals(businessId)||"PraRecPager".equals(businessId)||
                "EnMorRctMain".equals(businessId)||"EnMorReadPageNew".equals(businessId)
        ){
            return AppSpeechInfo.getXesAppCommonKey();
        }
        // Reached for null and for every identifier not matched above.
        return AppSpeechInfo.getCommonKey();
    }

    /**
     * Mirror of getAccessKeyId that returns the secret; for example "Roleplay" returns the role
     * play value here and the role play key there. An identifier added to only one of the two
     * methods would pair its id with the default secret.
     */
    public static String getAccessKeySecret(String businessId){
        if("Speaktogether".equals(businessId)){
            return AppSpeechInfo.getCollectiveSpeechValue();
        }
        if("VoiceBarrage".equals(businessId)){
            return AppSpeechInfo.getVoiceBarrageValue();
        }
        if("VoiceAnswer".equals(businessId)){
            return AppSpeechInfo.getPhoneticAnswerKeyValue();
        }
        if("Roleplay".equals(businessId)){
            return AppSpeechInfo.getRolePlayValue();
        }
        if("VoiceEvaluation".equals(businessId)){
            return AppSpeechInfo.getSpeechAssessmentValue();
        }
        if("Readers".equals(businessId)){
            return AppSpeechInfo.getVoiceReaderValue();
        }
        if("VoiceChatInput".equals(businessId)){
            return AppSpeechInfo.getChaAreaInputValue();
        }
        if("H5PinYin".equals(businessId)){
            return AppSpeechInfo.getPinyinEvaluationValue();
        }
        if("PracticePinyin".equals(businessId)){
            return AppSpeechInfo.getAqValue();
        }
        if("SmallSpeaker".equals(businessId)){
            return AppSpeechInfo.getLittleSpeakerValue();
        }
        if("AIMateFeedback".equals(businessId)){
            return AppSpeechInfo.getAIMateFeedbackValue();
        }
        if("AiSpeechAfterClass".equals(businessId)){
            return "YOUR_ACCESS_KEY_SECRET_AI_SPEECH_AFTER_CLASS";
        }
        if("H5_YUYIN_WEIDU".equals(businessId)){
            return "YOUR_ACCESS_KEY_SECRET_H5_YUYIN_WEIDU";
        }
        if("H5_YUYIN_SELECT".equals(businessId)) {
            return "YOUR_ACCESS_KEY_SECRET_H5_YUYIN_SELECT";
        }
        if("flash_moment".equals(businessId)) {
            return "YOUR_ACCESS_KEY_SECRET_FLASH_MOMENT";
        }
        if("read_moment".equals(businessId) || "pred_score".equals(businessId)){
            return "YOUR_ACCESS_KEY_SECRET_READ_MOMENT";
        }
        if("SPEECH_SHOW".equals(businessId)){
            return "YOUR_ACCESS_KEY_SECRET_SPEECH_SHOW";
        }
        if("AQiuPractice".equals(businessId) || "QuestionRecitalTopic".equals(businessId)||
                "EnglishWordVoicePager".equals(businessId)||"BrownerH5".equals(businessId)||
                "VoiceTestTopicPager".equals(businessId)||"MallVoiceSearchView".equals(businessId)||
                "ContentVoiceSearchView".equals(businessId)||"Picture_book".equals(businessId)||
                "ChineseRecite".equals(businessId)||"PraRecPager".equals(businessId)||
                "EnMorRctMain".equals(businessId)||"EnMorReadPageNew".equals(businessId)
        ){
            return AppSpeechInfo.getXesAppCommonValue();
        }
        return  AppSpeechInfo.getCommonValue();
    }


    /**
     * 获取签名
     */
    public static void getSignature(String access_key_id, String access_key_secret, String timestamp, Map<String, Object> url_params,
                                       Map<String, Object> request_body) {
        // Passes a null method, so the body is never signed on this path and only the URL
        // parameters count.
        getSignature( access_key_id,  access_key_secret,  timestamp,  url_params,
                request_body,  null,  "");
    }
    /**
     * 获取签名
     */
    public static void getSignature(String access_key_id, String access_key_secret, String timestamp, Map<String, Object> url_params,
                                       Map<String, Object> requestBody, RequestMethod requestMethod, String contentType) {
        // Changes url_params in place, so it must be a mutable, non-null map. Any failure is
        // caught below, and the map is then left without a "signature" entry.
        Map<String, Object> parameter ;
        try {
            url_params.put("access_key_id", access_key_id);
            // A fresh UUID on every call makes two signatures differ even when the timestamp is
            // the same; the nonce is itself signed because it is in the copy.
            url_params.put("signature_nonce", UUID.randomUUID().toString());
            url_params.put("timestamp", timestamp);
            // The copy is taken after the three fields are added, so they are signed. It is taken
            // before the body is added, so "request_body" never appears among the URL parameters.
            parameter = new HashMap<>(url_params);
            // Only POST, PATCH and PUT with a JSON or form content type reach this block. Because
            // form bodies are skipped just below, a body ends up signed only for JSON requests.
            if (requestMethod != null && (requestMethod.equals(RequestMethod.POST) || requestMethod.equals(RequestMethod.PATCH)
                    || requestMethod.equals(RequestMethod.PUT)) && ("application/json".equals(contentType) || "application/x-www-form-urlencoded".equals(contentType))) {
                if(XesStringUtils.isEmpty(contentType)) {
                    throw new Exception("参数contentType不能为空");
                }
                // A JSON body goes in as an object; generateQueryString later turns it into text
                // through JsonUtil.
                if (!"application/x-www-form-urlencoded".equals(contentType)) {
                    parameter.put(REQUEST_BODY, requestBody);
                }
            }
            String generate = generate(parameter, access_key_secret);
            // Base64 output can contain '+', '/' and '='. URL encoding turns, for example, '+'
            // into "%2B", so the value survives in a query string.
            String encode = URLEncoder.encode(generate, CHARSET_UTF8);
            url_params.put("signature", encode);
        } catch (Exception e) {
            // The stack trace is printed and the error goes no further; callers can only tell by
            // the missing "signature" key.
            e.printStackTrace();
        }
    }

    private static String generate(Map<String, Object> parameter, String accessKeySecret) throws Exception {
        String encodeString = generateSignString(parameter);
        // The HMAC key is the secret with "&" appended; for a secret "abc" the key is "abc&".
        byte[] hmac_res = hmacSHA1Signature(accessKeySecret + "&", encodeString);
        return newStringByBase64(hmac_res);
    }

    private static String generateSignString(Map<String, Object> params)
            throws IOException {
        // Sorting by key makes the sign string independent of HashMap order, for example
        // {timestamp, access_key_id} signs as "access_key_id=...&timestamp=...". A null key would
        // throw here.
        TreeMap<String, Object> treeMap = new TreeMap<>(params);
        return generateQueryString(treeMap);
    }

    /**
     * Null or empty input gives null. An HMAC-SHA1 result is always 20 bytes, so generate never
     * takes that branch. NO_WRAP keeps the output on one line: 20 bytes become 28 characters.
     */
    public static String newStringByBase64(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        } else {
            return android.util.Base64
                    .encodeToString(bytes, android.util.Base64.NO_WRAP);
        }
    }

    /**
     * Entries are joined in the map's own iteration order, so only sorted input gives a repeatable
     * sign string. Values are not URL-encoded. For example, {a="1", b="x"} in that order gives
     * "a=1&b=x".
     */
    public static String generateQueryString(Map<String, Object> parameter) {
        StringBuilder sign = new StringBuilder();
        for (Map.Entry<String, Object> entry : parameter.entrySet()) {
            sign.append(entry.getKey());
            sign.append("=");
            Object valueObj = entry.getValue();
            String value;
            // String values are appended as they are; any other type, such as the body map, goes
            // through JsonUtil.
            if (valueObj instanceof String) {
                value = (String) entry.getValue();
            } else {
                value = JsonUtil.toJson(entry.getValue());
            }
            sign.append(value);
            sign.append("&");
        }
        // drop the trailing "&"
        if (sign.length() > 0) {
            sign.deleteCharAt(sign.length() - 1);
        }
        return sign.toString();
    }


    private static byte[] hmacSHA1Signature(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        // Both the key and the data are turned into bytes with the same charset, so the server
        // must use UTF-8 for both when checking the signature.
        mac.init(new SecretKeySpec(key.getBytes(CHARSET_UTF8), CHARSET_UTF8));
        return mac.doFinal(data.getBytes(CHARSET_UTF8));
    }

    /**
     * Gives null for a null map. Otherwise it joins the map in its own order without sorting or
     * encoding; the signature value is already URL-encoded by getSignature, so it can go into the
     * query string unchanged.
     */
    public static String urlParamsFormat(Map<String, Object> uriParams) {
        if (uriParams == null) {
            return null;
        }
        return generateQueryString(uriParams);
    }

}
