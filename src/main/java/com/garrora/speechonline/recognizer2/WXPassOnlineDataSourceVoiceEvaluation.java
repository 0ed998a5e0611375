/*
 * Supplies one speech-evaluation session over a WebSocket and turns the server's replies into
 * ResultOnlineEntity objects. Audio chunks are queued by set and taken out in order by
 * getBodyDataPackage, between a JSON control package and the plain "end" package. parseJson looks
 * at each reply's code and action, sets a status (1 for started or an interim result that does not
 * stop, 2 for closed, 0 for a usable score, -100 for failure or fallback) and calls parseResult to
 * fill scores. The instance keeps state across replies: the handshake time, the best auto-stop
 * score and its time, and the multirec score list.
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

/**
 * 语音评测输出
 */
public class WXPassOnlineDataSourceVoiceEvaluation implements WXPassOnlineDataSourceProvider {


    //web socket 评测时的 音频分包的数据
    private List<byte[]> mBlkData = new ArrayList<>();

    //webSocketOpenTime 连接开始时间   webSocketHandTime 握手成功的时间
    private long webSocketOpenTime, webSocketHandTime;



    //简单易懂， 传递过来的 评测 请求参数
    private Map<String, String> param;


    //评测的业务类型
    private String businessType;


    //WebSocket 连接过得程中，遇到错误，需要降级的错误码，提前定义出来
    private Integer[] errorCodeArray = {300701501, 300701502, 300701503, 300701504, 300701505, 300701506, 300701507, 300701508, 300701509, 300701601, 300701602, 300701703, 300701705, 300701801, 300701802};

    /**
     * On "close" these codes give status 2. On "finish" they give status 0 if parseResult
     * succeeds, or status -100 with errorNo set to the code itself.
     */
    private Integer[] evaluationNoChangeCodeArray = {300701701, 300701702, 300701704, 300701706};

    /**
     * Used only in parseResult for final replies: a finished word or sentence result with one of
     * these codes stops at once, without the auto-stop timing.
     */
    private Integer[] evaluationSuccessCodeArray = {10000, 20000, 300701702, 300701704};


    //list 存储
    private List<Integer> errorCodeList = new ArrayList<>();

    //list 存储
    private List<Integer> evaluationNoChangeCodeList = new ArrayList<>();


    //list 存储
    private List<Integer> evaluationCodeSuccessList = new ArrayList<>();


    /**
     * Every multirec score with an index above -1 is added here, across all replies of this
     * instance. On "finish" the list is summarized for logging, and parseResult returns false in
     * multirec mode while it is still empty.
     */
    private List<Integer> evaluationScoreResultList = new ArrayList<>();


    //是否处于debug 模式
    private boolean isDebugFile = false;

    //测试的时候，是否强制 错误码
    private int speechLocalContent = 0;

    //上一次 得分的时间，
    private long lastReturnScoreTime = 0L;

    //上一次 得分的时间内部，返回的分数
    private long lastReturnScore = 0L;


    //sid
    private UUID mSid = UUID.randomUUID();


    //是否是 评测英语 或者 中文
    private boolean isEnglish = true;


    /**
     * 构造函数，传递 初始化的 评测 参数
     *
     * @param param 传递 评测初始 参数
     */
    public WXPassOnlineDataSourceVoiceEvaluation(Map<String, String> param) {//构造方法
        // The map is read here and in later calls, so a null map throws NullPointerException at
        // the first get below.
        this.param = param;
        //错误码 增加 数据
        errorCodeList.addAll(Arrays.asList(errorCodeArray));
        evaluationNoChangeCodeList.addAll(Arrays.asList(evaluationNoChangeCodeArray));
        evaluationCodeSuccessList.addAll(Arrays.asList(evaluationSuccessCodeArray));

        // Read once and passed to every log call made by this instance.
        businessType = param.get("business_type");
        isEnglish = SpeechEvaluationUtil.isEnglish(param);
        // Resets the auto-stop tracking, so a new instance never inherits an earlier best score.
        lastReturnScoreTime = 0L;
        lastReturnScore = 0L;
        // In debug mode the directory named by speechLocalFile is created if it is missing. If it
        // already holds files, the first listed file is read and an all-digit content becomes the
        // code forced on "finish" replies.
        if (isDebugFile) {
            File debugFile = new File(param.get("speechLocalFile"));
            if (!debugFile.exists()) {
                debugFile.mkdirs();
            }
            // listFiles can return null, and File gives no fixed order, so "first" is just the
            // first entry returned.
            File[] ls = debugFile.listFiles();
            if (ls != null && ls.length != 0) {
                String fileContent = FileUtil.getFileContent(ls[0].getAbsolutePath());
                if (!TextUtils.isEmpty(fileContent)) {
                    if (TextUtils.isDigitsOnly(fileContent)) {
                        speechLocalContent = Integer.parseInt(fileContent);
                    }
                }
            }
        }
    }


