/*
 * Guides a student through a list of English reading items one at a time: it loads the task detail
 * over HTTP, resumes at the saved item, shows that item in a list, and lets the student record
 * speech, get it scored by a speech evaluator and replay the recording. Scores, best-score audio
 * paths, speaking times, attempt counts and the ids of tests already submitted are stored per
 * course, plan and task through EnglishMorningReadBll. The field numIndex picks the current item,
 * and nearly every helper reads it instead of taking an index. Leaving an item uploads its
 * best-score audio to cloud storage and then reports it to the server. The report button uploads
 * every filter-dialogue item still missing from sucSubTestList, and once the pending count reaches
 * zero it posts the average score and total speaking time and opens the result screen.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechUtils;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.item.EnglishParagraphItem;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.item.EnglishSentenceItem;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.item.EnglishWordItem;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.utils.EnglishMorReadUtils;
import com.evrirex.parentsmeeting.modules.englishmorningread.bussiness.EnglishMorningReadBll;
import com.evrirex.parentsmeeting.modules.englishmorningread.bussiness.EnglishMorningReadVoiceBll;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EnglishMorningReadConfig;
import com.evrirex.parentsmeeting.modules.personals.widget.MyListView;
import com.garrora.photo.logic.widget.RoundImageView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.WhewView;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadPagerInfoEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.MaterialInfoEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.TestWordEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.event.EnglishMorningReadEvent;
import com.evrirex.parentsmeeting.modules.englishmorningread.manager.EnglishPlayerManager;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.CustomPingFenView;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.TvMyVideoView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the screen state shared by the click handlers, the evaluator listener and the upload
 * callbacks. The current item is always
 * englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex), so numIndex must be valid
 * before most helpers run.
 */
public class EnMorReadPageActivity extends XesActivity {
    private static final String TAG = "yzl_" + EnMorReadPageActivity.class.getSimpleName();
    private TextView mTvCheckResult;

    //课程编号
    private String mCourseId;
    /**
     * Like the other ids, read from the launching intent in initData and passed unchanged to the
     * Bll requests and to the result activity.
     */
    private String mPlanId;
    //学生编号
    private String mStuId;
    //任务编号
    private String mTaskId;
    //学生课程编号
    private String mStuCouId;
    /**
     * Teacher, class and subject ids are only forwarded: the teacher id goes to the detail
     * request, and all three go to the result activity opened in finalSubmit.
     */
    private String mTeacherId;
    private String mClassId;
    private String mSubjectId;

    /**
     * Index of the current item in the material list. fillData clamps it, nextPageMethod advances
     * it, and the evaluation, scoring and button helpers all read it implicitly.
     */
    private int numIndex = 0;

    /**
     * Built once in fillData; later fillData calls only hand it new data through updateData.
     */
    private CommonAdapter<MaterialInfoEntity> mMaterialInfoEntityCommonAdapter = null;

    /**
     * These three hold the most recently created item view of each kind. getItemView overwrites
     * them on every call, so stopPlayYuanyin reaches only the latest one of each kind.
     */
    private EnglishWordItem mEnglishWordItem;
    private EnglishSentenceItem mEnglishSentenceItem;
    private EnglishParagraphItem mEnglishParagraphItem;
    // 保存的语音文件
    private File saveVideoFile;
    // 是否可以评测
    private boolean mIsContinueSpeech = true;

    /**
     * Load-state descriptor for the page layout, passed both to the detail request and to the
     * final upload.
     */
    private DataLoadEntity mDataLoadEntityMain;

    //英语晨读Bll
    private EnglishMorningReadBll mEnglishMorningReadBll;
    /**
     * Built with two zero arguments and shared with every item view created by the adapter.
     */
    private EnglishMorningReadVoiceBll mEnglishMorningReadVoiceBll;
    /**
     * Null until the detail request succeeds. isMyRecordFileExist, refreshListView,
     * setSourceCanNotAutoPlay and showResultImage check for null, but most other helpers assume it
     * is loaded.
     */
    private EnglishReadPagerInfoEntity englishReadPagerInfoEntity;
    /**
     * Set in fillData to the item at the restored index; there it only decides whether the saved
     * score is restored.
     */
    private MaterialInfoEntity mMaterialInfoEntity;

    private ProgressBar progressBar;
    private MyListView myListview;
    private TextView tvTipText;
    /**
     * The "next item" button; on the last item setMyRecordAndNextEnable and showResultImage hide
     * it in favour of mTvCheckResult.
     */
    private TextView mTvNextLayout;

    /**
     * Replay button for the student's own recording; its playing flag is kept by setIsPlaying in
     * playMyVideo and pausePlayMyVideo.
     */
    private TvMyVideoView mTvMyRecordVideo;
    /**
     * Bottom bar with the record, replay and next controls, shown for word and sentence items and
     * hidden by showReadPage for paragraph items.
     */
    private RelativeLayout rlBottomVoiceEvalutionShow;
    /**
     * Number of evaluation attempts on the current item. nextPageMethod resets it to 0, and each
     * clickStartEvalutionVoice raises it by one and saves it before setting the item's answer
     * count.
     */
    private int mVoiceCount = 0;

    /**
     * Start button shown instead of the record bar for paragraph items; tapping it moves straight
     * to the next item.
     */
    private ImageView ivStartRead;

    /**
     * Wave animation around the record button. Its isStarting state serves as the test for
     * "recording in progress" in stopWaveAnim, cancelRecordVoice, onPauseCancelVoice and
     * voiceAnimationOperate.
     */
    private WhewView wv;
    /**
     * Record button whose status drives the click switch in initEvent: 4 is set while recording, 3
     * after a stop while the score is awaited, and 0 or 2 let a tap start a new recording.
     */
    private RoundImageView recordVoiceView;
    /**
     * Progress refresh timer, replaced on each startProgress call and cancelled in onDestroy.
     */
    private Timer timer3;

    /**
     * Timestamps in milliseconds: startVoiceTime is taken when an evaluation starts and
     * endVoiceTime when its result arrives. curTestSpeakTime and totalSpeakTime hold the
     * accumulated values that recordSpeakTime stores.
     */
    private long startVoiceTime;
    private long endVoiceTime;
    private long curTestSpeakTime;
    private long totalSpeakTime;

    /** 录音文件存放的文件夹 */
    private File dir;
    /** 屏幕参数 */

    private int mScreenWidth;
    /**
     * Full display height from getRealMetrics, passed to every item view the adapter creates.
     */
    private int mScreenHeight;
    /**
     * Set in onCreate so that both outcomes of the last pending upload lead to finalSubmit.
     */
    private OnLastTestSubmitCallBack onLastTestSubmitCallBack;
    //是否已开始最终提交
    private boolean isStartFinalSubmit;
    /**
     * Count of filter-dialogue tests still waiting for a server answer. fillData sets it, and the
     * report callbacks in uploadSingleSubmit lower it.
     */
    private int unCommitTotalTestSize;

    /**
     * Shared speech evaluator obtained in initData; prepar is called there before any startRecog.
     */
    private SpeechUtils mSpeechUtils;
    /**
     * Evaluation parameters, created on first use and refilled before every recording.
     */
    SpeechParamEntity mParam;

    /** 底部控制布局 */
    private RelativeLayout rlBottomControl;

    /**
     * Player for the student's own recording. Each playMyVideo call replaces it, and releasePlayer
     * releases it but keeps the reference.
     */
    private SimpleExoPlayer mSimpleExoPlayer;

    /**
     * Cleared when the evaluator reports error 1101 and set again in onResume. While false, the
     * start, record and next buttons only show a toast.
     */
    private boolean mIsHaveAudioPermission = true;

    /**
     * Counts low-score results on the current item so that only the first two show a rejection
     * toast; the next button resets it.
     */
    private int randomReadCount = 0;

    /**
     * Animated score display, hidden and reset whenever a new recording starts or the item
     * changes.
     */
    CustomPingFenView view_pingfen;

