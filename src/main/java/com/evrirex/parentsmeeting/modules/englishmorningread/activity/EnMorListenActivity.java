/*
 * Runs the listening page of the English morning-read module. It reads student, plan, course and
 * task ids from the launching intent and fetches the task's listening detail. It then shows the
 * title and body and hands an ExoPlayer to a PlayAndProgressView, which plays the audio and tracks
 * progress. onCreate calls initView, initEvent, initData and initReceiver in that order, and the
 * detail callback continues in onDataBack. Broadcasts from the notification toggle play and pause
 * and refresh the notification through the bound NoticeService. Leaving with back uploads the
 * listened time in seconds and then finishes, and the chosen speed is saved per student and task.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.receiver.MediaButtonReceiver;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.utils.EnglishMorReadUtils;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.utils.HeadSetUtil;
import com.evrirex.parentsmeeting.modules.englishmorningread.bussiness.EnglishMorningReadBll;
import com.evrirex.parentsmeeting.modules.englishmorningread.callback.EnglishMorReadAbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EngMorReadHearEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.event.EnglishMorningReadEvent;
import com.evrirex.parentsmeeting.modules.englishmorningread.log.LogBury;
import com.evrirex.parentsmeeting.modules.englishmorningread.manager.EnglishPlayerManager;
import com.evrirex.parentsmeeting.modules.englishmorningread.service.KillNotificationsService;
import com.evrirex.parentsmeeting.modules.englishmorningread.service.LockService;
import com.evrirex.parentsmeeting.modules.englishmorningread.service.NoticeService;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.CustomActionbar;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.PlayAndProgressView;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 英语晨读听力页面
 */
public class EnMorListenActivity extends XesBaseActivity {

    /**
     * Static so isPlaying() can answer without an instance. It is assigned in initView and cleared
     * in onDestroy.
     */
    private static PlayAndProgressView mPlayView;
    /**
     * Looks up the same view id as mCustomActionbar; only this reference gets the back listener.
     */
    private CustomActionbar mCusActionBar;
    private static final String TAG = "yzl_EnMorListenActivity";
    private TextView mTvBs;
    /**
     * Playback multiplier, loaded in initSpeedVaule with a default of 1.0. The == checks against
     * the SPEED constants match, because the values are saved from those same constants.
     */
    private float mSpeed = 1.0f;
    private Context mContext;
    /**
     * Static so getEngMorReadHearEntity can expose it without an instance; it is assigned only in
     * the detail callback and keeps the most recently loaded entity.
     */
    private static EngMorReadHearEntity mEngMorReadHearEntity;
    private DataLoadEntity mDataLoadEntityMain;
    private String mStuId;
    private String mTaskId;
    private String mPlanId;
    private TextView mTvChapterTitle;
    private TextView mTvChapterContent;
    /**
     * Milliseconds; uploadListenDetail divides it by 1000 before sending.
     */
    private long mAudioDuration;
    private CustomActionbar mCustomActionbar;
    private String mUrl;
    private String mCourseId;
    /**
     * Created once in onDataBack, and only while null.
     */
    private ExoPlayer mPlayer;
    private PopupWindow mPopupWindow;
    /**
     * Value 1.0, passed to startWithSpeed and as the pitch to setPlayer.
     */
    private static final float DEFAULT_PITCH = 1.0f;
    /**
     * The five speeds offered in the popup; each maps to one TextView and one analytics string id.
     */
    private static final float SPEED2X = 2.0f;
    private static final float SPEED1_5X = 1.5f;
    private static final float SPEED1_2X = 1.2f;
    private static final float SPEED1X = 1.0f;
    private static final float SPEED0_8X = 0.8f;
    private EnglishMorningReadBll mEnglishMorningReadBll;
    private TextView mTv_2_0_speed;
    private TextView mTv_1_5_speed;
    private TextView mTv_1_2_speed;
    private TextView mTv_1_0_speed;
    private TextView mTv_0_8_speed;
    /**
     * Set when connection binds; null before that and after cancelNotice, and while null
     * notifyNotice and cancelNotice do nothing.
     */
    private NoticeService noticeService;
    private String mChapterText;
    private PlayBtChangeReceiver playBtChangeReceiver;
    private MediaButtonReceiver mediaBtReceiver;