    /**
     * Appends a chunk to the FIFO queue that getBodyDataPackage drains from the front.
     */
    @Override
    public void set(byte[] data) {
        mBlkData.add(data);
    }

    /**
     * 获取 唯一单次评测 唯一Id ,可以多次连接，再次发送音频，对应同一句评测
     *
     * @return 返回 当前评测的 唯一 sid
     */
    @Override
    public String getSid() {
        // The UUID is made once per instance, so every log call and every reconnect in this
        // session reports the same id.
        String result = mSid.toString();
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }


    /**
     * 返回 websocket 的请求地址，可以根据参数，决定使用哪个请求地址
     *
     * @return 请求 地址
     */
    @Override
    public String getServiceURL() {
        // isEnglish is set in the constructor, so the endpoint stays the same for the life of the
        // instance.
        String localUrl;
        if (isEnglish) {
            localUrl = (AppHostInfo.getHostWSSOpenAi()+"/aispeech/evl-realtime/en-standard");
        } else {
            localUrl = (AppHostInfo.getHostWSSOpenAi()+"/aispeech/evl-realtime/zh-standard");

        }
        return localUrl;
    }


    /**
     * 返回 请求websocket 之前的，url 地址，需要 参数，有就 添加
     *
     * @return 请求websocket 之前的，url 地址，需要 参数，有就 添加
     */
    @Override
    public Map<String, Object> getUrlHashMapParam() {
        // A new map is built on each call, so callers may change it without side effects here.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("mod", "px-1.0");
        return parameter;
    }



    /**
     * websocket  请求时的 body 参数
     *
     * @return body 参数，当前为空
     */
    @Override
    public Map<String, Object> getBodyHashMapParam() {
        return new HashMap<>();
    }


    /**
     * 设置 发送第一个包数据（控制包），单独发送
     *
     * @return 控制包的 json 字符串
     */
    @Override
    public String getFirstDataPackage() throws Exception {
        // Builds the control package that must go out before any audio: the reference text and
        // scoring options in assess_ref, plus detection and stop settings in control_param.
        JSONObject result = new JSONObject();

        result.put("mime_type", "wav");
        String text = param.get("assess_ref");

        JSONObject assess_ref = new JSONObject();
        assess_ref.put("text", text);
        assess_ref.put("core_type", SpeechEvaluationUtil.getCoreType(param));
        assess_ref.put("rank", 100);
        assess_ref.put("support_repeat", SpeechEvaluationUtil.getSupportRepeat(param));
        assess_ref.put("grade_tight", SpeechEvaluationUtil.getgrade_tight(param));
        assess_ref.put("is_pinyin", SpeechEvaluationUtil.getIsPinYin(param));
        // The key is added only in multi-recognition mode, so it is absent rather than false
        // otherwise.
        if (SpeechEvaluationUtil.getIsMultiRec(param)) {
            assess_ref.put("support_oneword", true);
        }

        result.put("assess_ref", assess_ref);


        result.put("need_url", true);
        JSONObject control_param = new JSONObject();
        control_param.put("is_convert_number", true);
        control_param.put("vad_max_sec", -1);
        control_param.put("vad_pause_sec", SpeechEvaluationUtil.getvad_pause_sec(param));
        control_param.put("vad_st_sil_sec", SpeechEvaluationUtil.getvad_st_sil_sec(param));
        control_param.put("suffix_penal_quick", SpeechEvaluationUtil.getsuffix_penal_quick(param));

        // A value of -1 means the threshold is not set, and the key is then left out of
        // control_param.
        float high_score_threshold = SpeechEvaluationUtil.getHighScoreThreshold(param);
        if (high_score_threshold != -1) {
            control_param.put("high_score_threshold", high_score_threshold);
        }
        float high_stop_low_threshold = SpeechEvaluationUtil.getHighStopLowThreshold(param);
        if (high_stop_low_threshold != -1) {
            control_param.put("high_stop_low_threshold", high_stop_low_threshold);
        }


        result.put("control_param", control_param);


        // user_info is sent only when the parameter is non-empty. It is stored as a JSON string,
        // not as a nested object, so the server receives it escaped.
        String userId = param.get("user_info");
        if (!TextUtils.isEmpty(userId)) {
            JSONObject user_info = new JSONObject();
            user_info.put("userid", userId);
            user_info.put("client", "android");
            result.put("user_info", user_info.toString());
        }
        Loger.d("Speech WebSocketManager", "发送 控制包数据： " + result.toString());
        // Logs the first package with the session id before it is returned to the sender.
        SnoLogEval.putWebSocketSendFirstPackage(businessType, isEnglish, text, getSid());
        return result.toString();
    }

