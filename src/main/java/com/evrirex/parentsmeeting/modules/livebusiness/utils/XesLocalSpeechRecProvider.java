/*
 * Runs speech recognition through SpeechManager2 for a live room and, when recording ends, turns
 * the gathered transcript into a JSON report of how often each logic, experiment and science word
 * occurs. startRecog installs a listener that, while HwAsr is allowed, appends each final segment
 * to resultMsg and restarts recognition 20 ms later through initSpeechManagerRunnable, so one
 * recording spans many segments. With HwAsr disabled, raw results go straight to the caller's
 * listener. Callers feed audio through transferData, end with stop (which reports) or cancel
 * (which does not), and finally call release.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.lib.frameutils.util.WXArrayList;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音识别，并统计逻辑词、实验词和专业词汇的命中次数
 */
public class XesLocalSpeechRecProvider {
    /**
     * Created on the first startRecog, cancelled and reused on later starts, and set to null by
     * release; transferData ignores audio while it is null.
     */
    private SpeechManager2 mSpeechManager;
    private Context mContext;
    private ILiveRoomProvider mLiveRoomProvider;
    private String speechText;

    /**
     * 逻辑词
     */
    private String[] logicWords = {"还有", "并且", "再加上", "以及", "不仅", "不只", "理所当然", "另外", "除了", "同时",
            "特别是", "而且", "除此之外", "甚至", "另一方面", "相对地", "同时", "以来", "以后", "以前", "总之",
            "也就是说", "具体地说", "例如", "其实", "原本", "顺带一提 ", "像这样", "总的来说", "综合来说", "简言之",
            "换句话说", "讲白了", "换言之", "如果", "假设", "假如", "根据", "只要", " 至少", "或者", "或是", "或如",
            "不如", "还是", "为什么", "所谓的", "理由是", "原因是", "因为", "由于", "因此", "正因为",
            "由于", "于", "结果", "所以", "于是", "可是", "但是", "虽然", "那么", "接下来", "然后", "而",
            "尽管", "不论", "以致", "偏偏", "相反", "纵使", "不只", "不及", "可见", "足见", "鉴于", "如同", "余外",
            "以便", "不然", "以至于", "要不是", "因而", "固然", "但", "却", "也", "然而", "或者", "既然", "一方面", "那么",
            "之所以", "是因为", "导致", "使得", "造成", "致使", "可见", "看来", "总之", "总而言之", "言而总之",
            "由此可见", "综上所述", "正因如此", "紧接着", "于是", "终于", "然后", "继而", "从而"};

    /**
     * 实验词
     */
    private String[] experimentWords = {"发现", "看见", "看到", "观察", "察看", "调查", "观测", "考察",
            "窥察", "视察", "瞻仰", "阅览", "参观", "伺探", "侦查", "巡视", "考查", "侦察", "查察", "旁观",
            "观看", "寓目", "窥探", "观望", "游览", "查看", "考核", "张望"};

    /**
     * Stays -1 until the first startRecog, then keeps the entity's own recog type before it may be
     * overwritten with 3, so it can be restored once HwAsr is disabled.
     */
    private int recogType = -1;
    private String matchResult;
    /**
     * 是否允许使用HwAsr识别
     */
    private boolean allowUseHwAsr = true;
    /**
     * True from startRecog until stop, cancel or release. While it is true, a final segment
     * triggers a restart instead of a report, and startRecog keeps the text already gathered.
     */
    boolean isRecording = false;
    /**
     * Reset on each startRecog, so only the first status-0 result of each session is appended and
     * any later one is dropped.
     */
    private AtomicBoolean retureResult = new AtomicBoolean(false);
    /**
     * 失败重试次数
     */
    private int failRetryCount = 1;
    /**
     * Final text of every segment in the current recording, in order; cleared only when startRecog
     * is called while not recording.
     */
    StringBuffer resultMsg = new StringBuffer();
    /**
     * Latest partial (status 1) text; stop appends it when no final result has arrived, so words
     * spoken just before stopping are still counted.
     */
    String tempResultMsg = "";
    EvaluatorOnlineListener listener;
    /**
     * Set once the word report has been delivered and cleared by startRecog; both the status-0
     * path and stop check it, so the report is not sent twice.
     */
    boolean isRetureResult = false;
    /**
     * Last new entity, which the restart runnable passes back in; startRecog changes its recog
     * type and HwAsr flags in place.
     */
    SpeechOnlineParamEntity paramEntity;

