/*
 * Scores a spoken keyword task from streaming speech-recognition text, and reports each new
 * keyword hit as it happens. onStart turns the "|"-separated content into one hit record per
 * distinct word, holding its required count and its positions in the content. Each onAssessingCall
 * adds the new text to the running transcript and recounts every word's hits. getStar then maps
 * the counts to one to three stars, or the transcript length when the type is "free". onStart must
 * run first, since the other methods read the configuration and hit map it sets.
 */
package com.garrora.publish.monkeybook.assess.scene.platform;

import android.text.TextUtils;

import com.garrora.imonkey.mkai.assess.bean.AssessServiceResult;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.monkeybook.assess.scene.bean.AsrSceneHitData;
import com.garrora.publish.monkeybook.assess.scene.bean.EvalSceneConfigBean;
import com.garrora.publish.monkeybook.assess.scene.bean.ProcessData;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneProcessData;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneStartParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description : Online关键词识别策略
 */
public class OnlineAsrStrategy implements PlatformStrategy {

    private static final String TAG = "评测相关_Online关键词识别-Strategy";

    private SceneProcessCallback mCallback;

    private EvalSceneConfigBean mSceneParameters;

    /**
     * Latest raw result, used by getAssessmentResult to append a sentence that is still open.
     */
    private AssessServiceResult mResult;

    /**
     * Keyed by keyword text, and left null for the "free" type.
     */
    private Map<String, AsrSceneHitData> mAsrDataMap;

    private boolean isFree;

    /**
     * 当前结果
     */
    private String mCurrentResult;

    /**
     * 历史识别结果
     */
    private String mHistoryResult;


    /**
     * Both text fields start empty rather than null, so the concatenation in onAssessingCall and
     * the empty checks in getStar work before any result arrives.
     */
    public OnlineAsrStrategy(SceneProcessCallback callback) {
        mResult = null;
        mHistoryResult = "";
        mCurrentResult = "";
        mCallback = callback;
    }

    /**
     * 开始评测，初始化数据
     *
     * @param parameters      配置参数
     * @param startParameters 启动参数
     */
    @Override
    public void onStart(EvalSceneConfigBean parameters, SceneStartParameter startParameters) {
        mSceneParameters = parameters;
        isFree = TextUtils.equals(parameters.getStar_type(), "free");
        String content = startParameters.getContent();
        if (!isFree) {
            mAsrDataMap = new HashMap<>();
            // The pipe is escaped because split takes a regex, and content must be non-null here.
            // Repeated words share one record: "a|b|a" gives a with needHitCount 2 and indexArray
            // [0, 2], and b with 1 and [1].
            String[] split = content.split("\\|");
            AsrSceneHitData hitData = null;
            int index = 0;
            for (String word : split) {
                hitData = mAsrDataMap.get(word);
                if (hitData != null) {
                    hitData.needHitCount += 1;
                } else {
                    hitData = new AsrSceneHitData();
                    hitData.needHitCount = 1;
                    hitData.text = word;
                    mAsrDataMap.put(word, hitData);
                }
                if (hitData.indexArray == null) {
                    hitData.indexArray = new ArrayList<>();
                }
                // index counts every word, duplicates included, so it is the word's position in
                // the original list.
                hitData.indexArray.add(index);
                index++;
            }
        }

    }

    /**
     * 评测中刷新数据
     *
     * @param serviceResult 评测数据
     */
    @Override
    public void onAssessingCall(AssessServiceResult serviceResult) {
        mResult = serviceResult;
        // 兼容，getResult是空
        String currentText = serviceResult.getResult() == null ? "" : serviceResult.getResult();
        mCurrentResult = currentText;
        // Finished sentences plus the current partial one, so successive partials of the same
        // sentence replace each other instead of piling up.
        String finalResultText = mHistoryResult + currentText;
        // When the sentence completes, its text moves into history and the current text is
        // cleared, so the next partial starts a fresh sentence.
        if (serviceResult.getSentenceComplete()) {
            // 当前句结束
            mHistoryResult += currentText;
            mCurrentResult = null;
        }
        BookLogger.e(TAG, "onAssessing 当前识别结果 ：" + currentText);
        BookLogger.e(TAG, "onAssessing 拼装结果 ：" + finalResultText);

        recordProcessHitResult(finalResultText);
    }