    /**
     * initView must run before initData because the detail callback started there fills the
     * looked-up views. The last-test callback is registered afterwards; it can only fire after
     * uploads, which need a loaded item.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_morning_read_page);
        // Registration lets the item views' events reach the @Subscribe methods below; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
        // Success and failure of the last pending upload both end in finalSubmit, whose
        // isStartFinalSubmit flag prevents a second concurrent run.
        setOnLastTestSubmitCallback(new OnLastTestSubmitCallBack() {
            @Override
            public void onSuccess() {
                EngMorReadConstant.logger.i("onLastTestSubmitCallBack:onSuccess");
                finalSubmit();
            }

            @Override
            public void onFailure() {
                EngMorReadConstant.logger.i("onLastTestSubmitCallBack:onFailure");
                finalSubmit();
            }
        });
    }


    /**
     * Only looks up views. It must run before initData, whose callbacks use these fields.
     */
    private void initView() {
        mTvCheckResult = findViewById(R.id.tv_include_english_morning_read_page_seeresult);
        progressBar = findViewById(R.id.probar_activity_morning_read_page);
        myListview = findViewById(R.id.lv_activity_morning_read_page);
        wv = findViewById(R.id.wv_include_english_morning_read_page);
        recordVoiceView = findViewById(R.id.riv_include_english_morning_read_page);
        tvTipText = findViewById(R.id.tv_include_english_morning_read_page_tip);
        mTvNextLayout = findViewById(R.id.tv_english_morning_read_page_next);
        ivStartRead = findViewById(R.id.iv_include_english_morning_read_page_startvoice);

        mTvMyRecordVideo = findViewById(R.id.tv_include_english_morning_read_page_myvideo);
        rlBottomVoiceEvalutionShow = findViewById(R.id.rl_include_english_morning_read_page_bottom);

        view_pingfen = findViewById(R.id.view_pingfen);

        // Hands the tip text view to the record button so the button can update it itself.
        recordVoiceView.setTextView(tvTipText);
        rlBottomControl = findViewById(R.id.rl_activity_morning_read_page_bottom_controll);
    }


    /**
     * Reads the launch ids, prepares the speech evaluator and the two Bll objects, then requests
     * the task detail. fillData runs only in that request's success callback, so the list stays
     * empty until it returns.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initData() {
        mTitleBar = new AppTitleBar(this);
        mTitleBar.setTitle(getString(R.string.follow_me));
        // getRealMetrics measures the whole display, system bars included; the height is later
        // passed to each item view.
        DisplayMetrics metrics = new DisplayMetrics();
        //屏幕高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;

        EngMorReadConstant.logger.i("width:" + mScreenWidth);
        EngMorReadConstant.logger.i("height:" + mScreenHeight);

        // The title-bar back button finishes the screen and posts the same list-refresh event as
        // onBackPressed, but without cancelling a running recording.
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                EnMorReadPageActivity.this.finish();
                EventBus.getDefault().post(new EnglishMorningReadEvent.OnFreshEnglishMorningReadListEvent());
            }
        });

        // These keys match the ones openEnglishMorningReadPageActivity puts. teacherId, classId
        // and subjectId are not put there, so they stay null when that launcher is used.
        mCourseId = getIntent().getStringExtra("courseId");
        mPlanId = getIntent().getStringExtra("planId");
        mStuId = getIntent().getStringExtra("stuId");
        mTaskId = getIntent().getStringExtra("taskId");
        mStuCouId = getIntent().getStringExtra("stuCourseId");
        mTeacherId = getIntent().getStringExtra("teacherId");
        mClassId = getIntent().getStringExtra("classId");
        mSubjectId = getIntent().getStringExtra("subjectId");
        // Folder that holds every recording made on this screen; voicePath and voiceMaxPath build
        // their files inside it.
        dir = FileUtils.createOrExistsSDCardDirForFile(EnglishMorningReadConfig.englishMorningReadVoiceDir);//获取保存录音文件的文件夹

        // The singleton is created from the application context so it does not hold this activity.
        mSpeechUtils = SpeechUtils.getInstance(mContext.getApplicationContext());
        mSpeechUtils.prepar();

        mDataLoadEntityMain = new DataLoadEntity(R.id.rl_activity_morning_read_page, 1).setWebErrorTip(R.string.web_error_tip_homework)
                .setOverrideBackgroundColor();
        mEnglishMorningReadBll = new EnglishMorningReadBll(mContext);
        mEnglishMorningReadVoiceBll = new EnglishMorningReadVoiceBll(mContext,0,0);
        // On success the entity is stored, the saved position for this course, plan and task is
        // read, and fillData builds the page from it.
        mEnglishMorningReadBll.getEnglishMorningReadTaskDetailHttpManager(mDataLoadEntityMain, mTaskId, mStuCouId, mPlanId, mCourseId, mTeacherId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objArr) {
                englishReadPagerInfoEntity = (EnglishReadPagerInfoEntity) objArr[0];
                // This local numIndex hides the field; fillData copies it into the field.
                int numIndex = mEnglishMorningReadBll.getVoiceIndex(mCourseId, mPlanId, mTaskId);
                fillData(numIndex);
                EngMorReadConstant.logger.i("" + englishReadPagerInfoEntity.toString());
            }
        });
        EnglishMorReadUtils.getVolume(TAG,mContext);
    }

    /**
     * @param numIndex //设置题号
     */
    private void fillData(int numIndex) {
        // The field is assigned before the null checks, so an early return still leaves the
        // restored index in place.
        this.numIndex = numIndex;

        List<MaterialInfoEntity> materialInfoEntityList = englishReadPagerInfoEntity.getMaterialInfoEntityList();
        if (materialInfoEntityList == null) {
            return;
        }
        List<MaterialInfoEntity> filterDialougeList = englishReadPagerInfoEntity.getFilterDialougeList();
        if (filterDialougeList == null) {
            return;
        }
        // Clamps a stale saved index: with 4 items and a saved index of 6, numIndex becomes 3.
        if (this.numIndex >= materialInfoEntityList.size() - 1) {
            this.numIndex = materialInfoEntityList.size() - 1;
        }

        int totalTestSize = materialInfoEntityList.size();
        int filterDialougeListSize = filterDialougeList.size();
        // Pending count is the number of filter-dialogue items minus those already submitted. With
        // 5 filter items and 2 ids in sucSubTestList (loaded in onResume), it is 3.
        unCommitTotalTestSize = filterDialougeListSize - sucSubTestList.size();
        EngMorReadConstant.logger.i("onLastTestSubmitCallBack_totalTestSize = " + totalTestSize + " filterDialougeList = " + filterDialougeListSize + "  unCommitTotalTestSize = " + unCommitTotalTestSize + " sucSubTestList.size() = " + sucSubTestList.size());
        EngMorReadConstant.logger.d("updateViews :fillData " + numIndex);

        // Current item; used below only as a guard before restoring the saved score.
        mMaterialInfoEntity = englishReadPagerInfoEntity.getMaterialInfoEntityList().get(this.numIndex);

        EngMorReadConstant.logger.d("updateViews :fillData numIndex " + this.numIndex);
        // With isNext false the progress bar is updated unconditionally, here to numIndex + 1.
        chaneProgress(this.numIndex, false);
        if (englishReadPagerInfoEntity.getMaterialInfoEntityList().size() > 0) {
            if (mMaterialInfoEntityCommonAdapter == null) {
                // getItemViewType returns the item's type. Types 1 and 2 get a paragraph view, 0 a
                // word view, and every other type a sentence view; each view gets the shared Bll
                // objects and the screen height.
                mMaterialInfoEntityCommonAdapter = new CommonAdapter<MaterialInfoEntity>(materialInfoEntityList, 3) {
                    @Override
                    public AdapterItemInterface<MaterialInfoEntity> getItemView(Object o) {
                        AdapterItemInterface adapterItemInterface = null;
                        if (o.equals(1) || o.equals(2)) {
                            EngMorReadConstant.logger.d("段落");
                            mEnglishParagraphItem = new EnglishParagraphItem(mContext, mEnglishMorningReadVoiceBll, mScreenHeight);
                            adapterItemInterface = mEnglishParagraphItem;
                        } else if (o.equals(0)) {
                            EngMorReadConstant.logger.d("单词");
                            mEnglishWordItem = new EnglishWordItem(mContext, mEnglishMorningReadBll, mEnglishMorningReadVoiceBll, mScreenHeight);
                            adapterItemInterface = mEnglishWordItem;
                        } else {
                            EngMorReadConstant.logger.d("句子");
                            mEnglishSentenceItem = new EnglishSentenceItem(mContext, mEnglishMorningReadBll, mEnglishMorningReadVoiceBll, mScreenHeight);
                            adapterItemInterface = mEnglishSentenceItem;
                        }
                        return adapterItemInterface;
                    }

                    @Override
                    public Object getItemViewType(MaterialInfoEntity materialInfoEntity) {
                        return materialInfoEntity.getType();
                    }
                };

                myListview.setAdapter(mMaterialInfoEntityCommonAdapter);
            } else {
                // On a reload the existing adapter receives the list returned by
                // getMaterialInfoEntityList(numIndex) instead of being rebuilt.
                mMaterialInfoEntityCommonAdapter.updateData(englishReadPagerInfoEntity.getMaterialInfoEntityList(numIndex));
            }

            // Scrolls the list so that the current item is shown.
            myListview.setSelection(this.numIndex);

            //初始化数据
            initInfo(this.numIndex);

            //显示读页面
            showReadPage(this.numIndex);
            // Paragraph items (types 1 and 2) restore nothing. For other items the stored score
            // for this test decides the restored state.
            if ((englishReadPagerInfoEntity != null || mMaterialInfoEntityCommonAdapter != null)
                    && (englishReadPagerInfoEntity.getMaterialInfoEntityList().get(this.numIndex).getType() == 2
                    || englishReadPagerInfoEntity.getMaterialInfoEntityList().get(this.numIndex).getType() == 1)) {

            } else {
                if (mMaterialInfoEntity != null) {
                    // A positive stored score restores the animated score, the recording path and
                    // the per-word colours, without autoplay. A score of 0 restores autoplay with
                    // the record button in status 2, and any negative value restores autoplay with
                    // status 0.
                    int curAudioScore = mEnglishMorningReadBll.getCurAudioScore(mCourseId, mPlanId, mTaskId, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(this.numIndex).getTestId());
                    if (curAudioScore > 0) {
                        setAnimScore(curAudioScore, false);
                        File curAudioFile = mEnglishMorningReadBll.getCurAudioFile(mCourseId, mPlanId, mTaskId, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(this.numIndex).getTestId());
                        if (curAudioFile != null) {
                            // voicePath points saveVideoFile at the fixed per-test recording path
                            // so that replay and isMyRecordFileExist see the earlier recording.
                            // The returned File itself serves only as the null check.
                            voicePath();
                        }
                        englishReadPagerInfoEntity.getMaterialInfoEntityList().get(this.numIndex).setWordColorStatus(1);
                        // With both flags false, reStoreVoiceStyle stops the wave, hides the red
                        // point, turns autoplay off and leaves the record button in status 2.
                        reStoreVoiceStyle(this.numIndex,false,false);
                        List<TestWordEntity> curWordColor = mEnglishMorningReadBll.getCurWordColor(mCourseId, mPlanId, mTaskId, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(this.numIndex).getTestId());
                        englishReadPagerInfoEntity.getMaterialInfoEntityList().get(this.numIndex).setLstPhonemeScore(curWordColor);
                    } else if (curAudioScore == 0) {
                        englishReadPagerInfoEntity.getMaterialInfoEntityList().get(this.numIndex).setWordColorStatus(2);
                        setAnimScore(curAudioScore, true);
                        reStoreVoiceStyle(this.numIndex,true,false);
                    } else {
                        englishReadPagerInfoEntity.getMaterialInfoEntityList().get(this.numIndex).setWordColorStatus(2);
                        reStoreVoiceStyle(this.numIndex,true,true);
                    }
                } else {
                    reStoreVoiceStyle(this.numIndex,true,true);
                }
            }

        }
    }

