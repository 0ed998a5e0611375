/*
 * Runs a screen where a child recites over a set of picture-and-text prompt pages, and the take is
 * then made into a video, uploaded and submitted. Task data loaded through ChineseGuideBll fills a
 * ViewPager. Each page shows no text, keywords or the full text, depending on hintMode. A
 * ChineseGuideRecordBll handles recording, background music, video synthesis and upload, and it
 * reports back through a recorder callback and a synthesis callback. Those callbacks drive
 * setRecordStatus, the one place that turns recordStatus (initial, recording, paused, finished)
 * into button states, pager mode and the keep-screen-on flag. onTimeUpdate caps a take at two
 * minutes; a finished upload is committed, announced over EventBus and passed to
 * ChineseGuideVideoActivity before this screen closes.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.activity;
import com.airbnb.lottie.compat.LottieCompat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.resources.DocsDirCompat;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.R;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.audiorecorder.HeadsetPlugReceiver;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.audiorecorder.WavRecorder;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.business.ChineseGuideBll;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.business.ChineseGuideRecordBll;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.ChineseGuideResultEntity;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.ChineseTaskDetailEntity;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.interfaces.HeadsetPlugCallback;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.interfaces.SynthesisVideoCallback;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.ChinesGuideLog;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.ChineseFileUtils;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.ChinessGuideUtils;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.CountDownTimerFix;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.widget.ChineseUploadLayout;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.widget.PinyinTextView;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.widget.SpSlideViewpager;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：背诵录音界面
 */
public class ChineseRecordActivity extends XesActivity {
    /**
     * The three hint modes also serve as indices into modeCharArr and pics_menu_backgroud, and
     * they are matched against the numeric string tags of the hint menu children, so their values
     * must stay 0, 1 and 2 in this order.
     */
    public static final int HINT_MODE_NO_HINT = 0;   //无提词
    public static final int HINT_MODE_PART_HINT = 1; //提示关键词
    public static final int HINT_MODE_FULL_HINT = 2; //完整提词

    private TextView tvRecordTime, tvHintMode, tvModeYuan, tvModeHun, tvCountDown, tvRecordStatus;
    private ImageView ivStartRecord, ivNextPage, ivSwitchMode, ivRestart, ivGuideMask;
    private SpSlideViewpager viewPager;
    private LinearLayout llHintMenu;
    private View vBack, vCountDown, vHintMode, vGuideTip;
    private PagerAdapter mAdapter;

    /**
     * recordStatus holds one of the four RECORD_STATUS values; for any other value setRecordStatus
     * only performs its common reset.
     */
    private final int RECORD_MODE_YUAN = 0, RECORD_MODE_HUN = 1, //原声和混响
            RECORD_STATUS_INIT = 0, RECORD_STATUS_RECORDING = 1, RECORD_STATUS_FINISH = 2, RECORD_STATUS_PAUSE = 3; //录音状态

    private HeadsetPlugReceiver headsetPlugReceiver;
    private CountDownTimerFix countDownTimer;
    private ChineseGuideRecordBll mRecordBll;
    private ChineseUploadLayout uploadView;
    /**
     * Supplies the course, plan, student course and task ids used for loading, analytics and the
     * result commit; it is non-null once initData passes its check.
     */
    private StuCourseInfo stuCourseInfo;
    private ChineseTaskDetailEntity taskEntity;
    private LottieAnimationView animationView;

    /**
     * hintMode selects the page content in TaskAdapter and is saved for the task after a
     * successful commit; recordMode tracks which sound mode label is highlighted and mirrors
     * mRecordBll.isReverberation.
     */
    private int hintMode, recordMode, recordStatus;

    /**
     * Set by the restart dialog so that the next onStop from the recorder starts a new countdown
     * instead of leaving the screen in the initial state.
     */
    private boolean isRestart;
    private ChineseGuideBll chineseGuideBll;
    /**
     * Both dialogs are created on first use and reused afterwards, so their listeners are attached
     * only once.
     */
    private VerifyCancelAlertDialog quitDialog;

    private VerifyCancelAlertDialog restartDialog;

    /**
     * Launches the screen only if storage permission 205 is already granted; otherwise it shows a
     * toast and returns without starting anything. A hintMode of -1 leaves the extra out, so
     * initData falls back to HINT_MODE_PART_HINT. Any other value is passed through and must be 0,
     * 1 or 2, because setHintMode indexes arrays with it.
     */
    public static void open(Context context, StuCourseInfo stuCourseInfo, int hintMode) {
        //存储权限申请
        boolean check = XesPermission.checkPermissionNoAlert(context, new int[]{205});
        if (!check) {
            XESToastUtils.showToast(context, "请开启存储权限");
            return;
        }

        Intent intent = new Intent(context, ChineseRecordActivity.class);
        intent.putExtra("stuCourseInfo", stuCourseInfo);
        if (hintMode != -1) {
            intent.putExtra("hintMode", hintMode);
        }
        context.startActivity(intent);
    }

