/*
 * Runs one spoken-answer question during a live lesson or its playback. pubQuestion shows a bottom
 * panel with a countdown, checks the microphone permission and starts speech scoring, and the
 * scoring result is turned into a JSON answer and posted to the server. The local SpeechUtils
 * engine handles English questions and pattern 11; the online SpeechManager engine handles the
 * rest. Failed or unclear attempts are retried after 500 ms through shared runnables on the main
 * handler. collectQuestion ends the question from outside and forces a submit, while the post
 * button hands the question to another answering mode through ISwitchToOther. Flags shared by the
 * callbacks, such as isForceEnd, killSpeechAssess, mStopSwitchToOther, isSubmit and
 * hasSubmitSuccess, decide whether a late result retries, submits or is ignored.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.voiceanswer;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.PhoneScore;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechUtils;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.PhoneScoreOnline;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.garrora.speechonline.utils.SpeechManager;
import com.ixlatra.pushsdk.utils.GsonUtils;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.PermissionCallback;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.dispatcher.IStopQuestionSwichToOTher;
import com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.dispatcher.ISwitchToOther;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.mvp.ISmallEnglishLiveMsg;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.event.ForceCloseContributePageEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.common.StaticVariable;
import com.evrirex.parentsmeeting.modules.livebusiness.common.resultview.ResultPager;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.MediaCtrEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCControler;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.VistorLoginAlertUtils;
import com.evrirex.parentsmeeting.modules.livevideo.business.BaseLiveMessagePager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.AnswerStateEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveEventBus;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.view.WaveView;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BasePlayerFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音答题
 */

public class VoiceAnswerBll implements View.OnClickListener {

    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * Recording target of the latest attempt; each attempt gets a new timestamped name inside dir.
     */
    private File localSaveFile;
    /**
     * Per-question cache folder, emptied and recreated by initSpeechAssess before any recording
     * starts.
     */
    private File dir;
    private Context mContext;
    private LiveViewAction mLiveViewAction;
    private LiveGetInfo mGetInfo;
    private LiveHttpAction mLiveHttpAction;
    private View mView;
    private TextView tvQuestionTime;
    private TextView tv_tip_detail_voice_answer;
    /**
     * Volume wave inside the panel. freeWebview destroys it and sets it to null, which makes
     * showAnswerView inflate a fresh panel next time.
     */
    private WaveView vwvSpeechVolume;
    /* 是否已收题强制结束 */
    private boolean isForceEnd;
    /* 没结果提交，是强制走的*/
    private boolean hasNoAnswerSubmit;
    /*是否正在提交*/
    private boolean isSubmit;
    /*口语评测的实例*/
    private SpeechUtils mSpeechUtils;
    private SpeechManager speechManager;
    /**
     * Question inputs kept from pubQuestion and handed unchanged to switchToOther when the student
     * leaves voice answering.
     */
    private JSONObject mJsonData;
    private CourseWarePageResponseEntity mEntity;
    /**
     * mTimeLimit is the remaining seconds. The countdown lowers it by one per tick and keeps going
     * below zero, and changeToOther passes the current value on.
     */
    private int mLoadType, mTimeLimit;
    private ISwitchToOther mSwitchToOther;
    BasePlayerFragment videoFragment;
    /**
     * Makes the countdown runnable stop at its next tick, even if a post is already queued.
     */
    private boolean killCountTime;
    String mInteractId;
    /**
     * Set once the question is submitted, switched away or ended; queued retry runnables check it
     * and do nothing.
     */
    boolean killSpeechAssess;
    /**
     * True after the local engine failed with an unlisted error; the next local attempt then uses
     * recognition type 6 instead of 3. Reset by pubQuestion.
     */
    private boolean misOnlineTest;
    private Handler mHandlerMain;
    private boolean isEnglish = true;
    /**
     * Set when the student switched to another answering mode. Results arriving afterwards are
     * ignored, and collectQuestion passes the end signal to the stop listener.
     */
    private boolean mStopSwitchToOther;
    private QuestionBusiness questionBusiness;
    private final String TAG = "VoiceAnswerBll";
    /**
     * Last visibility applied to the wave, so repeated show or hide requests do nothing.
     */
    private boolean hasSpeechVolumn;
    private boolean isPlackBack;
    private SpeechParamEntity mParam;
    private SpeechOnlineParamEntity speechOnlineParamEntity;
    private int waveWidth;
    private int waveHeight;
    /**
     * Time the question was published, used to compute costTime in whole seconds for the submit.
     */
    private long showQuestionTime = 0;
    private ImageView ivQuestionClip;
    private RelativeLayout rlQuestionMain;
    /**
     * Kept as fields so collectQuestion, changeToOther, onDestroy and a successful submit can
     * remove them from the handler; the countdown and retry runnables are built once and reused.
     */
    private Runnable mRunableCountTime;
    private Runnable mRunnableSpeechAssess;
    private Runnable mRunnableFirstStartAsess;
    private Runnable runnableTipShow;
    /**
     * Gives the online engine a single retry for unlisted errors; reset by initdata.
     */
    private boolean isRetryTryEvaluating;
    private BaseLiveMessagePager baseLiveMessagePager;
    private ResultPager resultPager;
    private int mQuestionType;
    private LiveAndBackDebug liveAndBackDebug;
    /**
     * True from the start of a recognition until its result callback. collectQuestion uses it to
     * choose between stopping the engine and submitting an empty answer.
     */
    private boolean isVoicing;
    /**
     * Set only by a successful submit. Afterwards noAnswerSubmit and postUserAnswer return at once
     * for this question.
     */
    private boolean hasSubmitSuccess;
    /*界面有显示*/
    private boolean mShowChoice;
    /**
     * Read by the tip click handler: once the permission is granted, tapping the tip does nothing.
     */
    private boolean isHasAudioPermission;

    /**
     * Only stores collaborators and the main handler; no view is built until the first
     * pubQuestion. The Boolean playback flag is unboxed into the field, so it must not be null.
     */
    public VoiceAnswerBll(Context context, LiveGetInfo getInfo, LiveViewAction liveViewAction, LiveHttpAction liveHttpAction,
                          Boolean isPlackBack, int mQuestionType, LiveAndBackDebug liveAndBackDebug) {
        this.mContext = context;
        this.mGetInfo = getInfo;
        this.mLiveViewAction = liveViewAction;
        this.mLiveHttpAction = liveHttpAction;
        this.isPlackBack = isPlackBack;
        mHandlerMain = LiveMainHandler.getMainHandler();
        this.mQuestionType = mQuestionType;
        this.liveAndBackDebug = liveAndBackDebug;
    }

    /**
     * Inflates the primary-school or regular layout and wires the panel, collapse button and post
     * button to onClick. The wave size is fixed at 290 x 40 dp, converted to pixels for later
     * initialize2 calls.
     */
    private View initView() {
        View view;
        if (mGetInfo.isBigLivePrimarySchool()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.live_business_voice_answer_primary, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.live_business_voice_answer, null);
        }
        tv_tip_detail_voice_answer = view.findViewById(R.id.tv_tip_detail_voice_answer);
        ivQuestionClip = view.findViewById(R.id.ivQuestionClip);
        rlQuestionMain = view.findViewById(R.id.rlQuestionMain);
        rlQuestionMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvQuestionTime = view.findViewById(R.id.tvQuestionTime);

