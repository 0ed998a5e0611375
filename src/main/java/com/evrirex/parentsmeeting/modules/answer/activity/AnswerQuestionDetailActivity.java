/*
 * Shows one question's answering conversation: a header pager with the question image and queue or
 * upload progress, a ListView of messages kept in mLstAnswerMessage, and a bottom area for text,
 * voice and quick-tag replies. AnswerQuestionDetailBll does the network and message work and
 * reports back through a status listener and EventBus events, which the @Subscribe methods turn
 * into header updates and fillData refreshes. Voice recording is driven by touch events on
 * rlVoiceInputMain together with a counting thread that posts to imgHandle, and the static
 * RECODE_STATE is what the touch handler, the thread and the handler share. EventBus registration
 * comes before initData, and onDestroy posts the final status before unregistering.
 */
package com.evrirex.parentsmeeting.modules.answer.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.framework.utils.listener.OnAlphaTouchListener;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.module.audio.AudioPlayer;
import com.evrirex.parentsmeeting.module.audio.AudioRecorder;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerImageComeItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerImageSelfItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerOtherItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerSystemItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerTeacherDocentItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerTeacherReceiveItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerTeacherTextComeItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerTextComeItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerTextSelfItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerVideoComeItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerVoiceComeItem;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerVoiceSelfItem;
import com.evrirex.parentsmeeting.modules.answer.activity.page.AnswerDetailHeadInfoPager;
import com.evrirex.parentsmeeting.modules.answer.business.AnswerQuestionDetailBll;
import com.evrirex.parentsmeeting.modules.answer.dialog.AnswerQuestionRuleDialog;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerRecordEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerRemarkTag;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.parentsmeeting.widget.expressionView.util.EmojiParser;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 问题详情页面
 */
public class AnswerQuestionDetailActivity extends XesActivity{

    /**
     * Used both to check whether the soft keyboard is active and to hide it, from the list touch
     * listener and from changeVoiceTextInput.
     */
    private InputMethodManager mInputMethodManager;
    /**
     * Holds the continue and complete buttons; statusChange shows it when a reply is finished and
     * the user has not chosen to keep asking, and the continue button hides it again.
     */
    private LinearLayout llCompleteArea;
    private Button btContinue, btComplete;
    /**
     * Built on the first tap of the complete button and reused afterwards, so its verify listener
     * is attached only once.
     */
    private VerifyCancelAlertDialog mCloseDialog;
    /** 底部答疑控制区域 **/
    private View rlAnswerControl;
    /** 快捷备注标签区域 **/
    private RecyclerView rvTags;
    /** 语音和文字输入切换按钮 **/
    private ImageButton ibtnChangeVoiceText;
    /**
     * rlVoiceInputMain is the press-and-hold recording pad; rlTeacherEvalution is an overlay that
     * any touch on it hides, and onDestroy hides it too.
     */
    private RelativeLayout rlVoiceInputMain, rlTeacherEvalution;
    private EditText etAnswerContent;
    private ImageButton ibtnVoiceInput;
    private TextView tvVoiceInputTip, tvEvalution;
    /**
     * Part of the record dialog layout, so it is assigned only once showVoiceDialog has run and is
     * reassigned for each new recording.
     */
    private LinearLayout llShortTimePrompt;
    /**
     * Gets the header pager's root view in initView, but its adapter is set later, on the first
     * fillData call.
     */
    private ListView lvAnswerMessage;
    private Button btnSend;
    /**
     * Header row above the messages; the subscriber methods drive it with queue info, upload
     * progress, upload failure and disperse updates.
     */
    private AnswerDetailHeadInfoPager mHeadInfoPager;
    /** 输入类型，默认是文字输入  1：文字输入  2：语音输入  **/
    private int mInputType = 1;
    /**
     * The only two values mInputType takes; changeVoiceTextInput toggles between them.
     */
    private final int TEXT_INPUT = 1, VOICE_INPUT = 2;
    /** 答疑标签 **/
    private List<AnswerRemarkTag> lstTags;
    /** 答疑消息列表 **/
    private List<AnswerMessageEntity> mLstAnswerMessage = new ArrayList<>();

    /**
     * Created in initData and given mLstAnswerMessage; its status changes reach statusChange
     * through the listener set there.
     */
    private AnswerQuestionDetailBll mAnswerBll;
    /**
     * Last status passed to statusChange; onDestroy sends it back in the closing status event.
     */
    private int mStatus;
    private VerifyCancelAlertDialog mUploadDialog;
    private CommonAdapter<AnswerMessageEntity> mAnswerAdapter;
    /**
     * Polls queue info once a minute; getLineUpInfo replaces it on each call and onDestroy cancels
     * it.
     */
    private Timer mTimer;
    /**
     * Set from the intent's record entity or from the upload success event; with an image-path
     * launch it stays null until the upload succeeds.
     */
    private String questionId;
    /**
     * Taken from the intent's record entity, defaulting to 1, and passed to the system item and
     * the self text, voice and image item views.
     */
    private int mAnswerType = 1;
    private boolean isMark;