    /**
     * Uses the same permission gate as the other overload but never sets the hintMode extra, so
     * the screen always opens with keyword hints.
     */
    public static void open(Context context, StuCourseInfo stuCourseInfo) {
        //存储权限申请
        boolean check = XesPermission.checkPermissionNoAlert(context, new int[]{205});
        if (!check) {
            XESToastUtils.showToast(context, "请开启存储权限");
            return;
        }

        Intent intent = new Intent(context, ChineseRecordActivity.class);
        intent.putExtra("stuCourseInfo", stuCourseInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_record);
        EventBus.getDefault().register(this);
        initView();
        initData();
        registerHeadsetPlugReceiver();
    }

    private void registerHeadsetPlugReceiver() {
        // Plugging or unplugging a headset only affects the accompanying audio player, and only
        // while the record helper reports that it is recording; the recording itself is not
        // touched here.
        headsetPlugReceiver = new HeadsetPlugReceiver(new HeadsetPlugCallback() {
            @Override
            public void onConnected() {
                if (mRecordBll != null && mRecordBll.isRecording()) {
                    mRecordBll.startAudioPlayer();
                }
            }

            @Override
            public void onDisConnected() {
                if (mRecordBll != null && mRecordBll.isRecording()) {
                    mRecordBll.pauseAudioPlayer();
                }
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        // HEADSET_PLUG is a sticky broadcast, so the receiver can get the current plug state right
        // after registration.
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    /**
     * A no-argument overload that unregisters the headset receiver registered in onCreate; the
     * platform rejects unregistering the same receiver twice, and onDestroy calls this once.
     */
    private void unregisterReceiver() {
        unregisterReceiver(headsetPlugReceiver);
    }

    private void initView() {
        vBack = findViewById(R.id.iv_chinese_record_back);
        vHintMode = findViewById(R.id.iv_chinese_hint_mode);
        tvHintMode = findViewById(R.id.tv_chinese_hint_mode);
        llHintMenu = findViewById(R.id.ll_chinese_hint_menu);
        viewPager = findViewById(R.id.vp_chinese_record_hint);
        tvRecordTime = findViewById(R.id.tv_chinese_record_time);
        ivStartRecord = findViewById(R.id.iv_chinese_start_record);
        ivSwitchMode = findViewById(R.id.iv_chinese_switch_mode);
        ivRestart = findViewById(R.id.iv_chinese_record_restart);
        ivNextPage = findViewById(R.id.iv_chinese_record_finish);
        tvModeHun = findViewById(R.id.tv_chinese_mode_hun);
        tvModeYuan = findViewById(R.id.tv_chinese_mode_yuan);
        vCountDown = findViewById(R.id.ll_chinese_guide_record_count_down);
        tvCountDown = findViewById(R.id.tv_chinese_guide_record_count_down);
        tvRecordStatus = findViewById(R.id.tv_chinese_guide_start_recorder);
        animationView = findViewById(R.id.lav_chinese_start_record);

        ivGuideMask = findViewById(R.id.iv_chinese_record_guide_mask);
        vGuideTip = findViewById(R.id.tv_chinese_guide_record_tip);
        // The guide image is loaded from the documents directory. The mask goes away on the first
        // touch or after the 2.4 second delay set in fillData, whichever comes first.
        ImageLoader.with(this)
                .load(DocsDirCompat.getCompatPath(mContext, "huadong.gif"))
                .into(ivGuideMask);
        // Returning false leaves the touch event unconsumed, so the touch that dismisses the guide
        // is not swallowed by the mask.
        ivGuideMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ivGuideMask.setVisibility(View.GONE);
                vGuideTip.setVisibility(View.GONE);
                return false;
            }
        });


        ivStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The status text reads "录音完成" only after onTimeUpdate reaches the two-minute cap,
                // so after the cap this button just shows a toast and cannot resume recording.
                if (tvRecordStatus.getText().toString().equals("录音完成")) {
                    XESToastUtils.showToast(mContext, "录音已完成");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                startRecord();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                quit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                restart();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvHintMode.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Toggles the hint menu; picking an entry, starting a recording or calling
                // setHintMode hides it again.
                llHintMenu.setVisibility(llHintMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        for (int i = 0; i < llHintMenu.getChildCount(); i++) {
            final int index = i;
            llHintMenu.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The chosen mode comes from the child's tag string. A missing or non-numeric
                    // tag is caught and leaves hintMode at 0, so that child acts as the no-hint
                    // entry. A number outside 0..2 would reach setHintMode and throw
                    // ArrayIndexOutOfBoundsException there.
                    int hintMode = 0;
                    try {
                        hintMode = Integer.parseInt((String) llHintMenu.getChildAt(index).getTag());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Each mode logs its own analytics event before the mode is applied.
                    switch (hintMode) {
                        case HINT_MODE_NO_HINT:
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037001));
                            break;
                        case HINT_MODE_PART_HINT:
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037002));
                            break;
                        case HINT_MODE_FULL_HINT:
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037003));
                            break;
                    }