    /**
     * 更新命中过程
     *
     * @param finalResultText 拼装后的识别文本
     */
    private void recordProcessHitResult(String finalResultText) {
        if (finalResultText == null) {
            return;
        }
        if (isFree) {
            //不计算命中
            return;
        }
        if (mAsrDataMap != null) {
            //重置当前循环找到的命中次数
            Set<Map.Entry<String, AsrSceneHitData>> entries = mAsrDataMap.entrySet();
            Iterator<Map.Entry<String, AsrSceneHitData>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AsrSceneHitData> next = iterator.next();
                AsrSceneHitData value = next.getValue();
                // Counts restart at zero because each call scans the whole assembled text again,
                // and adding to old counts would count the same occurrence twice.
                value.hitCount = 0;
            }
            //循环重新查找
            entries = mAsrDataMap.entrySet();
            iterator = entries.iterator();
            int indexOf = -1;
            while (iterator.hasNext()) {
                Map.Entry<String, AsrSceneHitData> next = iterator.next();
                AsrSceneHitData value = next.getValue();
                indexOf = -1;
                findHit(value, finalResultText, indexOf);
                //判断是否需要回调进度
                while (value.updateCount < value.hitCount) {
                    //需要增加命中进度数
                    notifyProcessData(value);
                    BookLogger.e(TAG, "上传次数：" + value.updateCount + " " + GsonUtil.getInstance().objToJson(value));
                    // updateCount is never reset, so each hit is reported only once. If later text
                    // gives fewer hits, nothing fires again until the count climbs past what was
                    // already sent.
                    value.updateCount++;
                }
            }
        }

    }

    private void notifyProcessData(AsrSceneHitData value) {
        if (value == null) {
            return;
        }
        if (mCallback != null) {
            List<Integer> indexArray = value.indexArray;
            int hitIndex = -1;
            try {
                // A word's nth reported hit maps to the nth place that word sits in the content.
                // If updateCount runs past indexArray, the exception is swallowed and hitIndex
                // stays -1.
                hitIndex = indexArray.get(value.updateCount);
            } catch (Exception e) {
            }

            SceneProcessData sceneProcessData = new SceneProcessData();
            sceneProcessData.setScene_id(mSceneParameters.getScenes_id());
            ProcessData data = new ProcessData();
            data.setHit_index(hitIndex);
            data.setScore(0);
            sceneProcessData.setData(data);
            mCallback.notifyProcessData(sceneProcessData);
        }
    }


    /**
     * 查找有没有命中的
     *
     * @param value           查找的值
     * @param finalResultText 识别的结果文本
     * @param indexOf         上次命中的位置，从其后开始查找
     */
    private void findHit(AsrSceneHitData value, String finalResultText, int indexOf) {
        // The search starts one past the previous match, so overlapping matches count: "aa" is
        // found twice in "aaa", at 0 and at 1. indexOf is a local copy, so each recursive call
        // carries its own position forward.
        indexOf = finalResultText.indexOf(value.text, indexOf + 1);
        if (indexOf < 0) {
            return;
        }
        //命中了一个
        value.hitCount++;
        BookLogger.e(TAG, "递归查询命中文本：" + value.text + " 命中次数：" + value.hitCount);
        // Recursion stops once the required count is reached, so hitCount never exceeds
        // needHitCount and getStar sees at most the total needed.
        if (value.hitCount < value.needHitCount) {
            //循环去找
            findHit(value, finalResultText, indexOf);
        }
    }

    @Override
    public int getStar(boolean isTimeout) {

        // TextUtils.isEmpty is also true for null, which covers mCurrentResult after a sentence
        // completes.
        if (isTimeout && TextUtils.isEmpty(mHistoryResult) && TextUtils.isEmpty(mCurrentResult)) {
            // 超时且没有识别结果时给3星
            return 3;
        }

        EvalSceneConfigBean.StarBean start = mSceneParameters.getStar();
        String star_type = mSceneParameters.getStar_type();
        if (TextUtils.equals("free", star_type)) {
            String result = getAssessmentResult();
            int resultCharNum = result.length();
            // For "free", a length below star_1_max_score gives 1 star and a length at or above
            // star_2_max_score gives 3. Anything in between falls through to 2.
            if (resultCharNum < start.getStar_1_max_score()) {
                // 1星
                return 1;
            }
            if (resultCharNum >= start.getStar_2_max_score()) {
                // 3星
                return 3;
            }
        } else {
            int totalCount = 0;
            int hitCount = 0;
            if (mAsrDataMap != null) {
                Set<Map.Entry<String, AsrSceneHitData>> entries = mAsrDataMap.entrySet();
                Iterator<Map.Entry<String, AsrSceneHitData>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, AsrSceneHitData> next = iterator.next();
                    AsrSceneHitData value = next.getValue();
                    //计算总数
                    totalCount += value.needHitCount;
                    hitCount += value.hitCount;
                }
            }
            BookLogger.e(TAG, "命中次数，totalCount=" + totalCount + " hitCount=" + hitCount);
            // Here both thresholds are allowed numbers of missing hits. With totalCount 10,
            // star_2_max_score 2 and star_1_max_score 5, 8 or more hits give 3 stars and fewer
            // than 5 give 1, while 5 to 7 fall through to 2. A totalCount of 2 or less gives 1
            // star outright.
            if (TextUtils.equals("reduce", star_type)) {
                //总数不超过3星允许的缺少量时为1颗星
                if (totalCount <= start.getStar_2_max_score()) {
                    BookLogger.e(TAG, "总数小于缺少量，totalCount=" + totalCount);
                    return 1;
                }
                //缺少数量在3星允许范围以内算3颗星
                if (hitCount >= (totalCount - start.getStar_2_max_score())) {
                    //3颗星
                    return 3;
                }
                //缺少数量超出2星允许范围时为1颗星
                if (totalCount <= start.getStar_1_max_score() || hitCount < (totalCount - start.getStar_1_max_score())) {
                    //1颗星
                    return 1;
                }
            } else if (TextUtils.equals("plus", star_type)) {
                // Here both thresholds are absolute hit counts: below star_1_max_score gives 1
                // star, at or above star_2_max_score gives 3, and otherwise 2.
                if (hitCount < start.getStar_1_max_score()) {
                    //1颗星
                    return 1;
                }
                if (hitCount >= start.getStar_2_max_score()) {
                    //3颗星
                    return 3;
                }
            } else if (TextUtils.equals("percent", star_type)) {
                // Here both thresholds are percentages of totalCount, rounded down. With
                // totalCount 10, star_1_max_score 40 and star_2_max_score 80, threehitCount is 4
                // and twohitCount is 8, so 8 or more hits give 3 stars, under 4 give 1, and 4 to 7
                // give 2.
                int threehitCount = (int) Math.floor((totalCount * start.getStar_1_max_score()) / 100f);
                int twohitCount = (int) Math.floor((totalCount * start.getStar_2_max_score()) / 100f);
                if (hitCount >= twohitCount && twohitCount >= 1) {
                    //3颗星
                    return 3;
                }
                // A threshold that rounds down to 0 cannot be met by its rule. twohitCount below 1
                // rules out 3 stars, and threehitCount below 1 sends every result not already at 3
                // stars to 1.
                if (hitCount < threehitCount || threehitCount < 1) {
                    //1颗星
                    return 1;
                }
            } else {
                // 未知类型为1星
                return 1;
            }
        }

        // 2星
        return 2;

    }

    @Override
    public String getAssessmentResult() {
        // Completed sentences are already in history, so the latest partial text is added only
        // while its sentence is open. With no result yet, this returns the empty history.
        String resultText = mHistoryResult;
        if (mResult != null && !TextUtils.isEmpty(mResult.getResult())) {
            if (mResult.getSentenceComplete()) {
                // 当前句结束
                resultText = mHistoryResult;
            } else {
                resultText = mHistoryResult + mResult.getResult();
            }
        }
        return resultText;
    }

    @Override
    public void destroy() {

    }
}
