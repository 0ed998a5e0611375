/*
 * Runs an oral evaluation session whose language, read once from the params, selects the service
 * path, the set of error codes and the reply parser. getFirstDataPackage builds the control
 * message from optional subject, type, grade, question, user and keyword params, and logs a
 * readable summary of them. Audio chunks queued by set are handed out one per getBodyDataPackage
 * call, and "end" closes the stream. parseJson routes each reply to parseEnglish or parseChinese,
 * which map server codes to status 1 for handshake and progress, 0 for scores and -100 for listed
 * errors. Latency logging depends on order: setWebSocketOpenTime at open, then the handshake reply
 * stamps webSocketHandTime, which the score reply measures from.
 */
package com.garrora.speechonline.recognizer2;

import android.text.TextUtils;

import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.utils.SpeechEvaluationUtil;
import com.evrirex.lib.framework.config.AppHostInfo;
import com.evrirex.lib.log.Loger;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WXPassOnlineDataSourceOralVoiceEvaluation  implements WXPassOnlineDataSourceProvider {
    private Map<String, String> param;
    private String businessType;
    /**
     * Audio chunks first in, first out: set appends and getBodyDataPackage takes from the front.
     */
    private List<byte[]> mBlkData = new ArrayList<byte[]>();
    private long webSocketOpenTime;
    private long webSocketHandTime;
    /**
     * Server codes treated as errors. Only the list for the chosen language is copied into
     * errorCodeList, and the parsers check membership against that list.
     */
    private String[] errorCodeArrayChinese = {"3003104000", "3003105000", "3003105001"};
    private String[] errorCodeArrayEnglish = {"3003204000", "3003205000", "3003205001"};
    private List<String> errorCodeList = new ArrayList<>();
    private UUID mSid = UUID.randomUUID();
    private boolean isEnglish = true;

    public WXPassOnlineDataSourceOralVoiceEvaluation(Map<String, String> param) {
        this.param = param;
        // isEnglish has to be set before the error list is chosen just below.
        isEnglish = SpeechEvaluationUtil.isEnglish(param);
        if (isEnglish) {
            errorCodeList.addAll(Arrays.asList(errorCodeArrayEnglish));
        } else {
            errorCodeList.addAll(Arrays.asList(errorCodeArrayChinese));
        }
        businessType = param.get("business_type");
    }

    @Override
    public void set(byte[] data) {
        // 用于数据的构建
        mBlkData.add(data);
    }

    @Override
    public String getServiceURL() {
        // Both paths sit on the host returned by AppHostInfo.getHostWSSOpenAi.
        if (isEnglish) {
            return AppHostInfo.getHostWSSOpenAi() + "/aidata/eva/core";
        } else {
            return AppHostInfo.getHostWSSOpenAi() + "/aispeech/dolphin/oral-realtime";
        }
    }

    @Override
    public String getSid() {
        String sid = mSid.toString();
        if (TextUtils.isEmpty(sid)) {
            sid = "";
        }
        return sid;
    }

    @Override
    public Map<String, Object> getUrlHashMapParam() {
        // Nothing is added to the URL or body, because all settings travel in the first package.
        return new HashMap<String, Object>();
    }

    @Override
    public Map<String, Object> getBodyHashMapParam() {
        return new HashMap<String, Object>();
    }


    @Override
    public String getFirstDataPackage() throws Exception {

        JSONObject paramJSON = new JSONObject();
        // The builder only collects a readable summary for the log call; it is never sent.
        StringBuilder stringBuilder = new StringBuilder();
        String subject = param.get("subject");
        if (!TextUtils.isEmpty(subject)) {
            paramJSON.put("subject", subject);
            stringBuilder.append("subject: ");
            stringBuilder.append(subject);
        }
        String type = param.get("type");
        if (!TextUtils.isEmpty(type)) {
            paramJSON.put("type", type);
            // Each label after subject starts with a space, so with no subject the summary begins
            // with " type: ".
            stringBuilder.append(" type: ");
            stringBuilder.append(type);
        }
        String grade = param.get("grade");
        if (!TextUtils.isEmpty(grade)) {
            // grade must be integer text. For example "3" is sent as the number 3, while "3a"
            // makes Integer.parseInt throw NumberFormatException out of this method.
            paramJSON.put("grade", Integer.parseInt(grade));
            stringBuilder.append(" grade: ");
            stringBuilder.append(grade);
        }
        String question = param.get("question");
        if (!TextUtils.isEmpty(question)) {
            paramJSON.put("question", question);
            stringBuilder.append(" question: ");
            stringBuilder.append(question);
        }
        // asr_result and middle_state are always sent as 1, whatever the params say.
        paramJSON.put("asr_result", 1);
        paramJSON.put("middle_state", 1);
        // When user_info is absent, put with a null value removes the key, so no student field is
        // sent.
        paramJSON.put("student", param.get("user_info"));
        String keyWords = param.get("keyword");
        if (!TextUtils.isEmpty(keyWords)) {
            // keyword must be JSON array text, or the JSONArray constructor throws JSONException.
            paramJSON.put("keyword", new JSONArray(keyWords));
        }

        Loger.d("Speech WebSocketManager", "发送 控制包数据： " + paramJSON.toString());
        SnoLogEval.putWebSocketSendFirstPackage(businessType, isEnglish, stringBuilder.toString(), getSid());
        return paramJSON.toString();
    }

    @Override
    public String getEndDataPackage() throws Exception {
        Loger.d("Speech WebSocketManager", "发送 结束包数据： " + "end");
        SnoLogEval.putWebSocketSendEndPackage(businessType, isEnglish, getSid());
        return "end";
    }

    @Override
    public byte[] getBodyDataPackage(ByteArrayOutputStream bodyDataBuffer) throws Exception {
        // An empty queue or a null chunk is skipped. The call then just returns the buffer's
        // current content, which holds any bytes written earlier unless the caller reset it.
        if (!mBlkData.isEmpty()) {
            byte[] bytes = mBlkData.remove(0);
            if (bytes != null) {
                bodyDataBuffer.write(bytes);
            }

        }
        return bodyDataBuffer.toByteArray();
    }

    @Override
    public JSONArray getPackageJSON() {
        return null;
    }

    @Override
    public void cancel() {
        SnoLogEval.putWebSocketServiceCancel(businessType, true, isEnglish, getSid());
    }

    @Override
    public void stop() {
        SnoLogEval.putWebSocketServiceStop(businessType, true, isEnglish, getSid());

    }

    @Override
    public boolean isCanSendDataPackage() {
        return true;
    }

    @Override
    public void setWebSocketOpenTime() {
        webSocketOpenTime = System.currentTimeMillis();
    }

    @Override
    public ResultOnlineEntity parseJson(String json, boolean isFinish) {
        ResultOnlineEntity tempResultOnlineEntity = new ResultOnlineEntity();
        try {
            Loger.d("parseJson", "json：" + json);
            // The raw reply is stored first, so it is available even when JSON parsing fails.
            tempResultOnlineEntity.setResultOnlineString(json);
            JSONObject jsonObject = new JSONObject(json);
                // The parser is chosen from the language fixed at construction.
                if (isEnglish) {
                    parseEnglish(jsonObject, tempResultOnlineEntity);
                } else {
                    parseChinese(jsonObject, tempResultOnlineEntity);
                }

        } catch (JSONException e) {
            e.printStackTrace();
            // An unparseable reply gets status -100 and error number 1135. Valid replies whose
            // code matches no branch keep the entity's default status and get no error number.
            tempResultOnlineEntity.setStatus(-100);
            tempResultOnlineEntity.setErrorNo(1135);
        }
        return tempResultOnlineEntity;
    }


    private void parseChinese(JSONObject jsonObject, ResultOnlineEntity resultOnlineEntity) {
        // optString turns a numeric code into text, so a number 20000 still matches "20000". A
        // missing code gives "" and matches nothing.
        String errCode = jsonObject.optString("code");
        jsonObject.optString("msg");
        String requestId = jsonObject.optString("requestId");
        if ("3003102000".equals(errCode)) {
            Loger.d("Speech WebSocketManager", "连接 WebSocket 成功");
            // The handshake code stamps webSocketHandTime and logs the time since the socket
            // opened. Later score replies measure from this stamp.
            resultOnlineEntity.setStatus(1);
            webSocketHandTime = System.currentTimeMillis();
            long webSocketOpen2HandTimeTemp = webSocketHandTime - webSocketOpenTime;
            SnoLogEval.putWebSocketHand(businessType, isEnglish, webSocketOpen2HandTimeTemp, "", requestId,getSid());
        } else if ("3003102001".equals(errCode)) {
            // The remaining three progress codes only set status 1, without logging.
            resultOnlineEntity.setStatus(1);
        } else if ("3003102002".equals(errCode)) {
            resultOnlineEntity.setStatus(1);
        } else if ("3003102003".equals(errCode)) {
            resultOnlineEntity.setStatus(1);
        } else if ("20000".equals(errCode)) {
            JSONObject result = jsonObject.optJSONObject("data");
            if (result != null) {
                // Plain optString returns "" for a missing key, and the text is stored as is.
                String ContentProbability = result.optString("ContentProbability");
                String LogicProbability = result.optString("LogicProbability");
                String FluentProbability = result.optString("FluentProbability");
                resultOnlineEntity.setContentProbability(ContentProbability);
                resultOnlineEntity.setLogicProbability(LogicProbability);
                resultOnlineEntity.setFluentProbabilit(FluentProbability);

                // The second read defaults to "-1", so a missing key becomes -1f. For example,
                // {"ContentProbability":"0.8"} gives the text "0.8" and 0.8f, while a missing
                // LogicProbability gives "" and -1f. Non-numeric text makes parseFloat throw
                // NumberFormatException, which the JSONException handler in parseJson does not
                // catch.
                String ContentProbability2 = result.optString("ContentProbability", "-1");
                String LogicProbability2 = result.optString("LogicProbability", "-1");
                String FluentProbability2 = result.optString("FluentProbability", "-1");
                String EmotionProbability = result.optString("EmotionProbability", "-1");
                String WordUseScore = result.optString("WordUseScore", "-1");
                resultOnlineEntity.setContentProbabilityH(Float.parseFloat(ContentProbability2));
                resultOnlineEntity.setLogicProbabilityH(Float.parseFloat(LogicProbability2));
                resultOnlineEntity.setFluentProbabilityH(Float.parseFloat(FluentProbability2));
                resultOnlineEntity.setEmotionProbabilityH(Float.parseFloat(EmotionProbability));
                resultOnlineEntity.setWordUseScoreH(Float.parseFloat(WordUseScore));
                resultOnlineEntity.setStatus(0);
                String score = "ContentProbability: " + ContentProbability + ", LogicProbability: " + LogicProbability + ", FluentProbability: " + FluentProbability;
                // Milliseconds since the handshake reply.
                long webSocketHand2Record = System.currentTimeMillis() - webSocketHandTime;
                SnoLogEval.putWebSocketServiceSuccessOnline(businessType, isEnglish, webSocketHand2Record, errCode, requestId, 0, score, result.toString(), getSid(), "", false, getServiceURL(),SignatureSDK.getAccessKeyId(businessType));
            }
        } else if (errorCodeList.contains(errCode)) {
            // A listed error code sets status -100 and logs the data object's text, or the whole
            // reply when there is no data.
            resultOnlineEntity.setStatus(-100);
            JSONObject result = jsonObject.optJSONObject("data");
            String resultTmp;
            if (result == null) {
                resultTmp = jsonObject.toString();
            } else {
                resultTmp = result.toString();
            }
            SnoLogEval.putWebSocketServiceErrorEvalOnline(businessType, isEnglish, errCode, resultTmp, requestId, getSid(), false, getServiceURL(),SignatureSDK.getAccessKeyId(businessType));
        }
    }

    private void parseEnglish(JSONObject jsonObject, ResultOnlineEntity resultOnlineEntity) {
        String errCode = jsonObject.optString("code");
        jsonObject.optString("msg");
        String requestId = jsonObject.optString("requestId");
        if ("3003202000".equals(errCode)) {
            Loger.d("Speech WebSocketManager", "连接 WebSocket 成功");
            // The English handshake code stamps webSocketHandTime and logs the time since
            // setWebSocketOpenTime.
            resultOnlineEntity.setStatus(1);
            webSocketHandTime = System.currentTimeMillis();
            long webSocketOpen2HandTimeTemp = webSocketHandTime - webSocketOpenTime;
            SnoLogEval.putWebSocketHand(businessType, isEnglish, webSocketOpen2HandTimeTemp, "", requestId,getSid());
        } else if ("3003202001".equals(errCode)) {
            // These six further progress codes only set status 1.
            resultOnlineEntity.setStatus(1);
        } else if ("3003202002".equals(errCode)) {
            resultOnlineEntity.setStatus(1);
        } else if ("3003202003".equals(errCode)) {
            resultOnlineEntity.setStatus(1);
        } else if ("3003202004".equals(errCode)) {
            resultOnlineEntity.setStatus(1);
        } else if ("3003202005".equals(errCode)) {
            resultOnlineEntity.setStatus(1);
        } else if ("3003202006".equals(errCode)) {
            resultOnlineEntity.setStatus(1);
        } else if ("20000".equals(errCode)) {
            JSONObject result = jsonObject.optJSONObject("data");
            if (result != null) {
                // English scores are kept as text only, with no float conversion, and missing keys
                // give "".
                String fluency = result.optString("FluentScore");
                String PronounceScore = result.optString("PronounceScore");
                String ThemeScore = result.optString("ThemeScore");
                resultOnlineEntity.setFluentScore(fluency);
                resultOnlineEntity.setPronounceScore(PronounceScore);
                resultOnlineEntity.setThemeScore(ThemeScore);
                resultOnlineEntity.setStatus(0);
                String score = "FluentScore: " + fluency + ", PronounceScore: " + PronounceScore + ", ThemeScore: " + ThemeScore;
                // Score latency is counted from the English handshake stamp.
                long webSocketHand2Record = System.currentTimeMillis() - webSocketHandTime;
                SnoLogEval.putWebSocketServiceSuccessOnline(businessType, isEnglish, webSocketHand2Record, errCode, requestId, 0, score, result.toString(), getSid(), "", false, getServiceURL(),SignatureSDK.getAccessKeyId(businessType));
            }
        } else if (errorCodeList.contains(errCode)) {
            // A listed English error sets status -100 and logs the data object's text, or the
            // whole reply when data is absent.
            resultOnlineEntity.setStatus(-100);
            JSONObject result = jsonObject.optJSONObject("data");
            String resultTmp;
            if (result == null) {
                resultTmp = jsonObject.toString();
            } else {
                resultTmp = result.toString();
            }
            SnoLogEval.putWebSocketServiceErrorEvalOnline(businessType, isEnglish, errCode, resultTmp, requestId, getSid(), false, getServiceURL(),SignatureSDK.getAccessKeyId(businessType));
        }
    }


}