                    setHintMode(hintMode);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        ivSwitchMode.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                switchRecordMode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Page changes drive both the timing data and the finished state. A change while recording
        // records the time spent on the page, and landing on the last page while recording or
        // paused switches to the finished layout, so the next button completes the take.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ChinesGuideLog.log("onPageSelected");
                if (recordStatus == RECORD_STATUS_RECORDING) {
                    // The page time is recorded before any status change, so arriving at the last
                    // page is also timed while recording.
                    mRecordBll.addCurrentPageTime();
                }
                // Reaching the last page in the initial or finished state changes nothing here;
                // the last page counts only while a take is running or paused.
                if ((recordStatus == RECORD_STATUS_RECORDING || recordStatus == RECORD_STATUS_PAUSE) && position == mAdapter.getCount() - 1) {
                    setRecordStatus(RECORD_STATUS_FINISH);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        addUploadView();
        setRecordStatus(RECORD_STATUS_INIT);
    }

    /**
     * The upload overlay is added to the root layout as its last child with full-size params, so
     * it draws over the earlier children. The synthesis and upload callbacks later switch its
     * status and progress.
     */
    private void addUploadView() {
        uploadView = new ChineseUploadLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout rlRoot = findViewById(R.id.rl_chinese_guide_record_root);
        rlRoot.addView(uploadView.getView(), layoutParams);
    }

    /**
     * Indexed by hintMode: entry 0 is the menu background for no hint, 1 for keywords and 2 for
     * full text.
     */
    private final int[] pics_menu_backgroud = {R.drawable.chineseguide_bar3_normal, R.drawable.chineseguide_bar2_normal, R.drawable.chineseguide_bar1_normal};

    /**
     * Applies a mode in three places: the label text, the field read by TaskAdapter and the menu
     * background. notifyDataSetChanged, together with TaskAdapter.getItemPosition returning
     * POSITION_NONE, makes every existing page rebuild with the new content. Before fillData the
     * adapter is null, and only the field and the views change.
     */
    private void setHintMode(int hintMode) {
        String[] modeCharArr = {"无提词", "提示关键词", "完整提词"};
        tvHintMode.setText(modeCharArr[hintMode]);
        llHintMenu.setVisibility(View.GONE);
        this.hintMode = hintMode;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        llHintMenu.setBackgroundResource(pics_menu_backgroud[hintMode]);
    }

