/*
 * Runs a two-section listening test: an optional rule page with audio, then section one, where a
 * dialogue plays twice and answers are typed into one pager fragment, and section two, where the
 * material plays once and a spoken retelling is recorded and streamed over a socket. Each stage
 * plays a rule clip, and its completion starts a CountHandler countdown. The countdown's end, or a
 * tap on the bottom button whose action follows tvLisAudio's type, calls the next stage. onStop
 * stops everything and saves the button type and section under per-student, per-paper keys, and
 * onResume reads them to rebuild the flow. The final submit leads to a result request that opens
 * an H5 result page or an error dialog.
 */
package com.evrirex.parentsmeeting.modules.listenread.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.jakewharton.rxbinding2.view.RxView;
import com.garrora.speech.aiteacher.Level;
import com.garrora.speech.aiteacher.Logger;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.adapter.LisWriRepPageAdapter;
import com.evrirex.parentsmeeting.modules.listenread.entity.AnswerInterface;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisWriRepPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisWriRepResPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.PaperListEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.QuestionInfoEntity;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CustomActionbar;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CustomDialog;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.LisReadCustomUnScrollViewPager;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.LisWriListenAudioAndAnswer;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.PlayAndProViewLischoUnClick;
import com.evrirex.parentsmeeting.modules.listenread.utils.H5JumpUtil;
import com.evrirex.parentsmeeting.modules.listenread.utils.LisReadUtils;
import com.evrirex.parentsmeeting.modules.listenread.utils.ProgressImageView;
import com.evrirex.parentsmeeting.modules.listenread.utils.websoket.AudioWebsoketTal;
import com.evrirex.parentsmeeting.modules.listenread.utils.websoket.ListenreadTalListener;
import com.evrirex.parentsmeeting.modules.listenread.utils.websoket.entity.AiDOTEntity;
import com.evrirex.parentsmeeting.modules.listenread.utils.websoket.entity.BaseEntity;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisReadPlayerManager;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisReadSubmitViewModel;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisWriRepPageListViewModel;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisWriRepResPageViewModel;
import com.evrirex.parentsmeeting.modules.listenread.widget.pageState.LoadingDialog;
import com.evrirex.parentsmeeting.modules.listenread.widget.pageState.LrPageLoadingDialog;
import com.evrirex.parentsmeeting.widget.CenterToastUtils;
import com.evrirex.ui.dataload.DataLoadEntity;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * All playback, countdown and recording state lives in instance fields shared by the stage methods
 * below, except the socket client mTal, which is static.
 */
public class LisWriRepPageActivity extends LisReadBaseFragmentActivity {
    /**
     * Message codes for CountHandler. Each of the five countdown codes decrements desTime once per
     * message and re-posts itself every 1000 ms until desTime reaches 0, then advances the test.
     * STOP_COUNT_TIMER is posted by stopTimerCount and only logged by handleMessage.
     * AUDIO_SOKET_TAG, declared further down, is the one code that carries data.
     */
    private static final int START_COUNT_ANSWER_TEST = 12;
    private static final int START_COUNT_ANSWER_WRITE_TEST = 11;
    private static final int START_COUNT_READ_RECORD_TEST = 9;
    private static final int START_COUNT_READ_RECORD_TEST_2 = 8;
    private static final int START_COUNT_READ_TEST = 10;
    private static final int STOP_COUNT_TIMER = 15;

    private CustomActionbar actionbar;
    //听选
    private LinearLayout lisChoPageFooter;
    /**
     * Pager of answer fragments built by initPageData; curPageIndex is re-read from its current
     * item before most uses of paperList.
     */
    private LisReadCustomUnScrollViewPager easyPagerView;
    private RelativeLayout rlRoot;
    private LottieAnimationView animationView;
    /**
     * URL of the result page opened when the result request returns business error code 0.
     */
    private String h5ResultUrl;

    private TextView tvTitleScoreIntro;
    private TextView tvTitleContent;
    private TextView tvTitleStep;

    /**
     * tvLisAudio's type (1 to 5) decides what onClickAnswerBt does and is the value saved as the
     * audio status. tvSecondLis and tvCountTimer skip the first hearing of the dialogue while
     * their player type is 0.
     */
    private LisWriListenAudioAndAnswer tvLisAudio, tvSecondLis, tvCountTimer;
    private View llPlayAudioParent;
    private PlayAndProViewLischoUnClick playAndProgressView;
    private ProgressImageView audioControlImg;
    private TextView tvSkip;
    private TextView tvContHead;
    private TextView tvRule1, tvRule2;
    private View rulePage;

    private LisReadSubmitViewModel lisReadSubmitViewModel;

    private LisWriRepPageListViewModel lisWriRepPageListViewModel;

    /**
     * Carries the written-answer submit, the final submit and the result request; its LiveData
     * observers in createVm decide how the test ends.
     */
    private LisWriRepResPageViewModel mLisWriRepResPageViewModel;

    /**
     * 用户Id
     */
    private String mStuId;
    private String paperId;
    private String paperIdx;
    /**
     * 测试类型
     */
    private int paperType;
    /**
     * paperName
     */
    private String paperName;

    /**
     * Request parameters for loading the paper, built once in initView from the intent extras.
     */
    private BaseParams baseParams;
    private List<Fragment> pagers;
    /**
     * Each player is created on demand through LisReadPlayerManager and released and nulled by its
     * stop method. ruleAudioPlayer plays clip 0 and ruleAudioPlayer2 clip 1 of a section's rule
     * audio.
     */
    private SimpleExoPlayer ruleAudioPlayer, ruleAudioPlayer2;
    /**
     * Plays the dialogue audio; the second hearing in section one reuses it by seeking to 0
     * instead of building a new player.
     */
    private SimpleExoPlayer audioPlayer;
    private SimpleExoPlayer rulePageAudioPlayer;
    private SimpleExoPlayer ansRuleAudioPlayer;
    /**
     * Seconds left in the current countdown. Each playing method loads it from the entity,
     * CountHandler decrements it, and the re-record dialog shows what remains.
     */
    private int desTime = 10;

    private LrPageLoadingDialog lrPageLoadingDialog;
    private CustomDialog audioCustomDialog;
    private CustomDialog audioSubmitDialog;
    private CustomDialog audioRucordErrorDialog;

    /**
     * Set in onStop and cleared in initControl. Every completion callback returns early while it
     * is true, so audio finishing in the background cannot advance the test.
     */
    private boolean isStop;
    /**
     * Playback position saved when the dialogue is paused from the record button.
     */
    private long position;

    private LoadingDialog loadingDialog;
    private CustomDialog showResultCustomDialog;

    private DataLoadEntity dataLoadEntityMain;
    private CustomDialog customDialog;

    boolean isPlay;
    /**
     * Index into paperList; many methods overwrite it from easyPagerView.getCurrentItem() just
     * before indexing.
     */
    private int curPageIndex;
    /**
     * 音频控制状态
     * 0：初始
     * 1：播放中
     * 2：暂停
     * 3：准备录音
     * 4：录音中
     * 5：已提交
     * 8：重录
     */
    private int controlStep;
    private LisWriRepPageEntity lisWriRepPageEntity;
    private LisWriRepPageFragmentOne lisWriRepPageFragment;
    private LisWriRepPageAdapter answerPageAdapter;
    private AnswerInterface mAnswerInterface;
    private Handler testAudioHandler;

    private int playTestAudioCount;// 播放测试音频次数
    private int playTestAudioComCount;// 播放测试音频完成次数,双次完成才算完成
    private boolean isPlayTestSecond;// 播放倒计时双播标志
    /**
     * Loaded in getData from the saved tvLisAudio type; onDataBack shows the rule page only while
     * it is 0.
     */
    private int type; //0:听音 1：录音
    /**
     * Loaded in getData and set to 1 by goToRecordStep; the fragment's visibility callback uses it
     * to start at section one or section two.
     */
    private int stepNumber = 0; //1:提交页面 0:答题页面
    /**
     * True from a successful startAudio until stopAudioRecord; the submit button asks for
     * confirmation only while it is true.
     */
    private boolean isRecording;
    /**
     * Static, so the socket client outlives a single activity instance; startSocket shuts down any
     * previous client before creating a new one, and onStop and onDestroy shut it down.
     */
    private static AudioWebsoketTal mTal;
    /**
     * Last business error code that built the result dialog. The value 104 also keeps onStop from
     * saving progress, so the keys removed for a re-answer are not written back.
     */
    private int errorTag;//音频error
    private boolean isCommited = false;
    /**
     * Keeps the once-per-second progress runnable alive; cleared by stopAudioPlayer and by the
     * second completion of the dialogue.
     */
    private boolean isTestAudioPlaying = false;

