/*
 * Runs a paged listen-and-answer speaking test. Page data comes from LisAnswerAnsResPageViewModel
 * into onDataBack, which either plays a whole-paper rule audio on a rule page or resumes at a
 * saved page, and then builds one LisAnswerAnsPageFragment per paper in a ViewPager. Each page
 * then goes through fixed steps: page rule audio, a read countdown, the question audio played up
 * to twice, the answer rule audio, and a recording sent through AudioWebsoketTal under an answer
 * countdown. The page then moves on or submits. The steps share curPageIndex, desTime, controlStep
 * and the player fields, and CountHandler drives both countdowns. The button type, page index and
 * answer options are saved in onStop and read back on resume.
 */
package com.evrirex.parentsmeeting.modules.listenread.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.speech.aiteacher.Level;
import com.garrora.speech.aiteacher.Logger;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.network.httpUtil.NetworkUtil;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.adapter.LisAnswerPageAdapter;
import com.evrirex.parentsmeeting.modules.listenread.adapter.LisChoAnsItemAdapter;
import com.evrirex.parentsmeeting.modules.listenread.entity.AnswerResEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisAnswerPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CustomActionbar;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CustomDialog;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.LisChoListenAudioAndAnswer;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.LisReadCustomUnScrollViewPager;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.PlayAndProViewLischoUnClick;
import com.evrirex.parentsmeeting.modules.listenread.utils.H5JumpUtil;
import com.evrirex.parentsmeeting.modules.listenread.utils.LisReadUtils;
import com.evrirex.parentsmeeting.modules.listenread.utils.ProgressImageView;
import com.evrirex.parentsmeeting.modules.listenread.utils.websoket.AudioWebsoketTal;
import com.evrirex.parentsmeeting.modules.listenread.utils.websoket.ListenreadTalListener;
import com.evrirex.parentsmeeting.modules.listenread.utils.websoket.entity.AiDOTEntity;
import com.evrirex.parentsmeeting.modules.listenread.utils.websoket.entity.BaseEntity;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisAnswerAnsResPageViewModel;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisReadPlayerManager;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisReadSubmitViewModel;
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
 * 听说(听答)页
 */
public class LisAnswerPageActivity extends LisReadBaseFragmentActivity {
    /**
     * What codes for CountHandler: 100 ticks the countdown before the question audio, 101 ticks
     * the countdown while recording, and 102 is posted by stopTimerCount and only logged.
     */
    private static final int START_COUNT_READ_TEST = 100;
    private static final int START_COUNT_ANSWER_TEST = 101;
    private static final int STOP_COUNT_TIMER = 102;
    /**
     * What code that carries an AiDOTEntity from the socket listener to CountHandler, which hands
     * it to onAiErrorMessageOnMainThread.
     */
    private static final int AUDIO_SOKET_TAG = -10;
    private TextView tvTitleScoreIntro, tvTitleContent;
    private View llPlayAudioParent;
    private PlayAndProViewLischoUnClick playAndProgressView;
    private LisChoListenAudioAndAnswer tvSecondLis;
    private LisAnswerPageEntity lisChoAnsPagesEntity;
    /**
     * Filled in getData from the saved value of tvLisAudio.getType(), so it is 0 only when no
     * status was saved for this student, paper and paper type.
     */
    private int type;//上次保存的作答状态，0时播放整页规则
    /**
     * Index of the page being worked on. Most methods re-read it from easyPagerView before use,
     * and it also forms part of the keys for saved answer options.
     */
    private int curPageIndex;
    private DataLoadEntity dataLoadEntityMain;
    private CountHandler countHandler;
    private LisChoListenAudioAndAnswer tvLisAudio, tvCountTimer;
    private ProgressImageView audioControlImg;
    private SimpleExoPlayer audioPlayer;
    /**
     * Seconds left on whichever countdown is running. It is loaded from getRuleSeconds or
     * getAnswerRuleSeconds and decremented once per CountHandler tick.
     */
    private int desTime = 10;
    private CustomDialog mCustomDialog;
    /**
     * Selects what a tap on audioControlImg does in onClickRecordBt: 1 pauses the question audio,
     * 2 resumes it, 3 skips the answer rule and starts recording, and 0, 4 and 5 do nothing. It is
     * set mainly by audioUIControl.
     */
    private int controlStep;
    private CustomActionbar actionbar;
    private LisReadCustomUnScrollViewPager easyPagerView;
    private LisAnswerPageAdapter answerPageAdapter;
    private List<LisAnswerAnsPageFragment> pagers;
    private CustomDialog resultLoadingDialog;
    /**
     * Duration in milliseconds of the question audio, read when the player reaches STATE_READY and
     * used as the progress maximum.
     */
    private long maxLong;
    private PlayHandler mPlayHandler;
    private CustomDialog audioRucordErrorDialog;
    private CustomDialog showResultCustomDialog;
    /**
     * Last businessErrorCode handled by showErrorDialog. A repeat of the same code re-shows the
     * old dialog, and 104 also stops onStop from saving progress.
     */
    private int errorTag;
    private boolean isPlayTestSecond;
    /**
     * playTestAudioCount counts replays started by onAudioPlayerFirstComplete, and
     * playTestAudioComCount counts finished plays, whether natural or skipped by a tap. Together
     * they limit the question audio to two plays.
     */
    private int playTestAudioCount, playTestAudioComCount;
    /**
     * Static, so a single recorder connection is shared by every instance. startSocket replaces it
     * for each recording, and onStop and onDestroy shut it down.
     */
    private static AudioWebsoketTal mTal;
    private String mStuId;
    private String paperId;
    private String paperName;
    private String paperIdx;
    private String h5ResultUrl;
    private int paperType;
    /**
     * Set in onStop and cleared by initControl in onResume. Player callbacks return early while it
     * is set, so a completion that arrives in the background does not advance the flow.
     */
    private boolean isStop;
    private View rulePage;
    private TextView tvRule1, tvRule2, tvSkip;
    private LrPageLoadingDialog lrPageLoadingDialog;
    private LoadingDialog loadingDialog;
    private LottieAnimationView mLotmtieAnimationView;
    /**
     * Players for the whole-paper rule, the per-page rule and the answer rule. Each one's stop
     * method seeks to 0, pauses, releases it and clears the field.
     */
    private SimpleExoPlayer rulePageAudioPlayer, ruleAudioPlayer, ansRuleAudioPlayer;
    private BaseParams baseParams;
    private LisAnswerAnsResPageViewModel lisChoAnsPageListViewModel;
    private LisReadSubmitViewModel lisReadSubmitViewModel;
    /**
     * Playback position captured when the question audio is paused from the record image.
     */
    private long position = 0;

