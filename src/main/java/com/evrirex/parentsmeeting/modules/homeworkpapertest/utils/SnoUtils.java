/*
 * Sends homework step logs to UmsAgentManager.systemLog, all under one event tag. The public
 * constants give the values callers pass as the step number (sno), the child event id and the
 * success flag. homeworkLog puts nine fixed fields into a new map, overlays any extra entries, and
 * sends the map with the app-wide context from ContextManager. The shorter overload passes no
 * extra entries.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.utils;

import android.content.Context;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;

import java.util.HashMap;
import java.util.Map;

public class SnoUtils {

    /**
     * Every record shares this tag, so records are told apart by the sno and eventChildId values
     * inside the map.
     */
    private static final String HOMEWORK_SNO_EVENT_ID = "WXQuizEventLog";

    /**
     * Values for the sno argument, one per homework step.
     */
    public static final String SNO_01 = "1";//拍照与框题
    public static final String SNO_02 = "2";//选择与填空
    public static final String SNO_03 = "3";//语音点评
    public static final String SNO_04 = "4";//主观题点评
    public static final String SNO_05 = "5";//播放视频

    /**
     * These reuse the strings "1" to "3" that SNO_01 to SNO_03 also use, so the value alone does
     * not show which set it came from.
     */
    public static final String SNO_CHILD_01 = "1"; //成功
    public static final String SNO_CHILD_02 = "2"; //进入主观题
    public static final String SNO_CHILD_03 = "3"; //子题ID
    /**
     * Values for the success argument.
     */
    public static final String SNO_STATUS_SUCCESS = "1";
    public static final String SNO_STATUS_FAIL = "0";
    public static final String SNO_NULL_VALUE = "";

    /**
     * Names passed as the childEventId argument, stored under the key eventChildId.
     */
    public static final class HomeworkChildEventId{
        /**拍照与框题 主线程 0*/
        public static final String QUIZ_MAIN_THREAD = "QuizMainThread";
        /**拍照与框题 拍照失败 1*/
        public static final String QUIZ_PHOTOGRAPH = "QuizPhotograph";

        /**选择与填空 选择与填空题 0*/
        public static final String QUIZ_CHOICE_AND_COMPLETION = "QuizChoiceAndCompletion";

        /**语音点评 音频播放 0*/
        public static final String QUIZ_CORRECTION_VOICE = "QuizCorrectionVoice";




        /**主观题点评 音频播放 1001/1021*/
        public static final String QUIZ_SPEECH = "QuizSpeech";

        /**播放视频*/
        public static final String PLAY_VIDEO = "QuizPlayVideo";

    }

    /**
     * Passes null for expand, so the record holds only the nine fixed fields.
     */
    public static void homeworkLog(String traceId, String workId, String planId, String sno, String childEventId, String questionNum, String childQuestionId, String success, String detail) {
        homeworkLog(traceId, workId, planId, sno, childEventId, questionNum, childQuestionId, success, detail, null);
    }
    public static void homeworkLog(String traceId, String workId, String planId, String sno, String childEventId, String questionNum, String childQuestionId, String success, String detail, Map<String,String > expand) {
        // HashMap accepts nulls, so a null argument is stored as a null value under its fixed key.
        Map<String, String> data = new HashMap<>();
        data.put("traceId", traceId);
        data.put("workId", workId);
        data.put("planId", planId);
        data.put("questionNum", questionNum);
        data.put("questionId", childQuestionId);
        data.put("eventChildId",childEventId);
        data.put("sno",sno);
        data.put("success",success);
        data.put("detail",detail);
        // Extra entries are written after the fixed ones, so an extra key such as "detail"
        // replaces the fixed value; an empty map adds nothing.
        if(expand!=null && expand.size()>0){
            for (String key : expand.keySet()) {
                data.put(key,expand.get(key));
            }
        }
        systemLogLikeIos(ContextManager.getContext(), HOMEWORK_SNO_EVENT_ID, data);
    }


    /**
     * Every record reaches UmsAgentManager through this one call, with the tag and map passed
     * unchanged.
     */
    private static void systemLogLikeIos(final Context context, final String tag, final Map<String, String> params) {
        UmsAgentManager.systemLog(context, tag, params);
    }
}
