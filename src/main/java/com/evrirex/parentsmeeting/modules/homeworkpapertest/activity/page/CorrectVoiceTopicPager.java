/*
 * Shows one voice-answer question: it renders the prompt and material, records the student's
 * answer into an mp3 file for this homework and question, and plays back the student's own voice
 * and the teacher's correction voices. The constructor registers with EventBus and builds the
 * views. initData fills the content on the first visit and picks which panels to show from the
 * question status and the commit and my-answer flags. A take runs start button →
 * startRecordControl → AudioRecorder plus a counter thread whose Handler drives the wave
 * animation, the countdown toast and the time-limit stop, then stopRecordControl or handler
 * message 0 → saveMyVideoControl, which persists the path list and reports the answer. Playback
 * state comes back as EventBus events that animate the speaker icons and show durations, while
 * onPause and onDestroy end any take in progress.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.logerhelper.UmsAgentUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.audio.AudioPlayer;
import com.evrirex.parentsmeeting.module.audio.AudioRecorder;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter.CorrectInfoVoiceAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectVoiceBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.NewMyScrollview;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.RoundImageViewHomeWork;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.WaveAnimView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.CorrectTeacherVoiceEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkPublicParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.PreGradeUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.SnoUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.QuestionPager;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.config.QuestionConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.MTextView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.QuestionAudioBusiness;
import com.evrirex.ui.widget.AutohListview;
import com.evrirex.ui.widget.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音矫正页面
 */

public class CorrectVoiceTopicPager extends QuestionPager {

    /**
     * Logger tag used when the recorder fails to start or stop.
     */
    String TAG = "CorrectVoiceTopicPager";
    /**
     * MAX_TIME is the take length cap in seconds checked by the counter thread; the loop also
     * tests MAX_TIME != 0, so a value of 0 would remove the cap. These fields are static, so every
     * instance of this pager shares them.
     */
    private static int MAX_TIME = 180, MIN_TIME = 1;
    /**
     * Elapsed seconds of the current take. It is reset to 0 when a counter thread starts and grows
     * by 0.2 on each main-thread tick. Being static, it is shared by all pager instances.
     */
    private static float RECORD_TIME = 0;
    private MTextView tvEnglishWord;
    private MTextView materialText;
    private RoundImageViewHomeWork rivStart;
    private RoundImageViewHomeWork rivRecording;
    private RoundImageViewHomeWork rivRetryed;
    private RelativeLayout rlMyVideoLayouyt;
    private TextView tvRecordTip;
    private WaveAnimView whewView;
    private ImageView ivNextImage;
    private TextView tvNextTitle;
    private MTextView ivRecordVoice;
    private TextView tvCorrectVoiceAnalyic;
    private Context mContext;
    private RelativeLayout rlTeacherVoiceLayout;
    private RelativeLayout rlMyPronounceVoiceLayout;
    private RelativeLayout llVoiceBottomLayout;
    private CircleImageView circleImageView;
    private ImageView ivlabaVoice;
    private TextView tvMyDuration;
    private RelativeLayout rlMyVoice;
    private AnimationDrawable animationDrawable;
    private CorrectInfoVoiceAdapter correctInfoVoiceAdapter;
    private ImageView ivOkImage;
    private TextView tvFinishedTitle;
    private AutohListview teacherVoiceList;
    private TextView mTvDuration;
    private ImageView mIvTeacherVoiceAnim;
    /**
     * Last red-point flag read in getShowRedPoint; true means the correction was already opened,
     * so the dot is hidden.
     */
    private boolean isShowRedPoint;
    /**
     * Homework voice directory, set in initData. When it is null, startRecordControl shows the
     * no-storage toast instead of recording.
     */
    private File dir;
    /**
     * Reassigned by voicePath, deleteRecordPath and startRecordControl, so it holds whichever path
     * was built last.
     */
    private File saveVideoFile;
    private HomeworkPublicParams publicParams;
    private HomeWorkPaperTestAnswerActivity mPaperTestAnswerActivity;
    private QuestionEntity mQuestionEntity;
    private String mHomeWorkId;
    private PaperTestObjectVoiceBll mHomeWorkObjectVoiceBll;
    /**
     * Student audio URL; which source it comes from depends on the status in initData. Tapping the
     * own-voice row and the student progress events both need it.
     */
    private String studentVoiceUrl;
    private ImageView mIvRedPoint;
    /**
     * URL of the teacher voice tapped last. Teacher progress events are matched against it so only
     * that row's duration is updated.
     */
    private String teacherVoiceUrl;
    private List<CorrectTeacherVoiceEntity> correctTeacherVoiceEntityList;
    private String mTeacherImageUrl;
    /**
     * 录音文件保存的路径
     */
    private List<String> mAudioUrlList = new ArrayList<>();
    /**
     * Paths of takes saved while this pager is alive. Each save appends voicePath(), which is the
     * same file for a given question, so repeated takes add equal entries.
     */
    private List<String> saveAudioList = new ArrayList<>();
    private boolean mIsReCommit;
    private boolean mCommitFlag;
    private AudioRecorder mAudioRecorder;
    /**
     * Take state: it starts at 0, which equals neither RECORD_ING nor RECODE_ED. Setting it away
     * from RECORD_ING is what ends the counter thread's loop.
     */
    private int RECODE_STATE = 0;
    private int RECORD_ING = 1;
    private int RECODE_ED = 2;
    /**
     * Volatile so the counter loop sees a replacement thread; when a new take starts, the older
     * thread no longer equals mRecordCountThread and exits.
     */
    private volatile Thread mRecordCountThread;
    /**
     * Play and record counters are read back from storage, incremented and saved again, so these
     * fields only hold the last value written.
     */
    private int countNum = 0;
    private int commitRecordCount = 0;
    private int reduceRecordCount = 0;
    /**
     * True while a teacher voice was the last one started. Teacher progress events are ignored
     * when it is false.
     */
    private boolean isAtTeacherPlay = false;
    private boolean mIsMyAnswerFlag;
    private NewMyScrollview mSv;