    /**
     * The end package is the bare text "end", not JSON, and it marks the end of the audio after
     * the last body package.
     */
    @Override
    public String getEndDataPackage() throws Exception {
        //结束 数据包
        Loger.d("Speech WebSocketManager", "发送 结束包数据： end");
        SnoLogEval.putWebSocketSendEndPackage(businessType, isEnglish, getSid());
        return "end";
    }


    /**
     * @return 写入下一段音频数据后的 全部字节
     * @throws Exception
     */
    @Override
    public byte[] getBodyDataPackage(ByteArrayOutputStream out) throws Exception {
        // Takes the oldest queued chunk, so chunks go out in the order set received them. The
        // result is everything written to out so far: with 640 bytes already in out and a 320-byte
        // chunk, 960 bytes come back. An empty queue throws IndexOutOfBoundsException.
        out.write(mBlkData.remove(0));

        return out.toByteArray();
    }

    /**
     * 除了  getFirstDataPackage  getBodyDataPackage  数据，其他的 websocket 请求数据，都在此处发送。
     */
    @Override
    public JSONArray getPackageJSON() {
        // No extra packages exist for this source; null is returned rather than an empty array.
        return null;
    }

    /**
     * Audio can be sent at any time, so this gate is always open.
     */
    @Override
    public boolean isCanSendDataPackage() {
        //因为当前是 发送音频，所以，可以随时 发送音频
        return true;
    }


