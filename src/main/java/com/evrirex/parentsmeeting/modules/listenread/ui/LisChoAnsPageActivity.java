/*
 * Runs a paged listening-choice test. Pages are loaded through a view model and shown as one
 * fragment each in a pager, preceded by an optional rule page with its own intro audio. Each page
 * then runs in order: rule audio and a reading countdown, question audio played twice, answer-rule
 * audio and an answer countdown, then the next page or submission. The main button's type in
 * tvLisAudio acts as the flow state, and controlStep tracks the play/pause icon. Answers, button
 * type and page index are cached in ShareDataManager under keys built from stuId, paperId and
 * paperType, so a later load can skip the rule page and restore the page.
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
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.adapter.AnswerPageAdapter;
import com.evrirex.parentsmeeting.modules.listenread.adapter.LisChoAnsItemAdapter;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPagesEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageQueInfo;
import com.evrirex.parentsmeeting.modules.listenread.entity.QuestionInfo;
import com.evrirex.parentsmeeting.modules.listenread.entity.StuAnswerMaterial;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.AnsScrollDispatcher;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CustomActionbar;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.CustomDialog;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.LisChoListenAudioAndAnswer;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.LisReadCustomUnScrollViewPager;
import com.evrirex.parentsmeeting.modules.listenread.ui.view.PlayAndProViewLischoUnClick;
import com.evrirex.parentsmeeting.modules.listenread.utils.H5JumpUtil;
import com.evrirex.parentsmeeting.modules.listenread.utils.LisReadUtils;
import com.evrirex.parentsmeeting.modules.listenread.utils.ProgressImageView;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisChoAnsPageListViewModel;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisReadPlayerManager;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisReadSubmitViewModel;
import com.evrirex.parentsmeeting.modules.listenread.widget.pageState.LoadingDialog;
import com.evrirex.parentsmeeting.modules.listenread.widget.pageState.LrPageLoadingDialog;
import com.evrirex.parentsmeeting.widget.CenterToastUtils;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.EasyScrollLayout;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 听选作答页面
 */