    // 录音
    /** 语音大小的图片 **/
    private ImageView ivDialogRecord;
    /** 录音对话框文字提示 **/
    private TextView tvUpFlipping;
    /** 录音中布局 **/
    private LinearLayout llVoiceRcdRcding;
    /** 垃圾桶布局 **/
    private LinearLayout llVoiceDustbin;
    /** 录音框 **/
    private Dialog mRecordDialog;
    /** 音频录制对象 **/
    private AudioRecorder mAudioRecorder;
    /** 录制状态 **/
    private static int RECODE_STATE;
    /**
     * RECORD_ING and RECODE_ED are the two values of the static RECODE_STATE; being static, these
     * and the other recording values are shared by every instance of this activity.
     */
    private static int RECORD_ING = 1;
    private static int RECODE_ED = 2;
    /** 语音文件夹 **/
    private File mVoiceDir;
    /** 语音文件名，用当前的毫秒进行命名 **/
    private String mVoiceName;
    /** 最大录制时间 **/
    private static int MAX_TIME = 60;
    /** 最小录制时间 **/
    private static int MIN_TIME = 1;
    /** 音频音量值，随时变换用来设置录音分贝数显示 **/
    private static double VOICE_VALUE;
    /** 录音的时长 **/
    private static float RECORD_TIME;
    /** 录制结束的剩余时间 **/
    private static int SURPLUS_TIME;
    /** 录音计时线程 **/
    private Thread mRecordCountThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_question_detail);
        // Registration happens before initData, so any event posted while the business object sets
        // up the header can reach the subscriber methods.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the last status and question id to other subscribers; when a teacher message
        // exists, its content and a message type are added.
        AnswerEvent.OnAnswerQuestionStatusEvent event =
                new AnswerEvent.OnAnswerQuestionStatusEvent(questionId, mStatus);
        AnswerMessageEntity lastTeacherMessage = getLastTeacherMessage();
        if (lastTeacherMessage != null) {
            // A message with status 3 is reported as type 4 instead of its own message type.
            if (lastTeacherMessage.getMessageStatus() == 3) {
                event.lastMessageType = 4;
            } else {
                event.lastMessageType = lastTeacherMessage.getMessageType();
            }
            event.lastMessageContent = lastTeacherMessage.getContent();
        }
        EventBus.getDefault().post(event);
        EventBus.getDefault().unregister(this);
        // The business object drops its own EventBus subscriptions here, alongside this
        // activity's.
        mAnswerBll.unRegisterEventBus();
        hideEvalutionAlert();
        // Cancelling stops any further minute polls of the queue info.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // If the page is destroyed while the pad is still held, recording stops here; setting
        // RECODE_ED also ends the counting thread's loop, which runs only while the state is
        // RECORD_ING.
        if (RECODE_STATE == RECORD_ING) {
            RECODE_STATE = RECODE_ED;
            if (mRecordDialog != null && mRecordDialog.isShowing()) {
                mRecordDialog.dismiss();
            }
            // A failure to stop the recorder is only printed, and VOICE_VALUE keeps its last value
            // in that case.
            try {
                mAudioRecorder.stop(mContext);
                VOICE_VALUE = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hideEvalutionAlert() {
        rlTeacherEvalution.setVisibility(View.GONE);
    }

    private void initView() {
        // Title bar with a white background, no bottom line and dark grey text.
        mTitleBar = new AppTitleBar(this, "问题详情");
        mTitleBar.setTitleBackGroundColor(R.color.white);
        mTitleBar.setHideBottomLine();
        mTitleBar.setTitleTextColor(Color.parseColor("#333333"));

        rlAnswerControl = findViewById(R.id.rl_answer_bottom_main);
        rvTags = (RecyclerView)findViewById(R.id.rv_answer_question_remark_tag);
        ibtnChangeVoiceText = (ImageButton)findViewById(R.id.ibtn_answer_message_voice_text_change);
        rlVoiceInputMain = (RelativeLayout)findViewById(R.id.rl_answer_message_voice_input_main);
        etAnswerContent = (EditText)findViewById(R.id.et_chat_message_send_content);
        ibtnVoiceInput = (ImageButton)findViewById(R.id.ibn_answer_voice_input);
        tvVoiceInputTip = (TextView)findViewById(R.id.iv_answer_voice_tip);
        lvAnswerMessage = (ListView)findViewById(R.id.lv_answer_message);
        btnSend = (Button) findViewById(R.id.btn_answer_message_send);
        rlTeacherEvalution = (RelativeLayout)findViewById(R.id.rl_dialog_teacher_evalution);
        tvEvalution = (TextView)findViewById(R.id.tv_activity_answer_question_detail_evalution);

        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The header is added here, before fillData sets the adapter, which older ListView
        // versions need in order to accept header views.
        mHeadInfoPager = new AnswerDetailHeadInfoPager(mContext);
        lvAnswerMessage.addHeaderView(mHeadInfoPager.getRootView());

        llCompleteArea = (LinearLayout)findViewById(R.id.ll_answer_detail_complete_area);
        btContinue = (Button)findViewById(R.id.bt_answer_detail_continue);
        btComplete = (Button)findViewById(R.id.bt_answer_detail_complete);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts two page-view trackings, one keyed by questionId; onPause ends the same two.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.pv_03_76), questionId);
        XrsBury.pageStartBury(getString(R.string.study_pv_041), "", "");
    }


    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.pv_03_76), questionId);
        // Releasing the player on pause stops any voice message that is playing when the page
        // leaves the foreground.
        AudioPlayer.releaseAudioPlayer(mContext);
        XrsBury.pageEndBury(getString(R.string.study_pv_041), "", "");
    }

    private void initListener(){
        // Returning false lets the touch go on to the views beneath once the overlay is hidden.
        rlTeacherEvalution.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideEvalutionAlert();
                return false;
            }
        });
        tvEvalution.setOnTouchListener(new OnAlphaTouchListener());
        // Hides the overlay and opens the teacher evaluation page for the current questionId, with
        // tracking before and after.
        tvEvalution.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //点击【老师评价】
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_76_003), questionId);
                UmsAgentManager.umsAgentCustomerBusiness(mContext,getResources().getString(R.string.discovery_1207013));

                hideEvalutionAlert();
                AnswerTeacherEvalutionActivity.openAnswerTeacherEvalutionActivity(mContext, questionId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 隐藏软键盘
        lvAnswerMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The keyboard is hidden 50 ms later through a posted runnable rather than at
                // once; returning false keeps list scrolling and clicks working.
                if (mInputMethodManager.isActive()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mInputMethodManager.hideSoftInputFromWindow(etAnswerContent.getWindowToken(), 0);
                        }
                    }, 50);
                }

                // 如果语音输入控件显示，则隐藏
                if (mInputType == VOICE_INPUT) {
                    // Touching the list also closes the voice pad and goes back to text input.
                    changeVoiceTextInput();
                }
                return false;
            }
        });

        // Continue asking hides the complete area, reloads tags, shows the input area again and
        // stores the continue flag as true, so a later status 3 no longer brings the complete area
        // back.
        btContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //点击【继续追问】
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_76_001), questionId);
                llCompleteArea.setVisibility(View.GONE);
                initTags();
                rlAnswerControl.setVisibility(View.VISIBLE);
                setIsContinue(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Only opens the close confirmation; the question is closed from that dialog's verify
        // button.
        btComplete.setOnClickListener(new View.OnClickListener(){
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 点击【我已解决，关闭问题】
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_76_002), questionId);
                showCloseDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ibtnChangeVoiceText.setOnTouchListener(new OnAlphaTouchListener());
        // 切换输入方式
        ibtnChangeVoiceText.setOnClickListener(new View.OnClickListener(){
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 语音文字切换
                UmsAgentManager.umsAgentCustomerBusiness(mContext,getResources().getString(R.string.discovery_1207006));
                changeVoiceTextInput();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Tapping the text field only records a tracking event; focus and keyboard are handled by
        // the EditText itself.
        etAnswerContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 文本输入框
                UmsAgentManager.umsAgentCustomerBusiness(mContext,getResources().getString(R.string.discovery_1207004));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 发送
                UmsAgentManager.umsAgentCustomerBusiness(mContext,getResources().getString(R.string.discovery_1207005));
                // Text with an emoji is refused with a toast, and the field keeps its content so
                // the user can edit it.
                if (EmojiParser.getInstance(mContext).judgeEmoji(etAnswerContent.getText().toString())) {
                    XESToastUtils.showToast(mContext, "请不要在答疑追问中添加表情");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Concatenating with an empty string turns the Editable into a String; no length
                // check happens here before handing it to the business object.
                mAnswerBll.sendMessageForText("" + etAnswerContent.getText());
                // Any sent reply clears the continue flag, so the next finished status shows the
                // complete area again.
                setIsContinue(false);
                etAnswerContent.setText("");

                // Jumps to the newest row after scrollNewMessage's 300 ms delay.
                scrollNewMessage(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Press-and-hold recording: DOWN starts recording, UP sends or discards, CANCEL stops
        // without sending, and every event while recording switches the dialog between its
        // recording and dustbin views.
        rlVoiceInputMain.setOnTouchListener(new View.OnTouchListener() {
            private int textRecord_Y;
            private int textRecord_2Y;

            // 记录控件的y坐标
            int[] location = new int[2];

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The cancel line is the pad's top in the window minus one pad height; for example
                // a pad whose top is at 1800 with height 120 gives 1680, so releasing at raw y
                // 1650 discards the recording.
                v.getLocationInWindow(location);
                textRecord_Y = location[1];
                // 垃圾桶的y坐标
                textRecord_2Y = textRecord_Y - v.getHeight();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.discovery_1207007));

                    // 立即停止语音播放
                    AudioPlayer.releaseAudioPlayer(mContext);

                    // 修改主界面UI
                    tvVoiceInputTip.setText("松开结束");
                    rlVoiceInputMain.setBackgroundResource(R.drawable.shape_answer_message_voice_selected);

                    // 在防止多点触控的情况下，如果当前没在录音，才启动录音工具
                    if (RECODE_STATE != RECORD_ING) {
                        // The file is named from the current milliseconds, so each press gets a
                        // fresh name that deleteRecordFile and the send path both rebuild from
                        // mVoiceName.
                        mVoiceName = System.currentTimeMillis() + ".amr";
                        // mAudioRecorder is cleared first and stays null if the voice directory
                        // cannot be created.
                        File file = FileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathVoiceDir);
                        mAudioRecorder = null;
                        if (file != null) {
                            mAudioRecorder = new AudioRecorder(file.getAbsolutePath(), mVoiceName);
                        }

                        // 检查所需权限
                        if (XesPermission.checkPermissionNoAlert(mContext, new int[]{202}) &&
                                XesPermission.checkPermissionNoAlert(mContext, new int[]{205})) {
                            // The state is set before the dialog and counting thread start,
                            // because the thread loops only while it is RECORD_ING.
                            RECODE_STATE = RECORD_ING;
                            showVoiceDialog();
                            try {
                                mAudioRecorder.start(mContext);
                            } catch (Exception e) {
                                e.printStackTrace();
                                RECODE_STATE = RECODE_ED;
                                mRecordDialog.dismiss();
                                return true;
                            }

                            // The thread resets RECORD_TIME to zero and then counts it up in 0.2 s
                            // steps.
                            recordCountThread();
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 修改主界面UI
                    tvVoiceInputTip.setText("按住说话");
                    rlVoiceInputMain.setBackgroundResource(R.drawable.shape_answer_corners_4dp_f1f1f1);

                    // UP does nothing more when no recording is running, for example when the
                    // permission checks failed on DOWN.
                    if (RECODE_STATE == RECORD_ING) {
                        // Setting RECODE_ED first ends the counting loop before the recorder is
                        // stopped.
                        RECODE_STATE = RECODE_ED;
                        try {
                            mAudioRecorder.stop(mContext);
                            VOICE_VALUE = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 录制时间小于1s取消发送
                        if (RECORD_TIME < MIN_TIME) {
                            deleteRecordFile();
                            // 显示短时间提示布局
                            llShortTimePrompt.setVisibility(View.VISIBLE);
                            llVoiceRcdRcding.setVisibility(View.GONE);
                            llVoiceDustbin.setVisibility(View.GONE);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mRecordDialog.dismiss();
                                }
                            }, 800);

                            return true;
                        } else {
                            llShortTimePrompt.setVisibility(View.GONE);
                            mRecordDialog.dismiss();
                            // Released above the cancel line, the recording is deleted rather than
                            // sent.
                            if (event.getRawY() < textRecord_2Y) {
                                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.discovery_1207009));
                                deleteRecordFile();
                            } else {
                                // 文件存在才进行发送
                                if (new File(mVoiceDir, mVoiceName).exists()) {
                                    File file = FileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathVoiceDir);
                                    if (file != null) {
                                        String voicePath = file.getAbsolutePath() + File.separator + mVoiceName;
                                        mAnswerBll.sendMessageForVoice(voicePath, RECORD_TIME);
                                        setIsContinue(false);
                                    } else {
                                        XESToastUtils.showToast(mContext, "存储卡不存在");
                                    }
                                }
                            }
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 修改主界面UI
                    tvVoiceInputTip.setText("按住说话");
                    rlVoiceInputMain.setBackgroundResource(R.drawable.shape_answer_corners_4dp_f1f1f1);

                    // CANCEL stops recording like UP, but never sends: a short recording is
                    // deleted, and one of at least MIN_TIME is neither sent nor deleted.
                    if (RECODE_STATE == RECORD_ING) {
                        RECODE_STATE = RECODE_ED;
                        try {
                            mAudioRecorder.stop(mContext);
                            VOICE_VALUE = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 录制时间小于1s取消发送
                        if (RECORD_TIME < MIN_TIME) {
                            // Unlike UP, this branch does not make the short-time prompt visible
                            // before closing the dialog.
                            deleteRecordFile();
                            llVoiceRcdRcding.setVisibility(View.GONE);
                            llVoiceDustbin.setVisibility(View.GONE);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mRecordDialog.dismiss();
                                }
                            }, 800);

                            return true;
                        } else {
                            llShortTimePrompt.setVisibility(View.GONE);
                            mRecordDialog.dismiss();
                        }
                    }
                }

                // Handles the move events of a recording: above the cancel line the dustbin view
                // replaces the recording view, below it the recording view returns.
                if (RECODE_STATE == RECORD_ING) {
                    if (event.getRawY() < textRecord_2Y) {
                        llVoiceRcdRcding.setVisibility(View.GONE);
                        if (llVoiceRcdRcding.getVisibility() == View.GONE) {
                            llVoiceDustbin.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llVoiceRcdRcding.setVisibility(View.VISIBLE);
                        if (llVoiceRcdRcding.getVisibility() == View.VISIBLE) {
                            llVoiceDustbin.setVisibility(View.GONE);
                        }
                    }
                }
                // Consuming every event keeps the move, up and cancel events coming to this pad.
                return true;
            }
        });

         /*
        setOnScrollListener,滚动监听,根据滑动状态,
        和是否滑动到第一条记录判断是否动态请求数据
         */
        lvAnswerMessage.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 判断是否停止滑动，并且在第一条
                if (scrollState == 0 && mAnswerAdapter != null && lvAnswerMessage.getFirstVisiblePosition() == 0) {
                    // 判断是否有消息才向上滑动
                    if (mLstAnswerMessage.size() > 0) {
                        mAnswerBll.loadHistroyMessage();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * The flag is stored per question under a key ending in the current open question id, in user
     * scope, and statusChange reads it back with a default of false.
     */
    private void setIsContinue(boolean isContinue) {
        // 保存当前问题是否继续追问
        ShareDataManager.getInstance().put("sp_answer_is_continue_ask_" + mAnswerBll.getmCurrentOpenQuestionID(),
                isContinue, ShareDataManager.SHAREDATA_USER);
    }

    /**
     * 初始化音频路径
     *
     * @see AnswerQuestionDetailActivity#initData()
     */
    private void initVociePath() {
        // mVoiceDir is null when the storage directory cannot be created; the user gets a toast
        // and the later file checks build paths from that null parent.
        mVoiceDir = FileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathVoiceDir);
        if (mVoiceDir == null) {
            XESToastUtils.showToast(this, "存储卡不存在");
        }
    }

    /**
     * A new dialog is built for each recording, and its view fields are reassigned, so the touch
     * handler and imgHandle always work on the current dialog; it is fullscreen with no title bar.
     */
    private void showVoiceDialog() {
        mRecordDialog = new Dialog(this, R.style.DialogStyle);
        mRecordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRecordDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mRecordDialog.setContentView(R.layout.include_chat_voice_record_window);
        ivDialogRecord = (ImageView) mRecordDialog.findViewById(R.id.iv_chat_voice_volume);
        tvUpFlipping = (TextView) mRecordDialog.findViewById(R.id.tv_chat_voice_up_flipping);
        llVoiceRcdRcding = (LinearLayout) mRecordDialog.findViewById(R.id.ll_chat_voice_rcd_rcding);
        llVoiceDustbin = (LinearLayout) mRecordDialog.findViewById(R.id.ll_chat_voice_dustbin);
        llShortTimePrompt = (LinearLayout) mRecordDialog.findViewById(R.id.ll_chat_voice_short_time_prompt);

        mRecordDialog.show();
    }

    /**
     * 录音计时线程
     */
    private void recordCountThread() {
        // A new thread starts for every recording and ends on its own once RECODE_STATE leaves
        // RECORD_ING.
        mRecordCountThread = new Thread(recordThread);
        mRecordCountThread.start();
    }

    /**
     * 录音线程
     */
    private Runnable recordThread = new Runnable() {
        @Override
        public void run() {
            // Reset at the start of each recording; between recordings RECORD_TIME keeps the last
            // length, which the UP and CANCEL branches read.
            RECORD_TIME = 0f;
            // 录音中持续计时
            while (RECODE_STATE == RECORD_ING) {
                // Past MAX_TIME (60 s) message 0 asks the handler to stop and send; this branch
                // does not sleep, so it repeats until the main thread sets RECODE_ED.
                if (RECORD_TIME > MAX_TIME && MAX_TIME != 0) {
                    imgHandle.sendEmptyMessage(0);
                } else {
                    try {
                        Thread.sleep(200);
                        // Time is counted per pass, 0.2 s after each 200 ms sleep, so about 300
                        // passes take RECORD_TIME past 60.
                        RECORD_TIME += 0.2;
                        // The amplitude is read only while still recording, since an UP during the
                        // sleep may already have stopped the recorder.
                        if (RECODE_STATE == RECORD_ING) {
                            // 获取当前音量值
                            VOICE_VALUE = mAudioRecorder.getAmplitude();
                            imgHandle.sendEmptyMessage(1);
                        }

                        // 最后10秒振动提醒并显示倒计时
                        if (RECORD_TIME <= MAX_TIME && RECORD_TIME >= 50f) {
                            // With 0.2 s steps only one accumulated value falls inside this narrow
                            // window around 50, so the 300 ms vibration fires once.
                            if (RECORD_TIME < 50.1 && RECORD_TIME > 49.9) {
                                // 震动
                                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                vibrator.vibrate(300);
                            }

                            SURPLUS_TIME = (int) (MAX_TIME - RECORD_TIME + 1);
                            imgHandle.sendEmptyMessage(2);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * 根据声音大小设置图片
     */
    private void setDialogImage() {
        // Seven volume bands; for example 3000 falls between 2400 and 4000 and shows the third
        // image, while a value exactly on a boundary such as 800.0 matches no branch and the image
        // stays as it was.
        if (VOICE_VALUE < 800.0) {
            ivDialogRecord.setImageResource(R.drawable.ic_voice_amp1);
        } else if (VOICE_VALUE > 800.0 && VOICE_VALUE < 2400.0) {
            ivDialogRecord.setImageResource(R.drawable.ic_voice_amp2);
        } else if (VOICE_VALUE > 2400.0 && VOICE_VALUE < 4000.0) {
            ivDialogRecord.setImageResource(R.drawable.ic_voice_amp3);
        } else if (VOICE_VALUE > 4000.0 && VOICE_VALUE < 8000.0) {
            ivDialogRecord.setImageResource(R.drawable.ic_voice_amp4);
        } else if (VOICE_VALUE > 8000.0 && VOICE_VALUE < 14000.0) {
            ivDialogRecord.setImageResource(R.drawable.ic_voice_amp5);
        } else if (VOICE_VALUE > 14000.0 && VOICE_VALUE < 20000.0) {
            ivDialogRecord.setImageResource(R.drawable.ic_voice_amp6);
        } else if (VOICE_VALUE > 20000.0) {
            ivDialogRecord.setImageResource(R.drawable.ic_voice_amp7);
        }
    }

    /**
     * 设置倒计时UI
     */
    private void setCountDown(){
        // 显示录音剩余时间
        if (SURPLUS_TIME >= 0) {
            tvUpFlipping.setText("还能说" + SURPLUS_TIME + "秒");
        }
    }

    /**
     * Created on the main thread, so its messages from the counting thread run on the UI thread: 0
     * stops at the time limit, 1 updates the volume image, 2 updates the countdown.
     */
    @SuppressLint("HandlerLeak")
    private Handler imgHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The state check prevents a second stop, because the counting thread keeps
                    // sending message 0 until the state changes.
                    if (RECODE_STATE == RECORD_ING) {
                        RECODE_STATE = RECODE_ED;
                        if (mRecordDialog.isShowing()) {
                            mRecordDialog.dismiss();
                        }

                        try {
                            // Repeats the thread's time-limit check; only then is the recording
                            // sent, before the recorder is stopped.
                            if (RECORD_TIME > MAX_TIME) {
                                File file = FileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathVoiceDir);
                                if (file != null) {
                                    String voicePath = file.getAbsolutePath() + File.separator + mVoiceName;
                                    mAnswerBll.sendMessageForVoice(voicePath, RECORD_TIME);
                                    setIsContinue(false);
                                } else {
                                    XESToastUtils.showToast(mContext, "存储卡不存在");
                                }
                            }

                            mAudioRecorder.stop(mContext);
                            VOICE_VALUE = 0;
                            // Clearing the volume and remaining time leaves no stale value for the
                            // next recording.
                            SURPLUS_TIME = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1:
                    setDialogImage();
                    break;
                case 2:
                    setCountDown();
                    break;
            }
        }
    };

    /**
     * 删除录制的音频文件
     */
    private void deleteRecordFile() {
        // Uses the current mVoiceDir and mVoiceName, so it removes only the file from the most
        // recent press.
        File file = new File(mVoiceDir, mVoiceName);
        if (file.exists()) {
            file.delete();
        }
    }

    private void initData() {
        mUploadDialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false, 1);
        // The business object gets the same list reference that fillData's adapter shows.
        mAnswerBll = new AnswerQuestionDetailBll(this, mLstAnswerMessage);
        // Status changes from the business object go to statusChange, which switches the bottom
        // areas.
        mAnswerBll.setStatusChangeListener(new AnswerQuestionDetailBll.OnStatusChangeListener() {
            @Override
            public void onStatusChange(int status) {
                statusChange(status);
            }
        });

        // The voice directory and tags are prepared before the header is initialised from the
        // intent.
        initVociePath();
        initTags();
        // Two launch modes match the two openActivity overloads: an image path starts a new
        // question, otherwise a serialized record opens an existing one.
        String incomingImgPath = getIntent().getStringExtra("imgPath");
        if (!TextUtils.isEmpty(incomingImgPath)) {
            mAnswerBll.initHeadInfo(incomingImgPath);
        } else {
            AnswerRecordEntity answerRecordEntity = (AnswerRecordEntity) getIntent().getSerializableExtra("answerRecordEntity");
            if (answerRecordEntity != null) {
                mAnswerType = answerRecordEntity.getAnswerType();
                mAnswerBll.initHeadInfo(answerRecordEntity);
                questionId = answerRecordEntity.getQuestionId();
                // A record with answer status 0 starts polling the queue info.
                if (answerRecordEntity.getAnswerStatus() == 0) {
                    getLineUpInfo();
                }
            }
        }
    }

    private void getLineUpInfo() {
        // 获取排队信息
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread every time the task fires.
                mAnswerBll.getLineUpInfo(questionId, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        // The callback data is read by position: line number, message, estimated
                        // answer time and the user's own place in the queue.
                        int lineNumber = (int) objData[0];
                        String msg = (String) objData[1];
                        String estimateAnswerTime = (String) objData[2];
                        String mineLineNumber = (String) objData[3];
                        // A line number of 0 shows the queue info in the header; any other value
                        // hides the upload control and stops the polling.
                        if (lineNumber == 0) {
                            mHeadInfoPager.onLineUp(questionId, msg, mineLineNumber, estimateAnswerTime);
                        } else {
                            mHeadInfoPager.hideUploadControl();
                            mTimer.cancel();
                        }
                    }
                });
            }
        };

        // The first run is immediate, then one every 60000 ms.
        mTimer.schedule(task, 0, 1000 * 60);
    }
    /**
     * Status 3 shows the complete area only if the stored continue flag is false; status 5 hides
     * both bottom areas; other statuses leave the views unchanged.
     */
    private void statusChange(int status) {
        mStatus = status;
        boolean isContinue = ShareDataManager.getInstance().getBoolean("sp_answer_is_continue_ask_" + mAnswerBll.getmCurrentOpenQuestionID(),
                false, ShareDataManager.SHAREDATA_USER);
        // 回复完毕，并且没有选择继续追问，则显示'我已解决，关闭问题'按钮，隐藏继续回复按钮
        if (status == 3 && !isContinue) {
            llCompleteArea.setVisibility(View.VISIBLE);
            rlAnswerControl.setVisibility(View.GONE);
        } else if (status == 5) {
            // 问题关闭，隐藏底部控件
            llCompleteArea.setVisibility(View.GONE);
            rlAnswerControl.setVisibility(View.GONE);
        }
    }

    private void fillData() {
        // The first call creates the adapter and jumps according to the business object's scroll
        // flag; later calls only refresh and follow the bottom.
        if (mAnswerAdapter == null) {
            mAnswerAdapter = new CommonAdapter<AnswerMessageEntity>(mLstAnswerMessage, 11) {
                @Override
                public AdapterItemInterface<AnswerMessageEntity> getItemView(Object type) {
                    // The view type is an Object compared with boxed int literals, so it must be
                    // an Integer to match; any other value falls through to AnswerOtherItem.
                    if (type.equals(1)) {
                        return new AnswerSystemItem(mContext, mAnswerType);
                    } else if (type.equals(2)) {
                        return new AnswerTextComeItem(mContext);
                    } else if (type.equals(5)) {
                        return new AnswerTextSelfItem(mContext, mAnswerType);
                    } else if (type.equals(3)) {
                        return new AnswerVoiceComeItem(mContext);
                    } else if (type.equals(6)) {
                        return new AnswerVoiceSelfItem(mContext, mAnswerType);
                    } else if (type.equals(4)) {
                        return new AnswerVideoComeItem(mContext);
                    } else if (type.equals(200)) {
                        return new AnswerTeacherReceiveItem(mContext);
                    } else if (type.equals(7)) {
                        return new AnswerTeacherDocentItem(mContext);
                    } else if (type.equals(101)) {
                        return new AnswerTeacherTextComeItem(mContext);
                    } else if (type.equals(8)) {
                        return new AnswerImageComeItem(mContext);
                    } else if (type.equals(9)) {
                        return new AnswerImageSelfItem(mContext, mAnswerType);
                    }

                    return new AnswerOtherItem(mContext);
                }

                @Override
                public Object getItemViewType(AnswerMessageEntity answerMessageEntity) {
                    return answerMessageEntity.getDataType();
                }
            };

            lvAnswerMessage.setAdapter(mAnswerAdapter);
            scrollNewMessage(mAnswerBll.mIsScrollNewPostion);
        } else {
            mAnswerAdapter.notifyDataSetChanged();
            // 如果当前位置在当前数据的倒数第二个数，说明是在底部，有新的数据进来就自动刷到最新
            if (lvAnswerMessage.getLastVisiblePosition() == lvAnswerMessage.getCount() - 2) {
                scrollNewMessage(true);
            }
        }
    }

    /**
     * 显示关闭问题对话框
     *
     */
    private void showCloseDialog() {
        // The dialog is built once with its verify listener and then reused on later taps.
        if (mCloseDialog == null) {
            mCloseDialog = new VerifyCancelAlertDialog(this, ContextManager.getApplication(), false, 1);

            mCloseDialog.initInfo("你确定要关闭此问题吗？");
            mCloseDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // On success the business object is switched to status 5 and a status event
                    // with 5 is posted for other pages; failure and error just use the base
                    // callback handling.
                    mAnswerBll.closeQuestion(new HttpCallBack() {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                            mAnswerBll.changeAnswerQuestion(5);
                            // 同步问题状态
                            EventBus.getDefault().post(new AnswerEvent.OnAnswerQuestionStatusEvent(
                                                                       mAnswerBll.getmCurrentOpenQuestionID(),
                                                                       5)
                            );
                        }
                        @Override
                        public void onPmFailure(Throwable error, String msg) {
                            super.onPmFailure(error, msg);
                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            super.onPmError(responseEntity);
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        mCloseDialog.showDialog();
    }

    /**
     * 获取老师最后一条消息
     * @return 老师最后一条消息
     */
    private AnswerMessageEntity getLastTeacherMessage(){
        // Returns null for an empty list and otherwise scans from the newest message back,
        // returning the first one marked as a come message.
        if (mLstAnswerMessage == null || mLstAnswerMessage.size() == 0) {
            return null;
        }

        for (int i = mLstAnswerMessage.size() - 1; i >= 0; i--) {
            AnswerMessageEntity answerEntitiy = mLstAnswerMessage.get(i);
            if (answerEntitiy.isComeMsg()) {
                return answerEntitiy;
            }
        }

        return null;
    }

    /**
     * 初始化标签数据
     *
     * @see AnswerQuestionDetailActivity#initData()
     */
    private void initTags() {
        // Loading runs only while the tag list is empty, so once tags are loaded later calls leave
        // the list and its adapter as they are.
        if (ListUtil.isEmpty(lstTags)) {
            // 从本地获取标签数据
            try {
                // Tags come as JSON from user-scoped shared data; a parse failure is only printed,
                // and the row is then hidden if no tags were loaded.
                lstTags = JSON.parseArray(mShareDataManager.getString("sp_answer_question_remark_tags", "",
                                ShareDataManager.SHAREDATA_USER), AnswerRemarkTag.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 如果有标签则显示，否则隐藏
            if (ListUtil.isNotEmpty(lstTags)) {
                RCommonAdapter<AnswerRemarkTag> mAnswerRemarkTagAdapter =
                        new RCommonAdapter<AnswerRemarkTag>(mContext, lstTags);

                // 标签单元格
                mAnswerRemarkTagAdapter.addItemViewDelegate(new RItemViewInterface<AnswerRemarkTag>() {
                    /** 标签内容 **/
                    TextView tvTag;

                    @Override
                    public int getItemLayoutId() {
                        return R.layout.item_answer_question_remark_tag;
                    }

                    @Override
                    public void initView(ViewHolder holder, int position) {
                        // Looks up the label view from the holder, and convert then writes the
                        // tag's label into it.
                        tvTag = (TextView)holder.getView(R.id.tv_item_answer_remark_tag);
                    }

                    @Override
                    public void convert(ViewHolder holder, AnswerRemarkTag answerRemarkTag, int position) {
                        tvTag.setText(answerRemarkTag.getLabel());
                    }

                    @Override
                    public boolean isShowView(AnswerRemarkTag answerRemarkTag, int position) {
                        // The one delegate takes every tag.
                        return true;
                    }
                });

                rvTags.setVisibility(View.VISIBLE);
                // Tags scroll horizontally in a single row.
                rvTags.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rvTags.setAdapter(mAnswerRemarkTagAdapter);
                mAnswerRemarkTagAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                        // A tap sends the tag's message text rather than its label, clears the
                        // continue flag and jumps to the newest row.
                        mAnswerBll.sendMessageForTag(lstTags.get(position).getMessage());

                        // 设置是否继续追问
                        setIsContinue(false);
                        scrollNewMessage(true);
                    }

                    @Override
                    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            } else {
                rvTags.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 滚动到最新消息或顶部
     *
     */
    private void scrollNewMessage(final boolean isBottom) {
        // Runs 300 ms later; since getCount includes the header, count - 1 is the newest message
        // and 0 is the header row, and nothing moves when no messages exist.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLstAnswerMessage.size() > 0) {
                    lvAnswerMessage.setSelection(isBottom ? lvAnswerMessage.getCount() - 1 : 0);
                }
            }
        }, 300);
    }

    /**
     * 切换语音输入和文字输入
     *
     */
    private void changeVoiceTextInput() {
        // Switching to voice changes the icon at once and hides the keyboard, but the pad appears
        // and mInputType changes only when the 200 ms delayed runnable runs.
        if (mInputType == TEXT_INPUT) {
            ibtnChangeVoiceText.setImageResource(R.drawable.im_answer_input_jianpan_icon_normal);

            // 当前输入法可见，则隐藏输入法
            if (mInputMethodManager.isActive()) {
                mInputMethodManager.hideSoftInputFromWindow(etAnswerContent.getWindowToken(), 0);
            }

            // 延迟200毫秒显示语音输入区域
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlVoiceInputMain.setVisibility(View.VISIBLE);
                    mInputType = VOICE_INPUT;
                }
            }, 200);
        } else if (mInputType == VOICE_INPUT) {
            // Switching back to text is immediate and does not reopen the keyboard.
            ibtnChangeVoiceText.setImageResource(R.drawable.im_answer_input_shengyin_icon_normal);
            rlVoiceInputMain.setVisibility(View.GONE);
            mInputType = TEXT_INPUT;
        }
    }

    /**
     * Header user info arrives here; fillData then creates the adapter on the first call or
     * refreshes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUserInfoInit(AnswerEvent.OnAnswerDetailUserInfoInitEvent event) {
        mHeadInfoPager.initData(event.userHeadImg, event.userNickName, event.uploadTime, event.answerImgPath, event.remark);
        fillData();
    }

    /**
     * Queue info pushed by event; the header is updated only when waitLineMsg is non-empty, and
     * org.json's optString gives an empty string for missing keys.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLineUp(AnswerEvent.OnAnswerLineUp up) {
        // 排队信息
        JSONObject object = up.object;
        LoggerFactory.getLogger("AnswerLineUp").i("detail lineUp:" + object);

        if (object != null && !TextUtils.isEmpty(object.optString("waitLineMsg"))) {
            mHeadInfoPager.onLineUp(object.optString("questionId"),
                    object.optString("waitLineMsg"),
                    object.optString("waitNum"),
                    object.optString("waitTime"));
        }
    }

    /**
     * Showing the controls reloads tags, reveals the input area unless the complete area is
     * showing, and hides the upload control in the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnShowSendMessageControl(AnswerEvent.OnShowAnswerMessageControlEvent event){
        if (event.isShowMessageControl) {
            initTags();
            if (llCompleteArea.getVisibility() != View.VISIBLE) {
                rlAnswerControl.setVisibility(View.VISIBLE);
            }
            mHeadInfoPager.hideUploadControl();
        } else {// 不显示发送控制和答疑进程
            rlAnswerControl.setVisibility(View.GONE);
        }
    }

    /**
     * When a teacher takes the question, the header drops its upload control.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnShowTeacherReciveEvent(AnswerEvent.OnShowTeacherReciveEvent event) {
        mHeadInfoPager.hideUploadControl();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnStartUploadAnswer(AnswerEvent.OnStartUploadAnswerEvent event){
        mHeadInfoPager.beginUploadAnswer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAnswerUploading(final AnswerEvent.OnAnswerUploadingEvent event){
        // Although delivered on the main thread, the progress update is posted to run after the
        // current message.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mHeadInfoPager.uploadingAnswer(event.currentProgress);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAnswerUploadSuccess(AnswerEvent.OnAnswerUploadSuccessEvent event){
        // Upload success gives the question its id, which queue polling then uses.
        mHeadInfoPager.uploadSuccess(event.mAnswerRecordEntity);
        questionId = event.mAnswerRecordEntity.getQuestionId();
        getLineUpInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAnswerUploadFailed(AnswerEvent.OnAnswerUploadFailedEvent event){
        // Only this exact network-error message keeps the user on the page with the retry flag
        // true; any other error shows a dialog whose confirm closes the activity.
        if (event.businessError.equals("网络错误，请稍后再试")) {
            mHeadInfoPager.uploadFailed(event.businessError, true);
        } else {
            mHeadInfoPager.uploadFailed(event.businessError, false);
            // The dialog is built with the first error's text and reused for later failures.
            if (mFailDialog == null) {
                mFailDialog = new AnswerQuestionRuleDialog(mContext, "提交失败", event.businessError);
                mFailDialog.setOnConfirmClick(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        mFailDialog.cancelDialog();
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            mFailDialog.showDialog();
        }
    }

    /**
     * A re-upload request uploads the image again with the remark it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAnswerUploadFailed(AnswerEvent.OnReUploadEvent event) {
        mAnswerBll.uploadAnswerImage(event.remark);
    }

    /**
     * Shows the disperse info in the header or hides it, as the event flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAnswerDisperse(AnswerEvent.OnShowAnswerMessageDisperseEvent event){
        if (event.isShowDisperse) {
            mHeadInfoPager.uploadDisperse(event.disperse);
        } else {
            mHeadInfoPager.hideDisperse();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAnswerMessageUpdate(AnswerEvent.OnShowAnswerMessageToViewEvent event){
        // Any message list change from the business object refreshes the list.
        fillData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnswerEvent.OnAnswerQuestionReaedEvent event) {
        // Tags are reloaded only while the input area shows and the tag row is hidden.
        if(rlAnswerControl.getVisibility() == View.VISIBLE
                && rvTags.getVisibility() == View.GONE){
            //隐藏标签的情况
            initTags();
        }
    }

    /**
     * Shows the teacher evaluation entry and sets isMark; the close event below reverses both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAnswerShowEvalutionPageEvent(AnswerEvent.OnAnswerShowEvalutionPageEvent event) {
        tvEvalution.setVisibility(View.VISIBLE);
        isMark = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAnswerEvalutionClosePageEvent(AnswerEvent.OnAnswerEvalutionClosePageEvent event) {
        tvEvalution.setVisibility(View.GONE);
        isMark = false;
    }

    /**
     * 启动Activity
     */
    public static void openActivity(Context context, String answerImgPath){
        // An empty image path launches nothing; otherwise the path goes into the extra that
        // initData reads first.
        if (!TextUtils.isEmpty(answerImgPath)) {
            Intent intent = new Intent(context, AnswerQuestionDetailActivity.class);
            intent.putExtra("imgPath", answerImgPath);
            context.startActivity(intent);
        }
    }

    /**
     * 启动Activity
     */
    public static void openActivity(Context context, AnswerRecordEntity answerRecordEntity){
        // The record entity goes in as a serializable extra, which initData reads when no image
        // path is present.
        Intent intent = new Intent(context, AnswerQuestionDetailActivity.class);
        intent.putExtra("answerRecordEntity", answerRecordEntity);
        context.startActivity(intent);
    }

    /** 提交失败弹窗 **/
    private AnswerQuestionRuleDialog mFailDialog;
}
