/*
 * Runs the student side of a live-class voice danmaku session. When the teacher starts it, the
 * view attaches to the live layout, checks microphone permission and runs speech recognition in
 * English or Chinese, as the presenter decides. The recognised text is shown and then moved into
 * an editable keyboard panel, from which the student sends it. Final results, most errors, the
 * 7-second timeout and a teacher stop all go through jumpKeyboard, which cancels recognition and
 * restores the muted music volume through stopSpeechRecognition. Sending uploads through the
 * presenter, echoes the text into the local danmaku list and locks sending for five seconds
 * through sendTimer and latestSendTime. setPresenter must be called before startVoiceBarrage,
 * because initData and the listeners query the presenter.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.view;
import cn.dreamtobe.kpswitch.util.KeyboardUtilR;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechEvaluatorUtils;
import com.garrora.speech.utils.SpeechUtils;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.LiveDanmakuAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.entity.LiveDanmakuEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.log.VoiceBarrageLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.mvp.VoiceBarrageContract;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll.IMotivateAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.VistorLoginAlertUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveActivityPermissionCallback;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.widget.VolumeWaveView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceBarrageView extends LiveBasePager implements VoiceBarrageContract.View {

    /**
     * Must be set through setPresenter before startVoiceBarrage, since initData, the text watcher
     * and recognition setup all call it to choose the English or Chinese path.
     */
    private VoiceBarrageContract.Presenter mPresenter;

    private LiveViewAction mLiveViewAction;

    private LiveAndBackDebug mLiveAndBackDebug;
    private LiveGetInfo mGetInfo;

    private KPSwitchFSPanelLinearLayout mKPSwitchFSPanelLinearLayout;
    private EditText mEditText;

    private TextView tvRepeat;
    private TextView tvSend;
    private TextView tvVoiceMsg;
    private TextView tvVoiceCount;
    private TextView tvKeyboardCount;
    private TextView tvTopTips;

    private LinearLayout llVoiceInput;
    private RelativeLayout rlKeyboardInput;
    private RelativeLayout rlLanguageTips;
    private VolumeWaveView mVolumeWaveView;

    private LottieAnimationView lottieHandclap;
    private LottieAnimationView lottieThumbsUp;

    private SpeechUtils mSpeechUtils;
    private SpeechParamEntity mSpeechParamEntity;
    private File dir;
    private File localSaveFile;

    private AudioManager mAudioManager;
    private int maxVolume = 0;
    private int currentVolume = 0;
    /**
     * Becomes true once a non-empty partial or truncated result is shown. It suppresses the
     * 3/6/7-second fallback runnables and decides whether a stop or error carries the shown text
     * into the keyboard.
     */
    private boolean recognizeSuccess = false;
    /**
     * Set only after onBeginOfSpeech has muted the music stream, so stopSpeechRecognition restores
     * currentVolume only when it was actually changed.
     */
    private boolean forbidVolume = false;
    /**
     * Reset in initData and set on the first send; receiveTeacherRemind shows its nudge toast only
     * while this is still false.
     */
    private boolean isSend = false;
    /**
     * Becomes true when the sent text differs from the recognised text stored in voiceText, and is
     * reported with the send log; only initData clears it again.
     */
    private boolean isEdit = false;
    /**
     * Text handed to the keyboard panel by the last jumpKeyboard call, kept so the send handler
     * can tell whether the student edited it.
     */
    private String voiceText = "";

    /**
     * Time of the last send; the text watchers re-enable the send button only when at least 5000
     * ms have passed since it.
     */
    private long latestSendTime = 0;
    private String mName;

    /**
     * Energy value parsed from the last upload response (0 after an error or failure), shown and
     * then cleared by endVoiceBarrage.
     */
    private int mEnergy;
    /**
     * Set in initData to 80 for English and 25 for Chinese; it drives the edit text length filter,
     * truncation of recognised text and every count label.
     */
    private int MAX_INPUT_CHAR_NUMBER;
    /**
     * Default Chinese-mode prompt; initData replaces it with an English-mode prompt that embeds
     * the 80-character limit.
     */
    private String HINT = "语音录入中，大声开口说哦（25字以内）";
    private String SAY_AGAIN = "没听清，请重说";
    private String KEYBOARD_INPUT = "抱歉没听清，请手动输入";

    private LiveAppUserInfo mLiveAppUserInfo;
    private LiveDanmakuAction mLiveDanmakuAction;

    /**
     * Posted 3 s after speech begins; if nothing has been recognised yet it asks the student to
     * speak again.
     */
    private Runnable threeSecondsRunnable = new Runnable() {
        @Override
        public void run() {
            if (!recognizeSuccess) {
                tvVoiceMsg.setText(SAY_AGAIN);
            }
        }
    };

    /**
     * Posted at 6 s; without a result it tells the student to type instead.
     */
    private Runnable sixSecondsRunnable = new Runnable() {
        @Override
        public void run() {
            if (!recognizeSuccess) {
                tvVoiceMsg.setText(KEYBOARD_INPUT);
            }
        }
    };

    /**
     * Posted at 7 s; without a result it gives up on voice and opens an empty keyboard panel. All
     * three runnables are removed by stopSpeechRecognition.
     */
    private Runnable sevenSecondsRunnable = new Runnable() {
        @Override
        public void run() {
            if (!recognizeSuccess) {
                jumpKeyboard("");
            }
        }
    };

    /**
     * Hides the tip that appears when Chinese characters are stripped in English mode; it is
     * reposted on each strip so the tip stays 2 s after the latest one.
     */
    private Runnable setTipsGoneRunnable = new Runnable() {
        @Override
        public void run() {
            rlLanguageTips.setVisibility(View.GONE);
        }
    };

    /**
     * Post-send cooldown. The extra 100 ms makes the first tick round to 5 (5100/1000 = 5.1 → 5),
     * and later ticks read 4, 3, 2, 1 in the hint.
     */
    private CountDownTimer sendTimer = new CountDownTimer(5100, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            logger.d("sendTimer: onTick() " + millisUntilFinished);
            int time = (int)Math.round(millisUntilFinished / 1000.0);
            if (time > 0) {
                mEditText.setHint(time + "s后可继续说");
            }
        }

        @Override
        public void onFinish() {
            mEditText.requestFocus();
            mEditText.setHint("请输入");
            if (!StringUtils.isSpace(mEditText.getText().toString())) {
                tvSend.setEnabled(true);
            }
        }
    };

    /**
     * Started by stopVoiceBarrage: it shows a 2, 1 second countdown (2100 ms rounds to 2 at the
     * first tick), then hides every input panel while the view stays attached.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(2100, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int time = (int)Math.round(millisUntilFinished / 1000.0);
            if (time > 0) {
                tvTopTips.setVisibility(View.VISIBLE);
                tvTopTips.setText(time + "s 后会结束语音弹幕");
            }
        }

        @Override
        public void onFinish() {
            tvTopTips.setVisibility(View.GONE);
            mVolumeWaveView.setVisibility(View.GONE);
            llVoiceInput.setVisibility(View.GONE);
            rlKeyboardInput.setVisibility(View.GONE);
        }
    };

    /**
     * mGetInfo is assigned before initView because initView picks the layout through isPrimary,
     * which reads it.
     */
    public VoiceBarrageView(Context context, LiveViewAction liveViewAction, LiveGetInfo getInfo) {
        super(context);
        this.mGetInfo = getInfo;
        this.mLiveViewAction = liveViewAction;
        mLiveAndBackDebug = ProxUtil.getProxUtil().get(context, LiveAndBackDebug.class);
        initView();
    }

    @Override
    public View initView() {
        // The primary-school layout and the default layout must both contain every id looked up
        // below, since the same fields are bound from either.
        if (isPrimary()) {
            this.mView = View.inflate(mContext, R.layout.live_business_voicebarrage_primary_layout, null);
        } else {
            this.mView = View.inflate(mContext, R.layout.live_business_voicebarrage_layout, null);
        }


        this.tvTopTips = mView.findViewById(R.id.tv_livebusiness_voicebarrage_top_tips);
        this.llVoiceInput = mView.findViewById(R.id.ll_livebusiness_voicebarrage_voice);
        this.tvVoiceMsg = mView.findViewById(R.id.tv_livebusiness_voicebarrage_voice_msg);
        this.tvVoiceCount = mView.findViewById(R.id.tv_livebusiness_voicebarrage_voice_count); 
        this.mVolumeWaveView = mView.findViewById(R.id.vwv_livebusiness_voicebarrage_wave); 
        
        this.mKPSwitchFSPanelLinearLayout = mView.findViewById(R.id.ll_livebusiness_voicebarrage_panelroot);
        this.rlKeyboardInput = mView.findViewById(R.id.rl_livebusiness_voicebarrage_keyboard);
        this.tvRepeat = mView.findViewById(R.id.tv_livebusiness_voicebarrage_repeat);
        this.mEditText = mView.findViewById(R.id.et_livebusiness_voicebarrage_input);
        this.tvSend = mView.findViewById(R.id.tv_livebusiness_voicebarrage_send);
        this.tvKeyboardCount = mView.findViewById(R.id.tv_livebusiness_voicebarrage_keyboard_count);

        this.rlLanguageTips = mView.findViewById(R.id.rl_livebusiness_voicebarrage_language_tips);

        this.lottieHandclap = mView.findViewById(R.id.lav_livebusiness_voicebarrage_handclap);
        this.lottieThumbsUp = mView.findViewById(R.id.lav_livebusiness_voicebarrage_thumbs_up);

        return mView;
    }

    @Override
    public void initData() {

        mLiveAppUserInfo = LiveAppUserInfo.getInstance();
        // Falls back to the nickname when no real name is set.
        if (mLiveAppUserInfo.getRealName() != null) {
            mName = mLiveAppUserInfo.getRealName();
        } else {
            mName = mLiveAppUserInfo.getNickName();
        }

        // English mode allows 80 characters and rewrites HINT to match; Chinese mode keeps the
        // 25-character default prompt.
        if (mPresenter.useEnglishRecognization()) {
            MAX_INPUT_CHAR_NUMBER = 80;
            HINT = "语音录入中，大声说英语哦（" + MAX_INPUT_CHAR_NUMBER + "字以内）";
        } else {
            MAX_INPUT_CHAR_NUMBER = 25;
        }

        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_INPUT_CHAR_NUMBER)});

        tvVoiceMsg.setText(HINT);

        llVoiceInput.setVisibility(View.VISIBLE);
        lottieThumbsUp.setVisibility(View.GONE);
        lottieHandclap.setVisibility(View.GONE);

        initVolumeWaveView();

        checkAudioPermission();

        // Casts mContext to Activity, so this view must be created with an Activity context.
        KeyboardUtilR.attach((Activity) mContext, mKPSwitchFSPanelLinearLayout);

        isSend = false;
        isEdit = false;
        voiceText = "";
    }

    @Override
    public void initListener() {

        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                KPSwitchConflictUtil.showKeyboard(mKPSwitchFSPanelLinearLayout, mEditText);
            }
        });

        // Two code paths split by language: onTextChanged handles Chinese mode and
        // afterTextChanged handles English mode, so only one of them updates the send button and
        // counter for each edit.
        mEditText.addTextChangedListener(new TextWatcher() {

            private int selectionEnd;
            private int priviouslength;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Cursor position and length from before the edit, used after stripping to place
                // the cursor.
                selectionEnd = mEditText.getSelectionEnd();
                priviouslength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mPresenter.useEnglishRecognization()) {
                    if (StringUtils.isSpace(s.toString())) {
                        tvSend.setEnabled(false);
                    } else if (System.currentTimeMillis() - latestSendTime >= 5000) {
                        tvSend.setEnabled(true);
                    }
                    tvKeyboardCount.setText(getSpannableText(s.toString().length(), true));
                    setPrimaryTextColor(s);
                    // Assumes the edit text background is a GradientDrawable. Multi-line text gets
                    // a 16dp corner radius and a single line gets 20dp.
                    GradientDrawable mGradientDrawable = (GradientDrawable) mEditText.getBackground();
                    if (mEditText.getLineCount() > 1) {
                        mGradientDrawable.setCornerRadius(SizeUtils.Dp2Px(mContext, 16));
                    } else {
                        mGradientDrawable.setCornerRadius(SizeUtils.Dp2Px(mContext, 20));
                    }
                    mEditText.setBackground(mGradientDrawable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mPresenter.useEnglishRecognization()) {
                    String str = s.toString();
                    // Matches characters in the common CJK ideograph range, so English mode
                    // removes any Chinese characters typed or pasted.
                    String regex = "[\u4e00-\u9fa5]";
                    String restr = str.replaceAll(regex, "");
                    if (!restr.equals(str)) {
                        // Cursor shift is new length minus old length. Example: "ab" with the
                        // cursor at 2, pasting "中c" gives restr "abc", len 1, so the cursor goes
                        // to 3.
                        int  len = restr.length() - priviouslength;
                        rlLanguageTips.setVisibility(View.VISIBLE);
                        mainHandler.removeCallbacks(setTipsGoneRunnable);
                        mainHandler.postDelayed(setTipsGoneRunnable, 2000);
                        // The listener is detached while the Editable is replaced; otherwise the
                        // replace would re-enter this watcher.
                        mEditText.removeTextChangedListener(this);
                        s.replace(0, s.length(), restr);
                        mEditText.setSelection(selectionEnd + len);
                        mEditText.addTextChangedListener(this);
                    }
                    if (StringUtils.isSpace(restr)) {
                        tvSend.setEnabled(false);
                    } else if (System.currentTimeMillis() - latestSendTime >= 5000) {
                        tvSend.setEnabled(true);
                    }
                    tvKeyboardCount.setText(getSpannableText(restr.length(), true));
                    setPrimaryTextColor(restr);
                    GradientDrawable mGradientDrawable = (GradientDrawable) mEditText.getBackground();
                    if (mEditText.getLineCount() > 1) {
                        mGradientDrawable.setCornerRadius(SizeUtils.Dp2Px(mContext, 16));
                    } else {
                        mGradientDrawable.setCornerRadius(SizeUtils.Dp2Px(mContext, 20));
                    }
                    mEditText.setBackground(mGradientDrawable);
                }
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME send action and a hardware Enter key. Blank text returns
                // false so the event is not consumed, and a locked send button consumes the event
                // without sending.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (StringUtils.isSpace(mEditText.getText().toString())) {
                        return false;
                    } else {
                        if (tvSend.isEnabled()) {
                            tvSend.performClick();
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // Keeps the panel root's height in step with the last measured soft keyboard height on
        // every layout pass.
        mKPSwitchFSPanelLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int validPanelHeight = KeyboardUtil.getValidPanelHeight(mContext);
                mKPSwitchFSPanelLinearLayout.refreshHeight(validPanelHeight);
            }
        });

        tvRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                VoiceBarrageLog.sno3_1(mLiveAndBackDebug);
                VoiceBarrageLog.sno5_1(mLiveAndBackDebug);

                // Retry goes straight back to recognition; it is disabled when permission is
                // denied or the recogniser cannot start, which keeps it off the path where
                // mSpeechUtils was never set.
                startSpeechRecognition();
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Returns early when the visitor-login helper returns true, so nothing is uploaded
                // or shown.
                if (VistorLoginAlertUtils.loginAlertDialog(mContext)) {
                    return;
                }
                if (!voiceText.equals(mEditText.getText().toString())) {
                    isEdit = true;
                }
                VoiceBarrageLog.sno6_1(mLiveAndBackDebug, isEdit ? "1" : "0");

                long requestTime = System.currentTimeMillis();
                // Uploads the trimmed text; the callbacks only log and store mEnergy, and the UI
                // below is updated at once without waiting for the response.
                mPresenter.uploadVoiceBarrage(mEditText.getText().toString().trim(), new HttpCallBack(false) {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        logger.d("upload success：responseEntity = " + responseEntity.getJsonObject().toString());
                        VoiceBarrageLog.sno6_2(mLiveAndBackDebug, String.valueOf(System.currentTimeMillis() - requestTime));
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        mEnergy = jsonObject.optInt("energy");
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        mEnergy = 0;
                        logger.d("upload error：errorMsg = " + responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        mEnergy = 0;
                        logger.d("upload failure：msg = " + msg);
                    }
                });

                // The danmaku action is looked up lazily and cached. If none is provided, the
                // local echo is skipped but the upload still happens.
                if (mLiveDanmakuAction == null) {
                    mLiveDanmakuAction = ProxUtil.getProxUtil().get(mContext, LiveDanmakuAction.class);
                }
                if (mLiveDanmakuAction != null) {
                    // Adds the student's own message under a fixed name string with true as the
                    // fourth argument, where messages from others pass false.
                    mLiveDanmakuAction.addDanmaku(new LiveDanmakuEntity("我", mEditText.getText().toString().trim(), mLiveAppUserInfo.getHeadImg(), true), true);
                }

                // Order matters: latestSendTime is stamped before the field is cleared, so the
                // text watcher fired by setText("") cannot re-enable sending. sendTimer then
                // counts down the 5-second lock.
                isSend = true;
                latestSendTime = System.currentTimeMillis();
                tvSend.setEnabled(false);
                mEditText.setHint("5s后可继续说");
                mEditText.setText("");
                mEditText.clearFocus();
                KeyboardUtil.hideKeyboard(mView);
                sendTimer.start();
            }
        });

        // Any touch on the root hides the keyboard while the keyboard panel is shown. Returning
        // false lets the touch continue to the views below.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rlKeyboardInput.getVisibility() == View.VISIBLE) {
                    KeyboardUtil.hideKeyboard(mView);
                }
                return false;
            }
        });

    }

    /**
     * Primary layout only: the counter turns darker once there is text. With empty text it is
     * reset to a plain "（0/max）" with no coloured span.
     */
    private void setPrimaryTextColor(CharSequence s) {
        if (isPrimary()) {
            if (s.length() > 0) {
                tvKeyboardCount.setTextColor(mContext.getResources().getColor(R.color.COLOR_6A3F39));
            } else {
                tvKeyboardCount.setText("（0/" + MAX_INPUT_CHAR_NUMBER + "）");
                tvKeyboardCount.setTextColor(mContext.getResources().getColor(R.color.COLOR_5B4837));
            }
        }
    }

    /**
     * 初始化音频条
     */
    private void initVolumeWaveView() {
        VoiceBarrageLog.sno3_1(mLiveAndBackDebug);

        //设置波浪的颜色
        int[] colors = {0x19FFA63C, 0x32FFA63C, 0x64FFC12C, 0x96FFC12C, 0xFFFFA200};
        mVolumeWaveView.setColors(colors);

        //设置背景色为透明
        mVolumeWaveView.setBackColor(0);

        // The gradient needs the measured width, so it is built on the first layout pass and the
        // listener then removes itself to run only once.
        mVolumeWaveView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 创建线性渐变
                LinearGradient linearGradient = new LinearGradient(0, 0, mVolumeWaveView.getMeasuredWidth(), 0,
                        new int[]{0xFFEA9CF9, 0xFF9DBBFA, 0xFF80F9FD},
                        new float[]{0, 0.5f, 1},
                        Shader.TileMode.CLAMP);
                mVolumeWaveView.setLinearGradient(linearGradient);
                mVolumeWaveView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Starts the wave 100 ms later rather than at once.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVolumeWaveView.start();
            }
        }, 100);
    }

    /**
     * 检查麦克风权限
     */
    private void checkAudioPermission() {
        // With permission already granted, recognition starts at once. Otherwise the result
        // callback decides: a deny disables retry and opens the keyboard, and a grant starts
        // recognition.
        if (!XesPermission.hasSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
            XesPermission.checkPermissionNoAlert(mContext, new LiveActivityPermissionCallback() {
                @Override
                public void onDeny(String permission, int position) {
                    tvRepeat.setEnabled(false);
                    jumpKeyboard("");
                }

                @Override
                public void onGuarantee(String permission, int position) {
                    initSpeechRecogniton();
                }

                @Override
                public void onFinish() {

                }
            }, new int[]{202});
        } else {
            initSpeechRecogniton();
        }
    }

    /**
     * 初始化语音评测SDK
     */
    private void initSpeechRecogniton() {
        mSpeechUtils = SpeechUtils.getInstance(mContext.getApplicationContext());
        mSpeechParamEntity = new SpeechParamEntity();
        // The cache directory is wiped and recreated on every start, so only the newest recording
        // file remains; each file gets a timestamped name.
        dir = LiveCacheFile.geCacheFile(mContext, "voicebarrage");
        FileUtils.deleteDir(dir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        localSaveFile = new File(dir, "ise" + System.currentTimeMillis() + ".mp3");
        if (mPresenter.useEnglishRecognization()) {
            //英语
            if (!ShareDataManager.getInstance().getBoolean(SpeechEvaluatorUtils.RECOG_RESULT, false, ShareDataManager.SHAREDATA_USER)) {
                showNewToast("设备状态暂不支持语音录入，请打字发言");
                tvRepeat.setEnabled(false);
                jumpKeyboard("");
                return;
            }

            // Model preparation is asynchronous, so the English parameters are filled in and
            // recognition started only from onFileSuccess. A failure falls back to the keyboard
            // with retry disabled.
            mSpeechUtils.prepar(1, new SpeechEvaluatorUtils.OnFileSuccess() {
                @Override
                public void onFileSuccess() {
                    mSpeechParamEntity.setRecogType(1);
                    mSpeechParamEntity.setLocalSavePath(localSaveFile.getPath());
                    mSpeechParamEntity.setVad_pause_sec("1.2");
                    mSpeechParamEntity.setVad_max_sec("30");
                    startSpeechRecognition();
                }

                @Override
                public void onFileFail() {
                    showNewToast("模型启动失败，请使用手动输入");
                    tvRepeat.setEnabled(false);
                    jumpKeyboard("");
                }

                @Override
                public void onFileInit(int position) {

                }
            });
        } else {
            //语文
            mSpeechParamEntity.setRecogType(14);
            // Chinese mode needs no preparation step and starts at once with pid and course id
            // from the presenter.
            mSpeechParamEntity.setPid(mPresenter.getPid());
            mSpeechParamEntity.setMultRef(false);
            mSpeechParamEntity.setLocalSavePath(localSaveFile.getPath());
            mSpeechParamEntity.setCourse_id(mPresenter.getCourseId());
            startSpeechRecognition();
        }
    }

    /**
     * 跳转到键盘弹幕
     */
    private void jumpKeyboard(String msg) {
        // Common exit from voice input. The text is kept in voiceText for the edit check,
        // recognition is stopped and the volume restored, and the keyboard panel is shown with the
        // text and the cursor at its end.
        this.voiceText = msg;

        VoiceBarrageLog.sno4_1(mLiveAndBackDebug, msg.isEmpty() ? "0" : "1");

        stopSpeechRecognition();
        llVoiceInput.setVisibility(View.GONE);
        mVolumeWaveView.setVisibility(View.GONE);

        rlKeyboardInput.setVisibility(View.VISIBLE);
        // setText fires the text watcher, which enables the send button for non-blank text once
        // the 5 s lock has passed; only the blank case is handled here. In English mode the
        // watcher also strips any Chinese characters.
        mEditText.setText(msg);
        mEditText.requestFocus();

        mEditText.setSelection(mEditText.getText().toString().length());
        tvKeyboardCount.setText(getSpannableText(mEditText.getText().toString().length(), true));
        if (StringUtils.isSpace(msg)) {
            tvSend.setEnabled(false);
        }
    }

    /**
     * 启动语音识别
     */
    private void startSpeechRecognition() {
        // Clears the success flag so the 3/6/7-second fallbacks act again for this attempt; used
        // for the first start, for retry and for the automatic restart after a low-volume error.
        recognizeSuccess = false;

        KeyboardUtil.hideKeyboard(mView);

        llVoiceInput.setVisibility(View.VISIBLE);
        mVolumeWaveView.setVisibility(View.VISIBLE);
        rlKeyboardInput.setVisibility(View.GONE);

        tvVoiceMsg.setText(HINT);
        tvVoiceCount.setText("");

        // mSpeechUtils must already be set by initSpeechRecogniton.
        mSpeechUtils.startRecog(mSpeechParamEntity, new EvaluatorListener() {

            @Override
            public void onBeginOfSpeech() {
                logger.d("onBeginOfSpeech()");

                // Saves the music volume and mutes it while the microphone listens; forbidVolume
                // tells stopSpeechRecognition to restore the saved level.
                mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                if (mAudioManager != null) {
                    maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); //Get the max volume of the STREAM_MUSIC type
                    currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // Get the current volume of the STREAM_MUSIC type
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (0.0f * maxVolume), 0);
                    forbidVolume = true;
                }

                // Fallback timers count from the moment speech capture begins, not from the start
                // call.
                mainHandler.postDelayed(threeSecondsRunnable, 3000);
                mainHandler.postDelayed(sixSecondsRunnable, 6000);
                mainHandler.postDelayed(sevenSecondsRunnable, 7000);
            }

            @Override
            public void onResult(ResultEntity result) {
                logger.d("onResult:status = " + result.getStatus() + ", errorNo = " + result.getErrorNo());
                // Status 0 is treated as the final result, 1 as a partial result and -100 as an
                // error; other statuses are ignored.
                if (result.getStatus() == 0) {
                    onEvaluatorSuccess(result, true);
                } else if (result.getStatus() == -100) {
                    onEvaluatorError(result);
                } else if (result.getStatus() == 1) {
                    onEvaluatorSuccess(result, false);
                }

            }

            @Override
            public void onVolumeUpdate(int volumeLevel) {
                logger.d("onVolumeUpdate: volume = " + volumeLevel);
                // Scales the reported level by 3 before passing it to the wave view.
                mVolumeWaveView.setVolume(volumeLevel * 3);
            }
        });

    }

    /**
     * 语音评测成功回调
     */
    private void onEvaluatorSuccess(ResultEntity result, boolean isFinished) {
        logger.d("onEvaluatorSuccess(): isFinished = " + isFinished);
        String voiceText = null;
        if (mPresenter.useEnglishRecognization()) {
            // English results are used as raw text; Chinese results are JSON whose "nbest" field
            // holds the text. A parse failure leaves null and the result is dropped.
            voiceText = result.getCurString();
        } else {
            try {
                JSONObject json = new JSONObject(result.getCurString());
                voiceText = json.getString("nbest");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (voiceText == null) {
            return;
        }
        // Capitalises the first character, e.g. "hello there" becomes "Hello there"; a
        // one-character string is upper-cased whole, and an empty string stays empty.
        if (voiceText.length() > 1) {
            voiceText = voiceText.substring(0, 1).toUpperCase() + voiceText.substring(1);
        } else {
            voiceText = voiceText.toUpperCase();
        }
        // Example: with a 25-character limit, a 30-character result is cut to its first 25
        // characters, shown with its count and sent to the keyboard panel.
        if (voiceText.length() > MAX_INPUT_CHAR_NUMBER) {
            voiceText = voiceText.substring(0, MAX_INPUT_CHAR_NUMBER);
            tvVoiceMsg.setText(voiceText);
            tvVoiceCount.setText(getSpannableText(voiceText.length(), true));
            recognizeSuccess = true;
            jumpKeyboard(voiceText);
        }
        logger.d("=====speech evaluating: " + voiceText);
        if (isFinished) {
            jumpKeyboard(voiceText);
        } else {
            // Empty partial results leave recognizeSuccess false, so the timeout prompts still
            // fire.
            if (!StringUtils.isEmpty(voiceText)) {
                tvVoiceMsg.setText(voiceText);
                tvVoiceCount.setText(getSpannableText(voiceText.length(), true));
                recognizeSuccess = true;
            }
        }
    }

    /**
     * 语音评测出错回调
     */
    private void onEvaluatorError(ResultEntity result) {
        logger.d("onEvaluatorError()");
        if (result.getErrorNo() == 1302 || result.getErrorNo() == 1300) {
            logger.d("声音有点小，再来一次哦！");
            stopSpeechRecognition();
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startSpeechRecognition();
                }
            }, 300);
        } else if (result.getErrorNo() == 1101) {
            logger.d("麦克风不可用，快去检查一下！");
            jumpKeyboard("");
        } else if (result.getErrorNo() == 1131
                || result.getErrorNo() == 1132
                || result.getErrorNo() == 1133) {
            // A network state of 0 is logged as no network and anything else as a server
            // connection failure; both fall back to typing.
            if (NetWorkHelper.getNetWorkState(mContext) == 0) {
                logger.d("好像没网了，快检查一下!");
            } else {
                logger.d("服务器连接不上!");
            }
            jumpKeyboard("");
        } else if (result.getErrorNo() == -1109) {
            logger.d("离线测评重新build，要取消到旧的！");
            jumpKeyboard("");
        } else {
            if (recognizeSuccess) {
                jumpKeyboard(tvVoiceMsg.getText().toString());
            } else {
                jumpKeyboard("");
            }
        }
    }

    /**
     * 返回字数计数的富文本，计数部分着色，isBrackets 为 true 时带全角括号
     */
    private SpannableStringBuilder getSpannableText(int count, boolean isBrackets) {
        String countStr = count + "";
        int primaryColor;

        if (isPrimary()) {
            primaryColor = Color.parseColor("#E65B00");
        } else {
            primaryColor = Color.parseColor("#E1E1E1");
        }

        SpannableStringBuilder builder;

        if (isBrackets) {
            builder = new SpannableStringBuilder("（" + count + "/" + MAX_INPUT_CHAR_NUMBER + "）");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(primaryColor);
            builder.setSpan(colorSpan, 1, countStr.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            builder = new SpannableStringBuilder(count + "/" + MAX_INPUT_CHAR_NUMBER);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(primaryColor);
            builder.setSpan(colorSpan, 0, countStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }
    /**
     * Chooses the primary-school layout, colours and toast style; it is false when no LiveGetInfo
     * was given.
     */
    private boolean isPrimary() {
        if (mGetInfo != null) {
            return mGetInfo.isBigLivePrimarySchool();
        } else {
            return false;
        }
    }
    private void showNewToast(String text) {
        if (isPrimary()) {
            BigLiveToast.showToast(text, isPrimary());
        } else {
            XESToastUtils.showToast(text);
        }
    }
    /**
     * 停止语音识别
     */
    private void stopSpeechRecognition() {
        // Tolerates being called before recognition exists: the cancel is skipped when
        // mSpeechUtils is null, and the volume is restored only if it was muted. The pending
        // fallback runnables are always removed.
        logger.d("stopSpeechRecognition()");
        if (mSpeechUtils != null) {
            mSpeechUtils.cancel();
        }

        if (mAudioManager != null && forbidVolume) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
            forbidVolume = false;
        }
        mainHandler.removeCallbacks(threeSecondsRunnable);
        mainHandler.removeCallbacks(sixSecondsRunnable);
        mainHandler.removeCallbacks(sevenSecondsRunnable);
    }

    @Override
    public void setPresenter(VoiceBarrageContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setLiveViewAction(LiveViewAction liveViewAction) {
        this.mLiveViewAction = liveViewAction;
    }

    @Override
    public void setVideoLayout(LiveVideoPoint videoPoint) {

    }

    @Override
    public void startVoiceBarrage(String teacherName) {
        logger.d("startVoiceBarrage()");

        if(getRootView().getParent()!=null) {
            return;
        }

        // When no debug logger was found at construction, a caught exception is reported in place
        // of the start log.
        if (mLiveAndBackDebug != null) {
            VoiceBarrageLog.sno2_1(mLiveAndBackDebug, teacherName);
        } else {
            XrsCrashReport.postCatchedException(new LiveException("VoiceBarrageView"));
        }

        showNewToast("老师开启了语音弹幕");

        mLiveViewAction.addView(new LiveVideoLevel(12), getRootView());

        // initData must follow addView; it starts recognition and attaches the keyboard helper to
        // the panel root that is now on screen.
        this.initData();
        this.initListener();
    }

    @Override
    public void stopVoiceBarrage() {
        logger.d("stopVoiceBarrage()");

        VoiceBarrageLog.sno10_1(mLiveAndBackDebug);

        if (recognizeSuccess) {
            jumpKeyboard(tvVoiceMsg.getText().toString());
        } else {
            jumpKeyboard("");
        }
        countDownTimer.start();
    }

    @Override
    public void endVoiceBarrage() {
        logger.d("endVoiceBarrage()");

        IMotivateAchievementAction action = ProxUtil.getProvide(mContext, IMotivateAchievementAction.class);
        if (action != null) {
            action.displayEnergy(mEnergy);
        }
        mEnergy = 0;
        mLiveViewAction.removeView(getRootView());
    }

    @Override
    public void receiveDanmakuMsg(LiveDanmakuEntity loveDanmakuEntity) {
        if (mLiveDanmakuAction == null) {
            mLiveDanmakuAction = ProxUtil.getProxUtil().get(mContext, LiveDanmakuAction.class);
        }
        if (mLiveDanmakuAction != null) {
            mLiveDanmakuAction.addDanmaku(new LiveDanmakuEntity(loveDanmakuEntity.getName(), loveDanmakuEntity.getMessage(), loveDanmakuEntity.getImgPath(), false), true);
        }
    }

    @Override
    public void receiveTeacherPraise(int praiseStyle) {
        // Style 1 plays the thumbs-up animation and style 2 the handclap; other values play
        // nothing, but the listeners below are still reset.
        if (praiseStyle == 1) {
            VoiceBarrageLog.sno8_1(mLiveAndBackDebug);
            lottieThumbsUp.setVisibility(View.VISIBLE);
            lottieThumbsUp.useHardwareAcceleration(true);
            lottieThumbsUp.playAnimation();
        } else if (praiseStyle == 2) {
            VoiceBarrageLog.sno8_2(mLiveAndBackDebug);
            lottieHandclap.setVisibility(View.VISIBLE);
            lottieHandclap.useHardwareAcceleration(true);
            lottieHandclap.playAnimation();
        }
        // Existing listeners are removed before adding one, so repeated praise leaves a single
        // listener per animation, which hides the view when it finishes.
        lottieThumbsUp.removeAllAnimatorListeners();
        lottieThumbsUp.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lottieThumbsUp.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lottieHandclap.removeAllAnimatorListeners();
        lottieHandclap.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lottieHandclap.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void receiveTeacherRemind() {
        VoiceBarrageLog.sno8_3(mLiveAndBackDebug);

        // The nudge toast appears only when the student has not sent anything since the session
        // started.
        if (!isSend) {
            showNewToast("老师在等你，快快开口");
        }
    }
}