    /**
     * When moving on (isNext true), the bar changes only if the item being left (still at
     * numIndex) is in the filter-dialogue list. Callers pass numIndex + 1 before advancing, so
     * leaving index 2 sets progress to 4.
     */
    private void chaneProgress(int pos, boolean isNext) {
        if (isNext) {
            List<MaterialInfoEntity> materialInfoEntityList = englishReadPagerInfoEntity.getFilterDialougeList();
            int index = materialInfoEntityList.indexOf(englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex));
            if (index != -1) {
                setProgressChange(pos);
            }
        } else {
            setProgressChange(pos);
        }
    }

    /**
     * Progress is pos + 1 out of the size of getMaterialInfoEntityList(0). The extra view on the
     * right is shown once progress reaches that maximum, for example 5 of 5.
     */
    private void setProgressChange(int pos) {
        progressBar.setProgress(pos + 1);
        progressBar.setMax(englishReadPagerInfoEntity.getMaterialInfoEntityList(0).size());
        startProgress();
        if (progressBar.getProgress() >= progressBar.getMax()) {
            findViewById(R.id.v_activity_morning_read_page_right_progress).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.v_activity_morning_read_page_right_progress).setVisibility(View.GONE);
        }
    }

    /**
     * Resets the red point, score and word colour flags of the item to 2, then redraws the whole
     * list and the item's row. It needs the adapter built in fillData.
     */
    private void initInfo(int numIndex) {
        englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setRedPointStatus(2);
        englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setScoreStatus(2);//将分数状态变为2
        englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setWordColorStatus(2);
        mMaterialInfoEntityCommonAdapter.notifyDataSetChanged();
        mMaterialInfoEntityCommonAdapter.updataSingleRow(myListview, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex));
    }

    /**
     * Wires the start, record, next, report and replay buttons. Each click handler ends with
     * trackViewOnClick, including the early-return paths.
     */
    private void initEvent() {
        //开始学习
        ivStartRead.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The start button belongs to paragraph items: it stops every playback, turns off
                // autoplay and the speaker icon, advances the progress bar, and then moves to the
                // next item without recording.
                pausePlayMyVideo();
                releasePlayer();
                stopPlayYuanyin();
                setSourceCanNotAutoPlay(numIndex);//不能自动播放
                setLabaInVisiable(numIndex);
                refreshListView();
                chaneProgress(numIndex + 1, true);//显示进度条的进度
                // The permission check comes after the playback reset, so a denied microphone
                // still stops audio but keeps the student on this item.
                if (!mIsHaveAudioPermission) {
                    XESToastUtils.showToast(mContext, "请在设置中开启麦克风权限哦");
                    reStoreVoiceStyle(numIndex,false,false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // nextPageMethod changes numIndex, so the following reStoreVoiceStyle applies to
                // the new item with autoplay on and the record button in status 0.
                nextPageMethod(numIndex + 1);
                reStoreVoiceStyle(numIndex,true,true);
                {
                    view_pingfen.setVisibility(View.GONE);
                    view_pingfen.reset();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //录音或者播放
        recordVoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!mIsHaveAudioPermission) {
                    XESToastUtils.showToast(mContext, "请在设置中开启麦克风权限哦");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // A tap in status 0 or 2 starts recording. A tap in status 4 stops the evaluator,
                // whose result then arrives in mSpeechEvaluatorListener.onResult, and status 3
                // covers the wait for that score.
                int curStatus = recordVoiceView.getCurStatus();
                switch (curStatus) {
                    case 0://还没有点击录音
                    case 2:
                        startEvalutionVoice();
                        break;
                    case 3:
                        XESToastUtils.showToast(mContext, "正在打分");
                        break;
                    case 4:
                        recordVoiceView.setCurStatus(3);
                        if (mSpeechUtils != null) {
                            // Stopping ends the recording; the score is delivered later to
                            // onResult, which moves the button out of status 3 through
                            // reStoreVoiceStyle.
                            mSpeechUtils.stop();
                        } else {
                            recordVoiceView.setCurStatus(0);
                        }
                        //停止动画
                        stopWaveAnim();
                        break;
                     default:
                         break;

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //下一题
        mTvNextLayout.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (!mIsHaveAudioPermission) {
                    XESToastUtils.showToast(mContext, "请在设置中开启麦克风权限哦");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                pausePlayMyVideo();
                stopPlayYuanyin();

                Loger.d(mContext,"englishMorningReadNextPage", String.valueOf(englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getScore()),true);
                // A score of 0 means this item has no successful evaluation yet, so the student
                // must record before leaving.
                if (englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getScore() == 0) {
                    XESToastUtils.showToast(mContext, "打个分再走吧~");
                } else {
                    // Resetting the low-score counter lets the next item show its first two
                    // rejection toasts again.
                    randomReadCount = 0;
                    Loger.d(mContext,"englishMorningReadUploadSingle",mEnglishMorningReadBll.getVoiceTopScoreAudioUrl(mCourseId, mPlanId, mTaskId, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getTestId()),true);
                    // The stored speaking time is copied onto the item before the upload because
                    // the report sends the whole item.
                    curTestSpeakTime = mEnglishMorningReadBll.getUserCurTestTimer(mCourseId, mPlanId, mTaskId, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getTestId());
                    englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setSpeakTime(curTestSpeakTime);
                    // Uploads the best-score recording of the item being left. numIndex still
                    // points at it here, because nextPageMethod runs two lines later. With
                    // isClickSubmit false, a failed report does not lower the pending count.
                    uploadSingleSubmit(numIndex, englishReadPagerInfoEntity.getMaterialInfoEntityList().size(),
                            mEnglishMorningReadBll.getVoiceTopScoreAudioUrl(mCourseId, mPlanId, mTaskId
                                    , englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getTestId()),
                            englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex), false);
                    chaneProgress(numIndex + 1, true);
                    nextPageMethod(numIndex + 1);
                }
                // Whether or not the item changed, the recording reference is dropped. Replay and
                // next therefore stay disabled until a new scored recording exists.
                recordVoiceView.setCurStatus(0);
                saveVideoFile = null;

                {
                    view_pingfen.setVisibility(View.GONE);
                    view_pingfen.reset();
                }

                setMyRecordAndNextEnable();

                // Stops the evaluator in case a recording was still running.
                if (mSpeechUtils != null) {
                    mSpeechUtils.stop();
                }

                releasePlayer();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //查看报告
        RxView.clicks(mTvCheckResult).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        EngMorReadConstant.logger.i("rxview_click:mTvCheckResult");
                        onClickFinalSubmit();
                    }
                });

        //播放自己录音
        mTvMyRecordVideo.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Toggles replay. Starting it first stops the original audio so that both are
                // never heard together.
                if (mTvMyRecordVideo.isPlaying()) {// 播放自己录音停止播放
                    pausePlayMyVideo();
                } else {// 播放
                    stopPlayYuanyin();
                    playMyVideo();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Requires a score on the current item, then reloads the submitted ids from storage. If every
     * filter-dialogue item is submitted it submits at once; otherwise it uploads each missing item
     * with isClickSubmit true. Each report reply lowers unCommitTotalTestSize, and the reply that
     * brings it to zero calls finalSubmit.
     */
    private void onClickFinalSubmit() {
        int score = englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getScore();

        if (score == 0) {
            XESToastUtils.showToast(mContext, "打个分再走吧~");
        } else {
            sucSubTestList = mEnglishMorningReadBll.getSucSubmitTestEntity(mCourseId, mPlanId, mTaskId);
            if (englishReadPagerInfoEntity != null) {
                // Example: 4 filter items with 4 stored ids submit directly. With 1 stored id, the
                // loop uploads the other 3, and the third reply takes the pending count from 1 to
                // 0.
                if (sucSubTestList != null && sucSubTestList.size() == englishReadPagerInfoEntity.getFilterDialougeList().size()) {
                    EngMorReadConstant.logger.i("onLastTestSubmitCallBack sucSubTestList = getMaterialInfoEntityList");
                    finalSubmit();
                } else {
                    for (int i = 0; i < englishReadPagerInfoEntity.getFilterDialougeList().size(); i++) {
                        // A null list is treated as "nothing submitted yet", so every filter item
                        // is uploaded.
                        if (sucSubTestList == null || !sucSubTestList.contains(englishReadPagerInfoEntity.getFilterDialougeList().get(i).getTestId())) {
                            Loger.d(mContext,"englishMorningReadUploadCheckresult",mEnglishMorningReadBll.getVoiceTopScoreAudioUrl(mCourseId, mPlanId, mTaskId, englishReadPagerInfoEntity.getFilterDialougeList().get(i).getTestId()),true);
                            EngMorReadConstant.logger.i("print_error_submit_test  " + englishReadPagerInfoEntity.getFilterDialougeList().get(i).getTestId() + ":" + mCourseId + ":" + mPlanId + ":" + mTaskId);
                            // Items without a test id are skipped entirely, so no upload is made
                            // for them.
                            if (englishReadPagerInfoEntity.getFilterDialougeList().get(i).getTestId() != null) {
                                curTestSpeakTime = mEnglishMorningReadBll.getUserCurTestTimer(mCourseId, mPlanId, mTaskId, englishReadPagerInfoEntity.getFilterDialougeList().get(i).getTestId());
                                englishReadPagerInfoEntity.getFilterDialougeList().get(i).setSpeakTime(curTestSpeakTime);

                                uploadSingleSubmit(i, englishReadPagerInfoEntity.getFilterDialougeList().size(),
                                        mEnglishMorningReadBll.getVoiceTopScoreAudioUrl(mCourseId, mPlanId, mTaskId
                                                , englishReadPagerInfoEntity.getFilterDialougeList().get(i).getTestId()),
                                        englishReadPagerInfoEntity.getFilterDialougeList().get(i), true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 最终完成提交
     */
    private void finalSubmit() {
        // The flag stops a second run while a final upload is in flight. Both callbacks clear it,
        // so the report can be tried again after a failure.
        if (isStartFinalSubmit) {
            EngMorReadConstant.logger.i("onLastTestSubmitCallBack:start final submit already");
            return;
        }
        EngMorReadConstant.logger.i("onLastTestSubmitCallBack:start final submit first");
        isStartFinalSubmit = true;
        // 算总用时，算平均得分
        long totalSpeakTime = mEnglishMorningReadBll.getUserTotalSpeakTime(mCourseId, mPlanId, mTaskId);
        int onePassScore = mEnglishMorningReadBll.getAverageScore(englishReadPagerInfoEntity.getMaterialInfoEntityList(), mCourseId, mPlanId, mTaskId);
        mEnglishMorningReadBll.uploadEnglishMorningReadPageHttpManager(mDataLoadEntityMain, mPlanId,
                mStuId, mTaskId, mCourseId, mStuCouId, onePassScore, totalSpeakTime, null, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objects) {
                        // The result screen is opened before this screen finishes, with all eight
                        // ids from the intent.
                        EnMorReadResultActivity.openEnglishMorningReadResultActivity(mContext, mPlanId, mStuId, mTaskId, mCourseId, mStuCouId, mTeacherId, mClassId, mSubjectId, false);
                        isStartFinalSubmit = false;
                        finish();
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        isStartFinalSubmit = false;
                    }
                });
    }


    /**
     * Stops original-audio playback in the latest item view of each kind; a kind whose view was
     * never created is skipped.
     */
    private void stopPlayYuanyin() {
        if (mEnglishWordItem != null) {
            mEnglishWordItem.stopPlay();
        }
        if (mEnglishSentenceItem != null) {
            mEnglishSentenceItem.stopPlay();
        }
        if (mEnglishParagraphItem != null) {
            mEnglishParagraphItem.stopPlay();
        }
    }

    /**
     * Only pauses the player, which is released by the callbacks in playMyVideo or by
     * releasePlayer, then refreshes the button states and the next/report swap.
     */
    private void pausePlayMyVideo() {
        mTvMyRecordVideo.setIsPlaying(false);
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(false);
        }
        setMyRecordAndNextEnable();
        showResultImage();
    }

    /**
     * 上传单个课件的学生提交作业结果
     *
     * @param index               题号
     * @param totalSize           总的题目数量
     * @param mUrl                每道单题的提交的音频地址
     * @param materialInfoEntity
     */
    private void uploadSingleSubmit(final int index, final int totalSize,
                                    final String mUrl, final MaterialInfoEntity materialInfoEntity,
                                    final boolean isClickSubmit) {
        // Works in two stages. The local file at mUrl is uploaded to cloud storage (type 2,
        // microphone folder), and the returned HTTP path is then reported to the server together
        // with the item. The index and totalSize parameters are not read here.
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(mUrl);
        cloudUploadEntity.setType(2);
        cloudUploadEntity.setCloudPath(CloudDir.MICROPHONE);
        new XesCloudUploadBusiness(mContext).asyncUpload(cloudUploadEntity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult xesCloudResult, int i) {

            }

            @Override
            public void onSuccess(XesCloudResult xesCloudResult) {
                EngMorReadConstant.logger.i("晨读单题，上传阿里云成功" + xesCloudResult.getHttpPath());
                // Reports the uploaded audio's HTTP path together with the item, which carries its
                // score and speaking time.
                mEnglishMorningReadBll.singleUploadEnglishMorningReadPageHttpManager(mPlanId,
                        mStuId, mTaskId, mCourseId, xesCloudResult.getHttpPath(), mStuCouId,
                        materialInfoEntity, new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objects) {
                                // unCommitTotalTestSize counts tests still waiting for a server
                                // answer. The first success for a test lowers it, and reaching
                                // exactly zero fires onLastTestSubmitCallBack, which onCreate
                                // points at finalSubmit. With 3 pending tests, the third success
                                // moves it 1 -> 0 and triggers the final submit; a repeated success
                                // for a test already in sucSubTestList leaves it unchanged, and any
                                // further success takes it below zero and triggers nothing.
                                boolean isFirstSuccess = materialInfoEntity == null || sucSubTestList == null
                                        || !sucSubTestList.contains(materialInfoEntity.getTestId());
                                if (isFirstSuccess) {
                                    unCommitTotalTestSize--;
                                }
                                if (isFirstSuccess && unCommitTotalTestSize == 0) {
                                    onLastTestSubmitCallBack.onSuccess();
                                }
                                EngMorReadConstant.logger.i("onLastTestSubmitCallBack_onDataSucess_totalTestSize =  " + unCommitTotalTestSize);
                                if (materialInfoEntity != null) {
                                    if (sucSubTestList == null) {
                                        sucSubTestList = new ArrayList<>();
                                    }
                                    if (!sucSubTestList.contains(materialInfoEntity.getTestId())) {
                                        sucSubTestList.add(materialInfoEntity.getTestId());
                                    }
                                    EngMorReadConstant.logger.i("print_success_submit_test  " + materialInfoEntity.getTestId() + ":" + mCourseId + ":" + mPlanId + ":" + mTaskId);
                                    // The flag is set on the item that was uploaded.
                                    materialInfoEntity.setSucSubmitFlag(true);
                                    englishReadPagerInfoEntity.setMaterialInfoEntityList(englishReadPagerInfoEntity.getMaterialInfoEntityList());
                                    // Stores the submitted ids at once, so the reload in onResume
                                    // or onClickFinalSubmit sees this test even if the screen is
                                    // left right away.
                                    saveTheTestSubmitInfo();
                                }
                            }

                            @Override
                            public void onDataFail(int i, String s) {
                                // Only uploads started from the report button count down on
                                // failure. A failed upload from the next button leaves the test
                                // pending and outside sucSubTestList, so the report button uploads
                                // it again.
                                if (isClickSubmit) {
                                    unCommitTotalTestSize--;
                                }
                                if (unCommitTotalTestSize == 0) {
                                    onLastTestSubmitCallBack.onFailure();
                                }
                                EngMorReadConstant.logger.i("onLastTestSubmitCallBack_onDataSucess_totalTestSize =  " + unCommitTotalTestSize);
                                if (materialInfoEntity != null) {
                                    EngMorReadConstant.logger.i("print_error_submit_test  " + materialInfoEntity.getTestId());
                                    // Clears the item's submitted flag after a failed report.
                                    materialInfoEntity.setSucSubmitFlag(false);
                                    englishReadPagerInfoEntity.setMaterialInfoEntityList(englishReadPagerInfoEntity.getMaterialInfoEntityList());
                                }
                            }
                        });

            }

            // When the cloud upload itself fails, nothing happens: the pending count and
            // sucSubTestList stay unchanged and no callback fires.
            @Override
            public void onError(XesCloudResult xesCloudResult) {
            }
        });
    }

    /**
     * Reports the outcome of the upload that brought unCommitTotalTestSize to zero; onCreate
     * registers the single implementation.
     */
    interface OnLastTestSubmitCallBack {
        void onSuccess();

        void onFailure();
    }

    /**
     * Replaces any earlier callback; uploadSingleSubmit calls the field without a null check.
     */
    public void setOnLastTestSubmitCallback(OnLastTestSubmitCallBack onLastTestSubmitCallBack) {
        this.onLastTestSubmitCallBack = onLastTestSubmitCallBack;
    }

    /**
     * 播放我的录音
     */
    private void playMyVideo() {
        // isMyRecordFileExist requires both an existing file and a positive score on the current
        // item. A file left by a failed attempt, with score 0, therefore counts as "no recording".
        if (!isMyRecordFileExist()) {
            XESToastUtils.showToast(mContext, "还没录音哦");
        } else {
            mTvMyRecordVideo.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.bg_en_read_my_record_stop), null, null);
            // A new player is created for every replay. Both completion and error release it and
            // reset the button through pausePlayMyVideo.
            mSimpleExoPlayer = EnglishPlayerManager.getmInstance().startWithSpeed(mContext, saveVideoFile.getAbsolutePath(), 0, new EnglishPlayerManager.OnPlayCallback() {

                @Override
                public void onReady(boolean isReady) {

                }

                @Override
                public void onCompletion(boolean isCompleted) {
                    releasePlayer();
                    pausePlayMyVideo();
                }

                @Override
                public void onIdle(boolean isIdle) {

                }

                @Override
                public void onPlayError(ExoPlaybackException e) {
                    releasePlayer();
                    pausePlayMyVideo();
                }
            });
            // Playback begins only here; the playing flag is then set so the next tap on the
            // button pauses.
            mSimpleExoPlayer.setPlayWhenReady(true);
            mTvMyRecordVideo.setIsPlaying(true);
            Loger.d(mContext,"englishMorningReadPlayMyVideoUrl",saveVideoFile.getAbsolutePath(),true);
        }
    }

    /**
     * Stops and releases the player. The field keeps pointing at it, and pausePlayMyVideo may
     * still call setPlayWhenReady on it.
     */
    private void releasePlayer() {
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(false);
            mSimpleExoPlayer.stop();
            mSimpleExoPlayer.release();
        }
    }

    /**
     * 停止动画
     */
    private void stopWaveAnim() {
        // Acts only while the wave runs, so calling it after the animation has stopped is
        // harmless.
        if (wv.isStarting()) {
            wv.stop();
            wv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 删除本地录音文件
     */
    private void deleteSaveVideo() {
        // Called when microphone access is denied, so no partial recording is left for replay.
        if (saveVideoFile != null) {
            saveVideoFile.delete();
            saveVideoFile = null;
        }
    }


    /**
     * 设置我的录音播放或者不可播放的状态
     */
    private void setMyRecordAndNextEnable() {
        // Replay, next and report are all enabled only when isMyRecordFileExist is true. On the
        // last item the next button is then hidden in favour of the report button; the catch
        // covers a page that is not loaded yet.
        if (!isMyRecordFileExist()) {
            setMyRecordBtStatus(false);
            setNextBtStatus(false);
            setCheckResultBtStatus(false);
        } else {
            setMyRecordBtStatus(true);
            setNextBtStatus(true);
            setCheckResultBtStatus(true);
        }
        try {
            //总题数
            int size = englishReadPagerInfoEntity.getMaterialInfoEntityList().size();

            // Example: with 5 items, numIndex 4 is the last one, so next is hidden and report
            // shown.
            if (numIndex + 1 == size) {
                mTvNextLayout.setVisibility(View.GONE);
                mTvCheckResult.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            EngMorReadConstant.logger.e("error:" + e);
        }
    }

    /**
     * Always makes the button visible, even when disabling it; callers hide it again afterwards on
     * the last item.
     */
    private void setNextBtStatus(boolean isEnable) {
        mTvNextLayout.setVisibility(View.VISIBLE);
        mTvNextLayout.setClickable(isEnable);
        mTvNextLayout.setEnabled(isEnable);
        mTvNextLayout.setCompoundDrawablesWithIntrinsicBounds(null, isEnable ? getResources().getDrawable(R.drawable.bg_en_read_next_record_enable) :
                getResources().getDrawable(R.drawable.bg_en_read_next_record_unable), null, null);
    }

    private void setMyRecordBtStatus(boolean isEnable) {
        mTvMyRecordVideo.setVisibility(View.VISIBLE);
        mTvMyRecordVideo.setClickable(isEnable);
        mTvMyRecordVideo.setEnabled(isEnable);
        mTvMyRecordVideo.setCompoundDrawablesWithIntrinsicBounds(null, isEnable ? getResources().getDrawable(R.drawable.bg_en_read_my_record_play) :
                getResources().getDrawable(R.drawable.bg_en_read_my_record_unable), null, null);
    }

    /**
     * Only enables or greys the report button; its visibility is set by setMyRecordAndNextEnable
     * and showResultImage.
     */
    public void setCheckResultBtStatus(boolean isEnable) {
        mTvCheckResult.setClickable(isEnable);
        mTvCheckResult.setEnabled(isEnable);
        mTvCheckResult.setCompoundDrawablesWithIntrinsicBounds(null, isEnable ? getResources().getDrawable(R.drawable.bg_english_morningread_seeresult) :
                getResources().getDrawable(R.drawable.bg_english_morningread_seeresult_unable), null, null);
    }

    //判断是否存在我的录音文件
    public boolean isMyRecordFileExist() {
        //防止不是xes做的题导致数组为null
        if (englishReadPagerInfoEntity == null) {
            // No loaded page means no recording to replay, which keeps the button helpers usable
            // before the detail request returns.
            return false;
        }
        if (saveVideoFile != null) {
            boolean exists = saveVideoFile.exists();
            EngMorReadConstant.logger.i("print_isFileExists = " + exists + " file = " + saveVideoFile);
        }

        int score = englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getScore();
        EngMorReadConstant.logger.i("print_isFileExists score = " + score);

        // Example: a saved file with score 85 returns true, while the same file with score 0
        // returns false.
        return saveVideoFile != null && saveVideoFile.exists() && englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getScore() > 0;
    }

    /**
     * 记录用户每道语音评测的时长
     */
    private void recordSpeakTime() {
        // Adds the elapsed time of this attempt (endVoiceTime minus startVoiceTime, in
        // milliseconds, converted by getSecondNum) to both the stored per-test time and the stored
        // total. It must run after clickStartEvalutionVoice has set startVoiceTime.
        String curTestId = englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getTestId();
        endVoiceTime = System.currentTimeMillis();
        curTestSpeakTime = mEnglishMorningReadBll.getUserCurTestTimer(mCourseId, mPlanId, mTaskId, curTestId)
                + EngMorReadConstant.getSecondNum(endVoiceTime - startVoiceTime);
        totalSpeakTime = mEnglishMorningReadBll.getUserTotalSpeakTime(mCourseId, mPlanId, mTaskId)
                + EngMorReadConstant.getSecondNum(endVoiceTime - startVoiceTime);

        // 存储总时长和当前的测评时长
        mEnglishMorningReadBll.saveUserTotalSpeakTime(mCourseId, mPlanId, mTaskId, totalSpeakTime);
        mEnglishMorningReadBll.saveUserCurTestTimer(mCourseId, mPlanId, mTaskId, curTestId, curTestSpeakTime);
        // The item takes the value read back from storage, so it matches what the next and report
        // buttons upload.
        englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setSpeakTime(mEnglishMorningReadBll.getUserCurTestTimer(mCourseId, mPlanId, mTaskId, curTestId));
    }

    /**
     * 设置动画分数
     *
     * @param score
     */
    private void setAnimScore(int score, boolean isAutoPlay) {
        // A positive score shows and animates the score view and sets the score status to 1; zero
        // or below hides it and sets 2. The score is stored on the item in both cases, so a 0
        // keeps the next button blocked.
        if (score > 0) {
            view_pingfen.setVisibility(View.VISIBLE);
            view_pingfen.setHomeWorkScore(score);
            view_pingfen.startAnim();
            englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setScoreStatus(1);
        } else {
            view_pingfen.setVisibility(View.GONE);
            englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setScoreStatus(2);
        }
        englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setScore(score);
        // The autoplay flag is stored on the item for its view to use; the speaker icon is always
        // shown and the row redrawn.
        if (isAutoPlay) {
            setSourceCanAutoPlay();
        } else {
            setSourceCanNotAutoPlay(numIndex);
        }
        setLabaVisiable();
        refreshListView();
    }

    /**
     * 复制文件
     *
     * @param fromFile
     * @param toFile
     * @return
     */
    public int CopySdcardFile(String fromFile, String toFile) {
        // Copies in 1 KB chunks until read reports no more bytes, and closes both streams through
        // try-with-resources. It returns 0 on success and -1 for any exception, such as a missing
        // source.
        try (InputStream fosfrom = new FileInputStream(fromFile);
             OutputStream fosto = new FileOutputStream(toFile)) {
            byte bt[] = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
            return 0;

        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * 跳转到下一题
     */
    private void nextPageMethod(int numIndex) {
        // These two resets happen even on the last item, where the index does not change, so
        // replay is disabled there until a new recording is made.
        mIsContinueSpeech = true;
        saveVideoFile = null;
        if (numIndex < englishReadPagerInfoEntity.getMaterialInfoEntityList().size()) {
            this.numIndex = numIndex;
            initInfo(this.numIndex);
            // Called after numIndex has been updated, so a recording that is still running is
            // stopped and its red point cleared on the new item's row.
            cancelRecordVoice(this.numIndex);
            mVoiceCount = 0;
            startVoiceTime = 0;
            endVoiceTime = 0;
            curTestSpeakTime = 0;

            // The status bar height, title height and bottom layout params measured here feed only
            // the log line below.
            int statusBarHeight = 0;
            int statusBarHeightId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightId > 0) {
                statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(statusBarHeightId);
            }

            View titleBar = (View) mTitleBar.getTvCenterTitle().getParent();
            int titleHeight = 0;
            if (titleBar != null) {
                titleHeight = titleBar.getLayoutParams().height;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBottomControl.getLayoutParams();

            EngMorReadConstant.logger.d("updateViews :next " + numIndex);
            myListview.setSelection(numIndex);
            EngMorReadConstant.logger.i("print_bottom_control" + layoutParams.height + ":" + titleBar.getLayoutParams().height + ":" + statusBarHeight);

            //显示读页面
            showReadPage(numIndex);
            // Saving the index lets initData resume at this item the next time the task is opened.
            mEnglishMorningReadBll.saveVoiceIndex(mCourseId, mPlanId, mTaskId, this.numIndex, englishReadPagerInfoEntity.getMaterialInfoEntityList().size());
        }

        setMyRecordAndNextEnable();

    }

    //刷新progressbar
    private void startProgress() {
        // Each call cancels the previous Timer and starts a new one that ticks every 50 ms after a
        // 50 ms delay. It cancels itself only once progress has reached max.
        if (timer3 != null) {
            timer3.cancel();
        }
        timer3 = new Timer();
        try {
            timer3.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread. It writes the current progress back
                    // unchanged and cancels the timer once progress reaches the maximum.
                    if (progressBar.getProgress() >= progressBar.getMax()) {
                        timer3.cancel();
                    }
                    progressBar.setProgress(progressBar.getProgress());
                }
            }, 50, 50);
        } catch (Exception e) {
        }
    }

    /**
     * 显示一个自己的读页面
     *
     * @param position
     */
    private void showReadPage(int position) {
        // Word (0) and sentence (3) items show the record bar; paragraph items (1 and 2) show the
        // start button instead. Any other type changes nothing.
        if (englishReadPagerInfoEntity != null || mMaterialInfoEntityCommonAdapter != null) {
            switch (englishReadPagerInfoEntity.getMaterialInfoEntityList().get(position).getType()) {
                // Type 0 has no break, so word items run the sentence steps below.
                case 0:
                    EngMorReadConstant.logger.d("单词");
                    // 单词与句子的显示方式相同
                case 3:
                    EngMorReadConstant.logger.d("句子");
                    englishReadPagerInfoEntity.getMaterialInfoEntityList().get(position).setVoiceStatus(1);
                    //key代表的检测分数的状态
                    englishReadPagerInfoEntity.getMaterialInfoEntityList().get(position).setWordColorStatus(2);
                    setSourceCanAutoPlay();
                    mMaterialInfoEntityCommonAdapter.updataSingleRow(myListview, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(position));
                    rlBottomVoiceEvalutionShow.setVisibility(View.VISIBLE);
                    ivStartRead.setVisibility(View.GONE);
                    break;
                case 1:
                case 2:
                    EngMorReadConstant.logger.i("段落");
                    englishReadPagerInfoEntity.getMaterialInfoEntityList().get(position).setVoiceStatus(1);
                    //key代表的检测分数的状态
                    englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setWordColorStatus(2);
                    setSourceCanAutoPlay();
                    mMaterialInfoEntityCommonAdapter.updataSingleRow(myListview, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(position));
                    rlBottomVoiceEvalutionShow.setVisibility(View.GONE);
                    ivStartRead.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @param message 收到原音的通知之后停止播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnYuanyinPlayingEvent(EnglishMorningReadEvent.OnYuanyinPlayingEvent message) {
        // Posted while an item plays its original audio, so the student's own recording is paused
        // and the two never overlap.
        EngMorReadConstant.logger.i("收到原音正在播放的通知，立即停止播放我的读音");
        pausePlayMyVideo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnContinueSpeechRecordEvent(EnglishMorningReadEvent.OnContinueSpeechRecordEvent message) {
        // Lets an item view start a new evaluation through the same path as the record button.
        Loger.d(mContext,"englishMorningReadEvalResultVideoUrl", String.valueOf(mIsContinueSpeech),true);
        startEvalutionVoice();
    }

    /**
     * 点击语音开始评测
     */
    private void startEvalutionVoice() {
        // Without storage permission nothing is recorded; the button is left in status 2 and the
        // wave is stopped.
        if (!EnglishMorReadUtils.checkStoragePermission(mContext)) {
            reStoreVoiceStyle(numIndex,false,false);
            return;
        }
        // Pauses the student's own replay so the microphone does not pick it up.
        if (mTvMyRecordVideo.isPlaying() && mSimpleExoPlayer != null) {// 开始测评语音但是我的录音还在播放
           pausePlayMyVideo();
        }

        if (mIsContinueSpeech) {
            {
                view_pingfen.setVisibility(View.GONE);
                view_pingfen.reset();
            }
            //显示底部布局
            rlBottomVoiceEvalutionShow.setVisibility(View.VISIBLE);
            ivStartRead.setVisibility(View.GONE);
            // Status 4 makes the next tap on the record button stop the recording instead of
            // starting another.
            recordVoiceView.setCurStatus(4);
            hideMyAudioAndNext();
            //执行点击开始测评操作
            clickStartEvalutionVoice();
        }
    }

    /**
     * 开始语音测评
     */
    private void clickStartEvalutionVoice() {
        // Returns quietly when no page is loaded, the list is empty or the item has no reference
        // text. In these cases the button keeps the status 4 set by startEvalutionVoice.
        if (englishReadPagerInfoEntity == null) {
            return;
        }
        ArrayList<MaterialInfoEntity> materialInfoEntity = (ArrayList<MaterialInfoEntity>) englishReadPagerInfoEntity.getMaterialInfoEntityList();
        if (materialInfoEntity == null || materialInfoEntity.size() <= 0) {
            return;
        }
        String answer = materialInfoEntity.get(numIndex).getAnswer();

        if (answer == null) {
            XESToastUtils.showToast(mContext, "没有可测评的文本");
            return;
        }

        // The attempt count is saved first and then read back onto the item, so the item shows the
        // stored value.
        mVoiceCount += 1;
        mEnglishMorningReadBll.saveVoiceCount(mCourseId, mPlanId, mTaskId, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getTestId(), mVoiceCount);
        englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setAnswerCount(mEnglishMorningReadBll.getVoiceCount(mCourseId, mPlanId, mTaskId, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getTestId()));
        englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setRedPointStatus(1);

        setSourceCanNotAutoPlay(numIndex);//不能自动播放
        setLabaInVisiable(numIndex);
        refreshListView();

        // Start of the timed attempt; recordSpeakTime measures from here when the result arrives.
        startVoiceTime = System.currentTimeMillis();

        // Points saveVideoFile at the fixed path for this test, so each attempt overwrites the
        // last one. The best attempt is kept apart through voiceMaxPath in onResult.
        voicePath();

        String strRecog = answer;
        String mstrEvaluator[] = strRecog.split(":");

        if (mParam == null) {
            mParam = new SpeechParamEntity();
        }
        // The evaluator writes its audio to saveVideoFile's path and scores it against the item's
        // answer text; the result comes to mSpeechEvaluatorListener.
        mParam.setRecogType(3);
                        mParam.setLocalSavePath(saveVideoFile.getPath());
        mParam.setMultRef(false);
        mParam.setLearning_stage("-1");
        mParam.setEarly_return_sec("90");
        mParam.setVad_pause_sec("5");
        mParam.setVad_max_sec("90");
        mParam.setStrEvaluator(materialInfoEntity.get(numIndex).getAnswer());
        mSpeechUtils.startRecog(mParam, mSpeechEvaluatorListener);
    }

    /**
     * Receives the evaluator's callbacks for the current numIndex. onBeginOfSpeech starts the wave
     * animation, and onResult stores the score, the best recording and the timings, then restores
     * the button.
     */
    private EvaluatorListener mSpeechEvaluatorListener = new EvaluatorListener() {

        /** 开始音量数据监听 */
        @Override
        public void onVolumeUpdate(int arg0) {
        }

        /** 录音开始，测评服务开始 */
        @Override
        public void onBeginOfSpeech() {
            // The animation toggles, so calling it when recording begins starts the wave and puts
            // the button in status 4.
            voiceAnimationOperate(numIndex);
        }

        /** 评测结束返回结果 或者 评测异常 */
        @Override
        public void onResult(ResultEntity resultEntity) {
            try {
                // Status 0 is a scored result. Of the other statuses only -100 is handled, and any
                // other status leaves the screen unchanged.
                if (resultEntity.getStatus() == 0) {
                    setMyRecordAndNextEnable();
                    int totalScore = resultEntity.getScore();

                    // 测评得分不超过10时，随机提示一条拒绝文案
                    if (totalScore <= 10) {
                        // Example: the third low score on the same item increases the count to 3
                        // and shows no toast.
                        randomReadCount++;
                        // 只在前两次提示
                        if (randomReadCount < 3) {
                            String[] messages = getApplication().getResources().getStringArray(R.array.evaluator_rejected);
                            XESToastUtils.showToast(getApplication(), messages[new Random().nextInt(messages.length)]);
                        }
                    }

                    mEnglishMorningReadBll.saveVoiceIndex(mCourseId, mPlanId, mTaskId, numIndex, englishReadPagerInfoEntity.getMaterialInfoEntityList().size());

                    int topScore = mEnglishMorningReadBll.getVoiceTopScore(mCourseId, mPlanId, mTaskId, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getTestId());
                    // The best score and its audio path are replaced only by a strictly higher
                    // score, so a tie keeps the earlier entry. The best audio is copied to the
                    // separate file built in voiceMaxPath, so later attempts do not overwrite it.
                    if (totalScore > topScore) {
                        mEnglishMorningReadBll.saveVoiceTopScore(mCourseId, mPlanId, mTaskId, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getTestId(), totalScore);
                        // voiceMaxPath reassigns saveVideoFile to the "_max" file, so the current
                        // recording is put back afterwards. Replay and the item's local audio then
                        // still use the latest attempt.
                        File curVideoFile = saveVideoFile;
                        String topScoreAudioPath = curVideoFile.getAbsolutePath();
                        String maxPath = voiceMaxPath();
                        saveVideoFile = curVideoFile;
                        // If the copy fails, the stored best path is the per-attempt file, which
                        // the next attempt overwrites.
                        if (CopySdcardFile(topScoreAudioPath, maxPath) == 0) {
                            topScoreAudioPath = maxPath;
                        }
                        mEnglishMorningReadBll.saveVoiceTopScoreAudioUrl(mCourseId, mPlanId, mTaskId, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getTestId(), topScoreAudioPath);
                        Loger.d(mContext,"englishMorningReadOnEvalResultVideoUrl",mEnglishMorningReadBll.getVoiceTopScoreAudioUrl(mCourseId, mPlanId, mTaskId, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getTestId()),true);
                        englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setLocalAudioUrl(saveVideoFile.getAbsolutePath());
                    }
                    // The score must be on the item before setMyRecordAndNextEnable runs again
                    // through reStoreVoiceStyle, because the buttons require a positive score.
                    setAnimScore(totalScore, false);
                    recordSpeakTime();//记录每次每道题语音测评的时间
                    englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setLocalAudioUrl(saveVideoFile.getAbsolutePath());

                    englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setScoreStatus(1);
                    // Per-word phoneme scores are converted for the item view; word colour status
                    // 1 makes the row show them.
                    englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setLstPhonemeScore(mEnglishMorningReadBll.getPhoneWordList(resultEntity.getLstPhonemeScore()));
                    englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setWordColorStatus(1);
                    setSourceCanNotAutoPlay(numIndex);//不能自动播放
                    refreshListView();//刷新数据
                    // Stops the wave, clears the red point and puts the record button in status 2
                    // so the student can try again.
                    reStoreVoiceStyle(numIndex,false,false);

                } else {
                    if (resultEntity.getStatus() == -100) {
                        // Error 1101 blocks further recording until onResume sets the permission
                        // flag again, and removes the unusable recording file.
                        if (resultEntity.getErrorNo() == 1101) {// 无语音权限
                            Toast.makeText(mContext, "请在设置中开启麦克风权限哦", Toast.LENGTH_SHORT).show();
                            mIsHaveAudioPermission = false;
                            deleteSaveVideo();
                        }
                        // A failed evaluation stores score 0 on the item, so the student cannot
                        // leave it until a later attempt scores.
                        setAnimScore(0, false);
                        Loger.d(mContext,"englishMorningReadOnEvalResultStatusCode", String.valueOf(resultEntity.getErrorNo()),true);
                        XESToastUtils.showToast(mContext, "提交失败，再读一次哦！ (" + resultEntity.getErrorNo() + ")");
                        reStoreVoiceStyle(numIndex,false,false);
                    }
                }
            } catch (Exception e) {
                EngMorReadConstant.logger.i("Exception:" + e.getMessage());
            }
        }
    };

    /**
     * 手动刷新listview
     */
    private void refreshListView() {
        // Redraws only the current item's row, and does nothing until the adapter and a non-empty
        // list exist.
        if (mMaterialInfoEntityCommonAdapter!=null && englishReadPagerInfoEntity != null && englishReadPagerInfoEntity.getMaterialInfoEntityList().size()>0) {
            mMaterialInfoEntityCommonAdapter.updataSingleRow(myListview, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex));
        }
    }

    /**
     * 让本地的原音可以自动播放
     */
    private void setSourceCanAutoPlay() {
        // Sets the autoplay flag of the current item for its view to read; it assumes a loaded
        // page.
        englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setIsPlayyuanyin(true);
    }

    /**
     * 让本地的原音不能自动播放
     */
    private void setSourceCanNotAutoPlay(int position) {
        // Guarded because onDestroy and the start button may call it before the page has loaded.
        if(englishReadPagerInfoEntity != null && englishReadPagerInfoEntity.getMaterialInfoEntityList().size() > 0){
            englishReadPagerInfoEntity.getMaterialInfoEntityList().get(position).setIsPlayyuanyin(false);
        }
    }

    /**
     * 让本次答题后的喇叭按钮显示
     */
    private void setLabaVisiable() {
        // Always targets the current item, including when reStoreVoiceStyle is given a different
        // position.
        englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).setIsLabaVisiable(true);
    }

    /**
     * 让本次答题后的喇叭按钮不显示
     */
    private void setLabaInVisiable(int position) {
        englishReadPagerInfoEntity.getMaterialInfoEntityList().get(position).setIsLabaVisiable(false);
    }


    /**
     * 语音进行的时候，暂停语音评测
     */
    public void onPauseCancelVoice(int position) {
        // Acts only while a recording is running (wave active). It stops the evaluator, hides the
        // red point and autoplay, re-enables recording and puts the button in status 2.
        if (mSpeechUtils != null) {
            if (wv.isStarting()) {
                mIsContinueSpeech = true;
                englishReadPagerInfoEntity.getMaterialInfoEntityList().get(position).setRedPointStatus(2);//隐藏小红点
                englishReadPagerInfoEntity.getMaterialInfoEntityList().get(position).setIsPlayyuanyin(false);
                mMaterialInfoEntityCommonAdapter.updataSingleRow(myListview, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(position));

                mSpeechUtils.stop();
                wv.stop();
                wv.setVisibility(View.INVISIBLE);

                rlBottomVoiceEvalutionShow.setVisibility(View.VISIBLE);
                mTvMyRecordVideo.setVisibility(View.VISIBLE);
                setMyRecordAndNextEnable();
                showResultImage();

                recordVoiceView.setCurStatus(2);
            }
        }
    }

    /**
     * 语音进行的时候，取消语音评测
     */
    public void cancelRecordVoice(int position) {
        // Same stop as onPauseCancelVoice, but it refreshes neither the replay and next buttons
        // nor the permission to record again.
        if (mSpeechUtils != null) {
            if (wv.isStarting()) {
                englishReadPagerInfoEntity.getMaterialInfoEntityList().get(position).setRedPointStatus(2);//隐藏小红点
                englishReadPagerInfoEntity.getMaterialInfoEntityList().get(position).setIsPlayyuanyin(false);
                mMaterialInfoEntityCommonAdapter.updataSingleRow(myListview, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(position));

                mSpeechUtils.stop();
                wv.stop();
                wv.setVisibility(View.INVISIBLE);

                rlBottomVoiceEvalutionShow.setVisibility(View.VISIBLE);
                mTvMyRecordVideo.setVisibility(View.VISIBLE);

                recordVoiceView.setCurStatus(2);
            }
        }
    }

    /**
     * 根据答题结束显示或者隐藏提交结果的按钮
     */
    private void showResultImage() {
        // Example: with 3 items, numIndex 2 shows the report button and any lower index shows
        // next.
        if (englishReadPagerInfoEntity == null || englishReadPagerInfoEntity.getMaterialInfoEntityList(0) == null) {
            return;
        }
        int size = englishReadPagerInfoEntity.getMaterialInfoEntityList(0).size();
        if (numIndex + 1 == size) {
            mTvNextLayout.setVisibility(View.GONE);
            mTvCheckResult.setVisibility(View.VISIBLE);
        } else {
            mTvCheckResult.setVisibility(View.GONE);
            mTvNextLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 恢复点击语音之前的样式
     */
    public void reStoreVoiceStyle(int position,boolean canAutoPlay,boolean status) {
        // With canAutoPlay false, the wave is stopped, the bottom bar shown and the red point
        // cleared. With it true those are left as they are and autoplay is enabled. status true
        // puts the button in status 0, false in status 2.
        recordVoiceView.setClickable(true);
        if (!canAutoPlay) {
            stopWaveAnim();//停止动画
            rlBottomVoiceEvalutionShow.setVisibility(View.VISIBLE);
            englishReadPagerInfoEntity.getMaterialInfoEntityList().get(position).setRedPointStatus(2);//不显示小红点
        }
        if (canAutoPlay) {
            setSourceCanAutoPlay();
        } else {
            setSourceCanNotAutoPlay(position);
        }
        //显示喇叭按钮
        setLabaVisiable();
        mMaterialInfoEntityCommonAdapter.updataSingleRow(myListview, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(position));
        setMyRecordAndNextEnable();
        showResultImage();
        if(status){
            recordVoiceView.setCurStatus(0);
        }else{
            recordVoiceView.setCurStatus(2);
        }
    }

    /**
     * 语音测评的动画操作
     *
     * @param position
     */
    private void voiceAnimationOperate(int position) {
        // Toggles: while the wave runs it stops it and restores the replay and result buttons in
        // status 2; otherwise it starts the wave, hides the other buttons and sets status 4.
        rlBottomVoiceEvalutionShow.setVisibility(View.VISIBLE);
        if (wv.isStarting()) {
            wv.stop();
            wv.setVisibility(View.INVISIBLE);

            showResultImage();
            mTvMyRecordVideo.setVisibility(View.VISIBLE);
            recordVoiceView.setCurStatus(2);
        } else {
            wv.start();
            wv.setVisibility(View.VISIBLE);
            mTvCheckResult.setVisibility(View.GONE);
            recordVoiceView.setCurStatus(4);
            hideMyAudioAndNext();
        }
    }

    /**
     * Keeps replay and next out of reach while a recording is running.
     */
    private void hideMyAudioAndNext() {
        mTvMyRecordVideo.setVisibility(View.GONE);
        mTvNextLayout.setVisibility(View.GONE);
    }

    /**
     * 设置测评的保存路劲
     */
    private String voicePath() {
        // Example: task "7" and test "12" give "r7_12.mp3" in dir. The same path is produced for
        // every attempt on that test.
        saveVideoFile = new File(dir, "r" + mTaskId + "_" + englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getTestId() + ".mp3");
        return saveVideoFile.getPath();
    }

    private String voiceMaxPath() {
        // Gives "r7_12_max.mp3" for the same ids. It also reassigns saveVideoFile, which onResult
        // undoes right away.
        saveVideoFile = new File(dir, "r" + mTaskId + "_" + englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getTestId() + "_max" + ".mp3");
        return saveVideoFile.getPath();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Microphone access may have been granted in settings meanwhile, so recording is allowed
        // again. The submitted ids are reloaded, which fillData relies on when it computes the
        // pending count.
        mIsHaveAudioPermission = true;
        sucSubTestList = mEnglishMorningReadBll.getSucSubmitTestEntity(mCourseId, mPlanId, mTaskId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the progress timer and all playback, and turns off autoplay on the current row
        // before unregistering from the event bus.
        if (timer3 != null) {
            timer3.cancel();
        }
        releasePlayer();
        stopPlayYuanyin();
        setSourceCanNotAutoPlay(numIndex);//不能自动播放
        refreshListView();

        EventBus.getDefault().unregister(this);
    }

    private boolean exitHomeFlag;

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pauses the shared audio player whenever the screen leaves the foreground; any
            // exception from it is ignored.
            exitHomeFlag = true;
            AudioPlayerManager.get(ContextManager.getContext()).pause();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // super finishes the activity first; a running recording is then cancelled, the shared
        // audio player released and the list screen told to refresh.
        super.onBackPressed();
        onPauseCancelVoice(numIndex);
        AudioPlayerManager.get(ContextManager.getContext()).release();
        EventBus.getDefault().post(new EnglishMorningReadEvent.OnFreshEnglishMorningReadListEvent());
    }


    /**
     * Puts only five of the ids that initData reads, so the teacher, class and subject ids arrive
     * as null.
     */
    public static void openEnglishMorningReadPageActivity(Context context, String courseId, String planId, String stuId, String taskId, String stuCourseId) {
        Intent intent = new Intent(context, EnMorReadPageActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("planId", planId);
        intent.putExtra("stuId", stuId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("stuCourseId", stuCourseId);
        context.startActivity(intent);
    }

    @Override
    protected void onStop() {
        // Stops playback and recording, then stores the current item's recording path, score and
        // word colours (read back by fillData) and the submitted ids.
        super.onStop();
        pausePlayMyVideo();
        stopPlayYuanyin();
        onPauseCancelVoice(numIndex);
        saveCurAudioFile();
        saveTheTestSubmitInfo();
    }

    /**
     * Ids of tests whose report the server accepted. It is reloaded from storage in onResume and
     * onClickFinalSubmit, extended by the report callback, and saved in onStop.
     */
    private ArrayList<String> sucSubTestList = new ArrayList<>();

    private void saveTheTestSubmitInfo() {
        mEnglishMorningReadBll.saveSucSubmitTestEntity(sucSubTestList, mCourseId, mPlanId, mTaskId);
    }

    /**
     * Stores the recording path only when one exists, but always stores the score and word
     * colours. A score of 0 is therefore restored by fillData as "attempted, no score".
     */
    private void saveCurAudioFile() {
        if (englishReadPagerInfoEntity != null && saveVideoFile != null) {
            mEnglishMorningReadBll.saveCurAudioFile(mCourseId, mPlanId, mTaskId, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getTestId(), saveVideoFile.getAbsolutePath(), numIndex);
        }
        if (englishReadPagerInfoEntity != null) {
            mEnglishMorningReadBll.saveCurAudioScore(mCourseId, mPlanId, mTaskId, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getTestId(), englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getScore());
            mEnglishMorningReadBll.saveCurWordColor(mCourseId, mPlanId, mTaskId, englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getTestId(), englishReadPagerInfoEntity.getMaterialInfoEntityList().get(numIndex).getLstPhonemeScore());
        }
    }

}
