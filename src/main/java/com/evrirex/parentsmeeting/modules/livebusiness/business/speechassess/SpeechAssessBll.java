/*
 * Runs one spoken-answer question inside a lesson screen. It adds a page with the sentence to
 * read, checks the microphone permission and plays a ready-go animation with the video muted. It
 * then records and scores the student's speech through SpeechUtils and posts the score to the
 * server. Control starts at startRequestAssess and passes through initData, checkAudioPermission,
 * initSpeechAssess and startReadyGo; when the animation ends, a one-second countdown and
 * startSpeechAssess begin. Recognizer results either schedule another attempt on the main handler,
 * or color the sentence by word score and go to submitAnswer, whose HTTP callback shows a result
 * view, posts the gold count and updates achievements. The flags isForceEnd, killSpeechAssess and
 * killCountTime are checked by the retry and countdown runnables, so stopRequestAssess, the close
 * button and onDestroy end the flow by setting them and removing pending callbacks.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.speechassess;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.PhoneScore;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechEvaluatorUtils;
import com.garrora.speech.utils.SpeechUtils;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.PermissionCallback;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.event.GoldCoinEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.speechassess.http.SpeechAssessHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.speechassess.view.SpeechAssessResultView;
import com.evrirex.parentsmeeting.modules.livebusiness.common.animationfactory.AnimationBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCControler;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveEventBus;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.SoundPoolHelper;
import com.evrirex.parentsmeeting.modules.livevideo.view.WaveView;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BasePlayerFragment;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播口语评测业务解耦
 */
public class SpeechAssessBll {
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private final static String TAG = "SpeechAssessBll";
    /** 文件夹 */
    private File dir;
    /** 保存的本地文件 */
    private File localSaveFile;

    //机器评测变量
    private int encourageScore = 80;
    /**
     * Set from the subjectName property in initSpeechAssess; it selects the recognizer engine type
     * and the pid sent with each attempt.
     */
    boolean isEnglish = false;
    /** 读音提示 */
    TextView tv_tips;
    /**
     * One retry runnable shared by both startSpeechAssessDelay overloads; it is created on first
     * use and reused, so a single removeCallbacks in closeSpeechPage or onDestroy cancels every
     * pending retry.
     */
    private Runnable mRunnableSpeechAssess;
    /**
     * Countdown tick built in the ready-go end listener; it reposts itself every second until
     * isForceEnd or killCountTime is set.
     */
    private Runnable mRunableCountTime;
    /**
     * Last recognizer error code, compared in errorNOLog so that only changes are logged; reset to
     * 0 for each new question.
     */
    int mErrorNo;
    /** 倒计时的时间 */
    private int mTimeLimit;
    /** 口语评测业务自己定义的关闭的标致 */
    boolean killSpeechAssess;
    /** 口语评测业务自己定义的关闭的标致 */
    boolean killCountTime;
    /** 内容界面 */
    private RelativeLayout rl_content_main;
    private TextView tv_Content;
    /** 倒计时时间 */
    private TextView tvCountTime;
    private int mCurrentReadIndex;
    /** 有音量显示的标志 */
    private boolean hasSpeechVolumn;
    /** 语音波纹的view */
    private WaveView vwvSpeechVolume;
    /** 音量显示的布局 */
    private View rlSpeechVolumnMain;
    /**
     * Plays the ready-go sound; released in stopRequestAssess and onDestroy.
     */
    SoundPoolHelper mSoundPoolHelper;
    /**
     * Set once the ready-go animation has finished the first time; later questions skip rebuilding
     * the animation and its listener and just replay it.
     */
    private boolean hasReadygo;
    private View vHead;

    BasePlayerFragment videoFragment;
    LiveViewAction mLiveViewAction;
    LiveGetInfo mGetInfo;
    private ImageView tv_close;
    private Context mContext;

    /**
     * Main-thread handler that runs the retry, countdown and tip-hiding runnables and the posted
     * view removals; removing its callbacks is how the flow is stopped.
     */
    protected Handler mainHandler = LiveMainHandler.getMainHandler();
    /**
     * Page inflated once by initView and reused for later questions; it is added to and removed
     * from the lesson layout through mLiveViewAction.
     */
    View mView;
    private Runnable mRunnableTips;
    TextView tv_close_role_play;
    /**
     * Gold from the last accepted submission, cleared by initData and posted in a GoldCoinEvent.
     */
    private int mGold = 0;

    /** 正在提交 */
    private boolean isSubmit = false;
    private ImageView iv_live_roleplayer_title;

    /**
     * Ready-go animation view; onDestroy nulls it, after which startReadyGo does nothing.
     */
    LottieAnimationView readygo;
    /** 倒计时 */
    View ll_live_roleplayer_countdown_main;
    /**
     * Set in initSpeechAssess; submitAnswer sends the whole seconds elapsed since then, truncated,
     * e.g. 12,900 ms gives 12.
     */
    private long startAnswerTime;
    /**
     * Recognizer parameters, created once and overwritten field by field before each attempt, so a
     * setting made once persists into later attempts.
     */
    private SpeechParamEntity mParam;
    /**
     * Current question; its first page supplies the sentence to read and the page id sent with the
     * answer.
     */
    CourseWarePageResponseEntity mQuestionEntity;
    LiveHttpAction mLiveHttpAction;
    SpeechAssessHttpManager mHttpManager;
    private SpeechUtils mSpeechUtils;
    /**
     * True while a question page is published; startRequestAssess uses it to remove a page already
     * shown, and urge only prompts while it holds.
     */
    private boolean isPub;
    String mInteractId;
    /**
     * Set by stopRequestAssess and onDestroy. It stops the countdown and retries, makes a later
     * recognizer result submit whatever its score, and is sent to the server as 1.
     */
    private boolean isForceEnd;
    /**
     * Set when the server accepts the answer; urge stays silent afterwards.
     */
    private boolean mSubmitSucess;
    AchievementEntity achievementEntity;
    AnimationBusiness mAnimationBusiness;