    /**
     * 解析 websocket 返回的消息
     *
     * @param json   发送的是 json 消息
     * @param isFinish 是否是 手动结束的。
     * @return 解析后的结果实体
     */
    @Override
    public ResultOnlineEntity parseJson(String json, boolean isFinish) {
        // Starts at 0 so the catch block reports 0 when parsing fails before the code is read.
        int code = 0;
        ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
        try {
            Loger.d("parseJson", "json：" + json);
            // The raw reply is stored first, so the entity keeps it even when parsing fails.
            resultOnlineEntity.setResultOnlineString(json);
            JSONObject jsonObject = new JSONObject(json);
            // optInt gives 0 for a missing code. 0 matches no branch, so such a reply ends in the
            // final else with status -100.
            code = jsonObject.optInt("code");
            String action = jsonObject.optString("action");

            // The debug override changes only "finish" replies, so the started, close and result
            // handling stays real.
            if (isDebugFile && speechLocalContent != 0) {
                if ("finish".equals(action)) {
                    code = speechLocalContent;
                    Loger.d("Speech WebSocketManager", "需要降级码值：" + speechLocalContent);
                }
            }

            // Branches are chosen by the code and action together. For example, code 20000 with
            // "close" gives status 2, while code 20000 with "result" matches no branch and falls
            // to the final else.
            if (20000 == code && "started".equals(action)) {
                Loger.d("Speech WebSocketManager", "连接 WebSocket 成功");
                resultOnlineEntity.setStatus(1);
                String webSocketLink = jsonObject.optString("requestId");
                // Handshake time is the start point for the timings in later success logs. The
                // handshake cost is measured from the time stored by setWebSocketOpenTime.
                webSocketHandTime = System.currentTimeMillis();

                long webSocketHandWasteTime = webSocketHandTime - webSocketOpenTime;
                SnoLogEval.putWebSocketHand(businessType, isEnglish, webSocketHandWasteTime, action, webSocketLink, getSid());

            } else if (20000 == code && "close".equals(action)) {
                Loger.d("Speech WebSocketManager", "断开 WebSocket 成功");
                resultOnlineEntity.setStatus(2);
            } else if (evaluationNoChangeCodeList.contains(code) && "close".equals(action)) {
                Loger.d("Speech WebSocketManager", "WebSocket 测评异常，断开链接");
                resultOnlineEntity.setStatus(2);

            } else if (errorCodeList.contains(code) && "close".equals(action)) {
                // Status -100 on an error-listed close tells the caller to fall back to the
                // non-WebSocket speech request.
                Loger.d("Speech WebSocketManager", "WebSocket 异常断开");
                //WebSocket 异常断开链接，需要 降级 请求语音接口
                resultOnlineEntity.setStatus(-100);

            } else if (10000 == code && "result".equals(action)) {
                //这种情况下，服务没有结束，仅获取阶段性结果，所以不需要降级，也不需要断开链接。
                if (parseResult(jsonObject, resultOnlineEntity, false)) {
                    // parseResult returned true, so the interim score met the auto-stop rule.
                    // Status 0 lets the caller end early with this result.
                    Loger.d("Speech WebSocketManager", "WebSocket 中间结果，主动 截停，返回成功");
                    String speechContent = jsonObject.optString("data");
                    String webSocketLink = jsonObject.optString("requestId");
                    long webSocketHandWasteTime = System.currentTimeMillis() - webSocketHandTime;
                    SnoLogEval.putWebSocketServiceSuccessOnline(businessType, isEnglish, webSocketHandWasteTime, String.valueOf(code),
                            webSocketLink, resultOnlineEntity.getScore(), "", speechContent, getSid(), action, isFinish, getServiceURL(), SignatureSDK.getAccessKeyId(businessType));
                    resultOnlineEntity.setStatus(0);

                } else {
                    // The interim result is not good enough yet, so status 1 keeps the session
                    // running.
                    resultOnlineEntity.setStatus(1);
                }

            } else if (20000 == code && "finish".equals(action)) {
                //这种情况下，代表结束了，所以不需要降级，应当获取分数
                Loger.d("Speech WebSocketManager", "WebSocket 返回最终结果");
                String speechContent = jsonObject.optString("data");
                String webSocketLink = jsonObject.optString("requestId");
                String webSocketFinishRequestURL = jsonObject.optString("url");
                long webSocketHandWasteTime = System.currentTimeMillis() - webSocketHandTime;
                // The return value is ignored here: with code 20000 a finish is always status 0,
                // even if the data could not be parsed.
                parseResult(jsonObject, resultOnlineEntity, true);
                resultOnlineEntity.setStatus(0);
                // Summarizes every multirec score gathered in this session for the success log.
                String scoreResult = SpeechEvaluationUtil.getTotalScoreResultString(evaluationScoreResultList);
                SnoLogEval.putWebSocketServiceSuccessOnline(businessType, isEnglish, webSocketHandWasteTime, String.valueOf(code),
                        webSocketLink, resultOnlineEntity.getScore(), scoreResult, speechContent, getSid(), action, isFinish, getServiceURL(), SignatureSDK.getAccessKeyId(businessType));

                SnoLogEval.putWebSocketServiceFinish(businessType, isEnglish, webSocketFinishRequestURL, code, webSocketLink, speechContent, getSid());
            } else if (evaluationNoChangeCodeList.contains(code) && "finish".equals(action)) {
                //这种情况下，代表结束了，所以不需要降级，应当获取分数

                boolean hasResult = parseResult(jsonObject, resultOnlineEntity, true);
                String speechContent = jsonObject.optString("data");
                String webSocketLink = jsonObject.optString("requestId");
                // A usable score still gives status 0 even though the code is not 20000.
                if (hasResult) {
                    Loger.d("Speech WebSocketManager", "WebSocket 测评失败  不降级，但获取数据成功");
                    long webSocketHandWasteTime = System.currentTimeMillis() - webSocketHandTime;
                    String scoreResult = SpeechEvaluationUtil.getTotalScoreResultString(evaluationScoreResultList);
                    SnoLogEval.putWebSocketServiceSuccessOnline(businessType, isEnglish, webSocketHandWasteTime, String.valueOf(code),
                            webSocketLink, resultOnlineEntity.getScore(), scoreResult, speechContent, getSid(), action, isFinish, getServiceURL(), SignatureSDK.getAccessKeyId(businessType));
                    resultOnlineEntity.setStatus(0);

                } else {
                    Loger.d("Speech WebSocketManager", "WebSocket 测评失败 不降级，但获取数据失败");
                    SnoLogEval.putWebSocketServiceErrorEvalOnline(businessType, isEnglish, String.valueOf(code), speechContent, webSocketLink, getSid(), isFinish, getServiceURL(), SignatureSDK.getAccessKeyId(businessType));
                    // errorNo carries the server code itself here, unlike the error-list branch
                    // below, which uses a fixed errorNo.
                    resultOnlineEntity.setStatus(-100);
                    resultOnlineEntity.setErrorNo(code);
                }
                String webSocketFinishRequestURL = jsonObject.optString("url");

                SnoLogEval.putWebSocketServiceFinish(businessType, isEnglish, webSocketFinishRequestURL, code, webSocketLink, speechContent, getSid());

            } else if (errorCodeList.contains(code) && "finish".equals(action)) {
                //这种情况下，代表结束了，所以需要降级，
                Loger.d("Speech WebSocketManager", "WebSocket 测评失败 需要降级");
                String speechContent = jsonObject.optString("data");
                String webSocketLink = jsonObject.optString("requestId");
                // Error-listed finishes are logged as failures and not parsed at all, so no score
                // is filled.
                SnoLogEval.putWebSocketServiceErrorEvalOnline(businessType, isEnglish, String.valueOf(code), speechContent, webSocketLink, getSid(), isFinish, getServiceURL(), SignatureSDK.getAccessKeyId(businessType));
                resultOnlineEntity.setStatus(-100);
                resultOnlineEntity.setErrorNo(1401);
                String webSocketFinishRequestURL = jsonObject.optString("url");

                SnoLogEval.putWebSocketServiceFinish(businessType, isEnglish, webSocketFinishRequestURL, code, webSocketLink, speechContent, getSid());


            } else {
                // Reached for any other code and action pair, including unknown actions and a
                // missing code.
                Loger.d("Speech WebSocketManager", "WebSocket 测评失败 返回了未知错误");
                resultOnlineEntity.setStatus(-100);
            }
            // Every branch that finishes without an exception records the code, after any debug
            // override, as both the original code and the error sub-code.
            resultOnlineEntity.setOriCode(code);
            resultOnlineEntity.setErrorSubNo(code);
            return resultOnlineEntity;
        } catch (JSONException e) {
            // The JSONException comes from the constructor call on bad JSON or from getJSONObject
            // in parseResult. Other runtime exceptions are not caught here.
            Loger.e("PassDataSourceVoiceEvaluation", "解析测评失败", e);
            resultOnlineEntity.setOriCode(code);
            resultOnlineEntity.setStatus(-100);
            resultOnlineEntity.setErrorNo(1135);
            return resultOnlineEntity;

        }
    }


