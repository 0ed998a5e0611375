/*
 * Builds and sends event logs for in-class questions and interaction dots. Each public static
 * method fills a new StableLogHashMap with an event name and, for most methods, a step set through
 * addSno, a stable level and the interaction id. It then looks up the LiveAndBackDebug for the
 * given Context through ProxUtil and passes the map's data to one of its umsAgentDebug methods.
 * live_ methods and logtype 0 report under event names without the "p-" prefix, while back_
 * methods and any other logtype use the "p-" names. No state is kept between calls, so the methods
 * can be called in any order.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

public class QuestionLog {

    /**
     * Looks up the LiveAndBackDebug registered for this context through ProxUtil; every caller
     * treats a null result as nowhere to log.
     */
    static LiveAndBackDebug getDebugInstance(Context context) {
        return ProxUtil.getProxUtil().get(context, LiveAndBackDebug.class);
    }

    /**
     * Live step 1.1, event "start", sent under "non-standard-test" through umsAgentDebugInter with
     * stable level 1.
     */
    public static void live_sno1_1(Context context, String InteractionId) {// 开始
        StableLogHashMap logHashMap = new StableLogHashMap("start");
        logHashMap.addInteractionId(InteractionId).addSno("1.1");
        logHashMap.addStable("1");
        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        // Without a debug instance the map is built and then dropped, so nothing is sent.
        if (liveAndBackDebug != null) {
            liveAndBackDebug.umsAgentDebugInter("non-standard-test", logHashMap.getData());
        }
    }

    /**
     * Live step 2.0, event "receive"; the fields and event name are the same as in live_sno1_1.
     */
    public static void live_sno2_0(Context context, String InteractionId) {// 接收
        StableLogHashMap logHashMap = new StableLogHashMap("receive");
        logHashMap.addInteractionId(InteractionId).addSno("2.0");
        logHashMap.addStable("1");
        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        if (liveAndBackDebug != null) {
            liveAndBackDebug.umsAgentDebugInter("non-standard-test", logHashMap.getData());
        }
    }

    /**
     * Live step 2.1, event "popup".
     */
    public static void live_sno2_1(Context context, String InteractionId) {// 弹出
        StableLogHashMap logHashMap = new StableLogHashMap("popup");
        logHashMap.addInteractionId(InteractionId).addSno("2.1");
        logHashMap.addStable("1");
        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        if (liveAndBackDebug != null) {
            liveAndBackDebug.umsAgentDebugInter("non-standard-test", logHashMap.getData());
        }
    }

    /**
     * Live step 2.2, event "load".
     */
    public static void live_sno2_2(Context context, String InteractionId) {// 加载完成
        StableLogHashMap logHashMap = new StableLogHashMap("load");
        logHashMap.addInteractionId(InteractionId).addSno("2.2");
        logHashMap.addStable("1");
        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        if (liveAndBackDebug != null) {
            liveAndBackDebug.umsAgentDebugInter("non-standard-test", logHashMap.getData());
        }
    }

    /**
     * Live step 3.1, event "end".
     */
    public static void live_sno3_1(Context context, String InteractionId) {// 结束
        StableLogHashMap logHashMap = new StableLogHashMap("end");
        logHashMap.addInteractionId(InteractionId).addSno("3.1");
        logHashMap.addStable("1");
        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        if (liveAndBackDebug != null) {
            liveAndBackDebug.umsAgentDebugInter("non-standard-test", logHashMap.getData());
        }
    }

    /**
     * Live step 4.1, event "submit"; the only live_ method with an extra field, answerTime, which
     * is stored as its decimal string, so 35 becomes "35".
     */
    public static void live_sno4_1(Context context, String InteractionId, int answerTime) {// 提交，答题时间
        StableLogHashMap logHashMap = new StableLogHashMap("submit");
        logHashMap.addInteractionId(InteractionId).addSno("4.1");
        logHashMap.addStable("1");
        logHashMap.put("answerTime", String.valueOf(answerTime));
        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        if (liveAndBackDebug != null) {
            liveAndBackDebug.umsAgentDebugInter("non-standard-test", logHashMap.getData());
        }
    }

    /**
     * Live step 5.1, event "succeed".
     */
    public static void live_sno5_1(Context context, String InteractionId) {// 提交-答题成功
        StableLogHashMap logHashMap = new StableLogHashMap("succeed");
        logHashMap.addInteractionId(InteractionId).addSno("5.1");
        logHashMap.addStable("1");
        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        if (liveAndBackDebug != null) {
            liveAndBackDebug.umsAgentDebugInter("non-standard-test", logHashMap.getData());
        }
    }

    /**
     * Live step 6.1, event "result".
     */
    public static void live_sno6_1(Context context, String InteractionId) {// 答案公布
        StableLogHashMap logHashMap = new StableLogHashMap("result");
        logHashMap.addInteractionId(InteractionId).addSno("6.1");
        logHashMap.addStable("1");
        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        if (liveAndBackDebug != null) {
            liveAndBackDebug.umsAgentDebugInter("non-standard-test", logHashMap.getData());
        }
    }

    /**
     * Counterpart of the live_ methods, sent under "p-non-standard-test". Its steps run 1.1 popup,
     * 2.1 submit, 3.1 succeed and 4.1 result, so the same event name carries a different step than
     * on the live side.
     */
    public static void back_sno1_1(Context context, String InteractionId) {// 弹出
        StableLogHashMap logHashMap = new StableLogHashMap("popup");
        logHashMap.addInteractionId(InteractionId).addSno("1.1");
        logHashMap.addStable("1");
        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        if (liveAndBackDebug != null) {
            liveAndBackDebug.umsAgentDebugInter("p-non-standard-test", logHashMap.getData());
        }
    }

    /**
     * Step 2.1 "submit" under the p- event, with answerTime stored as a decimal string as in
     * live_sno4_1.
     */
    public static void back_sno2_1(Context context, String InteractionId, int answerTime) {// 提交
        StableLogHashMap logHashMap = new StableLogHashMap("submit");
        logHashMap.addInteractionId(InteractionId).addSno("2.1");
        logHashMap.addStable("1");
        logHashMap.put("answerTime", String.valueOf(answerTime));
        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        if (liveAndBackDebug != null) {
            liveAndBackDebug.umsAgentDebugInter("p-non-standard-test", logHashMap.getData());
        }
    }

    /**
     * Step 3.1 "succeed" under the p- event.
     */
    public static void back_sno3_1(Context context, String InteractionId) {// 提交-答题成功
        StableLogHashMap logHashMap = new StableLogHashMap("succeed");
        logHashMap.addInteractionId(InteractionId).addSno("3.1");
        logHashMap.addStable("1");
        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        if (liveAndBackDebug != null) {
            liveAndBackDebug.umsAgentDebugInter("p-non-standard-test", logHashMap.getData());
        }
    }

    /**
     * Step 4.1 "result" under the p- event.
     */
    public static void back_sno4_1(Context context, String InteractionId) {// 答案公布
        StableLogHashMap logHashMap = new StableLogHashMap("result");
        logHashMap.addInteractionId(InteractionId).addSno("4.1");
        logHashMap.addStable("1");
        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        if (liveAndBackDebug != null) {
            liveAndBackDebug.umsAgentDebugInter("p-non-standard-test", logHashMap.getData());
        }
    }

    /**
     * Records that an interaction dot signal arrived. logtype chooses both the step and the event
     * name: 0 gives step 3.1 under "BigInteractDot", and any other value gives 1.1 under
     * "p-BigInteractDot". DotId and signalType are stored as given.
     */
    public static void recieveBigInteractDot(Context context,int logtype,String eventid, String dotId, String signalType ) {
        StableLogHashMap logHashMap = new StableLogHashMap("recieveBigInteractDot");
        logHashMap.addStable("1");
        if (logtype == 0) {
            logHashMap.addSno("3.1");
        } else {
            logHashMap.addSno("1.1");
        }
        logHashMap.addInteractionId(eventid);
        logHashMap.put("DotId", dotId);
        logHashMap.put("signalType", signalType);

        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        // Here the method returns early instead of wrapping the send, but the effect is the same:
        // with no debug instance nothing is sent.
        if (liveAndBackDebug == null) {
            return;
        }
        if (logtype == 0) {
            liveAndBackDebug.umsAgentDebugInter("BigInteractDot", logHashMap.getData());
        } else {
            liveAndBackDebug.umsAgentDebugInter("p-BigInteractDot", logHashMap.getData());
        }
    }

    /**
     * Records that a dot's result was received: step 6.1 for logtype 0, otherwise 4.1, sent
     * through umsAgentDebugPv rather than umsAgentDebugInter.
     */
    public static void recieveBigInteractDotResult(Context context,int logtype,String eventid, String dotId ) {
        StableLogHashMap logHashMap = new StableLogHashMap("recieveBigInteractDotResult");
        logHashMap.addStable("1");
        if (logtype == 0) {
            logHashMap.addSno("6.1");
        } else {
            logHashMap.addSno("4.1");
        }
        logHashMap.addInteractionId(eventid);
        logHashMap.put("DotId", dotId);
        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        if (liveAndBackDebug == null) {
            return;
        }
        if (logtype == 0) {
            liveAndBackDebug.umsAgentDebugPv("BigInteractDot", logHashMap.getData());
        } else {
            liveAndBackDebug.umsAgentDebugPv("p-BigInteractDot", logHashMap.getData());
        }
    }

    /**
     * Records that a dot was shown: step 4.1 for logtype 0, otherwise 2.1, sent through
     * umsAgentDebugPv.
     */
    public static void showBigInteractDot(Context context,int logtype,String eventid, String dotId) {
        StableLogHashMap logHashMap = new StableLogHashMap("showBigInteractDot");
        logHashMap.addStable("1");
        if (logtype == 0) {
            logHashMap.addSno("4.1");
        } else {
            logHashMap.addSno("2.1");
        }
        logHashMap.addInteractionId(eventid);
        logHashMap.put("DotId", dotId);
        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        if (liveAndBackDebug == null) {
            return;
        }
        if (logtype == 0) {
            liveAndBackDebug.umsAgentDebugPv("BigInteractDot", logHashMap.getData());
        } else {
            liveAndBackDebug.umsAgentDebugPv("p-BigInteractDot", logHashMap.getData());
        }
    }

    /**
     * Records that a dot finished loading, using the plain event name "load": step 4.2 for logtype
     * 0, otherwise 2.2, sent through umsAgentDebugPv.
     */
    public static void loadedBigInteractDot(Context context,int logtype,String eventid, String dotId) {
        StableLogHashMap logHashMap = new StableLogHashMap("load");
        logHashMap.addStable("1");
        if (logtype == 0) {
            logHashMap.addSno("4.2");
        } else {
            logHashMap.addSno("2.2");
        }
        logHashMap.addInteractionId(eventid);
        logHashMap.put("DotId", dotId);
        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        if (liveAndBackDebug == null) {
            return;
        }
        if (logtype == 0) {
            liveAndBackDebug.umsAgentDebugPv("BigInteractDot", logHashMap.getData());
        } else {
            liveAndBackDebug.umsAgentDebugPv("p-BigInteractDot", logHashMap.getData());
        }
    }

    /**
     * Records the outcome of submitting a dot answer, and it is the only method here with stable
     * level 2. The step is 5.1 for logtype 0 and 3.1 otherwise. AnswerTime and reqTime are passed
     * through as strings, under the key "AnswerTime" rather than the "answerTime" used by the
     * submit methods above.
     */
    public static void submitBigInteractDotAnswerToPhp(Context context,int logtype,boolean Succeed, String eventid,  String dotId, String AnswerTime, String reqTime ) {
        StableLogHashMap logHashMap = new StableLogHashMap("submitBigInteractDotAnswerToPhp");
        logHashMap.addStable("2");
        if (logtype == 0) {
            logHashMap.addSno("5.1");
        } else {
            logHashMap.addSno("3.1");
        }
        logHashMap.addInteractionId(eventid);
        logHashMap.put("DotId", dotId);
        // The boolean is stored as "Y" or "N".
        if (Succeed) {
            logHashMap.put("Succeed", "Y");
        } else {
            logHashMap.put("Succeed", "N");
        }
        logHashMap.put("AnswerTime", AnswerTime);
        logHashMap.put("reqTime", reqTime);
        LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
        if (liveAndBackDebug == null) {
            return;
        }
        if (logtype == 0) {
            liveAndBackDebug.umsAgentDebugInter("BigInteractDot", logHashMap.getData());
        } else {
            liveAndBackDebug.umsAgentDebugInter("p-BigInteractDot", logHashMap.getData());
        }
    }

    /**
     * Sends free-form debug data under "non-standard-test" through umsAgentDebugSys, with no step
     * or stable level. The interaction id is added only when eventid is non-null. An Exception
     * thrown while looking up the debug instance or sending is caught and printed, so it does not
     * reach the caller.
     */
    public static void questionDebug(Context context,String eventid,String data) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("questionDebug");
                logHashMap.put("data",data);
                if(eventid != null){
                    logHashMap.addInteractionId(eventid);
                }
                liveAndBackDebug.umsAgentDebugSys("non-standard-test", logHashMap.getData());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Works the same as questionDebug, but uses the event "BigQuestionDebug" under
     * "BigInteractDot".
     */
    public static void bigQuestionDebug(Context context,String eventid,String data) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("BigQuestionDebug");
                logHashMap.put("data",data);
                if(eventid != null){
                    logHashMap.addInteractionId(eventid);
                }
                liveAndBackDebug.umsAgentDebugSys("BigInteractDot", logHashMap.getData());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
