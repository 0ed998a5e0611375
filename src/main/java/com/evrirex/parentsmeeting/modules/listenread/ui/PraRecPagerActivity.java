/*
 * Runs a timed read-aloud practice page. It fetches one question, plays rule and instruction
 * audio, and counts down a reading period. It then records the student's speech through a speech
 * evaluator and uploads the recording and scores before opening a result page. The current phase
 * lives in tvRecord's type (0 rule page, 4 reading, 5 answering); onStop saves it to
 * ShareDataManager under a key built from student, paper id and paper type, and getData reads it
 * back on each onResume, so the page resumes at that phase. A shared desTime field, lowered by the
 * static CountHandler once per second, ends the reading phase in goToRecord and the answering
 * phase in goToSubmit. isCheckPermission suspends the reload in onResume and the teardown in
 * onStop while the permission check that follows the answer instruction audio is running.
 */
package com.evrirex.parentsmeeting.modules.listenread.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.jakewharton.rxbinding2.view.RxView;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.PhoneScore;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechUtils;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.permission.PermissionCallback;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.network.httpUtil.NetworkUtil;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPagesEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.QuestionInfo;
import com.evrirex.parentsmeeting.modules.listenread.entity.StuAnswerMaterial;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CustomActionbar;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CustomDialog;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.LisChoListenAudioAndAnswer;
import com.evrirex.parentsmeeting.modules.listenread.utils.H5JumpUtil;
import com.evrirex.parentsmeeting.modules.listenread.utils.HomeKeyEventBroadcastReceiver;
import com.evrirex.parentsmeeting.modules.listenread.utils.HomeKeyListenerHelper;
import com.evrirex.parentsmeeting.modules.listenread.utils.ProgressImageView;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisReadPlayerManager;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisReadPraRecPageViewModel;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisReadSubmitViewModel;
import com.evrirex.parentsmeeting.modules.listenread.widget.pageState.LoadingDialog;
import com.evrirex.parentsmeeting.modules.listenread.widget.pageState.LrPageLoadingDialog;
import com.evrirex.parentsmeeting.widget.CenterToastUtils;
import com.evrirex.parentsmeeting.widget.VolumeWaveView;
import com.evrirex.parentsmeeting.widget.dialog.CPProgressDialog;
import com.evrirex.ui.dataload.DataLoadEntity;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PraRecPagerActivity  extends LisReadBaseFragmentActivity {

    private TextView tvCountTimer;
    /**
     * Seconds left in the current countdown. setTimerCountText loads it from the entity's
     * ruleSeconds or answerRuleSeconds, and CountHandler lowers it by one per tick, so 90 is only
     * the value before any phase has set it.
     */
    private int desTime = 90;
    /**
     * Message codes for CountHandler. The two start codes each keep a one-second chain for the
     * reading or answering phase, and STOP_COUNT_TIMER is sent after those chains are removed and
     * is only logged.
     */
    private static final int START_COUNT_READ_TEST = 100;
    private static final int START_COUNT_ANSWER_TEST = 101;
    private static final int STOP_COUNT_TIMER = 102;
    private View rulePage;
    private TextView tvRule1;
    private TextView tvRule2;
    private TextView tvSkip;
    private SimpleExoPlayer rulePageAudioPlayer;
    private String rulePageAudio;
    private VolumeWaveView volumeWaveView;
    private LisChoListenAudioAndAnswer tvRecord;
    private TextView tvContent;
    private ProgressImageView pivRecord;
    private LottieAnimationView mLotmtieAnimationView;
    private TextView tvTitleContent;
    /**
     * Page data from the view model, set in onDataBack. Every later step reads it through
     * paperList.get(0) and that paper's questionInfo.get(0).
     */
    private LisChoAnsPagesEntity praRecPageEntity;
    private String paperId;
    private int paperType;
    private BaseParams baseParams;
    private String h5ResultUrl;
    private CPProgressDialog aliyunProgressDialog;
    private LisReadPraRecPageViewModel lisReadPraRecPageViewModel;
    private LisReadSubmitViewModel lisReadSubmitViewModel;
    private CountHandler countHandler;
    private String mStuId;
    private String paperIdx;
    private SpeechUtils mSpeechUtils;
    private EvaluatorListener mSpeechEvaluatorListener;
    private String paperName;
    private File mSaveAudioFile;
    /**
     * Latest result delivered by the evaluator listener, including in-progress and error results.
     * Whether it is null decides which submit path onClickAnswerBt takes.
     */
    ResultEntity resultEntity;
    private String localSavePath;
    private SpeechParamEntity mParam;
    private File mDir;
    /**
     * Set true whenever the upload progress dialog ends, whether by dismissal or by a finished or
     * failed upload. The next tap in the answering phase then resubmits straight away without
     * phoneme scores.
     */
    private boolean tryAgainSubmit = false;
    private List<String> permissionItems = new ArrayList<>();
    /**
     * True from the end of the answer instruction audio while permissions are checked. During that
     * time onResume skips reloading and onStop skips stopping audio, speech and the timer. Home
     * key presses, the back key and the back dialog clear it.
     */
    private boolean isCheckPermission;
    private SimpleExoPlayer readTestRulePlayer;
    private SimpleExoPlayer answerRuleAudioPlayer;
    /**
     * Phase read from storage in getData and switched on in onDataBack: 0 shows the rule page, 4
     * starts the reading phase and 5 starts the answering phase.
     */
    private int type;
    /**
     * Guards the mask tap set up in goToRecord so that listener starts a recording at most once.
     * startRecord clears it as well.
     */
    private boolean isRecord = true;
    private CustomDialog customDialog;
    private CustomDialog customDialog1;
    /**
     * Set when the student stops the recording by tapping the animation or taps submit. A later
     * no-volume error result then skips showing the re-record mask and dialog.
     */
    private boolean isCheck = false;
    private LoadingDialog loadingDialog;
    private LrPageLoadingDialog lrPageLoadingDialog;
    private CustomActionbar actionbar;

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    /**
     * Reads the paper identity from the intent into baseParams, with paper type defaulting to 1,
     * then binds views and click handlers. No data is requested here; that happens in onResume
     * through getData.
     */
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_pra_rec_pager);
        mStuId = getIntent().getStringExtra("stuId");
        baseParams = new BaseParams();
        paperType = getIntent().getIntExtra("paperType", 1);
        paperId = getIntent().getStringExtra("paperId");
        paperIdx = getIntent().getStringExtra("paperIdx");
        paperName = getIntent().getStringExtra("paperName");
        h5ResultUrl = getIntent().getStringExtra("h5Url");
        baseParams.setStuId(mStuId);
        baseParams.setPaperId(paperId);
        baseParams.setPaperType(paperType);
        baseParams.setPaperIdx(paperIdx);
        actionbar = (CustomActionbar) findViewById(R.id.action_bar_pra_rec_page);
        actionbar.setOnClickBack(new CustomActionbar.OnClickActionbarBackListener() {
            @Override
            public void onClick(View v) {
                // The same back handler logs a different click event depending on whether the rule
                // page is still showing.
                if (rulePage.getVisibility() != View.VISIBLE) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_015));
                } else {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_016));
                }
                onClickBackBt();
            }
        });
        actionbar.setTitle(paperName);
        rulePage = findViewById(R.id.view_page_pra_record_rule);
        rulePage.findViewById(R.id.tv_page_pra_per_rule_title);
        tvRule1 = (TextView) rulePage.findViewById(R.id.tv_pagepra_per_rule1);
        tvRule2 = (TextView) rulePage.findViewById(R.id.tv_page_pra_per_rule2);
        tvSkip = (TextView) rulePage.findViewById(R.id.tv_page_pra_per_rule_skip);
        // Skipping the rule page jumps straight into the reading phase. goToReadTest also releases
        // the rule page player, so its completion callback cannot trigger a second jump.
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_013));
                goToReadTest();
            }
        });
        View tvHeaderContent = findViewById(R.id.pra_rec_page_header);
        tvTitleContent = (TextView) tvHeaderContent.findViewById(R.id.tv_LisCho_a_item_test_title2);

        volumeWaveView = (VolumeWaveView) findViewById(R.id.vmv_record_view);
        volumeWaveView.setLineWidth(2);
        // Five wave colors that share one RGB part and differ only in the top byte; the view uses
        // them to draw the volume waves.
        int[] waves = new int[]{0xEC5156, 0x80EC5156, 0x60EC5156, 0x40EC5156, 0x20EC5156};
        volumeWaveView.setColors(waves);
        tvCountTimer = (TextView) findViewById(R.id.tv_item_pra_rec_page_Count_time);
        tvRecord = (LisChoListenAudioAndAnswer) findViewById(R.id.tv_item_pra_rec_page_lis_audio);
        mLotmtieAnimationView = (LottieAnimationView) findViewById(R.id.animation_view);
        // throttleFirst passes the first tap and drops any further tap within the next 1000 ms, so
        // a double tap cannot start recording or submit twice.
        RxView.clicks(tvRecord).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                ListenReadConfig.logger.i("rxview_click:tvRecord");
                onClickAnswerBt();
            }
        });
        tvContent = (TextView) findViewById(R.id.tv_content_pra_rec_page);
        pivRecord = (ProgressImageView) findViewById(R.id.piv_record);
        // Tapping the recording animation ends the answer early. It stops the countdown and the
        // evaluator, swaps the animation for the commit image, removes the mask's tap listener and
        // sets isCheck, so a later no-volume result does not bring back the re-record UI.
        mLotmtieAnimationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTimerCount();
                stopAudioRecord();
                mLotmtieAnimationView.setVisibility(View.GONE);
                pivRecord.setVisibility(View.VISIBLE);
                pivRecord.setBackgroundResource(R.drawable.ct_commit_result);
                pivRecord.setOnClickListener(null);
                isCheck = true;
            }
        });
    }

    /**
     * Routes the main button by the phase stored in tvRecord: in the reading phase it skips ahead
     * to recording, and in the answering phase it submits. Any other type is ignored.
     */
    private void onClickAnswerBt() {
        switch (tvRecord.getType()) {
            case 4:
                XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_014));
                goToRecord();
                break;
            case 5:
                isCheck = true;
                // With no evaluator result yet, or after an earlier upload attempt has ended, the
                // recording at localSavePath is sent at once with no phoneme scores. Otherwise
                // goToSubmit checks the network and stops the evaluator first. If recording never
                // started, localSavePath is still null and uploadSingleSubmit skips the file
                // upload.
                if (resultEntity == null || tryAgainSubmit) {
                    ListenReadConfig.logger.i("print_have_cache_audio_can_submit");
                    stopTimerCount();
                    uploadSingleSubmit(localSavePath, resultEntity, null);
                } else {
                    goToSubmit();
                }
                stopAnswerRulePlayer();
                break;
            default:

                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A home key press clears isCheckPermission, so the next onResume reloads data even if a
        // permission check had been running. The receiver listens for ACTION_CLOSE_SYSTEM_DIALOGS,
        // the broadcast the system sends when the home key closes system dialogs.
        HomeKeyEventBroadcastReceiver homeKeyEventBroadcastReceiver = new HomeKeyEventBroadcastReceiver(new HomeKeyListenerHelper.HomeKeyListener() {
            @Override
            public void onHomeKeyShortPressed() {
                ListenReadConfig.logger.i("onHomeKeyShortPressed");
                isCheckPermission = false;
            }

            @Override
            public void onHomeKeyLongPressed() {
                ListenReadConfig.logger.i("onHomeKeyLongPressed");
                isCheckPermission = false;
            }
        });
        registerReceiver(homeKeyEventBroadcastReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        ListenReadConfig.logger.i("print_result_keypra_rec_record_audio_result_entity" + mStuId + paperId + paperType);
        createVm();
    }

    /**
     * Both view models are scoped to this activity, and their observers are bound to its
     * lifecycle. Progress events drive the shared loading state, and the page entity is handed to
     * onDataBack.
     */
    private void createVm() {
        lisReadSubmitViewModel = ViewModelProviders.of(this).get(LisReadSubmitViewModel.class);
        lisReadPraRecPageViewModel = ViewModelProviders.of(this).get(LisReadPraRecPageViewModel.class);
        lisReadPraRecPageViewModel.errorLiveData.observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
            }
        });
        lisReadPraRecPageViewModel.progressLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (dataLoadEntityMain != null) {
                    if (aBoolean) {
                        postDataLoadEvent(dataLoadEntityMain.beginLoading());
                    } else {
                        postDataLoadEvent(dataLoadEntityMain.webDataSuccess());
                    }
                }
            }
        });
        lisReadPraRecPageViewModel.praRecPageEntityMutableLiveData.observe(this, new Observer<LisChoAnsPagesEntity>() {
            @Override
            public void onChanged(@Nullable LisChoAnsPagesEntity choAnsPagesEntity) {
                onDataBack(choAnsPagesEntity);
            }
        });
    }

    /**
     * A null entity shows the empty state. Otherwise the entity must hold at least one paper with
     * at least one question, and that question's testInfo becomes the text to read and later the
     * evaluator's reference text. The phase loaded by getData then picks the screen; for example,
     * a stored 5 skips both the rule page and the reading phase and goes straight to the answer
     * instruction audio.
     */
    private void onDataBack(@Nullable LisChoAnsPagesEntity choAnsPagesEntity) {
        if (choAnsPagesEntity == null) {
            if (dataLoadEntityMain != null) {
                postDataLoadEvent(dataLoadEntityMain.dataIsEmpty());
            }
        } else {
            praRecPageEntity = choAnsPagesEntity;

            ListenReadConfig.logger.i("onPraRecPageData:" + praRecPageEntity.toString());
            actionbar.setTitle(paperName);
            tvContent.setText(praRecPageEntity.paperList.get(0).questionInfo.get(0).testInfo);
            ListenReadConfig.logger.i("onPraRecPageData:type = " + type);
            switch (type) {
                case 0:
                    // Fills the rule page with question count and total score, then plays its
                    // audio. When that audio finishes while the rule page is still visible, the
                    // reading phase begins.
                    tvRule1.setText(getString(R.string.tv_pra_record_test_rule1, praRecPageEntity.questionNum, praRecPageEntity.totalScore));
                    tvRule2.setText(praRecPageEntity.questionRuleContent);
                    rulePageAudio = praRecPageEntity.paperList.get(0).ruleAudio;
                    tvTitleContent.setText(praRecPageEntity.paperList.get(0).ruleContent);
                    playRulePageAudio();//播放规则页语音
                    break;

                case 4:
                    goToReadTest();
                    break;
                case 5:
                    goToRecord();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on every onResume that is not during a permission check. It restores the saved phase
     * into type and tvRecord, using 0 when nothing was saved, then requests the page; onDataBack
     * acts on that phase when the page arrives.
     */
    private void getData() {
        // Key example: student "s1", paper "p9", paper type 2 give
        // "pra_rec_record_audio_statuss1p92", the same key saveAudioFile writes.
        type = ShareDataManager.getInstance().getInt("pra_rec_record_audio_status" + mStuId + paperId + paperType, 0, ShareDataManager.SHAREDATA_USER);
        tvRecord.setType(type, true);
        lisReadPraRecPageViewModel.startRequesPraRecPage(baseParams, dataLoadEntityMain);
    }

    /**
     * Submits only with a network connection. It stops the countdown and the evaluator first, then
     * passes the phoneme scores of the last result, or null if there is none. Without a network it
     * shows a toast and leaves the countdown running.
     */
    private void goToSubmit() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            stopTimerCount();
            stopSpeechEva();
            uploadSingleSubmit(localSavePath, resultEntity, resultEntity == null ? null : resultEntity.getLstPhonemeScore());
        } else {
            XESToastUtils.showToast("当前设备无网络，请检测");
        }
    }

    /**
     * Called from onStop when leaving the page. Cancels the recording, stops evaluation and stops
     * the speech service, in that order.
     */
    private void cancelSpeech() {
        if (mSpeechUtils != null) {
            ListenReadConfig.logger.i("print_ceping_cancel");
            mSpeechUtils.cancel();//取消录音
            mSpeechUtils.stop();//停止评测
            mSpeechUtils.stopService();//停止服务
        }
    }


    /**
     * Unlike cancelSpeech, keeps the service running and asks the evaluator to stop and score the
     * audio recorded so far.
     */
    private void stopSpeechEva() {

        if (mSpeechUtils != null) {
            ListenReadConfig.logger.i("print_ceping_stop");
            mSpeechUtils.stop();//停止录音并评测
        }
    }


    /**
     * Enters the answering phase: sets the phase to 5, covers the recorder with the mask and plays
     * the answer instruction audio. The countdown and recording start when that audio ends and
     * permissions are granted, or earlier if the mask is tapped.
     */
    private void goToRecord() {
        tvRecord.setType(5, false);
        pivRecord.setVisibility(View.VISIBLE);//设置遮罩
        mLotmtieAnimationView.setVisibility(View.GONE);//波浪图
        // Tapping the mask before the instruction audio ends starts recording at once. The
        // instruction player is then released, so its completion callback cannot start a second
        // recording.
        pivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecord) {
                    stopReadTestRulePlayer();
                    startRecord();
                    startTimerCount(START_COUNT_ANSWER_TEST);
                    stopAnswerAudio();
                    isRecord = false;
                }

            }
        });
        // Stops any wave animation, reading-phase audio and countdown left from earlier phases
        // before the new audio starts.
        dimissWaveAnim();//关闭波浪动画
        stopReadTestRulePlayer();
        stopTimerCount();
        playAnswerAudio();//播放答题口令
        rulePage.setVisibility(View.GONE);
    }

    /**
     * Enters the reading phase with type 4. The countdown starts only when the reading instruction
     * audio completes.
     */
    private void goToReadTest() {
        tvRecord.setType(4, true);
        dimissWaveAnim();//关闭波浪动画
        stopTimerCount();
        stopRulePagePlayer();
        playReadTestRuleAudio();//开始播放听读材料口令
        rulePage.setVisibility(View.GONE);
    }

    /**
     * Switches to the recording view and starts the evaluator. The wave animation itself starts
     * only when the evaluator reports onBeginOfSpeech.
     */
    private void startRecord() {
        isRecord = false;
        mLotmtieAnimationView.setVisibility(View.VISIBLE);
        tvRecord.setType(5, true);
        pivRecord.setVisibility(View.GONE);//设置遮罩
        startEvalutionVoice(false);//开始评测
    }

