/*
 * Runs a role-play speaking question, in which the student reads one role of a scripted dialogue
 * and the other roles' lines are given machine scores. The constructor builds the role entity from
 * the first question and fills the role head grid and the dialogue list. The start button checks
 * the recording permission and, after a delay, sends READ_MESSAGE to mReadHandler. That handler
 * then moves through the messages one row at a time, and the student's own rows are recorded and
 * scored by SpeechUtils. After the last row, endRolePlayer reports the answer and shows
 * ExamDefaultResultPager, whose retry path goes through refresh. The shared state is mEntity,
 * mCurrentReadIndex and mIsEnd, and setting mEntity to null makes the handler drop every later
 * message.
 */
package com.evrirex.parentsmeeting.module.examquestion.pager;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.EvaluatorListenerWithPCM;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechEvaluatorInter;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechUtils;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.audio.AudioPlayer;
import com.evrirex.parentsmeeting.module.examquestion.R;
import com.evrirex.parentsmeeting.module.examquestion.bll.ExamRolePlayMachineBll;
import com.evrirex.parentsmeeting.module.examquestion.entity.ExamRolePlayerEntity;
import com.evrirex.parentsmeeting.module.examquestion.item.ExamRolePlayerSelfItem;
import com.evrirex.parentsmeeting.module.examquestion.item.ExamRolePlayerStandMachineOtherItem;
import com.evrirex.parentsmeeting.module.examquestion.util.ExamUtil;
import com.evrirex.parentsmeeting.module.examquestion.widget.ExamUnScorllListView;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;
import com.evrirex.parentsmeeting.widget.VolumeWaveView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.widget.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ExamRolePlayPager extends BaseExamQuestionPager {

    /**
     * Handler code that calls mIse.stop() to close the student's recording when the time allowed
     * for the line runs out.
     */
    private static final int GO_SPEECH = 200;
    /**
     * Handler code that finishes the row before mCurrentReadIndex and starts the row at
     * mCurrentReadIndex. It is public because the row items receive mReadHandler.
     */
    public static final int READ_MESSAGE = 100;
    /**
     * Handler code sent by relaseAllAudioPlay. It marks the current row with status 3 and then
     * nulls mEntity, so the handler ignores every message that follows.
     */
    private static final int STOP_ROLEPLAY = 404;
    View ll_live_roleplayer_countdown_main;
    TextView tv_close_role_play;
    private final int MATCH_WAIT_SECOND = 0;
    /**
     * Delay in milliseconds between pressing start and sending the first READ_MESSAGE, during
     * which the begin tip stays visible.
     */
    private final int WAIT_ROLE_HEAD_SHOW = 3000;
    private RelativeLayout rlMatchRoleList;
    private RelativeLayout rlMatchLottie;

    private TextView tvCountTime;
    private TextView tvStart;
    private ExamDefaultResultPager resultPager;

    /**
     * Single state machine for the dialogue. Every step runs on the main thread, so
     * mCurrentReadIndex and mEntity are only changed from here and from UI callbacks.
     */
    Handler mReadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once STOP_ROLEPLAY or teardown has nulled mEntity, queued or delayed messages return
            // here instead of reading a destroyed list.
            if (null == mEntity) {
                logger.i("数据实体已经销毁，handler不再处理剩余消息");
                return;
            }
            // Code 500 carries in obj the index of the row now playing. Setting the index to obj +
            // 1 makes the next READ_MESSAGE treat that row as the one to finish.
            if (500 == msg.what) {
                int curPlayingIndex = (int) msg.obj;
                logger.i("print_curPlayingIndex:" + curPlayingIndex);
                mCurrentReadIndex = curPlayingIndex + 1;
            } else if (STOP_ROLEPLAY == msg.what) {
                logger.i("print_stop_role_play:" + mCurrentReadIndex);
                // mCurrentReadIndex points one past the row that was started last, so index - 1 is
                // the active row. When nothing has started yet, the index is 0, which gives -1 and
                // is clamped to 0 below.
                int curPlayingIndex = mCurrentReadIndex - 1;
                if (curPlayingIndex >= mEntity.getLstRolePlayerMessage().size()) {
                    return;
                }
                if (curPlayingIndex < 0) {
                    curPlayingIndex = 0;
                }
                //防止出现rolemessageList为空当情况
                if (ListUtil.isEmpty(mEntity.getLstRolePlayerMessage())) {
                    return;
                }
                // Status 3 is the same status READ_MESSAGE gives a finished row, so the row stops
                // looking active when the page is torn down.
                ExamRolePlayerEntity.RolePlayerMessage onlinePlayerMessage = mEntity.getLstRolePlayerMessage().get(curPlayingIndex);
                onlinePlayerMessage.setMsgStatus(3);
                if (mRolePlayerAdapter != null) {
                    mRolePlayerAdapter.updataSingleRow(lvReadList, onlinePlayerMessage);
                }
                //置空后handler不再处理剩余消息
                mEntity = null;
            } else if (msg.what == READ_MESSAGE) {
                if (mCurrentReadIndex > 0) {
                    int sco = 0;
                    // An optional int in obj names the last row to close at once. Without it, sco
                    // stays 0 and only the previous row is closed.
                    if (msg.obj != null) {
                        sco = (int) msg.obj;
                    }
                    vwvSpeechVolume.stop();
                    // Status 4 is set by a successful or failed evaluation, so the row is moved to
                    // status 3 only if it has not already been evaluated.
                    if (sco == 0) {
                        ExamRolePlayerEntity.RolePlayerMessage onlinePlayerMessage = mEntity.getLstRolePlayerMessage().get(mCurrentReadIndex - 1);
                        int selfIndex = mCurrentReadIndex;
                        int lastTShow = mEntity.getSelfLastIndex();
                        if (onlinePlayerMessage.getMsgStatus() != 4) {
                            onlinePlayerMessage.setMsgStatus(3);
                        }
                        boolean self = onlinePlayerMessage.getRolePlayer().isSelfRole();
                        mRolePlayerAdapter.updataSingleRow(lvReadList, onlinePlayerMessage);
                    } else {
                        // Closes every row from sco back to the previous one. For example, with
                        // index 3 and sco 5, rows 5, 4, 3 and 2 get status 3 and the index becomes
                        // 6, so the dialogue jumps ahead.
                        for (int i = sco; i >= mCurrentReadIndex - 1; i--) {
                            ExamRolePlayerEntity.RolePlayerMessage onlinePlayerMessage = mEntity.getLstRolePlayerMessage().get(i);
                            if (onlinePlayerMessage.getMsgStatus() != 4) {
                                onlinePlayerMessage.setMsgStatus(3);
                            }
                            mRolePlayerAdapter.updataSingleRow(lvReadList, onlinePlayerMessage);
                        }
                        mCurrentReadIndex = sco + 1;
                    }
                    // Cancels any evaluation still running for the row just finished before the
                    // next row may start a new one.
                    if (mIse != null) {
                        mIse.cancel();
                    }
                }
                // Reaching the list size means the last row has been finished, so scoring begins
                // instead of starting another row.
                if (mCurrentReadIndex == mEntity.getLstRolePlayerMessage().size()) {
                    endRolePlayer();
                    return;
                } else {
                    // An index of 1 here means row 0 was just finished, which is the moment the
                    // begin tip is hidden.
                    if (mCurrentReadIndex == 1) {
                        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) tvBeginTipMsg.getLayoutParams();
                        int top = tvBeginTipMsg.getHeight() + titleParams.topMargin;
                        //标题栏位移动画
                        ObjectAnimator beginTipMsgMoveAnim = ObjectAnimator.ofFloat(tvBeginTipMsg, View.TRANSLATION_Y, 0, -top * 3 / 2);
                        beginTipMsgMoveAnim.setInterpolator(new AccelerateInterpolator());
                        beginTipMsgMoveAnim.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        beginTipMsgMoveAnim.setDuration(500);
                        tvBeginTipMsg.setVisibility(View.GONE);
                        // Keeps the row about to start in view, because the list's own scrolling
                        // is turned off in initView.
                        lvReadList.setSelection(mCurrentReadIndex);
                        logger.i("滚动到下一条" + mCurrentReadIndex);
                        logger.i("第一条读完了，将提示带着平滑动画消失");
                    } else {
                        //滚动到下一条对话
                        lvReadList.setSelection(mCurrentReadIndex);
                        logger.i("滚动到下一条" + mCurrentReadIndex);
                    }
                    // Status 2 marks the row that is starting. A failure while redrawing one row
                    // is logged and does not stop the dialogue.
                    ExamRolePlayerEntity.RolePlayerMessage onlinePlayerMessage = mEntity.getLstRolePlayerMessage().get(mCurrentReadIndex);
                    onlinePlayerMessage.setMsgStatus(2);
                    try {
                        mRolePlayerAdapter.updataSingleRow(lvReadList, onlinePlayerMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //开始朗读语音
                    speechReadMessage(onlinePlayerMessage, mEntity);
                    // Moves the index past the row just started, so the next READ_MESSAGE finishes
                    // this row.
                    mCurrentReadIndex++;
                    mReadHandler.obtainMessage().what = READ_MESSAGE;
                    // Only the student's rows get a forced stop, one second before getMaxReadTime.
                    // For example, a limit of 10 sends GO_SPEECH after 9000 ms, which leaves time
                    // for the evaluator to return a result before the limit.
                    if (onlinePlayerMessage.getRolePlayer().isSelfRole() && !mIsEnd) {
                        mReadHandler.sendEmptyMessageDelayed(GO_SPEECH, (onlinePlayerMessage.getMaxReadTime() - 1) * 1000);
                    }
                }
            } else if (msg.what == GO_SPEECH) {
                if (null != mIse) {
                    mIse.stop();
                }
            }
        }
    };
    private View rlSpeechVolumnMain;
    private VolumeWaveView vwvSpeechVolume;
    private CircleImageView civMatchHead;
    private RelativeLayout rlMatchPager;
    private ExamUnScorllListView lvReadList;
    private ImageView iv_live_roleplayer_title;
    private GridView gvRoleHeadShow;
    private RelativeLayout rlRoleReadMain;
    private TextView tvBeginTipMsg;
    private View vHead;
    private CommonAdapter<ExamRolePlayerEntity.RolePlayerMessage> mRolePlayerAdapter;
    /**
     * Index of the next row to start. It is reset to 0 by initData, moved forward by READ_MESSAGE
     * and reset by code 500.
     */
    private int mCurrentReadIndex;
    private RolePlayerHeadShowAdapter mHeadShowAdapter;
    /**
     * Passed to ExamUnScorllListView.setUnScroll. It is true from initView onward and becomes
     * false only in recoverListScrollAndCancelDZ.
     */
    private boolean mIsListViewUnSroll;
    private ExamRolePlayMachineBll mRolePlayBll;
    private ExamRolePlayerEntity mEntity;
    private boolean isShowResult;
    private Runnable runableCountDown;
    private ExamRolePlayerStandMachineOtherItem mRolePlayerOtherItem;
    private ExamRolePlayerSelfItem mRolePlayerSelfItem;
    private boolean mIsLive;
    private File dir;
    private File saveVideoFile;
    /**
     * Set to true by stopSpeech. While it is true, evaluation results no longer move to the next
     * row and no GO_SPEECH timeout is scheduled.
     */
    private boolean mIsEnd;
    private RelativeLayout rlDZBubbleMessage;
    private RelativeLayout rlResult;
    private SpeechEvaluatorInter speechEvaluatorInter;
    /**
     * Recognizer shared across the student's rows. It is fetched again from
     * SpeechUtils.getInstance each time a self row starts.
     */
    protected SpeechUtils mIse;

    public ExamRolePlayPager(Context context, List<TestInfo> subjectiveInfos, boolean isLive) {
        this(context, subjectiveInfos, false, null, isLive);
    }

    /**
     * The boolean b and testRecord go to the base pager, and isLive is kept for ifShowCloseBt. The
     * title setup and initData use views assigned in initView, so those must be bound before this
     * body runs.
     */
    public ExamRolePlayPager(Context context, List<TestInfo> subjectiveInfos, boolean b, TestRecord testRecord,
                             boolean isLive) {
        super(context, subjectiveInfos, b, testRecord);
        mIsLive = isLive;
        mRolePlayBll = new ExamRolePlayMachineBll(context);
        dir = ExamUtil.geCacheFile(context, "liveSpeech");
        initRoleplayTitleUi();
        initData();
        // When a stored answer is being shown, showAnswer jumps straight to the score view using
        // the saved content.
        if (isShowAnswer) {
            if (mAnswerEntity != null && mAnswerEntity.getStuAnswer() != null) {
                showAnswer();
            }
        }
    }

    /**
     * Stores the evaluation mode that is read later when a line is scored and when the tip
     * language is chosen. Roleplay subject "0" gives mode 1 and any other subject gives mode 0.
     */
    private void initRoleplayTitleUi() {
        if ("0".equals(mQuestionList.get(0).getRoleplay().getSubject())) {
            setChRoleplayUI();
        } else {
            logger.i("走英语离线测评");
            setEnRoleplayUI();
        }
    }

    /**
     * Mode 0 later selects setLanguage(1) and the English tip texts. The value is stored with
     * SHAREDATA_NOT_CLEAR.
     */
    private void setEnRoleplayUI() {
        iv_live_roleplayer_title.setImageResource(R.drawable.exam_roleplay_title);
        ShareDataManager.getInstance().put("key_for_which_subject_model_eva",
                0, ShareDataManager.SHAREDATA_NOT_CLEAR);
    }

    /**
     * Mode 1 later selects setLanguage(0) and the Chinese tip texts.
     */
    private void setChRoleplayUI() {
        iv_live_roleplayer_title.setImageResource(R.drawable.exam_roleplay_title);
        ShareDataManager.getInstance().put("key_for_which_subject_model_eva",
                1, ShareDataManager.SHAREDATA_NOT_CLEAR);
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.exam_pager_roleplayer, null);
        rlMatchPager = (RelativeLayout) view.findViewById(R.id.rl_exam_roleplayer_matchpager);
        rlMatchLottie = (RelativeLayout) view.findViewById(R.id.rl_exam_roleplayer_match_lottie);
        rlMatchRoleList = (RelativeLayout) view.findViewById(R.id.rl_exam_roleplayer_rolelist);
        tv_close_role_play = view.findViewById(R.id.tv_close_role_play);
        ll_live_roleplayer_countdown_main = view.findViewById(R.id.ll_exam_roleplayer_countdown_main);
        tvCountTime = (TextView) view.findViewById(R.id.tv_exam_roleplayer_countdown);
        gvRoleHeadShow = (GridView) view.findViewById(R.id.gv_exam_roleplayer_headshow);
        rlRoleReadMain = (RelativeLayout) view.findViewById(R.id.rl_exam_roleplayer_read_main);
        tvBeginTipMsg = (TextView) view.findViewById(R.id.tv_exam_roleplayer_countdown_tip);
        lvReadList = (ExamUnScorllListView) view.findViewById(R.id.lv_exam_roleplayer_read_list);
        // Turns off user scrolling, so the list moves only through setSelection calls from the
        // handler.
        mIsListViewUnSroll = true;
        lvReadList.setUnScroll(mIsListViewUnSroll);
        civMatchHead = (CircleImageView) view.findViewById(R.id.civ_exam_roleplayer_match_head);
        rlSpeechVolumnMain = view.findViewById(R.id.rl_exam_roleplayer_speech_volumewave_main);
        vwvSpeechVolume = (VolumeWaveView) view.findViewById(R.id.vwv_exam_roleplayer_speech_volumewave);
        // Five shades of one color with rising alpha, used as the layers of the volume wave.
        int colors[] = new int[]{0x19F13232, 0x32F13232, 0x64F13232, 0x96F13232, 0xFFF13232};
        vwvSpeechVolume.setColors(colors);
        tvStart = (TextView) view.findViewById(R.id.bt_pager_exam_role_play_start);
        tvStart.setOnClickListener((new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The first press starts the dialogue directly. After a finished run, refresh
                // replaces this listener so that showData rebuilds the list first.
                waitRolePlayer();
                UmsAgentManager.umsAgentCustomerBusiness(mContext,mContext.getResources().getString(R.string.homeworkpapertest_11054011));
            }
        }));
        //点赞气泡消息
        rlDZBubbleMessage = (RelativeLayout) view.findViewById(R.id.rl_exam_roleplayer_dz_message_bubble_main);
        //演示图片、标题
        iv_live_roleplayer_title = (ImageView) view.findViewById(R.id.iv_exam_roleplayer_title);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                logger.i("离开连麦界面，清除数据");
                // Drops any pending READ_MESSAGE before teardown. relaseAllAudioPlay then queues
                // STOP_ROLEPLAY, which nulls mEntity, so later messages are ignored.
                mReadHandler.removeMessages(READ_MESSAGE);
                relaseAllAudioPlay();
                onDestroy();
            }
        });
        return view;
    }

    /**
     * 是否显示关闭按钮
     */
    private void ifShowCloseBt() {
        // In live mode the countdown is shown and the close button is hidden. Otherwise the close
        // button is shown and routes to onUserBackPressed.
        if (mIsLive) {
            ll_live_roleplayer_countdown_main.setVisibility(View.VISIBLE);
            tv_close_role_play.setVisibility(View.GONE);
        } else {
            ll_live_roleplayer_countdown_main.setVisibility(View.GONE);
            tv_close_role_play.setVisibility(View.VISIBLE);
            tv_close_role_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUserBackPressed();
                }
            });
        }
    }

    @Override
    public void onPause() {
        logger.i("界面失去焦点");
        super.onPause();
    }

    @Override
    public void onStop() {
        logger.i("界面不可见");
        super.onStop();

    }

    /**
     * Only the most recently created self and other items are held in fields, because every
     * getItemView call overwrites them. The STOP_ROLEPLAY sent here also marks the active row and
     * ends handler processing.
     */
    private void relaseAllAudioPlay() {
        if (null != mRolePlayerOtherItem) {
            mRolePlayerOtherItem.relaseAudioPlay();
        }
        if (null != mRolePlayerSelfItem) {
            mRolePlayerSelfItem.relaseAudioPlay();
        }
        if (null != mReadHandler) {
            mReadHandler.sendEmptyMessage(STOP_ROLEPLAY);
        }
    }


    /**
     * Starts the work for one row. Other roles get an immediate random score, and the student's
     * row starts a recorded evaluation whose callback moves the dialogue forward.
     */
    private void speechReadMessage(final ExamRolePlayerEntity.RolePlayerMessage rolePlayerMessage, final ExamRolePlayerEntity rolePlayEntity) {
        //如果不是自己去模拟评测分数
        Random random = new Random();
        //85~99
        final int score = 85 + random.nextInt(15);
        // Machine rows only receive a score here and the volume wave is hidden. Nothing in this
        // method moves to the next row for them.
        if (!rolePlayerMessage.getRolePlayer().isSelfRole()) {
            rlSpeechVolumnMain.setVisibility(View.INVISIBLE);
            vwvSpeechVolume.setVisibility(View.GONE);
            rolePlayerMessage.setSpeechScore(score);
            logger.i("score = " + score);
        } else {
            rlSpeechVolumnMain.setVisibility(View.VISIBLE);
            vwvSpeechVolume.setVisibility(View.VISIBLE);
            // Line breaks are removed so the evaluator compares the spoken audio against one
            // continuous line of text.
            String readMessage = rolePlayerMessage.getReadMsg().replace("\n", "");
            logger.i("待测评的文本" + readMessage);
            // Uses the mode stored by initRoleplayTitleUi with a default of 0. Mode 1 selects
            // language 0, and modes 0 and any other value select language 1.
            int modeSubject = ShareDataManager.getInstance().getInt("key_for_which_subject_model_eva",
                    0, ShareDataManager.SHAREDATA_NOT_CLEAR);
            // Each recording gets its own timestamped file in the liveSpeech cache directory, so
            // earlier rows' recordings are not overwritten.
            saveVideoFile = new File(dir, "roleplayer_machine_" + System.currentTimeMillis() + ".mp3");
            switch (modeSubject) {
                case 1://走语文离线测评
                    logger.i(TAG + "走语文离线测评");
                    mIse = SpeechUtils.getInstance(mContext.getApplicationContext());
                    mIse.setLanguage(0);
                    break;
                case 0://走英语离线测评
                    logger.i(TAG + "走英语离线测评");
                    mIse = SpeechUtils.getInstance(mContext.getApplicationContext());
                    mIse.setLanguage(1);
                    break;
                default://走英语离线测评
                    logger.i(TAG + "走英语离线测评");
                    mIse = SpeechUtils.getInstance(mContext.getApplicationContext());
                    mIse.setLanguage(1);
                    break;
            }
            //初始化
            mIse.prepar();
            // Cancelling right after prepar clears any session left from an earlier row before
            // startRecog begins a new one.
            mIse.cancel();
            SpeechParamEntity speechParamEntity = new SpeechParamEntity();
            speechParamEntity.setStrEvaluator(readMessage);
            speechParamEntity.setLocalSavePath(saveVideoFile.getAbsolutePath());
            //是否启用语音打分多谱段
            speechParamEntity.setMultRef(false);
            // Recognition type 3 is passed through unchanged to startRecog.
            speechParamEntity.setRecogType(3);
            mIse.startRecog(speechParamEntity, new RoleEvaluatorListener() {

                @Override
                public void onBeginOfSpeech() {
                    logger.i("开始测评 mCurrentReadIndex = " + mCurrentReadIndex);
                    vwvSpeechVolume.start();
                }

                @Override
                public void onRecordPCMData(short[] audio_data, int length) {
                }

                @Override
                public void onResult(ResultEntity resultEntity) {
                    logger.i("onresult:" + JSON.toJSONString(resultEntity));
                    // Status 0 is a scored result. Its duration, scores, phoneme scores and local
                    // file path are stored on the row, and the recording is uploaded through
                    // mRolePlayBll.
                    if (resultEntity.getStatus() == 0) {
                        logger.i("测评成功，开始上传自己的mp3," + "开口时长：" + resultEntity.getSpeechDuration() + "得分：" + resultEntity.getScore());
                        //设置本次开口时间
                        rolePlayEntity.setSelfValidSpeechTime(resultEntity.getSpeechDuration());
                        rolePlayerMessage.setMsgStatus(4);
                        rolePlayerMessage.setSpeechScore(resultEntity.getScore());
                        rolePlayerMessage.setLstPhoneScore(resultEntity.getLstPhonemeScore());
                        rolePlayerMessage.setFluency(resultEntity.getContScore());
                        rolePlayerMessage.setAccuracy(resultEntity.getPronScore());
                        rolePlayerMessage.setWebVoiceUrl(saveVideoFile.getAbsolutePath());
                        rolePlayerMessage.setLevel(resultEntity.getLevel());
                        mRolePlayBll.uploadFileToAliCloud(saveVideoFile.getAbsolutePath(),
                                rolePlayerMessage, rolePlayEntity, rolePlayerMessage.getRolePlayer().getRoleId());
                        if (mRolePlayerAdapter != null) {
                            mRolePlayerAdapter.updataSingleRow(lvReadList, rolePlayerMessage);
                        }
                        // After stopSpeech has set mIsEnd, the result is still recorded but the
                        // dialogue does not advance.
                        if (!mIsEnd) {
                            nextReadMessage();
                        }
                    } else if (resultEntity.getStatus() == -100) {
                        logger.i("onResult:errorNo=" + resultEntity.getErrorNo() + ",mIsEnd=" + mIsEnd);
                        rolePlayerMessage.setMsgStatus(4);
                        if (!mIsEnd) {
                            nextReadMessage();
                        }
                    } else if (resultEntity.getStatus() == -1) {
                    }
                }

                @Override
                public void onVolumeUpdate(int volume) {
                    // The reported volume is multiplied by 3 before it reaches the wave view.
                    vwvSpeechVolume.setVolume(volume * 3);
                }
            });
        }
    }

    /**
     * Joins both listener interfaces so that one anonymous object can receive the PCM, volume and
     * result callbacks.
     */
    interface RoleEvaluatorListener extends EvaluatorListenerWithPCM, EvaluatorListener {
    }

    /**
     * Clears a pending GO_SPEECH timeout and any queued READ_MESSAGE, so that only one advance is
     * pending. The next row then starts after a 1000 ms pause.
     */
    private void nextReadMessage() {
        mReadHandler.removeMessages(GO_SPEECH);
        mReadHandler.removeMessages(READ_MESSAGE);
        mReadHandler.sendEmptyMessageDelayed(READ_MESSAGE, 1000);
    }

    /**
     * 结束所有朗读,开始评分
     */
    private void endRolePlayer() {
        // Returns early if STOP_ROLEPLAY or teardown has already nulled the entity.
        if (mEntity == null) {
            logger.i("roleplay界面的数据已经销毁，不再向下执行");
            return;
        }
        if (mOnQuestionOperation != null) {
            mOnQuestionOperation.onRecording(false);
            tvStart.setVisibility(View.VISIBLE);
        }
        // A zero delay on a new Handler posts the work to the current looper, so it runs after the
        // READ_MESSAGE that called this method has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initAnswer();
                if (mEntity == null) {
                    return;
                }
                // A self score above 75 gives result "0" and anything else gives "1". For example,
                // a score of 80 gives "0" and content "80分", which showResult turns into "80".
                mAnswerEntity.setResult((mEntity.getSelfRoleHead().getSpeechScore() > 75) ? "0" : "1");
                mAnswerEntity.getStuAnswer().setContent(mEntity.getSelfRoleHead().getSpeechScore() + "分");
                mOnQuestionOperation.onAnswer(mAnswerEntity);
                vwvSpeechVolume.setVisibility(View.GONE);
                rlSpeechVolumnMain.setVisibility(View.INVISIBLE);
                showResult(mEntity.getSelfRoleHead().getSpeechScore() + "");
                // This listener replaces the one set inside showResult, so the retry press also
                // sends the analytics event before refresh.
                tvStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext,mContext.getResources().getString(R.string.homeworkpapertest_11054012));
                        refresh();
                    }
                });
                tvStart.setText("重新作答");
            }
        }, 0);
    }

    /**
     * Rebuilds the entity and the list state through initData and hides the result view. The next
     * start press calls showData to rebuild the adapter and then waitRolePlayer.
     */
    private void refresh() {
        tvStart.setText("语音答题");
        if (resultPager != null) {
            resultPager.getRootView().setVisibility(View.GONE);
        }
        initData();
        tvStart.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showData();
                waitRolePlayer();
            }
        }));
    }

    /**
     * Strips the "分" suffix, so both stored content such as "80分" and a bare number display the
     * same score.
     */
    public void showResult(String sco) {
        if (!TextUtils.isEmpty(sco)) {
            sco = sco.replace("分","");
        }
        // Stops the countdown runnable if one was posted on the countdown text view.
        if (tvCountTime != null && tvCountTime.getHandler() != null && runableCountDown != null) {
            tvCountTime.getHandler().removeCallbacks(runableCountDown);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The result pager is created and added to the root view once, then reused with setScore.
        // recoverListScrollAndCancelDZ nulls it so the next call builds a new one.
        if (resultPager == null) {
            resultPager = new ExamDefaultResultPager(mContext, "" + sco);
            ((ViewGroup) mView).addView(resultPager.getRootView(), layoutParams);
        } else {
            resultPager.setScore("" + sco);
            resultPager.getRootView().setVisibility(View.VISIBLE);
        }
        tvStart.setText("重新作答");
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }


    /**
     * Turns list scrolling back on and removes the score view from whatever parent holds it.
     */
    public void recoverListScrollAndCancelDZ() {
        mIsListViewUnSroll = false;
        if (lvReadList != null) {
            lvReadList.setUnScroll(mIsListViewUnSroll);
        }
        //移除分数界面
        if (resultPager != null && resultPager.getRootView() != null) {
            ViewGroup parent = (ViewGroup) resultPager.getRootView().getParent();
            if (parent != null) {
                parent.removeView(resultPager.getRootView());
            }
            resultPager = null;
        }
    }

    /**
     * 加载方正粗圆字体，失败时返回null
     */
    public Typeface getTypeface(Context context) {
        // The font comes from the assets. Any failure returns null, and showData applies the
        // typeface only when it is not null.
        try {
            return Typeface.createFromAsset(context.getAssets(), "fangzhengcuyuan.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void initData() {
        // Makes sure the roles list exists before the entity is built from the first question.
        if (mQuestionList.get(0).getRoleplay().getRoles() == null){
            mQuestionList.get(0).getRoleplay().setRoles(new ArrayList<>());
        }
        mCurrentReadIndex = 0;
        Map<String, String> mapExtend = new HashMap<>();
        civMatchHead.setBorderWidth(SizeUtils.Dp2Px(mContext, 3f));
        civMatchHead.setBorderColor(Color.WHITE);
        ImageLoader.with(BaseApplication.getContext()).load(UserBll.getInstance().getMyUserInfoEntity()
                .getHeadImg()).into(civMatchHead);
        rlMatchLottie.setVisibility(View.VISIBLE);
        // A null entity or empty role or message lists hide the match page and show a toast.
        // showData still runs afterwards, but it returns at once if the entity is null.
        mEntity = mRolePlayBll.getRoleEntry(mQuestionList.get(0));
        if (mEntity != null) {
            List<ExamRolePlayerEntity.RolePlayerHead> lstRoleHead = mEntity.getLstRoleInfo();
            List<ExamRolePlayerEntity.RolePlayerMessage> lstRoleMessage = mEntity.getLstRolePlayerMessage();
            int i = lstRoleHead.size();
            if (lstRoleHead == null || lstRoleHead.size() <= 0
                    || lstRoleMessage == null
                    || lstRoleMessage.size() <= 0) {
                rlMatchPager.setVisibility(View.GONE);
                logger.i("无朗读数据,回到直播界面" + lstRoleHead.size() + ":" + lstRoleMessage.size());
                XESToastUtils.showToast(mContext, "无朗读数据");
            } else {
                logger.i("开始匹配");
                //开始就绪确认页面
                rlMatchLottie.setVisibility(View.GONE);
                rlMatchRoleList.setVisibility(View.VISIBLE);
                roleConfirmPage();
            }
        } else {
            rlMatchPager.setVisibility(View.GONE);
            logger.i("匹配失败");
            XESToastUtils.showToast(mContext, "匹配失败");
        }
        showData();
    }

    /**
     * 就绪确认页面
     */
    private void roleConfirmPage() {
        // With fewer than 3 heads, the column count equals the head count and a spacing of -20 px
        // makes them overlap. Otherwise 3 columns are used with 42 dp spacing.
        mHeadShowAdapter = new RolePlayerHeadShowAdapter(mContext, mEntity.getLstRoleInfo());
        int roleHeadListSize = mEntity.getLstRoleInfo().size();
        if (roleHeadListSize < 3) {
            gvRoleHeadShow.setNumColumns(roleHeadListSize);
            gvRoleHeadShow.setHorizontalSpacing(-20);
        } else {
            gvRoleHeadShow.setNumColumns(3);
            gvRoleHeadShow.setHorizontalSpacing(SizeUtils.Dp2Px(mContext, 42));
        }
        gvRoleHeadShow.setAdapter(mHeadShowAdapter);
    }

    /**
     * Resets the dialogue screen for a new run and builds a new adapter over the entity's message
     * list. That list is the same one the handler changes, so status updates appear through
     * updataSingleRow.
     */
    private void showData() {
        if (mEntity == null) {
            return;
        }
        logger.i("准备显示对话了");
        int modeSubject = ShareDataManager.getInstance().getInt("key_for_which_subject_model_eva",
                0, ShareDataManager.SHAREDATA_NOT_CLEAR);
        rlMatchPager.setVisibility(View.GONE);
        tvCountTime.setText(getCountDownTime());
        rlRoleReadMain.setVisibility(View.VISIBLE);
        tvBeginTipMsg.setVisibility(View.VISIBLE);
        tvBeginTipMsg.setBackgroundResource(0);
        lvReadList.setSelection(0);
        Typeface typeface = getTypeface(mContext);
        if (typeface != null) {
            tvBeginTipMsg.setTypeface(typeface);
        }
        // When the student's role speaks first, a ready prompt is shown and replaced after 2000 ms
        // with a go label in the mode's language. Otherwise a wait prompt is shown.
        if (ListUtil.isNotEmpty(mEntity.getLstRolePlayerMessage()) && mEntity.getLstRolePlayerMessage().get(0).getRolePlayer().isSelfRole()) {
            tvBeginTipMsg.setText(modeSubject == 1 ? "你先开始.准备好了吗？" : "You go first. Are you ready?");
            tvBeginTipMsg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switch (modeSubject) {
                        case 0://英语引导语
                            tvBeginTipMsg.setBackgroundResource(R.drawable.shape_exam_roleplayer_ready_go_bg);
                            tvBeginTipMsg.setText("GO");
                            break;
                        case 1://语文引导语
                            tvBeginTipMsg.setBackgroundResource(R.drawable.shape_exam_roleplayer_ready_go_bg);
                            tvBeginTipMsg.setText("开始");
                            break;
                        default://英语引导语
                            tvBeginTipMsg.setBackgroundResource(R.drawable.shape_exam_roleplayer_ready_go_bg);
                            tvBeginTipMsg.setText("GO");
                            break;
                    }
                    tvBeginTipMsg.setGravity(Gravity.CENTER);
                }
            }, 2000);
        } else {
            //显示别人导语
            tvBeginTipMsg.setText(modeSubject == 1 ? "别着急.还没到你." : "Don't hurry. Not your turn yet.");
        }
        // Two view types keyed by a Boolean: true builds a self item and false builds an
        // other-role item. Both receive mReadHandler and mRolePlayBll.
        mRolePlayerAdapter = new CommonAdapter<ExamRolePlayerEntity.RolePlayerMessage>(mEntity.getLstRolePlayerMessage(), 2) {

            @Override
            public AdapterItemInterface<ExamRolePlayerEntity.RolePlayerMessage> getItemView(Object type) {
                logger.i("type = " + type);
                if ((Boolean) type) {
                    mRolePlayerSelfItem = new ExamRolePlayerSelfItem(mContext, mRolePlayBll, mReadHandler);
                    return mRolePlayerSelfItem;
                } else {
                    mRolePlayerOtherItem = new ExamRolePlayerStandMachineOtherItem(mContext, mRolePlayBll, mReadHandler);

                    return mRolePlayerOtherItem;
                }
            }

            @Override
            public Object getItemViewType(ExamRolePlayerEntity.RolePlayerMessage rolePlayerMessage) {
                return rolePlayerMessage.getRolePlayer().isSelfRole() ? true : false;
            }
        };

        lvReadList.setAdapter(mRolePlayerAdapter);
        lvReadList.setVisibility(View.VISIBLE);
        lvReadList.setDividerHeight(SizeUtils.Dp2Px(mContext, 5));
        // The previous 50 dp footer is removed before a new one is added, so repeated runs do not
        // stack blank space under the last row.
        if (vHead != null) {
            lvReadList.removeFooterView(vHead);
        }
        vHead = new View(mContext);
        AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                SizeUtils.Dp2Px(mContext, 50));
        vHead.setLayoutParams(layoutParam);
        lvReadList.addFooterView(vHead);
    }

    /**
     * Permission code 202 is checked without a dialog. If it is denied, the run does not start and
     * the start button stays visible.
     */
    private void waitRolePlayer() {
        if (!XesPermission.checkPermissionNoAlert(mContext, 202)) {
            XESToastUtils.showToast(mContext, "请检查录音权限");
            return;
        }
        tvStart.setVisibility(View.GONE);
        if (mOnQuestionOperation != null) {
            mOnQuestionOperation.onRecording(true);
        }
        // Hides the tip after WAIT_ROLE_HEAD_SHOW ms and then sends the first READ_MESSAGE.
        tvBeginTipMsg.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvBeginTipMsg.setVisibility(View.INVISIBLE);
                beginRolePlayer();
            }
        }, WAIT_ROLE_HEAD_SHOW);
    }

    private void beginRolePlayer() {
        mReadHandler.sendEmptyMessage(READ_MESSAGE);
    }

    /**
     * Without an entity the value defaults to 3000 s. A negative value is shown by its absolute
     * value in red. For example, 3725 gives min 62 and sec 5, which becomes hour 1 and min 2,
     * shown as "1时2分5秒", while 3000 gives "50分0秒".
     */
    private SpannableString getCountDownTime() {
        long countTime = 3000;
        boolean isAbsoluteTime = false;
        if (mEntity != null) {
            if (mEntity.getCountDownSecond() < 0) {
                countTime = Math.abs(mEntity.getCountDownSecond());
                isAbsoluteTime = true;
            } else {
                countTime = mEntity.getCountDownSecond();
            }
        }
        long hour = 0;
        long min = countTime / 60;
        long sec = countTime % 60;
        hour = min / 60;
        min = min % 60;
        SpannableString spannableString;
        if (hour == 0) {
            spannableString = new SpannableString(min + "分" + sec + "秒");
            if (isAbsoluteTime) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            spannableString = new SpannableString(hour + "时" + min + "分" + sec + "秒");
            if (isAbsoluteTime) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Stops the recording, which may still report a result, and sets mIsEnd so that no further row
     * is started or timed out.
     */
    public void stopSpeech() {
        if (mIse != null) {
            mIse.stop();
        }
        mIsEnd = true;
        mReadHandler.removeMessages(GO_SPEECH);
        mReadHandler.removeMessages(READ_MESSAGE);
    }

    /**
     * Releases the item audio and the recognizer, then releases AudioPlayer on a separate thread
     * before removing the page view from its parent.
     */
    public void relaseCurrentPage() {
        relaseAllAudioPlay();
        if (mIse != null) {
            mIse.stop();
        }
        new Thread() {
            @Override
            public void run() {
                AudioPlayer.releaseAudioPlayer(mContext);
            }
        }.start();
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            logger.i("关闭roleplay界面");
            parent.removeView(mView);
        }
    }

    /**
     * Redraws one row, for example after its stored data changes elsewhere. It does nothing until
     * showData has created the adapter.
     */
    public void updateRolePlayList(ExamRolePlayerEntity.RolePlayerMessage rolePlayerMessage) {
        if (mRolePlayerAdapter != null && lvReadList != null) {
            mRolePlayerAdapter.updataSingleRow(lvReadList, rolePlayerMessage);
        }
    }

    /**
     * Grid adapter for the role heads on the ready page, with one cell per entry in the entity's
     * role info list.
     */
    public class RolePlayerHeadShowAdapter extends BaseAdapter {
        List<ExamRolePlayerEntity.RolePlayerHead> lstRolePlayerHead;

        public RolePlayerHeadShowAdapter(Context context, List<ExamRolePlayerEntity.RolePlayerHead> lstRolePlayerHead) {
            this.lstRolePlayerHead = lstRolePlayerHead;
        }

        @Override
        public int getCount() {
            return lstRolePlayerHead.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than a head. getView reads the list directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles cells through the Holder stored in the view's tag, so inflation and view
         * lookups happen only for new cells.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                view = View.inflate(mContext, R.layout.item_exam_roleplayer_rolehead, null);
                holder.tvNickName = (TextView) view.findViewById(R.id.tv_exam_roleplayer_item_rolehead_nickname);
                holder.civHeadImg = (CircleImageView) view.findViewById(R.id.civ_exam_roleplayer_item_rolehead_img);
                holder.ivHeadShadow = (ImageView) view.findViewById(R.id.iv_exam_roleplayer_item_shadow);
                holder.tvRoleName = (TextView) view.findViewById(R.id.tv_exam_roleplayer_item_rolename);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (Holder) view.getTag();
            }
            setData(lstRolePlayerHead.get(position), holder);
            return view;
        }

        /**
         * 角色显示数据显示
         */
        private void setData(ExamRolePlayerEntity.RolePlayerHead rolePlayerHead, Holder holder) {
            // The student's own role gets green text, a green 3 dp border and a visible shadow.
            // Other roles get a white border and a hidden shadow.
            holder.tvNickName.setText(rolePlayerHead.getNickName());
            holder.tvRoleName.setText(rolePlayerHead.getRoleName());
            ImageLoader.with(ContextManager.getApplication()).load(rolePlayerHead.getHeadImg()).into(holder
                    .civHeadImg);
            if (rolePlayerHead.isSelfRole()) {
                holder.tvNickName.setTextColor(Color.parseColor("#36BC9B"));
                holder.civHeadImg.setBorderColor(Color.parseColor("#36BC9B"));
                holder.civHeadImg.setBorderWidth(SizeUtils.Dp2Px(mContext, 3));
                holder.tvRoleName.setTextColor(Color.parseColor("#36BC9B"));
                holder.ivHeadShadow.setVisibility(View.VISIBLE);
            } else {
                holder.civHeadImg.setBorderColor(Color.WHITE);
                holder.ivHeadShadow.setVisibility(View.INVISIBLE);
                holder.civHeadImg.setBorderWidth(SizeUtils.Dp2Px(mContext, 3));
            }
        }

        class Holder {
            private TextView tvNickName;
            private CircleImageView civHeadImg;
            private ImageView ivHeadShadow;
            private TextView tvRoleName;
        }
    }

    /**
     * Always returns false. The close button set up in ifShowCloseBt calls it.
     */
    public boolean onUserBackPressed() {
        return false;
    }

    /**
     * Shows the stored answer content as the score. The constructor calls it only when the answer
     * entity and its student answer are not null.
     */
    @Override
    public void showAnswer() {
        showResult(mAnswerEntity.getStuAnswer().getContent());
    }

}