    public XesLocalSpeechRecProvider(ILiveRoomProvider liveRoomProvider) {
        mContext = liveRoomProvider.getWeakRefContext().get();
        mLiveRoomProvider = liveRoomProvider;
    }

    /**
     * Any session already running in the manager is cancelled first, so a new call replaces it
     * rather than running beside it.
     */
    public void startRecog(SpeechOnlineParamEntity paramEntity, final EvaluatorOnlineListener listener) {
        // Internal restarts arrive while isRecording is still true, so text from earlier segments
        // survives and only a fresh start clears it.
        if (!this.isRecording) {
            resultMsg.setLength(0);
            tempResultMsg = "";
        }
        this.isRecording = true;
        isRetureResult = false;
        if (mSpeechManager == null) {
            mSpeechManager = SpeechManager2.getInstance(mContext.getApplicationContext());
        } else {
            mSpeechManager.cancel();
        }
        // The first call, or a call with a new param entity, records the original recog type, params
        // and science words. Restarts pass the same entity back in, so they must not overwrite them.
        this.listener = listener;
        if (recogType == -1 || paramEntity != this.paramEntity) {
            recogType = paramEntity.getRecogType();
            this.paramEntity = paramEntity;
            scienceWords = paramEntity.getScience();
        }
        // The HwAsr choice goes both to this entity and to SpeechManager2's static setting;
        // release sets the static one back to true.
        paramEntity.setAllowUseHwAsr(allowUseHwAsr);
        SpeechManager2.setAllowUseHwAsr(allowUseHwAsr);
        paramEntity.setUseHwAsrRetry(false);
        if (allowUseHwAsr) {
            paramEntity.setRecogType(3);
        } else {
            paramEntity.setRecogType(recogType);
        }
        retureResult.set(false);
        mSpeechManager.startRecog(paramEntity, new EvaluatorOnlineListener() {
            @Override
            public void onResult(ResultOnlineEntity resultEntity) {
                if (allowUseHwAsr) {
                    // -100 counts as a HwAsr failure. failRetryCount starts at 1, so the first
                    // failure disables HwAsr at once; after a success it is 3, so three failures
                    // in a row (3→2→1→0) are needed before the restart falls back to the saved
                    // recog type.
                    if (resultEntity.getStatus() == -100) {
                        failRetryCount--;
                        if (failRetryCount < 1) {
                            allowUseHwAsr = false;
                        }
                        // When not recording, a failure reaches nobody; stop has already handled
                        // the report.
                        if (isRecording) {
                            startRecog(paramEntity, listener);
                            return;
                        }
                    } else if (resultEntity.getStatus() == 0) {
                        failRetryCount = 3;
                        if (retureResult.get()) {
                            return;
                        }
                        retureResult.set(true);
                        tempResultMsg = "";
                        resultMsg.append(resultEntity.getCurString());
                        // Removing first keeps at most one restart pending, and the delay makes
                        // the restart run after this callback has returned rather than inside it.
                        LiveMainHandler.removeCallbacks(initSpeechManagerRunnable);
                        if (isRecording) {
                            LiveMainHandler.postDelayed(initSpeechManagerRunnable, 20);
                        } else {
                            // After stop, the first final result builds the report unless stop
                            // already sent one.
                            if (!isRetureResult) {
                                setResultCurString(resultEntity);
                            }
                        }
                    } else if (resultEntity.getStatus() == 1) {
                        tempResultMsg = resultEntity.getCurString();
                    }
                } else {
                    // With HwAsr disabled, every status is forwarded unchanged and no word report
                    // is built.
                    if (listener != null) {
                        listener.onResult(resultEntity);
                    }
                }
            }

            @Override
            public void onBeginOfSpeech() {
                if (listener != null) {
                    listener.onBeginOfSpeech();
                }
            }

            @Override
            public void onVolumeUpdate(int i) {
                if (listener != null) {
                    // Under HwAsr, volumes below 15 are reported as 0, e.g. 14 becomes 0 while 15
                    // stays 15.
                    if (allowUseHwAsr && i < 15) {
                        listener.onVolumeUpdate(0);
                    } else {
                        listener.onVolumeUpdate(i);
                    }
                }
            }
        });
    }