    /**
     * Dismisses every dialog field that has been created, skipping null ones; onStop calls it so
     * no dialog stays up while the activity is stopped.
     */
    private void stopAllDialog() {
        if (audioCustomDialog != null) audioCustomDialog.dismiss();
        if (audioSubmitDialog != null) audioSubmitDialog.dismiss();
        if (audioRucordErrorDialog != null) audioRucordErrorDialog.dismiss();
        if (showResultCustomDialog != null) showResultCustomDialog.dismiss();
        if (customDialog != null) customDialog.dismiss();
    }


    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.ct_listenread_lis_wri_rep_page_activity);
        actionbar = findViewById(R.id.action_bar_lr_choose_list_page);
        actionbar.setOnClickBack(new CustomActionbar.OnClickActionbarBackListener() {
            @Override
            public void onClick(View view) {
                // Records a click event with one of two string resources, chosen by whether the
                // rule page is showing, then asks for exit confirmation.
                if (rulePage.getVisibility() != View.VISIBLE) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_025));
                } else {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_024));
                }
                LisWriRepPageActivity.this.onClickBackBt();
            }
        });

        lisChoPageFooter = findViewById(R.id.lisCho_page_footer);
        rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        // Resizes the footer when the root view's bottom edge moves. A drop of more than 1 px
        // collapses it to height 0, and a rise of more than 1 px restores it to 84 dp. At density
        // 2.0 the restored height is (int)(84 × 2.0 + 0.5) = 168 px; a move of exactly 1 px
        // changes nothing.
        rlRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int dif = bottom - oldBottom;
                if (dif < -1) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lisChoPageFooter.setLayoutParams(params);
                } else if (dif > 1) {
                    float scale = mContext.getResources().getDisplayMetrics().density;
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (84 * scale + 0.5f));
                    param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lisChoPageFooter.setLayoutParams(param);
                }
            }
        });
        // paperType defaults to 1 when the extra is absent; the string extras are null when
        // absent.
        mStuId = getIntent().getStringExtra("stuId");
        paperId = getIntent().getStringExtra("paperId");
        paperIdx = getIntent().getStringExtra("paperIdx");

        paperType = getIntent().getIntExtra("paperType", 1);
        paperName = getIntent().getStringExtra("paperName");
        h5ResultUrl = getIntent().getStringExtra("h5Url");

        baseParams = new BaseParams();
        baseParams.setStuId(mStuId);
        baseParams.setPaperId(paperId);
        baseParams.setPaperType(paperType);
        baseParams.setPaperIdx(paperIdx);
        pagers = new ArrayList();
        easyPagerView = findViewById(R.id.easy_page);
        //第一页
        rulePage = findViewById(R.id.page_lis_ch_rule);
        tvRule1 = rulePage.findViewById(R.id.tv_page_lis_ch_rule1);
        tvRule2 = rulePage.findViewById(R.id.tv_page_lis_ch_rule2);


        tvSkip = rulePage.findViewById(R.id.tv_page_lis_ch_rule_skip);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_026));

                // The rule-page player is only paused here, not released. Its completion callback
                // checks that rulePage is still visible, so initPageData cannot run a second time
                // from it.
                if (rulePageAudioPlayer != null) rulePageAudioPlayer.setPlayWhenReady(false);
                rulePage.setVisibility(View.GONE);
                easyPagerView.setVisibility(View.VISIBLE);
                initPageData();
            }
        });

        tvTitleScoreIntro = findViewById(R.id.tv_LisCho_a_item_test_title1);
        tvTitleContent = findViewById(R.id.tv_LisCho_a_item_test_title2);
        tvTitleStep = findViewById(R.id.tv_LisCho_a_item_test_title3);

        llPlayAudioParent = findViewById(R.id.ll_item_lis_ch_a_item_page_lis_audio);
        playAndProgressView = findViewById(R.id.ppro_item_lis_ch_a_item_page_lis_audio);

        tvSecondLis = findViewById(R.id.tv_item_lis_ch_a_item_page_lis_second);

        audioControlImg = findViewById(R.id.image_item_lis_ch_a_item_page_record);

        animationView = findViewById(R.id.animation_view);
        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_033));
                // Tapping the recording animation ends recording early. The button turns to
                // re-record (state 8), the countdown stops with desTime frozen at what remained,
                // and the socket audio is stopped.
                audioUIControl(8);
                stopTimerCount();
                stopAudioRecord();
            }
        });
        // throttleFirst drops taps that come less than 1000 ms after an accepted tap: a tap at 0
        // ms is handled, one at 600 ms is ignored, and the next is accepted from 1000 ms on.
        RxView.clicks(tvSecondLis).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                ListenReadConfig.logger.i("rxview_click:tvSecondLis");
                LisWriRepPageActivity.this.onClickSecondBt();
            }
        });
        tvCountTimer = findViewById(R.id.tv_item_lis_ch_a_item_page_Count_time);
        tvLisAudio = findViewById(R.id.tv_item_lis_ch_a_item_page_lis_audio);
        // The same throttle guards the main bottom button, whose action is picked by its type in
        // onClickAnswerBt.
        RxView.clicks(tvLisAudio).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                ListenReadConfig.logger.i("rxview_click:tvLisAudio");
                onClickAnswerBt();
            }
        });
        RxView.clicks(tvCountTimer).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                ListenReadConfig.logger.i("rxview_click:tvSecondLis");
                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_028));
                LisWriRepPageActivity.this.onClickSecondBt2();

            }
        });

        // Record button taps reach onClickRecordBt, which acts on controlStep, until
        // audioUIControl(8) replaces this listener.
        RxView.clicks(audioControlImg).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                onClickRecordBt();
            }
        });
        tvContHead = findViewById(R.id.tv_cont_head);

    }


    /**
     * Skips the rest of the first hearing. While the view reports player type 0 it does what the
     * first completion does: the dialogue restarts and playTestAudioComCount becomes 1. The next
     * completion or skip then moves on to the answer rule.
     */
    private void onClickSecondBt() {
        if (isPlayTestSecond) return;
        int playerType = tvSecondLis.getPlayerType();
        if (playerType == 0) {
            onAudioPlayerFirstComplete(0);
            playTestAudioComCount++;
        }
    }

    /**
     * Same skip as onClickSecondBt, driven by tvCountTimer's player type.
     */
    private void onClickSecondBt2() {
        if (isPlayTestSecond) return;
        int playerType = tvCountTimer.getPlayerType();
        if (playerType == 0) {
            onAudioPlayerFirstComplete(0);
            playTestAudioComCount++;
        }
    }

    /**
     * Dispatches on tvLisAudio's type. 1 starts the dialogue at once, cutting the rule countdown
     * short. 2 and 4 jump to the answer rule of section one or section two. 3 ends section one and
     * starts section two. 5 submits, asking first when recording is under way.
     */
    private void onClickAnswerBt() {
        int type = tvLisAudio.getType();
        if (1 == type) {
            ListenReadConfig.logger.i("print_click_goToListenAudio");
            XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_027));
            goToListenAudio(0);
        } else if (2 == type) {
            ListenReadConfig.logger.i("print_click_goToAnswer");
            XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_005));

            goToAnswer(0);
        } else if (3 == type) {
            ListenReadConfig.logger.i("print_click_goToNextText");
            XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_030));

            goToRecordStep();
        } else if (4 == type) {
            XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_031));

            goToAnswer(1);
        } else if (5 == type) { //提交，录音中需先确认
            // While recording, submit waits for the dialog's confirm; cancel leaves the recording
            // running.
            if (isRecording) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_037));
                ListenReadConfig.logger.i("print_click_goToSubmit");
                audioSubmitDialog = new CustomDialog(this);
                audioSubmitDialog.setTitle("正在录音中确认提交吗？");
                audioSubmitDialog.setMessage("");
                audioSubmitDialog.setCanceledOnTouchOutside(false);
                audioSubmitDialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
                    @Override
                    public void onCancel(CustomDialog dialog) {

                    }
                });
                audioSubmitDialog.setConfirm("提交", new CustomDialog.IOnConfirmListener() {
                    @Override
                    public void onConfirm(CustomDialog dialog) {
                        isCommited = true;
                        audioSubmitDialog.dismiss();
                        goToSubmit();
                    }
                });
                audioSubmitDialog.show();
            } else {
                goToSubmit();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        createVm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initControl();
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ListenReadConfig.logger.i("print_onPause:");
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopAllDialog();
        isStop = true;
        try {
            stopRuleAudioPlayer();
            stopAnsRuleAduioPlayer();
            stopAudioPlayer();
            stopRulePageAudioPlayer();
            stopAudioRecord();
            stopTimerCount();
            if (mTal != null) {
                mTal.shutdown();
            }
        } catch (Exception e) {
            ListenReadConfig.logger.e("onStop():" + e.toString());

        }
        // Skipped after error 104, whose confirm handler removed the saved keys for a re-answer.
        if (errorTag != 104) saveAnsStatus();
    }

    @Override
    protected void onDestroy() {
        if (countHandler != null) {
            countHandler.removeCallbacksAndMessages(null);
        }
        stopAudioRecord();
        if (mTal != null) {
            mTal.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Resets the playback and recording flags and puts the buttons in state 0; runs on every
     * resume before the data request.
     */
    private void initControl() {
        isStop = false;
        controlStep = 0;
        position = 0;
        curPageIndex = 0;
        isRecording = false;
        isCommited = false;
        audioUIControl(0);
    }

    /**
     * ViewModelProviders scopes the three ViewModels to this activity, so they survive
     * configuration changes. Both loading ViewModels report into the same dataLoadEntityMain, and
     * every observer skips it while it is still null.
     */
    private void createVm() {
        lisReadSubmitViewModel = ViewModelProviders.of(this).get(LisReadSubmitViewModel.class);
        lisWriRepPageListViewModel = ViewModelProviders.of(this).get(LisWriRepPageListViewModel.class);
        mLisWriRepResPageViewModel = ViewModelProviders.of(this).get(LisWriRepResPageViewModel.class);
        //获取页面数据list
        lisWriRepPageListViewModel.errorLiveData.observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                if (dataLoadEntityMain != null) {
                    postDataLoadEvent(dataLoadEntityMain.setWebErrorTip(R.string.on_pm_error));
                }
            }
        });
        lisWriRepPageListViewModel.progressLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isProgress) {
                if (dataLoadEntityMain != null) {
                    if (isProgress) {
                        postDataLoadEvent(dataLoadEntityMain.beginLoading());
                    } else {
                        postDataLoadEvent(dataLoadEntityMain.webDataSuccess());
                    }
                }
            }
        });
        lisWriRepPageListViewModel.listenWriteRepPagesEntityMutableLiveData.observe(this, new Observer<LisWriRepPageEntity>() {
            @Override
            public void onChanged(@Nullable LisWriRepPageEntity lisWriRepPageEntity) {
                LisWriRepPageActivity.this.onDataBack(lisWriRepPageEntity);
            }
        });
        mLisWriRepResPageViewModel.errorLiveData.observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                if (dataLoadEntityMain != null) {
                    postDataLoadEvent(dataLoadEntityMain.setWebErrorTip(R.string.on_pm_error));
                }
            }
        });
        mLisWriRepResPageViewModel.progressLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isProgress) {
                if (dataLoadEntityMain != null) {
                    if (isProgress) {
                        postDataLoadEvent(dataLoadEntityMain.beginLoading());
                    } else {
                        postDataLoadEvent(dataLoadEntityMain.webDataSuccess());
                    }
                }
            }
        });
        //答题详情
        mLisWriRepResPageViewModel.lisChoResPageEntityMutableLiveData.observe(this, new Observer<LisWriRepResPageEntity>() {
            @Override
            public void onChanged(@Nullable LisWriRepResPageEntity lisWriRepResPageEntity) {
                // Code 0 opens the result page and closes this screen; any other code goes to
                // showErrorDialog.
                if (lisWriRepResPageEntity.businessErrorCode != 0) {
                    showErrorDialog(lisWriRepResPageEntity);
                } else {
                    H5JumpUtil.startH5Result(LisWriRepPageActivity.this, h5ResultUrl, paperType + "", paperId, paperName, paperIdx);
                    finish();
                }
            }
        });

        mLisWriRepResPageViewModel.subMitMutableLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String submitStr) {

                ListenReadConfig.logger.i("print_on_submit_suc:" + submitStr);
                // Only the literal "ok" counts as success and starts the result request; any other
                // value is shown as a toast and marks the load as failed.
                if ("ok".equals(submitStr)) {
                    startReqResult();
                } else {
                    XESToastUtils.showToast(mContext, submitStr + "");
                    if (dataLoadEntityMain != null) {
                        postDataLoadEvent(dataLoadEntityMain.webDataError());
                    }
                }
            }
        });

        // A second submit result: "ok" is silent, and any other value is reported the same way as
        // a failed final submit.
        mLisWriRepResPageViewModel.subMitMutableLiveData2.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String submitStr) {
                ListenReadConfig.logger.i("print_on_submit_suc:" + submitStr);
                if (!"ok".equals(submitStr)) {
                    XESToastUtils.showToast(mContext, submitStr + "");
                    if (dataLoadEntityMain != null) {
                        postDataLoadEvent(dataLoadEntityMain.webDataError());
                    }
                }
            }
        });

    }

    /**
     * A null entity shows the empty state. Otherwise the rule-page texts are filled in. A saved
     * status of 0 then plays the rule-page audio, and any other saved status skips straight to the
     * answer pager at the saved index.
     */
    private void onDataBack(@Nullable LisWriRepPageEntity lisWriRepPageEntity) {
        if (lisWriRepPageEntity == null) {
            if (dataLoadEntityMain != null) postDataLoadEvent(dataLoadEntityMain.dataIsEmpty());
            return;
        }
        // Keys join a fixed prefix with stuId, paperId and paperType: stuId "7", paperId "31" and
        // paperType 2 give "lis_read_and_record_page_index7312". The default 0 applies when
        // nothing is saved.
        curPageIndex = ShareDataManager.getInstance().getInt("lis_read_and_record_page_index" + mStuId + paperId + paperType, 0, ShareDataManager.SHAREDATA_USER);
        ListenReadConfig.logger.i("print_test_info_onChanged" + type + ":" + curPageIndex);
        this.lisWriRepPageEntity = lisWriRepPageEntity;

        actionbar.setTitle(paperName);
        tvRule1.setText("(" + getString(R.string.tv_lis_wri_rep_test_title1_text2,
                this.lisWriRepPageEntity.questionNum, this.lisWriRepPageEntity.questionScore, this.lisWriRepPageEntity.totalScore) + ")");
        tvRule2.setText(lisWriRepPageEntity.questionRuleContent);
        if (type == 0) {
            playRulePageAudio();
        } else {
            rulePage.setVisibility(View.GONE);
            initPageData();
            curPageIndex = ShareDataManager.getInstance().getInt("lis_read_and_record_page_index" + mStuId + paperId + paperType, 0, ShareDataManager.SHAREDATA_USER);
            ListenReadConfig.logger.i("print_curPageIndex_setCurrentItem" + curPageIndex);
            easyPagerView.setCurrentItem(curPageIndex);
            String[] arrOptValue = LisReadUtils.getSharedPreference("lis_chos_page_ans_opts" + mStuId + paperId + paperType + curPageIndex);
            ListenReadConfig.logger.i("print_curPageIndex_arrOptValue" + arrOptValue);
        }
    }

    /**
     * Reads the saved button type and section step before the request, so onDataBack and the
     * fragment callback see them when the data arrives.
     */
    public void getData() {
        type = ShareDataManager.getInstance().getInt("lis_wri_audio_status" + mStuId + paperId + paperType, 0, ShareDataManager.SHAREDATA_USER);
        stepNumber = ShareDataManager.getInstance().getInt("is_enter_lis_wri_rep_page" + mStuId + paperId + paperType, 0, ShareDataManager.SHAREDATA_USER);
        lisWriRepPageListViewModel.startReqLisWriRepPages(baseParams, dataLoadEntityMain);
    }

    /**
     * Builds the pager once the entity exists. It is called from the skip button, from rule-page
     * completion, or directly from onDataBack. Without an entity it shows a toast and leaves the
     * pager empty.
     */
    private void initPageData() {
        findViewById(R.id.lisCho_page_header).setVisibility(View.VISIBLE);
        if (dataLoadEntityMain != null) {
            ListenReadConfig.logger.i("print_initPageData_close_dialog");
            postDataLoadEvent(dataLoadEntityMain.webDataSuccess());
        }
        if (lisWriRepPageEntity == null) {
            XESToastUtils.showToast(mContext, "no data");
            return;
        }
        initFragmentOne();
        answerPageAdapter = new LisWriRepPageAdapter(getSupportFragmentManager(), pagers);
        easyPagerView.setAdapter(answerPageAdapter);
        curPageIndex = easyPagerView.getCurrentItem();

        String str = mContext.getString(R.string.tv_lis_wri_rep_test_title1_text5,
                lisWriRepPageEntity.questionNum, lisWriRepPageEntity.questionScore, lisWriRepPageEntity.totalScore);
        // Greys everything from the first "(" to the end of the formatted title; the string
        // resource's output must contain "(" for the span range to be valid.
        SpannableString string = new SpannableString(str);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                str.indexOf("("), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTitleScoreIntro.setText(string);
    }

    private void initFragmentOne() {
        // Clearing first keeps exactly one fragment across repeated initPageData calls. The
        // fragment gets the whole entity and page index 0 and serves as mAnswerInterface for the
        // answer checks. Its visibility callback starts section one, or section two when
        // stepNumber is 1.
        pagers.clear();
        lisWriRepPageFragment = new LisWriRepPageFragmentOne();
        lisWriRepPageFragment.setOnPageVisible(new OnPageVisibleListener() {
            @Override
            public void onPageVisible() {
                rulePage.setVisibility(View.GONE);
                // Section one starts once the answer page becomes visible, unless the saved step
                // shows that section two was already reached.
                if (stepNumber == 1) {
                    lisWriRepPageFragment.hintLayoutOne();
                    playRuleAudio(0, 1);
                } else {
                    playRuleAudio(0, 0);
                }
            }
        });
        /** 提供上一页接口,返回答案数组*/
        setmAnswerInterface(lisWriRepPageFragment);
        Bundle arg = new Bundle();
        arg.putSerializable("per_LisCho_page_help_entity", lisWriRepPageEntity);
        arg.putInt("cur_page_index", 0);
        lisWriRepPageFragment.setArguments(arg);
        pagers.add(lisWriRepPageFragment);
    }


    /**
     * 获得Fragment回调的接口,从中取得answers;
     *
     * @param mAnswerInterface
     */
    public void setmAnswerInterface(AnswerInterface mAnswerInterface) {
        this.mAnswerInterface = mAnswerInterface;
    }


    /**
     * 播放规则页面音频
     */
    private void playRulePageAudio() {
        // Releases any earlier rule-page player first so only one plays; its completion moves to
        // the answer pager only if the rule page is still visible.
        stopRulePageAudioPlayer();
        showAudioLoadingDialog();
        rulePageAudioPlayer = LisReadPlayerManager.getmInstance().startWithSpeed(mContext, lisWriRepPageEntity.questionRuleAudio, 0, new LisReadPlayerManager.OnPlayCallback() {
            @Override
            public void onPlayError(ExoPlaybackException error) {
                closeAudioLoadingDialog();
                CenterToastUtils.showToastCenterWithDuration(getString(R.string.audio_load_fail_info), -1, Toast.LENGTH_SHORT);
            }

            @Override
            public void onReady(boolean success) {
                closeAudioLoadingDialog();
            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onCompletion(boolean success) {
                ListenReadConfig.logger.i("onCompletion");
                if (isStop) return;
                if (rulePage.getVisibility() == View.VISIBLE) {
                    rulePage.setVisibility(View.GONE);
                    initPageData();
                }
            }

        });
        rulePageAudioPlayer.setPlayWhenReady(true);
    }

    /**
     * 播放三侧录音规则音频1
     *
     * @param pos
     * @param step
     */
    public void playRuleAudio(final int pos, final int step) {
        // Starts a section from clip 0 of its rule audio. recoverBtStatus releases and nulls every
        // player, so the null branch below always builds a fresh ruleAudioPlayer. The countdown
        // starts only after the clip completes successfully; a failed completion leaves the flow
        // waiting for a button tap.
        tvSecondLis.setVisibility(View.INVISIBLE);
        recoverBtStatus(pos);
        isPlayTestSecond = false;
        playTestAudioCount = 0;
        playTestAudioComCount = 0;
        // Precondition: paperList[pos].questionInfo[step] has at least one entry in
        // singleRuleSeconds, singleRuleAudio and singleRuleContent. The flow uses step 0 for
        // section one and step 1 for section two.
        desTime = lisWriRepPageEntity.paperList.get(pos).questionInfo.get(step).singleRuleSeconds.get(0);
        stopTimerCount();
        if (step == 0) {
            tvCountTimer.setText("倒计时：" + desTime + "s");
            tvCountTimer.setVisibility(View.VISIBLE);
            tvLisAudio.setType(1, true);
        } else {
            tvCountTimer.setType(-1, false);
            tvLisAudio.setType(4, true);
        }

        tvSecondLis.setClickable(true);
        tvTitleContent.setVisibility(View.VISIBLE);

        llPlayAudioParent.setVisibility(View.GONE);
        if (ruleAudioPlayer == null) {
            showAudioLoadingDialog();
            ruleAudioPlayer = LisReadPlayerManager.getmInstance().startWithSpeed(mContext,
                    lisWriRepPageEntity.paperList.get(pos).questionInfo.get(step).singleRuleAudio.get(0), 0, new LisReadPlayerManager.OnPlayCallback() {
                        @Override
                        public void onPlayError(ExoPlaybackException error) {
                            closeAudioLoadingDialog();
                            CenterToastUtils.showToastCenterWithDuration(getString(R.string.audio_load_fail_info), -1, Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onReady(boolean success) {
                            ListenReadConfig.logger.i("print_ruleAudioPlayer：onReady" + success);
                            closeAudioLoadingDialog();
                        }

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onCompletion(boolean isSuccess) {
                            ListenReadConfig.logger.i("print_ruleAudioPlayer：onCompletion" + pos + isSuccess);
                            if (isStop) return;
                            stopRuleAudioPlayer();
                            if (isSuccess) {
                                // Step 0 leads to START_COUNT_READ_TEST and then listening in section one.
                                // Step 1 leads to START_COUNT_READ_RECORD_TEST and then listening in section two.
                                if (step == 0) {
                                    startTimerCount(START_COUNT_READ_TEST);
                                } else {
                                    startTimerCount(START_COUNT_READ_RECORD_TEST);
                                }
                            }
                        }
                    });

        }
        ruleAudioPlayer.seekTo(0);
        ruleAudioPlayer.setPlayWhenReady(true);
        tvTitleContent.setText(lisWriRepPageEntity.paperList.get(pos).questionInfo.get(step).singleRuleContent.get(0));
        tvTitleStep.setText(lisWriRepPageEntity.paperList.get(pos).questionInfo.get(step).answerRuleTitle);
    }

    /**
     * 播放第二段音频的时候需要显示的控件
     * 播放三侧录音规则音频
     *
     * @param pos
     * @param step
     */
    public void playRuleAudio_2(final int pos, final int step) {
        // Plays rule clip 1 of a section, 200 ms after the section-two listening audio ends. The
        // START_COUNT_READ_RECORD_TEST_2 countdown that follows leads to the section-two answer rule.
        tvSecondLis.setVisibility(View.INVISIBLE);
        // Differs from playRuleAudio by using index 1 of singleRuleSeconds, singleRuleAudio and
        // singleRuleContent and by playing through ruleAudioPlayer2; the countdown text is shown
        // for both steps.
        recoverBtStatus(pos);
        isPlayTestSecond = false;
        playTestAudioCount = 0;
        playTestAudioComCount = 0;
        desTime = lisWriRepPageEntity.paperList.get(pos).questionInfo.get(step).singleRuleSeconds.get(1);
        stopTimerCount();
        if (step == 0) {
            tvCountTimer.setText("倒计时：" + desTime + "s");
            tvCountTimer.setVisibility(View.VISIBLE);
            tvLisAudio.setType(1, true);
        } else {
            tvCountTimer.setText("倒计时：" + desTime + "s");
            tvCountTimer.setVisibility(View.VISIBLE);
            tvLisAudio.setType(4, true);
        }

        tvSecondLis.setClickable(true);
        tvTitleContent.setVisibility(View.VISIBLE);

        llPlayAudioParent.setVisibility(View.GONE);
        if (ruleAudioPlayer2 == null) {
            showAudioLoadingDialog();
            ruleAudioPlayer2 = LisReadPlayerManager.getmInstance().startWithSpeed(mContext,
                    lisWriRepPageEntity.paperList.get(pos).questionInfo.get(step).singleRuleAudio.get(1), 0, new LisReadPlayerManager.OnPlayCallback() {
                        @Override
                        public void onPlayError(ExoPlaybackException error) {
                            closeAudioLoadingDialog();
                            CenterToastUtils.showToastCenterWithDuration(getString(R.string.audio_load_fail_info), -1, Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onReady(boolean success) {
                            ListenReadConfig.logger.i("print_ruleAudioPlayer：onReady" + success);
                            closeAudioLoadingDialog();
                        }

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onCompletion(boolean isSuccess) {
                            ListenReadConfig.logger.i("print_ruleAudioPlayer：onCompletion" + pos + isSuccess);
                            if (isStop) return;
                            stopRuleAudioPlayer();
                            if (isSuccess) {
                                if (step == 0) {
                                    startTimerCount(START_COUNT_READ_RECORD_TEST_2);
                                } else {
                                    startTimerCount(START_COUNT_READ_RECORD_TEST_2);
                                }
                            }
                        }
                    });

        }
        ruleAudioPlayer2.seekTo(0);
        ruleAudioPlayer2.setPlayWhenReady(true);
        tvTitleContent.setText(lisWriRepPageEntity.paperList.get(pos).questionInfo.get(step).singleRuleContent.get(1));
        tvTitleStep.setText(lisWriRepPageEntity.paperList.get(pos).questionInfo.get(step).answerRuleTitle);
    }


    /**
     * 播放三侧录音答题规则
     * 答题第二页
     *
     * @param mAnsRuleStep
     */
    private void playAnswerRuleAudio(final int mAnsRuleStep) {
        // Guards the index before reading answerRuleSeconds; an out-of-range page shows a toast
        // and starts neither audio nor countdown.
        if (curPageIndex >= lisWriRepPageEntity.paperList.size()) {
            XESToastUtils.showToast(mContext, "数据异常");
            return;
        }
        // desTime becomes answerRuleSeconds of the step's question, the length of the countdown
        // that starts when this clip completes.
        desTime = lisWriRepPageEntity.paperList.get(curPageIndex).questionInfo.get(mAnsRuleStep).answerRuleSeconds;
        tvCountTimer.setType(-1, true);
        tvCountTimer.setText("倒计时：" + desTime + "s");

        // Step 1 puts the record button in the ready state (3), so a tap can start recording
        // before the clip ends; step 0 hides the button.
        if (mAnsRuleStep == 1) {
            audioUIControl(3);
            tvCountTimer.setVisibility(View.VISIBLE);
            tvLisAudio.setType(5, false);
        } else {
            audioControlImg.setVisibility(View.GONE);
        }

        ListenReadConfig.logger.i("print_playAnswerRuleAudio" + lisWriRepPageEntity.paperList.get(curPageIndex).getAnswerRuleAudio());
        curPageIndex = easyPagerView.getCurrentItem();
        showAudioLoadingDialog();
        ansRuleAudioPlayer = LisReadPlayerManager.getmInstance().startWithSpeed(mContext, lisWriRepPageEntity.paperList.get(curPageIndex).questionInfo.get(mAnsRuleStep).answerRuleAudio, 0, new LisReadPlayerManager.OnPlayCallback() {
            @Override
            public void onPlayError(ExoPlaybackException error) {
                closeAudioLoadingDialog();
                CenterToastUtils.showToastCenterWithDuration(getString(R.string.audio_load_fail_info), -1, Toast.LENGTH_SHORT);

            }

            @Override
            public void onReady(boolean success) {
                ListenReadConfig.logger.i("print_answerAudio:onReady()");
                closeAudioLoadingDialog();
            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onCompletion(boolean isSuccess) {
                ListenReadConfig.logger.i("print_answerAudio:onCompletion():" + isSuccess + ":" + curPageIndex);
                if (isStop) return;
                if (isSuccess) {
                    curPageIndex = easyPagerView.getCurrentItem();
                    // With two questions, page 0 gives 0 + 1 < 2, so the button becomes "next"
                    // (type 3), enabled only when some answer is non-empty; otherwise it becomes
                    // submit (type 5). Answers ["", "b"] disable it at index 0 and enable it at
                    // index 1, then the loop breaks.
                    if (curPageIndex + 1 < lisWriRepPageEntity.paperList.get(0).questionInfo.size()) {
                        String[] ans = mAnswerInterface.getAnswer();
                        for (int i = 0; i < ans.length; i++) {
                            String an = ans[i];
                            if (an != null && !"".equals(an)) {
                                tvLisAudio.setType(3, true);
                                break;
                            } else {
                                tvLisAudio.setType(3, false);
                            }
                        }
                    } else {
                        tvLisAudio.setType(5, false);
                    }
                    // Step 0 leads to START_COUNT_ANSWER_WRITE_TEST and then section two. Step 1 starts
                    // recording at once with START_COUNT_ANSWER_TEST.
                    if (mAnsRuleStep == 0) {
                        startTimerCount(START_COUNT_ANSWER_WRITE_TEST);
                    } else {
                        goToRecord();
                        startTimerCount(START_COUNT_ANSWER_TEST);
                    }
                }
            }
        });
        ansRuleAudioPlayer.seekTo(0);
        ansRuleAudioPlayer.setPlayWhenReady(true);
    }

    /**
     * 播放第一侧
     *
     * @param position
     */
    private void playTestAudio(long position, final int step) {
        // Each call re-registers the fragment's edit listener, so typing enables or disables the
        // "next" button (type 3) while the dialogue plays.
        lisWriRepPageFragment.setEditTextChangeListener(new LisWriRepPageFragmentOne.EditTextChangeListener() {
            @Override
            public void change(boolean canSubmit) {
                tvLisAudio.setType(3, canSubmit);
            }
        });

        isTestAudioPlaying = true;
        tvSecondLis.setPlayerType(0, true);
        tvSecondLis.setVisibility(View.VISIBLE);
        audioControlImg.setBackgroundResource(R.drawable.ct_pause);
        curPageIndex = easyPagerView.getCurrentItem();
        // A new player is built only when none is held; resuming from the pause button reuses the
        // paused player, which keeps its position.
        if (audioPlayer == null) {
            showAudioLoadingDialog();
            audioPlayer = LisReadPlayerManager.getmInstance().startWithSpeed(mContext, lisWriRepPageEntity.paperList.get(0).audio, 0, new LisReadPlayerManager.OnPlayCallback() {
                @Override
                public void onPlayError(ExoPlaybackException error) {
                    closeAudioLoadingDialog();
                    CenterToastUtils.showToastCenterWithDuration(getString(R.string.audio_load_fail_info), -1, Toast.LENGTH_SHORT);
                }

                @Override
                public void onReady(boolean success) {
                    closeAudioLoadingDialog();
                    if (isStop) return;
                    if (success) {
                        // Step 1 shows the pause button and the section-two button (type 4). Step
                        // 0 picks state 6 on the first hearing and state 7 on the replay, and sets
                        // the two views' player types to match.
                        if (step == 1) {
                            tvLisAudio.setType(4, true);
                            audioControlImg.setVisibility(View.VISIBLE);
                            tvCountTimer.setType(-1, false);

                        } else {
                            if (playTestAudioCount < 1) {
                                tvSecondLis.setPlayerType(0, true);
                                tvCountTimer.setPlayerType(0, true);
                                audioUIControl(6);

                            } else {
                                tvSecondLis.setPlayerType(1, true);
                                tvCountTimer.setPlayerType(0, false);
                                audioUIControl(7);
                            }
                        }
                        audioControlImg.startProgress();
                        audioControlImg.setProgress(0);
                        // Progress is counted in whole seconds: a duration of 95,400 ms sets the
                        // maximum to 95. The runnable below re-posts itself every 1000 ms until
                        // the player is released or isTestAudioPlaying is cleared.
                        audioControlImg.setMaxProgress(audioPlayer.getDuration() / 1000);

                        if (testAudioHandler == null) {
                            testAudioHandler = new Handler();
                        }
                        testAudioHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (audioPlayer != null && isTestAudioPlaying) {
                                    int time = (int) (audioPlayer.getCurrentPosition() / 1000);
                                    audioControlImg.setProgress(time);
                                    testAudioHandler.postDelayed(this, 1000);
                                }
                            }
                        });
                    }

                }

                @Override
                public void onIdle() {

                }

                @Override
                public void onCompletion(boolean isSuccess) {
                    // Order matters. On the second completion playTestAudioComCount is already 1,
                    // so the progress loop is stopped here before onAudioPlayerFirstComplete moves
                    // to the answer rule. The count is raised only after that call.
                    if (playTestAudioComCount > 0) isTestAudioPlaying = false;
                    if (isStop) return;
                    if (isSuccess) {
                        // Section two plays the dialogue once. Its completion releases the rule
                        // players and, after 200 ms on a new Handler, plays rule clip 1.
                        if (step == 1) {
                            stopRuleAudioPlayer();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    playRuleAudio_2(0, 1);
                                }
                            }, 200);
                        } else {
                            onAudioPlayerFirstComplete(step);
                            playTestAudioComCount++;
                        }
                    }
                }
            });
        }

        tvCountTimer.setText("");
        playAndProgressView.setPlayer(audioPlayer, 1f, 1f, lisWriRepPageEntity.paperList.get(curPageIndex).audio);
        // controlStep 1 makes the record button act as pause while the dialogue plays.
        controlStep = 1;
        audioPlayer.setPlayWhenReady(true);
    }

    /**
     * Chooses between a replay and moving on by playTestAudioComCount, which callers raise after
     * this returns. At 0 it replays from the start and marks the replay with player type 1; at 1
     * or more it goes to the answer rule of the given step. With no player held, the first branch
     * does nothing.
     */
    private void onAudioPlayerFirstComplete(int step) {
        if (playTestAudioComCount < 1) {
            if (audioPlayer != null) {
                playTestAudioCount++;
                audioPlayer.seekTo(0);
                audioPlayer.setPlayWhenReady(true);
                controlStep = 1;
                ListenReadConfig.logger.i("print_play_onCompletion:" + playTestAudioCount);
                tvSecondLis.setPlayerType(1, true);
                tvCountTimer.setPlayerType(0, false);
            }
        } else {
            goToAnswer(step);
        }
    }

    /**
     * 先听后转述
     */
    private void goToRecordStep() {
        //先听后转述
        lisWriRepPageFragment.hintLayoutOne();
        // Ends section one: stops its timer and dialogue, starts the section-two rule audio and
        // sends the typed answers. It then sets stepNumber to 1 and saves it, so a later resume
        // re-enters at section two.
        tvCountTimer.setText("");
        stopTimerCount();
        stopAudioPlayer();

        tvLisAudio.setType(4, true);
        playRuleAudio(0, 1);
        startReqSubmit_write();
        stepNumber = 1;
        saveAnsStatus();

    }

    /**
     * 播放音频
     *
     * @param step
     */
    private void goToListenAudio(int step) {
        ListenReadConfig.logger.i("print_goToListenAudio_stopTimerCount");
        // Only ruleAudioPlayer (clip 0) is released here, cutting its audio when the button is
        // tapped during the rule. Step 0 titles the dialogue; other steps take the title from
        // questionInfo[step] and the head text from questionInfo[1].
        curPageIndex = easyPagerView.getCurrentItem();
        saveAnswers(curPageIndex);
        stopTimerCount();

        if (ruleAudioPlayer != null) {
            ruleAudioPlayer.setPlayWhenReady(false);
            ruleAudioPlayer.seekTo(0);
            ruleAudioPlayer.release();
            ruleAudioPlayer = null;
        }
        if (step == 0) {
            tvTitleContent.setText("现在请听这段对话");
        } else {
            tvTitleContent.setText(lisWriRepPageEntity.paperList.get(0).questionInfo.get(step).singleRuleContent.get(0));
            tvTitleStep.setText("第二节，听后转述");
            tvCountTimer.setType(-1, false);
            tvContHead.setText(lisWriRepPageEntity.paperList.get(0).questionInfo.get(1).testInfo);

        }
        playTestAudio(0, step);
    }

    private void goToNextText() {
        // Clears the countdown text and timer before moving on, so no pending tick fires on the
        // next page.
        tvCountTimer.setText("");
        stopTimerCount();
        skipNextPage();
    }

    /**
     * 转入下一个答题页
     *
     * @param step
     */
    private void goToAnswer(int step) {

        // Sets the button for the answer rule, stops rule audio, dialogue and timer, then plays
        // the step's answer rule; the title texts come from the same questionInfo[step].
        curPageIndex = easyPagerView.getCurrentItem();
        saveAnswers(curPageIndex);

        // The same answer check as in playAnswerRuleAudio, but with !=, so only the last question
        // index turns the button into submit.
        if (curPageIndex + 1 != lisWriRepPageEntity.paperList.get(0).questionInfo.size()) {
            String[] ans = mAnswerInterface.getAnswer();
            for (int i = 0; i < ans.length; i++) {
                String an = ans[i];
                if (an != null && !"".equals(an)) {
                    tvLisAudio.setType(3, true);
                    break;
                } else {
                    tvLisAudio.setType(3, false);
                }
            }
        } else {
            tvLisAudio.setType(5, false);
        }
        stopRuleAudioPlayer();
        stopAudioPlayer();
        stopTimerCount();
        playAnswerRuleAudio(step);
        tvTitleContent.setVisibility(View.VISIBLE);
        curPageIndex = easyPagerView.getCurrentItem();
        tvTitleContent.setText(lisWriRepPageEntity.paperList.get(curPageIndex).questionInfo.get(step).answerRuleContent);
        tvTitleStep.setText(lisWriRepPageEntity.paperList.get(curPageIndex).questionInfo.get(step).answerRuleTitle);
        llPlayAudioParent.setVisibility(View.GONE);
    }

    public void skipNextPage() {
        // Advances the pager while more questions remain after curPageIndex; at the last one it
        // stops every player and shows the submitted state (5).
        saveAnswers(curPageIndex);
        cachedAnsOpts();
        curPageIndex = easyPagerView.getCurrentItem();
        if (curPageIndex + 1 < lisWriRepPageEntity.paperList.get(0).questionInfo.size()) {
            easyPagerView.setCurrentItem(curPageIndex + 1);
            curPageIndex++;
        } else {
            stopRuleAudioPlayer();
            stopAudioPlayer();
            stopAnsRuleAduioPlayer();
            audioUIControl(5);
            tvLisAudio.setType(5, false);
        }

    }

    /**
     * 提交答案
     */
    private void goToSubmit() {
        // Stops every player and the recording before the submit request, so nothing keeps playing
        // or streaming while the result is fetched.
        stopRuleAudioPlayer();
        stopAnsRuleAduioPlayer();
        stopAudioPlayer();
        stopAudioRecord();
        audioUIControl(5);
        startReqSubmit();
    }

    private void startReqResult() {
        stopTimerCount();
        saveAnswers(curPageIndex);
        // Builds fresh params without paperIdx or question type; tag 12 is also the tag that the
        // 101 retry in showErrorDialog sends.
        BaseParams baseParams = new BaseParams();
        baseParams.setStuId(mStuId);
        baseParams.setPaperId(paperId);
        baseParams.setPaperType(paperType);
        int requestTag = 12;
        mLisWriRepResPageViewModel.startReqLisWriRepPages(baseParams, requestTag, dataLoadEntityMain);
    }

    private void startReqSubmit() {
        stopTimerCount();
        // Always submits for paperList[0] and sends its questionType.
        PaperListEntity paperListEntity = lisWriRepPageEntity.paperList.get(0);
        saveAnswers(0);
        BaseParams params = new BaseParams();
        params.setStuId(mStuId);
        params.setPaperId(paperId);
        params.setPaperType(paperType);
        params.setQuestionType(paperListEntity.questionType);
        mLisWriRepResPageViewModel.startReqAnswerSubmit(params, dataLoadEntityMain);
    }

    private void startReqSubmit_write() {
        // Sends the typed answers as JSON with the page's material id and the id of question 0.
        // materialId must parse as an int, or Integer.parseInt throws NumberFormatException.
        BaseParams params = new BaseParams();
        PaperListEntity paperListEntity = lisWriRepPageEntity.paperList.get(curPageIndex);
        params.setStuId(mStuId);
        params.setPaperId(paperId);
        params.setPaperType(paperType);
        params.setMaterialId(Integer.parseInt(paperListEntity.materialId));
        params.setTestId(paperListEntity.questionInfo.get(0).questionId);
        if (mAnswerInterface.getAnswer() != null) {
            params.setStuAnswer(JsonUtil.toJson(mAnswerInterface.getAnswer()));
        }
        mLisWriRepResPageViewModel.startReqListenAfterSubmit(params, dataLoadEntityMain);
    }


    /**
     * 本地保存答题状态
     */
    private void saveAnsStatus() {
        // Saves the restart point. tvLisAudio's type becomes the status that getData reads into
        // type, the page index is always stored as 0, and stepNumber records the section.
        curPageIndex = easyPagerView.getCurrentItem();
        ShareDataManager.getInstance().put("lis_wri_audio_status" + mStuId + paperId + paperType,
                tvLisAudio.getType(), ShareDataManager.SHAREDATA_USER);
        ShareDataManager.getInstance().put("lis_read_and_record_page_index" + mStuId + paperId + paperType,
                0, ShareDataManager.SHAREDATA_USER);
        ShareDataManager.getInstance().put("is_enter_lis_wri_rep_page" + mStuId + paperId + paperType,
                stepNumber, ShareDataManager.SHAREDATA_USER);
        cachedAnsOpts();
        ListenReadConfig.logger.i("print_curPageIndex_onStop" + curPageIndex);
    }

    /**
     * 答案不在此处保存，始终返回 null
     *
     * @param index
     */
    private String[] saveAnswers(int index) {
        String[] ansValue = null;
        if (pagers != null) {
            pagers.size();
        }
        return ansValue;
    }

    private void stopRulePageAudioPlayer() {
        // Releasing frees the ExoPlayer, and nulling the field lets the next start build a new
        // player.
        if (rulePageAudioPlayer != null) {
            rulePageAudioPlayer.seekTo(0);
            rulePageAudioPlayer.setPlayWhenReady(false);
            rulePageAudioPlayer.release();
            rulePageAudioPlayer = null;
        }
    }

    private void stopAudioPlayer() {
        // Also resets the hearing counters and clears isTestAudioPlaying, so the progress runnable
        // stops at its next tick and the next dialogue starts with a first hearing.
        if (playAndProgressView != null) {
            playAndProgressView.stopVoice();
        }
        if (audioPlayer != null) {
            audioPlayer.seekTo(0);
            audioPlayer.setPlayWhenReady(false);
            audioPlayer.release();
            audioPlayer = null;
        }
        playTestAudioCount = 0;
        playTestAudioComCount = 0;
        isPlayTestSecond = false;
        isTestAudioPlaying = false;
    }

    private void stopAnsRuleAduioPlayer() {
        if (ansRuleAudioPlayer != null) {
            ansRuleAudioPlayer.seekTo(0);
            ansRuleAudioPlayer.setPlayWhenReady(false);
            ansRuleAudioPlayer.release();
            ansRuleAudioPlayer = null;
        }
    }

    private void stopRuleAudioPlayer() {
        // Releases both rule players, clip 0 and clip 1.
        if (ruleAudioPlayer != null) {
            ruleAudioPlayer.seekTo(0);
            ruleAudioPlayer.setPlayWhenReady(false);
            ruleAudioPlayer.release();
            ruleAudioPlayer = null;
        }
        if (ruleAudioPlayer2 != null) {
            ruleAudioPlayer2.seekTo(0);
            ruleAudioPlayer2.setPlayWhenReady(false);
            ruleAudioPlayer2.release();
            ruleAudioPlayer2 = null;
        }

    }

    /**
     * 切换到一条新的录音后需要清除之前的状态
     *
     * @param pos
     */
    private void recoverBtStatus(int pos) {
        // Runs before each rule clip: stops every player and returns the buttons to state 0, which
        // also sets controlStep to 0.
        ListenReadConfig.logger.i("print_recoverBtStatus_stopTimerCount");
        stopRuleAudioPlayer();
        stopAudioPlayer();
        stopAnsRuleAduioPlayer();
        tvTitleContent.setVisibility(View.VISIBLE);
        playTestAudioComCount = 0;
        playTestAudioCount = 0;
        audioUIControl(0);
    }

    public void onClickBackBt() {
        // The activity closes only on confirm; progress is then written by onStop.
        customDialog = new CustomDialog(this);
        customDialog.setTitle("确定退出答题答题？");
        customDialog.setMessage("退出后自动保存进度");
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
            @Override
            public void onCancel(CustomDialog dialog) {

            }
        });
        customDialog.setConfirm("确认", new CustomDialog.IOnConfirmListener() {
            @Override
            public void onConfirm(CustomDialog dialog) {
                LisWriRepPageActivity.this.finish();
            }
        });
        customDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit dialog and is consumed; other keys return false without
        // reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onClickBackBt();
            return true;
        }
        return false;
    }


    /**
     * 兼容所有功能页面按钮
     * 听题，听后转述
     */
    private CountHandler countHandler;

    private void startTimerCount(int timerFlag) {
        // Creates the handler lazily, clears pending STOP_COUNT_TIMER, START_COUNT_READ_TEST,
        // START_COUNT_ANSWER_TEST and START_COUNT_READ_RECORD_TEST_2 messages, then sends the new
        // code without delay, so the first tick runs at once. With desTime 10 the view shows 9 s
        // immediately, and the stage advances on the tenth tick, about 9 s later.
        if (countHandler == null) {
            countHandler = new CountHandler(this);
        }
        countHandler.removeMessages(STOP_COUNT_TIMER);
        countHandler.removeMessages(START_COUNT_READ_TEST);
        countHandler.removeMessages(START_COUNT_ANSWER_TEST);
        countHandler.removeMessages(START_COUNT_READ_RECORD_TEST_2);
        countHandler.sendEmptyMessage(timerFlag);
    }

    private void startMessage(Message msg) {
        // Sends a prepared message, used for socket errors; clearing START_COUNT_ANSWER_TEST here
        // halts the recording countdown before the error is handled.
        if (countHandler == null) {
            countHandler = new CountHandler(this);
        }
        countHandler.removeMessages(STOP_COUNT_TIMER);
        countHandler.removeMessages(START_COUNT_READ_TEST);
        countHandler.removeMessages(START_COUNT_ANSWER_TEST);
        countHandler.sendMessage(msg);
    }

    /**
     * Removes the countdown codes so no tick can re-post itself, then posts STOP_COUNT_TIMER, which
     * handleMessage ignores. Does nothing until startTimerCount or startMessage has created the
     * handler.
     */
    private void stopTimerCount() {
        if (countHandler != null) {
            countHandler.removeMessages(START_COUNT_READ_TEST);
            countHandler.removeMessages(START_COUNT_ANSWER_TEST);
            countHandler.removeMessages(START_COUNT_ANSWER_WRITE_TEST);
            countHandler.removeMessages(START_COUNT_READ_RECORD_TEST);
            countHandler.removeMessages(START_COUNT_READ_RECORD_TEST_2);
            countHandler.sendEmptyMessage(STOP_COUNT_TIMER);
        }
    }

    @Override
    void createLoadEntity() {
        // Creates the shared load-state entity once; later calls keep the existing one.
        if (dataLoadEntityMain == null) {
            dataLoadEntityMain = new DataLoadEntity(R.id.root_lis_chos_ans_page, 1).setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();
        }
    }

    /**
     * 跳转到录音页面
     */
    private void goToRecord() {
        // The animation and state 4 come first, then the socket; startSocket starts the microphone
        // itself once the client is created.
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        startRecordAndTimeCounter();
        startSocket();

    }

    private void startRecordAndTimeCounter() {
        audioUIControl(4);
        tvLisAudio.setType(5, true);
    }

    /**
     * 重录
     */
    private void reRocord() {
        audioUIControl(5);
        desTime = 0;
    }

    private void onClickRecordBt() {
        // Acts on controlStep: 1 pauses the dialogue and saves its position, 2 resumes it, 3
        // starts recording with the answer-time countdown, 8 re-applies the re-record state; other
        // values do nothing.
        switch (controlStep) {
            case 1:
                if (controlStep == 1) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_029));
                    position = audioPlayer.getCurrentPosition();

                    if (audioPlayer != null) {
                        audioPlayer.setPlayWhenReady(false);//暂停
                    }
                    audioControlImg.setBackgroundResource(R.drawable.ct_play);
                    controlStep = 2;
                }
                break;
            case 2:
                if (controlStep == 2) {
                    //开始播放
                    playTestAudio(position, 1);
                    audioControlImg.startProgress();
                    audioControlImg.setBackgroundResource(R.drawable.ct_pause);
                    controlStep = 1;
                }
                break;

            case 3://准备录音
                // All audio and the current countdown stop before recording starts with
                // START_COUNT_ANSWER_TEST.
                stopRuleAudioPlayer();
                stopAudioPlayer();
                stopAnsRuleAduioPlayer();
                stopTimerCount();
                goToRecord();
                startTimerCount(START_COUNT_ANSWER_TEST);
                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_032));
                break;
            case 8: //重录
                audioUIControl(8);
                desTime = 0;
                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_033));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onRestart() {
        // Replaces the dialog reference after onStop dismissed the old one; the re-record listener
        // still builds its own dialog on each tap.
        super.onRestart();
        audioCustomDialog = new CustomDialog(this);

    }

    /**
     * 控制底部按钮、录音按钮与动画的状态
     *
     * @param flag 状态值 0-8，多数情况下同时更新 controlStep
     */
    private void audioUIControl(int flag) {
        // States 6 and 7 run while the dialogue plays. Both enable "next" (type 3) only when some
        // answer is non-empty and show the pause icon with progress. Only state 6 sets controlStep
        // to 1 and the countdown view's player type to 0.
        switch (flag) {
            case 0:
                tvLisAudio.setType(1, true);
                audioControlImg.setVisibility(View.GONE);
                animationView.setVisibility(View.GONE);
                tvCountTimer.setType(-1, false);
                controlStep = 0;
                break;
            case 1:
                tvLisAudio.setType(3, true);
                audioControlImg.setBackgroundResource(R.drawable.ct_record);
                audioControlImg.setVisibility(View.VISIBLE);
                controlStep = 1;
                break;
            case 2:
                tvLisAudio.setType(3, true);
                audioControlImg.setBackgroundResource(R.drawable.ct_record);
                audioControlImg.setVisibility(View.VISIBLE);
                controlStep = 2;
                break;
            case 3:
                tvLisAudio.setType(5, false);
                audioControlImg.setBackgroundResource(R.drawable.ct_record);
                audioControlImg.setVisibility(View.VISIBLE);
                audioControlImg.closeProgress();
                animationView.setVisibility(View.GONE);
                audioControlImg.setEnabled(true);
                tvCountTimer.setType(-1, true);
                controlStep = 3;
                break;
            case 4:
                tvLisAudio.setType(5, true);
                audioControlImg.closeProgress();
                audioControlImg.setBackgroundResource(R.drawable.ct_stop_record);
                audioControlImg.setVisibility(View.GONE);
                animationView.setVisibility(View.VISIBLE);
                controlStep = 4;
                break;
            case 5:
                tvLisAudio.setType(5, true);
                audioControlImg.closeProgress();
                audioControlImg.setBackgroundResource(R.drawable.ct_commit_result);
                audioControlImg.setVisibility(View.VISIBLE);
                audioControlImg.setEnabled(false);
                animationView.cancelAnimation();
                animationView.setVisibility(View.GONE);
                controlStep = 5;

                break;
            case 6:
                String[] ans = mAnswerInterface.getAnswer();
                // An empty answer array leaves the button type unchanged. Otherwise empty entries
                // keep it disabled until a non-empty one enables it and breaks the loop.
                for (int i = 0; i < ans.length; i++) {
                    String an = ans[i];
                    if (an != null && !"".equals(an)) {
                        tvLisAudio.setType(3, true);
                        break;
                    } else {
                        tvLisAudio.setType(3, false);
                    }
                }
                audioControlImg.setBackgroundResource(R.drawable.ct_pause);
                audioControlImg.setVisibility(View.VISIBLE);
                audioControlImg.startProgress();
                tvCountTimer.setPlayerType(0, true);
                controlStep = 1;
                break;
            case 7:
                String[] ans1 = mAnswerInterface.getAnswer();
                for (int i = 0; i < ans1.length; i++) {
                    String an = ans1[i];
                    if (an != null && !"".equals(an)) {
                        tvLisAudio.setType(3, true);
                        break;
                    } else {
                        tvLisAudio.setType(3, false);
                    }
                }
                audioControlImg.setBackgroundResource(R.drawable.ct_pause);
                audioControlImg.setVisibility(View.VISIBLE);
                audioControlImg.startProgress();
                break;
            case 8://重录控制
                tvLisAudio.setType(5, true);
                audioControlImg.closeProgress();
                audioControlImg.setBackgroundResource(R.drawable.ct_re_record);
                audioControlImg.setVisibility(View.VISIBLE);
                animationView.cancelAnimation();
                animationView.setVisibility(View.GONE);
                controlStep = 8;

                // This listener replaces the one set in initView, including RxView's, for the rest
                // of the activity's life, so later taps on the record button open this dialog.
                audioControlImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_034));

                        if (audioCustomDialog == null) {
                            audioCustomDialog = new CustomDialog(LisWriRepPageActivity.this);
                        } else if (audioCustomDialog.isShowing()) {
                            audioCustomDialog.dismiss();
                        }

                        audioCustomDialog = new CustomDialog(LisWriRepPageActivity.this);
                        // desTime is what the stopped countdown left. If it stopped at 42 of 60
                        // seconds, confirming restarts START_COUNT_ANSWER_TEST from 42, not from
                        // the full time.
                        audioCustomDialog.setTitle("重录将覆盖当前录音，答题时间剩余" + desTime + "s,确定重录吗？");
                        audioCustomDialog.setMessage("");
                        audioCustomDialog.setCanceledOnTouchOutside(false);
                        audioCustomDialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
                            @Override
                            public void onCancel(CustomDialog dialog) {
                                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_035));
                            }
                        });
                        audioCustomDialog.setConfirm("重录", new CustomDialog.IOnConfirmListener() {
                            @Override
                            public void onConfirm(CustomDialog dialog) {
                                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_036));
                                // Confirming restarts recording with the desTime that is left,
                                // under START_COUNT_ANSWER_TEST.
                                stopTimerCount();
                                tvCountTimer.setType(-1, true);
                                tvCountTimer.setText("倒计时：" + desTime + "s");
                                audioUIControl(4);
                                stopRuleAudioPlayer();
                                stopAudioPlayer();
                                stopAnsRuleAduioPlayer();
                                animationView.playAnimation();
                                goToRecord();
                                startTimerCount(START_COUNT_ANSWER_TEST);
                            }
                        });

                        audioCustomDialog.show();

                    }
                });
                break;
            default:
                break;
        }
    }

    private void onAiErrorMessageOnMainThread(AiDOTEntity aiDOTEntity) {
        // Code 0 is ignored. Any other code stops the countdown and recording, resets the button
        // to ready (3) and shows one reused dialog. -302 gets the no-voice text; every other code,
        // including the -1 built for socket errors, gets the network text.
        if (aiDOTEntity != null && aiDOTEntity.getCode() != 0) {
            XESToastUtils.showToast(mContext, aiDOTEntity.getMsg());
            stopTimerCount();
            stopAudioRecord();
            audioUIControl(3);
            if (audioRucordErrorDialog == null) audioRucordErrorDialog = new CustomDialog(this);
            String err = aiDOTEntity.getCode() == -302 ? "没有检测到声音，请重录" : "网络出现问题，请重录";
            audioRucordErrorDialog.setTitle(err);
            audioRucordErrorDialog.setMessage("");
            audioRucordErrorDialog.setCanceledOnTouchOutside(false);
            audioRucordErrorDialog.setConfirm("确定", new CustomDialog.IOnConfirmListener() {
                @Override
                public void onConfirm(CustomDialog dialog) {
                    audioRucordErrorDialog.dismiss();
                    stopTimerCount();
                    // Unlike re-record, this restarts with the full answerRuleSeconds of
                    // questionInfo[1] for the current page.
                    desTime = lisWriRepPageEntity.paperList.get(curPageIndex).questionInfo.get(1).answerRuleSeconds;
                    tvCountTimer.setType(-1, true);
                    tvCountTimer.setText("倒计时：" + desTime + "s");
                    audioUIControl(4);
                    stopRuleAudioPlayer();
                    stopAudioPlayer();
                    stopAnsRuleAduioPlayer();
                    goToRecord();
                    startTimerCount(START_COUNT_ANSWER_TEST);
                }
            });
            // Any exception from show() is swallowed, and an already visible dialog is not shown
            // again.
            try {
                if (!audioRucordErrorDialog.isShowing()) {
                    audioRucordErrorDialog.show();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Message code for socket errors; it is negative, so it cannot collide with the countdown
     * codes 8 to 12 or with 15.
     */
    private static final int AUDIO_SOKET_TAG = -10;

    private void onAiErrorMessage(AiDOTEntity aiDOTEntity) {
        // Hands the error to CountHandler, so the dialog work runs on the handler's looper
        // whatever thread the listener is called on.
        Message msg = Message.obtain();
        msg.obj = aiDOTEntity;
        msg.what = AUDIO_SOKET_TAG;
        startMessage(msg);
    }

    /**
     * 开启socket
     */
    private void startSocket() {
        // On the UI thread this shuts down any earlier client, creates a new one and connects. It
        // then waits 150 ms, logs whether the socket is open, and starts the microphone either
        // way.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTal != null) {
                    mTal.shutdown();
                }
                mTal = new AudioWebsoketTal(new ListenreadTalListener() {
                    @Override
                    public void onAiTalStarted() {
                        Log.e("AiTeacherTal", "audio onAiTalStarted-----------");
                    }

                    @Override
                    public void onAiTalStartError() {
                        Log.e("AiTeacherTal", "audio onAiTalStartError-----------");
                    }

                    @Override
                    public void onAiTalStop() {
                        Log.e("AiTeacherTal", "audio onAiTalStop-----------");
                    }

                    @Override
                    public void onUpdateVoolume(int vollume) {
                        Log.e("AiTeacherTal", "onUpdateVoolume-----------");
                    }

                    @Override
                    public void onAiTalMessage(AiDOTEntity aiDOTEntity) {
                        Log.e("AiTeacherTal", "soket onAiTalMessage-----------");

                        // Only non-zero codes are forwarded. A socket error is turned into code -1
                        // with a retry message so it takes the same path.
                        if (aiDOTEntity != null && aiDOTEntity.getCode() != 0) {
                            onAiErrorMessage(aiDOTEntity);
                        }
                    }

                    @Override
                    public void onSocketOpened() {
                        Log.e("AiTeacherTal", "soket onSocketOpened-----------");
                    }

                    @Override
                    public void onSocketError() {
                        Log.e("AiTeacherTal", "soket onSocketError-------00----");
                        AiDOTEntity aiDOTEntity = new AiDOTEntity();
                        aiDOTEntity.setCode(-1);
                        aiDOTEntity.setMsg("服务异常，请重试");
                        onAiErrorMessage(aiDOTEntity);
                    }

                });
                mTal.socketConnect("wss://speech-api.example/v1/api/speech/traffic/lispk/base?app_key=YOUR_APP_KEY");
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (mTal.isOpen()) {
                    Log.e("AiTeacherTal", "isOpen-----0------");

                } else {
                    Log.e("AiTeacherTal", "isOpen-----1-----");
                }
                Log.e("AiTeacherTal", "sendPreDataFirst-----0---");
                LisWriRepPageActivity.this.startAudio();
                Log.e("AiTeacherTal", "sendPreDataFirst-----1-----");
            }
        });
    }

    //开启录音
    private void startRecording() {
        // Posts startAudio to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startAudio();
            }
        });
    }

    /**
     * Starts streaming only when audioIsStop() reports true; otherwise it logs and isRecording
     * keeps its value. The request carries stu_id (skipped when mStuId is null), the paper id and
     * type, the page's materialId, and from questionInfo[1] the first option's test_id and the
     * first answer. paperId, materialId and test_id must parse as ints.
     */
    public void startAudio() {
        Log.e("AiTeacherTal", "开启麦克风");
        // The speech logger runs at DEBUG level in debug builds and is closed otherwise.
        Logger.initialize(AppConfig.DEBUG, AppConfig.DEBUG ? Level.DEBUG : Level.CLOSE);
        if (mTal.audioIsStop()) {
            Log.e("AiTeacherTal", "麦克风 已经开启----------");
            BaseEntity entity = new BaseEntity();
            if (mStuId != null) {
                entity.stu_id = Integer.parseInt(mStuId);
            }
            entity.paper_id = Integer.parseInt(paperId);
            entity.paper_type = paperType;
            PaperListEntity paperList = lisWriRepPageEntity.paperList.get(curPageIndex);
            entity.material_id = Integer.parseInt(paperList.materialId);
            QuestionInfoEntity questionInfoEntity = paperList.questionInfo.get(1);
            entity.test_id = Integer.parseInt(questionInfoEntity.options.get(0).test_id);
            entity.data = questionInfoEntity.answer.get(0);
            mTal.startAudio(entity);
            isRecording = true;
        } else {
            Log.e("AiTeacherTal", "麦克风 开启失败------------");
        }
    }

    private void stopAudioRecord() {
        // Posted to the UI thread; with no client it does nothing and leaves isRecording as it is.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTal != null) {
                    Log.e("AiTeacherTal", "stopAudioRecord-------------------------00");
                    mTal.syncStopAudio();

                    isRecording = false;
                    Log.e("AiTeacherTal", "stopAudioRecord-------------------------22");
                }
            }
        });
    }


    /**
     * 显示答题结果错误信息
     *
     * @param lisChoResPageEnt
     */
    private void showErrorDialog(final LisWriRepResPageEntity lisChoResPageEnt) {
        // Code 102 only shows a toast. Other codes build a new dialog only when the code differs
        // from errorTag; a repeated code re-shows the existing dialog if it is hidden. 101 offers
        // a retry that re-requests the result, -1 shows a processing message without buttons, 103
        // closes on confirm, and 104 clears the saved progress, sends a re-answer submit and
        // closes.
        if (showResultCustomDialog == null) {
            showResultCustomDialog = new CustomDialog(this);
        }
        if (lisChoResPageEnt.businessErrorCode == 102) {
            showResultCustomDialog.dismiss();
            XESToastUtils.showToast(mContext, lisChoResPageEnt.businessErrorMsg);
            return;
        } else {
            if (errorTag != lisChoResPageEnt.businessErrorCode) {
                errorTag = lisChoResPageEnt.businessErrorCode;
                if (showResultCustomDialog.isShowing()) showResultCustomDialog.dismiss();
                showResultCustomDialog = new CustomDialog(this);
                String msg = lisChoResPageEnt.businessErrorMsg;
                String confirm = "确认";
                String cancel = "取消";

                if (lisChoResPageEnt.businessErrorCode == 101) {
                    msg = "服务超时，请重试";
                    confirm = "重试";
                    cancel = "关闭";
                }
                if (lisChoResPageEnt.businessErrorCode == -1) {
                    showResultCustomDialog.setBottomVisible(false);
                    msg = "音频处理中12s";
                } else showResultCustomDialog.setBottomVisible(true);
                showResultCustomDialog.setTitle(msg);
                showResultCustomDialog.setCanceledOnTouchOutside(false);
                showResultCustomDialog.setCancel(cancel, new CustomDialog.IOnCancelListener() {
                    @Override
                    public void onCancel(CustomDialog dialog) {

                    }
                });
                showResultCustomDialog.setConfirm(confirm, new CustomDialog.IOnConfirmListener() {
                    @Override
                    public void onConfirm(CustomDialog dialog) {
                        if (lisChoResPageEnt.businessErrorCode == 104) { //已成功的重考
                            ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, "is_enter_lis_wri_rep_page" + mStuId + paperId + paperType);
                            ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, "lis_wri_audio_status" + mStuId + paperId + paperType);

                            BaseParams baseParams = new BaseParams();
                            baseParams.setStuId(mStuId);
                            baseParams.setPaperId(paperId);
                            baseParams.setPaperType(paperType);
                            baseParams.setIsReAnswer(1);
                            baseParams.requestTag = 1;
                            mLisWriRepResPageViewModel.startReqAnswerSubmit(baseParams, null);
                            finish();
                        } else if (lisChoResPageEnt.businessErrorCode == 103) {
                            finish();
                        } else if (lisChoResPageEnt.businessErrorCode == 101) {
                            BaseParams baseParams = new BaseParams();
                            baseParams.setStuId(mStuId);
                            baseParams.setPaperId(paperId);
                            baseParams.setPaperType(paperType);
                            int requestTag = 12;
                            mLisWriRepResPageViewModel.startReqLisWriRepPages(baseParams, requestTag, null);
                        }
                    }
                });
                showResultCustomDialog.show();
            } else {
                if (!showResultCustomDialog.isShowing()) showResultCustomDialog.show();
            }

        }
    }


    private void showAudioLoadingDialog() {

        // One loading dialog is created lazily and shared by all players; each onReady or
        // onPlayError closes it.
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


    private void cachedAnsOpts() {
    }

    /**
     * Holds the activity weakly, so queued delayed messages keep no strong reference to it.
     * Messages that arrive after the activity is collected, or before tvCountTimer is bound, are
     * dropped.
     */
    static class CountHandler extends Handler {
        WeakReference<LisWriRepPageActivity> weakReference;

        CountHandler(LisWriRepPageActivity fragment) {
            weakReference = new WeakReference(fragment);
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
            if (msg.what == AUDIO_SOKET_TAG) {
                ListenReadConfig.logger.i("print_receive handler message AUDIO_SOKET_TAG");
                weakReference.get().onAiErrorMessageOnMainThread((AiDOTEntity) msg.obj);
                return;
            }
            // Every countdown branch has the same shape: decrement desTime; at 0 or below, remove
            // the code and call the next stage; otherwise show the remaining seconds and re-post
            // after 1000 ms. This branch ends the section-one rule and starts the dialogue.
            if (msg.what == START_COUNT_READ_TEST) {  //听 题 话规则
                ListenReadConfig.logger.i("print_receive handler message START_COUNT_TIMER" + msg.what);
                weakReference.get().desTime--;
                if (weakReference.get().desTime <= 0) {
                    removeMessages(START_COUNT_READ_TEST);
                    ListenReadConfig.logger.i("print_auto_listen_to_audio");
                    weakReference.get().goToListenAudio(0);
                    weakReference.get().tvCountTimer.setText("");
                } else {
                    weakReference.get().tvCountTimer.setText("倒计时：" + weakReference.get().desTime + "s");
                    sendEmptyMessageDelayed(START_COUNT_READ_TEST, 1000);
                }
            }
            // Ends rule clip 0 of section two and starts the section-two listening.
            if (msg.what == START_COUNT_READ_RECORD_TEST) {  //听 题 话规则
                ListenReadConfig.logger.i("print_receive handler message START_COUNT_TIMER" + msg.what);
                weakReference.get().desTime--;
                if (weakReference.get().desTime <= 0) {
                    removeMessages(START_COUNT_READ_RECORD_TEST);
                    ListenReadConfig.logger.i("print_auto_listen_to_audio");
                    weakReference.get().goToListenAudio(1);
                    weakReference.get().tvCountTimer.setText("");
                } else {
                    weakReference.get().tvCountTimer.setText("倒计时：" + weakReference.get().desTime + "s");
                    sendEmptyMessageDelayed(START_COUNT_READ_RECORD_TEST, 1000);
                }
            }
            // Ends rule clip 1 of section two and opens its answer rule, where recording can
            // start.
            if (msg.what == START_COUNT_READ_RECORD_TEST_2) {  //录音第二段话规则
                ListenReadConfig.logger.i("print_receive handler message START_COUNT_TIMER" + msg.what);
                weakReference.get().desTime--;
                if (weakReference.get().desTime <= 0) {
                    removeMessages(START_COUNT_READ_RECORD_TEST_2);
                    ListenReadConfig.logger.i("print_auto_listen_to_audio");
                    weakReference.get().goToAnswer(1);
                    weakReference.get().tvCountTimer.setText("");
                } else {
                    weakReference.get().tvCountTimer.setText("倒计时：" + weakReference.get().desTime + "s");
                    sendEmptyMessageDelayed(START_COUNT_READ_RECORD_TEST_2, 1000);
                }
            }
            // Ends section one's answer time and moves to section two through goToRecordStep.
            if (msg.what == START_COUNT_ANSWER_WRITE_TEST) { //听后转述规则
                ListenReadConfig.logger.i("print_receive handler message START_COUNT_TIMER" + msg.what);
                weakReference.get().desTime--;
                if (weakReference.get().desTime <= 0) {
                    removeMessages(START_COUNT_ANSWER_WRITE_TEST);
                    ListenReadConfig.logger.i("print_auto_write_test");
                    weakReference.get().goToRecordStep();
                } else {
                    weakReference.get().tvCountTimer.setText("倒计时：" + weakReference.get().desTime + "s");
                    sendEmptyMessageDelayed(START_COUNT_ANSWER_WRITE_TEST, 1000);
                }
            }
            // Ends the recording time. Recording stops first. When curPageIndex + 1 equals
            // paperList.size() (0 + 1 == 1 for a single page), the test is submitted; goToNextText
            // runs in both cases.
            if (msg.what == START_COUNT_ANSWER_TEST) { //第二节规则
                ListenReadConfig.logger.i("print_receive handler message START_COUNT_TIMER" + msg.what);
                weakReference.get().desTime--;
                if (weakReference.get().desTime <= 0) {
                    weakReference.get().stopAudioRecord();
                    removeMessages(START_COUNT_ANSWER_TEST);
                    ListenReadConfig.logger.i("print_auto_next_test");
                    if (weakReference.get().curPageIndex + 1 == weakReference.get().lisWriRepPageEntity.paperList.size()) {
                        weakReference.get().goToSubmit();
                        weakReference.get().goToNextText();
                    } else {
                        weakReference.get().goToNextText();
                    }
                    weakReference.get().tvCountTimer.setText(" ");
                } else {
                    weakReference.get().tvCountTimer.setText("倒计时：" + weakReference.get().desTime + "s");
                    sendEmptyMessageDelayed(START_COUNT_ANSWER_TEST, 1000);
                }
            }

        }
    }

}