//播放规则页音频
    private void playRulePageAudio() {
        // The loading dialog stays up until the player reports ready or fails; a failure shows a
        // centered toast and leaves the rule page in place.
        ListenReadConfig.logger.i("playRulePageAudio" + rulePageAudio);
        showAudioLoadingDialog();
        rulePageAudioPlayer = LisReadPlayerManager.getmInstance().startWithSpeed(this, rulePageAudio, 0, new LisReadPlayerManager.OnPlayCallback() {
            @Override
            public void onReady(boolean isPlaying) {
                closeAudioLoadingDialog();
            }

            @Override
            public void onCompletion(boolean isCompleted) {
                ListenReadConfig.logger.i("onCompletion");
                // Moves on only while the rule page is still visible, so the jump to the reading
                // phase happens once.
                if (isCompleted) {
                    //语音播放完,跳转至听读
                    if (rulePage.getVisibility() == View.VISIBLE) {
                        rulePage.setVisibility(View.GONE);
                        goToReadTest();
                    }
                }

            }

            @Override
            public void onPlayError(ExoPlaybackException e) {
                closeAudioLoadingDialog();
                CenterToastUtils.showToastCenterWithDuration(getString(R.string.audio_load_fail_info), -1, 0);
            }

            @Override
            public void onIdle() {

            }
        });


        rulePageAudioPlayer.setPlayWhenReady(true);
    }

    /**
     * Plays the reading instruction audio and shows ruleSeconds in the countdown label. desTime is
     * set here but only counts down once the audio completes. With no page data it shows a toast
     * and returns.
     */
    private void playReadTestRuleAudio() {
        if (praRecPageEntity == null) {
            XESToastUtils.showToast(mContext, "暂无数据");
            return;
        }
        ListenReadConfig.logger.i("playRuleAudio" + praRecPageEntity.questionRuleAudio);

        showAudioLoadingDialog();
        readTestRulePlayer = LisReadPlayerManager.getmInstance().startWithSpeed(this, praRecPageEntity.questionRuleAudio, 0, new LisReadPlayerManager.OnPlayCallback() {
            @Override
            public void onReady(boolean isPlaying) {
                closeAudioLoadingDialog();

            }

            @Override
            public void onCompletion(boolean isCompleted) {
                // On a complete play, the reading countdown starts from the ruleSeconds set below.
                // For example, 30 shows as 29 at once because the first tick is handled without
                // delay, and goToRecord runs on the 30th tick, about 29 seconds later.
                if (isCompleted) {
                    //语音播放完,开始倒计时
                    startTimerCount(START_COUNT_READ_TEST);
                }
            }

            @Override
            public void onPlayError(ExoPlaybackException e) {
                closeAudioLoadingDialog();
                CenterToastUtils.showToastCenterWithDuration(getString(R.string.audio_load_fail_info), -1, 0);
            }

            @Override
            public void onIdle() {

            }
        });


        readTestRulePlayer.setPlayWhenReady(true);
        tvTitleContent.setText(praRecPageEntity.paperList.get(0).ruleContent);
        setTimerCountText(praRecPageEntity.paperList.get(0).ruleSeconds);
    }

    /**
     * Pauses, rewinds and releases the answer instruction player and drops the reference, so a
     * second call does nothing.
     */
    private void stopAnswerAudio() {
        if (answerRuleAudioPlayer != null) {
            answerRuleAudioPlayer.setPlayWhenReady(false);
            answerRuleAudioPlayer.seekTo(0);
            answerRuleAudioPlayer.release();
            answerRuleAudioPlayer = null;
        }
    }

    /**
     * Plays the answer instruction audio and sets the title and countdown label to the answer
     * values. When the audio completes, it checks permissions before recording.
     */
    private void playAnswerAudio() {
        //播放答题口令音频
        ListenReadConfig.logger.i("playRuleAudio" + praRecPageEntity.paperList.get(0).answerRuleAudio);
        showAudioLoadingDialog();

        answerRuleAudioPlayer = LisReadPlayerManager.getmInstance().startWithSpeed(this, praRecPageEntity.paperList.get(0).answerRuleAudio, 0, new LisReadPlayerManager.OnPlayCallback() {
            @Override
            public void onReady(boolean isPlaying) {
                closeAudioLoadingDialog();
            }

            @Override
            public void onCompletion(boolean isCompleted) {
                if (isCompleted) {
                    //语音播放完,检查权限后开始录音和倒计时
                    isCheckPermission = true; //权限检查中，返回页面时不重新请求数据
                    // Returns the permissions not yet granted. If the list is empty, recording
                    // starts right below; otherwise the callbacks fire as the student answers the
                    // system prompts.
                    permissionItems = XesPermission.checkPermissionUnPerListString(mContext, new PermissionCallback() {
                                @Override
                                public void onFinish() {
                                    ListenReadConfig.logger.i("print_permission_onFinish ");
                                }

                                @Override
                                public void onDeny(String permission, int position) {
                                    ListenReadConfig.logger.i("print_permission_onDeny " + permission + ":" + position + ":" + permissionItems.size());
                                    // Position 0 shows the recording permission tip, and any other
                                    // position shows the storage tip.
                                    String tip = position == 0 ? getString(R.string.record_lischo) : getString(R.string.storage_lischo);
                                    XESToastUtils.showToast(mContext, getString(R.string.please_turn_on_permisson, tip));
                                }

                                @Override
                                public void onGuarantee(String permission, int position) {
                                    // Each granted permission is removed from the pending list,
                                    // and recording starts when the last one is granted.
                                    permissionItems.remove(permission);
                                    if (permissionItems.size() == 0) {
                                        ListenReadConfig.logger.i("print_permission_all_onGuarantee " + permission + ":" + position);
                                        startRecordAndTimeCounter();
                                    } else {
                                        ListenReadConfig.logger.i("print_permission_not_all_onGuarantee " + permission + ":" + position);
                                    }

                                }
                            }, 202, 205);

                    if (permissionItems.size() == 0) {
                        ListenReadConfig.logger.i("print_permission_have");
                        startRecordAndTimeCounter();
                    }
                }
            }

            @Override
            public void onPlayError(ExoPlaybackException e) {
                closeAudioLoadingDialog();
                CenterToastUtils.showToastCenterWithDuration(getString(R.string.audio_load_fail_info), -1, 0);
            }

            @Override
            public void onIdle() {

            }
        });


        answerRuleAudioPlayer.setPlayWhenReady(true);

        tvTitleContent.setText(praRecPageEntity.paperList.get(0).answerRuleContent);
        setTimerCountText(praRecPageEntity.paperList.get(0).answerRuleSeconds);
    }

    /**
     * Queues the first answering tick and then starts recording. The tick is handled only after
     * the caller returns, so callers that reset desTime to answerRuleSeconds right after this call
     * count down from the reset value.
     */
    private void startRecordAndTimeCounter() {
        startTimerCount(START_COUNT_ANSWER_TEST);
        startRecord();
    }

    /**
     * Sets both the countdown start value and its label; for example, 60 shows "倒计时: 60s" until
     * the first tick lowers it.
     */
    private void setTimerCountText(int time) {
        this.desTime = time;
        tvCountTimer.setText("倒计时: " + desTime + "s");
    }

    /**
     * Starts one evaluation. The recording path is backup<questionId>.mp3 in the listen-read voice
     * directory, so each question always maps to the same file. The speech instance, listener and
     * parameter object are created on first use and reused on later recordings.
     */
    private void startEvalutionVoice(boolean isShowWave) {
        mDir = FileUtils.createOrExistsSDCardDirForFile(ListenReadConfig.listenReadVoiceDir);
        mSaveAudioFile = new File(mDir, "backup" + praRecPageEntity.paperList.get(0).questionInfo.get(0).questionId + ".mp3");
        localSavePath = mSaveAudioFile.getAbsolutePath();
        // prepar() runs only when the instance is first fetched, not on each re-recording.
        if (mSpeechUtils == null) {
            mSpeechUtils = SpeechUtils.getInstance(mContext.getApplicationContext());
            mSpeechUtils.prepar();
        }
        if (mSpeechEvaluatorListener == null) {
            mSpeechEvaluatorListener = new EvaluatorListener() {
                @Override
                public void onBeginOfSpeech() {
                    ListenReadConfig.logger.i("onBeginOfSpeech");
                    startWaveAnim();
                }


                @Override
                public void onResult(ResultEntity resultEntity) {
                    PraRecPagerActivity.this.resultEntity = resultEntity;
                    // Status 0 and 1 are only logged; only status -100 changes the page.
                    if (PraRecPagerActivity.this.resultEntity.getStatus() == 0) { //评测结果正确
                        ListenReadConfig.logger.i("print_ceping_EVALUATOR_SUCCESS");
                    } else if (PraRecPagerActivity.this.resultEntity.getStatus() == 1) {
                        ListenReadConfig.logger.i("print_ceping_EVALUATOR_ING");
                    } else if (PraRecPagerActivity.this.resultEntity.getStatus() == -100) { //评测过程出错

                        ListenReadConfig.logger.i("print_ceping_EVALUATOR_ERROR");
                        // For error 1302, the countdown and evaluator stop and, unless the student
                        // has already chosen to commit, the mask becomes a re-record button and a
                        // dialog offers the same restart. Any other error shows a local dialog and
                        // then stops the countdown.
                        if (PraRecPagerActivity.this.resultEntity.getErrorNo() == 1302) { //无音量

                            stopTimerCount();
                            stopAudioRecord();

                            if (isCheck) {
                                return;
                            }
                            mLotmtieAnimationView.setVisibility(View.GONE);
                            pivRecord.setVisibility(View.VISIBLE);
                            volumeWaveView.stop();
                            pivRecord.setBackgroundResource(R.drawable.ct_re_record);
                            // The mask and the dialog's confirm button both restart recording with
                            // the full answerRuleSeconds.
                            pivRecord.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startRecordAndTimeCounter();
                                    desTime = praRecPageEntity.paperList.get(0).answerRuleSeconds;
                                    setTimerCountText(desTime);
                                }
                            });
                            // Kept in a field so stopAllDialog in onStop can dismiss it; the
                            // dialog for other errors below is local and is not reached there.
                            customDialog = new CustomDialog(PraRecPagerActivity.this);
                            customDialog.setTitle("没有检测到声音，是否重录");
                            customDialog.setCanceledOnTouchOutside(false);
                            //设置取消事件
                            customDialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
                                @Override
                                public void onCancel(CustomDialog dialog) {
                                    customDialog.hide();
                                }
                            });
                            //设置确定事件
                            customDialog.setConfirm("重录", new CustomDialog.IOnConfirmListener() {
                                @Override
                                public void onConfirm(CustomDialog dialog) {
                                    startRecordAndTimeCounter();
                                    desTime = praRecPageEntity.paperList.get(0).answerRuleSeconds;
                                    setTimerCountText(desTime);
                                }
                            });
                            customDialog.show();
                        } else {
                            final CustomDialog customDialog = new CustomDialog(PraRecPagerActivity.this);
                            customDialog.setTitle("测评出错了，是否重录");
                            customDialog.setCanceledOnTouchOutside(false);
                            //设置取消事件
                            customDialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
                                @Override
                                public void onCancel(CustomDialog dialog) {
                                    customDialog.hide();
                                }
                            });
                            //设置确定事件
                            customDialog.setConfirm("重录", new CustomDialog.IOnConfirmListener() {
                                @Override
                                public void onConfirm(CustomDialog dialog) {
                                    startRecordAndTimeCounter();
                                    desTime = praRecPageEntity.paperList.get(0).answerRuleSeconds;
                                    setTimerCountText(desTime);
                                }
                            });
                            customDialog.show();
                        }
                        stopTimerCount();
                    }
                }


                @Override
                public void onVolumeUpdate(int volume) {
                    // The raw volume is scaled by six for the wave view, so a reported 10 is drawn
                    // as 60.
                    volumeWaveView.setVolume(volume * 6);
                }
            };
        }
        if (mParam == null) {
            mParam = new SpeechParamEntity();
        }


        // Parameters are set again on every start, so the save path follows the current question
        // and the reference text is whatever tvContent shows, the question's testInfo. Numeric
        // limits are passed as strings.
        mParam.setRecogType(3);
        mParam.setLocalSavePath(localSavePath);

        mParam.setMultRef(false);
        mParam.setLearning_stage("-1");
        mParam.setEarly_return_sec("90");
        mParam.setVad_pause_sec("10");
        mParam.setVad_max_sec("90");

        mParam.setStrEvaluator(tvContent.getText().toString());
        mSpeechUtils.startRecog(mParam, this.mSpeechEvaluatorListener);
    }

    /**
     * Stops and hides the volume waves. The animation is made INVISIBLE rather than GONE, so it
     * keeps its layout space.
     */
    private void dimissWaveAnim() {
        volumeWaveView.stop();
        volumeWaveView.setVisibility(View.GONE);
        mLotmtieAnimationView.setVisibility(View.INVISIBLE);//取消波浪图
    }

    private void startWaveAnim() {
        volumeWaveView.start();
        mLotmtieAnimationView.setVisibility(View.VISIBLE);//设置波浪图
        mLotmtieAnimationView.playAnimation();
    }

    /**
     * Submits the answer. Each call registers observers on the submit view model for this
     * lifecycle: error and progress events update the page's load state. A result of "ok" opens
     * the H5 result page and closes this one, and any other result shows the web error state. With
     * a null path the answer goes straight to uploadToServer with an empty audio URL. Otherwise
     * the file is uploaded first, and uploadToServer runs once the upload result carries an HTTP
     * path.
     */
    private void uploadSingleSubmit(String uploadAliyunPath, final ResultEntity resultEntity, final List<PhoneScore> phonemescore) {
        lisReadSubmitViewModel.errorLiveData.observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                if (throwable != null) {
                    if (dataLoadEntityMain != null) {
                        postDataLoadEvent(dataLoadEntityMain.setWebErrorTip(R.string.on_pm_error));
                    }
                }
            }
        });

        lisReadSubmitViewModel.progressLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (dataLoadEntityMain != null) {
                    if (aBoolean) {
                        postDataLoadEvent(dataLoadEntityMain.beginLoading());
                    } else {
                        postDataLoadEvent(dataLoadEntityMain.webDataSuccess());
                    }
                }
            }
        });

        lisReadSubmitViewModel.lisChoAnsPagesSubmitMutableLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if ("ok".equals(s)) {
                    H5JumpUtil.startH5Result(PraRecPagerActivity.this, h5ResultUrl, "" + paperType, paperId, paperName, paperIdx);
                    finish();
                    finish();
                } else {
                    ListenReadConfig.logger.i("print_pra_submit suc");
                    if (dataLoadEntityMain != null) {
                        postDataLoadEvent(dataLoadEntityMain.webDataError());
                    }
                }

            }
        });
        if (uploadAliyunPath == null) {
            uploadToServer(null, phonemescore, resultEntity);
            return;
        }

        // Upload progress shows and hides the upload dialog; hiding it also sets tryAgainSubmit.
        lisReadSubmitViewModel.progressAliyunLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    showAliyunProgress(getString(R.string.is_upload_listenread));
                } else {
                    dismissAliyunProgress();
                }

            }
        });
        // A second error observer on the same LiveData, so an error both posts the error tip and
        // closes the upload dialog.
        lisReadSubmitViewModel.errorLiveData.observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                dismissAliyunProgress();
            }
        });


        // A cloud result without an HTTP path is ignored, so nothing is submitted for that upload.
        lisReadSubmitViewModel.xesCloudResultMutableLiveData.observe(this, new Observer<XesCloudResult>() {
            @Override
            public void onChanged(@Nullable XesCloudResult xesCloudResult) {
                if (xesCloudResult != null && xesCloudResult.getHttpPath() != null) {
                    ListenReadConfig.logger.i("print_listenread_pra_upload_suc");
                    uploadToServer(xesCloudResult, phonemescore, resultEntity);
                }
            }
        });
        lisReadSubmitViewModel.upLoadToAliyun(mContext, uploadAliyunPath);
    }

    /**
     * Marks tryAgainSubmit even when the dialog was never created, since every end of an upload
     * passes through here.
     */
    private void dismissAliyunProgress() {
        if (aliyunProgressDialog != null) {
            aliyunProgressDialog.dismiss();
        }
        tryAgainSubmit = true;
    }

    /**
     * Also stops the wave animation. The dialog is created once and reused, and it is cancelable
     * so the student can close it, which marks tryAgainSubmit through the dismiss listener.
     */
    private void showAliyunProgress(String msg) {
        dimissWaveAnim();
        if (aliyunProgressDialog == null) {
            aliyunProgressDialog = new CPProgressDialog(this);
            aliyunProgressDialog.setCanceledOnTouchOutside(false);
        }
        aliyunProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PraRecPagerActivity.this.tryAgainSubmit = true;                       //取消提交异常则标记，可重新提交
            }
        });
        aliyunProgressDialog.setCancelable(true);
        aliyunProgressDialog.setMessage(TextUtils.isEmpty(msg) ? getString(R.string.listenread_common_loading) : msg);
        aliyunProgressDialog.show();
    }

    /**
     * Builds the answer as a one-element list holding one material with one question, then sends
     * it with paperType as both paper and question type and a study time of 0. A missing evaluator
     * result gives score "0" and zero accuracy, fluency and integrity; a missing cloud result
     * gives an empty URL.
     */
    private void uploadToServer(final XesCloudResult xesCloudResult, final List<PhoneScore> phonemescore, final ResultEntity resultEntity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                HttpRequestParams httpRequestParams = new HttpRequestParams();
                final List<StuAnswerMaterial> stuAnswerMaterials = new ArrayList<>();
                StuAnswerMaterial stuAnswerMaterial = new StuAnswerMaterial();
                stuAnswerMaterial.materialId = praRecPageEntity.paperList.get(0).materialId;
                List<QuestionInfo> questionInfos = new ArrayList<>();
                QuestionInfo questionInfo = new QuestionInfo();
                questionInfo.questionId = praRecPageEntity.paperList.get(0).questionInfo.get(0).questionId;
                // The phoneme score list is sent as a JSON string inside the question entry.
                questionInfo.message = JSON.toJSONString(phonemescore);
                questionInfo.url = xesCloudResult == null ? "" : xesCloudResult.getHttpPath();
                questionInfo.isRight = 0;
                questionInfo.stuQuestionScore = resultEntity == null ? "0" : String.valueOf(resultEntity.getScore());
                questionInfo.accuracy = resultEntity == null ? 0 : resultEntity.getPronScore();
                questionInfo.fluency = resultEntity == null ? 0 : resultEntity.getLevel();
                questionInfo.integrity = resultEntity == null ? 0 : resultEntity.getContScore();
                questionInfos.add(questionInfo);
                stuAnswerMaterial.questionInfo = questionInfos;
                stuAnswerMaterials.add(stuAnswerMaterial);
                baseParams.setPaperType(paperType);
                baseParams.setQuestionType(paperType);
                // The whole material list is serialized once more as the student answer string.
                baseParams.setStuAnswer(JSON.toJSONString(stuAnswerMaterials));
                baseParams.setStudyTime(0);
                lisReadSubmitViewModel.startReqChoSubmit(baseParams, httpRequestParams, dataLoadEntityMain, true);
            }
        });


    }

    /**
     * Reloads unless a permission check is in progress, so returning from the system permission
     * prompt keeps the running phase instead of restarting it from storage.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isCheckPermission) {
            getData();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Dialogs are dismissed on every stop. During a permission check nothing else is torn down, so
     * the flow waiting on the permission answer continues. Otherwise speech, all three players and
     * the countdown stop, and the current phase is saved so the next onResume resumes there.
     */
    @Override
    protected void onStop() {
        super.onStop();

        stopAllDialog();
        ListenReadConfig.logger.i("type = " + type);
        if (isCheckPermission) {
            return;
        }
        isCheckPermission = false;
        cancelSpeech();
        stopReadTestRulePlayer();
        stopRulePagePlayer();
        stopAnswerRulePlayer();
        stopTimerCount();
        saveAudioFile();


    }

    private void stopAllDialog() {
        if (customDialog != null) {
            customDialog.dismiss();
        }

        if (customDialog1 != null) {
            customDialog1.dismiss();
        }
    }

    /**
     * Saves the phase held by tvRecord and the reading text under keys built from student id,
     * paper id and paper type; getData reads the phase back with the same key.
     */
    private void saveAudioFile() {
        ListenReadConfig.logger.i("print_cache_audio_exist_put = " + tvRecord.getType() + ":" + tvContent.getText().toString() == null);
        ShareDataManager.getInstance().put("pra_rec_record_audio_status" + mStuId + paperId + paperType, tvRecord.getType(), ShareDataManager.SHAREDATA_USER);
        ShareDataManager.getInstance().put("pra_rec_record_audio_text" + mStuId + paperId + paperType, tvContent.getText().toString(), ShareDataManager.SHAREDATA_USER);
    }

    /**
     * Pauses, rewinds and releases the answer instruction player; clearing the field makes
     * repeated calls harmless.
     */
    private void stopAnswerRulePlayer() {
        if (answerRuleAudioPlayer != null) {
            answerRuleAudioPlayer.setPlayWhenReady(false);
            answerRuleAudioPlayer.seekTo(0);
            answerRuleAudioPlayer.release();
            answerRuleAudioPlayer = null;
        }
    }

    /**
     * The same stop-and-release steps for the rule page player, also called from goToReadTest and
     * onStop.
     */
    private void stopRulePagePlayer() {
        if (rulePageAudioPlayer != null) {
            rulePageAudioPlayer.setPlayWhenReady(false);
            rulePageAudioPlayer.seekTo(0);
            rulePageAudioPlayer.release();
            rulePageAudioPlayer = null;
        }
    }

    /**
     * The same stop-and-release steps for the reading instruction player.
     */
    private void stopReadTestRulePlayer() {
        if (readTestRulePlayer != null) {
            readTestRulePlayer.setPlayWhenReady(false);
            readTestRulePlayer.seekTo(0);
            readTestRulePlayer.release();
            readTestRulePlayer = null;
        }
    }

    /**
     * Removes every pending tick of either countdown and any stop code before sending the new
     * start code, so only one one-second chain runs. The handler is created on first use.
     */
    private void startTimerCount(int type) {
        if (countHandler == null) {
            countHandler = new CountHandler(this);
        }
        countHandler.removeMessages(STOP_COUNT_TIMER);
        countHandler.removeMessages(START_COUNT_READ_TEST);
        countHandler.removeMessages(START_COUNT_ANSWER_TEST);
        countHandler.sendEmptyMessage(type);
    }

    /**
     * Removes both tick chains; the STOP message is only logged by the handler. Does nothing if no
     * countdown was ever started.
     */
    private void stopTimerCount() {
        if (countHandler != null) {
            countHandler.removeMessages(START_COUNT_READ_TEST);
            countHandler.removeMessages(START_COUNT_ANSWER_TEST);
            countHandler.sendEmptyMessage(STOP_COUNT_TIMER);
        }
    }

    /**
     * Asks for confirmation before leaving. Confirming finishes the activity, and onStop then
     * saves the phase, as the dialog message says.
     */
    public void onClickBackBt() {
        isCheckPermission = false;
        customDialog1 = new CustomDialog(PraRecPagerActivity.this);
        customDialog1.setTitle("确定退出答题答题？");
        customDialog1.setMessage("退出后自动保存进度");
        customDialog1.setCanceledOnTouchOutside(false);
        //设置取消事件
        customDialog1.setCancel("取消", new CustomDialog.IOnCancelListener() {
            @Override
            public void onCancel(CustomDialog dialog) {
            }
        });
        //设置确定事件
        customDialog1.setConfirm("确认", new CustomDialog.IOnConfirmListener() {
            @Override
            public void onConfirm(CustomDialog dialog) {
                finish();
            }
        });
        customDialog1.show();
    }

    /**
     * Back key presses open the exit dialog and are consumed; any other key returns false without
     * calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        isCheckPermission = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            onClickBackBt();
            return true;
        }
        return false;
    }

    /**
     * Builds the load state entity once, bound to the page root view, with the homework web error
     * tip and an override background color of 0.
     */
    @Override
    void createLoadEntity() {
        if (dataLoadEntityMain == null) {
            dataLoadEntityMain = new DataLoadEntity(R.id.root_lis_read_ans_page, 1).setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();
            dataLoadEntityMain.setOverrideBackgroundColor(0);
        }
    }


    /**
     * Countdown driver. It holds the activity through a WeakReference so a pending delayed tick
     * does not keep a finished activity alive, and it ignores messages once the activity or its
     * timer label is gone.
     */
    static class CountHandler extends Handler {
        WeakReference<PraRecPagerActivity> weakReference;

        CountHandler(PraRecPagerActivity activity) {
            weakReference = new WeakReference<PraRecPagerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference.get() == null || weakReference.get().tvCountTimer == null) {
                ListenReadConfig.logger.i("print_end timer");
                return;
            }
            if (msg.what == STOP_COUNT_TIMER) {
                ListenReadConfig.logger.i("print_receive handler message STOP_COUNT_TIMER");
                return;
            }
            // Reading tick: lowers desTime and either shows it and schedules the next tick in 1000
            // ms, or at 0 or below enters the answering phase and clears the label.
            if (msg.what == START_COUNT_READ_TEST) {
                ListenReadConfig.logger.i("print_receive handler message START_COUNT_TIMER" + msg.what);
                weakReference.get().desTime--;
                if (weakReference.get().desTime <= 0) {
                    removeMessages(START_COUNT_READ_TEST);
                    ListenReadConfig.logger.i("print_auto_listen_to_audio");
                    weakReference.get().goToRecord();
                    weakReference.get().tvCountTimer.setText("");
                    //读题时间结束,进入答题
                } else {
                    weakReference.get().tvCountTimer.setText("倒计时: " + weakReference.get().desTime + "s");
                    sendEmptyMessageDelayed(START_COUNT_READ_TEST, 1000);
                }
            }
            // Answering tick: the same countdown, but reaching 0 submits through goToSubmit. For
            // example, with answerRuleSeconds 60, the 60th tick, about 59 seconds after the start,
            // submits and the label shows "倒计时: 0s".
            if (msg.what == START_COUNT_ANSWER_TEST) {
                ListenReadConfig.logger.i("print_receive handler message START_COUNT_TIMER" + msg.what);
                weakReference.get().desTime--;
                if (weakReference.get().desTime <= 0) {
                    removeMessages(START_COUNT_ANSWER_TEST);
                    ListenReadConfig.logger.i("print_auto_next_test");
                    weakReference.get().goToSubmit();
                    //自动提交
                    weakReference.get().tvCountTimer.setText("倒计时: " + weakReference.get().desTime + "s");
                } else {
                    weakReference.get().tvCountTimer.setText("倒计时: " + weakReference.get().desTime + "s");
                    sendEmptyMessageDelayed(START_COUNT_ANSWER_TEST, 1000);
                }
            }

        }
    }

    /**
     * Asks before restarting the recording. Unlike the error dialogs it keeps the current desTime,
     * so the new recording continues the remaining time, as the dialog title states.
     */
    private void reRecord() {
        final CustomDialog customDialog = new CustomDialog(PraRecPagerActivity.this);
        customDialog.setTitle("重复将覆盖当前录音且答题时间不能延长，确定要重录吗？");
        customDialog.setCanceledOnTouchOutside(false);
        //设置取消事件
        customDialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
            @Override
            public void onCancel(CustomDialog dialog) {
                customDialog.hide();
            }
        });
        //设置确定事件
        customDialog.setConfirm("重录", new CustomDialog.IOnConfirmListener() {
            @Override
            public void onConfirm(CustomDialog dialog) {
                startRecordAndTimeCounter();
                setTimerCountText(desTime);
            }
        });
        customDialog.show();
    }

    /**
     * One loading dialog is created on first use and shared by all three audio players; each
     * player's ready or error callback closes it.
     */
    private void showAudioLoadingDialog() {
        if (lrPageLoadingDialog == null) {
            lrPageLoadingDialog = new LrPageLoadingDialog(this, "加载中");
        }
        lrPageLoadingDialog.show();
    }


    private void closeAudioLoadingDialog() {
        if (lrPageLoadingDialog != null) {
            lrPageLoadingDialog.dismiss();
        }
    }

    /**
     * Stops recording by letting the evaluator finish through stopSpeechEva rather than
     * cancelling, so a final result can still be delivered.
     */
    private void stopAudioRecord() {
        stopSpeechEva();
    }

}