    /**
     * Created lazily on the first accepted submission and reused for later ones.
     */
    SpeechAssessResultView speechAssessResultView;
    /**
     * True in playback: the close button is shown, the flag goes into logs and the answer, and RTC
     * speech transfer, recording and role-play notices are skipped.
     */
    private boolean isPlackBack;
    private LogToFile logToFile;

    /**
     * Nothing is inflated or started here; a question begins with startRequestAssess. The Boolean
     * isPlackBack must be non-null, since it is unboxed into a boolean field.
     */
    public SpeechAssessBll(Context context, LiveGetInfo mGetInfo, LiveViewAction mLiveViewAction, LiveHttpAction mLiveHttpAction, Boolean isPlackBack) {
        this.mContext = context;
        this.mGetInfo = mGetInfo;
        this.mLiveViewAction = mLiveViewAction;
        this.mLiveHttpAction = mLiveHttpAction;
        mSoundPoolHelper = new SoundPoolHelper(mContext, 1, 3);
        this.isPlackBack = isPlackBack;
        logToFile = new LogToFile(context, TAG);
    }


    /**
     * Clears the stop flags and gold for a new question, then starts the permission check, which
     * leads on to initSpeechAssess and the ready-go animation.
     */
    public void initData() {
        killSpeechAssess = false;
        killCountTime = false;
        mGold = 0;
        checkAudioPermission();
    }