    /**
     * 解析 评测  Web Socket 总体分数、 时长 等信息
     *
     * @param data_jsonObject       网络返回的数据
     * @param resultOnlineEntity    解析结果集合
     */
    private void parseCommonParam(JSONObject data_jsonObject, ResultOnlineEntity resultOnlineEntity) {
        //测评得分
        int total_score = data_jsonObject.optInt("total_score");
        //测评时长
        int speech_duration = data_jsonObject.optInt("speech_duration");
        //测评完整度
        int integrity = data_jsonObject.optInt("integrity");
        //准确度
        int pron_score = data_jsonObject.optInt("pron_score");
        //音量分数
        int volume = data_jsonObject.optInt("volume");
        //总的得分
        resultOnlineEntity.setScore(total_score);
        //评测时长
        try {
            // Milliseconds are converted to seconds keeping the fraction, so 2500 gives 2.5.
            resultOnlineEntity.setSpeechDuration(speech_duration / 1000.0);
        } catch (Exception e) {
            // If storing the duration throws, it is set to 0.0 instead. The division keeps
            // fractions, so 2500 ms becomes 2.5.
            resultOnlineEntity.setSpeechDuration(0.0);
        }
        //准确度
        resultOnlineEntity.setPronScore(pron_score);
        //完整度
        resultOnlineEntity.setIntegrity(integrity);
        //音量
        resultOnlineEntity.setVolume(volume);

        //流利度整体得分
        JSONObject fluency_jsonObject = data_jsonObject.optJSONObject("fluency");
        // Fluency is optional; without it the entity's fluency score is left as it was.
        if (null != fluency_jsonObject) {
            int overall = fluency_jsonObject.optInt("overall");
            resultOnlineEntity.setFluencyScore(overall);
        }
    }