public class LisChoAnsPageActivity extends LisReadBaseFragmentActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    private CustomActionbar actionbar;
    private LisReadCustomUnScrollViewPager easyPagerView;
    private AnswerPageAdapter answerPageAdapter;
    /**
     * One fragment per paperList entry, rebuilt by initPageData; its indices match both paperList
     * and the pager positions.
     */
    private List<LisChoAnsPageFragment> pagers;
    private PlayAndProViewLischoUnClick playAndProgressView;
    /**
     * Player for the current page's rule audio; playRuleAudio creates it and stopRuleAudioPlayer
     * releases it and sets it to null.
     */
    private SimpleExoPlayer ruleAudioPlayer;
    /**
     * Player for the current page's question audio; playTestAudio builds a new player and listener
     * only while this is null, otherwise it just resumes it.
     */
    private SimpleExoPlayer audioPlayer;
    /**
     * Player for the paper-wide intro audio shown on the rule page.
     */
    private SimpleExoPlayer rulePageAudioPlayer;
    /**
     * Playback position captured when the question audio is paused, handed to playTestAudio on
     * resume.
     */
    private long position;
    /**
     * Play-control step: 0 hidden, 1 playing with pause icon, 2 paused, 3 after listening, 4
     * stop-record icon; onClickRecordBt acts only on 1 and 2.
     */
    private int controlStep;

    private View llPlayAudioParent;
    private LisReadSubmitViewModel lisReadSubmitViewModel;
    private LoadingDialog loadingDialog;
    private LrPageLoadingDialog lrPageLoadingDialog;
    private TextView tvTitleScoreIntro, tvTitleContent;
    private ProgressImageView audioControlImg;
    /**
     * Player for the current page's answer-rule audio, released by stopAnsRuleAduioPlayer.
     */
    private SimpleExoPlayer ansRuleAudioPlayer;
    private View rulePage;
    private TextView tvRule1, tvRule2;
    private TextView tvSkip;
    private DataLoadEntity dataLoadEntityMain;
    /**
     * Set in onStop and cleared in onResume; completion callbacks check it so audio that ends
     * after the activity stopped does not advance the flow.
     */
    private boolean isStop;
    private String paperIdx;
    private String paperId;
    private int paperType;
    private String paperName;
    private String mStuId;
    private PlayHandler mPlayHandler;
    private LisChoListenAudioAndAnswer tvSecondLis;
    private LisChoListenAudioAndAnswer tvCountTimer;
    private LisChoListenAudioAndAnswer tvLisAudio;
    /**
     * When true, both listen-again clicks are ignored; reset to false whenever a page restarts or
     * the question player is released.
     */
    private boolean isPlayTestSecond;
    /**
     * Count of replays started by onAudioPlayerFirstComplete; in onReady, 0 selects UI state 6 and
     * anything higher selects state 7.
     */
    private int playTestAudioCount;
    /**
     * Count of question-audio completions, natural or by listen-again click; the first one
     * triggers a replay, a later one moves to answering.
     */
    private int playTestAudioComCount;
    private BaseParams baseParams;
    private LisChoAnsPageListViewModel lisChoAnsPageListViewModel;
    private LisChoAnsPagesEntity lisChoAnsPagesEntity;
    private LisChoAnsItemAdapter mItemAdapter;
    private CustomDialog mCustomDialog;
    private String h5ResultUrl;
    /**
     * Main button type restored from preferences in getData; 0 means nothing was saved, so
     * onDataBack shows the rule page and its audio.
     */
    private int type;
    /**
     * Refreshed from easyPagerView.getCurrentItem() at most entry points, because the pager's
     * current item decides which page is active.
     */
    private int curPageIndex;
    /**
     * Countdown seconds left, loaded from ruleSeconds or answerRuleSeconds and lowered by one on
     * each CountHandler tick.
     */
    private int desTime = 10;
    /**
     * Message codes for CountHandler: reading countdown, answer countdown, and a stop message that
     * is only logged.
     */
    private static final int START_COUNT_READ_TEST = 100;
    private static final int START_COUNT_ANSWER_TEST = 101;
    private static final int STOP_COUNT_TIMER = 102;
    private CountHandler countHandler;

    /**
     * Dismisses each of the three dialogs that is showing; onStop calls it first so no dialog
     * stays up once the activity is no longer visible.
     */
    private void stopAllDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
        if (lrPageLoadingDialog != null && lrPageLoadingDialog.isShowing()) {
            lrPageLoadingDialog.dismiss();
        }
    }

    /**
     * Binds views, reads the intent extras into baseParams and wires the click handlers; data
     * loading starts later, from onResume.
     */
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_lischo_ans_page);
        EasyScrollLayout layout = findViewById(R.id.easy_page_parent);
        // Lets onGlobalLayout size the pager to the space above the footer each time the layout
        // changes.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        actionbar = findViewById(R.id.action_bar_lr_choose_list_page);
        actionbar.setOnClickBack(new CustomActionbar.OnClickActionbarBackListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Sends a different analytics event depending on whether the rule page is still
                // showing, then asks for exit confirmation.
                if (rulePage.getVisibility() != View.VISIBLE) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_007));
                } else {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_017));
                }
                onClickBackBt();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mStuId = getIntent().getStringExtra("stuId");
        paperId = getIntent().getStringExtra("paperId");
        paperIdx = getIntent().getStringExtra("paperIdx");
        // paperType defaults to 1 when the extra is absent; it is part of every cache key below,
        // so it must match across visits.
        paperType = getIntent().getIntExtra("paperType", 1);
        paperName = getIntent().getStringExtra("paperName");
        h5ResultUrl = getIntent().getStringExtra("h5Url");
        baseParams = new BaseParams();
        baseParams.setStuId(mStuId);
        baseParams.setPaperId(paperId);
        baseParams.setPaperType(paperType);
        baseParams.setPaperIdx(paperIdx);
        pagers = new ArrayList<>();
        easyPagerView = findViewById(R.id.easy_page);
        View tessFooter = findViewById(R.id.tessFooter);
        layout.setScrollDispatcher(new AnsScrollDispatcher(easyPagerView, tessFooter));

        rulePage = findViewById(R.id.page_lis_ch_rule);
        tvRule1 = rulePage.findViewById(R.id.tv_page_lis_ch_rule1);
        tvRule2 = rulePage.findViewById(R.id.tv_page_lis_ch_rule2);
        tvSkip = rulePage.findViewById(R.id.tv_page_lis_ch_rule_skip);
        // Skip pauses the intro audio and builds the pages, the same result as the intro audio
        // ending on its own.
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_012));
                if (rulePageAudioPlayer != null) {
                    rulePageAudioPlayer.setPlayWhenReady(false);
                }
                rulePage.setVisibility(View.GONE);
                easyPagerView.setVisibility(View.VISIBLE);
                initPageData();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvTitleScoreIntro = findViewById(R.id.tv_LisCho_a_item_test_title1);
        tvTitleContent = findViewById(R.id.tv_LisCho_a_item_test_title2);
        // 再听一次及播放音频对应的view
        llPlayAudioParent = findViewById(R.id.ll_item_lis_ch_a_item_page_lis_audio);
        playAndProgressView = findViewById(R.id.ppro_item_lis_ch_a_item_page_lis_audio);
        tvSecondLis = findViewById(R.id.tv_item_lis_ch_a_item_page_lis_second);
        audioControlImg = findViewById(R.id.image_item_lis_ch_a_item_page_record);

        // throttleFirst drops further taps for 1000 ms after one is accepted, so a double tap
        // cannot count as two completions.
        RxView.clicks(tvSecondLis).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                ListenReadConfig.logger.i("rxview_click:tvSecondLis");
                XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_003));
                onClickSecondBt();
            }
        });

        tvCountTimer = findViewById(R.id.tv_item_lis_ch_a_item_page_Count_time);
        tvLisAudio = findViewById(R.id.tv_item_lis_ch_a_item_page_lis_audio);
        // Second listen-again view; it logs the same tag and analytics event and differs only in
        // that onClickSecondBt2 checks tvCountTimer's player type.
        RxView.clicks(tvCountTimer).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                ListenReadConfig.logger.i("rxview_click:tvSecondLis");
                XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_003));
                onClickSecondBt2();
            }
        });

        RxView.clicks(tvLisAudio).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                ListenReadConfig.logger.i("rxview_click:tvLisAudio");
                onClickAnswerBt();
            }
        });

        // 播放／暂停按钮
        RxView.clicks(audioControlImg).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                onClickRecordBt();
            }
        });
    }


    /**
     * Treats a listen-again tap as a completion of the current play: with player type 0, the first
     * tap restarts the audio and a later one moves to answering.
     */
    private void onClickSecondBt() {
        if (isPlayTestSecond) {
            // 播放录音时不能再点击再听一次
            return;
        }
        if (tvSecondLis.getPlayerType() == 0) {
            onAudioPlayerFirstComplete();
            playTestAudioComCount++;
        }
    }

    /**
     * Same rule as onClickSecondBt, but gated on tvCountTimer's player type, which audioUIControl
     * states 6 and 7 set.
     */
    private void onClickSecondBt2() {
        if (isPlayTestSecond) {
            // 播放录音时不能再点击再听一次
            return;
        }
        if (tvCountTimer.getPlayerType() == 0) {
            onAudioPlayerFirstComplete();
            playTestAudioComCount++;
        }
    }

    /**
     * The chain ends in audioUIControl(1), which only shows the pause icon and sets controlStep to
     * 1; no player is started here.
     */
    private void goToRecord() {
        playAnswerAudio();
    }


    private void playAnswerAudio() {
        startRecordAndTimeCounter();
    }

    private void startRecordAndTimeCounter() {
        audioUIControl(1);
    }

    /**
     * 播放／暂停按钮的点击事件
     */
    private void onClickRecordBt() {
        // In step 1 it stores the position and pauses the question player, and in step 2 it
        // resumes through playTestAudio, which reuses the existing audioPlayer; other steps ignore
        // the tap.
        switch (controlStep) {
            // 播放中，点击暂停
            case 1:
                if (controlStep == 1) {
                    if (audioPlayer != null) {
                        position = audioPlayer.getCurrentPosition();
                        audioPlayer.setPlayWhenReady(false);
                    }
                    audioControlImg.setBackgroundResource(R.drawable.ct_play);
                    controlStep = 2;
                }
                break;
            // 暂停中，点击继续播放
            case 2:
                if (controlStep == 2) {
                    playTestAudio(position, 1);
                    audioControlImg.startProgress();
                    audioControlImg.setBackgroundResource(R.drawable.ct_pause);
                    controlStep = 1;
                }
                break;
            default:
                break;
        }
    }

    /**
     * UI 控制区域
     *
     * @param state
     */
    private void audioUIControl(int state) {
        // Maps a UI state to the main button type, the play-control icon and controlStep. The
        // types set here are the ones onClickAnswerBt dispatches on: 1 listen, 2 answer, 3 next
        // page, 5 submit. A state with no case, such as 5, only refreshes curPageIndex.
        curPageIndex = easyPagerView.getCurrentItem();
        boolean hasAnswer = false;

        switch (state) {
            // 听题目
            case 0:
                tvLisAudio.setType(1, true);
                audioControlImg.setVisibility(View.GONE);
                controlStep = 0;
                break;
            case 1:
                tvLisAudio.setType(3, false);
                audioControlImg.setBackgroundResource(R.drawable.ct_pause);
                audioControlImg.setVisibility(View.VISIBLE);
                controlStep = 1;
                break;
            case 2:
                tvLisAudio.setType(3, false);
                audioControlImg.setBackgroundResource(R.drawable.ct_begin);
                audioControlImg.setVisibility(View.VISIBLE);
                controlStep = 2;
                break;
            // 听题目完成按钮
            case 3:
                // 判断是否有答案
                for (int i = 0; i < pagers.get(curPageIndex).saveAnswers().length; i++) {
                    if (pagers.get(curPageIndex).saveAnswers()[i] != null) {
                        hasAnswer = true;
                        break;
                    }
                }
                if (curPageIndex + 1 < lisChoAnsPagesEntity.paperList.size()) {
                    if (hasAnswer) {
                        tvLisAudio.setType(3, true);
                    } else {
                        tvLisAudio.setType(3, false);
                    }
                } else {
                    if (hasAnswer) {
                        tvLisAudio.setType(5, true);
                    } else {
                        tvLisAudio.setType(5, false);
                    }
                }
                audioControlImg.setVisibility(View.GONE);
                controlStep = 3;
                break;
            case 4:
                tvLisAudio.setType(3, false);
                audioControlImg.setBackgroundResource(R.drawable.ct_stop_record);
                audioControlImg.setVisibility(View.VISIBLE);
                controlStep = 4;
                break;
            // 自动播放后开始再听一次 不显示听题目
            case 6:
                // State 6 is entered on the first ready of the question audio: the button becomes
                // next or submit, the pause icon shows and tvCountTimer gets player type 0, so its
                // listen-again tap counts.
                if (curPageIndex + 1 < lisChoAnsPagesEntity.paperList.size()) {
                    tvLisAudio.setType(3, false);
                } else {
                    tvLisAudio.setType(5, true);
                }
                audioControlImg.setBackgroundResource(R.drawable.ct_pause);
                audioControlImg.setVisibility(View.VISIBLE);
                tvCountTimer.setPlayerType(0, true);
                controlStep = 1;
                break;
            // State 7 is for replays; tvCountTimer gets player type 0 with false, and controlStep
            // keeps the value onAudioPlayerFirstComplete already set.
            case 7:
                if (curPageIndex + 1 < lisChoAnsPagesEntity.paperList.size()) {
                    tvLisAudio.setType(3, false);
                } else {
                    tvLisAudio.setType(5, true);
                }
                tvCountTimer.setPlayerType(0, false);
                audioControlImg.setBackgroundResource(R.drawable.ct_pause);
                audioControlImg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 听题目，再答题
     */
    private void onClickAnswerBt() {
        // Dispatches the main button on its current type; types not listed do nothing.
        curPageIndex = easyPagerView.getCurrentItem();
        switch (tvLisAudio.getType()) {
            case 1:
                ListenReadConfig.logger.i("print_click_goToListenAudio");
                XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_004));
                // After the question audio starts, the button turns into next (type 3) or, on the
                // last page, submit (type 5).
                goToListenAudio();
                if (curPageIndex + 1 < lisChoAnsPagesEntity.paperList.size()) {
                    tvLisAudio.setType(3, false);
                } else {
                    tvLisAudio.setType(5, true);
                }
                break;
            case 5:
                ListenReadConfig.logger.i("print_click_goToSubmit");
                goToSubmit();
                break;
            case 2:
                ListenReadConfig.logger.i("print_click_goToAnswer");
                XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_005));
                goToAnswer();
                break;
            case 3:
                ListenReadConfig.logger.i("print_click_goToNextText");
                XrsBury.clickBury(mContext.getResources().getString(R.string.findtk_click_04_02_006));
                goToNextText();
                break;
            default:
                break;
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
        isStop = false;
        getData();
    }

    /**
     * Observers are registered once, from initData, and live with the activity; progress maps to
     * the loading and success states, and each delivered entity goes to onDataBack.
     */
    private void createVm() {
        lisReadSubmitViewModel = ViewModelProviders.of(this).get(LisReadSubmitViewModel.class);
        lisChoAnsPageListViewModel = ViewModelProviders.of(this).get(LisChoAnsPageListViewModel.class);
        lisChoAnsPageListViewModel.errorLiveData.observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable e) {
                if (dataLoadEntityMain != null) {
                    postDataLoadEvent(dataLoadEntityMain.setWebErrorTip(R.string.on_pm_error));
                }
            }
        });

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

        lisChoAnsPageListViewModel.listenChooseAnswerPagesEntityMutableLiveData.observe(this, new Observer<LisChoAnsPagesEntity>() {
            @Override
            public void onChanged(@Nullable LisChoAnsPagesEntity lisChooseAnswerPagesEntity) {
                LisChoAnsPageActivity.this.onDataBack(lisChooseAnswerPagesEntity);
            }
        });
    }

    /**
     * A null entity shows the empty state. Otherwise it stores the entity, fills the title and
     * rule texts, and either plays the intro audio (type 0) or hides the rule page, builds the
     * pages and jumps to the saved page.
     */
    private void onDataBack(@Nullable LisChoAnsPagesEntity lisChooseAnswerPagesEntity) {
        if (lisChooseAnswerPagesEntity == null) {
            if (dataLoadEntityMain != null) {
                postDataLoadEvent(dataLoadEntityMain.dataIsEmpty());
            }
            return;
        }
        // Key is prefix plus stuId, paperId and paperType concatenated; for stuId "s1", paperId
        // "p9" and paperType 1 it is "lis_read_page_index" + "s1p91".
        curPageIndex = ShareDataManager.getInstance().getInt("lis_read_page_index" + mStuId + paperId + paperType, 0, ShareDataManager.SHAREDATA_USER);
        ListenReadConfig.logger.i("print_test_info_onChanged" + type + ":" + curPageIndex);
        LisChoAnsPageActivity.this.lisChoAnsPagesEntity = lisChooseAnswerPagesEntity;
        actionbar.setTitle(paperName);
        // Rule text is formatted from question count, per-question score and total score, in that
        // order.
        tvRule1.setText(getString(R.string.tv_LisCho_a_item_test_rule1, LisChoAnsPageActivity.this.lisChoAnsPagesEntity.questionNum,
                LisChoAnsPageActivity.this.lisChoAnsPagesEntity.questionScore, LisChoAnsPageActivity.this.lisChoAnsPagesEntity.totalScore));
        tvRule2.setText(getString(R.string.tv_LisCho_a_item_test_rule2));
        if (type == 0) {
            playRulePageAudio();
        } else {
            rulePage.setVisibility(View.GONE);
            initPageData();
            // 获取当前的页面
            curPageIndex = ShareDataManager.getInstance().getInt("lis_read_page_index" + mStuId + paperId + paperType, 0, ShareDataManager.SHAREDATA_USER);
            ListenReadConfig.logger.i("print_curPageIndex_setCurrentItem" + curPageIndex);
            easyPagerView.setCurrentItem(curPageIndex);
            String[] arrOptValue = LisReadUtils.getSharedPreference("lis_chos_page_ans_opts" + mStuId + paperId + paperType + curPageIndex);
            ListenReadConfig.logger.i("print_curPageIndex_arrOptValue" + arrOptValue);
            int size = lisChoAnsPagesEntity.paperList.get(curPageIndex).questionInfo.size();
            for (int i = 0; i < size; i++) {
            }
            // Refreshes the restored page's option list so it redraws; skipped when that fragment
            // has no adapter.
            mItemAdapter = pagers.get(curPageIndex).getAdapter();
            if (mItemAdapter != null) {
                mItemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取数据
     */
    public void getData() {
        // The saved button type is read before the request so onDataBack sees it; since onResume
        // calls this, the pages reload every time the activity returns.
        type = ShareDataManager.getInstance().getInt("lis_read_audio_status" + mStuId + paperId + paperType, 0, ShareDataManager.SHAREDATA_USER);
        lisChoAnsPageListViewModel.startReqLisChooAnsPages(baseParams, dataLoadEntityMain);
    }

    /**
     * 初始化页面数据
     */
    private void initPageData() {
        // Ends the loading state first, so the no-data toast below is shown without a loading
        // overlay.
        if (dataLoadEntityMain != null) {
            ListenReadConfig.logger.i("print_initPageData_close_dialog");
            postDataLoadEvent(dataLoadEntityMain.webDataSuccess());
        }
        if (lisChoAnsPagesEntity == null) {
            XESToastUtils.showToast(mContext, "no data");
            return;
        }
        // 添加数据至VP
        pagers.clear();
        for (int i = 0; i < lisChoAnsPagesEntity.paperList.size(); i++) {
            final LisChoAnsPageFragment fragment = new LisChoAnsPageFragment();
            final int finalI = i;
            // A page becoming visible is what starts its flow: it hides the rule page and calls
            // playRuleAudio for that page index.
            fragment.setOnPageVisible(new OnPageVisibleListener() {
                @Override
                public void onPageVisible() {
                    ListenReadConfig.logger.i("print_playRuleAudio" + finalI + ":" + lisChoAnsPagesEntity.paperList.get(finalI).ruleAudio);
                    rulePage.setVisibility(View.GONE);
                    LisChoAnsPageActivity.this.playRuleAudio(finalI);
                }
            });
            Bundle bundle = new Bundle();
            // Each fragment gets its own page entity and its index through the arguments bundle.
            bundle.putSerializable("per_LisCho_page_help_entity", lisChoAnsPagesEntity.paperList.get(i));
            bundle.putInt("cur_page_index", i);
            fragment.setArguments(bundle);
            pagers.add(fragment);
            // Once an option is checked, a next or submit button is set again with true, the same
            // flag used when the page has an answer.
            fragment.setLisenter(new LisChoAnsItemAdapter.OnCheckLisenter() {
                @Override
                public void onCheck() {
                    if (tvLisAudio.getType() == 3) {
                        tvLisAudio.setType(3, true);
                    } else if (tvLisAudio.getType() == 5) {
                        tvLisAudio.setType(5, true);
                    }
                }
            });
        }
        answerPageAdapter = new AnswerPageAdapter(getSupportFragmentManager(), pagers);
        easyPagerView.setAdapter(answerPageAdapter);
        curPageIndex = easyPagerView.getCurrentItem();
        String scoreInsTitle = mContext.getString(R.string.tv_LisCho_a_item_test_title1_text,
                LisChoAnsPageActivity.this.lisChoAnsPagesEntity.questionNum,
                LisChoAnsPageActivity.this.lisChoAnsPagesEntity.questionScore,
                LisChoAnsPageActivity.this.lisChoAnsPagesEntity.totalScore);
        // 设置字符串中后括号中的内容
        SpannableString spannableString = new SpannableString(scoreInsTitle);
        // Relies on the formatted title containing "("; the grey span runs from the first "(" to
        // the end of the string.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                scoreInsTitle.indexOf("("), scoreInsTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitleScoreIntro.setText(spannableString);
    }

    /**
     * 播放音频
     */
    private void playRulePageAudio() {
        // Releases any earlier intro player before building a new one. When the audio ends while
        // the activity is running and the rule page still shows, the pages are built.
        stopRulePageAudioPlayer();
        showAudioLoadingDialog();
        rulePageAudioPlayer = LisReadPlayerManager.getmInstance().startWithSpeed(mContext, lisChoAnsPagesEntity.questionRuleAudio, 0, new LisReadPlayerManager.OnPlayCallback() {
            @Override
            public void onCompletion(boolean isLast) {
                ListenReadConfig.logger.i("onCompletion");
                if (isStop) {
                    return;
                }
                // Pages are built only while the rule page is still visible, so an end that
                // follows a skip does not rebuild them.
                if (rulePage.getVisibility() == View.VISIBLE) {
                    rulePage.setVisibility(View.GONE);
                    initPageData();
                }
            }

            @Override
            public void onPlayError(ExoPlaybackException error) {
                closeAudioLoadingDialog();
                CenterToastUtils.showToastCenterWithDuration(getString(R.string.audio_load_fail_info), -1, 0);
            }

            @Override
            public void onReady(boolean isReady) {
                closeAudioLoadingDialog();
            }

            @Override
            public void onIdle() {
            }

        });
        rulePageAudioPlayer.setPlayWhenReady(true);
    }

    /**
     * 播放讲解音频
     *
     * @param index 页面的下标
     */
    public void playRuleAudio(int index) {
        // Restarts a page from scratch: releases every page player, resets the replay counters,
        // shows the page's rule content and plays its rule audio.
        recoverBtStatus(index);
        isPlayTestSecond = false;
        playTestAudioCount = 0;
        playTestAudioComCount = 0;
        // 显示倒计时
        desTime = lisChoAnsPagesEntity.paperList.get(index).ruleSeconds;
        stopTimerCount();
        tvCountTimer.setType(-1, true);
        tvCountTimer.setText("倒计时：" + desTime + "s");
        tvCountTimer.setVisibility(View.VISIBLE);
        tvSecondLis.setClickable(true);
        tvLisAudio.setType(1, true);
        tvTitleContent.setVisibility(View.VISIBLE);
        llPlayAudioParent.setVisibility(View.GONE);
        // recoverBtStatus has just released ruleAudioPlayer, so this branch builds a fresh player
        // for this page's ruleAudio.
        if (ruleAudioPlayer == null) {
            showAudioLoadingDialog();
            ruleAudioPlayer = LisReadPlayerManager.getmInstance().startWithSpeed(mContext,
                    lisChoAnsPagesEntity.paperList.get(index).ruleAudio, 0, new LisReadPlayerManager.OnPlayCallback() {
                        @Override
                        public void onCompletion(boolean isLast) {
                            ListenReadConfig.logger.i("print_ruleAudioPlayer：onCompletion" + index + isLast);
                            if (isStop) {
                                return;
                            }
                            stopRuleAudioPlayer();
                            // Only the last item's completion starts the reading countdown; the
                            // player is released first so it cannot replay.
                            if (isLast) {
                                startTimerCount(START_COUNT_READ_TEST);
                            }
                        }

                        @Override
                        public void onPlayError(ExoPlaybackException error) {
                            closeAudioLoadingDialog();
                            CenterToastUtils.showToastCenterWithDuration(getString(R.string.audio_load_fail_info), -1, 0);
                        }

                        @Override
                        public void onReady(boolean isReady) {
                            ListenReadConfig.logger.i("print_ruleAudioPlayer：onReady" + isReady);
                            closeAudioLoadingDialog();
                        }

                        @Override
                        public void onIdle() {
                        }
                    });
        }
        ruleAudioPlayer.seekTo(0);
        ruleAudioPlayer.setPlayWhenReady(true);
        tvTitleContent.setText(lisChoAnsPagesEntity.paperList.get(index).ruleContent);
    }

    /**
     * 播放作答部分的讲解音频
     */
    private void playAnswerRuleAudio() {
        // Moves the button to state 3, loads answerRuleSeconds and plays the answer-rule audio;
        // when it ends the answer countdown starts. At zero, the last page submits and any other
        // page advances.
        audioUIControl(3);
        // Guards the paperList lookups below against an index past the last page.
        if (curPageIndex >= lisChoAnsPagesEntity.paperList.size()) {
            XESToastUtils.showToast(mContext, "数据异常");
            return;
        }
        desTime = lisChoAnsPagesEntity.paperList.get(curPageIndex).answerRuleSeconds;

        tvCountTimer.setType(-1, true);
        tvCountTimer.setText("倒计时：" + desTime + "s");

        ListenReadConfig.logger.i("print_playAnswerRuleAudio" + lisChoAnsPagesEntity.paperList.get(curPageIndex).answerRuleAudio);
        curPageIndex = easyPagerView.getCurrentItem();
        showAudioLoadingDialog();
        ansRuleAudioPlayer = LisReadPlayerManager.getmInstance().startWithSpeed(mContext,
                lisChoAnsPagesEntity.paperList.get(curPageIndex).answerRuleAudio,
                0,
                new LisReadPlayerManager.OnPlayCallback() {
                    @Override
                    public void onCompletion(boolean isLast) {
                        ListenReadConfig.logger.i("print_answerAudio:onCompletion():" + isLast + ":" + curPageIndex);
                        if (isStop) {
                            return;
                        }
                        // When the audio ends, the button is recomputed from the page's saved
                        // answers, in the same way as audioUIControl(3), before the answer
                        // countdown starts.
                        if (isLast) {
                            boolean hasAnswer = false;
                            curPageIndex = easyPagerView.getCurrentItem();
                            for (int i = 0; i < pagers.get(curPageIndex).saveAnswers().length; i++) {
                                if (pagers.get(curPageIndex).saveAnswers()[i] != null) {
                                    hasAnswer = true;
                                    break;
                                }
                            }
                            if (curPageIndex + 1 < lisChoAnsPagesEntity.paperList.size()) {
                                if (hasAnswer) {
                                    tvLisAudio.setType(3, true);
                                } else {
                                    tvLisAudio.setType(3, false);
                                }
                            } else {
                                if (hasAnswer) {
                                    tvLisAudio.setType(5, true);
                                } else {
                                    tvLisAudio.setType(5, false);
                                }
                            }
                            startTimerCount(START_COUNT_ANSWER_TEST);
                        }
                    }

                    @Override
                    public void onPlayError(ExoPlaybackException error) {
                        closeAudioLoadingDialog();
                        CenterToastUtils.showToastCenterWithDuration(getString(R.string.audio_load_fail_info), -1, 0);
                    }

                    @Override
                    public void onReady(boolean isReady) {
                        ListenReadConfig.logger.i("print_answerAudio:onReady()");
                        closeAudioLoadingDialog();
                    }

                    @Override
                    public void onIdle() {
                    }
                });

        ansRuleAudioPlayer.seekTo(0);
        ansRuleAudioPlayer.setPlayWhenReady(true);
    }

    /**
     * Builds the question player only when none exists, so a resume after pause just calls
     * setPlayWhenReady(true) on the same player. The progress image and progress view are reset to
     * the start each call.
     */
    private void playTestAudio(long position, int startPlayer) {
        tvSecondLis.setPlayerType(0, true);
        curPageIndex = easyPagerView.getCurrentItem();
        if (audioPlayer == null) {
            showAudioLoadingDialog();
            audioPlayer = LisReadPlayerManager.getmInstance().startWithSpeed(mContext,
                    lisChoAnsPagesEntity.paperList.get(curPageIndex).audio,
                    0,
                    new LisReadPlayerManager.OnPlayCallback() {
                        @Override
                        public void onCompletion(boolean isLast) {
                            ListenReadConfig.logger.i("print_play_onCompletion" + playTestAudioCount + ":" + isLast + ":" + isStop);
                            if (isStop) {
                                return;
                            }
                            if (isLast) {
                                onAudioPlayerFirstComplete();
                                playTestAudioComCount++;
                            }
                        }

                        @Override
                        public void onPlayError(ExoPlaybackException error) {
                            closeAudioLoadingDialog();
                            CenterToastUtils.showToastCenterWithDuration(getString(R.string.audio_load_fail_info), -1, 0);
                        }

                        @Override
                        public void onReady(boolean isReady) {
                            closeAudioLoadingDialog();
                            if (isStop) {
                                return;
                            }
                            // The first ready selects state 6 and later replays select state 7;
                            // the button then becomes submit on the last page or next otherwise,
                            // with the flag set when any saved answer is non-null.
                            if (isReady) {
                                if (playTestAudioCount < 1) {
                                    tvSecondLis.setPlayerType(0, true);
                                    audioUIControl(6);
                                } else {
                                    tvSecondLis.setPlayerType(1, true);
                                    audioUIControl(7);
                                }
                                boolean hasAnswer = false;
                                if (curPageIndex + 1 == lisChoAnsPagesEntity.paperList.size()) {
                                    for (int i = 0; i < pagers.get(curPageIndex).saveAnswers().length; i++) {
                                        if (pagers.get(curPageIndex).saveAnswers()[i] != null) {
                                            hasAnswer = true;
                                            break;
                                        }
                                    }
                                    if (hasAnswer) {
                                        tvLisAudio.setType(5, true);
                                    } else {
                                        tvLisAudio.setType(5, false);
                                    }
                                } else {
                                    for (int i = 0; i < pagers.get(curPageIndex).saveAnswers().length; i++) {
                                        if (pagers.get(curPageIndex).saveAnswers()[i] != null) {
                                            hasAnswer = true;
                                            break;
                                        }
                                    }
                                    if (hasAnswer) {
                                        tvLisAudio.setType(3, true);
                                    } else {
                                        tvLisAudio.setType(3, false);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onIdle() {
                        }
                    });
            // 播放时添加监听
            audioPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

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
                // ExoPlayer reports a negative duration while it is unknown, so the progress bar
                // and polling start only once a real duration is available.
                if (playbackState == Player.STATE_READY) {
                    if (audioPlayer.getDuration() < 0) {
                        return;
                    }
                    audioControlImg.startProgress();
                    audioControlImg.setMaxProgress(audioPlayer.getDuration());
                    if (mPlayHandler == null) {
                        mPlayHandler = new PlayHandler();
                    }
                    // Removes any queued tick before sending a new one, so repeated ready states
                    // never start two polling chains.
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
        tvCountTimer.setType(-1, true);
        // 设置进度条
        playAndProgressView.setPlayer(audioPlayer, 1.0f, 1.0f, lisChoAnsPagesEntity.paperList.get(curPageIndex).audio);
        audioPlayer.setPlayWhenReady(true);
    }

    /**
     * 第一次播放完成
     */
    private void onAudioPlayerFirstComplete() {
        // Callers raise playTestAudioComCount after this returns, so the check sees the count
        // before this completion: at 0 the audio restarts from the beginning; at 1 or more the
        // page moves to answering.
        if (playTestAudioComCount < 1) {
            if (audioPlayer != null) {
                playTestAudioCount++;
                audioPlayer.seekTo(0);
                audioPlayer.setPlayWhenReady(true);
                controlStep = 1;
                ListenReadConfig.logger.i("print_play_onCompletion:" + playTestAudioCount);
                tvSecondLis.setPlayerType(1, false);
            }

        } else {
            // 转到作答部分
            goToAnswer();
        }
    }

    /**
     * 听题目音频
     */
    private void goToListenAudio() {
        // Entered from a type-1 tap or when the reading countdown reaches zero; it stops the
        // countdown and switches from rule audio to the question audio.
        ListenReadConfig.logger.i("print_goToListenAudio_stopTimerCount");
        curPageIndex = easyPagerView.getCurrentItem();
        saveAnswers(curPageIndex);
        stopTimerCount();
        if (curPageIndex + 1 == lisChoAnsPagesEntity.paperList.size()) {
            tvLisAudio.setType(5, false);
        } else {
            tvLisAudio.setType(3, false);
        }
        // The rule audio is stopped and released so it does not play over the question audio.
        stopRuleAudioPlayer();
        tvTitleContent.setText(lisChoAnsPagesEntity.paperList.get(curPageIndex).audioStartText);
        playTestAudio(0, 0);
    }

    /**
     * Stops the countdown before moving on so a pending tick cannot fire on the next page.
     */
    private void goToNextText() {
        tvCountTimer.setType(-1, false);
        stopTimerCount();
        skipNextPage();
    }

    /**
     * 转到作答阶段
     */
    private void goToAnswer() {
        // Sets the button, releases the rule and question players, stops the countdown and plays
        // the answer-rule audio, which recomputes the button right away through audioUIControl(3).
        curPageIndex = easyPagerView.getCurrentItem();
        saveAnswers(curPageIndex);
        // 判断是否有答案，如果有答案才显示可跳题
        if (curPageIndex + 1 == lisChoAnsPagesEntity.paperList.size()) {
            tvLisAudio.setType(5, true);
        } else if (pagers.get(curPageIndex).saveAnswers() != null && pagers.get(curPageIndex).saveAnswers().length > 0) {
            tvLisAudio.setType(3, true);
        } else {
            tvLisAudio.setType(3, false);
        }
        stopRuleAudioPlayer();
        stopAudioPlayer();
        stopTimerCount();
        playAnswerRuleAudio();
        tvTitleContent.setVisibility(View.VISIBLE);
        curPageIndex = easyPagerView.getCurrentItem();
        tvTitleContent.setText(lisChoAnsPagesEntity.paperList.get(curPageIndex).answerRuleContent);
        llPlayAudioParent.setVisibility(View.GONE);
    }

    /**
     * Caches the current page's options, then on any page but the last sends a partial submit
     * (isAll false) and moves the pager forward. On the last page it releases all page players and
     * leaves submit showing.
     */
    public void skipNextPage() {
        saveAnswers(curPageIndex);
        cachedAnsOpts();
        audioUIControl(5);
        curPageIndex = easyPagerView.getCurrentItem();
        if (curPageIndex + 1 < lisChoAnsPagesEntity.paperList.size()) {
            startReqSubmit(false);
            easyPagerView.setCurrentItem(curPageIndex + 1);
            curPageIndex = curPageIndex + 1;
        } else {
            // 做完最后一页
            stopRuleAudioPlayer();
            stopAudioPlayer();
            stopAnsRuleAduioPlayer();
            audioUIControl(0);
            tvLisAudio.setType(5, true);
        }
    }

    /**
     * Returns the fragment's answer array for the page, or null when pagers is null or the index
     * is not below its size.
     */
    private String[] saveAnswers(int curPageIndex) {
        if (pagers != null && pagers.size() > curPageIndex) {
            return pagers.get(curPageIndex).saveAnswers();
        }
        return null;
    }

    /**
     * Earlier observers are removed first so repeated submits, by tap or countdown, do not stack
     * handlers. A result of "ok" opens the H5 result page and finishes; any other result is shown
     * as a toast with the error state.
     */
    private void goToSubmit() {
        lisReadSubmitViewModel.errorLiveData.removeObservers(this);
        lisReadSubmitViewModel.progressLiveData.removeObservers(this);
        lisReadSubmitViewModel.lisChoAnsPagesSubmitMutableLiveData.removeObservers(this);
        lisReadSubmitViewModel.errorLiveData.observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable e) {
                if (dataLoadEntityMain != null) {
                    postDataLoadEvent(dataLoadEntityMain.setWebErrorTip(R.string.on_pm_error));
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
        lisReadSubmitViewModel.lisChoAnsPagesSubmitMutableLiveData.observe(LisChoAnsPageActivity.this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ListenReadConfig.logger.i("print_on_submit_suc:" + s);
                if ("ok".equals(s)) {
                    // 提交成功跳转到结果页
                    H5JumpUtil.startH5Result(LisChoAnsPageActivity.this, h5ResultUrl, paperType + "", paperId, paperName, paperIdx);
                    LisChoAnsPageActivity.this.finish();
                } else {
                    XESToastUtils.showToast(mContext, s + "");
                    if (dataLoadEntityMain != null) {
                        postDataLoadEvent(dataLoadEntityMain.webDataError());
                    }
                }
            }
        });
        startReqSubmit(true);
    }

    /**
     * Builds answers for every page, not just the current one. Each answer starts from the cached
     * options and is replaced by the fragment's live answer when that is non-empty; the grading
     * result goes into baseParams.
     */
    private void startReqSubmit(boolean isAll) {
        stopTimerCount();
        saveAnswers(curPageIndex);
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        List<StuAnswerMaterial> stuAnswerMaterials = new ArrayList<>();
        for (int i = 0; i < lisChoAnsPagesEntity.paperList.size(); i++) {
            LisChoAnsPerPageEntity lisChoAnsPerPageEntity = lisChoAnsPagesEntity.paperList.get(i);
            StuAnswerMaterial stuAnswerMaterial = new StuAnswerMaterial();
            stuAnswerMaterial.materialId = lisChoAnsPerPageEntity.materialId;
            List<QuestionInfo> questionInfoList = new ArrayList<>();
            for (int j = 0; j < lisChoAnsPerPageEntity.questionInfo.size(); j++) {
                LisChoAnsPerPageQueInfo lisChoAnsPerPageQueInfo = lisChoAnsPerPageEntity.questionInfo.get(j);
                QuestionInfo questionInfo = new QuestionInfo();
                // Index j must stay within the cached array's length, which is why the lookup
                // below is guarded; a missing entry leaves an empty answer.
                String[] strings = LisReadUtils.getSharedPreference("lis_chos_page_ans_opts" + mStuId + paperId + paperType + i);
                String s = "";
                if (j < strings.length) {
                    s = strings[j];
                }
                // When the fragment has answers, its array must hold at least as many entries as
                // questionInfo for this indexing to work.
                if (saveAnswers(i) != null && !TextUtils.isEmpty(saveAnswers(i)[j])) {
                    s = saveAnswers(i)[j];
                }
                if (TextUtils.isEmpty(s)) {
                    s = "";
                }
                // cachedAnsOpts concatenates null options as the text "null", so that text is
                // treated as no answer.
                if ("null".equals(s)) {
                    s = "";
                }
                questionInfo.questionId = lisChoAnsPerPageQueInfo.questionId;
                questionInfo.message = "";
                questionInfo.url = lisChoAnsPerPageEntity.audio;
                // Graded locally by comparing with the first listed answer, ignoring case. With
                // questionScore "2.5" a correct answer scores "2.5" and a wrong one "0.0".
                int isRight = s.equalsIgnoreCase(lisChoAnsPerPageQueInfo.answer.get(0)) ? 1 : 0;
                questionInfo.isRight = isRight;
                questionInfo.stuQuestionScore = Double.parseDouble(lisChoAnsPagesEntity.questionScore) * isRight + "";
                questionInfo.answer = s;
                questionInfoList.add(questionInfo);
                ListenReadConfig.logger.i("print_answer:" + s + ":" + lisChoAnsPerPageQueInfo.answer);
                ListenReadConfig.logger.i("print_isRight:" + isRight + ":" + lisChoAnsPagesEntity.questionScore);
            }
            stuAnswerMaterial.questionInfo = questionInfoList;
            stuAnswerMaterials.add(stuAnswerMaterial);
            // One materialId body parameter is added per page, alongside the JSON answers in
            // baseParams.
            httpRequestParams.addBodyParam("materialId", lisChoAnsPerPageEntity.materialId);
        }
        baseParams.setPaperType(paperType);
        baseParams.setQuestionType(paperType);
        baseParams.setStuAnswer(JSON.toJSONString(stuAnswerMaterials));
        baseParams.setStudyTime(100);
        lisReadSubmitViewModel.startReqChoSubmit(baseParams, httpRequestParams, dataLoadEntityMain, isAll);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ListenReadConfig.logger.i("print_onPause:");
    }

    @Override
    protected void onStop() {
        // isStop is set before the players are released, so their callbacks ignore late
        // completions; the try block lets saveAnsStatus still run if a release throws.
        stopAllDialog();
        super.onStop();
        isStop = true;
        try {
            stopRuleAudioPlayer();
            stopAnsRuleAduioPlayer();
            stopAudioPlayer();
            stopRulePageAudioPlayer();
        } catch (Exception e) {
            ListenReadConfig.logger.e("onStop():" + e.toString());
        }
        saveAnsStatus();
    }

    /**
     * Stores the main button type and page index; on the next load a non-zero type makes
     * onDataBack skip the rule page and reopen this page.
     */
    private void saveAnsStatus() {
        curPageIndex = easyPagerView.getCurrentItem();
        ShareDataManager.getInstance().put("lis_read_audio_status" + mStuId + paperId + paperType, tvLisAudio.getType(), ShareDataManager.SHAREDATA_USER);
        ShareDataManager.getInstance().put("lis_read_page_index" + mStuId + paperId + paperType, curPageIndex, ShareDataManager.SHAREDATA_USER);
        cachedAnsOpts();
        ListenReadConfig.logger.i("print_curPageIndex_onStop" + curPageIndex);
    }

    /**
     * Joins the page's options with "#", including a trailing one; for ["A", null, "C"] it stores
     * "A#null#C#" under the page-indexed key. Nothing is written when the page has no answers.
     */
    private void cachedAnsOpts() {
        String optVaule = "";
        if (saveAnswers(curPageIndex) == null) {
            return;
        }
        for (String opts : saveAnswers(curPageIndex)) {
            optVaule += opts;
            optVaule += "#";
        }
        ShareDataManager.getInstance().put("lis_chos_page_ans_opts" + mStuId + paperId + paperType + curPageIndex, optVaule, ShareDataManager.SHAREDATA_USER);
        ListenReadConfig.logger.i("print_curPageIndex_onStop_optVaule" + optVaule);
    }

    /**
     * Each stop method rewinds, pauses, releases and nulls its player, so the next play builds a
     * new one.
     */
    private void stopRulePageAudioPlayer() {
        if (rulePageAudioPlayer != null) {
            rulePageAudioPlayer.seekTo(0);
            rulePageAudioPlayer.setPlayWhenReady(false);
            rulePageAudioPlayer.release();
            rulePageAudioPlayer = null;
        }
    }

    /**
     * Also stops the progress view and resets the replay counters and the listen-again guard, so
     * the next question playback starts over.
     */
    private void stopAudioPlayer() {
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
        if (ruleAudioPlayer != null) {
            ruleAudioPlayer.seekTo(0);
            ruleAudioPlayer.setPlayWhenReady(false);
            ruleAudioPlayer.release();
            ruleAudioPlayer = null;
        }
    }

    /**
     * Releases every page player and returns the UI to state 0, with the listen button showing and
     * the play control hidden.
     */
    private void recoverBtStatus(int index) {
        ListenReadConfig.logger.i("print_recoverBtStatus_stopTimerCount");
        stopRuleAudioPlayer();
        stopAudioPlayer();
        stopAnsRuleAduioPlayer();
        tvTitleContent.setVisibility(View.VISIBLE);
        playTestAudioComCount = 0;
        playTestAudioCount = 0;
        audioUIControl(0);
    }

    /**
     * Builds a new dialog each time and keeps it in mCustomDialog so stopAllDialog can dismiss it;
     * confirm finishes the activity and cancel only closes the dialog.
     */
    public void onClickBackBt() {
        //对话框
        mCustomDialog = new CustomDialog(this);
        mCustomDialog.setTitle(getString(R.string.sure_exit_Ans_title));
        mCustomDialog.setMessage(getString(R.string.rct_exit_ans_dialog_content));
        mCustomDialog.setCanceledOnTouchOutside(false);//设置取消对话框
        //设置取消按钮
        mCustomDialog.setCancel(getString(R.string.cancelBtn),
                new CustomDialog.IOnCancelListener() {
                    @Override
                    public void onCancel(CustomDialog dialog) {
                    }
                });
        //设置确认按钮
        mCustomDialog.setConfirm(getString(R.string.okBtn),
                new CustomDialog.IOnConfirmListener() {
                    @Override
                    public void onConfirm(CustomDialog dialog) {
                        finish();
                    }
                });
        mCustomDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same confirmation as the action bar; other keys return
        // false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onClickBackBt();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending countdown ticks so none fire after the activity is gone.
        if (countHandler != null) {
            countHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Pager height is the parent's height minus the footer; for a 1800 px parent and a 200 px
        // footer it becomes 1600. It is set only on change, so the relayout it causes does not
        // repeat.
        ViewGroup easyPageParent = (ViewGroup) easyPagerView.getParent();
        View view = easyPageParent.findViewById(R.id.tessFooter);
        int measuredHeight = easyPageParent.getMeasuredHeight() - view.getMeasuredHeight();
        EasyScrollLayout.LayoutParams layoutParams = (EasyScrollLayout
                .LayoutParams) easyPagerView.getLayoutParams();
        if (layoutParams.height != measuredHeight) {
            layoutParams.height = measuredHeight;
            easyPagerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Polls the question player every 300 ms to update the progress image; the chain ends when
     * audioPlayer is null because no further tick is queued.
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

    /**
     * Clears every pending countdown message so only one chain runs, then sends the first tick at
     * once.
     */
    private void startTimerCount(int start_timer) {
        if (countHandler == null) {
            countHandler = new CountHandler(this);
        }
        countHandler.removeMessages(STOP_COUNT_TIMER);
        countHandler.removeMessages(START_COUNT_READ_TEST);
        countHandler.removeMessages(START_COUNT_ANSWER_TEST);
        countHandler.sendEmptyMessage(start_timer);
    }

    /**
     * Stops both countdown chains; the STOP_COUNT_TIMER message it sends is only logged by the
     * handler.
     */
    private void stopTimerCount() {
        if (countHandler != null) {
            countHandler.removeMessages(START_COUNT_READ_TEST);
            countHandler.removeMessages(START_COUNT_ANSWER_TEST);
            countHandler.sendEmptyMessage(STOP_COUNT_TIMER);
        }
    }

    /**
     * Static with a weak reference so queued ticks do not keep the activity alive; each tick reads
     * and changes desTime on the activity.
     */
    static class CountHandler extends Handler {
        WeakReference<LisChoAnsPageActivity> weakReference;

        CountHandler(LisChoAnsPageActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A collected activity or a missing timer view ends the chain, since no further tick
            // is queued.
            if (weakReference.get() == null || weakReference.get().tvCountTimer == null) {
                ListenReadConfig.logger.i("print_end timer");
                // 销毁页面后，直接返回
                return;
            }
            if (msg.what == STOP_COUNT_TIMER) {
                ListenReadConfig.logger.i("print_receive handler message STOP_COUNT_TIMER");
            }
            if (msg.what == START_COUNT_READ_TEST) {
                ListenReadConfig.logger.i("print_receive handler message START_COUNT_TIMER" + msg.what);
                // Reading countdown: at zero it starts the question audio automatically; otherwise
                // it shows the seconds left and queues the next tick one second later.
                weakReference.get().desTime--;
                if (weakReference.get().desTime <= 0) {
                    removeMessages(START_COUNT_READ_TEST);
                    ListenReadConfig.logger.i("print_auto_listen_to_audio");
                    weakReference.get().goToListenAudio();
                    weakReference.get().tvCountTimer.setText("");
                } else {
                    weakReference.get().tvCountTimer.setText("倒计时：" + weakReference.get().desTime + "s");
                    sendEmptyMessageDelayed(START_COUNT_READ_TEST, 1000);
                }
            }
            if (msg.what == START_COUNT_ANSWER_TEST) {
                ListenReadConfig.logger.i("print_receive handler message START_COUNT_TIMER" + msg.what);
                weakReference.get().desTime--;
                weakReference.get().tvCountTimer.setType(-1, true);
                if (weakReference.get().desTime <= 0) {
                    removeMessages(START_COUNT_ANSWER_TEST);
                    ListenReadConfig.logger.i("print_auto_next_test");
                    // At zero on the last page the answers are submitted; on any other page it
                    // advances and shows the desTime value, which is 0 at this point.
                    if (weakReference.get().curPageIndex + 1 == weakReference.get().lisChoAnsPagesEntity.paperList.size()) {
                        weakReference.get().goToSubmit();
                    } else {
                        weakReference.get().goToNextText();
                        weakReference.get().tvCountTimer.setText("倒计时：" + weakReference.get().desTime + "s");
                    }
                } else {
                    weakReference.get().tvCountTimer.setText("倒计时：" + weakReference.get().desTime + "s");
                    sendEmptyMessageDelayed(START_COUNT_ANSWER_TEST, 1000);
                }
            }
        }
    }

    /**
     * The load entity is created once and used for every loading, empty and error state on this
     * page.
     */
    @Override
    void createLoadEntity() {
        if (dataLoadEntityMain == null) {
            dataLoadEntityMain = new DataLoadEntity(R.id.root_lis_chos_ans_page, 1).
                    setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();
        }
    }

    /**
     * One dialog instance is reused by every player that loads audio; onReady and onPlayError
     * close it.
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
}