    /** 显示或隐藏音量波纹 */
    private void showSpeechVolumn(final boolean show) {
        if (rlSpeechVolumnMain == null || rlSpeechVolumnMain == null) {
            return;
        }
        if (mainHandler != null) {
            // Posted to the main thread because it is called from recognizer callbacks. Visibility
            // only changes when the requested state differs from hasSpeechVolumn, so a repeated
            // call leaves it as is. When isForceEnd is set, the wave view is freed in either
            // branch.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (hasSpeechVolumn != show) {
                        if (show) {
                            rlSpeechVolumnMain.setVisibility(View.VISIBLE);
                            if (vwvSpeechVolume != null) {
                                vwvSpeechVolume.setVisibility(View.VISIBLE);
                                vwvSpeechVolume.initialize();

                            }
                        } else {
                            if (vwvSpeechVolume != null) {
                                vwvSpeechVolume.stop();
                                vwvSpeechVolume.setVisibility(View.INVISIBLE);

                            }
                            if (isForceEnd) {
                                freeWebview();
                            }
                            rlSpeechVolumnMain.setVisibility(View.INVISIBLE);
                        }
                        hasSpeechVolumn = show;
                    } else {
                        if (isForceEnd) {
                            freeWebview();
                        }
                    }

                }
            });
        }

    }

    /** 关闭页面 */
    private void closeSpeechPage() {
        // Only the countdown flag is set here; callers set killSpeechAssess themselves when
        // retries must also end.
        killCountTime = true;
        // Pending retry, countdown and tip runnables are removed so none fires after the page is
        // gone.
        if (mainHandler != null) {
            if (mRunnableSpeechAssess != null) {
                mainHandler.removeCallbacks(mRunnableSpeechAssess);
            }
            if (mRunableCountTime != null) {
                mainHandler.removeCallbacks(mRunableCountTime);
            }
            if (mRunnableTips != null) {
                mainHandler.removeCallbacks(mRunnableTips);
            }
        }
        if (mView != null && mainHandler != null) {
            // Removal of the page and release of the wave view are posted, so they run after work
            // already queued on the main thread.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    mLiveViewAction.removeView(mView);
                    freeWebview();
                }

            });
        }

    }

    private void checkAudioPermission() {
        // Without the microphone permission a request is made. initSpeechAssess runs only once
        // access is granted; on denial the ready-go animation never plays, and only a toast and a
        // log entry follow.
        if (!XesPermission.hasSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
            XesPermission.checkPermission(mContext, new PermissionCallback() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onDeny(String permission, int position) {
                    showToast("麦克风被禁用，去设置");
                    SpeechAssessLog.debugSpeechNoPermission(mContext, isPlackBack, mInteractId);
                }

                @Override
                public void onGuarantee(String permission, int position) {
                    initSpeechAssess();
                }
            }, new int[]{202});
        } else {
            initSpeechAssess();
        }
    }


    public void initSpeechAssess() {
        // Start time for the answer duration sent by submitAnswer.
        startAnswerTime = System.currentTimeMillis();
        dir = LiveCacheFile.geCacheFile(mContext, "speechAssess");
        // The cache folder is emptied and recreated on each question, so recordings from earlier
        // questions are deleted before new ones are saved there.
        FileUtils.deleteDir(dir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The recognizer is fetched once. If the context is null, the method returns before the
        // ready-go animation, so the question never starts recording.
        if (mSpeechUtils == null) {
            if (mContext == null) {
                return;
            }
            mSpeechUtils = SpeechUtils.getInstance(mContext);
        }
        // Only the exact value english sets isEnglish, which picks engine type 1 instead of 0.
        String subject = mGetInfo.getProperties(65, "subjectName");
        if (!TextUtils.isEmpty(subject)) {
            if (subject.equals("english")) {
                isEnglish = true;
            }
        }
        int engType = 0;
        if (isEnglish) {
            engType = 1;
        }
        // The prepare callbacks are empty and startReadyGo follows at once, so the animation does
        // not wait for the engine to report.
        mSpeechUtils.prepar(engType, new SpeechEvaluatorUtils.OnFileSuccess() {
            @Override
            public void onFileSuccess() {
            }

            @Override
            public void onFileInit(int errorNo) {

            }

            @Override
            public void onFileFail() {
            }
        });
        startReadyGo();
    }

    private void startReadyGo() {
        // Does nothing when the view is absent, as after onDestroy nulls readygo.
        if (readygo != null) {
            // The first run loads the animation JSON and images from assets and attaches the
            // listener. Later runs replay with that same listener, so its end handler again starts
            // the countdown and recording.
            if (!hasReadygo) {
                String assetsImageDir = "livebusiness_readygo/" + "images";
                String assetsDataJsonPath = "livebusiness_readygo/" + "data.json";
                final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(assetsImageDir, assetsDataJsonPath);

                readygo.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext), "speech_assess");
                readygo.useHardwareAcceleration(true);
                // Lottie asks for each image in turn, and each one is decoded from assets by file
                // name, id and size.
                ImageAssetDelegate assetDelegate = new ImageAssetDelegate() {
                    @Override
                    public Bitmap fetchBitmap(LottieImageAsset asset) {
                        String relativePath = asset.getFileName();
                        return bubbleEffectInfo.fetchBitmapFromAssets(readygo, relativePath, asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
                    }
                };
                readygo.setImageAssetDelegate(assetDelegate);
                readygo.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Video sound is muted while the ready-go sound plays. openVolume(true)
                        // restores it after a scored result, and on stop, close or destroy.
                        openVolume(false);
                        mSoundPoolHelper.playMusic(R.raw.readygo, 1f, false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The end handler shows the sentence, starts the countdown tick one second
                        // later and begins the first recording attempt.
                        hasReadygo = true;
                        mSoundPoolHelper.pauseMusic(R.raw.readygo);
                        readygo.setVisibility(View.GONE);
                        tvCountTime.setText("");
                        rl_content_main.setVisibility(View.VISIBLE);
                        SpeechAssessLog.speechShowText(mContext, isPlackBack, mInteractId);
                        if (mainHandler != null) {
                            if (mRunableCountTime == null) {
                                mRunableCountTime = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Shows mTimeLimit and then decrements it. With a limit of
                                        // 3 the display reads 00:03, 00:02, 00:01, 00:00, then
                                        // keeps counting as red overtime 00:01, 00:02 until a stop
                                        // flag is set.
                                        if (!isForceEnd && !killCountTime) {//倒计时还没有结束
                                            tvCountTime.setText(getCountDownTime());
                                            mTimeLimit--;
                                            mainHandler.postDelayed(this, 1000);
                                        }
                                    }
                                };
                            }
                            // The runnable is built once and reused, so removing it by reference
                            // cancels the countdown.
                            mainHandler.postDelayed(mRunableCountTime, 1000);
                        }

                        startSpeechAssess();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                readygo.playAnimation();
            } else {
                readygo.playAnimation();
            }

        }
    }

    /** 请求界面，准备录音 */
    public void startRequestAssess(CourseWarePageResponseEntity questionEntity, int limit) {
        mErrorNo = 0;
        // If a page is still published, its removal is posted before the new question is laid out.
        if (isPub && mView != null && mLiveViewAction != null) {
            removeView();
        }
        this.mTimeLimit = limit;
        this.mQuestionEntity = questionEntity;
        mInteractId = questionEntity.getInteractIds();
        // The layout is inflated only once; later questions refill the same views.
        if (mView == null) {
            mView = initView();
        }
        // Only the first page of the question is read, and the text color is reset after the
        // previous result colored it.
        tv_Content.setText(questionEntity.getPageList().get(0).getSpeechContent());
        tv_Content.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
        // The animation is shown and the sentence hidden until the animation ends.
        readygo.setVisibility(View.VISIBLE);
        rl_content_main.setVisibility(View.INVISIBLE);
        mLiveViewAction.addView(mView);

        // Flags are reset before initData, so the retry and countdown runnables started afterwards
        // are not stopped at once.
        isPub = true;
        isForceEnd = false;
        killCountTime = false;
        mSubmitSucess = false;
        initData();
        // For pattern 11 outside playback, RTC speech transfer is switched on. onDestroy switches
        // it off under the same condition, and startSpeechAssess asks the recognizer to record.
        if (mGetInfo != null && mGetInfo.getPattern() == 11 && !isPlackBack) {
            RTCControler.getInstance(mContext).setTransferSpeech(true);
        }
    }

    /** 结束口语评测 */
    public void stopRequestAssess() {
        // Ending from outside marks a forced end so pending runnables stop, then closes the page
        // and stops the recognizer. A result delivered after this is submitted whatever its score,
        // with the forced-end flag sent as 1.
        isPub = false;
        isForceEnd = true;
        killSpeechAssess = true;
        closeSpeechPage();

        if (mSpeechUtils != null) {
            mSpeechUtils.stop();
        }
        openVolume(true);
        // A result view already on screen is scheduled for removal.
        if (speechAssessResultView != null && speechAssessResultView.hasResultView()) {
            speechAssessResultView.removeCurrentResultShowDelay();
        }
        if (mSoundPoolHelper != null) {
            mSoundPoolHelper.release();
        }
        if (readygo != null) {
            readygo.cancelAnimation();
        }
        // Only in playback is this object unregistered from the LiveEventBus.
        if (isPlackBack) {
            LiveEventBus.getDefault(mContext).unregister(this);
        }
    }

    /** 催促 */
    public void urge() {
        // Prompts only while a question is shown, not yet accepted by the server and not marked
        // answered.
        if (isPub && !mSubmitSucess && mQuestionEntity != null && mQuestionEntity.getIsAnswer() != 1) {
            showToast("老师在等你，快快作答哦");
        }
    }

    public View initView() {
        // Binds the views the rest of the class uses. initTips must run here because showTips does
        // nothing until mRunnableTips exists.
        final View view = View.inflate(mContext, R.layout.live_business_speech_assess, null);
        readygo = (LottieAnimationView) view.findViewById(R.id.live_business_rgiv_livevideo_stand_readygo);
        tv_close = (ImageView) view.findViewById(R.id.live_business_iv_close_speech_assess);
        tv_tips = (TextView) view.findViewById(R.id.tv_live_business_speech_tips);
        /** 回放时显示关闭按钮 */
        if (isPlackBack) {
            tv_close.setVisibility(View.VISIBLE);

        } else {
            tv_close.setVisibility(View.GONE);

        }
        tv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing removes the page, cancels the recognizer and restores the video sound.
                killSpeechAssess = true;
                closeSpeechPage();
                openVolume(true);
                if (mSpeechUtils != null) {
                    mSpeechUtils.cancel();
                }
            }
        });
        rl_content_main = (RelativeLayout) view.findViewById(R.id.live_business_rl_live_roleplayer_read_main);
        tv_close_role_play = (TextView) view.findViewById(R.id.tv_close_role_play);
        ll_live_roleplayer_countdown_main = view.findViewById(R.id.live_business_ll_live_roleplayer_countdown_main);
        tvCountTime = (TextView) view.findViewById(R.id.live_business_tv_live_roleplayer_countdown);
        tv_Content = (TextView) view.findViewById(R.id.live_business_tv_livevideo_speecteval_content);
        // Scrolling movement lets the user scroll a sentence longer than the text view.
        tv_Content.setMovementMethod(ScrollingMovementMethod.getInstance());
        rlSpeechVolumnMain = view.findViewById(R.id.live_business_rl_live_roleplayer_speech_volumewave_main);
        vwvSpeechVolume = (WaveView) view.findViewById(R.id.live_business_vwv_livevideo_roleplayer_speech_volumewave);
        iv_live_roleplayer_title = (ImageView) view.findViewById(R.id.iv_live_roleplayer_title);
        initTips();
        return view;
    }

    /** 开始录音 */
    public void startSpeechAssess() {
        logger.d("startSpeechAssess");
        if (mParam == null) {
            mParam = new SpeechParamEntity();
        }
        if (mGetInfo.getPattern() == 11 && !isPlackBack) {
            mParam.setIsNeedRecord(1);
        }
        mParam.setRecogType(15);
        // Each attempt, retries included, writes a new timestamped mp3 file into dir.
        localSaveFile = new File(dir, "speech" + System.currentTimeMillis() + ".mp3");
        mParam.setLocalSavePath(localSaveFile.getPath());
        mParam.setStrEvaluator(mQuestionEntity.getPageList().get(0).getSpeechContent());
        if (isEnglish) {
            // The pid differs between English and other subjects.
            mParam.setPid("1103801");
        } else {
            mParam.setPid("1103802");
        }
        mParam.setLiveId(mGetInfo.getId());
        mParam.setStuid(LiveAppUserInfo.getInstance().getStuId());
        // Recognizer callbacks drive the rest: speech start shows the wave, volume updates scale
        // it, and a result goes to onEvaluatorSuccess or onEvaluatorError.
        mSpeechUtils.startRecog(mParam, new EvaluatorListener() {
            @Override
            public void onBeginOfSpeech() {
                showSpeechVolumn(true);
            }

            @Override
            public void onResult(final ResultEntity result) {
                logger.d("result error = " + result.getErrorNo() + " result=" + result.getLstPhonemeScore().size());
                // Status 0 is handled as a scored result and -100 as an error; any other status is
                // ignored here and schedules no retry.
                if (result.getStatus() == 0) {
                    onEvaluatorSuccess(result);
                } else if (result.getStatus() == -100) {
                    onEvaluatorError(result);
                    logger.d("result error = " + result.getErrorNo() + " sid=" + result.getSid());
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
                // Volume is scaled to volume / 30 with a floor of 0.5: a volume of 45 gives 1.5,
                // while 9 gives 0.3 and is raised to 0.5.
                float amplitude = volume * 3 / (float) 90;
                if (amplitude < 0.5f) {
                    amplitude = 0.5f;
                }
                if (vwvSpeechVolume != null) {
                    vwvSpeechVolume.setWaveAmplitude(amplitude);
                }
            }
        });
    }

    private void onEvaluatorSuccess(ResultEntity result) {
        int score = result.getScore();
        List<PhoneScore> lstPhonemeScore = result.getLstPhonemeScore();
        // Unless the question was force-ended, a score of exactly 1 or any score below 60 shows a
        // tip and retries after 300 ms without submitting. A score of 60 or more, or any score
        // after a forced end, is logged, colored and submitted.
        if (!isForceEnd) {
            if (score == 1) {
                showTips("要认真些，再来一次哦！");
                startSpeechAssessDelay();
                return;
            } else if (score < 60) {
                showTips("你可以说的更好，再来一次哦！");
                startSpeechAssessDelay();
                return;
            }

        }
        SpeechAssessLog.speechInterAssessScore(mContext, isPlackBack, mInteractId, score);
        SpeechAssessLog.speechInterAssessEnd(mContext, isPlackBack, mInteractId, true);
        wordChangeColor(score, lstPhonemeScore);
        // Sound returns and the wave hides before the network call, so the lesson is audible while
        // the answer uploads.
        openVolume(true);
        showSpeechVolumn(false);
        submitAnswer(result);
    }

    /** 提交答案 */
    private void submitAnswer(ResultEntity result) {
        // Blocks a second submit while one is in flight; each of the three HTTP callbacks clears
        // the flag.
        if (isSubmit) {
            showToast("正在提交中");
            return;
        } else {
            isSubmit = true;
        }
        // Payload for the server. If a JSON error is thrown, it is reported and the partly filled
        // object is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sentenceNo", 1);
            jsonObject.put("pageId", mQuestionEntity.getPageList().get(0).getId());
            jsonObject.put("accurateScore", result.getPronScore());
            jsonObject.put("fluencyScore", result.getContScore());
            jsonObject.put("score", result.getScore());
            // Speech duration is rounded half up to a whole number by getInt.
            jsonObject.put("voiceTime", getInt(result.getSpeechDuration()));
            // Word scores are joined into one string that becomes the single element of
            // termsScore, e.g. words HELLO 90 and WORLD 55 give ["HELLO:90,WORLD:55"].
            StringBuffer stringBuffer = new StringBuffer();
            if (result.getLstPhonemeScore().size() > 0) {
                for (int i = 0; i < result.getLstPhonemeScore().size(); i++) {
                    PhoneScore phoneScore = result.getLstPhonemeScore().get(i);
                    if (i > 0) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append(phoneScore.getWord());
                    stringBuffer.append(":");
                    stringBuffer.append(phoneScore.getScore());
                }
            }
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(stringBuffer.toString());
            jsonObject.put("termsScore", jsonArray);
        } catch (JSONException e) {
            LiveCrashReport.postCatchedException(TAG, e);

        }
        // The HTTP manager is created on the first submission and reused.
        if (mHttpManager == null) {
            mHttpManager = new SpeechAssessHttpManager(mLiveHttpAction);
        }
        /* 用户单题作答时长*/
        long useTime = System.currentTimeMillis() - startAnswerTime;

        final long requestTime =System.currentTimeMillis();
        // Sends the speechSubmit property value, the playback and forced-end flags as 0 or 1, and
        // the answer time in whole seconds.
        mHttpManager.postSpeechQuestionAnswer(mGetInfo.getProperties(65, "speechSubmit"), isPlackBack ? 1 : 0, isForceEnd ? 1 : 0, (int) (useTime/1000),
                mGetInfo, mQuestionEntity, jsonObject, new HttpCallBack() {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        // Acceptance ends retries and the countdown first, so no further attempt
                        // starts even if the body is empty.
                        killSpeechAssess = true;
                        killCountTime = true;
                        if (mRunableCountTime != null && mainHandler != null) {
                            mainHandler.removeCallbacks(mRunableCountTime);
                        }
                        isSubmit = false;
                        mSubmitSucess = true;
                        SpeechAssessLog.debugSpeechSubmit(mContext, isPlackBack, mInteractId, true, "提交成功");
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        // With an empty body only a toast is shown; mSubmitSucess is already set,
                        // so urge stays silent.
                        if (jsonObject == null) {
                            showToast("服务端返回结束页数据是空");
                            return;
                        }
                        if (speechAssessResultView == null) {
                            speechAssessResultView = new SpeechAssessResultView(mContext, mLiveViewAction,mGetInfo, new SpeechAssessResultView.OnCloseListener() {

                                @Override
                                public void onCloseListener() {
                                }
                            });
                        }
                        // The subject is read again here, separately from isEnglish.
                        boolean isEnglishSubject = false;
                        String subject = mGetInfo.getProperties(65, "subjectName");
                        if (!TextUtils.isEmpty(subject)) {
                            if (subject.equals("english")) {
                                isEnglishSubject = true;
                            }
                        }
                        speechAssessResultView.createResultAndShow(jsonObject, true, isEnglishSubject);
                        notifyRolePlay(mQuestionEntity.getInteractIds(), true);
                        // After a forced end, the result view is scheduled for removal right after
                        // it appears.
                        if (isForceEnd) {
                            speechAssessResultView.removeCurrentResultShowDelay();
                        }
                        // Gold defaults to 0 when absent and is posted so the coin count elsewhere
                        // refreshes.
                        mGold = jsonObject.optInt("gold");
                        updateAchiveInfo(jsonObject);
                        SpeechAssessLog.speechShowResultView(mContext, isPlackBack, mInteractId, String.valueOf(System.currentTimeMillis() - requestTime));
                        /** 刷新已有金币数量和金币领取对话框 */
                        EventBus.getDefault().post(new GoldCoinEvent(mGetInfo.getId(), mGold));
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        isSubmit = false;
                        killSpeechAssess = true;
                        killCountTime = true;
                        if (mRunableCountTime != null && mainHandler != null) {
                            mainHandler.removeCallbacks(mRunableCountTime);
                        }
                        // On a server error, a question already marked answered shows a fixed
                        // toast instead of the server message. Retries and the countdown stop
                        // either way, so no new attempt starts.
                        if (mQuestionEntity.getIsAnswer() == 1) {
                            showToast("已作答");
                        } else {
                            showToast(responseEntity.getErrorMsg());
                        }
                        SpeechAssessLog.debugSpeechSubmit(mContext, isPlackBack, mInteractId, false, responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        isSubmit = false;
                        killSpeechAssess = true;
                        killCountTime = true;
                        if (mRunableCountTime != null && mainHandler != null) {
                            mainHandler.removeCallbacks(mRunableCountTime);
                        }
                        // A network failure is handled the same way, using the failure message.
                        if (mQuestionEntity.getIsAnswer() == 1) {
                            showToast("已作答");
                        } else {
                            showToast(msg);
                        }
                        SpeechAssessLog.debugSpeechSubmit(mContext, isPlackBack, mInteractId, false, msg);
                    }
                });
    }

    private void updateAchiveInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Only a contiRight object triggers an achievement update, with update type 2. Missing
            // rightLabel or effectLevel become 0 through optInt, and nothing happens when no
            // IAchievementAction is registered.
            JSONObject contiRightJson = jsonObject.optJSONObject("contiRight");
            jsonObject.optInt("gold");
            if (contiRightJson != null) {
                int rightLabel = contiRightJson.optInt("rightLabel");
                int effectLevel = contiRightJson.optInt("effectLevel");
                IAchievementAction achievementAction = ProxUtil.getProxUtil().get(mContext, IAchievementAction.class);
                if (achievementAction != null) {
                    UpdateRequest updateRequest = new UpdateRequest();
                    updateRequest.setEffectLevel(effectLevel);
                    updateRequest.setRightLabel(rightLabel);
                    updateRequest.setUpdateType(2);
                    achievementAction.update(updateRequest);
                }
            }
        }
    }

    private void onEvaluatorError(ResultEntity result) {
        // Each code gets its own tip. Most retry after 300 ms and some after 3 s, while 1101 or
        // 1102 only show a tip and leave no attempt scheduled. Unknown codes show the code in the
        // tip and retry after 3 s.
        errorNOLog(result);
        if (result.getErrorNo() == 1302) {
            showTips("声音有点小,再来一次哦!");
            startSpeechAssessDelay();
        } else if (result.getErrorNo() == 1300) {
            showTips("音频格式出错,再来一次哦！");
            startSpeechAssessDelay();
        } else if (result.getErrorNo() == 1101 || result.getErrorNo() == 1102) {
            showTips("测试文本是空或者音频是空!");
        } else if (result.getErrorNo() == 1131) {
            showTips("网络连接不佳,再来一次哦");
            startSpeechAssessDelay();
        } else if (result.getErrorNo() == 1133) {
            showTips("远端服务器出问题了,3秒后再来一次哦");
            startSpeechAssessDelay(3000);
        } else if (result.getErrorNo() == 1132 || result.getErrorNo() == 1134) {
            showTips("好像没网了,快检查一下! 3秒后再来一次哦!");
            startSpeechAssessDelay(3000);
        } else if (result.getErrorNo() == 1200) {
            showTips("语音评测在线解析返回超时,再来一次哦！");
            startSpeechAssessDelay();
        } else if (result.getErrorNo() == 1154) {
            showTips("语音解码器异常错误,再来一次哦！");
            startSpeechAssessDelay();
        } else if (result.getErrorNo() == 1105) {
            showTips("用户本地获取评测结果超时,再来一次哦！");
            startSpeechAssessDelay();
        } else if (result.getErrorNo() == 1155) {
            showTips("网络异常断开,再来一次哦！");
            startSpeechAssessDelay();
        } else if (result.getErrorNo() == 1200) {
            showTips("语音解码器返回超时,再来一次哦！");
            startSpeechAssessDelay();
        } else if (result.getErrorNo() == 1210) {
            showTips("语音解码器目前繁忙,3秒后再来一次哦");
            startSpeechAssessDelay(3000);
        } else {
            showTips("评测异常错误：" + result.getErrorNo() + ",3秒后再来一次哦");
            startSpeechAssessDelay(3000);
        }
    }

    /** 初始化 */
    private void initTips() {
        // Hides the tip. Every showTips call shares this runnable, so each new tip cancels the
        // previous hide.
        mRunnableTips = new Runnable() {

            @Override
            public void run() {
                if (tv_tips != null) {
                    if (tv_tips.getVisibility() != View.INVISIBLE) {
                        tv_tips.setVisibility(View.INVISIBLE);
                    }

                }
            }
        };
    }

    /** 显示提醒 */
    private void showTips(final String msg) {
        // Nothing is shown before initView has created the tip view and this runnable.
        if (tv_tips != null && mainHandler != null && mRunnableTips != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    tv_tips.setText(msg);
                    if (tv_tips.getVisibility() != View.VISIBLE) {
                        tv_tips.setVisibility(View.VISIBLE);
                    }
                }
            });

            // The hide is rescheduled for each tip, so the newest tip stays up a full 3 s: a tip
            // at 0 s followed by another at 2 s keeps the second on screen until 5 s.
            mainHandler.removeCallbacks(mRunnableTips);
            mainHandler.postDelayed(mRunnableTips, 3000);
        }
    }

    private void showToast(String s) {
        // The toast style follows mGetInfo.isBigLivePrimarySchool().
        if (mGetInfo.isBigLivePrimarySchool()) {
            BigLiveToast.showToast(s, true);
        } else {
            BigLiveToast.showToast(s, false);
        }
    }


    private void errorNOLog(ResultEntity resultEntity) {
        // Logs only when the code differs from the last one, so a run of identical errors across
        // retries is logged once. startRequestAssess resets mErrorNo to 0, so the first nonzero
        // error of each question is logged.
        if (resultEntity.getErrorNo() != mErrorNo) {
            if (logToFile != null) {
                if (resultEntity.getSoketErrorExtra() != null) {
                    logToFile.d(" mInteractId=" + mInteractId + " mErrorNo=" + resultEntity.getErrorNo() + " isPlackBack=" + isPlackBack
                            + " msid=" + resultEntity.getSid() + " reason=" + resultEntity.getSoketErrorExtra().reason + " remote="
                            + resultEntity.getSoketErrorExtra().remote + " code=" + resultEntity.getSoketErrorExtra().code);
                } else {
                    logToFile.d(" mInteractId=" + mInteractId + " mErrorNo=" + resultEntity.getErrorNo() + " isPlackBack=" + isPlackBack
                            + " msid=" + resultEntity.getSid());
                }
            }
            SpeechAssessLog.debugSpeechErrorCode(mContext, isPlackBack, mInteractId, resultEntity.getErrorNo(), "" + resultEntity.getSid());
        }
        // Updated even when unchanged, so the next comparison uses the latest code.
        mErrorNo = resultEntity.getErrorNo();
    }

    /**
     * Retries only while neither stop flag is set. The runnable checks again when it fires 300 ms
     * later, so a stop in between cancels the retry. When already stopped, the end of the
     * assessment is logged as unsuccessful instead.
     */
    private void startSpeechAssessDelay() {
        if (!isForceEnd && !killSpeechAssess) {
            if (mRunnableSpeechAssess == null) {
                mRunnableSpeechAssess = new Runnable() {
                    @Override
                    public void run() {
                        if (!isForceEnd && !killSpeechAssess) {
                            startSpeechAssess();
                        }
                    }
                };
            }
            if (mainHandler != null) {
                mainHandler.postDelayed(mRunnableSpeechAssess, 300);
            }
        } else {
            SpeechAssessLog.speechInterAssessEnd(mContext, isPlackBack, mInteractId, false);
        }

    }

    private void startSpeechAssessDelay(int time) {
        if (!isForceEnd && !killSpeechAssess) {
            // Only delays above 1000 ms schedule a retry; each call in this class passes 3000.
            if (time > 1000) {
                if (mRunnableSpeechAssess == null) {
                    mRunnableSpeechAssess = new Runnable() {
                        @Override
                        public void run() {
                            if (!isForceEnd && !killSpeechAssess) {
                                startSpeechAssess();
                            }
                        }
                    };
                }
                if (mainHandler != null) {
                    mainHandler.postDelayed(mRunnableSpeechAssess, time);
                }
            }
        } else {
            SpeechAssessLog.speechInterAssessEnd(mContext, isPlackBack, mInteractId, false);
        }
    }


    /**
     * Colors the sentence from the scores: above encourageScore (80) green, below 60 red,
     * otherwise the normal color. Returns 1 when there are no word scores, 2 when some word was
     * not found in the text, else 0.
     */
    private int wordChangeColor(int score, List<PhoneScore> lstPhonemeScore) {
        int colorRed = mContext.getResources().getColor(com.evrirex.parentsmeeting.modules.livevideo.R.color.COLOR_FF4343);
        int colorNormal = mContext.getResources().getColor(com.evrirex.parentsmeeting.modules.livevideo.R.color.COLOR_333333);
        int colorGreed = 0xff2a9933;
        // When isPrimary() holds, red and green come from this module's color resources.
        if (isPrimary()) {
            colorRed = mContext.getResources().getColor(R.color.COLOR_FF3939);
            colorGreed = mContext.getResources().getColor(R.color.COLOR_21C47B);
        }

        // With no word scores, the whole text gets one color from the total score, e.g. 85 green,
        // 70 normal, 50 red.
        if (lstPhonemeScore.isEmpty()) {
            if (score > encourageScore) {
                tv_Content.setTextColor(colorGreed);
            } else if (score < 60) {
                tv_Content.setTextColor(colorRed);
            } else {
                tv_Content.setTextColor(colorNormal);
            }
            return 1;
        }

        String result = mQuestionEntity.getPageList().get(0).getSpeechContent();
        // Matching is case-sensitive against the upper-cased sentence, so only word strings in
        // upper case are found.
        String bkResult = result.toUpperCase();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(result);
        boolean isError = false;
        // length is the position in the original sentence where the remaining text bkResult
        // starts.
        int length = 0;
        for (int i = 0; i < lstPhonemeScore.size(); i++) {
            String words = lstPhonemeScore.get(i).getWord();
            int index = bkResult.indexOf(words);
            // A word not found is skipped without moving the search position, and the method later
            // returns 2.
            if (index == -1) {
                isError = true;
                continue;
            }
            // 换算成原文中的位置，并截掉已匹配的部分
            index += length;
            int end = index + words.length();
            bkResult = bkResult.substring(index + words.length() - length);
            length += index + words.length() - length;

            // Word scores from 60 up to 80 inclusive get the normal color.
            if (lstPhonemeScore.get(i).getScore() > encourageScore) {
                spannableString.setSpan(new ForegroundColorSpan(colorGreed), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (lstPhonemeScore.get(i).getScore() < 60) {
                spannableString.setSpan(new ForegroundColorSpan(colorRed), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(colorNormal), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv_Content.setText(spannableString);
        if (isError) {
            return 2;
        }
        return 0;
    }

    private boolean isPrimary() {
        if (mGetInfo != null) {
            return mGetInfo.isBigLivePrimarySchool();
        }
        return false;
    }


    /**
     * The removal is posted to the main thread. Unlike closeSpeechPage, it leaves pending
     * runnables and the wave view in place.
     */
    private void removeView() {
        if (mView != null && mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLiveViewAction.removeView(mView);
                }
            });

        }
    }

    /**
     * Cancels and drops the recognizer and nulls readygo, so a later initSpeechAssess fetches the
     * recognizer again while startReadyGo does nothing.
     */
    public void onDestroy() {
        removeView();
        if (mSpeechUtils != null) {
            mSpeechUtils.cancel();
            mSpeechUtils = null;
        }
        if (mSoundPoolHelper != null) {
            mSoundPoolHelper.release();
        }
        if (readygo != null) {
            readygo.cancelAnimation();
            readygo = null;
        }
        // Stop flags are set along with removing callbacks, so any retry or countdown runnable
        // still reached finds them set and does nothing.
        if (mainHandler != null) {
            isForceEnd = true;
            killCountTime = true;
            killSpeechAssess = true;
            if (mRunnableSpeechAssess != null) {
                mainHandler.removeCallbacks(mRunnableSpeechAssess);
            }
            if (mRunableCountTime != null) {
                mainHandler.removeCallbacks(mRunableCountTime);
            }
            if (mRunnableTips != null) {
                mainHandler.removeCallbacks(mRunnableTips);
            }
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    freeWebview();
                }

            });
        }
        openVolume(true);
        // Mirrors startRequestAssess, which turned RTC speech transfer on under this same
        // condition.
        if (mGetInfo.getPattern() == 11 && !isPlackBack) {
            RTCControler.getInstance(mContext).setTransferSpeech(false);
        }
    }

    /**
     * Formats mTimeLimit seconds as mm:ss, or hh:mm:ss from one hour up. A negative value means
     * overtime and is shown by its absolute value in red, e.g. 75 gives 01:15, 3725 gives 01:02:05
     * and -5 gives a red 00:05.
     */
    private SpannableString getCountDownTime() {
        boolean isOverTime = false;
        long time = mTimeLimit;
        if (mTimeLimit < 0) {
            isOverTime = true;
            time = Math.abs(mTimeLimit);
        }
        long minute = time / 60;
        long hour = minute / 60;
        long second = time % 60;
        minute = minute % 60;
        String minuteStr = String.valueOf(minute);
        String secondStr = String.valueOf(second);
        String hourStr = String.valueOf(hour);
        // If formatting throws, it is reported and the unpadded values are used instead.
        try {
            minuteStr = String.format("%02d", minute);
            secondStr = String.format("%02d", second);
            hourStr = String.format("%02d", hour);
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(TAG, e);
        }
        if (hour == 0) {
            SpannableString spannableString = new SpannableString(minuteStr + ":" + secondStr);
            if (isOverTime) {
                spannableString.setSpan(new ForegroundColorSpan(0xffff0000), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        } else {
            SpannableString spannableString = new SpannableString(hourStr + ":" + minuteStr + ":" + secondStr);
            if (isOverTime) {
                spannableString.setSpan(new ForegroundColorSpan(0xffff0000), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
    }

    /**
     * 四舍五入
     *
     * @param number
     * @return
     */
    private int getInt(double number) {
        // Rounds half away from zero, e.g. 2.5 gives 3, 2.49 gives 2 and -2.5 gives -3. The double
        // is converted exactly, so the result follows its binary value.
        BigDecimal bg = new BigDecimal(number);
        return Integer.parseInt(bg.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
    }

    /**
     * Full volume applied to both channels when sound is restored.
     */
    private static final float MUSIC_VOLUME_RATIO_FRONT = 1.0f;

    private void openVolume(boolean isOpen) {
        // The player fragment is looked up on first use and cached; if none is found, volume calls
        // do nothing.
        if (videoFragment == null) {
            videoFragment = ProxUtil.getProxUtil().get(mContext, BasePlayerFragment.class);
        }
        if (videoFragment != null) {
            if (isOpen) {
                videoFragment.setVolume(MUSIC_VOLUME_RATIO_FRONT, MUSIC_VOLUME_RATIO_FRONT, null);
            } else {
                videoFragment.setVolume(0f, 0f, null);
            }
        }
    }

    /** 通知角色扮演 */
    private void notifyRolePlay(String interactId) {
        // Posts notice type 113 only outside playback when isBigLivePrimarySchool and isNeedPk
        // both hold.
        if (!isPlackBack && mGetInfo.isBigLivePrimarySchool() && mGetInfo.isNeedPk()) {
            QuestionResultEvent roleplayEvent = new QuestionResultEvent();
            roleplayEvent.setInteractionId(interactId);
            roleplayEvent.setNoticeType(113);
            EventBus.getDefault().post(roleplayEvent);
        }
    }

    /** 通知角色扮演 */
    private void notifyRolePlay(String interactId, Boolean show) {
        // Same condition as the other overload, but posts notice type 115 with the show flag;
        // submitAnswer calls it with true after acceptance.
        if (!isPlackBack && mGetInfo.isBigLivePrimarySchool() && mGetInfo.isNeedPk()) {
            QuestionResultEvent roleplayEvent = new QuestionResultEvent();
            roleplayEvent.setInteractionId(interactId);
            roleplayEvent.setNoticeType(115);
            roleplayEvent.setShowResultView(show);
            EventBus.getDefault().post(roleplayEvent);
        }
    }

    /**
     * 释放音量波纹view
     */

    private void freeWebview() {
        // Detaches the wave view from its parent, stops and destroys it, and nulls the field so
        // later null checks skip it; a second call does nothing.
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

}