    @Override
    protected void initView() {
        // The layout must be set before any findViewById below, and the views found here are used
        // by every later step.
        super.initView();
        setContentView(R.layout.activity_lisans_ans_page);
        actionbar = findViewById(R.id.action_bar_lr_choose_list_page);

        actionbar.setOnClickBack(new CustomActionbar.OnClickActionbarBackListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The back button sends a different tracking string depending on whether the rule
                // page is still visible, and then always asks for confirmation.
                if (rulePage.getVisibility() != View.VISIBLE) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_047));
                } else {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_046));
                }
                onClickBackBt();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Extras identify the paper; paperType defaults to 1. They also make up every
        // saved-preference key used below.
        mStuId = getIntent().getStringExtra("stuId");
        paperId = getIntent().getStringExtra("paperId");
        paperIdx = getIntent().getStringExtra("paperIdx");
        paperType = getIntent().getIntExtra("paperType", 1);
        paperName = getIntent().getStringExtra("paperName");
        h5ResultUrl = getIntent().getStringExtra("h5Url");
        // Reused only by getData for the page request. Submit and result requests build their own
        // BaseParams.
        baseParams = new BaseParams();
        baseParams.setStuId(mStuId);
        baseParams.setPaperId(paperId);
        baseParams.setPaperType(paperType);
        baseParams.setPaperIdx(paperIdx);
        pagers = new ArrayList<>();
        easyPagerView = findViewById(R.id.easy_page);

        rulePage = findViewById(R.id.page_lis_ch_rule);
        tvRule1 = rulePage.findViewById(R.id.tv_page_lis_ch_rule1);
        tvRule2 = rulePage.findViewById(R.id.tv_page_lis_ch_rule2);
        tvSkip = rulePage.findViewById(R.id.tv_page_lis_ch_rule_skip);
        // Skip only pauses the whole-paper rule player and does not release it;
        // stopRulePageAudioPlayer releases it later. Hiding the rule page before initPageData
        // keeps the onCompletion callback of that player from building the pages a second time.
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_048));
                if (rulePageAudioPlayer != null) {
                    rulePageAudioPlayer.setPlayWhenReady(false);
                }
                rulePage.setVisibility(View.GONE);
                easyPagerView.setVisibility(View.VISIBLE);
                initPageData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvTitleScoreIntro = findViewById(R.id.tv_LisCho_a_item_test_title1);
        tvTitleContent = findViewById(R.id.tv_LisCho_a_item_test_title2);
        llPlayAudioParent = findViewById(R.id.ll_item_lis_ch_a_item_page_lis_audio);
        playAndProgressView = findViewById(R.id.ppro_item_lis_ch_a_item_page_lis_audio);
        tvSecondLis = findViewById(R.id.tv_item_lis_ch_a_item_page_lis_second);
        audioControlImg = findViewById(R.id.image_item_lis_ch_a_item_page_record);
        mLotmtieAnimationView = findViewById(R.id.animation_view);
        // Tapping the recording animation ends the answer early: the countdown and the socket
        // recording stop, and the UI switches to the recorded state.
        mLotmtieAnimationView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                stopTimerCount();
                stopAudioRecord();
                audioUIControl(5);
                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_054));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // throttleFirst(1000 ms) lets the first tap through and drops any further taps within the
        // next second, so one tap cannot trigger two skips.
        RxView.clicks(tvSecondLis)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        ListenReadConfig.logger.i("rxview_click:tvSecondLis");
                        XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_003));
                        onClickSecondBt();
                    }
                });

        tvCountTimer = findViewById(R.id.tv_item_lis_ch_a_item_page_Count_time);
        tvLisAudio = findViewById(R.id.tv_item_lis_ch_a_item_page_lis_audio);
        RxView.clicks(tvLisAudio)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        ListenReadConfig.logger.i("rxview_click:tvLisAudio");
                        onClickAnswerBt();
                    }
                });
        // The countdown view doubles as a replay or skip button while the question audio plays,
        // and it follows the same path as tvSecondLis.
        RxView.clicks(tvCountTimer)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        ListenReadConfig.logger.i("rxview_click:tvSecondLis");
                        XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_050));
                        onClickSecondBt2();
                    }
                });

        RxView.clicks(audioControlImg)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The network is checked before any record-image action, because starting
                        // a recording opens a socket.
                        if (!NetworkUtil.isNetworkAvailable(mContext)) {
                            XESToastUtils.showToast("网络异常，请重试");
                            return;
                        }
                        onClickRecordBt();
                    }
                });
    }

    /**
     * Acts only while the view's player type is 0, which playTestAudio and its onReady callback
     * set. For example, with playTestAudioComCount at 0 a tap replays the audio and the count
     * becomes 1; a second tap finds 1 and goes to the answer step.
     */
    private void onClickSecondBt() {
        if (isPlayTestSecond) {
            return;
        }
        if (tvSecondLis.getPlayerType() == 0) {
            onAudioPlayerFirstComplete();
            playTestAudioComCount++;
        }
    }

    private void onClickSecondBt2() {
        if (isPlayTestSecond) {
            return;
        }
        if (tvCountTimer.getPlayerType() == 0) {
            onAudioPlayerFirstComplete();
            playTestAudioComCount++;
        }
    }

    /**
     * Dispatches on the listen button's current type: 1 starts the question audio, 2 and 4 go to
     * the answer step, 3 moves to the next page and 5 submits. Each step of the flow sets the type
     * the next tap needs.
     */
    private void onClickAnswerBt() {
        switch (tvLisAudio.getType()) {
            case 1:
                /*继续开始*/
                ListenReadConfig.logger.i("print_click_goToListenAudio");
                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_049));
                goToListenAudio();
                break;
            case 2:
                ListenReadConfig.logger.i("print_click_goToAnswer");
                XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_005));
                goToAnswer();
                break;
            case 3:
                ListenReadConfig.logger.i("print_click_goToNextText");
                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_055));
                goToNextText();
                break;
            case 4:
                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_052));
                goToAnswer();
                break;
            case 5:
                ListenReadConfig.logger.i("print_click_goToSubmit");
                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_056));
                goToSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // The view models must exist before onResume runs getData, which posts its request to
        // them.
        super.initData(bundle);
        /*create view model*/
        createVm();
    }

    @Override
    protected void onResume() {
        // Every resume resets the control state and asks for the page data again, so coming back
        // from the background restarts the page from the saved status and not mid-audio.
        super.onResume();
        /*控制参数及UI初始化*/
        initControl();
        getData();
        if (countHandler == null) {
            countHandler = new CountHandler(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ListenReadConfig.logger.i("print_onPause:");
    }

    @Override
    protected void onStop() {
        // Dialogs are dismissed first, and isStop is set before the players are released, so their
        // callbacks are ignored. Any exception during this teardown is only logged, so the save
        // step below still runs.
        stopAllDialog();
        super.onStop();
        isStop = true;
        try {
            stopRuleAudioPlayer();
            stopAnsRuleAduioPlayer();
            stopAudioPlayer();
            stopRulePageAudioPlayer();
            stopTimerCount();
            stopAudioRecord();
            if (mTal != null) {
                mTal.shutdown();
            }
        } catch (Exception e) {
            ListenReadConfig.logger.e("onStop():" + e.toString());
        }

        // Confirming a 104 error clears the saved keys and finishes. Skipping the save here keeps
        // those keys from being written back.
        if (errorTag != 104) {
            saveAnsStatus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countHandler != null) {
            // Removes every pending tick, stop and socket-error message, so none reaches the
            // activity after destroy.
            countHandler.removeCallbacksAndMessages(null);
        }
        if (mTal != null) {
            stopAudioRecord();
            mTal.shutdown();
        }
    }

    private void initControl() {
        // Called on each resume. audioUIControl(0) sets the listen button to type 1, hides the
        // record image and the animation, and sets controlStep to 0.
        isStop = false;
        controlStep = 0;
        position = 0;
        maxLong = 0;
        audioUIControl(0);
    }

    private void createVm() {
        // Both view models are scoped to this activity, so their LiveData observers below are tied
        // to its lifecycle.
        lisReadSubmitViewModel = ViewModelProviders.of(this).get(LisReadSubmitViewModel.class);
        lisChoAnsPageListViewModel = ViewModelProviders.of(this).get(LisAnswerAnsResPageViewModel.class);
        //错误异常
        lisChoAnsPageListViewModel.errorLiveData.observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                if (dataLoadEntityMain != null) {
                    postDataLoadEvent(dataLoadEntityMain.setWebErrorTip(R.string.on_pm_error));
                }
            }
        });
        //进度条
        lisChoAnsPageListViewModel.progressLiveData.observe(this, new Observer<Boolean>() {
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
        //再次作答数据回调
        lisChoAnsPageListViewModel.lisChoResPageAnswerAgainEntityMutableLiveData.observe(this, new Observer<LisAnswerPageEntity>() {
            @Override
            public void onChanged(@Nullable LisAnswerPageEntity lisAnswerPageEntity) {
                onDataBack(lisAnswerPageEntity);
            }
        });
        //结果页
        lisChoAnsPageListViewModel.lisAnswerResPageEntityMutableLiveData.observe(this, new Observer<AnswerResEntity>() {
            @Override
            public void onChanged(@Nullable AnswerResEntity answerResEntity) {
                // A non-zero businessErrorCode opens the error dialog. Otherwise the H5 result
                // page opens and this activity finishes.
                if (answerResEntity.businessErrorCode != 0) {
                    showErrorDialog(answerResEntity);
                } else {
                    H5JumpUtil.startH5Result(LisAnswerPageActivity.this, h5ResultUrl, paperType + "", paperId, paperName, paperIdx);
                    finish();
                }
            }
        });
        //错误异常
        lisChoAnsPageListViewModel.errorLiveData.observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                if (dataLoadEntityMain != null) {
                    postDataLoadEvent(dataLoadEntityMain.setWebErrorTip(R.string.on_pm_error));
                }
            }
        });
        //进度条
        lisChoAnsPageListViewModel.progressLiveData.observe(this, new Observer<Boolean>() {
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
        lisChoAnsPageListViewModel.subMitMutableLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ListenReadConfig.logger.i("print_on_submit_suc:" + s);
                // Only the literal "ok" counts as a successful submit; it is followed by a
                // result-page request with 12 passed as given. Any other string is shown as a
                // toast and the load state is set to error.
                if ("ok".equals(s)) {
                    BaseParams baseParams = new BaseParams();
                    baseParams.setStuId(mStuId);
                    baseParams.setPaperId(paperId);
                    baseParams.setPaperType(paperType);
                    lisChoAnsPageListViewModel.startReqAnswerAnsResPage1(baseParams, 12, dataLoadEntityMain);
                } else {
                    XESToastUtils.showToast(mContext, "" + s);
                    if (dataLoadEntityMain != null) {
                        postDataLoadEvent(dataLoadEntityMain.webDataError());
                    }
                }
            }
        });
    }

    /**
     * Receives the paper. With no saved status (type 0) it shows the rule page and plays the paper
     * rule audio. Otherwise it skips the rule page, builds the pages and jumps to the saved page
     * index. For example, saved index 2 with status 3 hides the rule page and opens page 2.
     */
    private void onDataBack(@Nullable LisAnswerPageEntity lisAnswerPageEntity) {
        if (lisAnswerPageEntity == null) {
            if (dataLoadEntityMain != null) {
                postDataLoadEvent(dataLoadEntityMain.dataIsEmpty());
            }
            return;
        }
        // Saved page index for this student, paper and paper type, defaulting to 0. It is written
        // by saveAnsStatus.
        curPageIndex = ShareDataManager.getInstance().getInt("lis_read_answer_page_index" + mStuId + paperId + paperType, 0, ShareDataManager.SHAREDATA_USER);
        ListenReadConfig.logger.i("print_test_info_onChanged" + type + ":" + curPageIndex);
        this.lisChoAnsPagesEntity = lisAnswerPageEntity;
        actionbar.setTitle(paperName);
        // The rule text is filled from the question count, score per question and total score.
        tvRule1.setText(getString(R.string.tv_LisCho_a_item_test_rule1, lisChoAnsPagesEntity.getQuestionNum(), lisChoAnsPagesEntity.getQuestionScore(), lisChoAnsPagesEntity.getTotalScore()));
        tvRule2.setText(lisChoAnsPagesEntity.getQuestionRuleContent());
        if (type == 0) {
            playRulePageAudio();
        } else {
            rulePage.setVisibility(View.GONE);
            initPageData();
            // Read again because initPageData overwrote curPageIndex with the pager's current
            // item, which is 0 on a new adapter.
            curPageIndex = ShareDataManager.getInstance().getInt("lis_read_answer_page_index" + mStuId + paperId + paperType, 0, ShareDataManager.SHAREDATA_USER);
            ListenReadConfig.logger.i("print_curPageIndex_setCurrentItem" + curPageIndex);
            easyPagerView.setCurrentItem(curPageIndex);
            String[] arrOptValue = LisReadUtils.getSharedPreference("lis_answer_page_ans_opts" + mStuId + paperId + paperType + curPageIndex);
            ListenReadConfig.logger.i("print_curPageIndex_arrOptValue" + arrOptValue);
            lisChoAnsPagesEntity.getPaperList().get(curPageIndex).getQuestionInfo().size();
            // pagers.get needs the saved index to be below the number of pages just built.
            LisChoAnsItemAdapter adapter = pagers.get(curPageIndex).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    public void getData() {
        /*获取上次保存的作答状态*/
        type = ShareDataManager.getInstance().getInt("lis_read_answer_audio_status" + mStuId + paperId + paperType, 0, ShareDataManager.SHAREDATA_USER);
        // The result arrives through lisChoResPageAnswerAgainEntityMutableLiveData and goes to
        // onDataBack.
        lisChoAnsPageListViewModel.startReqLisChooAnsPages(baseParams, dataLoadEntityMain);
    }

    /*初始化viewpager相关*/
    private void initPageData() {
        // Closes the loading state before the pages are built, including when the data turns out
        // to be missing.
        if (dataLoadEntityMain != null) {
            ListenReadConfig.logger.i("print_initPageData_close_dialog");
            postDataLoadEvent(dataLoadEntityMain.webDataSuccess());
        }
        if (lisChoAnsPagesEntity == null) {
            XESToastUtils.showToast(mContext, "no data");
            return;
        }
        /*数据初始化*/
        for (int i = pagers.size(); i < lisChoAnsPagesEntity.getPaperList().size(); i++) {
            final LisAnswerAnsPageFragment fragment = new LisAnswerAnsPageFragment();
            final int finalI = i;
            // The page-visible callback is what starts each page's own flow: it hides the rule
            // page and runs playRuleAudio for that page index.
            fragment.setOnPageVisible(new OnPageVisibleListener() {
                @Override
                public void onPageVisible() {
                    ListenReadConfig.logger.i("print_playRuleAudio" + finalI + ":" + lisChoAnsPagesEntity.getPaperList().get(finalI).getRuleAudio());
                    rulePage.setVisibility(View.GONE);
                    playRuleAudio(finalI);
                }
            });
            Bundle bundle = new Bundle();
            // Each fragment receives the test info of its paper's first question and its own
            // index, so every paper needs at least one question.
            bundle.putString("per_LisCho_page_help_entity", lisChoAnsPagesEntity.getPaperList().get(i).getQuestionInfo().get(0).getTestInfo());
            bundle.putInt("cur_page_index", i);
            fragment.setArguments(bundle);
            pagers.add(fragment);
        }
        // A new adapter is set on every call, which resets the pager's current item.
        answerPageAdapter = new LisAnswerPageAdapter(getSupportFragmentManager(), pagers);
        easyPagerView.setAdapter(answerPageAdapter);
        /*获取当前页位置*/
        curPageIndex = easyPagerView.getCurrentItem();
        String mTextContent = mContext.getString(R.string.tv_LisAns_a_item_test_title1_text
                , lisChoAnsPagesEntity.getQuestionNum()
                , lisChoAnsPagesEntity.getQuestionScore()
                , lisChoAnsPagesEntity.getTotalScore()
        );
        //设置分数文字颜色为#999999
        SpannableString msp = new SpannableString(mTextContent);
        // Colours the part of the title from the first "(" to the end in grey, so the score
        // figures stand apart from the text before them.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                mTextContent.indexOf("("),
                mTextContent.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitleScoreIntro.setText(msp);
    }

    /*播放：整个页面的规则audio*/
    private void playRulePageAudio() {
        // Any earlier whole-paper rule player is released first, so only one plays. The loading
        // dialog stays until onReady or onPlayError.
        stopRulePageAudioPlayer();
        showAudioLoadingDialog();
        /*播放规则audio*/
        rulePageAudioPlayer = LisReadPlayerManager.getmInstance().startWithSpeed(mContext, lisChoAnsPagesEntity.getQuestionRuleAudio(), 0, new LisReadPlayerManager.OnPlayCallback() {
            @Override
            public void onCompletion(boolean success) {
                ListenReadConfig.logger.i("onCompletion");
                if (isStop) {
                    return;
                }
                // Builds the pages only if the rule page is still showing. After Skip has already
                // hidden it, completion does nothing.
                if (rulePage.getVisibility() == View.VISIBLE) {
                    rulePage.setVisibility(View.GONE);
                    initPageData();
                }
            }

            @Override
            public void onReady(boolean playWhenReady) {
                closeAudioLoadingDialog();
            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onPlayError(ExoPlaybackException error) {
                closeAudioLoadingDialog();
                CenterToastUtils.showToastCenterWithDuration(getString(R.string.audio_load_fail_info), -1, Toast.LENGTH_SHORT);
            }
        }
        );
        // startWithSpeed only prepares the player, and playback begins here.
        rulePageAudioPlayer.setPlayWhenReady(true);
    }

    /*重置按钮状态并播放本页规则audio*/
    public void playRuleAudio(final int curPageInx) {
        // Every page starts from a clean state: all three players are released, the play counts
        // are reset and the UI returns to state 0.
        recoverBtStatus(curPageInx);
        isPlayTestSecond = false;
        playTestAudioCount = 0;
        playTestAudioComCount = 0;
        // Example: with getRuleSeconds 10, "10s" shows first. The first tick runs at once and
        // shows 9, and goToListenAudio fires about 9 s after the rule audio ends.
        desTime = lisChoAnsPagesEntity.getPaperList().get(curPageInx).getRuleSeconds();
        stopTimerCount();
        tvCountTimer.setText("倒计时：" + desTime + "s");
        tvCountTimer.setVisibility(View.VISIBLE);
        tvSecondLis.setClickable(true);
        tvLisAudio.setType(1, true);
        tvTitleContent.setVisibility(View.VISIBLE);
        llPlayAudioParent.setVisibility(View.GONE);
        // recoverBtStatus has just released and cleared ruleAudioPlayer, so a new player is built
        // here for this page's rule audio.
        if (ruleAudioPlayer == null) {
            showAudioLoadingDialog();
            ruleAudioPlayer = LisReadPlayerManager.getmInstance().startWithSpeed(mContext, lisChoAnsPagesEntity.getPaperList().get(curPageInx).getRuleAudio(), 0
                    , new LisReadPlayerManager.OnPlayCallback() {
                        @Override
                        public void onCompletion(boolean success) {
                            ListenReadConfig.logger.i("print_ruleAudioPlayer：onCompletion" + curPageInx + success);
                            if (isStop) {
                                return;
                            }
                            stopRuleAudioPlayer();
                            if (success) {
                                // The read countdown starts only after a successful completion.
                                // When it reaches zero, CountHandler calls goToListenAudio.
                                startTimerCount(START_COUNT_READ_TEST);
                            }
                        }

                        @Override
                        public void onReady(boolean playWhenReady) {
                            ListenReadConfig.logger.i("print_ruleAudioPlayer：onReady" + playWhenReady);
                            closeAudioLoadingDialog();
                        }

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onPlayError(ExoPlaybackException error) {
                            closeAudioLoadingDialog();
                            CenterToastUtils.showToastCenterWithDuration(getString(R.string.audio_load_fail_info), -1, Toast.LENGTH_SHORT);
                        }
                    }
            );
        }
        ruleAudioPlayer.seekTo(0);
        ruleAudioPlayer.setPlayWhenReady(true);
        tvTitleContent.setText(lisChoAnsPagesEntity.getPaperList().get(curPageInx).getRuleContent());
    }

    /*播放答题规则音频*/
    private void playAnswerRuleAudio() {
        // State 3 sets controlStep to 3, so a tap on the record image during this audio skips it
        // and starts recording.
        audioUIControl(3);
        if (curPageIndex >= lisChoAnsPagesEntity.getPaperList().size()) {
            XESToastUtils.showToast(mContext, "数据异常");
            return;
        }
        // desTime is loaded now but is only counted down after this audio completes, by the answer
        // countdown.
        this.desTime = lisChoAnsPagesEntity.getPaperList().get(curPageIndex).getAnswerRuleSeconds();
        tvCountTimer.setText("倒计时：" + desTime + "s");
        ListenReadConfig.logger.i("print_playAnswerRuleAudio" + lisChoAnsPagesEntity.getPaperList().get(curPageIndex).getAnswerRuleAudio());
        curPageIndex = easyPagerView.getCurrentItem();
        showAudioLoadingDialog();
        ansRuleAudioPlayer = LisReadPlayerManager.getmInstance().startWithSpeed(mContext, lisChoAnsPagesEntity.getPaperList().get(curPageIndex).getAnswerRuleAudio(), 0, new LisReadPlayerManager.OnPlayCallback() {
            @Override
            public void onCompletion(boolean success) {
                ListenReadConfig.logger.i("print_answerAudio:onCompletion():" + success + ":" + curPageIndex);
                if (isStop) {
                    return;
                }
                if (success) {
                    curPageIndex = easyPagerView.getCurrentItem();
                    // Example with 3 pages: on index 1, 2 < 3 gives type 3 (next page); on index 2
                    // it gives type 5 (submit).
                    if (curPageIndex + 1 < lisChoAnsPagesEntity.getPaperList().size()) {
                        tvLisAudio.setType(3, false);
                    } else {
                        tvLisAudio.setType(5, false);
                    }
                    // Recording and the answer countdown start together, so the countdown limits
                    // how long the answer recording lasts.
                    goToRecord();
                    startTimerCount(START_COUNT_ANSWER_TEST);
                }
            }

            @Override
            public void onReady(boolean playWhenReady) {
                ListenReadConfig.logger.i("print_answerAudio:onReady()");
                closeAudioLoadingDialog();
            }

            @Override
            public void onIdle() {
            }

            @Override
            public void onPlayError(ExoPlaybackException error) {
                closeAudioLoadingDialog();
                CenterToastUtils.showToastCenterWithDuration(getString(R.string.audio_load_fail_info), -1, Toast.LENGTH_SHORT);
            }
        });
        ansRuleAudioPlayer.seekTo(0);
        ansRuleAudioPlayer.setPlayWhenReady(true);
    }


    /*播放题目*/
    private void playTestAudio(long startPosition, int step) {
        // Player type 0 on tvSecondLis is what lets onClickSecondBt act while this audio plays.
        tvSecondLis.setPlayerType(0, false);
        curPageIndex = easyPagerView.getCurrentItem();
        // A player is built only when none exists. After a pause (controlStep 2) the existing
        // player is started again, and only its play-when-ready flag changes.
        if (this.audioPlayer == null) {
            showAudioLoadingDialog();
            audioPlayer = LisReadPlayerManager.getmInstance().startWithSpeed(mContext, lisChoAnsPagesEntity.getPaperList().get(curPageIndex).getAudio(), 0, new LisReadPlayerManager.OnPlayCallback() {
                @Override
                public void onCompletion(boolean success) {
                    ListenReadConfig.logger.i("print_play_onCompletion" + playTestAudioCount + ":" + success + ":" + isStop);
                    if (isStop) {
                        return;
                    }
                    if (success) {
                        onAudioPlayerFirstComplete();
                        playTestAudioComCount++;
                    }
                }

                @Override
                public void onReady(boolean playWhenReady) {
                    closeAudioLoadingDialog();
                    if (isStop) {
                        return;
                    }
                    if (playWhenReady) {
                        // On the first play the countdown view is shown as a replay control (UI 6,
                        // controlStep 1). On the replay UI 7 is used and the countdown view's
                        // player type is turned off.
                        if (playTestAudioCount < 1) {
                            tvSecondLis.setPlayerType(0, true);
                            tvCountTimer.setPlayerType(0, true);
                            tvLisAudio.setType(4, true);
                            audioUIControl(6);
                        } else {
                            tvSecondLis.setPlayerType(1, true);
                            tvCountTimer.setPlayerType(0, false);
                            tvLisAudio.setType(4, true);
                            audioUIControl(7);
                        }
                    }
                }

                @Override
                public void onIdle() {
                }

                @Override
                public void onPlayError(ExoPlaybackException error) {
                    closeAudioLoadingDialog();
                    CenterToastUtils.showToastCenterWithDuration(getString(R.string.audio_load_fail_info), -1, Toast.LENGTH_SHORT);
                }
            });
        audioPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (audioPlayer == null) {
                    return;
                }
                // getDuration is negative in ExoPlayer while the duration is unknown, so the
                // progress maximum is set only once a real value is available.
                if (playbackState == Player.STATE_READY) {
                    if (audioPlayer.getDuration() < 0) {
                        return;
                    }
                    maxLong = audioPlayer.getDuration();
                    audioControlImg.setMaxProgress(maxLong);
                    if (mPlayHandler == null) {
                        mPlayHandler = new PlayHandler();
                    }
                    // Removing pending messages before sending one keeps a single 300 ms polling
                    // loop alive across repeated ready states.
                    mPlayHandler.removeMessages(0);
                    mPlayHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
        }
        audioControlImg.startProgress();
        audioControlImg.setProgress(0);
        // The countdown text is cleared because the view serves as a replay button while the
        // question audio plays.
        tvCountTimer.setText("");
        playAndProgressView.setPlayer(audioPlayer, 1.0F, 1.0F, lisChoAnsPagesEntity.getPaperList().get(curPageIndex).getAudio());
        audioPlayer.setPlayWhenReady(true);
    }

    /**
     * Callers increment playTestAudioComCount after calling this, so the check sees the count
     * before the current completion. The first completion replays from 0 and the second goes to
     * the answer step.
     */
    private void onAudioPlayerFirstComplete() {
        if (playTestAudioComCount < 1) {
            if (audioPlayer != null) {
                audioPlayer.seekTo(0);
                audioPlayer.setPlayWhenReady(true);
                controlStep = 1;
                ListenReadConfig.logger.i("print_play_onCompletion:" + playTestAudioCount);
                /*第一次播放完毕*/
                audioUIControl(7);
                // Turns off the countdown view's replay role, since only one replay is allowed.
                tvCountTimer.setPlayerType(0, false);//第二次播放
                playTestAudioCount++;
            }

        } else {
            /*录音正式开始*/
            goToAnswer();
        }
    }

    /*1：去听音频；*/
    private void goToListenAudio() {
        // Reached by a tap on button type 1 or by the read countdown reaching zero. The title
        // switches to the audio start text and the question audio plays from the start.
        ListenReadConfig.logger.i("print_goToListenAudio" + "_stopTimerCount");
        curPageIndex = easyPagerView.getCurrentItem();
        // Answers are saved before the page's audio starts. The rule player is paused, released
        // and its reference cleared, so the next playRuleAudio builds a new one.
        saveAnswers(curPageIndex);
        stopTimerCount();//停止计时器
        tvLisAudio.setType(4, true);
        stopRuleAudioPlayer();
        tvTitleContent.setText(lisChoAnsPagesEntity.getPaperList().get(curPageIndex).getAudioStartText());
        playTestAudio(0, 0);
    }

    private void goToNextText() {
        // Clears the countdown, moves to the next page or stays on the last one, and then stops
        // the recording.
        tvCountTimer.setText("");//清空计时器
        stopTimerCount();//停止计时器
        skipNextPage();
        stopAudioRecord();
    }

    /*答案规则被播放，这个可以取消，播放完毕自动播放录音*/
    private void goToAnswer() {
        // Answers are saved before the players stop, so the current page's choices are kept even
        // if the flow is interrupted during the answer rule audio.
        curPageIndex = easyPagerView.getCurrentItem();
        saveAnswers(curPageIndex);
        if (curPageIndex + 1 == lisChoAnsPagesEntity.getPaperList().size()) {
            tvLisAudio.setType(5, false);
        } else {
            tvLisAudio.setType(3, false);
        }
        /*停止所有播放audio*/
        stopRuleAudioPlayer();
        // stopAudioPlayer also resets both play counters, so the next page's question audio starts
        // again as a first play.
        stopAudioPlayer();
        stopTimerCount();//停止计时器
        playAnswerRuleAudio();
        tvTitleContent.setVisibility(View.VISIBLE);
        curPageIndex = easyPagerView.getCurrentItem();
        tvTitleContent.setText(lisChoAnsPagesEntity.getPaperList().get(curPageIndex).getAnswerRuleContent());
        llPlayAudioParent.setVisibility(View.GONE);
    }

    /*跳到下一页，最后一页时停止播放*/
    public void skipNextPage() {
        // Saves the current page and caches its options under that page's index before the index
        // moves on, so each page's options stay under their own key.
        saveAnswers(curPageIndex);
        cachedAnsOpts();
        curPageIndex = easyPagerView.getCurrentItem();
        // Sets the recorded state: wave animation hidden, submit image shown and controlStep 5.
        audioUIControl(UI_CONTROL_RECORDED);
        if (curPageIndex + 1 < lisChoAnsPagesEntity.getPaperList().size()) {
            // Changing the page runs the next fragment's visible callback, which restarts the flow
            // with playRuleAudio.
            easyPagerView.setCurrentItem(curPageIndex + 1);
            curPageIndex = curPageIndex + 1;
        } else {
            // On the last page all players stop and the listen button stays on submit (type 5).
            stopRuleAudioPlayer();
            stopAudioPlayer();
            stopAnsRuleAduioPlayer();
            tvLisAudio.setType(5, true);
        }
    }

    /*每页答案*/
    /*存储Opts和opts索引*/
    private String[] saveAnswers(int position) {
        // Returns null when the pages are not built or the index is past the last page. Callers
        // treat null as nothing to save.
        if (pagers == null) {
            return null;
        }
        if (pagers.size() <= position) {
            return null;
        }
        LisAnswerAnsPageFragment fragment = pagers.get(position);
        return fragment.saveAnswers();
    }

    private void goToSubmit() {
        stopTimerCount();//倒计时停止
        stopAudioRecord();
        audioUIControl(5);
        // The question type sent with the submit comes from the current page. The result returns
        // through subMitMutableLiveData.
        LisAnswerPageEntity.PaperListBean bean = lisChoAnsPagesEntity.getPaperList().get(curPageIndex);
        saveAnswers(curPageIndex);
        BaseParams baseParams = new BaseParams();
        baseParams.setStuId(mStuId);
        baseParams.setPaperId(paperId);
        baseParams.setPaperType(paperType);
        baseParams.setQuestionType(bean.getQuestionType());
        lisChoAnsPageListViewModel.startReqAnswerSubmit(baseParams, dataLoadEntityMain);
    }

    /*作答状态保存*/
    private void saveAnsStatus() {
        curPageIndex = easyPagerView.getCurrentItem();
        // The button type saved here becomes type in getData. Any non-zero value makes onDataBack
        // skip the rule page on the next load.
        ShareDataManager.getInstance().put("lis_read_answer_audio_status" + mStuId + paperId + paperType, tvLisAudio.getType(), ShareDataManager.SHAREDATA_USER);
        ShareDataManager.getInstance().put("lis_read_answer_page_index" + mStuId + paperId + paperType, curPageIndex, ShareDataManager.SHAREDATA_USER);
        /*存储本页的作答状态*/
        cachedAnsOpts();
        ListenReadConfig.logger.i("print_curPageIndex_onStop" + curPageIndex);
    }

    /**
     * Joins the current page's options with a trailing "#" after each, so ["A","B"] is stored as
     * "A#B#". String concatenation writes a null element as "null".
     */
    private void cachedAnsOpts() {
        String optVaule = "";
        if (saveAnswers(curPageIndex) == null) {
            return;
        }
        String[] reAnswerValue = saveAnswers(curPageIndex);
        int length = reAnswerValue.length;
        for (int i = 0; i < length; i++) {
            optVaule = optVaule + reAnswerValue[i];
            optVaule = optVaule + "#";
        }
        ShareDataManager.getInstance().put("lis_answer_page_ans_opts" + mStuId + paperId + paperType + curPageIndex, optVaule, ShareDataManager.SHAREDATA_USER);
        ListenReadConfig.logger.i("print_curPageIndex_onStop_optVaule" + optVaule);
    }

    /*停止播放：整个页面的规则audio*/
    private void stopRulePageAudioPlayer() {
        // All four stop methods do nothing when their field is already null, so they can be called
        // repeatedly during teardown.
        if (rulePageAudioPlayer != null) {
            rulePageAudioPlayer.seekTo(0);
            rulePageAudioPlayer.setPlayWhenReady(false);
            rulePageAudioPlayer.release();
            rulePageAudioPlayer = null;
        }
    }

    /*停止播放：每页题目audio*/
    private void stopAudioPlayer() {
        if (this.playAndProgressView != null) {
            playAndProgressView.stopVoice();
        }
        if (audioPlayer != null) {
            audioPlayer.seekTo(0);
            audioPlayer.setPlayWhenReady(false);
            audioPlayer.release();
            audioPlayer = null;
        }
        // Resetting the counters makes the next playTestAudio behave as a first play.
        playTestAudioCount = 0;
        playTestAudioComCount = 0;
        isPlayTestSecond = false;
    }

    /*停止audioplayer:答案规则*/
    private void stopAnsRuleAduioPlayer() {
        if (ansRuleAudioPlayer != null) {
            ansRuleAudioPlayer.seekTo(0);
            ansRuleAudioPlayer.setPlayWhenReady(false);
            ansRuleAudioPlayer.release();
            ansRuleAudioPlayer = null;
        }
    }

    /*停止audioplayer:题目规则*/
    private void stopRuleAudioPlayer() {
        if (ruleAudioPlayer != null) {
            ruleAudioPlayer.seekTo(0);
            ruleAudioPlayer.setPlayWhenReady(false);
            ruleAudioPlayer.release();
            ruleAudioPlayer = null;
        }
    }

    /*恢复按钮状态*/
    private void recoverBtStatus(int position) {
        /*按钮状态恢复、所有play停止*/
        ListenReadConfig.logger.i("print_recoverBtStatus" + "_stopTimerCount");
        // The position argument is not read here; the reset is the same for every page.
        stopRuleAudioPlayer();
        stopAudioPlayer();
        stopAnsRuleAduioPlayer();
        tvTitleContent.setVisibility(View.VISIBLE);
        playTestAudioComCount = 0;
        playTestAudioCount = 0;
        audioUIControl(0);
    }

    /*防止误操作*/
    public void onClickBackBt() {
        // A new dialog is built on each back press and kept in mCustomDialog so stopAllDialog can
        // dismiss it. Confirm finishes the activity, and cancel only dismisses the dialog.
        mCustomDialog = new CustomDialog(this);
        mCustomDialog.setTitle(getString(R.string.sure_exit_Ans_title));
        mCustomDialog.setMessage(getString(R.string.rct_exit_ans_dialog_content));
        mCustomDialog.setCanceledOnTouchOutside(false);
        mCustomDialog.setCancel(getString(R.string.cancelBtn), new CustomDialog.IOnCancelListener() {
            @Override
            public void onCancel(CustomDialog dialog) {
                mCustomDialog.dismiss();
            }
        });
        mCustomDialog.setConfirm(getString(R.string.okBtn), new CustomDialog.IOnConfirmListener() {
            @Override
            public void onConfirm(CustomDialog dialog) {
                finish();
            }
        });
        mCustomDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is consumed and turned into the exit dialog. Every other
        // key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onClickBackBt();
            return true;
        }
        return false;
    }

    //倒计时器
    private void startTimerCount(int msg) {
        /*停止之前的倒计时*/
        if (countHandler == null) {
            countHandler = new CountHandler(this);
        }
        // Pending ticks of both countdowns and any queued stop are removed first, so only one
        // countdown runs at a time.
        countHandler.removeMessages(STOP_COUNT_TIMER);
        countHandler.removeMessages(START_COUNT_ANSWER_TEST);
        countHandler.removeMessages(START_COUNT_READ_TEST);
        // The first tick is sent without delay, so the displayed count drops by one right away.
        // Later ticks reschedule themselves every 1000 ms.
        countHandler.sendEmptyMessage(msg);
    }

    /**
     * Clears the same messages as startTimerCount before posting, so a socket error message also
     * cancels any countdown ticks still queued.
     */
    private void startMessage(Message message) {
        /*停止之前的倒计时*/
        if (countHandler == null) {
            countHandler = new CountHandler(this);
        }
        countHandler.removeMessages(STOP_COUNT_TIMER);
        countHandler.removeMessages(START_COUNT_ANSWER_TEST);
        countHandler.removeMessages(START_COUNT_READ_TEST);
        countHandler.sendMessage(message);
    }

    private void stopTimerCount() {
        // Removing the pending ticks is what halts the countdown. The STOP_COUNT_TIMER message
        // that follows is only logged by the handler.
        if (countHandler != null) {
            countHandler.removeMessages(START_COUNT_READ_TEST);
            countHandler.removeMessages(START_COUNT_ANSWER_TEST);
            countHandler.sendEmptyMessage(STOP_COUNT_TIMER);
        }
    }


    @Override
    void createLoadEntity() {
        // Built once per activity, bound to the page root view, and reused by every load-state
        // event.
        if (dataLoadEntityMain == null) {
            dataLoadEntityMain = new DataLoadEntity(R.id.root_lis_chos_ans_page,
                    1).setWebErrorTip(R.string.web_error_tip_homework)
                    .setOverrideBackgroundColor();
        }
    }

    /*开启录音*/
    private void goToRecord() {
        // Recording always goes through startRecordAndTimeCounter. The caller starts the answer
        // countdown separately.
        startRecordAndTimeCounter();
    }

    private void startRecordAndTimeCounter() {
        // State 4 hides the record image and sets controlStep 4, so taps on it do nothing while
        // recording.
        audioUIControl(UI_CONTROL_START_DES_TIME);
        startSocket();
        startWaveAnim();
    }

    private void startWaveAnim() {
        mLotmtieAnimationView.setVisibility(View.VISIBLE);
        mLotmtieAnimationView.playAnimation();
    }

    /*停止录音动画*/
    private void dimissWaveAnim() {
        mLotmtieAnimationView.cancelAnimation();
        mLotmtieAnimationView.setVisibility(View.GONE);
    }

    /**
     * The values match the cases in audioUIControl. Some callers pass the numbers 0, 3, 5, 6 or 7
     * directly.
     */
    private static final int UI_CONTROL_PLAY = 0;
    private static final int UI_CONTROL_START_RECORD = 1;
    private static final int UI_CONTROL_STOP_RECORD = 2;
    private static final int UI_CONTROL_READ_TEST_DES_TIME = 3;
    private static final int UI_CONTROL_START_DES_TIME = 4;
    private static final int UI_CONTROL_RECORDED = 5;
    private static final int UI_CONTROL_PLAY_ONE_TIME = 6;
    private static final int UI_CONTROL_PLAY_TWO_TIME = 7;


    /**
     * 挂件：暂停、播放=》暂停
     */
    private void onClickRecordBt() {

        // Cases 1 and 2 toggle pause and resume of the question audio, swapping the drawable and
        // saving the position. Case 3 drops the answer rule audio and starts recording with a
        // fresh answer countdown.
        switch (controlStep) {
            case 0:
                break;
            case 1:
                if (controlStep == 1) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_051));
                    position = audioPlayer.getCurrentPosition();
                    if (audioPlayer != null) {
                        audioPlayer.setPlayWhenReady(false);
                    }
                    audioControlImg.setBackgroundResource(R.drawable.ct_play);

                    controlStep = 2;//暂停
                }
                break;
            case 2:
                if (controlStep == 2) {
                    playTestAudio(position, 1);
                    audioControlImg.startProgress();
                    audioControlImg.setBackgroundResource(R.drawable.ct_pause);

                    controlStep = 1;
                }
                break;
            case 3:
                // Stops every player and any countdown first, so no rule audio or earlier tick
                // overlaps the recording.
                stopRuleAudioPlayer();
                stopAudioPlayer();
                stopAnsRuleAduioPlayer();
                stopTimerCount();
                goToRecord();
                startTimerCount(START_COUNT_ANSWER_TEST);
                XrsBury.clickBury(mContext.getResources().getString(R.string.find_click_04_02_053));
                break;
            case 4:
                break;
            case 5:
                break;
        }
    }

    private void audioUIControl(int Type) {
        // Each state sets the listen button type, the record image's drawable and visibility, and
        // usually controlStep. States 3, 4 and 5 choose type 3 or 5 by whether a page follows the
        // current one.
        curPageIndex = easyPagerView.getCurrentItem();
        switch (Type) {
            case UI_CONTROL_PLAY:
                tvLisAudio.setType(1, true);
                audioControlImg.setVisibility(View.GONE);
                mLotmtieAnimationView.setVisibility(View.GONE);
                tvCountTimer.setType(-1, false);
                controlStep = 0;
                break;
            case UI_CONTROL_START_RECORD:
                tvLisAudio.setType(3, false);
                audioControlImg.setBackgroundResource(R.drawable.ct_record);
                audioControlImg.setVisibility(View.VISIBLE);
                controlStep = 1;//允许点击
                break;
            case UI_CONTROL_STOP_RECORD:
                tvLisAudio.setType(3, false);
                audioControlImg.setBackgroundResource(R.drawable.ct_record);
                audioControlImg.setVisibility(View.VISIBLE);
                controlStep = 2;//允许点击
                break;
            case UI_CONTROL_READ_TEST_DES_TIME:
                if (curPageIndex + 1 < lisChoAnsPagesEntity.getPaperList().size()) {
                    tvLisAudio.setType(3, false);
                } else {
                    tvLisAudio.setType(5, false);
                }
                audioControlImg.setBackgroundResource(R.drawable.ct_record);
                audioControlImg.setVisibility(View.VISIBLE);
                audioControlImg.setEnabled(true);
                audioControlImg.closeProgress();
                mLotmtieAnimationView.setVisibility(View.GONE);
                tvCountTimer.setType(-1, true);
                // The answer rule state makes the record image tappable and shows the countdown
                // view.
                controlStep = 3;
                break;
            case UI_CONTROL_START_DES_TIME:
                if (curPageIndex + 1 < lisChoAnsPagesEntity.getPaperList().size()) {
                    tvLisAudio.setType(3, false);
                } else {
                    tvLisAudio.setType(5, false);
                }
                audioControlImg.setBackgroundResource(R.drawable.ct_stop_record);
                audioControlImg.setVisibility(View.GONE);
                audioControlImg.closeProgress();
                controlStep = 4;
                break;
            case UI_CONTROL_RECORDED:
                if (curPageIndex + 1 < lisChoAnsPagesEntity.getPaperList().size()) {
                    tvLisAudio.setType(3, true);
                } else {
                    tvLisAudio.setType(5, true);
                }
                dimissWaveAnim();
                audioControlImg.setBackgroundResource(R.drawable.ct_commit_result);
                audioControlImg.setVisibility(View.VISIBLE);
                tvCountTimer.setType(-1, false);
                // controlStep 5 disables further record-image actions once an answer has been
                // recorded.
                controlStep = 5;
                break;
            case UI_CONTROL_PLAY_ONE_TIME:
                dimissWaveAnim();
                tvLisAudio.setType(4, true);
                audioControlImg.setBackgroundResource(R.drawable.ct_pause);
                audioControlImg.setVisibility(View.VISIBLE);
                tvCountTimer.setPlayerType(0, true);//第二次播放
                controlStep = 1;
                break;
            case UI_CONTROL_PLAY_TWO_TIME:
                dimissWaveAnim();
                tvLisAudio.setType(4, true);
                audioControlImg.setBackgroundResource(R.drawable.ct_pause);
                audioControlImg.setVisibility(View.VISIBLE);
                // State 7 leaves controlStep unchanged, so the pause and resume state from before
                // still applies.
                break;
        }
    }

    /**
     * Holds the activity only through a WeakReference and drops every message once the activity or
     * its countdown view is gone. It is created on the main thread and handles messages there.
     */
    static class CountHandler extends Handler {
        WeakReference<LisAnswerPageActivity> weakReference;

        public CountHandler(LisAnswerPageActivity activity) {
            super();
            weakReference = new WeakReference<LisAnswerPageActivity>(activity);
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
            if (msg.what == START_COUNT_READ_TEST) {
                ListenReadConfig.logger.i("print_receive handler message START_COUNT_TIMER" + msg.what);
                // Example from the read countdown: desTime 3 shows 2, then 1, and at 0 it stops
                // rescheduling and starts the question audio automatically.
                weakReference.get().desTime--;
                if (weakReference.get().desTime <= 0) {
                    removeMessages(START_COUNT_READ_TEST);
                    ListenReadConfig.logger.i("print_auto_listen_to_audio");
                    weakReference.get().goToListenAudio();
                    weakReference.get().tvCountTimer.setText("");//清空计时器
                } else {
                    weakReference.get().tvCountTimer.setText("倒计时：" + weakReference.get().desTime + "s");
                    sendEmptyMessageDelayed(START_COUNT_READ_TEST, 1000);
                }
            }
            if (msg.what == START_COUNT_ANSWER_TEST) {
                ListenReadConfig.logger.i("print_receive handler message START_COUNT_TIMER" + msg.what);
                weakReference.get().desTime--;
                if (weakReference.get().desTime <= 0) {
                    removeMessages(START_COUNT_ANSWER_TEST);
                    weakReference.get().stopAudioRecord();
                    ListenReadConfig.logger.i("print_auto_next_test");
                    // On the last page the recording ends and goToNextText leaves the pager in
                    // place with type 5, then submit runs. On earlier pages only the page changes.
                    if (weakReference.get().curPageIndex + 1 == weakReference.get().lisChoAnsPagesEntity.getPaperList().size()) {
                        weakReference.get().goToNextText();
                        weakReference.get().goToSubmit();
                    } else {
                        weakReference.get().goToNextText();
                        weakReference.get().tvCountTimer.setText("");
                    }
                } else {
                    weakReference.get().tvCountTimer.setText("倒计时：" + weakReference.get().desTime + "s");
                    sendEmptyMessageDelayed(START_COUNT_ANSWER_TEST, 1000);
                }
            }

        }
    }

    private void onAiErrorMessageOnMainThread(AiDOTEntity aiDOTEntity) {
        // Code 0 means no error and is ignored.
        if (aiDOTEntity == null || aiDOTEntity.getCode() == 0) {
            return;
        }
        XESToastUtils.showToast(mContext, aiDOTEntity.getMsg());
        stopTimerCount();
        stopAudioRecord();
        // State 3 puts the record image back as a tappable record button while the dialog is open.
        audioUIControl(3);
        if (audioRucordErrorDialog == null) {
            audioRucordErrorDialog = new CustomDialog(this);
        }
        String errorTag;
        // Code -302 gets the "no sound detected" text; every other code, including the -1 built in
        // onSocketError, gets the network text.
        if (aiDOTEntity.getCode() == -302) {
            errorTag = "没有检测到声音，请重录";
        } else {
            errorTag = "网络出现问题，请重录";
        }
        audioRucordErrorDialog.setTitle(errorTag);
        audioRucordErrorDialog.setMessage("");
        audioRucordErrorDialog.setCanceledOnTouchOutside(false);
        audioRucordErrorDialog.setConfirm("确定", new CustomDialog.IOnConfirmListener() {
            @Override
            public void onConfirm(CustomDialog dialog) {
                audioRucordErrorDialog.dismiss();
                stopTimerCount();
                // Confirming restarts the answer: desTime is reloaded from getAnswerRuleSeconds,
                // all players stop, and recording and the answer countdown start again.
                desTime = lisChoAnsPagesEntity.getPaperList().get(curPageIndex).getAnswerRuleSeconds();
                tvCountTimer.setType(-1, true);//错误后重置计时器
                tvCountTimer.setText("倒计时：" + desTime + "s");
                /*倒计时停止后更新UI*/
                audioUIControl(UI_CONTROL_START_DES_TIME);
                stopRuleAudioPlayer();
                stopAudioPlayer();
                stopAnsRuleAduioPlayer();
                goToRecord();
                startTimerCount(START_COUNT_ANSWER_TEST);
            }
        });
        // Any exception from showing the dialog is swallowed, so the error stays only as the toast
        // shown above.
        try {
            if (!audioRucordErrorDialog.isShowing()) {
                audioRucordErrorDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Socket listener callbacks arrive here and are passed to CountHandler as an AUDIO_SOKET_TAG
     * message, so the UI work runs in handleMessage.
     */
    private void onAiErrorMessage(AiDOTEntity aiDOTEntity) {
        Message message = Message.obtain();
        message.obj = aiDOTEntity;
        message.what = AUDIO_SOKET_TAG;
        startMessage(message);
    }

    private void startSocket() {
        // The listen button is set before the socket starts, so the next tap can move to the next
        // page or submit during recording.
        curPageIndex = easyPagerView.getCurrentItem();
        if (curPageIndex + 1 < lisChoAnsPagesEntity.getPaperList().size()) {
            tvLisAudio.setType(3, true);
        } else {
            tvLisAudio.setType(5, true);
        }

        /*启动socket*/
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new AudioWebsoketTal replaces the static mTal on every recording, after the
                // previous one is shut down.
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
                    public void onUpdateVoolume(int volume) {
                        Log.e("AiTeacherTal", "onUpdateVoolume-----------");
                    }

                    @Override
                    public void onAiTalMessage(AiDOTEntity aiDOTEntity) {
                        Log.e("AiTeacherTal", "soket onAiTalMessage-----------");
                        // Only messages with a non-zero code go further, and they are treated as
                        // recording errors.
                        if (aiDOTEntity != null && aiDOTEntity.getCode() != 0) {
                            onAiErrorMessage(aiDOTEntity);
                            return;
                        }
                    }

                    @Override
                    public void onSocketOpened() {
                        Log.e("AiTeacherTal", "soket onSocketOpened-----------");
                    }

                    @Override
                    public void onSocketError() {
                        Log.e("AiTeacherTal", "soket onSocketError-------00----");
                        // A socket error is turned into an AiDOTEntity with code -1, so it follows
                        // the same dialog path as server errors.
                        AiDOTEntity aiDOTEntity = new AiDOTEntity();
                        aiDOTEntity.setCode(-1);
                        aiDOTEntity.setMsg("服务已断开，请重试");
                        onAiErrorMessage(aiDOTEntity);
                    }
                });
                mTal.socketConnect("wss://speech-api.example/v1/api/speech/traffic/lispk/base?app_key=YOUR_APP_KEY");
                try {
                    // Waits 150 ms on the thread running this block for the connection. Whether it
                    // is open is only logged, and startAudio runs either way.
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (mTal.isOpen()) {
                    Log.e("AiTeacherTal", "isOpen-----0------");
                } else {
                    Log.e("AiTeacherTal", "isOpen-----1-----");
                }
                Log.e("AiTeacherTal", "sendPreDataFirst-----0------");
                startAudio();
                Log.e("AiTeacherTal", "sendPreDataFirst-----1------");
            }
        });
    }

    /**
     * 在主线程中开启录音
     */
    private void startRecording() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startAudio();
            }
        }); // 开始录音
    }


    public void startAudio() {
        Log.e("AiTeacherTal", "开启麦克风");
        // Logging is set to DEBUG only when AppConfig.DEBUG is true and is closed otherwise.
        Logger.initialize(AppConfig.DEBUG, AppConfig.DEBUG ? Level.DEBUG : Level.CLOSE);
        // Recording starts only when mTal.audioIsStop() returns true. Otherwise only a log line is
        // written.
        if (mTal.audioIsStop()) {
            Log.e("AiTeacherTal", "麦克风 已经开启----------");
            BaseEntity baseEntity = new BaseEntity();
            if (mStuId != null) {
                // The ids are parsed with Integer.parseInt, which throws NumberFormatException for
                // a non-numeric value. stu_id is left unset when mStuId is null.
                baseEntity.stu_id = Integer.parseInt(mStuId);
            }
            baseEntity.paper_id = Integer.parseInt(paperId);
            baseEntity.paper_type = paperType;
            LisAnswerPageEntity.PaperListBean lisAnsAnswerPage = lisChoAnsPagesEntity.getPaperList().get(curPageIndex);
            // As in initPageData, only the first question of the current page is sent to the
            // recorder.
            LisAnswerPageEntity.PaperListBean.QuestionInfoBean bean = lisAnsAnswerPage.getQuestionInfo().get(0);
            baseEntity.test_id = Integer.parseInt(bean.getQuestionId());
            baseEntity.material_id = Integer.parseInt(lisAnsAnswerPage.getMaterialId());
            baseEntity.data = bean.getTestInfo();
            mTal.startAudio(baseEntity);
        } else {
            Log.e("AiTeacherTal", "麦克风 开启失败------------");
        }
    }

    /*在主线程中关闭录音*/
    private void stopAudioRecord() {
        // runOnUiThread runs at once when already on the main thread and posts otherwise, so the
        // stop can be requested from handler and click code alike.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTal != null) {
                    Log.e("AiTeacherTal", "stopAudioRecord-------------------------00");
                    mTal.syncStopAudio();
                    Log.e("AiTeacherTal", "stopAudioRecord-------------------------22");
                }
            }
        });
    }

    /**
     * 错误弹框处理
     */
    private void showErrorDialog(final AnswerResEntity answerResEntity) {
        if (showResultCustomDialog == null) {
            showResultCustomDialog = new CustomDialog(this);
        }
        // Error 102 closes any open result dialog and shows its message as a toast, without
        // building a dialog.
        if (answerResEntity.businessErrorCode == 102) {
            showResultCustomDialog.dismiss();
            XESToastUtils.showToast(mContext, answerResEntity.businessErrorMsg);
            return;
        }


        // Example: a first 101 stores 101 and builds a new dialog. A second 101 only shows the
        // existing dialog again if it was hidden.
        if (errorTag != answerResEntity.businessErrorCode) {
            errorTag = answerResEntity.businessErrorCode;
        } else {
            if (!showResultCustomDialog.isShowing()) {
                showResultCustomDialog.show();
            }
            return;
        }
        if (showResultCustomDialog.isShowing()) {
            showResultCustomDialog.dismiss();
        }

        showResultCustomDialog = new CustomDialog(this);

        String mTitle = answerResEntity.businessErrorMsg;
        // mCancel holds the confirm button text and mConfirm the cancel button text, matching how
        // they are passed below.
        String mCancel = "确认";
        String mConfirm = "取消";
        if (answerResEntity.businessErrorCode == 101) {//测评接口超时
            mTitle = "服务超时，请重试";
            mCancel = "重试";
            mConfirm = "关闭";
        }
        // Code -1 hides the dialog's bottom buttons, so it cannot be dismissed by them.
        if (answerResEntity.businessErrorCode == -1) {
            showResultCustomDialog.setBottomVisible(false);
            mTitle = "音频处理中12s";
        } else {
            showResultCustomDialog.setBottomVisible(true);
        }
        showResultCustomDialog.setTitle(mTitle);
        showResultCustomDialog.setCanceledOnTouchOutside(false);
        // The cancel listener is empty, so the cancel button takes no action of its own.
        showResultCustomDialog.setCancel(mConfirm, new CustomDialog.IOnCancelListener() {
            @Override
            public void onCancel(CustomDialog dialog) {
            }
        });
        showResultCustomDialog.setConfirm(mCancel, new CustomDialog.IOnConfirmListener() {
            @Override
            public void onConfirm(CustomDialog dialog) {
                // 104 marks the page as re-entered, removes the saved status, page index and
                // option keys for page indexes 0 to 9, sends a re-answer submit with isReAnswer 1
                // and requestTag 1, and then finishes.
                if (answerResEntity.businessErrorCode == 104) {//104：则重设错题试卷
                    ShareDataManager.getInstance().put("is_enter_pra_record_ans_page" + mStuId + paperId + paperType, true, ShareDataManager.SHAREDATA_NOT_CLEAR);
                    ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, "lis_read_answer_page_index" + mStuId + paperId + paperType);
                    ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, "lis_read_answer_audio_status" + mStuId + paperId + paperType, "lis_read_answer_page_index" + mStuId + paperId + paperType);
                    ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, "lis_read_answer_audio_status" + mStuId + paperId + paperType);
                    int MAX_PAGE_INDEX = 10;//最大试卷的页数
                    for (int i = 0; i < MAX_PAGE_INDEX; i++) {
                        ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, "lis_answer_page_ans_opts" + mStuId + paperId + paperType + i);
                    }
                    BaseParams baseParams = new BaseParams();
                    baseParams.setStuId(mStuId);
                    baseParams.setPaperId(paperId);
                    baseParams.setPaperType(paperType);
                    baseParams.setIsReAnswer(1);
                    baseParams.requestTag = 1;
                    lisChoAnsPageListViewModel.startReqAnswerSubmit(baseParams, null);
                    finish();
                } else if (answerResEntity.businessErrorCode == 103) {
                    finish();
                } else if (answerResEntity.businessErrorCode == 101) {
                    BaseParams baseParams = new BaseParams();
                    baseParams.setStuId(mStuId);
                    baseParams.setPaperId(paperId);
                    baseParams.setPaperType(paperType);
                    lisChoAnsPageListViewModel.startReqAnswerAnsResPage1(baseParams, 12, dataLoadEntityMain);
                } else {

                }
            }
        });
        showResultCustomDialog.show();
    }

    /**
     * Polls the question player's position every 300 ms into the progress image. The loop ends on
     * the first message after stopAudioPlayer clears audioPlayer.
     */
    class PlayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (audioPlayer != null) {
                audioControlImg.setProgress(audioPlayer.getCurrentPosition());
                sendEmptyMessageDelayed(0, 300);
            }
        }
    }

    private void showAudioLoadingDialog() {
        // One loading dialog is built lazily and reused by every audio load, so show and close
        // always act on the same instance.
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
     * Called at the start of onStop, so every dialog that is showing is dismissed when the
     * activity stops.
     */
    private void stopAllDialog() {
        if (audioRucordErrorDialog != null && audioRucordErrorDialog.isShowing()) {
            audioRucordErrorDialog.dismiss();
        }
        if (showResultCustomDialog != null && showResultCustomDialog.isShowing()) {
            showResultCustomDialog.dismiss();
        }
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
        if (lrPageLoadingDialog != null && lrPageLoadingDialog.isShowing()) {
            lrPageLoadingDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (resultLoadingDialog != null && resultLoadingDialog.isShowing()) {
            resultLoadingDialog.dismiss();
        }
    }
}