    private String unitName;
    private ShowNoticeReceiver showNoticeReceiver;
    private LockService lockService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //处理沉浸式状态栏
        XesBusinessUtils.setSteep(this, true);
        // Clears keep-screen-on for this window, so the screen may turn off during listening.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isServiceRunning("com.evrirex.parentsmeeting.modules.englishmorningread.service.NoticeService");
        setContentView(R.layout.activity_en_mor_read_listen);
        mContext = EnMorListenActivity.this;
        // initView must run first: initData calls initBeisuBt on mTvBs, and initEvent attaches
        // listeners to views found here.
        initView();
        initEvent();
        initData();
        // Runs after initData so unitName is already read for the LockService extra; it also runs
        // after an early finish in initData, so onDestroy's unbind calls have bindings to undo.
        initReceiver();
        // Uses ids read in initData; they are null if the intent lacked them.
        LogBury.pv(mCourseId, mPlanId, LogBury.LISTENER_PAGE_PV);
    }

    private void initReceiver() {
        HeadSetUtil.getInstance().setOnHeadSetListener(headSetListener);
        HeadSetUtil.getInstance().open(this);
        // The bind is asynchronous; noticeService stays null until connection.onServiceConnected
        // runs.
        bindService(new Intent(this, NoticeService.class), connection, Context.BIND_AUTO_CREATE);
        Intent serviceIntent = new Intent(this, LockService.class);
        // Passes the unit name read from the intent to LockService.
        serviceIntent.putExtra("unitname", unitName);
        bindService(serviceIntent, lockConnection, Context.BIND_AUTO_CREATE);

        playBtChangeReceiver = new PlayBtChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EngMorReadConstant.ACTION_CHANGE_NOTICE_UI);
        // Registered on this context and unregistered in onDestroy.
        registerReceiver(playBtChangeReceiver, intentFilter);

        showNoticeReceiver = new ShowNoticeReceiver();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(EngMorReadConstant.ACTION_SHOW_NOTICE);
        registerReceiver(showNoticeReceiver, intentFilter1);
        // On connect, mConnection also starts this service.
        bindService(new Intent(this, KillNotificationsService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 如果服务正在运行返回true
     *
     * @param mClass
     * @return
     */
    private boolean isServiceRunning(final String mClass) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // A null or empty list returns false; otherwise each entry's full class name is compared
        // for an exact match.
        List<ActivityManager.RunningServiceInfo> info = am.getRunningServices(Integer.MAX_VALUE);
        if (info == null || info.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo aInfo : info) {
            if (mClass.equals(aInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    private void initData() {
        mStuId = getIntent().getStringExtra("stuId");
        mPlanId = getIntent().getStringExtra("planId");
        mCourseId = getIntent().getStringExtra("courseId");
        mTaskId = getIntent().getStringExtra("taskId");
        unitName = getIntent().getStringExtra("unitname");
        // Without a task id the page cannot load. It opens the home screen on its course tab
        // through reflection, then finishes. cancelNotice does nothing here because binding only
        // begins later, in initReceiver.
        if (TextUtils.isEmpty(mTaskId)) {
            ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.module.home.HomeActivity", "openHomeActivity", new Class[]{Context.class, String.class},
                    new Object[]{mContext, ReflexCenter.getStaticStringField("com.evrirex.parentsmeeting.module.home.HomeActivity", "TAB_TAG_SEL_COURSE")});
            cancelNotice();
            finish();
            return;
        }
        // Must follow reading mStuId and mTaskId, because they form the key. For example, stuId
        // "s1" and taskId "t9" give "play_speed_for_listening_key" + "s1_t9_". It must also
        // precede initBeisuBt, which shows the loaded speed.
        initSpeedVaule();
        initBeisuBt();
        // The same DataLoadEntity is passed to the upload request in uploadListenDetail.
        mDataLoadEntityMain = new DataLoadEntity(R.id.rl_activity_listen_page, 1)
                .setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();


        mEnglishMorningReadBll = new EnglishMorningReadBll(mContext);
        // Asynchronous: the callback casts the first result to the entity, tags it with unitName,
        // and continues in onDataBack.
        mEnglishMorningReadBll.getEnglishMorningReadHearDetailHttpManager(mDataLoadEntityMain, mTaskId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                mEngMorReadHearEntity = (EngMorReadHearEntity) objData[0];
                mEngMorReadHearEntity.setUnitName(unitName);
                EngMorReadConstant.logger.i("听力数据已返回" + mEngMorReadHearEntity.toString());
                onDataBack();
            }
        });
        EnglishMorReadUtils.getVolume(TAG, mContext);
    }

    private void initEvent() {
        // The action bar's back button takes the same upload-then-finish path as the hardware back
        // key.
        mCusActionBar.setOnClickBack(new CustomActionbar.OnClickActionbarBackListener() {
            @Override
            public void onClick(View view) {
                EngMorReadConstant.logger.i("听力界面，点击返回按钮");
                uploadListenDetail();
            }
        });
        mTvBs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogBury.click(mCourseId, mPlanId, LogBury.LISTENER_PAGE_CLICK_SPEED);
                showSpeedList();
            }
        });
    }

    /**
     * 提交听力时长
     */
    private void uploadListenDetail() {
        // Total play time in milliseconds, as counted by the play view.
        mAudioDuration = mPlayView.getTotalPlayTimeWhenBackActivity();
        EngMorReadConstant.logger.i("听力总时长 mAudioDuration = " + mAudioDuration);
        // With nothing listened, the page closes without a request.
        if (mAudioDuration <= 0) {
            EngMorReadConstant.logger.i("听力值小于或者等于0，直接退出界面");
            finishAndSendRefreshEvent();
            return;
        }
        // Divided as a float so Math.round rounds to the nearest second, so 65,999 ms uploads as
        // 66 seconds. Every outcome (success, data failure, pm error) finishes the
        // page, so leaving never waits on the server.
        mEnglishMorningReadBll.uploadEnglishMorningReadListenPageHttpManager(
                mDataLoadEntityMain,
                mStuId,
                mPlanId,
                mTaskId,
                mCourseId,
                Math.round(mAudioDuration / 1000f),
                new EnglishMorReadAbstractBusinessDataCallBack() {

                    @Override
                    public void onDataSucess(Object... objData) {
                        EngMorReadConstant.logger.i("onDataSucess");
                        /**
                         * 此处用于刷新列表数据
                         */
                        finishAndSendRefreshEvent();
                        // finish() only schedules destruction, so this post still runs. Only the
                        // success path asks the list to refresh.
                        EventBus.getDefault().post(new EnglishMorningReadEvent.OnFreshEnglishMorningReadListEvent());
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        EngMorReadConstant.logger.i("onDataFail");
                        super.onDataFail(errStatus, failMsg);
                        finishAndSendRefreshEvent();
                    }

                    @Override
                    public void onPmError(int status, String failMsg) {
                        EngMorReadConstant.logger.i("onPmError");
                        super.onPmError(status, failMsg);
                        finishAndSendRefreshEvent();
                    }
                });
    }

    /**
     * Only finishes; the refresh event is posted separately by the success callback.
     */
    private void finishAndSendRefreshEvent() {
        finish();
    }

    /**
     * 听力内容数据请求后
     */
    private void onDataBack() {
        mTvChapterTitle.setText(mEngMorReadHearEntity.getTitle());
        mTvChapterContent.setText(mEngMorReadHearEntity.getBody());
        mUrl = mEngMorReadHearEntity.getAudio();

        // Cached from the TextView's displayed text rather than read from the entity.
        mChapterText = mTvChapterContent.getText().toString();
        // A later data callback reuses the existing player instead of creating another one.
        if (mPlayer == null) {
            mPlayer = EnglishPlayerManager.getmInstance().startWithSpeed(getApplicationContext()
                    , mUrl, DEFAULT_PITCH, DEFAULT_PITCH, 0);
        }
        // Applies the saved speed, so a task reopened at 1.5x plays at 1.5x.
        mPlayView.setPlayer(mPlayer, mSpeed, DEFAULT_PITCH, mUrl);
        mPlayView.justRecoverCacheData();
        mPlayView.setIds(mStuId, mTaskId, "");
        mPlayView.recoverPlayerStatus(true);
    }

    /**
     * 初始化view控件
     */
    private void initView() {
        mCusActionBar = (CustomActionbar) findViewById(R.id.action_bar_en_mor_avtivity_rct_list);
        mTvBs = (TextView) findViewById(R.id.tv_beisu);
        mPlayView = (PlayAndProgressView) findViewById(R.id.play_and_pro_in_hearing);
        mTvChapterTitle = (TextView) findViewById(R.id.tv_listen_activity_title);
        mTvChapterContent = (TextView) findViewById(R.id.tv_chapter_content);
        mCustomActionbar = (CustomActionbar) findViewById(R.id.action_bar_en_mor_avtivity_rct_list);

        // Play clicks trigger no extra action on the page beyond the view's own handling.
        mPlayView.setOnClickPlayBt(new PlayAndProgressView.OnClickPlayListener() {
            @Override
            public void onClick() {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new extras. Only the id fields are refreshed: the
        // data is not refetched and the speed is not reloaded.
        setIntent(intent);
        mStuId = getIntent().getStringExtra("stuId");
        mPlanId = getIntent().getStringExtra("planId");
        mCourseId = getIntent().getStringExtra("courseId");
        mTaskId = getIntent().getStringExtra("taskId");
        unitName = getIntent().getStringExtra("unitname");
        EngMorReadConstant.logger.i("debugNoticeService:EnMorListenActivity:onNewIntent:" + mStuId + " " + mStuId + "  " + mTaskId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EngMorReadConstant.logger.i("debugNoticeService:EnMorListenActivity:onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        EngMorReadConstant.logger.i("debugNoticeService:EnMorListenActivity:onStop");
        if (mPlayView != null) {
            EngMorReadConstant.logger.i(" mPlayView.getOldPos() = " + mPlayView.getOldPos() + " mPlayView.getCurPos()" + mPlayView.getCurPos());
            // Saves the position and state so onResume or a later onDataBack can restore them.
            mPlayView.savePlayerStatus();
        }
        // Refreshes the notification after the state is saved, so it shows the current play state.
        notifyNotice();
    }

    private void cancelNotice() {
        if (noticeService != null) {
            // Calls the service's onDestroy directly, then drops the reference so later notify
            // calls do nothing.
            noticeService.onDestroy();
            noticeService = null;
        }
    }

    /**
     * 刷新通知栏
     */
    private void notifyNotice() {
        if (noticeService != null) {
            noticeService.changNotifi();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EngMorReadConstant.logger.i("debugNoticeService:EnMorListenActivity:onResume");
        // mUrl stays null until onDataBack sets it. Until then only the ids are passed and the
        // play view is not resumed.
        if (mUrl == null) {
            mPlayView.setIds(mStuId, mTaskId, "");
            return;
        }
        mPlayView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EngMorReadConstant.logger.i("yzl_EnMorListenActivity onStart");
    }

    private void initSpeedVaule() {
        // Falls back to 1.0 when nothing is saved under this student and task key.
        mSpeed = ShareDataManager.getInstance().getFloat("play_speed_for_listening_key"
                + mStuId + "_" + mTaskId + "_", 1.0f, 2);
    }

    private void initBeisuBt() {
        //如果是1倍速就不显示1
        if (SPEED1X == mSpeed) {
            mTvBs.setText(getString(R.string.beisu));
        } else {
            mTvBs.setText(String.valueOf(mSpeed) + getString(R.string.beisu_x));
        }
    }

    /**
     * 显示选中的倍速
     */
    private void initSpeedItem() {
        // A speed outside the five constants highlights no item.
        if (mSpeed == SPEED2X) {
            mTv_2_0_speed.setTextColor(Color.parseColor(getString(R.string.COLOR_DC143C_enmor)));
        } else if (mSpeed == SPEED1_5X) {
            mTv_1_5_speed.setTextColor(Color.parseColor(getString(R.string.COLOR_DC143C_enmor)));
        } else if (mSpeed == SPEED1_2X) {
            mTv_1_2_speed.setTextColor(Color.parseColor(getString(R.string.COLOR_DC143C_enmor)));
        } else if (mSpeed == SPEED1X) {
            mTv_1_0_speed.setTextColor(Color.parseColor(getString(R.string.COLOR_DC143C_enmor)));
        } else if (mSpeed == SPEED0_8X) {
            mTv_0_8_speed.setTextColor(Color.parseColor(getString(R.string.COLOR_DC143C_enmor)));
        }
    }

    /**
     * 显示倍速列表
     */
    private void showSpeedList() {
        EngMorReadConstant.umsAgentCusBusiness(R.string.englishmorningread_11436);
        // The popup and its item views are rebuilt on every open, so the speed TextView fields
        // point at the newest popup.
        View contentView = View.inflate(this, R.layout.view_beisu_popwindow, null);
        mTv_2_0_speed = (TextView) contentView.findViewById(R.id.tv_2);
        mTv_1_5_speed = (TextView) contentView.findViewById(R.id.tv_1_5);
        mTv_1_2_speed = (TextView) contentView.findViewById(R.id.tv_1_2);
        mTv_1_0_speed = (TextView) contentView.findViewById(R.id.tv_1);
        mTv_0_8_speed = (TextView) contentView.findViewById(R.id.tv_0_8);
        initSpeedItem();
        setSpeedItemClick(mTv_2_0_speed, SPEED2X);
        setSpeedItemClick(mTv_1_5_speed, SPEED1_5X);
        setSpeedItemClick(mTv_1_2_speed, SPEED1_2X);
        setSpeedItemClick(mTv_1_0_speed, SPEED1X);
        setSpeedItemClick(mTv_0_8_speed, SPEED0_8X);
        //PopuWindow的宽和高
        mPopupWindow = new PopupWindow(contentView,
                XesScreenUtils.getScreenWidth(),
                (XesScreenUtils.getScreenHeight()) / 3);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);//隐藏时显示背景
            }
        });
        // A background drawable is set so touches outside can dismiss the popup on older platform
        // versions.
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        mPopupWindow.setOutsideTouchable(true);
        // Focusable plus outside-touchable lets a tap outside close the popup; onDismiss then
        // restores full brightness.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.speed_window_anim_style);
        mPopupWindow.showAtLocation(mTvBs, Gravity.BOTTOM, 0, 0);
        // Dims the whole activity window behind the popup until it is dismissed.
        backgroundAlpha(0.5f);  //设置背景暗
    }

    /**
     * 设置PoupWindow背景的aph
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // alpha applies to this activity's whole window, not only the popup.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    private void setSpeedItemClick(final TextView tv_2_speed, final float speed) {
        // On tap it logs, closes the popup, updates the field, the label and the view, then saves
        // the speed under the key initSpeedVaule reads. playVoice is reissued only when the player
        // wants to play, so a paused player stays paused at the new speed.
        tv_2_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addUmsAgentLog(speed);
                dimissSpeedPop();
                mSpeed = speed;
                initBeisuBt();
                mPlayView.setSpeed(mSpeed);
                ShareDataManager.getInstance().put("play_speed_for_listening_key"
                        + mStuId + "_" + mTaskId + "_", mSpeed, 2);
                if (mPlayer != null && mPlayer.getPlayWhenReady()) {
                    mPlayView.playVoice(mSpeed);
                }
            }
        });
    }

    /**
     * 添加ums log
     *
     * @param speed
     */
    private void addUmsAgentLog(float speed) {
        // Default is the 1x id, so a speed outside the five is logged as 1x.
        int notice = R.string.englishmorningread_11432;
        if (SPEED2X == speed) {
            notice = R.string.englishmorningread_11435;
        } else if (SPEED1_5X == speed) {
            notice = R.string.englishmorningread_11434;
        } else if (SPEED1_2X == speed) {
            notice = R.string.englishmorningread_11433;
        } else if (SPEED1X == speed) {
            notice = R.string.englishmorningread_11432;
        } else if (SPEED0_8X == speed) {
            notice = R.string.englishmorningread_11431;
        }
        EngMorReadConstant.umsAgentCusBusiness(notice);
    }

    private void dimissSpeedPop() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        // Also reached when no popup is open, so the window is never left dimmed.
        backgroundAlpha(1.0f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EngMorReadConstant.logger.i("debugNoticeService:EnMorListenActivity:onDestroy");
        mAudioDuration = mPlayView.getCurPos() - mPlayView.getOldPos();
        mPlayView.onStop();
        mPlayView.relasePlayer();
        // The static field is cleared only when it still holds this activity's view, so an
        // instance created later keeps its own.
        if (mPlayView.getContext() == this) {
            mPlayView = null;
        }
        // All three services were bound in initReceiver, which runs even when initData finishes
        // early.
        unbindService(connection);
        unbindService(lockConnection);
        unbindService(mConnection);
        if(playBtChangeReceiver!=null){
            unregisterReceiver(playBtChangeReceiver);
        }
        if(showNoticeReceiver!=null){
            unregisterReceiver(showNoticeReceiver);
        }
        if(mediaBtReceiver!=null){
            unregisterReceiver(mediaBtReceiver);
        }
        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Unregistered by component name, since no receiver instance is held for it.
        mAudioManager.unregisterMediaButtonEventReceiver(new ComponentName(mContext.getPackageName(), MediaButtonReceiver.class.getName()));
        // Called after unbinding, so it uses the reference kept from the connection.
        cancelNotice();
    }

    /**
     * super is not called; the page closes only through the finish calls in uploadListenDetail.
     */
    @Override
    public void onBackPressed() {
        uploadListenDetail();
    }

    /**
     * 将听力数据暴露给外界
     *
     * @return
     */
    public static EngMorReadHearEntity getEngMorReadHearEntity() {
        // Null until the first detail request succeeds.
        return mEngMorReadHearEntity;
    }

    public static boolean isPlaying() {
        // Returns false once onDestroy has cleared the view.
        if (mPlayView != null) {
            return mPlayView.isPalying();
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each headset gesture is only logged; none controls playback.
     */
    HeadSetUtil.OnHeadSetListener headSetListener = new HeadSetUtil.OnHeadSetListener() {
        @Override
        public void onDoubleClick() {
            EngMorReadConstant.logger.i("onDoubleClick");
        }

        @Override
        public void onClick() {
            EngMorReadConstant.logger.i("onClick");
        }

        @Override
        public void onThreeClick() {
            EngMorReadConstant.logger.i("onThreeClick");
        }
    };

    /**
     * noticeService is set on connect; on disconnect it is only logged and the reference is kept.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            EngMorReadConstant.logger.i("debugNoticeService:EnMorListenActivity:" + "onServiceConnected");
            NoticeService.MusicBinder noticeBinder = (NoticeService.MusicBinder) service;
            noticeService = noticeBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            EngMorReadConstant.logger.i("debugNoticeService:EnMorListenActivity:" + "onServiceDisconnected");
        }
    };

    /**
     * Toggles playback when the notification broadcasts a play-state change. It logs "2" for pause
     * and "1" for play at the saved speed, saves the state, then refreshes the notification.
     */
    public class PlayBtChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            EngMorReadConstant.logger.i("PlayBtChangeReceiver " + intent.getAction());
            if (mPlayView.isPalying()) {
                LogBury.clickPlayListen(mCourseId, mPlanId, LogBury.LISTENER_PAGE_CLICK_PALY, "2");
                mPlayView.pauseVoice();
            } else {
                LogBury.clickPlayListen(mCourseId, mPlanId, LogBury.LISTENER_PAGE_CLICK_PALY, "1");
                mPlayView.playVoice(mSpeed);
            }
            mPlayView.savePlayerStatus();

            notifyNotice();

        }
    }

    /**
     * Stores the bound LockService; disconnect leaves the reference unchanged.
     */
    private ServiceConnection lockConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LockService.LockBinder binder = (LockService.LockBinder) service;
            lockService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * 通知栏显示通知
     */
    public class ShowNoticeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            EngMorReadConstant.logger.i("ShowNoticeReceiver " + intent.getAction());
            notifyNotice();
        }
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            KillNotificationsService.KillBinder killBinder = (KillNotificationsService.KillBinder) binder;
            // Starting the bound service makes it a started service too, so it keeps running after
            // onDestroy unbinds it.
            killBinder.service.startService(new Intent(EnMorListenActivity.this, KillNotificationsService.class));
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {

        }
    };
}
