/*
 * Passes speech-evaluation requests, each given as JSON with a message id and api name, to a
 * speech-assessment delegate, and sends progress and results back through a UnityCallBack.
 * getVoiceRecoginze parses the request and either stops the running session or, for type 1, checks
 * the network, microphone permission and text before it configures a shared SpeechParam and starts
 * recording into a new mp3. The delegate's listener turns results into VoiceRecoginzeResp JSON:
 * type 1 carries a volume update, type 2 a final score, and type 3 an error with code 1000. The
 * singleton keeps only the latest callback and delegate, so a later request changes where results
 * of an earlier session are delivered. onDestroy cancels the session and clears the instance.
 */
package com.evrirex.unitybridge.speech;

import android.text.TextUtils;

import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.PhoneScoreDelegate;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speech.delegate.SpeechInitParam;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.garrora.speech.delegate.SpeechParam;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xespermission.PermissionItem;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.unitybridge.bean.VoiceRecoginzeBean;
import com.evrirex.unitybridge.bean.VoiceRecoginzeResp;
import com.evrirex.unitybridge.callback.UnityCallBack;

import java.io.File;
import java.util.List;

public class SpeechManager {
    private static final String TAG = SpeechManager.class.getSimpleName();
    /**
     * Created lazily in getInstance and set back to null by onDestroy, so the next getInstance
     * builds a fresh manager.
     */
    private static SpeechManager instance;
    /**
     * Absolute path of the mp3 chosen for the most recent type-1 request. It is set before the
     * text check, so a rejected request still changes it.
     */
    private String mp3Path; //音频在本地的路径
    /**
     * Fetched again on each start. It stays null until the first start, so stop and cancel do
     * nothing before that.
     */
    private SpeechManagerDelegate speechManagerDelegate;
    /**
     * Replaced on every getVoiceRecoginze call, including stop requests. The listener reads this
     * field rather than the argument, so results go to whichever callback arrived last.
     */
    private UnityCallBack speechCallBack;
    /**
     * Created once and reused. Each start overwrites the fields set below, but stuId keeps its
     * earlier value when no user info is found.
     */
    public SpeechParam speechParam;