        Button btPost = view.findViewById(R.id.btQuestionPost);
        vwvSpeechVolume = view.findViewById(R.id.live_business_vwv_livevideo_roleplayer_speech_volumewave);
        rlQuestionMain.setOnClickListener(this);
        ivQuestionClip.setOnClickListener(this);
        btPost.setOnClickListener(this);
        waveWidth = SizeUtils.Dp2Px(mContext, 290);
        waveHeight = SizeUtils.Dp2Px(mContext, 40);
        return view;
    }

    /**
     * Resets the per-question flags so a new question can submit again. misOnlineTest is reset
     * separately in pubQuestion, and mShowChoice by showAnswerView.
     */
    private void initdata() {
        isForceEnd = false;
        hasNoAnswerSubmit = false;
        isSubmit = false;
        hasSubmitSuccess = false;
        killSpeechAssess = false;
        isRetryTryEvaluating = false;
    }

    /**
     * Shows or hides the panel and starts or stops the countdown; mShowChoice is updated at the
     * end of either path.
     */
    private void showAnswerView(boolean isShow) {
        if (isShow) {
            killCountTime = false;
            // Removing before adding keeps the view from being attached twice when a question is
            // republished while the panel is showing.
            if (mView != null) {
                mLiveViewAction.removeView(mView);
            }
            // Rebuilt when the wave view was freed, because freeWebview leaves the old panel
            // without its wave.
            if (mView == null || vwvSpeechVolume == null) {
                mView = initView();
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mLiveViewAction.addView(LiveVideoLevel.LEVEL_QUES, mView, layoutParams);
            // In playback the panel starts hidden while the media controller is showing;
            // mediaCtrChange toggles it later.
            if (StaticVariable.BACK_MEDIA_CTR_SHOW) {
                mView.setVisibility(View.GONE);
                logger.d("voice ssss mView=  gone");
            } else {
                mView.setVisibility(View.VISIBLE);
            }
            // Logs a load event each time the panel is shown, republishing included.
            VoiceAnswerSnoLog.snoLoad(liveAndBackDebug, mInteractId);
            if (mHandlerMain != null) {
                // One runnable per instance. It paints the time, lowers mTimeLimit and reposts
                // itself every 1000 ms until isForceEnd or killCountTime is set. Example: with a
                // limit of 90, the first tick at once shows 01分:30秒, and the next, a second later,
                // shows 01分:29秒.
                if (mRunableCountTime == null) {
                    mRunableCountTime = new Runnable() {
                        @Override
                        public void run() {
                            if (isForceEnd || killCountTime) {
                                return;
                            }
                            tvQuestionTime.setText(getCountDownTime());
                            mTimeLimit--;
                            mHandlerMain.postDelayed(mRunableCountTime, 1000);
                        }
                    };
                }
                mHandlerMain.post(mRunableCountTime);
            }
        } else {
            killCountTime = true;
            if (mView != null) {
                // The removal is posted and re-checks mShowChoice when it runs. A hide followed at
                // once by a show, as pubQuestion does for a republished question, therefore leaves
                // the new panel attached.
                mHandlerMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mShowChoice) {
                            mLiveViewAction.removeView(mView);
                        }
                    }
                });
            }
            if (mRunableCountTime != null) {
                mHandlerMain.removeCallbacks(mRunableCountTime);
            }
        }
        this.mShowChoice = isShow;
        logger.d("voice ssss  mShowChoice= " + mShowChoice);
    }

    /**
     * Entry point for a new question: stores inputs, resets state, shows the panel, prepares the
     * engines and asks for the microphone. An entity with no pages returns before anything is
     * shown, though mTimeLimit, the data and the timestamp are already replaced.
     */
    public void pubQuestion(JSONObject data, CourseWarePageResponseEntity entity, int loadType, int timeLimit, ISwitchToOther switchToOther) {

        logger.i("pubQuestion");
        mTimeLimit = timeLimit;
        showQuestionTime = System.currentTimeMillis();
        this.mJsonData = data;
        mLoadType = loadType;
        this.mEntity = entity;
        misOnlineTest = false;
        if (this.mEntity.getPageList() == null || this.mEntity.getPageList().size() == 0) {
            return;
        }
        mInteractId = entity.getInteractIds();
        mSwitchToOther = switchToOther;
        initdata();
        // A panel still showing from an earlier question is hidden first, which removes its
        // countdown posts. Without this a second chain of the same runnable would be posted, and
        // the clock would tick twice per second.
        if (mShowChoice) {
            showAnswerView(false);
        }
        showAnswerView(true);
        // A panel the student collapsed during an earlier question is expanded again.
        if (ivQuestionClip.isSelected()) {
            rlQuestionMain.setVisibility(View.VISIBLE);
            ivQuestionClip.setSelected(false);
        }
        initSpeechAssess();
        mStopSwitchToOther = false;
        notifyRolePlayClose();
        // Only playback listens for media controller events; collectQuestion unregisters in
        // playback.
        if (isPlackBack) {
            if (!LiveEventBus.getDefault(mContext).isRegistered(this)) {
                LiveEventBus.getDefault(mContext).register(this);
            }
        }

        if (isPlackBack) {
            VoiceAnswerSnoLog.snoPopupBack(liveAndBackDebug, mEntity.getInteractIds());
        } else {
            VoiceAnswerSnoLog.snoPopup(liveAndBackDebug, mEntity.getInteractIds());
        }
        // Pattern 11 live lessons turn on speech transfer on the RTC controller; onDestroy turns
        // it off again.
        if (mGetInfo != null && mGetInfo.getPattern() == 11 && !isPlackBack) {
            RTCControler.getInstance(mContext).setTransferSpeech(true);
        }
        notifySmallEnglishLiveMsg(true);
    }

    /**
     * 收题
     *
     * @param jsonObject
     */
    public void collectQuestion(final JSONObject jsonObject, final IStopQuestionSwichToOTher stopListener) {
        // After the student switched to another mode, that mode owns the question, so the end
        // signal goes to the stop listener instead.
        if (mStopSwitchToOther) {
            stopListener.stopQuestionSwichToOTher(jsonObject);
        } else {
            // isForceEnd makes every later result path submit what it has instead of retrying.
            isForceEnd = true;
            showAnswerView(false);
            // While recognizing, the engine is stopped, and any result it still delivers is
            // handled with isForceEnd set. With no recognition running, an empty answer is
            // submitted right away.
            if (isVoicing) {
                if (mSpeechUtils != null) {
                    mSpeechUtils.stop();
                }
                if (speechManager != null) {
                    speechManager.stop();
                }
            } else {
                noAnswerSubmit();
            }
            if (resultPager != null) {
                resultPager.removeCurrentResultShowDelayForSafe();
            }
            if (isPlackBack) {
                LiveEventBus.getDefault(mContext).unregister(this);
            }
        }
        // Runs on both paths. Timers and queued retries are cancelled, the wave is hidden, the
        // player is unmuted and the wave view is freed on a later main-thread turn.
        killCountTime = true;
        killSpeechAssess = true;
        if (mHandlerMain != null) {
            if (mRunnableSpeechAssess != null) {
                mHandlerMain.removeCallbacks(mRunnableSpeechAssess);
            }
            if (mRunableCountTime != null) {
                mHandlerMain.removeCallbacks(mRunableCountTime);
            }
            if (mRunnableFirstStartAsess != null) {
                mHandlerMain.removeCallbacks(mRunnableFirstStartAsess);
            }
        }
        showSpeechVolumn(false);
        openVolume(true);
        if (mHandlerMain != null) {
            mHandlerMain.post(new Runnable() {
                @Override
                public void run() {
                    freeWebview();
                }
            });
        }

        notifySmallEnglishLiveMsg(false);
    }


    /**
     * Starts recognition once RECORD_AUDIO is held; otherwise asks for it through XesPermission
     * and starts from the grant callback.
     */
    private void checkAudioPermission() {
        if (!XesPermission.hasSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
            XesPermission.checkPermission(mContext, new PermissionCallback() {
                @Override
                public void onFinish() {
                    if (tv_tip_detail_voice_answer.getVisibility() == View.VISIBLE) {
                        tv_tip_detail_voice_answer.setVisibility(View.GONE);
                    }
                    // Re-runs the permission check after the request finishes.
                    checkAudioPermission();
                }

                @Override
                public void onDeny(String permission, int position) {
                    XESToastUtils.showToastAtCenter("麦克风被禁用，去设置");
                    // A denial turns the tip into a button: onClick routes taps on it back here
                    // while isHasAudioPermission is false.
                    tv_tip_detail_voice_answer.setText("麦克风不可用，去检测>");
                    isHasAudioPermission = false;
                    tv_tip_detail_voice_answer.setOnClickListener(VoiceAnswerBll.this);
                }

                @Override
                public void onGuarantee(String permission, int position) {
                    isHasAudioPermission = true;
                    if (tv_tip_detail_voice_answer.getVisibility() == View.VISIBLE) {
                        tv_tip_detail_voice_answer.setVisibility(View.GONE);
                    }
                    startSpeechRecognizer();
                }
            }, new int[]{202});
        } else {
            isHasAudioPermission = true;
            // Delayed 500 ms through a field so the end and switch paths can remove it before it
            // fires.
            mRunnableFirstStartAsess = new Runnable() {
                @Override
                public void run() {
                    startSpeechRecognizer();
                }
            };
            mHandlerMain.postDelayed(mRunnableFirstStartAsess, 500);
        }

    }

    /**
     * Chooses the engine: pattern 11 or an English question uses the local engine through
     * startSpeechAssess, and any other question uses the online Chinese engine. Retries also come
     * through here, so the choice is made again for each attempt.
     */
    private void startSpeechRecognizer() {
        if (mGetInfo.getPattern() == 11) {
            startSpeechAssess();
        } else if (isEnglish) {
            startSpeechAssess();
        } else {
            startSpeechChineseOnline();
        }
    }

    /**
     * Each branch reports the click to the tracking helper exactly once, including the early
     * return.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btQuestionPost) {
            // The post button leaves voice answering and closes the small-English message state.
            changeToOther();
            notifySmallEnglishLiveMsg(false);
        } else if (i == R.id.ivQuestionClip) {
            // The clip button toggles the panel between collapsed and expanded, using its selected
            // state as the flag.
            if (ivQuestionClip.isSelected()) {
                rlQuestionMain.setVisibility(View.VISIBLE);
                ivQuestionClip.setSelected(false);
            } else {
                rlQuestionMain.setVisibility(View.GONE);
                ivQuestionClip.setSelected(true);
            }
        } else if (i == R.id.tv_tip_detail_voice_answer) {
            if (isHasAudioPermission) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            checkAudioPermission();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Hands the question to another answering mode. It cancels timers and both engines, hides the
     * panel and frees the wave view, then calls switchToOther with the original data and the
     * remaining seconds.
     */
    private void changeToOther() {
        killCountTime = true;
        killSpeechAssess = true;
        if (mHandlerMain != null) {
            if (mRunnableSpeechAssess != null) {
                mHandlerMain.removeCallbacks(mRunnableSpeechAssess);
            }
            if (mRunableCountTime != null) {
                mHandlerMain.removeCallbacks(mRunableCountTime);
            }
            if (mRunnableFirstStartAsess != null) {
                mHandlerMain.removeCallbacks(mRunnableFirstStartAsess);
            }
        }
        showAnswerView(false);
        if (mSpeechUtils != null) {
            mSpeechUtils.cancel();
        }
        if (speechManager != null) {
            speechManager.cancel();
        }
        if (mHandlerMain != null) {
            mHandlerMain.post(new Runnable() {
                @Override
                public void run() {
                    freeWebview();
                }
            });
        }
        // mStopSwitchToOther is set only when a switch target exists; it makes late engine results
        // and collectQuestion skip voice handling.
        if (mSwitchToOther != null) {
            mSwitchToOther.switchToOther(mJsonData, mEntity, mLoadType, mTimeLimit);
            mStopSwitchToOther = true;
        }
        showSpeechVolumn(false);

        if (isPlackBack) {
            VoiceAnswerSnoLog.snoChangeToOtherBack(liveAndBackDebug, mEntity.getInteractIds());
        } else {
            VoiceAnswerSnoLog.snoChangeToOther(liveAndBackDebug, mEntity.getInteractIds());
        }
        openVolume(true);
    }

    /**
     * 语音初始化
     */
    public void initSpeechAssess() {
        // Deleting and recreating the folder drops recordings left by earlier questions before a
        // new attempt writes there.
        dir = LiveCacheFile.geCacheFile(mContext, "voiceanswer");
        FileUtils.deleteDir(dir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (mSpeechUtils == null) {
            // Without a context no engine can be created, so nothing is prepared and no permission
            // is requested.
            if (mContext == null) {
                return;
            }
            mSpeechUtils = SpeechUtils.getInstance(mContext);
        }
        if (speechManager == null) {
            speechManager = SpeechManager.getInstance(mContext);
        }
        // Language is read once per question from the lesson properties and fixes which engine
        // startSpeechRecognizer picks.
        isEnglish = isEnglish();
        mSpeechUtils.prepar();
        speechManager.setLanguage(isEnglish ? 1 : 0);
        checkAudioPermission();
    }

    /**
     * 语音评测
     */
    private void startSpeechAssess() {
        // The parameter entity is kept between attempts and refilled here; the record flag is set
        // only for pattern 11 live lessons.
        isVoicing = true;
        logger.d("startSpeechAssess");
        if (mParam == null) {
            mParam = new SpeechParamEntity();
        }

        if (mGetInfo.getPattern() == 11 && !isPlackBack) {
            mParam.setIsNeedRecord(1);
        }
        // After an unlisted local failure, the next attempt switches the recognition type from 3
        // to 6.
        if (misOnlineTest) {
            mParam.setRecogType(6);
        } else {
            mParam.setRecogType(3);
        }
        // The millisecond timestamp gives each attempt its own file in dir.
        localSaveFile = new File(dir, "voiceanswer" + System.currentTimeMillis() + ".mp3");
        mParam.setLocalSavePath(localSaveFile.getPath());
        mParam.setLiveId(mGetInfo.getId());
        mParam.setStuid(LiveAppUserInfo.getInstance().getStuId());
        // The reference JSON, with its options and answer, is passed as the evaluation text, and
        // multiple references are enabled.
        mParam.setStrEvaluator(assessRefJson());
        mParam.setMultRef(true);
        mSpeechUtils.startRecog(mParam, new EvaluatorListener() {
            // Speech start shows the wave and mutes the lesson video; the result and exit paths
            // unmute it again.
            @Override
            public void onBeginOfSpeech() {
                logger.d("onBeginOfSpeech");
                showSpeechVolumn(true);
                openVolume(false);
            }

            @Override
            public void onResult(ResultEntity result) {
                isVoicing = false;
                logger.d("startSpeechAssess 评测返回" + GsonUtils.GsonString(result));
                // A result that arrives after the student switched away only restores the volume.
                if (mStopSwitchToOther) {
                    openVolume(true);
                    return;
                }

                // Status 0 goes to the success handler and -100 to the error handler; any other
                // status only clears isVoicing.
                if (result.getStatus() == 0) {// 识别成功
                    logger.d("result error = " + result.getErrorNo() + " sid=" + result.getSid()
                            + " result=" + result.getLstPhonemeScore().size());
                    onEvaluatorSuccess(result);

                } else if (result.getStatus() == -100) {// 识别失败
                    logger.d("result error = " + result.getErrorNo() + " sid=" + result.getSid());
                    onEvaluatorError(result);

                }

            }

            @Override
            public void onVolumeUpdate(int volume) {
                // Amplitude is the volume divided by 30, with a floor of 0.5. Volume 45 gives 1.5,
                // and volume 9 gives 0.3, which is raised to 0.5, so any volume below 15 shows the
                // same small wave.
                float f = volume * 3.0f / 90;
                if (f < 0.5f) {
                    f = 0.5f;
                }
                if (vwvSpeechVolume != null) {
                    vwvSpeechVolume.setWaveAmplitude(f);
                }
            }

        });
    }

    //语音评测
    private void onEvaluatorSuccess(ResultEntity result) {
        // Turns a local result into a one-item answer array. The type of the first page's voice
        // test selects the choice (1) or fill-in (2) branch, and any other type submits nothing.
        List<PhoneScore> lstPhonemeScore = result.getLstPhonemeScore();
        if (mEntity.getPageList().get(0).getVoiceTest().getType() == 1) {
            logger.e("选择题！！！");
            String contents = "";
            int count = 0;
            int start = -1;
            // Each phoneme score equal to 1 marks a matched option; count holds how many matched
            // and start the first match. Example: scores [0, 1, 0] give count 1 and start 1, so
            // options[1] is the answer; [1, 0, 1] give count 2.
            for (int i = 0; i < lstPhonemeScore.size(); i++) {
                PhoneScore phoneScore = lstPhonemeScore.get(i);
                if (phoneScore.getScore() == 1) {
                    if (start == -1) {
                        start = i;
                    }
                    contents += phoneScore.getScore() + ",";
                    count++;
                }
            }
            // Anything but exactly one match retries while the question is open. After a forced
            // end it falls through and submits an empty answer marked wrong.
            if (count != 1 && !isForceEnd) {
                showTips("认真些，再来一次吧");
                startSpeechAssessDelay();
                return;
            }
            JSONObject answerJson = new JSONObject();
            JSONObject item = new JSONObject();
            try {
                JSONObject optI = null;
                // options is indexed by start, so the phoneme scores follow the option order. An
                // index past the end throws and ends in the catch without submitting.
                JSONObject correctI = new JSONObject(assessRefJson());
                JSONArray options = correctI.getJSONArray("options");
                if (count == 1) {
                    optI = (JSONObject) options.get(start);
                    answerJson.put("0", optI.optString("option"));
                } else {
                    answerJson.put("0", "");
                }

                item.put("id", 1);   //选项题id写死为1
                // Grading fields are added only for pages with isCreate 1; the student's option is
                // compared with the first entry of answer.
                if (mEntity.getPageList().get(0).getIsCreate() == 1) {
                    JSONArray answer = correctI.getJSONArray("answer");
                    String optString = answer.optString(0);
                    JSONObject rightJson = new JSONObject();
                    JSONArray isright = new JSONArray();
                    rightJson.put("0", optString);
                    if (count == 1) {
                        if (!TextUtils.isEmpty(optString) && optString.equals(optI.optString("option"))) {
                            item.put("rightNum", 1);
                            item.put("wrongNum", 0);
                            isright.put(1);
                        } else {
                            item.put("rightNum", 0);
                            item.put("wrongNum", 1);
                            isright.put(0);
                        }
                    } else {
                        item.put("rightNum", 0);
                        item.put("wrongNum", 1);
                        isright.put(0);
                    }
                    item.put("testId ", 1);
                    item.put("type", mEntity.getPageList().get(0).getVoiceTest().getType()); //1:选择题;2:填空题
                    item.put("rightAnswer", rightJson);
                    item.put("right", isright);
                }
                item.put("pageId", mEntity.getPageList().get(0).getId());
                item.put("pointId", mEntity.getDotId());
                item.put("userAnswer", answerJson);
                JSONArray array = new JSONArray();
                array.put(item);
                postUserAnswer(isForceEnd ? 1 : 0, array);
            } catch (Exception e) {
                openVolume(true);
                LiveCrashReport.postCatchedException("VoiceAnswerBll", e);
            }
        } else if (mEntity.getPageList().get(0).getVoiceTest().getType() == 2) {
            logger.e("  填空题！！！type:");
            // A fill-in answer counts as recognized only when the first phoneme score is above
            // zero. An empty list retries even after a forced end, and the retry path then submits
            // an empty answer because isForceEnd is set.
            if (lstPhonemeScore == null || lstPhonemeScore.size() == 0) {
                showTips("认真些，再来一次吧");
                startSpeechAssessDelay();
                return;
            }
            int count = 0;
            if (lstPhonemeScore.get(0).getScore() > 0) {
                count++;
            }
            if (!isForceEnd && count == 0) {
                showTips("认真些，再来一次吧");
                startSpeechAssessDelay();
                return;
            }
            JSONObject answerJson = new JSONObject();
            JSONObject item = new JSONObject();
            try {
                JSONObject correctI = new JSONObject(assessRefJson());
                JSONArray options = correctI.getJSONArray("options");
                JSONObject optI = (JSONObject) options.get(0);
                // The recognized answer is the first content entry of option 0; it is empty when
                // nothing matched or that option has no keys.
                if (count != 0 && optI.keys().hasNext()) {
                    answerJson.put("0", optI.getJSONArray("content").get(0));
                } else {
                    answerJson.put("0", "");
                }
                item.put("id", 1);
                if (mEntity.getPageList().get(0).getIsCreate() == 1) {
                    JSONObject rightJson = new JSONObject();
                    JSONArray isright = new JSONArray();
                    // For fill-in, the grade follows recognition alone: a recognized answer is
                    // marked right, with the reference text as rightAnswer.
                    if (count != 0) {
                        item.put("rightNum", 1);
                        item.put("wrongNum", 0);
                        isright.put(1);
                    } else {
                        item.put("rightNum", 0);
                        item.put("wrongNum", 1);
                        isright.put(0);
                    }
                    rightJson.put("0", optI.getJSONArray("content").get(0));
                    item.put("testId ", 1);
                    item.put("type", mEntity.getPageList().get(0).getVoiceTest().getType()); //1:选择题;2:填空题
                    item.put("rightAnswer", rightJson);
                    item.put("right", isright);
                }
                item.put("pageId", mEntity.getPageList().get(0).getId());
                item.put("pointId", mEntity.getDotId());
                item.put("userAnswer", answerJson);
                JSONArray array = new JSONArray();
                array.put(item);
                postUserAnswer(isForceEnd ? 1 : 0, array);
            } catch (Exception e) {
                openVolume(true);
                LiveCrashReport.postCatchedException("VoiceAnswerBll", e);
            }
        }
    }

    //在线语音评测
    private void onEvaluatorOnlineSuccess(ResultOnlineEntity result) {
        // Online counterpart of onEvaluatorSuccess; the overall score must reach 70 before the
        // option index or the first phoneme score is used.
        List<PhoneScoreOnline> lstPhonemeScore = result.getLstPhonemeScore();
        int score = result.getScore();
        if (mEntity.getPageList().get(0).getVoiceTest().getType() == 1) {
            logger.e("选择题！！！");
            // A choice score under 70 retries; after a forced end the retry path submits an empty
            // answer instead. Example: 69 retries, 70 continues.
            if (score < 70) {
                showTips("认真些，再来一次吧");
                startSpeechAssessDelay();
                return;
            }
            int start = result.getNewSenIdx();
            // getNewSenIdx is the index into options of the matched option. A negative index that
            // is not forced means a retry.
            if (start >= 0 || isForceEnd) {

                JSONObject answerJson = new JSONObject();
                JSONObject item = new JSONObject();
                try {
                    JSONObject optI = null;
                    JSONObject correctI = new JSONObject(assessRefJson());
                    JSONArray options = correctI.getJSONArray("options");
                    if (start >= 0) {
                        // A getNewSenIdx past the end of options throws and reaches the catch
                        // without submitting.
                        optI = (JSONObject) options.get(start);
                        answerJson.put("0", optI.optString("option"));
                    } else {
                        answerJson.put("0", "");
                    }

                    item.put("id", 1);   //选项题id写死为1
                    if (mEntity.getPageList().get(0).getIsCreate() == 1) {
                        JSONArray answer = correctI.getJSONArray("answer");
                        String optString = answer.optString(0);
                        JSONObject rightJson = new JSONObject();
                        JSONArray isright = new JSONArray();
                        rightJson.put("0", optString);
                        if (start >= 0) {
                            if (!TextUtils.isEmpty(optString) && optString.equals(optI.optString("option"))) {
                                item.put("rightNum", 1);
                                item.put("wrongNum", 0);
                                isright.put(1);
                            } else {
                                item.put("rightNum", 0);
                                item.put("wrongNum", 1);
                                isright.put(0);
                            }
                        } else {
                            item.put("rightNum", 0);
                            item.put("wrongNum", 1);
                            isright.put(0);
                        }
                        item.put("testId ", 1);
                        item.put("type", mEntity.getPageList().get(0).getVoiceTest().getType()); //1:选择题;2:填空题
                        item.put("rightAnswer", rightJson);
                        item.put("right", isright);
                    }
                    item.put("pageId", mEntity.getPageList().get(0).getId());
                    item.put("pointId", mEntity.getDotId());
                    item.put("userAnswer", answerJson);
                    JSONArray array = new JSONArray();
                    array.put(item);
                    postUserAnswer(isForceEnd ? 1 : 0, array);
                } catch (Exception e) {
                    openVolume(true);
                    LiveCrashReport.postCatchedException("VoiceAnswerBll", e);
                }
            } else {
                showTips("认真些，再来一次吧");
                startSpeechAssessDelay();
            }
        } else if (mEntity.getPageList().get(0).getVoiceTest().getType() == 2) {
            logger.e("  填空题！！！type:");
            // Fill-in needs a non-empty phoneme list and a score of at least 70, then the same
            // first-score check as the local path.
            if (lstPhonemeScore == null || lstPhonemeScore.size() == 0 || score < 70) {
                showTips("认真些，再来一次吧");
                startSpeechAssessDelay();
                return;
            }
            int count = 0;
            if (lstPhonemeScore.get(0).getScore() > 0) {
                count++;
            }
            if (!isForceEnd && count == 0) {
                showTips("认真些，再来一次吧");
                startSpeechAssessDelay();
                return;
            }
            JSONObject answerJson = new JSONObject();
            JSONObject item = new JSONObject();
            try {
                JSONObject correctI = new JSONObject(assessRefJson());
                JSONArray options = correctI.getJSONArray("options");
                JSONObject optI = (JSONObject) options.get(0);
                if (count != 0 && optI.keys().hasNext()) {
                    answerJson.put("0", optI.getJSONArray("content").get(0));
                } else {
                    answerJson.put("0", "");
                }
                item.put("id", 1);
                if (mEntity.getPageList().get(0).getIsCreate() == 1) {
                    JSONObject rightJson = new JSONObject();
                    JSONArray isright = new JSONArray();
                    if (count != 0) {
                        item.put("rightNum", 1);
                        item.put("wrongNum", 0);
                        isright.put(1);
                    } else {
                        item.put("rightNum", 0);
                        item.put("wrongNum", 1);
                        isright.put(0);
                    }
                    rightJson.put("0", optI.getJSONArray("content").get(0));
                    item.put("testId ", 1);
                    item.put("type", mEntity.getPageList().get(0).getVoiceTest().getType()); //1:选择题;2:填空题
                    item.put("rightAnswer", rightJson);
                    item.put("right", isright);
                }
                item.put("pageId", mEntity.getPageList().get(0).getId());
                item.put("pointId", mEntity.getDotId());
                item.put("userAnswer", answerJson);
                JSONArray array = new JSONArray();
                array.put(item);
                postUserAnswer(isForceEnd ? 1 : 0, array);
            } catch (Exception e) {
                openVolume(true);
                LiveCrashReport.postCatchedException("VoiceAnswerBll", e);
            }
        }
    }

    /**
     * 没评测，走了收题，提交成空答案
     */
    private void noAnswerSubmit() {
        // Restores the volume even when it returns early. The two flags make this run at most once
        // per question and never after a successful submit.
        openVolume(true);
        if (hasNoAnswerSubmit || hasSubmitSuccess) {
            return;
        }
        hasNoAnswerSubmit = true;
        try {
            JSONObject answerJson = new JSONObject();
            JSONObject item = new JSONObject();

            answerJson.put("0", "");
            item.put("id", 1);
            // For graded pages the empty answer is marked wrong. The correct answer comes from
            // answer[0] for choice questions and from the first content entry of option 0
            // otherwise.
            if (mEntity.getPageList().get(0).getIsCreate() == 1) {
                JSONObject rightJson = new JSONObject();
                JSONArray isright = new JSONArray();
                JSONObject correctI = new JSONObject(assessRefJson());
                JSONArray options = correctI.getJSONArray("options");
                if (mEntity.getPageList().get(0).getVoiceTest().getType() == 1) {
                    JSONArray answer = correctI.getJSONArray("answer");
                    String optString = answer.optString(0);
                    rightJson.put("0", optString);
                } else {
                    JSONObject optI = (JSONObject) options.get(0);
                    rightJson.put("0", optI.getJSONArray("content").get(0));
                }
                item.put("testId ", 1);
                item.put("rightNum", 0);
                item.put("wrongNum", 1);
                item.put("rightAnswer", rightJson);
                isright.put(0);
                item.put("right", isright);
                item.put("type", mEntity.getPageList().get(0).getVoiceTest().getType()); //1:选择题;2:填空题
            }
            item.put("pageId", mEntity.getPageList().get(0).getId());
            item.put("pointId", mEntity.getDotId());
            item.put("userAnswer", answerJson);
            JSONArray array = new JSONArray();
            array.put(item);
            postUserAnswer(isForceEnd ? 1 : 0, array);
        } catch (Exception e) {
            LiveCrashReport.postCatchedException("VoiceAnswerBll", e);
        }
    }

    /**
     * Local engine errors: 1302 and the 1132/1134 pair show their tips and retry with unchanged
     * settings. Any other error first switches to recognition type 6 and retries. A second such
     * error submits empty after a forced end; otherwise it switches to another mode after 3
     * seconds.
     */
    private void onEvaluatorError(ResultEntity result) {
        if (result.getErrorNo() == 1302) {
            showTips("声音有点小，大点声再来一遍");
            startSpeechAssessDelay();
        } else if (result.getErrorNo() == 1132 || result.getErrorNo() == 1134) {
            showTips("好像没网了，快检查一下");
            startSpeechAssessDelay();
        } else {
            if (!misOnlineTest) {
                // Pattern 11 live lessons get a tip without the online wording, but the same flag
                // change and retry follow.
                if (mGetInfo.getPattern() == 11 && !isPlackBack) {
                    showTips("本地测评出现问题，再来一遍哦(" + result.getErrorNo() + ")");
                } else {
                    showTips("本地测评出现问题，现在转线上测评，再来一遍哦(" + result.getErrorNo() + ")");
                }
                misOnlineTest = true;
                startSpeechAssessDelay();
            } else {
                if (isForceEnd) {
                    noAnswerSubmit();
                } else {
                    showTips("语音输入有点小问题，请先手动答题哦(" + result.getErrorNo() + ")");
                    // isForceEnd is checked again when this fires, so a question ended during the
                    // 3-second wait submits empty instead of switching.
                    mHandlerMain.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isForceEnd) {
                                noAnswerSubmit();
                            } else {
                                changeToOther();
                            }
                        }
                    }, 3000);
                }
            }
        }

    }

    /**
     * Same shape for the online engine: 1133 takes the network tip, and isRetryTryEvaluating
     * allows one retry for other errors before the submit-or-switch step.
     */
    private void onEvaluatorOnlineError(ResultOnlineEntity result) {
        if (result.getErrorNo() == 1302) {
            showTips("声音有点小，大点声再来一遍");
            startSpeechAssessDelay();
        } else if (result.getErrorNo() == 1133) {
            showTips("好像没网了，快检查一下");
            startSpeechAssessDelay();
        } else {
            if (!isRetryTryEvaluating) {
                showTips("测评出现问题，再来一遍哦(" + result.getErrorNo() + ")");
                isRetryTryEvaluating = true;
                startSpeechAssessDelay();
            } else {
                if (isForceEnd) {
                    noAnswerSubmit();
                } else {
                    showTips("语音输入有点小问题，请先手动答题哦(" + result.getErrorNo() + ")");
                    mHandlerMain.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isForceEnd) {
                                noAnswerSubmit();
                            } else {
                                changeToOther();
                            }
                        }
                    }, 3000);
                }
            }
        }

    }

    /** The page's assessRef as the JSON text both engines and the graders read. */
    private String assessRefJson() {
        return GsonUtils.GsonString(mEntity.getPageList().get(0).getVoiceTest().getAssessRef());
    }

    /**
     * Builds the online engine's reference text by joining the first content entry of each option
     * with a bar. Example: options whose contents start with cat and dog give cat|dog. A missing
     * options array or any JSON error gives an empty string.
     */
    private String getSpeechOnlineText(String assessRef) {
        try {
            JSONObject correctI = new JSONObject(assessRef);
            JSONArray options = correctI.optJSONArray("options");
            if (options == null) {
                return "";
            }
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < options.length(); i++) {
                JSONObject o = (JSONObject) options.get(i);
                if (o == null) {
                    continue;
                }
                if (buffer.length() > 0) {
                    buffer.append("|");
                }
                JSONArray content = o.getJSONArray("content");
                buffer.append(content.get(0));
            }
            return buffer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Online engine run with recognition type 7. Auto-cut is "1" for fill-in questions and empty
     * otherwise, and it relies on initSpeechAssess having created speechManager.
     */
    private void startSpeechChineseOnline() {
        isVoicing = true;
        logger.d("startSpeechChineseOnline");
        if (speechOnlineParamEntity == null) {
            speechOnlineParamEntity = new SpeechOnlineParamEntity();
        }
        speechOnlineParamEntity.setRecogType(7);
        localSaveFile = new File(dir, "voiceanswer" + System.currentTimeMillis() + ".mp3");
        speechOnlineParamEntity.setLocalSavePath(localSaveFile.getPath());
        speechOnlineParamEntity.setLiveId(mGetInfo.getId());
        speechOnlineParamEntity.setStuid(LiveAppUserInfo.getInstance().getStuId());
        speechOnlineParamEntity.setAutoCut(mEntity.getPageList().get(0).getVoiceTest().getType() == 2 ? "1" : "");
        String text = getSpeechOnlineText(assessRefJson());
        speechOnlineParamEntity.setStrEvaluator(text);
        speechOnlineParamEntity.setMult("1");
        speechManager.startRecog(speechOnlineParamEntity, new EvaluatorOnlineListener() {
            @Override
            public void onBeginOfSpeech() {
                logger.d("onBeginOfSpeech");
                showSpeechVolumn(true);
                openVolume(false);
            }

            @Override
            public void onResult(ResultOnlineEntity result) {

                logger.d("startSpeechChineseOnline 评测返回" + GsonUtils.GsonString(result));
                isVoicing = false;
                if (mStopSwitchToOther) {
                    openVolume(true);
                    return;
                }

                // Same routing as the local listener, but to the online success and error
                // handlers.
                if (result.getStatus() == 0) {// 识别成功
                    logger.d("result error = " + result.getErrorNo() + " sid=" + result.getSid()
                            + " result=" + result.getLstPhonemeScore().size());
                    onEvaluatorOnlineSuccess(result);

                } else if (result.getStatus() == -100) {// 识别失败
                    logger.d("result error = " + result.getErrorNo() + " sid=" + result.getSid());
                    onEvaluatorOnlineError(result);

                }

            }

            @Override
            public void onVolumeUpdate(int volume) {
                float f = volume * 3.0f / 90;
                if (f < 0.5f) {
                    f = 0.5f;
                }
                if (vwvSpeechVolume != null) {
                    vwvSpeechVolume.setWaveAmplitude(f);
                }
            }

        });
    }

    /**
     * Callable from any thread: the text is set directly on the main thread and posted otherwise.
     * One hide runnable is rescheduled, so each new tip stays 1500 ms from its own call.
     */
    private void showTips(final String tips) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            tv_tip_detail_voice_answer.setVisibility(View.VISIBLE);
            tv_tip_detail_voice_answer.setText(tips);
        } else {
            mHandlerMain.post(new Runnable() {
                @Override
                public void run() {
                    tv_tip_detail_voice_answer.setVisibility(View.VISIBLE);
                    tv_tip_detail_voice_answer.setText(tips);
                }
            });

        }
        if (runnableTipShow == null) {
            runnableTipShow = new Runnable() {
                @Override
                public void run() {
                    tv_tip_detail_voice_answer.setVisibility(View.INVISIBLE);
                }
            };
        }
        mHandlerMain.removeCallbacks(runnableTipShow);
        mHandlerMain.postDelayed(runnableTipShow, 1500);
    }

    /**
     * 测评失败后延迟一段时间继续测评一次
     */
    private void startSpeechAssessDelay() {
        // Central retry point: after a forced end it submits an empty answer instead, and after a
        // kill it does nothing.
        if (isForceEnd || killSpeechAssess) {
            if (isForceEnd) {
                noAnswerSubmit();
            }
            return;
        }
        // The runnable is built once so every cancel path can remove it by reference.
        if (mRunnableSpeechAssess == null) {
            mRunnableSpeechAssess = new Runnable() {
                @Override
                public void run() {
                    // Flags are checked again when the runnable fires 500 ms later, since the
                    // question may have ended, been switched or been submitted in between.
                    if (isForceEnd || killSpeechAssess || mStopSwitchToOther) {
                        if (isForceEnd) {
                            noAnswerSubmit();
                        }
                        return;
                    }
                    startSpeechRecognizer();
                }
            };
        }
        if (mHandlerMain != null) {
            mHandlerMain.postDelayed(mRunnableSpeechAssess, 500);
        }
    }

    /**
     * Posted to the main thread and skipped when the requested state equals hasSpeechVolumn;
     * showing re-initializes the wave at the sizes from initView. The inner null checks matter
     * because freeWebview may release the wave before the post runs.
     */
    private void showSpeechVolumn(final boolean show) {
        if (vwvSpeechVolume != null && mHandlerMain != null) {
            mHandlerMain.post(new Runnable() {
                @Override
                public void run() {
                    if (hasSpeechVolumn != show) {
                        if (show) {
                            if (vwvSpeechVolume != null) {
                                vwvSpeechVolume.setVisibility(View.VISIBLE);
                                vwvSpeechVolume.initialize2(waveWidth, waveHeight);
                            }
                            logger.i("showSpeechVolumn true");
                        } else {
                            if (vwvSpeechVolume != null) {
                                vwvSpeechVolume.stop();
                                vwvSpeechVolume.setVisibility(View.INVISIBLE);
                            }
                            logger.i("showSpeechVolumn false");
                        }
                        hasSpeechVolumn = show;
                    }
                }
            });
        }
    }

    /**
     * Sets the player fragment to full volume or silence. The fragment is looked up on first use
     * and again while it is missing, and each call logs which case applied.
     */
    private void openVolume(boolean open) {
        if (videoFragment == null) {
            videoFragment = ProxUtil.getProxUtil().get(mContext, BasePlayerFragment.class);
        }
        if (videoFragment != null) {
            if (open) {
                videoFragment.setVolume(1, 1, null);
            } else {
                videoFragment.setVolume(0, 0, null);
            }
            VoiceAnswerSnoLog.snoVolumeDebug(liveAndBackDebug, isPlackBack, mInteractId, open);
        } else {
            String open1 = open ? "1" : "0";
            VoiceAnswerSnoLog.snoOpenVolumeDebug(liveAndBackDebug, isPlackBack, mInteractId, "openVolume=" + open1);
        }


    }

    /**
     * 提交答案
     *
     * @param isForce
     * @param array
     */
    private void postUserAnswer(int isForce, JSONArray array) {
        // Order matters. A forced submit from a user who is not logged in only closes the panel.
        // When loginAlertDialog returns true the submit stops with the volume restored. Then
        // isSubmit and hasSubmitSuccess block duplicates before anything is stored or sent.
        if (!AppBll.getAppBillInstance().isAlreadyLogin() && isForce == 1) {
            showAnswerView(false);
            isSubmit = false;
            openVolume(true);
            return;
        }
        if (VistorLoginAlertUtils.loginAlertDialog(mContext)) {
            openVolume(true);
            return;
        }
        if (isSubmit || hasSubmitSuccess) {
            return;
        }
        isSubmit = true;
        // Whole seconds since pubQuestion: 12,900 ms gives 12.
        int costTime = (int) ((System.currentTimeMillis() - showQuestionTime) / 1000);
        String submitCourse = mGetInfo.getProperties(62, "submitCourse");
        if (questionBusiness == null) {
            questionBusiness = new QuestionBusiness(mLiveHttpAction);
        }
        // The answer is recorded in QuestionManager before the request, with isAnswer 1; the
        // success callback later marks it submitted.
        AnswerStateEntity answerStateEntity = new AnswerStateEntity();
        answerStateEntity.setInterectionId(mInteractId);
        answerStateEntity.setIsAnswer(1);
        answerStateEntity.setAnswerData(array.toString());
        answerStateEntity.setSubmitUrl(submitCourse);
        answerStateEntity.setPlanId(mGetInfo.getId());
        // sTime is in seconds, so it is multiplied by 1000; the plan date is formatted as yyyyMMdd
        // in the device's default time zone.
        Date date = new Date(mGetInfo.getsTime() * 1000L);
        String format = new SimpleDateFormat("yyyyMMdd").format(date);
        answerStateEntity.setPlanDate(format);
        QuestionManager.getInstance().saveAnswerState(answerStateEntity);
        com.evrirex.lib.framework.utils.Log.e("testpoint" + " " + "postVoiceAnswer:" + submitCourse);
        openVolume(true);
        notifySmallEnglishLiveMsg(false);
        // The request carries the playback flag, the forced flag, costTime and the load type; the
        // callbacks below run when it completes.
        questionBusiness.postVoiceAnswer(submitCourse, isPlackBack ? 1 : 0, isForce, costTime, mGetInfo, mEntity, array, mLoadType, new HttpCallBack() {
            @Override
            public void onPmSuccess(final ResponseEntity responseEntity) throws Exception {
                com.evrirex.lib.framework.utils.Log.e("testpoint" + " " + "onPmSuccess:" + responseEntity.getErrorMsg());
                AnswerStateEntity answerState = QuestionManager.getInstance().getAnswerState(mInteractId);
                if (answerState != null) {
                    answerState.setIsSubmit(1);
                    QuestionManager.getInstance().saveAnswerState(answerState);
                }
                showSpeechVolumn(false);
                // Success stops retries and the countdown and sets hasSubmitSuccess, which blocks
                // any later empty or duplicate submit.
                killSpeechAssess = true;
                if (mRunnableSpeechAssess != null) {
                    mHandlerMain.removeCallbacks(mRunnableSpeechAssess);
                }
                killCountTime = true;
                hasSubmitSuccess = true;
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                JSONObject contiRight = jsonObject.optJSONObject("contiRight");
                if (resultPager == null) {
                    // The result pager is created once and reused for later questions.
                    resultPager = new ResultPager(mContext, mLiveViewAction, mGetInfo, new ResultPager.OnCloseListener() {
                        @Override
                        public void onCloseListener() {
                        }
                    });
                }
                // With a streak object and an achievement provider, the result waits for the
                // streak animation, unless showContiRightAnim returns false, in which case it
                // shows at once. Every branch calls removeCurrentResultShowDelay after a forced
                // end.
                if (contiRight != null) {
                    int contiRight_num = contiRight.optInt("num");//连对题数
                    int contiRight_effectLevel = contiRight.optInt("effectLevel");//特效等级
                    int contiRight_rightLabel = contiRight.optInt("rightLabel");
                    IAchievementAction provide = ProxUtil.getProvide(mContext, IAchievementAction.class);
                    if (provide != null) {
                        UpdateRequest updateRequest = new UpdateRequest();
                        updateRequest.setEffectLevel(contiRight_effectLevel);
                        updateRequest.setRightLabel(contiRight_rightLabel);
                        updateRequest.setContiRights(contiRight_num);
                        if (resultPager != null) {
                            resultPager.setShowAnimation(true);
                        }
                        if (!provide.showContiRightAnim(updateRequest, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                resultPager.setShowAnimation(false);
                                showAnswerResult(responseEntity);
                                if (isForceEnd) {
                                    resultPager.removeCurrentResultShowDelay();
                                }

                            }
                        })) {
                            showAnswerResult(responseEntity);
                            if (isForceEnd) {
                                resultPager.removeCurrentResultShowDelay();
                            }
                        }
                    } else {
                        showAnswerResult(responseEntity);
                        if (isForceEnd) {
                            resultPager.removeCurrentResultShowDelay();
                        }
                    }
                } else {
                    showAnswerResult(responseEntity);
                    if (isForceEnd) {
                        resultPager.removeCurrentResultShowDelay();
                    }
                }
                // Playback also calls showResultPager with a null message, so only the
                // already-answered toast can appear.
                if (isPlackBack) {
                    showResultPager(null);
                }
                showAnswerView(false);
                // isSubmit is cleared while hasSubmitSuccess stays set.
                isSubmit = false;

                if (isPlackBack) {
                    VoiceAnswerSnoLog.snoSubmitSucceedBack(liveAndBackDebug, mEntity.getInteractIds());
                } else {
                    VoiceAnswerSnoLog.snoSubmitSucceed(liveAndBackDebug, mEntity.getInteractIds());
                }
                VoiceAnswerSnoLog.snoSubmitDebug(liveAndBackDebug, isPlackBack, mInteractId, true, responseEntity.getErrorMsg(), isForce);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                com.evrirex.lib.framework.utils.Log.e("testpoint" + " " + "onPmFailure:" + error.getMessage() + "|" + msg);
                // A failure stops retries and closes the panel with the message shown;
                // hasSubmitSuccess stays false and isSubmit is cleared.
                killSpeechAssess = true;
                if (mRunnableSpeechAssess != null) {
                    mHandlerMain.removeCallbacks(mRunnableSpeechAssess);
                }
                showAnswerView(false);
                showResultPager(msg);
                isSubmit = false;
                VoiceAnswerSnoLog.snoSubmitDebug(liveAndBackDebug, isPlackBack, mInteractId, false, msg, isForce);
                showSpeechVolumn(false);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                com.evrirex.lib.framework.utils.Log.e("testpoint" + " " + "onPmError:" + responseEntity.getErrorMsg());
                // Server-side errors are handled like failures, showing the response's error
                // message.
                killSpeechAssess = true;
                if (mRunnableSpeechAssess != null) {
                    mHandlerMain.removeCallbacks(mRunnableSpeechAssess);
                }
                showAnswerView(false);
                showResultPager(responseEntity.getErrorMsg());
                showSpeechVolumn(false);
                isSubmit = false;
                VoiceAnswerSnoLog.snoSubmitDebug(liveAndBackDebug, isPlackBack, mInteractId, false, responseEntity.getErrorMsg(), isForce);
            }
        });
        if (isPlackBack) {
            VoiceAnswerSnoLog.snoSubmitBack(liveAndBackDebug, mEntity.getInteractIds());
        } else {
            VoiceAnswerSnoLog.snoSubmit(liveAndBackDebug, mEntity.getInteractIds());
        }
    }

    /**
     * An entity already marked answered always gets the already-answered toast. Otherwise a
     * non-empty message is shown as a toast, and a null or empty one shows nothing.
     */
    private void showResultPager(String msg) {
        if (mEntity.getIsAnswer() == 1) {
            XESToastUtils.showToast("该题目已作答");
        } else {
            if (!TextUtils.isEmpty(msg)) {
                XESToastUtils.showToast(msg);
            }
        }
    }

    /**
     * Needs resultPager, which onPmSuccess creates before any call. It passes the English flag to
     * the pager and notifies PK listeners with showResultView true.
     */
    private void showAnswerResult(ResponseEntity responseEntity) {
        boolean english = isEnglish();
        resultPager.createResultAndShow((JSONObject) responseEntity.getJsonObject(), true, english);
        if (isPlackBack) {
            VoiceAnswerSnoLog.snoResultBack(liveAndBackDebug, mEntity.getInteractIds());
        } else {
            VoiceAnswerSnoLog.snoResult(liveAndBackDebug, mEntity.getInteractIds());
        }
        notifyRolePlay(mEntity.getInteractIds(), true);
    }

    /**
     * Question types 2 and 3 read the isEnglish property with id 59, all others with id 62. Only
     * the exact text 1 counts as English, so a missing or other value selects the Chinese engine.
     */
    private boolean isEnglish() {
        String isEnglish;
        if (mQuestionType == 3 || mQuestionType == 2) {
            isEnglish = mGetInfo.getProperties(59, "isEnglish");
        } else {
            isEnglish = mGetInfo.getProperties(62, "isEnglish");
        }
        return !TextUtils.isEmpty(isEnglish) && "1".equals(isEnglish);
    }

    /**
     * Formats mTimeLimit as minutes and seconds, adding hours when there is at least one; negative
     * values show the overrun as a positive time in red. Example: 3725 gives 01时:02分:05秒, and -75
     * gives 01分:15秒 in red.
     */
    private SpannableString getCountDownTime() {
        long second;
        boolean over = false;
        if (mTimeLimit < 0) {
            over = true;
            second = Math.abs(mTimeLimit);
        } else {
            second = mTimeLimit;
        }
        long minute = second / 60;
        long sec = second % 60;
        long hour = minute / 60;
        long min = minute % 60;
        String minString = min + "";
        String secString = sec + "";
        String hourString = hour + "";
        try {
            minString = String.format("%02d", min);
            secString = String.format("%02d", sec);
        } catch (Exception e) {
        }
        try {
            hourString = String.format("%02d", hour);
        } catch (Exception e) {

        }
        if (hour == 0) {
            SpannableString spannableString = new SpannableString(minString + "分:" + secString + "秒");
            if (over) {
                spannableString.setSpan(new ForegroundColorSpan(Color.RED),
                        0, spannableString.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
        SpannableString spannableString = new SpannableString(hourString + "时:" + minString + "分:" + secString + "秒");
        if (over) {
            spannableString.setSpan(new ForegroundColorSpan(Color.RED),
                    0, spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Releases both engines and drops the references, so a later initSpeechAssess fetches them
     * again. It also cancels timers, frees the wave on a later main-thread turn, unmutes the
     * player and turns off RTC speech transfer for pattern 11 live lessons.
     */
    public void onDestroy() {
        showAnswerView(false);
        if (mSpeechUtils != null) {
            mSpeechUtils.cancel();
            mSpeechUtils = null;
        }
        if (speechManager != null) {
            speechManager.stop();
            speechManager.cancel();
            speechManager = null;
        }
        killCountTime = true;
        killSpeechAssess = true;
        if (mHandlerMain != null) {
            if (mRunnableSpeechAssess != null) {
                mHandlerMain.removeCallbacks(mRunnableSpeechAssess);
            }
            if (mRunableCountTime != null) {
                mHandlerMain.removeCallbacks(mRunableCountTime);
            }
            if (mRunnableFirstStartAsess != null) {
                mHandlerMain.removeCallbacks(mRunnableFirstStartAsess);
            }
            mHandlerMain.post(new Runnable() {
                @Override
                public void run() {
                    freeWebview();
                }
            });
        }
        openVolume(true);
        showSpeechVolumn(false);

        if (mGetInfo.getPattern() == 11 && !isPlackBack) {
            RTCControler.getInstance(mContext).setTransferSpeech(false);
        }
    }

    /**
     * Live only, and only for primary-school lessons with PK. It posts a QuestionResultEvent on
     * the global EventBus, with notice type 112 for question types 2 and 3 and 113 otherwise.
     */
    private void notifyRolePlay(String interactId, Boolean showResultPager) {
        if (!isPlackBack) {
            if (mGetInfo.isBigLivePrimarySchool() && mGetInfo.isNeedPk()) {
                QuestionResultEvent resultEvent = new QuestionResultEvent();
                resultEvent.setInteractionId(interactId);
                if (mQuestionType == 3 || mQuestionType == 2) {
                    resultEvent.setNoticeType(112);
                } else {
                    resultEvent.setNoticeType(113);
                }
                resultEvent.setShowResultView(showResultPager);
                EventBus.getDefault().post(resultEvent);
            }
        }
    }

    /**
     * Received on the main thread during playback while the panel is shown. Event type 1 hides the
     * panel and type 2 shows it, matching the initial hidden state taken from BACK_MEDIA_CTR_SHOW.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mediaCtrChange(MediaCtrEvent event) {
        if (event == null) {
            return;
        }
        if (isPlackBack) {
            if (mShowChoice) {
                if (mView != null) {
                    if (event.getType() == 1) {
                        mView.setVisibility(View.GONE);
                        logger.d("voice ssss  mediaCtrChange  show ");
                        logger.d("voice ssss mView=  gone");
                    } else if (event.getType() == 2) {
                        mView.setVisibility(View.VISIBLE);
                        logger.d("voice ssss mediaCtrChange  false");
                        logger.d("voice ssss  mView=  visible");
                    }
                }
            }

        }
    }


    /**
     * Called on publish. In live primary-school lessons whose getIsAllowTeamPk is "1", it posts a
     * ForceCloseContributePageEvent with the same 112/113 choice as notifyRolePlay.
     */
    private void notifyRolePlayClose() {
        if (!isPlackBack) {
            if (mGetInfo.isBigLivePrimarySchool() && "1".equals(mGetInfo.getIsAllowTeamPk())) {
                ForceCloseContributePageEvent event = new ForceCloseContributePageEvent();
                if (mQuestionType == 3 || mQuestionType == 2) {
                    event.setNoticeType(112);
                } else {
                    event.setNoticeType(113);
                }

                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Detaches and destroys the wave view. showAnswerView inflates a new view when it is null.
     * Every use checks for null.
     */
    private void freeWebview() {
        if (vwvSpeechVolume != null) {
            ViewGroup parent = (ViewGroup) vwvSpeechVolume.getParent();
            if (parent != null) {
                parent.removeView(vwvSpeechVolume);
            }
            vwvSpeechVolume.stop();
            vwvSpeechVolume.removeAllViews();
            vwvSpeechVolume.clearHistory();
            vwvSpeechVolume.destroy();
            vwvSpeechVolume = null;
        }
    }

    /**
     * Primary-school lessons only: the message pager is looked up once and, when it implements
     * ISmallEnglishLiveMsg, told that a voice question opened or closed. Publish opens it;
     * switching, collecting and submitting close it.
     */
    private void notifySmallEnglishLiveMsg(boolean isOpen) {
        if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool()) {
            if (baseLiveMessagePager == null) {
                baseLiveMessagePager = ProxUtil.getProxUtil().get(mContext, BaseLiveMessagePager.class);
            }
            if (baseLiveMessagePager != null && baseLiveMessagePager instanceof ISmallEnglishLiveMsg) {
                if (isOpen) {
                    ((ISmallEnglishLiveMsg) baseLiveMessagePager).pubVoiceQuestion();
                } else {
                    ((ISmallEnglishLiveMsg) baseLiveMessagePager).submitOrEndVoiceQuestion();
                }
            }
        }
    }
}