    /**
     * 解析中间 阶段性 结果。并且判断是否  需要 自动决定结束。
     * @param jsonObject 基础 json 数据
     * @param resultOnlineEntity 信息集合的实体类
     * @param isFinish   是否是 最终结果， true 最终请求的结果。 否则为中间结果
     * @return  result*/
    private boolean parseResult(JSONObject jsonObject, ResultOnlineEntity resultOnlineEntity, boolean isFinish) throws JSONException {
        // Without a data object nothing is filled and false is returned.
        JSONObject data_jsonObject = jsonObject.optJSONObject("data");
        boolean allowDownGrade = false;
        if (null != data_jsonObject) {

            // Reads the top-level code again, so a code forced by the debug override in parseJson
            // is not seen here.
            int code = jsonObject.optInt("code");
            // Common scores are filled before any check, so the entity carries them even when this
            // method later returns false.
            parseCommonParam(data_jsonObject, resultOnlineEntity);
            String coreType = data_jsonObject.optString("core_type");
            if ("cn.word.score".equals(coreType) || "cn.snt.score".equals(coreType) || "en.word.score".equals(coreType) || "en.snt.score".equals(coreType) || "cn.pred.score".equals(coreType)) {
                // 中英文单词、句子- - - - - - - - - - - -
                List<PhoneScoreOnline> lstPhoneScore = SpeechEvaluationUtil.getPhoneScoreList(data_jsonObject);
                // Predicate scoring uses the sentence list; the phone list computed just above is
                // replaced.
                if ("cn.pred.score".equals(coreType)) {
                    lstPhoneScore = SpeechEvaluationUtil.getSentencesScoreList(data_jsonObject);
                }
                // An empty list means the result cannot be used, so false is returned and no
                // auto-stop check is made.
                if (lstPhoneScore.isEmpty()) {
                    return false;
                } else {
                    //不为 空，赋值
                    resultOnlineEntity.setLstPhonemeScore(lstPhoneScore);
                }

                // Only a final reply with a success code returns true directly. A final reply with
                // another code, such as 300701701, still goes through the auto-stop timing when
                // auto-stop is enabled.
                if (isFinish && evaluationCodeSuccessList.contains(code)) {
                    //这种情况需要 返回数据，降级返回，这种情况下，就不需要用自动结束的方法。
                    allowDownGrade = true;
                } else if (SpeechEvaluationUtil.isAutoStopEval(param.get("business_type"))) {
                    //如果需要 根据 智能容忍算法，自动结束的话，需要判断，是否是自动结束
                    int total_score = data_jsonObject.optInt("total_score");
                    //如果低于 智能容忍分数，直接不计入成绩
                    if (total_score < SpeechEvaluationUtil.getearly_return_score(param)) {
                        // Scores below the early-return threshold never count toward stopping and
                        // do not reset the timer.
                        return false;
                    } else {
                        //如果是第一次赋值 分数，或者 高于 上次的分数，把分数都赋值
                        if (lastReturnScore < total_score) {
                            // A new best score restarts the timer. Equal scores do not restart it,
                            // so a stable score can reach the time limit.
                            lastReturnScore = total_score;
                            lastReturnScoreTime = System.currentTimeMillis();
                            return false;
                        } else {

                            long localReturnTime = System.currentTimeMillis();
                            //这次 的分数 不高于 上次分数，判断，当前系统 时间
                            long diffTime = localReturnTime - lastReturnScoreTime;
                            // Example with threshold 70 and 2 seconds: 75 at t=0 is stored; 75 at
                            // 1.5 s gives diff 1500, not over 2000, so no stop; 74 at 2.3 s gives
                            // 2300, so the result stops.
                            if (diffTime > (SpeechEvaluationUtil.getearly_return_sec(param) * 1000)) {
                                Loger.d("Speech WebSocketManager", "超过设置分数：" + total_score + " ，" + "已经超过设置时间，" + (diffTime / (float) 1000) + " 秒后开始自动截停");
                                allowDownGrade = true;
                            } else {
                                Loger.d("Speech WebSocketManager", "超过设置分数：" + total_score + " ，" + "未超过设置时间，" + (diffTime / (float) 1000) + " 秒后开始自动截停");
                            }
                            //截停 时间，都赋值 差值时间
                            resultOnlineEntity.setDifferenceTime(diffTime);
                        }
                    }
                }
            } else if ("en.multirec.score".equals(coreType) || "cn.multirec.score".equals(coreType)) {
                // 中英文识别模式- - - - - - - - - - - -
                JSONArray data_multirec = data_jsonObject.optJSONArray("multirec");
                // Only the first multirec entry is used; a missing or empty array leaves the score
                // and phoneme list as parseCommonParam set them.
                if (null != data_multirec && data_multirec.length() > 0) {
                    JSONObject data_multirec_jsonObject = data_multirec.getJSONObject(0);
                    // Defaults to -1 when absent, and such an entry is shown but not added to the
                    // score list.
                    int idx = data_multirec_jsonObject.optInt("idx", -1);
                    int total_score = data_multirec_jsonObject.optInt("total_score");
                    String rec = data_multirec_jsonObject.optString("rec");
                    // Upper-cased only when it is non-empty, so empty text stays as it is.
                    if (!TextUtils.isEmpty(rec)) {
                        rec = rec.toUpperCase();
                    }

                    List<PhoneScoreOnline> lstPhoneScore = new ArrayList<>();
                    // Recognition mode reports a single entry: the recognized text with its score.
                    lstPhoneScore.add(new PhoneScoreOnline(rec, total_score));
                    //不为 空，赋值
                    resultOnlineEntity.setLstPhonemeScore(lstPhoneScore);
                    resultOnlineEntity.setNewSenIdx(idx);
                    resultOnlineEntity.setScore(total_score);
                    if (idx > -1) {
                        evaluationScoreResultList.add(total_score);
                    }
                } else {
                    //如果 没有得分，会走这种情况
                    resultOnlineEntity.setNewSenIdx(-1);

                }


                // Depends on scores gathered from earlier replies too, so one indexed score lets
                // later replies without scores pass this check.
                if (evaluationScoreResultList.isEmpty()) {
                    return false;
                }

                // Interim multirec results never stop the session; only the final reply returns
                // true.
                if (isFinish) {
                    allowDownGrade = true;
                }

            } else if ("cn.rec.score".equals(coreType) || "en.rec.score".equals(coreType)) {
                // 中英文全句自由发挥- - - - - - - - - - - -
                String rec = data_jsonObject.optString("rec");
                int total_score = data_jsonObject.optInt("total_score");

                //没有 recognition 也不需要  走降级
                if (TextUtils.isEmpty(rec)) {
                    return false;
                }

                //idx 如果 为-1 也不需要 走降级
                int idx = data_jsonObject.optInt("idx");
                if (idx > -1) {
                    // Only a score of at least 60 counts. An idx of -1 skips this block and
                    // returns false.
                    if (total_score >= 60) {
                        resultOnlineEntity.setNewSenIdx(idx);
                        allowDownGrade = true;
                    } else {
                        return false;
                    }
                }
            }
        }
        // Any core type not matched above also ends here with false after the common scores are
        // filled.
        return allowDownGrade;
    }


    @Override
    public void cancel() {
        // Cancel only records the event for this session id; it does not clear the queued audio.
        SnoLogEval.putWebSocketServiceCancel(businessType, true, isEnglish, getSid());
    }

    @Override
    public void stop() {
        // Stop only logs as well; the audio queue and score state are left as they were.
        SnoLogEval.putWebSocketServiceStop(businessType, true, isEnglish, getSid());
    }

    @Override
    public void setWebSocketOpenTime() {
        // Must be called when the connection opens, because the "started" branch subtracts this
        // time to get the handshake duration.
        webSocketOpenTime = System.currentTimeMillis();
    }

}