    private SpeechManager() {

    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that passed the outer check together from both constructing one.
     */
    public static SpeechManager getInstance() {
        if (instance == null) {
            synchronized (SpeechManager.class) {
                if (instance == null) {
                    instance = new SpeechManager();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike getInstance, this never creates the manager, so it returns null before the first
     * getInstance and after onDestroy.
     */
    public static SpeechManager getInstanceObj() {
        return instance;
    }

    /**
     * 开始或停止语音评测
     */
    public void getVoiceRecoginze(final int messageId, final String api, final String data, UnityCallBack callBack) {
        // data parses to VoiceRecoginzeBean. Type 1 starts a session, type 2 stops it, and any
        // other type only records the callback.
        speechCallBack = callBack;
        VoiceRecoginzeBean voiceRecoginzeBean = GSONUtil.fromJson(data, VoiceRecoginzeBean.class);
        //测评
        if (voiceRecoginzeBean.timeOutLength > 150) {
            // This check runs before the type is read, so a timeOutLength above 150, for example
            // 151, stops the session even for a start request, and no recording begins.
            stop();
            return;
        }
        // The preconditions are checked in order: network, then permission, then text. Each
        // failure sends a type-3 error with code 1000 and returns before the delegate is touched.
        if (voiceRecoginzeBean.type == 1) {
            if (!NetWorkHelper.isNetworkAvailable(ContextManager.getContext())) {
                XesToastUtils.showToast("网络连接失败");
                getAudioResultError(messageId, api, 1000);
                return;
            }
            // A null or empty list counts as granted. Any ungranted item ends the request.
            List<PermissionItem> unGranted = XesPermission.checkPermissionNoAlertUnPerList(ContextManager.getContext(), null, 202);
            if (unGranted != null && unGranted.size() > 0) {
                XesToastUtils.showToast("没有麦克风权限");
                getAudioResultError(messageId, api, 1000);
                return;
            }
            // preFile is always "game_race" here, so the file becomes game_race followed by
            // System.currentTimeMillis() and ".mp3". Each start gets its own file unless two
            // starts fall in the same millisecond.
            File mp3File = XesFileUtils.createOrExistsSDCardDirForFile("parentsmeeting/GameRace/");
            String preFile = "game_race";
            if (!TextUtils.isEmpty(preFile)) {
                preFile = preFile + System.currentTimeMillis();
            } else {
                preFile = "" + System.currentTimeMillis();
            }
            final File audioFile = new File(mp3File, preFile + ".mp3");
            mp3Path = audioFile.getAbsolutePath();

            String content = voiceRecoginzeBean.content;
            if (TextUtils.isEmpty(content)) {
                Loger.i(TAG + "评测文本为空");
                getAudioResultError(messageId, api, 1000);
                return;
            }
            // The delegate is reinitialised on every start with online assessment forced. Its
            // language flag is the inverse of isChinese, and its debug flag comes from AppConfig.
            speechManagerDelegate = SpeechManagerDelegate.getInstance(ContextManager.getContext());
            speechManagerDelegate.setUseNewSpeech(true);
            SpeechInitParam speechInitParam = new SpeechInitParam("UnityRedBallAnswer", !voiceRecoginzeBean.isChinese, AppConfig.DEBUG);
            speechInitParam.setForceOnline(true);
            speechManagerDelegate.initSpeechAssessOnline(speechInitParam, null);
            if (speechParam == null) {
                speechParam = new SpeechParam();
            }
            // These are passed as the strings "10", "5", "99" and "5".
            speechParam.setVad_st_sil_sec(String.valueOf(10));
            speechParam.setVad_pause_sec(String.valueOf(5));
            speechParam.setEarly_return_score("99");
            speechParam.setEarly_return_sec(String.valueOf(5));
            speechParam.setEnglish(!voiceRecoginzeBean.isChinese);
            speechParam.setStrEvaluator(content);
            speechParam.setBusinessType("GameRaceThrough");
            speechParam.setLocalPath(audioFile.getAbsolutePath());
            // The core type depends on the text. Any "|" selects cn.rec.score, for example
            // "apple|pear". Otherwise a text longer than 20 characters selects cn.pred.score, and
            // one of 20 or fewer selects cn.snt.score.
            if (content.contains("|")) {
                speechParam.setEvaluator_core_type("cn.rec.score");
            } else {
                if (content.length() > 20) {
                    speechParam.setEvaluator_core_type("cn.pred.score");
                } else {
                    speechParam.setEvaluator_core_type("cn.snt.score");
                }
            }
            MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
            if (myUserInfoEntity != null) {
                speechParam.setStuId(myUserInfoEntity.getStuId());
            }
            // The listener captures this request's messageId and api, so every reply from this
            // session is tagged with them.
            speechManagerDelegate.startSpeechLib(speechParam, new EvaluatorDelegateListener() {
                @Override
                public void onBeginOfSpeech() {

                }

                @Override
                public void onVolumeUpdate(int volume) {

                }

                @Override
                public void onResult(String resultString) {
                    // Status 1 is a volume update, forwarded as type 1. Status 0 is the final
                    // result, which is parsed again in getAudioResult. Any other status becomes a
                    // type-3 error with code 1000.
                    ResultEntityDelegate resultEntity = JsonUtil.GsonToBean(resultString, ResultEntityDelegate.class);
                    if (resultEntity.getStatus() == 1) {
                        Loger.d(TAG + "语音测评:音量:" + resultEntity.getVolume());
                        VoiceRecoginzeResp voiceRecoginzeResp = new VoiceRecoginzeResp();
                        voiceRecoginzeResp.type = 1;
                        voiceRecoginzeResp.volume = resultEntity.getVolume();
                        if (speechCallBack != null) {
                            speechCallBack.nativeCallUnity(messageId, api, JsonUtil.toJson(voiceRecoginzeResp));
                        }
                    } else if (resultEntity.getStatus() == 0) {
                        Loger.d(TAG + "语音测评:成功:" + resultString);
                        getAudioResult(messageId, api, resultString);
                    } else {
                        getAudioResultError(messageId, api, 1000);
                    }
                }
            });
        } else if (voiceRecoginzeBean.type == 2) {
            stop();
        }
    }

    /**
     * Builds the type-2 reply. Both cont_score and total_score take getScore, finish comes from
     * isMultRef, and testId is the pid as a string. One Nbest is added for each phoneme score
     * entry, in list order.
     */
    private void getAudioResult(int messageId, String api, String resultString) {
        ResultEntityDelegate result = JsonUtil.GsonToBean(resultString, ResultEntityDelegate.class);
        VoiceRecoginzeResp voiceRecoginzeResp = new VoiceRecoginzeResp();
        voiceRecoginzeResp.type = 2;
        voiceRecoginzeResp.content = result.getCurString();
        VoiceRecoginzeResp.RecResult recResult = new VoiceRecoginzeResp.RecResult();
        recResult.errCode = result.getOriCode();
        recResult.finish = result.isMultRef();
        recResult.testId = String.valueOf(result.getPid());
        VoiceRecoginzeResp.AsrContent asrContent = new VoiceRecoginzeResp.AsrContent();
        asrContent.cont_score = result.getScore();
        asrContent.integrity = result.getIntegrity();
        asrContent.new_sen_idx = result.getNewSenIdx();
        asrContent.pron_score = result.getPronScore();
        asrContent.speech_duration = result.getSpeechDuration();
        asrContent.total_score = result.getScore();
        asrContent.volume = result.getVolume();
        for (PhoneScoreDelegate phoneScore : result.getLstPhonemeScore()) {
            VoiceRecoginzeResp.Nbest nbest = new VoiceRecoginzeResp.Nbest();
            nbest.score = phoneScore.getScore();
            nbest.word = phoneScore.getWord();
            asrContent.nbest.add(nbest);
        }
        recResult.asr_content = asrContent;
        voiceRecoginzeResp.recResult = recResult;
        if (speechCallBack != null) {
            speechCallBack.nativeCallUnity(messageId, api, JsonUtil.toJson(voiceRecoginzeResp));
        }
    }

    /**
     * Only type and errCode are filled in; content and the asr fields keep the defaults of a new
     * VoiceRecoginzeResp.
     */
    private void getAudioResultError(int messageId, String api, int errCode) {
        VoiceRecoginzeResp voiceRecoginzeResp = new VoiceRecoginzeResp();
        voiceRecoginzeResp.type = 3;
        VoiceRecoginzeResp.RecResult recResult = new VoiceRecoginzeResp.RecResult();
        recResult.errCode = errCode;
        voiceRecoginzeResp.recResult = recResult;
        if (speechCallBack != null) {
            speechCallBack.nativeCallUnity(messageId, api, JsonUtil.toJson(voiceRecoginzeResp));
        }
    }


    /**
     * Used both for type-2 requests and for the timeOutLength cutoff. It acts only on the delegate
     * from the latest start.
     */
    public void stop() {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.stop();
        }
    }

    public void cancel() {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.cancel();
        }
    }

    /**
     * Calls cancel, not stop. Clearing instance does not affect references already held to this
     * object.
     */
    public void onDestroy() {
        cancel();
        instance = null;
    }


}