    /**
     * Fields are assigned before initView runs because initView reads mQuestionEntity,
     * publicParams and the flags through getMyAudio. EventBus registration here is matched by the
     * unregister in onDestroy.
     */
    public CorrectVoiceTopicPager(Context context, HomeworkPublicParams publicParams, String teacherImageUrl,
                                  HomeWorkPaperTestAnswerActivity paperTestAnswerActivity,
                                  String homeWorkId, QuestionEntity questionEntity, boolean isReCommit, int
            currentFirstQuestionId, boolean commitFlag, boolean isMyAnswerFlag, NewMyScrollview mSv) {
        this.mContext = context;
        this.publicParams = publicParams;
        this.mTeacherImageUrl = teacherImageUrl;
        this.mPaperTestAnswerActivity = paperTestAnswerActivity;
        this.mHomeWorkId = homeWorkId;
        this.mQuestionEntity = questionEntity;
        this.mCommitFlag = commitFlag;
        mIsReCommit = isReCommit;
        mIsMyAnswerFlag = isMyAnswerFlag;
        this.mSv = mSv;
        EventBus.getDefault().register(this);
        initView();
        initListener();
    }

    /**
     * Inflates with a null parent, so the root has no layout params until setViewHeight creates
     * them. getMyAudio then restores any takes already saved for this plan, homework and question
     * and sets the record buttons to match.
     */
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_homework_correct_voice_topic_pager, null);
        tvEnglishWord = (MTextView) mView.findViewById(R.id.tv_activity_homework_correct_voice_topic_word);
        materialText = (MTextView) mView.findViewById(R.id.tv_activity_homework_correct_voice_meterial_text);
        rivStart = (RoundImageViewHomeWork) mView.findViewById(R.id.riv_activity_homework_correct_voice_topic_paper_start);
        rivRecording = (RoundImageViewHomeWork) mView.findViewById(R.id.riv_activity_homework_correct_voice_topic_paper_recording);
        rivRetryed = (RoundImageViewHomeWork) mView.findViewById(R.id.riv_activity_homework_correct_voice_topic_paper_retryread);
        rlMyVideoLayouyt = (RelativeLayout) mView.findViewById(R.id.rl_activity_homework_correct_voice_topic_paper_myvideo);
        tvRecordTip = (TextView) mView.findViewById(R.id.tv_activity_homework_correct_voice_topic_paper_tip);
        whewView = (WaveAnimView) mView.findViewById(R.id.wv_activity_homework_correct_voice_topic_paper);
        ivRecordVoice = (MTextView) mView.findViewById(R.id.iv_activity_homework_corerect_voice_topic_play_bg);
        ivNextImage = (ImageView) mView.findViewById(R.id.iv_activity_homework_correct_voice_topic_paper_nextpage);
        tvNextTitle = (TextView) mView.findViewById(R.id.tv_activity_homework_correct_voice_topic_paper_nextpage);
        tvCorrectVoiceAnalyic = (TextView) mView.findViewById(R.id.tv_activity_correct_voice_analyic);
        ivOkImage = (ImageView) mView.findViewById(R.id.iv_activity_homework_correct_voice_topic_paper_finished);
        tvFinishedTitle = (TextView) mView.findViewById(R.id.tv_activity_homework_correct_voice_topic_paper_finished);
        llVoiceBottomLayout = (RelativeLayout) mView.findViewById(R.id.ll_activity_correct_voice_topic_pager);
        rlMyPronounceVoiceLayout = (RelativeLayout) mView.findViewById(R.id.ll_activity_correct_voice_mypronounce_topic_pager);
        rlTeacherVoiceLayout = (RelativeLayout) mView.findViewById(R.id.rl_activity_correct_voice_teacher);
        teacherVoiceList = (AutohListview) mView.findViewById(R.id.lv_include_teacher_voice_list);
        circleImageView = (CircleImageView) mView.findViewById(R.id.civ_activity_correct_voice_mypronounce);
        rlMyVoice = (RelativeLayout) mView.findViewById(R.id.rl_my_voice_layout);
        ivlabaVoice = (ImageView) mView.findViewById(R.id.iv_include_correct_voice);
        tvMyDuration = (TextView) mView.findViewById(R.id.tv_include_correct_voice_duration);
        setViewHeight(mView);
        getMyAudio();

        String gradeId = mQuestionEntity.getGradeId();
        // The analysis label text is chosen from the grade id by PreGradeUtil.
        tvCorrectVoiceAnalyic.setText(PreGradeUtil.isPreGrade(gradeId) ? "挑战攻略" : "题目解析");

        return mView;
    }

    /**
     * Set once initData has filled the page; later visits skip the setup.
     */
    private boolean hasVisile2User;

    /**
     * On revisits only the answer is reported again, and only when the commit or re-commit flag is
     * set; the full setup runs once per pager.
     */
    @Override
    public void initData() {
        if (hasVisile2User) {
            if (questionPageEvent != null && (mCommitFlag || mIsReCommit)) {
                questionPageEvent.onAnswer(mQuestionEntity);
            }
            return;
        }
        Loger.d("___test  excute  initdata");
        // Ends any take still running before the content is rebuilt.
        stopRecordVoice();
        if (mQuestionEntity.getMaterial() != null && mQuestionEntity.getMaterial().size() > 0) {
            materialText.setVisibility(View.VISIBLE);
            materialText.setMutuallyText(mQuestionEntity.getMaterial());
        } else {
            materialText.setVisibility(View.GONE);
        }
        tvEnglishWord.setMutuallyText(mQuestionEntity.getTitle());
        // Created here, so playStudentVoice and playTeacherVoice need initData to have run first.
        mHomeWorkObjectVoiceBll = new PaperTestObjectVoiceBll(mContext, 0);
        dir = XesFileUtils.createOrExistsSDCardDirForFile(QuestionConfig.homeworktestvoiceDir);
        // For statuses 11 and 12 the URL comes straight from the question entity; for every other
        // status PaperTestObjectiveBll derives it.
        if (mQuestionEntity.getStatus() == 11 || mQuestionEntity.getStatus() == 12) {
            studentVoiceUrl = mQuestionEntity.getStu_audio_url();
        } else {
            studentVoiceUrl = PaperTestObjectiveBll.getInstance(mContext).getStudentVoiceUrl(mQuestionEntity);
        }
        // QuestionAudioBusiness is a shared instance, so these setters point it at this homework
        // and question; the page whose initData ran last decides the values.
        QuestionAudioBusiness.getInstance(mContext).setHomeWorkId(mHomeWorkId);
        QuestionAudioBusiness.getInstance(mContext).setQuestionId(mQuestionEntity.getId());
        QuestionAudioBusiness.getInstance(mContext).setStatus(mQuestionEntity.getStatus());
        // Shows the local take path in the audio view whether or not that file exists yet.
        setVoiceData(voicePath());
        showVocieView();
        if (correctInfoVoiceAdapter != null) {
            correctInfoVoiceAdapter.notifyDataSetChanged();
        }
        // The avatar is only loaded when the head image URL is not blank; otherwise the view keeps
        // its layout image.
        String userImg = UserBll.getInstance().getMyUserInfoEntity().getHeadImg();
        if (!XesStringUtils.isSpace(userImg)) {
            ImageLoader.with(ContextManager.getContext()).load(UserBll.getInstance().getMyUserInfoEntity()
                    .getHeadImg()).placeHolder(R.drawable.ic_default_head_square)
                    .error(R.drawable.ic_default_head_square).into(circleImageView);
        }
        if (questionPageEvent != null) {
            questionPageEvent.onAnswer(mQuestionEntity);
        }
        hasVisile2User = true;
    }

    /**
     * Forwards statuses 0–3 and 10–13 unchanged to changeStatus. For any other status no panel
     * visibility is changed.
     */
    private void showVocieView() {
        int status = mQuestionEntity.getStatus();
        switch (status) {
            case 0:
                changeStatus(0);
                break;
            case 1:
                changeStatus(1);
                break;
            case 2:
                changeStatus(2);
                break;
            case 3:
                changeStatus(3);
                break;
            case 10:
                changeStatus(10);
                break;
            case 11:
                changeStatus(11);
                break;
            case 12:
                changeStatus(12);
                break;
            case 13:
                changeStatus(13);
                break;
        }
    }

    /**
     * 做分状态的显示和隐藏
     *
     * @param state
     */
    private void changeStatus(int state) {
        if (mIsMyAnswerFlag) {
            llVoiceBottomLayout.setVisibility(View.VISIBLE);
            rlMyVideoLayouyt.setVisibility(View.VISIBLE);
            rlMyPronounceVoiceLayout.setVisibility(View.GONE);
        } else if (!mIsReCommit && !mCommitFlag) {
            llVoiceBottomLayout.setVisibility(View.GONE);
            rlMyPronounceVoiceLayout.setVisibility(View.VISIBLE);
            rlTeacherVoiceLayout.setVisibility(View.VISIBLE);
            switch (state) {
                case 0:
                case 1:
                case 2:
                case 3:
                    getTeacherControl();
                    break;
                case 11:
                case 12:
                case 13:
                    getMyVideoControll();
                    break;
            }
        } else {
            llVoiceBottomLayout.setVisibility(View.VISIBLE);
            rlMyPronounceVoiceLayout.setVisibility(View.GONE);
            rlTeacherVoiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Review mode without teacher feedback: only the student's own pronunciation panel stays
     * visible.
     */
    private void getMyVideoControll() {
        llVoiceBottomLayout.setVisibility(View.GONE);
        rlMyPronounceVoiceLayout.setVisibility(View.VISIBLE);
        rlTeacherVoiceLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the teacher list in three steps: filter the correction entries, pull their voice
     * URLs, then turn them into entities. The adapter receives this pager so its rows can call
     * playTeacherVoice, getShowRedPoint and clickSaveCancelRedPoint. When the correction list is
     * null or empty, no adapter is set.
     */
    private void getTeacherControl() {
        llVoiceBottomLayout.setVisibility(View.GONE);
        rlMyPronounceVoiceLayout.setVisibility(View.VISIBLE);
        rlTeacherVoiceLayout.setVisibility(View.VISIBLE);
        if (mQuestionEntity.getHomeWorkCorrectInfoEntityList() != null && mQuestionEntity
                .getHomeWorkCorrectInfoEntityList().size() > 0) {
            correctTeacherVoiceEntityList = PaperTestObjectiveBll.getInstance(mContext)
                    .getTeacherVoiceData(PaperTestObjectiveBll.getInstance(mContext)
                            .getTeacherVoiceUrl(PaperTestObjectiveBll.getInstance(mContext)
                                    .getFilterTeacherVoiceUrl(mQuestionEntity.getHomeWorkCorrectInfoEntityList())));
            correctInfoVoiceAdapter = new CorrectInfoVoiceAdapter(mContext, mTeacherImageUrl,
                    correctTeacherVoiceEntityList, this);
            teacherVoiceList.setAdapter(correctInfoVoiceAdapter);
        }
    }

    /**
     * Reads the saved take list for this plan, homework and question. A non-empty list is attached
     * to the entity and switches the buttons to re-record, with the next or finished marker chosen
     * by the flags. A null or empty list resets to the start state and hides the saved-take row.
     */
    private void getMyAudio() {
        mAudioUrlList = PaperTestObjectiveBll.getInstance(mContext)
                .getSelectUserAudio(publicParams.getPlanId(), mHomeWorkId, mQuestionEntity.getId());
        if (mAudioUrlList != null && mAudioUrlList.size() > 0) {
            mQuestionEntity.setAudioUrlList(mAudioUrlList);
            rivStart.setVisibility(View.INVISIBLE);
            rivRetryed.setVisibility(View.VISIBLE);
            tvRecordTip.setText("重新录音");
            if (mIsMyAnswerFlag) {
                ivNextImage.setVisibility(View.GONE);
                tvNextTitle.setVisibility(View.GONE);
                ivOkImage.setVisibility(View.VISIBLE);
                tvFinishedTitle.setVisibility(View.VISIBLE);
            } else if (mIsReCommit || mCommitFlag) {
                ivNextImage.setVisibility(View.VISIBLE);
                tvNextTitle.setVisibility(View.VISIBLE);
                ivOkImage.setVisibility(View.GONE);
                tvFinishedTitle.setVisibility(View.GONE);
                rlMyVideoLayouyt.setVisibility(View.VISIBLE);
            } else {
                ivNextImage.setVisibility(View.VISIBLE);
                tvNextTitle.setVisibility(View.VISIBLE);
                ivOkImage.setVisibility(View.GONE);
                tvFinishedTitle.setVisibility(View.GONE);
            }
        } else {
            rivStart.setVisibility(View.VISIBLE);
            rivRecording.setVisibility(View.GONE);
            rivRetryed.setVisibility(View.GONE);
            tvRecordTip.setText("点击开始录音");
            rlMyVideoLayouyt.setVisibility(View.GONE);
        }
    }


    /**
     * 封装音频的显示
     *
     * @param path
     */
    private void setVoiceData(String path) {
        // Wraps the path in a single MutuallyTextEntity marked local, 120 by 120, with source 1
        // and type 10 as the values MTextView is given here. Every take re-renders the view
        // through this method.
        MutuallyTextEntity entity = new MutuallyTextEntity();
        List<MutuallyTextEntity> list = new ArrayList<>();
        list.add(entity);
        entity.setText(path);
        entity.setSourceWhere(1);
        entity.setType(10);
        entity.setLocal(true);
        entity.setHeight(120);
        entity.setWidth(120);
        ivRecordVoice.setMutuallyText(list);
    }

    @Override
    public void initListener() {
        /**
         * 开始录音
         */
        rivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording starts only when XesPermission reports the codes 202 and 205 as
                // granted; otherwise the click does nothing here.
                if (XesPermission.checkPermission(mContext, new int[]{202, 205})) {
                    startRecordControl();
                }
            }
        });
        /**
         * 重新录音
         */
        rivRetryed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-recording goes through the same permission check and start path as the first
                // take.
                if (XesPermission.checkPermission(mContext, new int[]{202, 205})) {
                    startRecordControl();
                }
            }
        });
        /**
         * 结束录音
         */
        rivRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual stop; the counter thread's message 0 covers the time-limit stop.
                stopRecordControl();
            }
        });

        /**
         * 播放学生的录音
         */
        rlMyVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the play tap as an analytics event before anything else.
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources()
                        .getString(R.string.homeworkpapertest_1107009));
                // Clearing the teacher flag makes teacher progress events ignored while the
                // student's voice plays.
                isAtTeacherPlay = false;
                if (!TextUtils.isEmpty(studentVoiceUrl)) {
                    // The play count is kept per homework, question and status: a stored 2 becomes
                    // 3, is saved, and 3 is reported.
                    countNum = PaperTestObjectiveBll.getInstance(mContext).getMyVoiceCount(mHomeWorkId,
                            mQuestionEntity.getId(), mQuestionEntity.getStatus());
                    countNum += 1;
                    PaperTestObjectiveBll.getInstance(mContext).saveMyVoiceCount(mHomeWorkId,
                            mQuestionEntity.getId(), mQuestionEntity.getStatus(), countNum);
                    UmsAgentUtil.reduceCorrectAudioCount(mContext, mQuestionEntity.getStatus(), countNum);
                    // Releases the shared question audio player so it does not play over the
                    // student's voice.
                    QuestionAudioBusiness.getInstance(mContext).releaseAudioPlayerAsync(null);
                    playStudentVoice(studentVoiceUrl);
                } else {
                    XesToastUtils.showToast("语音不存在");
                }
            }
        });
    }

    /**
     * 开始录音控制操作
     */
    private void startRecordControl() {
        // The buttons switch to recording before any checks, so the failure branches below must
        // restore them.
        rivRecording.setVisibility(View.VISIBLE);
        rivRetryed.setVisibility(View.INVISIBLE);
        rivStart.setVisibility(View.INVISIBLE);
        rlMyVideoLayouyt.setVisibility(View.INVISIBLE);
        tvRecordTip.setText("结束录音");
        // This backup name is replaced at once by deleteRecordPath, which sets saveVideoFile to
        // the take path.
        saveVideoFile = new File(dir, "backup" + mQuestionEntity.getId() + ".mp3");
        snoTraceStartRecord();
        // Stops any playback so the microphone does not pick it up.
        AudioPlayer.releaseAudioPlayer(mContext);
        // A second start while recording returns here, after the button and tip changes above.
        if (RECODE_STATE == RECORD_ING) {
            return;
        }
        if (dir != null) {
            // Deletes the previous take so the size check after stopping measures only the new
            // file.
            deleteRecordPath();
            // The file name must match voicePath and deleteRecordPath: r, the homework id, an
            // underscore, the question id, then .mp3.
            mAudioRecorder = new AudioRecorder(dir.getAbsolutePath(), "r" + mHomeWorkId + "_" + mQuestionEntity
                    .getId() + ".mp3");
            // The state is set before start so a failure can move it to RECODE_ED and the counter
            // loop never runs.
            RECODE_STATE = RECORD_ING;
            try {
                // A failed start is logged and the buttons return to the re-record state. The
                // counter thread is not started.
                mAudioRecorder.start(mContext);
            } catch (Exception e) {
                LoggerFactory.getLogger(TAG).e("initListener:start");
                RECODE_STATE = RECODE_ED;
                snoTraceStopRecord(false, "initListener:start");
                rivRetryed.setVisibility(View.VISIBLE);
                rivRecording.setVisibility(View.INVISIBLE);
                rivStart.setVisibility(View.INVISIBLE);
                rlMyVideoLayouyt.setVisibility(View.VISIBLE);
                tvRecordTip.setText("重新录音");
                return;
            }
            // The counter thread starts only after a successful start. Question audio is released
            // and disabled for the length of the take.
            recordCountThread();
            QuestionAudioBusiness.getInstance(mContext).releasePlayVoice();
            QuestionAudioBusiness.getInstance(mContext).setEnablePlay(false);
        } else {
            // Without a directory nothing is recorded: a failed trace is logged, and the buttons
            // go to the re-record state although no file was made.
            XesToastUtils.showToast("存储卡不存在");
            snoTraceStopRecord(false, "存储卡不存在");
            stopWhewviewAnimation();
            rivRetryed.setVisibility(View.VISIBLE);
            rivRecording.setVisibility(View.INVISIBLE);
            rivStart.setVisibility(View.INVISIBLE);
            rlMyVideoLayouyt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Trace step "2" marks the start of a take for this work and question.
     */
    private void snoTraceStartRecord() {
        Map<String, String> map = new HashMap<>();
        map.put("logtype", "startRecord");
        SnoUtils.homeworkLog(publicParams.getTraceId(), publicParams.getWorkId(), publicParams.getPlanId(),
                "2", "QuizCorrectionVoice", mQuestionEntity.getId(), mQuestionEntity.getQuestionId(),
                "1", "", map);
    }

    /**
     * Trace step "3" marks the end of a take; success is sent as "1" or "0" together with the
     * reason, or an empty string when the reason is null.
     */
    private void snoTraceStopRecord(boolean success, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("logtype", "endRecord");
        SnoUtils.homeworkLog(publicParams.getTraceId(), publicParams.getWorkId(), publicParams.getPlanId(),
                "3", "QuizCorrectionVoice", mQuestionEntity.getId(), mQuestionEntity.getQuestionId(),
                success ? "1" : "0", msg == null ? "" : msg, map);
    }

    /**
     * 录音结束操作
     */
    private void stopRecordControl() {
        stopWhewviewAnimation();
        try {
            if (RECODE_STATE == RECORD_ING) {
                RECODE_STATE = RECODE_ED;
                mAudioRecorder.stop(mContext);
                VOICE_VALUE = 0.0;
                stopWhewviewAnimation();
                setRecordCount(mQuestionEntity.getStatus());
                rivStart.setVisibility(View.INVISIBLE);
                rivRecording.setVisibility(View.INVISIBLE);
                rivRetryed.setVisibility(View.VISIBLE);
                rlMyVideoLayouyt.setVisibility(View.VISIBLE);
                if (XesFileUtils.getFileLength(voicePath()) < 300) {
                    XesToastUtils.showToast("录音时长过短，请重新录制");
                    tvRecordTip.setText("结束录音");
                    startRecordControl();
                } else {
                    tvRecordTip.setText("重新录音");
                    saveMyVideoControl();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The isStarting guard keeps the repeated message 1 ticks from restarting the wave animation
     * every 200 ms.
     */
    private void startWhewviewAnimation() {
        if (!whewView.isStarting()) {
            whewView.start();
            whewView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the wave only if it is running, so calling this twice is harmless.
     */
    private void stopWhewviewAnimation() {
        if (whewView.isStarting()) {
            whewView.stop();
            whewView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Besides returning the take path, this resets saveVideoFile to it.
     */
    private String voicePath() {
        saveVideoFile = new File(dir, "r" + mHomeWorkId + "_" + mQuestionEntity.getId() + ".mp3");
        return saveVideoFile.getPath();
    }

    /**
     * A missing file is skipped; only an existing take is deleted.
     */
    private void deleteRecordPath() {
        saveVideoFile = new File(dir, "r" + mHomeWorkId + "_" + mQuestionEntity.getId() + ".mp3");
        if (saveVideoFile.exists()) {
            saveVideoFile.delete();
        }
    }

    /**
     * VOICE_VALUE holds the last amplitude read on a tick and is reset to 0 on stop. SURPLUS_TIME
     * holds the seconds left, shown in the countdown toast. Both are static.
     */
    private static double VOICE_VALUE;
    private static int SURPLUS_TIME;
    /**
     * Background loop: it sleeps 200 ms, then posts a tick to the main thread that adds 0.2 s,
     * reads the amplitude and asks for the wave. From 170 s the tick computes the seconds left;
     * for example, at 175.4 s it shows (int)(180 − 175.4 + 1) = 5. Only the tick that lands in
     * [170, 170.2) vibrates, once, for 300 ms. Once the time passes MAX_TIME, message 0 is sent to
     * stop the take.
     */
    private Runnable recordThread = new Runnable() {// 开启录音是的波紧动画
        @Override
        public void run() {
            RECORD_TIME = 0;
            while (RECODE_STATE == RECORD_ING && mRecordCountThread == Thread.currentThread()) {
                if (RECORD_TIME > MAX_TIME && MAX_TIME != 0) {
                    imgHandle.sendEmptyMessage(0);
                } else {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    imgHandle.post(new Runnable() {
                        @Override
                        public void run() {
                            RECORD_TIME += 0.2;
                            if (RECODE_STATE == RECORD_ING) {
                                VOICE_VALUE = mAudioRecorder.getAmplitude();
                                imgHandle.sendEmptyMessage(1);
                            }
                            if (RECORD_TIME <= MAX_TIME) {
                                if (RECORD_TIME >= 170) {
                                    if (RECORD_TIME < 170.2) {
                                        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context
                                                .VIBRATOR_SERVICE);
                                        vibrator.vibrate(300);
                                    }
                                    int time = (int) (MAX_TIME - RECORD_TIME + 1);
                                    SURPLUS_TIME = time;
                                    imgHandle.sendEmptyMessage(2);
                                }
                            }
                        }
                    });
                }
            }
            // The loop ends once RECODE_STATE is no longer RECORD_ING or a newer take has started
            // its own counter thread. Pending amplitude redraws are dropped. Only the current
            // counter thread sends message 0, which only acts if the state is still RECORD_ING, so
            // after a manual stop it does nothing.
            imgHandle.removeMessages(1);
            if (mRecordCountThread == Thread.currentThread()) {
                imgHandle.sendEmptyMessage(0);
            }

        }

        // Built with the no-argument Handler while the pager is constructed, so it runs its
        // messages on the constructing thread's Looper. Message 0 stops the take, 1 shows the wave
        // and 2 shows the countdown toast.
        Handler imgHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // The time-limit stop mirrors stopRecordControl and also re-enables question
                    // audio and clears the countdown. A too-short take is traced as a failure and
                    // recording restarts.
                    case 0:
                        if (RECODE_STATE == RECORD_ING) {
                            RECODE_STATE = RECODE_ED;
                            try {
                                QuestionAudioBusiness.getInstance(mContext).setEnablePlay(true);
                                setRecordCount(mQuestionEntity.getStatus());
                                mAudioRecorder.stop(mContext);
                                rivStart.setVisibility(View.INVISIBLE);
                                rivRecording.setVisibility(View.INVISIBLE);
                                rivRetryed.setVisibility(View.VISIBLE);
                                rlMyVideoLayouyt.setVisibility(View.VISIBLE);
                                VOICE_VALUE = 0.0;
                                SURPLUS_TIME = 0;
                                imgHandle.removeMessages(1);
                                stopWhewviewAnimation();
                                if (XesFileUtils.getFileLength(voicePath()) < 300) {
                                    XesToastUtils.showToast("录音时长过短，请重新录制");
                                    snoTraceStopRecord(false, "recording duration is too minimal");
                                    startRecordControl();
                                } else {
                                    saveMyVideoControl();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 1:
                        startWhewviewAnimation();
                        break;
                    case 2:
                        setCountDown();
                        break;
                }
            }
        };
    };
    /**
     * Replacing the reference makes any older counter thread fail its identity check and leave its
     * loop.
     */
    private void recordCountThread() {
        mRecordCountThread = new Thread(recordThread);
        mRecordCountThread.start();
    }

    /**
     * Order: re-enable audio, show the take, append its path, persist the list for plan, homework
     * and question, report the answer. The duration from MediaPlayer is in milliseconds and is
     * sent to analytics in whole seconds; for example, 12,345 ms is sent as 12. questionPageEvent
     * must be set before a take is saved.
     */
    private void saveMyVideoControl() {
        QuestionAudioBusiness.getInstance(mContext).setEnablePlay(true);
        setVoiceData(voicePath());
        saveAudioList.add(voicePath());
        mQuestionEntity.setAudioUrlList(saveAudioList);
        PaperTestObjectiveBll.getInstance(mContext).saveSelectUserAudio(publicParams.getPlanId(),
                mHomeWorkId, mQuestionEntity.getId(), saveAudioList);
        questionPageEvent.onAnswer(mQuestionEntity);
        if (new File(voicePath()).exists()) {
            MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource(voicePath());
                mp.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            int lengh = mp.getDuration();
            mp.release();
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string
                    .homeworkpapertest_1107015), mPaperTestAnswerActivity.courseId, "", mPaperTestAnswerActivity
                    .homeWorkId, lengh / 1000, 7);
        }
        snoTraceStopRecord(true, null);
    }

    /**
     * Shows the seconds-left toast only for non-negative values; after a stop, SURPLUS_TIME is
     * cleared to 0.
     */
    private void setCountDown() {
        if (SURPLUS_TIME >= 0) {
            XesToastUtils.showToast("还能说" + SURPLUS_TIME + "秒");
        }
    }

    /**
     * 媒对当前题目提交的录音次数上传
     *
     * @param status
     */
    public void setRecordCount(int status) {
        switch (status) {
            case 10:
            case 12:
                commitRecordCount = PaperTestObjectiveBll.getInstance(mContext)
                        .getCommitRecordVoiceCount(mHomeWorkId, mQuestionEntity.getId(), mQuestionEntity.getStatus());
                commitRecordCount += 1;
                PaperTestObjectiveBll.getInstance(mContext)
                        .saveCommitRecordVoiceCount(mHomeWorkId, mQuestionEntity.getId(), mQuestionEntity
                                .getStatus(), commitRecordCount);
                UmsAgentUtil.commitRecordAudioCount(mContext, status, commitRecordCount);
                break;
            case 1:
            case 13:
                reduceRecordCount = PaperTestObjectiveBll.getInstance(mContext)
                        .getReduceRecordVoiceCount(mHomeWorkId, mQuestionEntity.getId(), mQuestionEntity.getStatus());
                reduceRecordCount += 1;
                PaperTestObjectiveBll.getInstance(mContext)
                        .saveReduceRecordVoiceCount(mHomeWorkId, mQuestionEntity.getId(), mQuestionEntity
                                .getStatus(), reduceRecordCount);
                UmsAgentUtil.reduceRecordAudioCount(mContext, status, reduceRecordCount);
                break;
        }
    }

    /**
     * Unregisters before stopping, so no playback event reaches this pager while it ends a running
     * take.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopRecordVoice();
    }

    /**
     * 结束录音
     */
    private void stopRecordVoice() {
        if (RECODE_STATE == RECORD_ING) {
            if (mAudioRecorder != null) {
                RECODE_STATE = RECODE_ED;
                rivStart.setVisibility(View.INVISIBLE);
                rivRecording.setVisibility(View.INVISIBLE);
                rivRetryed.setVisibility(View.VISIBLE);
                rlMyVideoLayouyt.setVisibility(View.VISIBLE);
                stopWhewviewAnimation();
                try {
                    setRecordCount(mQuestionEntity.getStatus());
                    // The count is recorded before stopping, so it is counted even if the stop
                    // throws.
                    mAudioRecorder.stopNotCatch(mContext);
                } catch (Exception e) {
                    LoggerFactory.getLogger(TAG).e("stopRecordVoice:stop");
                }
                VOICE_VALUE = 0.0;
                QuestionAudioBusiness.getInstance(mContext).setEnablePlay(true);
            }
            questionPageEvent.onAnswer(mQuestionEntity);
            saveMyVideoControl();
        }
        if ((saveAudioList != null && saveAudioList.size() > 0)
                || (mAudioUrlList != null && mAudioUrlList.size() > 0)) {
            tvRecordTip.setText("重新录音");
        } else {
            tvRecordTip.setText("开始录音");
        }
        whewView.stop();
    }

    /**
     * Hands the student URL to the voice Bll with code 3; teacher voices use code 2 on the same
     * Bll.
     */
    private void playStudentVoice(String studentVoiceUrl) {
        mHomeWorkObjectVoiceBll.playOrPause(studentVoiceUrl, 3);
    }

    /**
     * Called from the adapter's rows. It keeps the tapped row's icon and duration view so later
     * events update that row only; a new tap replaces them.
     */
    public void playTeacherVoice(String voiceUrl, ImageView ivTeacherVoiceAnim, TextView duration) {
        mIvTeacherVoiceAnim = ivTeacherVoiceAnim;
        mTvDuration = duration;
        teacherVoiceUrl = voiceUrl;
        isAtTeacherPlay = true;
        mHomeWorkObjectVoiceBll.playOrPause(voiceUrl, 2);
    }

    /**
     * 点击头像展示过的录音不在展示红点
     *
     * @param correctInfoId
     */
    public void clickSaveCancelRedPoint(String correctInfoId) {
        PaperTestObjectiveBll.getInstance(mContext).saveIsShowVoiceRedPoint(mHomeWorkId, mQuestionEntity.getId(),
                correctInfoId, true);
    }

    /**
     * 根据是否已展示过设置红点的显示
     *
     * @param getIvRedPoint
     * @param correctInfoId
     */
    public void getShowRedPoint(ImageView getIvRedPoint, String correctInfoId) {
        mIvRedPoint = getIvRedPoint;
        isShowRedPoint = PaperTestObjectiveBll.getInstance(mContext).getIsShowVoiceRedPoint(mHomeWorkId,
                mQuestionEntity.getId(), correctInfoId);
        if (isShowRedPoint) {
            mIvRedPoint.setVisibility(View.GONE);
        } else {
            mIvRedPoint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 学生录音的播放状态
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnStudentVoicePlayStatusEvent(final QuestionEvent.OnStudentVoicePlayStatusEvent event) {
        mPaperTestAnswerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.isPlaying) {
                    ivlabaVoice.setBackgroundResource(R.drawable.animlst_homework_papertest_bluecolor_voice_left_anim);
                    animationDrawable = (AnimationDrawable) ivlabaVoice.getBackground();
                    animationDrawable.start();
                } else {
                    ivlabaVoice.setBackgroundResource(R.drawable.bg_correctvoice_mypronounce);
                    animationDrawable.stop();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnTeacherVoicePlayStatusEvent(final QuestionEvent.OnTeacherVoicePlayStatusEvent event) {
        mPaperTestAnswerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mIvTeacherVoiceAnim == null) {
                    return;
                }
                if (event.isPlaying) {
                    mIvTeacherVoiceAnim.setBackgroundResource(R.drawable.animlst_homework_papertest_bluecolor_voice_left_anim);
                    animationDrawable = (AnimationDrawable) mIvTeacherVoiceAnim.getBackground();
                    animationDrawable.start();
                } else {
                    mIvTeacherVoiceAnim.setBackgroundResource(R.drawable.bg_correctvoice_mypronounce);
                    animationDrawable.stop();
                }
            }
        });
    }

    /**
     * 老师的录音播放显示时长
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnTeacherVoicePlayingCurrentsProgressEvent(QuestionEvent
                                                                   .OnTeacherVoicePlayingCurrentsProgressEvent event) {
        if (event.audioUrl != null) {
            if (event.audioUrl.equals(teacherVoiceUrl) && isAtTeacherPlay) {
                long duration = event.getDuration() / 1000;
                if (duration == 0) {
                    mTvDuration.setText("1''");
                } else {
                    mTvDuration.setText(duration + "''");
                }
            }
        }
    }

    /**
     * 学生的播放显示时长
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnStudentVoicePlayingCurrentsProgressEvent(QuestionEvent
                                                                   .OnStudentVoicePlayingCurrentsProgressEvent event) {
        if (event.audioUrl != null) {
            if (event.audioUrl.equals(studentVoiceUrl)) {
                long duration = event.getDuration() / 1000;
                if (duration == 0) {
                    tvMyDuration.setText("1''");
                } else {
                    tvMyDuration.setText(duration + "''");
                }
            }
        }
    }

    /**
     * Leaving the page ends and saves a running take, then releases the shared question audio
     * player.
     */
    @Override
    public void onPause() {
        stopRecordVoice();
        QuestionAudioBusiness.getInstance(mContext).releaseAudioPlayerAsync(null);
    }

    /**
     * mContext must be an Activity because of the casts. Height = real screen height − status bar
     * − 160 dp or 108 dp − navigation bar when present. For example, 2340 px − 80 − 324 (108 dp at
     * density 3) − 120 = 1816 px.
     */
    private int getContainerHeight(boolean isH5Top) {
        //获取可用显示范围
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int containerHeight;
        if (isH5Top) {
            containerHeight = dm.heightPixels - XesBarUtils.getStatusBarHeight(mContext) -
                    XesDensityUtils.dp2px(160);
        } else {
            containerHeight = dm.heightPixels - XesBarUtils.getStatusBarHeight(mContext) - XesDensityUtils.dp2px
                    (108);
        }
        if (XesBarUtils.isNavigationBarExist((Activity) mContext)) {
            containerHeight -= XesBarUtils.getNavigationHeight(mContext);
        }
        return containerHeight;
    }


    /**
     * 设置局部页面的高度使底部button始终显示在底部
     * @param mView
     */
    private void setViewHeight(View mView) {
        int containerHeight = getContainerHeight(false);
        ViewGroup.LayoutParams param = mView.getLayoutParams();
        if (param == null) {
            param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        param.height = containerHeight;
        mView.setLayoutParams(param);
    }


    /**
     * Passes the flag to the NewMyScrollview given at construction; that view decides what
     * intercepting means.
     */
    public void setScrollViewIntercept(boolean hasIntercept) {
        mSv.setInterceptEvent(hasIntercept);
    }
}
