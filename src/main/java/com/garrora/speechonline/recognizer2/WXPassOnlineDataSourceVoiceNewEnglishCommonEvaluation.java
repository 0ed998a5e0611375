/*
 * Runs one streaming speech-evaluation session over a WebSocket. It builds a JSON control package
 * from the caller's parameter map, hands out queued audio chunks one per call, sends a literal end
 * marker, and turns each server reply into a ResultOnlineEntity. Calls run in this order:
 * getFirstDataPackage, then getBodyDataPackage once per chunk queued with set, then
 * getEndDataPackage, with parseJson applied to every incoming message. parseJson sorts replies by
 * code and action and hands score extraction and the early-stop decision to parseResult, sharing
 * timing, best-score and trace state across calls.
 */
package com.garrora.speechonline.recognizer2;

import android.text.TextUtils;

import com.garrora.speechonline.speechrecognizer.PhoneScoreOnline;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.utils.FileUtil;
import com.garrora.speechonline.utils.SpeechEvaluationUtil;
import com.evrirex.lib.framework.config.AppHostInfo;
import com.evrirex.lib.log.Loger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WXPassOnlineDataSourceVoiceNewEnglishCommonEvaluation implements WXPassOnlineDataSourceProvider {

    /**
     * Counts the audio chunks taken by getBodyDataPackage. Zero marks the first chunk for the
     * start timestamp, and getEndDataPackage writes the final value to the trace.
     */
    private int sendPackageCount = 0;
    /**
     * Counts intermediate result messages that did not trigger an early stop; it is used only to
     * label trace entries.
     */
    private int messagePackageIngCount = 0;


    private Map<String, String> param; //用户录入参数
    /**
     * Set by setWebSocketOpenTime; the handshake delay logged on the started message is
     * webSocketHandTime minus this value.
     */
    private long webSocketOpenTime;
    /**
     * Set when the started message arrives; finish and early-stop logs measure service time from
     * here, so this stays 0 until that message is seen.
     */
    private long webSocketHandTime;
    /**
     * Ordered trace of sent packages and received messages as timestamped strings; getPackageJSON
     * returns this same array, not a copy.
     */
    private JSONArray packageJSON = new JSONArray();
    /**
     * Audio chunks queued by set and consumed from the front by getBodyDataPackage, so they go out
     * in the order they arrived.
     */
    private List<byte[]> mBlkData = new ArrayList<>();

    /**
     * 错误码故障码，需要降级
     */
    private Integer[] errorCodeArray = new Integer[]{
            300701501,
            300701502,
            300701503,
            300701504,
            300701505,
            300701506,
            300701507,
            300701508,
            300701509,
            300701601,
            300701602,
            300701703,
            300701705,
            300701801,
            300701802
    };


    /**
     * 测评异常但不降级的码值
     */
    private Integer[] evaluationNoChangeCodeArray = new Integer[]{
            300701701,
            300701702,
            300701704,
            300701706
    };


    /**
     * Codes that let a finishing core-type result count as complete in parseResult; 300701702 and
     * 300701704 are also in the no-change list, so a finish with either can still end with status
     * 0 when phoneme scores are present.
     */
    private Integer[] evaluationSuccessCodeArray = new Integer[]{
            10000,
            20000,
            300701702,
            300701704
    };
    /**
     * The arrays are copied into these lists in the constructor so that parseJson and parseResult
     * can test membership with contains.
     */
    private List<Integer> errorCodeList = new ArrayList<>();
    private List<Integer> evaluationNoChangeCodeList = new ArrayList<>();
    private List<Integer> evaluationCodeSuccessList = new ArrayList<>();
    /**
     * Filled only by multi-recognition results whose idx is above -1 and never cleared, so it
     * accumulates over the whole session.
     */
    private List<Integer> evaluationScoreResultList = new ArrayList<>();//完成按个评测返回分数结果列表，例如 【100,96,84,100】


    private String businessType;
    private boolean isDebugFile = false;
    /**
     * Code substituted into finish messages when the debug flag is set; 0 means no substitution.
     */
    private int speechLocalContent = 0;
    /**
     * Time and value of the best score that reached the early-return threshold so far, used by the
     * auto-stop rule in parseResult.
     */
    private long lastReturnScoreTime = 0;
    private long lastReturnScore = 0;
    /**
     * One random id per instance, passed to every logging call so that all events of a session
     * share it.
     */
    private UUID mSid = UUID.randomUUID();
    /**
     * Selects the English or Chinese endpoint and decides whether the suffix penalty adjustment
     * applies.
     */
    private boolean isEnglish = true;

    public WXPassOnlineDataSourceVoiceNewEnglishCommonEvaluation(Map<String, String> param) {
        this.param = param;
        errorCodeList.addAll(Arrays.asList(errorCodeArray));
        evaluationNoChangeCodeList.addAll(Arrays.asList(evaluationNoChangeCodeArray));
        evaluationCodeSuccessList.addAll(Arrays.asList(evaluationSuccessCodeArray));
        this.businessType = param.get("business_type");
        isEnglish = SpeechEvaluationUtil.isEnglish(param);

        lastReturnScoreTime = 0;
        lastReturnScore = 0;

        // With the debug flag set, the first file listed in the speechLocalFile directory is read.
        // Its content becomes speechLocalContent only if it is non-empty and all digits; otherwise
        // the value stays 0.
        if (isDebugFile) {
            //读本地标准分
            String localFile = param.get("speechLocalFile");
            File fileScoreTxt = new File(localFile);
            if (!fileScoreTxt.exists()) {
                fileScoreTxt.mkdirs();
            }
            File[] contentArray = fileScoreTxt.listFiles();
            if (contentArray != null && contentArray.length != 0) {
                File content = contentArray[0];
                String scoreValue = FileUtil.getFileContent(content.getAbsolutePath());
                if (!TextUtils.isEmpty(scoreValue) && TextUtils.isDigitsOnly(scoreValue)) {
                    speechLocalContent = Integer.parseInt(scoreValue);
                }
            }
        }
    }

    @Override
    public void set(byte[] byteData) {
        mBlkData.add(byteData);
    }

    @Override
    public String getSid() {
        String sid = mSid.toString();
        return TextUtils.isEmpty(sid) ? "" : sid;
    }

    @Override
    public String getServiceURL() {
        // English sessions use the en-standard-next path and all others use zh-standard, both on
        // the host from AppHostInfo.
        if (isEnglish) {
            return AppHostInfo.getHostWSSOpenAi() + "/aispeech/evl-realtime/en-standard-next";
        } else {
            return AppHostInfo.getHostWSSOpenAi() + "/aispeech/evl-realtime/zh-standard";
        }
    }

    @Override
    public Map<String, Object> getUrlHashMapParam() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("mod", "px-1.0");
        return requestMap;
    }

    @Override
    public Map<String, Object> getBodyHashMapParam() {
        return new HashMap<>();
    }

    /**
     * Returns true unconditionally and checks nothing, including the chunk queue, so the caller
     * must not request a body package while no chunk is queued.
     */
    @Override
    public boolean isCanSendDataPackage() {
        return true;
    }

    /**
     * Builds the control package from param: assess_ref supplies the text and SpeechEvaluationUtil
     * supplies the core type and tuning values. The package is logged, recorded in packageJSON
     * with a timestamp, and returned as a string.
     */
    @Override
    public String getFirstDataPackage() throws Exception {
        //控制包

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("mime_type", "wav");//音频格式


        String request = param.get("assess_ref");
        JSONObject taskItem = new JSONObject();
        taskItem.put("text", request);
        taskItem.put("core_type", SpeechEvaluationUtil.getCoreType(param));
        taskItem.put("rank", 100);

        taskItem.put("support_repeat", SpeechEvaluationUtil.getSupportRepeat(param));
        taskItem.put("grade_tight", SpeechEvaluationUtil.getgrade_tight(param));
        taskItem.put("is_pinyin", SpeechEvaluationUtil.getIsPinYin(param));

        // support_oneword is added only when multi-recognition is on; otherwise the key is absent
        // rather than false.
        if (SpeechEvaluationUtil.getIsMultiRec(param)){
            taskItem.put("support_oneword", true);//多识别
        }

        jsonObject.put("assess_ref", taskItem);
        jsonObject.put("need_url", true);

        JSONObject controlParamJsonObject = new JSONObject();
        controlParamJsonObject.put("is_convert_number",true);
        controlParamJsonObject.put("vad_max_sec", -1);//静音点设置
        controlParamJsonObject.put("vad_pause_sec", SpeechEvaluationUtil.getvad_pause_sec(param));//停顿点设置
        controlParamJsonObject.put("vad_st_sil_sec", SpeechEvaluationUtil.getvad_st_sil_sec(param));//启动点设置
        float suffix_penal_quick = SpeechEvaluationUtil.getsuffix_penal_quick(param);
        // For English a penalty of 5 is sent as 4, so 5f becomes 4f, while 3f or any Chinese value
        // passes through unchanged.
        if (isEnglish && suffix_penal_quick == 5f) {
            suffix_penal_quick = 4f;
        }
        controlParamJsonObject.put("suffix_penal_quick", suffix_penal_quick);
        float high_score_threshold = SpeechEvaluationUtil.getHighScoreThreshold(param);
        // A value of -1 from the util means no threshold, and the key is then left out of
        // control_param; high_stop_low_threshold below follows the same rule.
        if (high_score_threshold!=-1){
            controlParamJsonObject.put("high_score_threshold",high_score_threshold);
        }
        float high_stop_low_threshold = SpeechEvaluationUtil.getHighStopLowThreshold(param);
        if (high_stop_low_threshold!=-1){
            controlParamJsonObject.put("high_stop_low_threshold",high_stop_low_threshold);
        }
        jsonObject.put("control_param", controlParamJsonObject);

        String user_info = param.get("user_info");
        // user_info is sent only when non-empty, and it goes out as the string form of a nested
        // object holding userid and client, not as a JSON object.
        if (!TextUtils.isEmpty(user_info)){
            JSONObject user_infoJsonObject = new JSONObject();
            user_infoJsonObject.put("userid", user_info);
            user_infoJsonObject.put("client", "android");
            jsonObject.put("user_info", user_infoJsonObject.toString());
        }

        Loger.d("Speech WebSocketManagernew", "发送 控制包数据： " + jsonObject.toString());

        SnoLogEval.putWebSocketSendFirstPackage(businessType,isEnglish,request,getSid());

        // The package text and a timestamp go in as two separate trace entries.
        packageJSON.put(jsonObject.toString());
        packageJSON.put("FirstDataPackage--" + System.currentTimeMillis());

        return jsonObject.toString();
    }

    @Override
    public String getEndDataPackage() throws Exception {
        //结束数据包
        Loger.d("Speech WebSocketManager", "发送 结束包数据： " + "end");
        // Records how many body chunks went out before the end marker.
        packageJSON.put("bodyDataPackageCount--" + sendPackageCount);
        packageJSON.put("EndDataPackage--" + System.currentTimeMillis());
        SnoLogEval.putWebSocketSendEndPackage(businessType,isEnglish,getSid());
        return "end";
    }

    @Override
    public byte[] getBodyDataPackage(ByteArrayOutputStream byteArrayOutputStream) throws Exception {
        // The first chunk also stamps the start of the body phase in the trace.
        if (sendPackageCount == 0) {
            packageJSON.put("bodyDataPackageStart--" + System.currentTimeMillis());
        }
        sendPackageCount++;
        // remove(0) throws IndexOutOfBoundsException when no chunk is queued, so set must have
        // supplied one chunk for each call.
        byte[] data = mBlkData.remove(0);
        // The chunk is appended to the caller's stream and the whole stream content is returned,
        // so earlier bytes are included unless the caller resets the stream between calls.
        byteArrayOutputStream.write(data);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Maps one server message to an entity status: 1 for the started handshake and for ongoing
     * results, and 2 for a close with 20000 or a no-change code. A final or early-stopped result
     * gets 0, while error codes, failed parses and anything unmatched get -100. Branches are tried
     * in order, so the first matching code and action pair decides.
     */
    @Override
    public ResultOnlineEntity parseJson(String data, boolean isMainStop) {
        ResultOnlineEntity ResultOnlineEntity = new ResultOnlineEntity();
        int code = 0;
        try {
            Loger.d("parseJson", "json：" + data);
            ResultOnlineEntity.setResultOnlineString(data);
            JSONObject jsonObject = new JSONObject(data);
            // A missing code reads as 0, which no branch accepts, so such a message ends with
            // status -100.
            code = jsonObject.optInt("code");

            String action = jsonObject.optString("action");

            //模拟降级码值
            if (isDebugFile){
                // Only finish messages receive the substituted code; close and result messages
                // keep the server's code.
                if (speechLocalContent != 0) {
                    if ("finish".equals(action)) {
                        Loger.d("Speech WebSocketManager", "需要降级码值：" + speechLocalContent);
                        code = speechLocalContent;
                    }
                }
            }

            // A trace entry is added for every message whose code is not 10000 and whose action is
            // not result; intermediate results are traced separately below.
            if (10000 != code && !"result".equals(action)){//上报数据
                packageJSON.put("message_" + code + "_" +
                        action + "_" +
                        "messagePackageIngCount--" + messagePackageIngCount + "_" + System.currentTimeMillis());
            }

            if (20000 == code && "started".equals(action)) {
                Loger.d("Speech WebSocketManager", "连接 WebSocket 成功");
                ResultOnlineEntity.setStatus(1);

                String requestId = jsonObject.optString("requestId");
                this.webSocketHandTime = System.currentTimeMillis();
                // Handshake delay in ms, measured from setWebSocketOpenTime to this message.
                long webSocketHandTime2Diff = webSocketHandTime - webSocketOpenTime;
                SnoLogEval.putWebSocketHand(businessType,isEnglish,webSocketHandTime2Diff,action,requestId,getSid());

            } else if (20000 == code && "close".equals(action)) {
                Loger.d("Speech WebSocketManager", "断开 WebSocket 成功");
                ResultOnlineEntity.setStatus(2);

            } else if (evaluationNoChangeCodeList.contains(code) && "close".equals(action)) {
                Loger.d("Speech WebSocketManager", "WebSocket 测评异常，断开链接");
                ResultOnlineEntity.setStatus(2);

            } else if (errorCodeList.contains(code) && "close".equals(action)) {
                Loger.d("Speech WebSocketManager", "WebSocket 异常断开");
                ResultOnlineEntity.setStatus(-100);

            } else if (10000 == code && "result".equals(action)) {//中间结果

                // parseResult runs here with isFinish false, so a true result can only come from
                // the auto-stop rule or an accepted rec.score alignment.
                boolean isEarlyShop = parseResult(jsonObject, ResultOnlineEntity,false);
                if (isEarlyShop) {
                    Loger.d("Speech WebSocketManager", "WebSocket 中间结果，主动 截停，返回成功");

                    String data2 = jsonObject.optString("data");
                    String requestId = jsonObject.optString("requestId");
                    long webSocketServiceHandTimeDiff = System.currentTimeMillis() - webSocketHandTime;

                    SnoLogEval.putWebSocketServiceSuccessOnline(businessType, isEnglish, webSocketServiceHandTimeDiff, String.valueOf(code), requestId, ResultOnlineEntity.getScore(),"", data2, getSid(), action, isMainStop,getServiceURL(), SignatureSDK.getAccessKeyId(businessType));
                    // Status 0 ends the evaluation as though a final result had arrived.
                    ResultOnlineEntity.setStatus(0);
                    packageJSON.put("message_10000_" +
                            "resultSuccess_" +
                            "messagePackageIngCount--" + messagePackageIngCount + "_" + System.currentTimeMillis());
                } else {
                    ResultOnlineEntity.setStatus(1);

                    // 采集数据
                    if (messagePackageIngCount == 0) {
                        packageJSON.put("message_10000_result_" + System.currentTimeMillis());
                    }
                    messagePackageIngCount++;
                }

            } else if (20000 == code && "finish".equals(action)) {//最终返回结果

                Loger.d("Speech WebSocketManager", "WebSocket 返回最终结果");

                String data2 = jsonObject.optString("data");
                String requestId = jsonObject.optString("requestId");
                String url = jsonObject.optString("url");
                long webSocketServiceHandTimeDiff = System.currentTimeMillis() - webSocketHandTime;
                // The return value is ignored here, so a 20000 finish gets status 0 even when no
                // scores were parsed.
                parseResult(jsonObject, ResultOnlineEntity,true);
                ResultOnlineEntity.setStatus(0);

                //评测结束时，多识别上报全部分数
                String totalScoreResult = SpeechEvaluationUtil.getTotalScoreResultString(evaluationScoreResultList);
                SnoLogEval.putWebSocketServiceSuccessOnline(businessType,isEnglish,webSocketServiceHandTimeDiff,String.valueOf(code), requestId,ResultOnlineEntity.getScore(),totalScoreResult, data2, getSid(), action, isMainStop,getServiceURL(), SignatureSDK.getAccessKeyId(businessType));
                SnoLogEval.putWebSocketServiceFinish(businessType, isEnglish, url, code, requestId, data2, getSid());

            } else if (evaluationNoChangeCodeList.contains(code) && "finish".equals(action)) {

                // Here the parse outcome decides: true gives status 0 with the entity's score, and
                // false gives -100 with the server code as errorNo. For example, 300701702 with
                // phoneme scores returns true through the success list, while 300701701 on a
                // phoneme-scored core type succeeds only through the auto-stop rule.
                boolean isSuccess = parseResult(jsonObject, ResultOnlineEntity,true);
                String data2 = jsonObject.optString("data");
                String requestId = jsonObject.optString("requestId");
                if (isSuccess) {
                    Loger.d("Speech WebSocketManager", "WebSocket 测评失败  不降级，但获取数据成功");
                    long webSocketServiceHandTimeDiff = System.currentTimeMillis() - webSocketHandTime;
                    ResultOnlineEntity.setStatus(0);

                    //评测结束时，多识别上报全部分数
                    String totalScoreResult = SpeechEvaluationUtil.getTotalScoreResultString(evaluationScoreResultList);
                    SnoLogEval.putWebSocketServiceSuccessOnline(businessType,isEnglish,webSocketServiceHandTimeDiff, String.valueOf(code), requestId, ResultOnlineEntity.getScore(),totalScoreResult, data2, getSid(), action, isMainStop,getServiceURL(), SignatureSDK.getAccessKeyId(businessType));
                } else {
                    Loger.d("Speech WebSocketManager", "WebSocket 测评失败 不降级，但获取数据失败");
                    ResultOnlineEntity.setStatus(-100);
                    ResultOnlineEntity.setErrorNo(code);
                    SnoLogEval.putWebSocketServiceErrorEvalOnline(businessType,isEnglish, String.valueOf(code), data2,requestId, getSid(), isMainStop,getServiceURL(), SignatureSDK.getAccessKeyId(businessType));
                }

                String url = jsonObject.optString("url");
                SnoLogEval.putWebSocketServiceFinish(businessType, isEnglish, url, code, requestId, data2, getSid());

            } else if (errorCodeList.contains(code) && "finish".equals(action)) {
                Loger.d("Speech WebSocketManager", "WebSocket 测评失败 需要降级");
                ResultOnlineEntity.setStatus(-100);
                // A finish with a code from the error list always reports errorNo 1401; the server
                // code survives only in oriCode and errorSubNo, set below.
                ResultOnlineEntity.setErrorNo(1401);

                String data2 = jsonObject.optString("data");
                String requestId = jsonObject.optString("requestId");
                SnoLogEval.putWebSocketServiceErrorEvalOnline(businessType,isEnglish, String.valueOf(code), data2,requestId, getSid(), isMainStop,getServiceURL(), SignatureSDK.getAccessKeyId(businessType));

                String url = jsonObject.optString("url");
                SnoLogEval.putWebSocketServiceFinish(businessType, isEnglish, url, code, requestId, data2, getSid());

            } else {
                Loger.d("Speech WebSocketManager", "WebSocket 测评失败 返回了未知错误");
                ResultOnlineEntity.setStatus(-100);
            }
            // Both fields carry the code, including any substituted code, for every message parsed
            // without an exception.
            ResultOnlineEntity.setOriCode(code);
            ResultOnlineEntity.setErrorSubNo(code);

            // Single error log for every -100 outcome; errorNo is whatever a branch set, and the
            // close and unknown branches do not set it.
            if (ResultOnlineEntity.getStatus() == -100){
                String data2 = jsonObject.optString("data");
                String requestId = jsonObject.optString("requestId");
                SnoLogEval.putWebSocketServiceErrorOnline(businessType, isEnglish, String.valueOf(code), data2,requestId, getSid(),isMainStop,String.valueOf(ResultOnlineEntity.getErrorNo()));
            }
        } catch (JSONException e) {
            Loger.e("PassDataSourceVoiceEvaluation", "解析测评失败", e);
            ResultOnlineEntity.setOriCode(code);
            ResultOnlineEntity.setStatus(-100);
            ResultOnlineEntity.setErrorNo(1135);

            // The message is parsed again only to read data and requestId for the log; if the text
            // is not JSON, this second parse also fails and is only printed.
            try {
                JSONObject resultJsonObject = new JSONObject(data);
                String data2 = resultJsonObject.optString("data");
                String requestId = resultJsonObject.optString("requestId");
                SnoLogEval.putWebSocketServiceErrorOnline(businessType, isEnglish, String.valueOf(code), data2,requestId,getSid(), isMainStop, String.valueOf(ResultOnlineEntity.getErrorNo()));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        }
        return ResultOnlineEntity;
    }

    /**
     * 分数通用结构组装
     *
     * @param data
     * @param ResultOnlineEntity
     */
    private void parseCommonParam(JSONObject data, ResultOnlineEntity ResultOnlineEntity) {
        // Copies the total, pronunciation, integrity and volume scores and the duration onto the
        // entity; total_score becomes the entity score, which multi-recognition later overrides.
        int total_score = data.optInt("total_score");
        int speech_duration = data.optInt("speech_duration");
        int integrity = data.optInt("integrity");
        int pron_score = data.optInt("pron_score");

        int volum = data.optInt("volume");
        ResultOnlineEntity.setScore(total_score);

        try {
            // Milliseconds to seconds keeping the fraction, e.g. 2500 becomes 2.5. Missing fields
            // read as 0 through optInt.
            ResultOnlineEntity.setSpeechDuration(speech_duration / 1000.0);
        } catch (Exception e) {
            ResultOnlineEntity.setSpeechDuration(0);
        }

        ResultOnlineEntity.setPronScore(pron_score);
        ResultOnlineEntity.setIntegrity(integrity);

        ResultOnlineEntity.setVolume(volum);

        // Fluency is set only when the fluency object exists; otherwise the entity keeps whatever
        // fluency it already had.
        JSONObject fluencyObject = data.optJSONObject("fluency");
        if (fluencyObject != null) {
            int overall = fluencyObject.optInt("overall");
            ResultOnlineEntity.setFluencyScore(overall);
        }
    }

    /**
     * Fills the entity from data and returns whether the evaluation may end now. It returns false
     * when data is absent or the core type is not recognised; each of the three core-type groups
     * below has its own rule.
     */
    private boolean parseResult(JSONObject jsonObject, ResultOnlineEntity resultOnlineServiceEntity,boolean isFinish) throws JSONException {
        JSONObject data = jsonObject.optJSONObject("data");
        if (data != null) {
            // The success-list check uses the outer message code, not a code inside data.
            int code = jsonObject.optInt("code");
            parseCommonParam(data, resultOnlineServiceEntity);

            String coreType = data.optString("core_type");
            if ("cn.word.score".equals(coreType)
                    || "cn.snt.score".equals(coreType)
                    || "en.word.score".equals(coreType)
                    || "en.snt.score".equals(coreType)
                    || "cn.pred.score".equals(coreType)) {

                List<PhoneScoreOnline> lstPhoneScore = SpeechEvaluationUtil.getPhoneScoreList(data);//音素得分解析
                if ("cn.pred.score".equals(coreType)){
                    //因为pred返回和别的不同，这个是把分数放到音素得分位置
                    lstPhoneScore = SpeechEvaluationUtil.getSentencesScoreList(data);
                }
                // An empty score list rejects the result before any finish or auto-stop check is
                // made.
                if (lstPhoneScore.isEmpty()) {
                    return false;
                }
                resultOnlineServiceEntity.setLstPhonemeScore(lstPhoneScore);

                // A finish with a success code ends at once. Intermediate messages and other codes
                // fall through to the auto-stop rule, and when the business type does not use that
                // rule the method returns false.
                if (isFinish && evaluationCodeSuccessList.contains(code)) {
                    return true;

                } else if (SpeechEvaluationUtil.isAutoStopEval(param.get("business_type"))){//自动截停
                    int total_score = data.optInt("total_score");

                    float early_return_score = SpeechEvaluationUtil.getearly_return_score(param);
                    if (total_score < early_return_score){
                        return false;
                    }else {
                        // Only a strictly higher score resets the clock; an equal score is
                        // measured against the earlier time.
                        if (lastReturnScore < total_score){//记录最高分及其时间
                            lastReturnScore = total_score;
                            lastReturnScoreTime = System.currentTimeMillis();
                            return false;
                        }else {//求最大值，不再更新
                            long differenceTime  = System.currentTimeMillis() - lastReturnScoreTime;
                            if (differenceTime > SpeechEvaluationUtil.getearly_return_sec(param)*1000){
                                Loger.d("Speech WebSocketManager", "超过设置分数：" +
                                        total_score + " ，已经超过设置时间，" +
                                        differenceTime/1000f + " 秒后开始自动截停");
                                // The elapsed time is stored in both outcomes so the caller can
                                // read it.
                                resultOnlineServiceEntity.setDifferenceTime(differenceTime);
                                return true;
                            }else {
                                Loger.d("Speech WebSocketManager", "超过设置分数：" +
                                        total_score + " ，未超过设置时间，" +
                                        differenceTime/1000f+ " 秒后开始自动截停");
                                resultOnlineServiceEntity.setDifferenceTime(differenceTime);
                                return false;
                            }
                        }
                    }

                }

            } else if ("en.multirec.score".equals(coreType) || "cn.multirec.score".equals(coreType)) {//多识别相关

                JSONArray multirec = data.optJSONArray("multirec");
                // Only the first entry of multirec is used, and idx defaults to -1 when missing.
                if (multirec != null && multirec.length() > 0) {
                    JSONObject recMultiData = multirec.getJSONObject(0);

                    int newSenIdx = recMultiData.optInt("idx", -1);
                    int total_score = recMultiData.optInt("total_score");
                    String rec = recMultiData.optString("rec");

                    if (!TextUtils.isEmpty(rec)){
                        // The recognised text is upper-cased and stored as the single score entry,
                        // and its total replaces the score set by parseCommonParam.
                        rec = rec.toUpperCase();
                    }

                    List<PhoneScoreOnline> lstPhoneScore = new ArrayList<>();
                    PhoneScoreOnline phoneScore = new PhoneScoreOnline(rec, total_score);
                    lstPhoneScore.add(phoneScore);
                    resultOnlineServiceEntity.setLstPhonemeScore(lstPhoneScore);
                    resultOnlineServiceEntity.setNewSenIdx(newSenIdx);

                    resultOnlineServiceEntity.setScore(total_score);

                    // A score counts toward the session list only with a valid idx: idx 0 with 88
                    // appends 88, while a missing idx appends nothing.
                    if (newSenIdx > -1) {
                        evaluationScoreResultList.add(total_score);
                    }
                } else {
                    resultOnlineServiceEntity.setNewSenIdx(-1);
                }
                // Nothing finishes until at least one scored sentence exists. After that a finish
                // returns true whatever its code, and intermediate messages return false.
                if (evaluationScoreResultList.isEmpty()) {
                    return false;
                }
                if (isFinish) {
                    return true;
                }

            } else if ("cn.rec.score".equals(coreType) || "en.rec.score".equals(coreType)) {//对齐相关

                String rec = data.optString("rec");
                int total_score = data.optInt("total_score");
                // Alignment requires a non-empty top-level rec, and idx defaults to 0 here rather
                // than -1.
                if (TextUtils.isEmpty(rec)) {//顶层是否有rec字段
                    return false;
                } else {
                    int newSenIdx = data.optInt("idx");
                    // An idx of 2 with score 72 is accepted and stored, while the same idx with 59
                    // is rejected, as is any negative idx. A true result here ends the evaluation
                    // even on intermediate messages.
                    if (newSenIdx > -1 && total_score >= 60) {
                        resultOnlineServiceEntity.setNewSenIdx(newSenIdx);
                        return true;
                    } else {
                        return false;
                    }
                }

            }
        }
        return false;
    }


    @Override
    public void cancel() {
        // cancel and stop only log the event with the session id; they leave the chunk queue,
        // counters and trace unchanged.
        SnoLogEval.putWebSocketServiceCancel(businessType,true,isEnglish,getSid());
    }

    @Override
    public void stop() {
        SnoLogEval.putWebSocketServiceStop(businessType,true,isEnglish,getSid());
    }

    @Override
    public void setWebSocketOpenTime() {
        // Called when the socket opens; the started branch of parseJson subtracts this value to
        // compute the handshake delay.
        webSocketOpenTime = System.currentTimeMillis();
    }

    @Override
    public JSONArray getPackageJSON() {
        return packageJSON;
    }
}