    /**
     * Builds {"text", "result": {"logic", "experiment", "science"}} from all of resultMsg, stores
     * it as the entity's cur string and hands the entity to the caller's listener. On a
     * JSONException nothing is delivered, yet isRetureResult is already true.
     */
    private void setResultCurString(ResultOnlineEntity resultEntity) {
        isRetureResult = true;
        try {
            String text = resultMsg.toString();
            JSONObject json = new JSONObject();
            json.put("text", text);
            JSONObject result = new JSONObject();
            JSONArray logicArray = new JSONArray();
            // Logic and experiment entries appear only with at least one hit, in list order; a
            // word listed twice, such as 同时, gives two equal entries.
            for (int i = 0; i < logicWords.length; i++) {
                String key = logicWords[i];
                int hitCount = getStrCunt(text, key);
                if (hitCount > 0) {
                    JSONObject logic = new JSONObject();
                    logic.put("hit_count", hitCount);
                    logic.put("hit_word", key);
                    logicArray.put(logic);
                }
            }
            result.put("logic", logicArray);
            JSONArray experimentArray = new JSONArray();
            for (int i = 0; i < experimentWords.length; i++) {
                String key = experimentWords[i];
                int hitCount = getStrCunt(text, key);
                if (hitCount > 0) {
                    JSONObject logic = new JSONObject();
                    logic.put("hit_count", hitCount);
                    logic.put("hit_word", key);
                    experimentArray.put(logic);
                }
            }
            result.put("experiment", experimentArray);
            JSONArray scienceArray = new JSONArray();
            // Every science word is listed, even with 0 hits, then sorted by count; with none set,
            // science is an empty array.
            if (scienceWords != null && scienceWords.length > 0) {
                for (int i = 0; i < scienceWords.length; i++) {
                    String key = scienceWords[i];
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("hit_count", getStrCunt(text, key));
                    jsonObject.put("hit_word", key);
                    scienceArray.put(jsonObject);
                }
                jsonSort(scienceArray);
            }
            result.put("science", scienceArray);
            json.put("result", result);
            resultEntity.setCurString(json.toString());
            if (listener != null) {
                listener.onResult(resultEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts in place: entries are copied out, sorted, and written back index by index, so the
     * length is unchanged. Collections.sort is stable, so equal counts keep their input order.
     */
    private void jsonSort(JSONArray array) {
        try {
            List<JSONObject> arrayList = new WXArrayList<>();
            for (int x = 0; x < array.length(); x++) {
                arrayList.add((JSONObject) array.get(x));
            }
            Collections.sort(arrayList, new ValueComparator());
            for (int i = 0; i < arrayList.size(); i++) {
                array.put(i, arrayList.get(i));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //按命中次数倒序排序
    public class ValueComparator implements Comparator<JSONObject> {
        @Override
        public int compare(JSONObject o1, JSONObject o2) {
            int i1 = o1.optInt("hit_count");
            int i2 = o2.optInt("hit_count");
            // Arguments are swapped for descending order, e.g. counts 1, 3, 0 sort to 3, 1, 0; a
            // missing hit_count reads as 0.
            return Integer.compare(i2, i1);
        }
    }

    private static final int RETRY_COUNT = 1;
    /**
     * 录音仍在进行时重新启动识别
     */
    private Runnable initSpeechManagerRunnable = new Runnable() {

        @Override
        public void run() {
            // Checked again because stop or cancel may run during the 20 ms delay.
            if (isRecording) {
                startRecog(paramEntity, listener);
            }
        }
    };
    /**
     * Taken by reference from the entity's getScience() whenever a new entity is recorded.
     */
    private String[] scienceWords;

    /**
     * 使用正则表达式, 计算每个词出现的次数
     *
     * @param speechStr 识别结果原始字符串
     * @param keyStr    需要计算的词汇
     * @return 各词汇的出现次数
     */
    private Map<String, Integer> countMatches(String speechStr, String[] keyStr) {
        // Each key is compiled as a regular expression, so regex metacharacters in a key are not
        // matched literally. Empty text or no keys give an empty map; a repeated key overwrites
        // its equal count.
        Map<String, Integer> map = new HashMap<>();
        if (TextUtils.isEmpty(speechStr) || keyStr == null || keyStr.length < 1) {
            return map;
        }
        for (String key : keyStr) {
            Pattern p = Pattern.compile(key);
            Matcher m = p.matcher(speechStr);
            int count = 0;
            while (m.find()) {
                count = count + 1;
            }
            map.put(key, count);
        }

        return map;
    }

    boolean useRegex = false;

    /**
     * 使用正则表达式, 计算某个词出现的次数
     *
     * @param speechStr 识别结果原始字符串
     * @param keyStr    需要计算的词汇
     * @return 该词汇的出现次数
     */
    private int countMatches(String speechStr, String keyStr) {
        // Whitespace-only text counts 0. The key is a regex, so "a.c" matches both "abc" and "a
        // c".
        if (TextUtils.isEmpty(speechStr) || TextUtils.isEmpty(speechStr.trim())
                || TextUtils.isEmpty(keyStr)) {
            return 0;
        }
        Pattern p = Pattern.compile(keyStr);
        Matcher m = p.matcher(speechStr);
        int count = 0;
        while (m.find()) {
            count = count + 1;
        }
        return count;
    }

    /**
     * Counts plain-text, non-overlapping occurrences left to right. For 同时同时 and 同时: found at 0
     * (count 1), resume at 2, found again (count 2), resume at 4, none, so 2.
     */
    private int getStrCunt(String mainStr, String subStr) {
        if (TextUtils.isEmpty(mainStr) || TextUtils.isEmpty(subStr)) {
            return 0;
        }
        // Empty input, a key that is absent, or a key longer than the text all give 0.
        if (!mainStr.contains(subStr)) {
            return 0;
        }
        int mainLing = mainStr.length();
        int subLing = subStr.length();
        if (subLing > mainLing) {
            return 0;
        }
        int index = 0;
        int ret = 0;
        while ((index = mainStr.indexOf(subStr, index)) != -1) {
            ret++;
            // Skipping past the whole match keeps matches from overlapping: 啊啊啊 with 啊啊 counts 1.
            index = index + subLing;
        }
        return ret;
    }

    /**
     * Forwards raw audio to the manager; a RemoteException is printed and that chunk is dropped.
     */
    public void transferData(byte[] data, int len) {
        if (mSpeechManager != null) {
            try {
                mSpeechManager.transferData(data, len);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        isRecording = false;
        LiveMainHandler.removeCallbacks(initSpeechManagerRunnable);
        if (mSpeechManager != null) {
            mSpeechManager.stop();
            if (allowUseHwAsr) {
                cancel();
            }
        }
        // If no report was made yet, the partial text is appended and a new status-0 entity
        // carries the report; without HwAsr, reporting is left to the forwarded manager results.
        if (allowUseHwAsr) {
            if (!isRetureResult) {
                resultMsg.append(tempResultMsg);
                ResultOnlineEntity resultEntity = new ResultOnlineEntity();
                resultEntity.setStatus(0);
                setResultCurString(resultEntity);
            }
        }
    }

    /**
     * Ends recording without a word report; removing the pending restart keeps it from opening a
     * new session.
     */
    public void cancel() {
        isRecording = false;
        LiveMainHandler.removeCallbacks(initSpeechManagerRunnable);
        if (mSpeechManager != null) {
            mSpeechManager.cancel();
        }
    }

    /**
     * The next startRecog creates a new manager; a restart still pending finds isRecording false
     * and does nothing.
     */
    public void release() {
        isRecording = false;
        if (mSpeechManager != null) {
            mSpeechManager.release();
            mSpeechManager = null;
        }
        // Only the static flag is reset; this instance's allowUseHwAsr keeps its value, so a
        // fallback to the saved recog type lasts on later starts.
        SpeechManager2.setAllowUseHwAsr(true);
    }

    /**
     * Used by the next report; the array is kept by reference.
     */
    public void setLogicWords(String[] logicWords) {
        this.logicWords = logicWords;
    }

    public void setExperimentWords(String[] experimentWords) {
        this.experimentWords = experimentWords;
    }
}