    /**
     * Switches between the two sound modes by swapping the highlighted label style and the record
     * helper's reverberation flag, then logs which mode was entered. It reads mRecordBll, so it
     * relies on initData having created it; the switch is visible only in the initial state,
     * before a take starts.
     */
    private void switchRecordMode() {
        if (recordMode == RECORD_MODE_YUAN) {
            tvModeYuan.setBackgroundResource(0);
            tvModeHun.setBackgroundResource(R.drawable.chineseguide_home_icon23_normal);
            tvModeYuan.setTextSize(13);
            tvModeYuan.setTextColor(Color.parseColor("#7CCFC7"));
            tvModeHun.setTextSize(15);
            tvModeHun.setTextColor(Color.parseColor("#1DCDB7"));
            recordMode = RECORD_MODE_HUN;
            mRecordBll.isReverberation = true;
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037005));
        } else {
            tvModeYuan.setBackgroundResource(R.drawable.chineseguide_home_icon23_normal);
            tvModeHun.setBackgroundResource(0);
            tvModeHun.setTextSize(13);
            tvModeHun.setTextColor(Color.parseColor("#7CCFC7"));
            tvModeYuan.setTextSize(15);
            tvModeYuan.setTextColor(Color.parseColor("#1DCDB7"));
            recordMode = RECORD_MODE_YUAN;
            mRecordBll.isReverberation = false;
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037004));
        }
    }

    private void initData() {
        // Without course info nothing on the screen can be loaded, so the activity shows a toast
        // and finishes before any helper objects are created.
        stuCourseInfo = getIntent().getParcelableExtra("stuCourseInfo");
        if (stuCourseInfo == null) {
            XESToastUtils.showToast("数据获取失败，请重试");
            finish();
            return;
        }
        // setHintMode hides the menu, so it is reopened here; the mode can then be picked before
        // the first recording.
        setHintMode(getIntent().getIntExtra("hintMode", HINT_MODE_PART_HINT));
        llHintMenu.setVisibility(View.VISIBLE);
        chineseGuideBll = new ChineseGuideBll(this);
        mRecordBll = new ChineseGuideRecordBll(this);
        // Recorder events arrive through this callback. onStart, onRestart and onPause call
        // setRecordStatus directly, while onStop and onTimeUpdate wrap their work in
        // runOnUiThread.
        mRecordBll.setRecorderCallback(new WavRecorder.RecorderCallback() {
            @Override
            public void onStart() {
                setRecordStatus(RECORD_STATUS_RECORDING);
            }

            @Override
            public void onRestart() {
                setRecordStatus(RECORD_STATUS_RECORDING);
            }

            @Override
            public void onPause() {
                setRecordStatus(RECORD_STATUS_PAUSE);
            }

            @Override
            public void onStop() {
                // After the status returns to initial, a pending restart is carried out by calling
                // startRecord, which in the initial state runs the three-second countdown again.
                // The flag is then cleared so that later stops do not restart.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setRecordStatus(RECORD_STATUS_INIT);
                        if (isRestart) {
                            startRecord();
                            isRestart = false;
                        }
                    }
                });
            }

            @Override
            public void onTimeUpdate(final long elapsedMillis) {
                // The formatter uses UTC so that a duration in milliseconds formats as minutes and
                // seconds without a time-zone offset; for example, 75000 ms gives "01:15".
                SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long elapsedTime = elapsedMillis / 1000;
                        // From 110 s on, the label becomes a countdown to the 120 s cap. At 113500
                        // ms, elapsedTime is 113 and the text is "7s后结束录音"; the colour span covers
                        // everything except the five-character suffix, that is "7s". At 110 s the
                        // text starts with "10s".
                        if (elapsedTime >= 110) {
                            SpannableString ss = new SpannableString((120 - elapsedTime) + "s后结束录音");
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7061")), 0, ss.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvRecordTime.setText(ss);
                        } else {
                            tvRecordTime.setText(format.format(new Date(elapsedMillis)) + "/02:00");
                        }
                        // At or past 120 s, the recording is paused if either the status or the
                        // helper says it is running. The screen then switches to the finished
                        // layout, after which the icons and texts are overwritten to show a full
                        // 02:00 and "录音完成", the text the record button checks.
                        if (elapsedTime >= 120) {
                            if (recordStatus == RECORD_STATUS_RECORDING || mRecordBll.isRecording()) {
                                ChinesGuideLog.log("startAudioRecord  1   ！！！！");
                                mRecordBll.pauseAudioRecord();
                            }
                            ChinesGuideLog.log("onTimeUpdate");
                            setRecordStatus(RECORD_STATUS_FINISH);
                            ivStartRecord.setImageResource(R.drawable.chineseguide_home_icon6_normal);
                            ivNextPage.setImageResource(R.drawable.chineseguide_home_icon7_pressed);
                            tvRecordTime.setText("02:00/02:00");
                            tvRecordStatus.setText("录音完成");
                        }
                    }
                });

            }
        });

        // Synthesis and upload progress drive the upload overlay. Status 0 is set while the video
        // is composed, 1 after a composition error, 2 when uploading starts and 3 after an upload
        // error, each on the UI thread.
        mRecordBll.setSynthesisVideoCallback(new SynthesisVideoCallback() {
            @Override
            public void onSynthesisStarted() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadView.setStatus(0);
                        uploadView.show();
                    }
                });
            }

            @Override
            public void onSynthesisFinish(String s) {
            }

            // On a composition error, the overlay's action discards the take. It hides the
            // overlay, pauses a running recording, clears the helper's state, returns to the
            // initial layout and goes back to the first page.
            @Override
            public void onSynthesisError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadView.setStatus(1);
                        uploadView.setOperationListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11038001), stuCourseInfo.getCourseId());
                                uploadView.hide();
                                if (recordStatus == RECORD_STATUS_RECORDING) {
                                    ChinesGuideLog.log("startAudioRecord  4 ！！！！");
                                    mRecordBll.pauseAudioRecord();
                                }
                                mRecordBll.cleanStatu();
                                setRecordStatus(RECORD_STATUS_INIT);
                                viewPager.setCurrentItem(0);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                });
            }

            @Override
            public void onRecordProgress(int stage, int currentFrame, int currentAllFrame) {
                // The percentage is computed as a float before posting to the UI; for example,
                // frame 45 of 180 gives 25.0, shown as 25. A total of 0 makes the float division
                // yield NaN or infinity rather than throw.
                float finalProgressNumber = (currentFrame / (currentAllFrame * 1.0f) * 100);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChinesGuideLog.log("合成视频进度:" + finalProgressNumber);
                        uploadView.setProgress((int) finalProgressNumber);
                    }
                });
            }

            @Override
            public void onUploadStated() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadView.setStatus(2);
                        uploadView.setProgress(0);
                    }
                });
            }

            @Override
            public void onUploadProgress(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadView.setProgress(progress);
                    }
                });
            }

            @Override
            public void onUploadFinish(final String videoUrl, final String localPath) {

                // The file name is the part of the URL after the last slash; a URL ending in
                // "/abc.mp4" gives "abc.mp4". The local video is moved under
                // CHINESE_GUIDE_ROOT_DIR with that name, and renamePath is the path the video
                // screen receives.
                final String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                final String renamePath = ChineseFileUtils.CHINESE_GUIDE_ROOT_DIR + File.separator + fileName;
                File videoFile = new File(localPath);
                videoFile.renameTo(new File(renamePath));

                final ChineseGuideResultEntity resultEntity = new ChineseGuideResultEntity(stuCourseInfo.getTitle(), videoUrl);
                // The screen is left only after the result commit succeeds; a failed commit is
                // routed into the upload-error state, so the retry action is offered.
                mRecordBll.commitResult(stuCourseInfo.getCourseId(), stuCourseInfo.getPlanId(), stuCourseInfo.getStuCourseId(), stuCourseInfo.getTaskId(), resultEntity, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objects) {
                        // The same Message instance is posted twice, first with what 1001 and then
                        // with what 1003. The hint mode is saved for the task before the video
                        // screen opens and this activity finishes.
                        Message message = Message.obtain();
                        message.what = 1001;
                        EventBus.getDefault().post(message);
                        message.what = 1003;
                        EventBus.getDefault().post(message);
                        chineseGuideBll.saveHintModule(stuCourseInfo.getTaskId(), hintMode);
                        ChineseGuideVideoActivity.open(ChineseRecordActivity.this, videoUrl, renamePath, stuCourseInfo, hintMode, 2);
                        finish();

                        // Hiding the overlay goes through runOnUiThread, like the other overlay
                        // updates.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadView.hide();
                            }
                        });
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        onUploadError(localPath);
                    }
                });
            }

            @Override
            public void onUploadError(final String localPath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadView.setStatus(3);
                        uploadView.setOperationListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                mRecordBll.retryUpload(localPath);
                                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11038002), stuCourseInfo.getCourseId());
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                });
            }
        });

        // The loading view is attached to the root layout. Only the success path is handled here:
        // the first result object is cast to the task detail, then on the UI thread the helper
        // starts transcoding and the pager is filled.
        DataLoadEntity loadEntity = new DataLoadEntity(R.id.rl_chinese_guide_record_root, 1).setOverrideBackgroundColor();
        chineseGuideBll.getTaskData(stuCourseInfo.getCourseId(), stuCourseInfo.getTaskId(), loadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                taskEntity = (ChineseTaskDetailEntity) objects[0];
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRecordBll.transcoderVideo();
                        fillData();
                    }
                });
            }
        });
    }

    /**
     * Must run after taskEntity is set. The helper gets the page list, resource path and
     * background music, and the adapter is created only once, so a second load would update the
     * helper but keep the old pages.
     */
    private void fillData() {
        // The guide mask hides itself 2400 ms after the data arrives, even if it was never
        // touched.
        ivGuideMask.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivGuideMask.setVisibility(View.GONE);
                vGuideTip.setVisibility(View.GONE);
            }
        }, 2400);

        if (mRecordBll != null) {
            mRecordBll.mImageList = taskEntity.getAttractions();
            mRecordBll.mResPath = taskEntity.getResPath();
            mRecordBll.setBgMusic(taskEntity.getBgmusic());
        }
        if (mAdapter == null) {
            mAdapter = new TaskAdapter(taskEntity.getAttractions());
            viewPager.setAdapter(mAdapter);
        }
    }

    /**
     * Every call first resets shared state: it stops and hides the wave animation and clears
     * keep-screen-on, so only the recording state keeps the screen awake. The next-page button
     * gets a new listener in the recording, finished and paused states, while the initial state
     * hides it. The recording and paused branches read mAdapter, so they rely on fillData having
     * run.
     */
    public void setRecordStatus(int status) {
        recordStatus = status;
        animationView.pauseAnimation();
        animationView.setVisibility(View.INVISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        switch (status) {
            case RECORD_STATUS_INIT:
                ivRestart.setVisibility(View.GONE);
                ivNextPage.setVisibility(View.GONE);
                ivSwitchMode.setVisibility(View.VISIBLE);
                tvModeHun.setVisibility(View.VISIBLE);
                tvModeYuan.setVisibility(View.VISIBLE);
                tvRecordTime.setText("00:00/02:00");
                ivStartRecord.setImageResource(R.drawable.selector_chinese_start_record);
                // The pager is put in mode 0 only in the initial state; every other state sets
                // mode 1.
                viewPager.setMode(0);
                tvRecordStatus.setText("开始录音");
                break;
            case RECORD_STATUS_RECORDING:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ivRestart.setVisibility(View.VISIBLE);
                ivNextPage.setVisibility(View.VISIBLE);
                ivSwitchMode.setVisibility(View.GONE);
                tvModeHun.setVisibility(View.GONE);
                tvModeYuan.setVisibility(View.GONE);
                animationView.setVisibility(View.VISIBLE);
                startAnim();
                ivStartRecord.setImageResource(R.drawable.chinese_guide_pause);
                // Before the last page, the next button shows the next-page icon and advances; on
                // the last page it shows the finish icon and ends the take.
                if (viewPager.getCurrentItem() < mAdapter.getCount() - 1) {
                    ivNextPage.setImageResource(R.drawable.chineseguide_home_icon5_normal);
                } else {
                    ivNextPage.setImageResource(R.drawable.chineseguide_home_icon7_pressed);
                }
                viewPager.setMode(1);
                ivNextPage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (viewPager.getCurrentItem() < mAdapter.getCount() - 1) {
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037011));
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        } else {
                            recordFinish();
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037012), stuCourseInfo.getCourseId(), stuCourseInfo.getPlanId());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                tvRecordStatus.setText("录音中");
                break;
            // The finished state leaves the record button's icon as it was and lets the next
            // button finish the take from any page.
            case RECORD_STATUS_FINISH:
                ivRestart.setVisibility(View.VISIBLE);
                ivNextPage.setVisibility(View.VISIBLE);
                ivSwitchMode.setVisibility(View.GONE);
                tvModeHun.setVisibility(View.GONE);
                tvModeYuan.setVisibility(View.GONE);
                ivNextPage.setImageResource(R.drawable.chineseguide_home_icon7_pressed);
                viewPager.setMode(1);
                ivNextPage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ChinesGuideLog.log("RECORD_STATUS_FINISH");
                        recordFinish();
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037012), stuCourseInfo.getCourseId(), stuCourseInfo.getPlanId());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            // In the paused state, the record button gets the same icon the two-minute cap sets.
            // The next button either advances without finishing or, on the last page, finishes
            // through an OnUnDoubleClickListener that filters repeated taps.
            case RECORD_STATUS_PAUSE:
                ivStartRecord.setImageResource(R.drawable.chineseguide_home_icon6_normal);
                viewPager.setMode(1);
                if (viewPager.getCurrentItem() < mAdapter.getCount() - 1) {
                    ivNextPage.setOnClickListener(null);
                    ivNextPage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (viewPager.getCurrentItem() < mAdapter.getCount() - 1) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037011));
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    ivNextPage.setOnClickListener(null);
                    ivNextPage.setOnClickListener(new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            super.onUnDoubleClick(v);
                            ChinesGuideLog.log("RECORD_STATUS_PAUSE");
                            recordFinish();
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037012), stuCourseInfo.getCourseId(), stuCourseInfo.getPlanId());
                        }
                    });
                }
                tvRecordStatus.setText("录音已暂停");
                break;
            default:
                break;
        }
    }

    /**
     * Storage permission is checked again on every resume, so revoking it while the screen is in
     * the background closes the screen when it returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //存储权限申请
        boolean check = XesPermission.checkPermissionNoAlert(mContext, new int[]{205});
        if (!check) {
            XESToastUtils.showToast(mContext, "请开启存储权限");
            finish();
        }
    }

    /**
     * Stops the recorder, starts video encoding and shows the paused layout; the overlay and
     * upload flow that follow are driven by the synthesis callbacks.
     */
    private void recordFinish() {
        ChinesGuideLog.log("recordFinish");
        mRecordBll.stopAudioRecord();
        mRecordBll.encodeVideo();
        setRecordStatus(RECORD_STATUS_PAUSE);
    }

    /**
     * Cleanup mirrors onCreate. The countdown is cancelled because its onFinish would otherwise
     * call startAudioRecord. The headset receiver and the EventBus registration are undone, and
     * the record helper is released if it exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unregisterReceiver();
        if (mRecordBll != null) {
            mRecordBll.onDestory();
        }
        EventBus.getDefault().unregister(this);
        ChinesGuideLog.log("onDestroy run");
    }

    /**
     * Starting always hides the guide and the hint menu first, and stops after a toast if record
     * permission 202 is missing. From the initial state it jumps to the first page and runs a 3200
     * ms countdown whose finish starts the recorder. In every other state it calls
     * startAudioRecord at once, logging an extra event only when the current status is recording.
     */
    private void startRecord() {
        ivGuideMask.setVisibility(View.GONE);
        vGuideTip.setVisibility(View.GONE);
        llHintMenu.setVisibility(View.GONE);
        //录音权限申请
        boolean check = XesPermission.checkPermission(this, new int[]{202});
        if (!check) {
            XESToastUtils.showToast(mContext, "请开启录音权限");
            return;
        }

        if (recordStatus == RECORD_STATUS_INIT) {
            if (countDownTimer == null) {
                // Created once and reused, so every new take uses the same 3200 ms timer with 1000
                // ms ticks. onTick shows whole seconds by integer division; for example, 2150 ms
                // shows "2".
                countDownTimer = new CountDownTimerFix(3200, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvCountDown.setText(millisUntilFinished / 1000 + "");
                    }

                    @Override
                    public void onFinish() {
                        vCountDown.setVisibility(View.GONE);
                        ChinesGuideLog.log("startAudioRecord   2！！！！");
                        mRecordBll.startAudioRecord();
                    }
                };
            }
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037006), stuCourseInfo.getCourseId(), stuCourseInfo.getPlanId());
            vCountDown.setVisibility(View.VISIBLE);
            tvCountDown.setText("3");
            viewPager.setCurrentItem(0);
            countDownTimer.start();
        } else {
            if (recordStatus == RECORD_STATUS_RECORDING) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037007));
            }
            ChinesGuideLog.log("startAudioRecord   3！！！！");
            mRecordBll.startAudioRecord();
        }
    }

    /**
     * Leaves at once only when the status is initial and the upload overlay view is GONE.
     * Otherwise it shows a confirmation dialog warning that the recorded video will be lost;
     * confirming finishes the screen and cancelling closes the dialog.
     */
    private void quit() {
        if (recordStatus == RECORD_STATUS_INIT && uploadView.getView().getVisibility() == View.GONE) {
            finish();
        } else {
            if (quitDialog == null) {
                quitDialog = new VerifyCancelAlertDialog(this, ContextManager.getApplication(), false, 2);
                quitDialog.initInfo("确定退出？", "退出将无法保存已录视频");
                quitDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037013), stuCourseInfo.getCourseId());
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                quitDialog.setCancelBtnListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        super.onUnDoubleClick(v);
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037014), stuCourseInfo.getCourseId());
                        quitDialog.cancelDialog();
                    }
                });
            }
            quitDialog.showDialog();
        }
    }

    /**
     * Routing Back through quit gives the system back key the same confirmation as the on-screen
     * back button.
     */
    @Override
    public void onBackPressed() {
        quit();
    }

    /**
     * Confirming calls startAudioRecord if the status is recording, the same call the record
     * button makes in that state. It then sets isRestart, clears the helper's state and returns to
     * page 0; the new countdown comes from the recorder's onStop. Every time the dialog is opened,
     * an event is logged.
     */
    private void restart() {
        if (restartDialog == null) {
            restartDialog = new VerifyCancelAlertDialog(this, ContextManager.getApplication(), false, 1);
            restartDialog.initInfo("确定重录？");
            restartDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (recordStatus == RECORD_STATUS_RECORDING) {
                        ChinesGuideLog.log("startAudioRecord  4 ！！！！");
                        mRecordBll.startAudioRecord();
                    }
                    isRestart = true;
                    mRecordBll.cleanStatu();
                    viewPager.setCurrentItem(0);
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037009), stuCourseInfo.getCourseId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            restartDialog.setCancelBtnListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    restartDialog.cancelDialog();
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037010));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        restartDialog.showDialog();
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11037008), stuCourseInfo.getCourseId(), stuCourseInfo.getPlanId());
    }

    /**
     * Loads the wave animation by name and loops it with a repeat count of Integer.MAX_VALUE.
     * setRecordStatus pauses and hides it on every status change, and only the recording state
     * starts it again.
     */
    public void startAnim() {
        if (animationView != null) {
            LottieCompat.setCompatName(animationView, "chinese_guide_wave");
            animationView.setRepeatCount(Integer.MAX_VALUE);
            animationView.playAnimation();
        }
    }

    /**
     * Pages come from the task's attractions list. Views removed by destroyItem are kept in
     * recycle and reused by instantiateItem, so inflation happens only when the pool is empty.
     */
    private class TaskAdapter extends PagerAdapter {
        public TaskAdapter(List<ChineseTaskDetailEntity.AttractionsBean> list) {
            this.list = list;
        }

        private List<ChineseTaskDetailEntity.AttractionsBean> list;
        private List<View> recycle = new ArrayList<>();

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View itemView;
            if (recycle.size() == 0) {
                itemView = View.inflate(mContext, R.layout.item_chinese_guide_task_tip, null);
            } else {
                itemView = recycle.remove(0);
            }

            View vMask = itemView.findViewById(R.id.v_chinese_guide_record_tip_mask);
            ImageView ivPic = itemView.findViewById(R.id.iv_chinese_guide_task_tip_pic);
            final PinyinTextView textView = itemView.findViewById(R.id.tv_chinese_guide_task_tip_content);
            TextView tvIndex = itemView.findViewById(R.id.tv_chinese_guide_task_tip_index);
            final TextView tvNon = itemView.findViewById(R.id.tv_chinese_guide_task_tip_non);
            View scrollView = itemView.findViewById(R.id.tv_chinese_guide_task_tip_scrol);


            ImageLoader.with(mContext)
                    .load(taskEntity.getResPath() + File.separator + list.get(position).getPic_name())
                    .into(ivPic, new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            // The image is scaled to full screen width while keeping its aspect
                            // ratio; an 800×600 picture on a 1080-pixel-wide screen gets a height
                            // of 600 × 1080 / 800 = 810, with a 15 dp top margin.
                            float width = ScreenUtils.getScreenWidth();
                            int height = (int) (drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                            layoutParams.topMargin = SizeUtils.Dp2Px(mContext, 15);
                            ivPic.setLayoutParams(layoutParams);
                        }

                        @Override
                        public void onFail() {
                        }
                    });
            tvIndex.setText((position + 1) + "/" + getCount());
            ChineseTaskDetailEntity.AttractionsBean attractionsBean = list.get(position);
            // A non-zero show_py switches to the new_keywords and new_word fields in place of
            // keywords and word.
            boolean useNewWord = attractionsBean.getShow_py() != 0;
            String content;
            switch (hintMode) {
                case HINT_MODE_NO_HINT:
                    content = "已关闭提词功能";
                    vMask.setVisibility(View.GONE);
                    textView.setTextColor(Color.parseColor("#666666"));
                    break;
                case HINT_MODE_PART_HINT:
                    textView.setTextColor(Color.parseColor("#333333"));
                    vMask.setVisibility(View.VISIBLE);
                    StringBuilder builder = new StringBuilder();
                    List<String> tempList = attractionsBean.getKeywords();
                    if (useNewWord) {
                        tempList = attractionsBean.getNew_keywords();
                    }
                    // Keywords are joined one per line with no trailing newline; a null list gives
                    // empty content.
                    if (tempList != null) {
                        for (int i = 0; i < tempList.size(); i++) {
                            if (i != 0) {
                                builder.append("\n");
                            }
                            builder.append(tempList.get(i));
                        }
                    }
                    content = builder.toString();

                    break;
                case HINT_MODE_FULL_HINT:
                    if (useNewWord) {
                        content = attractionsBean.getNew_word();
                    } else {
                        content = attractionsBean.getWord();
                    }
                    vMask.setVisibility(View.VISIBLE);
                    textView.setTextColor(Color.parseColor("#333333"));
                    break;
                default:
                    content = "已关闭提词功能";
                    break;

            }
            // With hints on, the content goes through formatPinyinStr into the pinyin view inside
            // the scroll area; with hints off, only the plain notice view is shown.
            if (hintMode != HINT_MODE_NO_HINT) {
                textView.setPinyinText(ChinessGuideUtils.formatPinyinStr(content));
                scrollView.setVisibility(View.VISIBLE);
                tvNon.setVisibility(View.GONE);
            } else {
                scrollView.setVisibility(View.GONE);
                tvNon.setText(content);
                tvNon.setVisibility(View.VISIBLE);
            }
            container.addView(itemView);
            return itemView;
        }

        /**
         * The removed page view is added to the reuse pool instead of being dropped.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            container.removeView(view);
            recycle.add(view);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
