/*
 * Activity that shows a student's English morning-read summary for one course plan and routes into
 * its listening, repeat and result screens. initData reads the ids from the launching Intent, then
 * refreshData asks EnglishMorningReadBll for the summary, and fillData writes the returned
 * EnglishReadListEntity into the best-result, listening and repeat sections. The click handlers
 * pass those ids on to EnMorListenActivity, EnMorReadPageActivity or EnMorReadResultActivity. The
 * activity is registered on EventBus from onCreate to onDestroy; a refresh event only sets
 * needRefreshData, and the fetch itself runs in onResume. A calendar PopupWindow can also be built
 * from the entity's calendar list and dims the activity window while it is shown.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.adapter.EngReadCalendarAdapter;
import com.evrirex.parentsmeeting.modules.englishmorningread.bussiness.EnglishMorningReadBll;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadListEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.event.EnglishMorningReadEvent;
import com.evrirex.parentsmeeting.modules.englishmorningread.log.LogBury;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.UnScrollGridView;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnMorReadActivity extends XesBaseActivity {
    private static final String TAG = "yzl_" + EnMorReadActivity.class.getSimpleName();
    private ImageButton ibtnBack;
    private TextView tvTitleName;
    private TextView tvBestResult;
    private TextView tvSpeakTime;
    private TextView tvCourseFollowReadTime;
    private TextView tvTaskName;
    /**
     * Null until the first successful fetch; the listen and repeat handlers check it and show a
     * toast instead of navigating.
     */
    private EnglishReadListEntity englishReadListEntity;
    private EngReadCalendarAdapter calV = null;
    private UnScrollGridView gvMorningRead;
    private TextView topText;
    /**
     * Today's year, month and day, filled in popupWindowLayout and passed to the calendar adapter.
     */
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;

    private TextView tvTips;

    /**
     * Set by the refresh event and cleared in the fetch callback; onResume fetches again only
     * while it is true.
     */
    private boolean needRefreshData;

    private String mCourseId;
    private String mPlanId;
    private String mStuId;
    private String mStuCouId;
    private String mTeacherId;
    private String mClassId;
    private String mSubjectId;
    private String mName;
    /**
     * Starts from the Intent extra, but each route to the result screen overwrites it (true from
     * best result, false from repeat) before passing it on.
     */
    private boolean mFromBestTest;
    /**
     * 日历popupWindow
     */
    private PopupWindow mPopWindow;
    /**
     * 日历布局
     */
    private View popupWindowLayout;
    private RelativeLayout rlDelete;

    /**
     * While false, popupWindowLayout schedules the calendar popup to close itself after 3000 ms.
     */
    private boolean isAutoAlert;
    //加载控件
    private DataLoadEntity mDataLoadEntityMain;

    private EnglishMorningReadBll mEnglishMorningReadBll;

    /**
     * True between onStop and the next onResume.
     */
    private boolean mIsStop;
    /**
     * 听力
     */
    TextView mTvListen;
    /**
     * 跟读
     */
    TextView mTvRepeat;
    RelativeLayout mRlListen;
    RelativeLayout mRlRepeat;
    TextView mTvRepeatTime;
    RelativeLayout rlRepeatTimes;
    RelativeLayout rlListenScore;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XesBusinessUtils.setSteep(this, true);
        // Clears keep-screen-on so the display can turn off normally on this page.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_english_morning_read);
        // Paired with the unregister in onDestroy; events posted before registration are not
        // received.
        EventBus.getDefault().register(this);
        EngMorReadConstant.logger.i(XesScreenUtils.getScreenWidth() + ":" + XesScreenUtils.getScreenHeight() + ":" + XesScreenUtils.getScreenDensity());
        // initView must come first: initData sets tvTitleName and ibtnBack, and the fetch it
        // starts ends in fillData, which uses the other views.
        initView();
        initEvent();
        initData();
        // Runs after initData because mCourseId and mPlanId are only read from the Intent there.
        LogBury.pv(mCourseId, mPlanId, LogBury.FIST_PAGE_PV);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsStop = true;
    }

    private void initView() {
        ibtnBack = findViewById(R.id.imgbtn_title_bar_back);
        tvTitleName = findViewById(R.id.tv_title_bar_content);
        tvBestResult = findViewById(R.id.tv_best_Result_en_mor_act);
        tvSpeakTime = findViewById(R.id.tv_activity_english_morning_read_score);
        // Applies the bold DIN font from assets; if loading fails the view keeps its current
        // typeface.
        setTypeface(tvSpeakTime);
        tvCourseFollowReadTime = findViewById(R.id.tv_activity_english_morning_read_pounchday);
        setTypeface(tvCourseFollowReadTime);
        tvTaskName = findViewById(R.id.tv_activity_morning_read_unitname);
        mTvListen = findViewById(R.id.tv_listen);
        mTvRepeat = findViewById(R.id.tv_follow);
        mRlListen = findViewById(R.id.rl_listen);
        mRlRepeat = findViewById(R.id.rl_follow);
        mTvRepeatTime = findViewById(R.id.tv_follow_Time);
        setTypeface(mTvRepeatTime);

        rlRepeatTimes = findViewById(R.id.rl_activity_morning_read_read_times);
        rlListenScore = findViewById(R.id.rl_activity_morning_read_listen_score);

        mRlListen.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Guard against a tap before data arrives; getTaskId below would otherwise throw.
                if (englishReadListEntity == null) {
                    XesToastUtils.showToast("暂无数据,请稍后再试");
                    return;
                }
                EngMorReadConstant.logger.i("进入听力 ：" + mStuId + " / " + englishReadListEntity.getTaskId() + " / " + mCourseId + " / " + mPlanId);
                LogBury.click(mCourseId, mPlanId, LogBury.FIST_PAGE_CLICK_LISTENER);
                // The listen screen receives stuId, planId, courseId, taskId and unitname.
                Intent intent = new Intent(mContext, EnMorListenActivity.class);
                intent.putExtra("stuId", mStuId);
                intent.putExtra("planId", mPlanId);
                intent.putExtra("courseId", mCourseId);
                intent.putExtra("taskId", englishReadListEntity.getTaskId());
                intent.putExtra("unitname", englishReadListEntity.getUnitName());
                startActivity(intent);
            }
        });
        mRlRepeat.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                enterFollowRead();
            }
        });
    }

    private void initEvent() {

    }

    private void initData() {
        // Only courseId, stuId, planId and stuCourseId are set by openEnglishMorningReadActivity;
        // when launched that way the other strings are null and fromBestTest is false.
        mCourseId = getIntent().getStringExtra("courseId");
        mStuId = getIntent().getStringExtra("stuId");
        mPlanId = getIntent().getStringExtra("planId");
        mStuCouId = getIntent().getStringExtra("stuCourseId");
        mTeacherId = getIntent().getStringExtra("teacherId");
        mFromBestTest = getIntent().getBooleanExtra("fromBestTest", false);
        mName = getIntent().getStringExtra("name");
        mClassId = getIntent().getStringExtra("classId");
        mSubjectId = getIntent().getStringExtra("subjectId");
        tvTitleName.setText(mName);
        // The same DataLoadEntity is handed to the fetch and checked by both back handlers, so its
        // loading status decides whether back leaves the page.
        mDataLoadEntityMain = new DataLoadEntity(R.id.rl_activity_english_morning_read_list, 1).setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();
        mEnglishMorningReadBll = new EnglishMorningReadBll(mContext);
        // Must follow creation of mEnglishMorningReadBll, since refreshData does nothing while it
        // is null.
        refreshData();
        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the loading status is 1, back posts a webDataSuccess load event instead of
                // finishing.
                if (mDataLoadEntityMain != null && mDataLoadEntityMain.getCurrentLoadingStatus() == 1) {
                    postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                } else {
                    finish();
                    // After leaving, listeners are told to refresh chapter info for this student
                    // course and plan.
                    EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent(mStuCouId, mPlanId));
                }
            }
        });
    }

    /**
     * Assumes englishReadListEntity is non-null; it is only called from the fetch callback after
     * that check.
     */
    private void fillData() {
        /** ------------------最好成绩----------------- **/
        int status = englishReadListEntity.getStatus();

        // Only status 1 shows the best-result entry.
        if (status == 1) {
            tvBestResult.setVisibility(View.VISIBLE);
        } else {
            tvBestResult.setVisibility(View.GONE);
        }
        tvBestResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFromBestTest = true;
                LogBury.click(mCourseId, mPlanId, LogBury.FIST_PAGE_CLICK_HIGH_RECORD);
                EnMorReadResultActivity.openEnglishMorningReadResultActivity(mContext, mPlanId, mStuId, englishReadListEntity.getTaskId(), mCourseId, mStuCouId, mTeacherId, mClassId, mSubjectId, mFromBestTest);
            }
        });
        /** --------------------听说天数-------------- **/

        tvCourseFollowReadTime.setText(String.valueOf(englishReadListEntity.getTotalRepeat()));

        tvTaskName.setText(englishReadListEntity.getPlanName());
        // getmFollowReadTaskEntity is dereferenced without a null check.
        final int listeningShow = englishReadListEntity.getmFollowReadTaskEntity().getListeningShow();//听力是否显示，1=显示
        final int repeatShow = englishReadListEntity.getmFollowReadTaskEntity().getRepeatShow();//跟读是否显示，1=显示
        boolean listenShown = listeningShow == 1;
        boolean repeatShown = repeatShow == 1;
        mRlListen.setVisibility(listenShown ? View.VISIBLE : View.GONE);
        mRlRepeat.setVisibility(repeatShown ? View.VISIBLE : View.GONE);
        // Example: listeningShow 0 and repeatShow 1 moves the repeat row into the listening row's
        // container. Both parents are emptied first because addView throws if mRlRepeat still has
        // a parent. The emptying also detaches mRlListen, so on a later refresh the parent check
        // fails and the move is not repeated.
        if (!listenShown && repeatShown && mRlListen.getParent() != null && mRlRepeat.getParent() != null) {
            /**只显示跟读时，把跟读项移到听力所在的容器中*/
            ViewGroup parent = ((ViewGroup) mRlListen.getParent());
            parent.removeAllViews();
            ViewGroup parentFollow = ((ViewGroup) mRlRepeat.getParent());
            parentFollow.removeAllViews();
            parent.addView(mRlRepeat);
        }
        if (listenShown) {
            // The listening time string goes through Long.parseLong, so an empty or non-numeric
            // value throws here; the value from getMinuteNum is shown as text.
            tvSpeakTime.setText(EngMorReadConstant.getMinuteNum(Long.parseLong(englishReadListEntity.getListeningTime())) + "");
        }
        if (repeatShown) {
            // An empty repeat time leaves whatever text the view already holds.
            if (!TextUtils.isEmpty(englishReadListEntity.getRepeatTime())) {
                mTvRepeatTime.setText(englishReadListEntity.getRepeatTime());
            }
        }
    }

    private void enterFollowRead() {
        // Same guard as the listening tap, since the task id is needed for both the preference key
        // and the extras.
        if (englishReadListEntity == null) {
            XesToastUtils.showToast("暂无数据,请稍后再试");
            return;
        }
        LogBury.click(mCourseId, mPlanId, LogBury.FIST_PAGE_CLICK_FOLLOW_READ);
        // The key joins courseId, planId, taskId and stuCouId, so each student course and task has
        // its own flag. With no stored value the default true opens the repeat page; a stored
        // false opens the result page with mFromBestTest false.
        if (ShareDataManager.getInstance().getBoolean("follow_read_status_key" + mCourseId + "_" + mPlanId + "_" + englishReadListEntity.getTaskId() + "_" + mStuCouId, true, 2)) {
            enterEnMorReadPageNewActivity(mContext, mCourseId, mPlanId, mStuId, englishReadListEntity.getTaskId(), mStuCouId, mTeacherId, mClassId, mSubjectId);
        } else {
            mFromBestTest = false;
            EnMorReadResultActivity.openEnglishMorningReadResultActivity(mContext, mPlanId, mStuId, englishReadListEntity.getTaskId(), mCourseId, mStuCouId, mTeacherId, mClassId, mSubjectId, mFromBestTest);
        }
    }

    /**
     * Sends the same extra keys that this activity reads in initData, plus taskId.
     */
    private void enterEnMorReadPageNewActivity(Context context, String courseId, String planId, String stuId, String taskId, String stuCouId, String teacherId, String classId, String subjectId) {
        Intent intent = new Intent(context, EnMorReadPageActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("planId", planId);
        intent.putExtra("stuId", stuId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("stuCourseId", stuCouId);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("classId", classId);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mIsStop = false;
        // Catches refresh events that arrived while the page was in the background; if no event
        // came, nothing is refetched.
        if (needRefreshData) {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EngMorReadConstant.logger.i( "onDestroy");
        EventBus.getDefault().unregister(this);
    }

    /**
     * 标记需要刷新，在onResume时重新获取数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnFreshEnglishMorningReadListEvent(EnglishMorningReadEvent.OnFreshEnglishMorningReadListEvent event) {
        needRefreshData = true;
    }


    /**
     * 获取数据
     */
    private void refreshData() {
        if (mEnglishMorningReadBll != null) {
            // The callback receives the entity as objData[0]. needRefreshData is cleared even when
            // it is null, so a null result is not retried on the next resume.
            mEnglishMorningReadBll.getEnglishMorningReadHttpManager(mDataLoadEntityMain, mCourseId, mPlanId, mStuId, mStuCouId, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    englishReadListEntity = (EnglishReadListEntity) objData[0];
                    needRefreshData = false;
                    if (englishReadListEntity == null) {
                        XesToastUtils.showToast("没有跟读数据");
                    } else {
                        fillData();
                    }
                }
            });
        }
    }
    /**
     * 创建一个popupwindow
     *
     * @param parent
     */
    private void showWindow(View parent, View popupWindowLayout) {
        // Acts as a toggle: if the popup is already showing, it is closed, the alpha is restored
        // and no new window is made.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
            backgroundAlpha(1f);
            return;
        }
        // A fixed 315 by 450 dp box, converted to pixels for the device density.
        mPopWindow = new PopupWindow(popupWindowLayout, XesDensityUtils.dp2px(315), XesDensityUtils.dp2px(450));
        mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(false);
        // Restores full opacity however the popup is closed, including the back key while it holds
        // focus.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Dims the activity window to half opacity behind the popup; the dismiss listener and
        // close paths set it back to 1f.
        backgroundAlpha(0.5f);
    }

    /**
     * Changes alpha on the activity window's own layout attributes; 1f is fully opaque, 0.5f half
     * transparent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 加载popupwindow布局
     */
    private View popupWindowLayout() {
        View popupWindowListview = null;
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popupWindowListview = inflater.inflate(R.layout.dialog_english_morning_read_calendar, null);
        rlDelete = popupWindowListview.findViewById(R.id.rl_dialog_english_morning_read_calendar_delete);
        gvMorningRead = popupWindowListview.findViewById(R.id.gv_dialog_english_morning_read);
        topText = popupWindowListview.findViewById(R.id.tv_dialog_english_morning_read_month);
        tvTips = popupWindowListview.findViewById(R.id.tv_dialog_english_morning_read_calendartip);
        tvTips.setText(englishReadListEntity.getCalendarTip());
        Date date = new Date();
        // The "yyyy-M-d" pattern has no zero padding; splitting on "-" gives year, month and day,
        // and parseInt reads each part (month 3 is "3", not "03").
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        currentDate = sdf.format(date);
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);
        List<String> calendar = englishReadListEntity.getCalendarList();
        calV = new EngReadCalendarAdapter(mContext, year_c, month_c, day_c, calendar);
        gvMorningRead.setAdapter(calV);
        addTextToTopTextView(topText);
        // The Handler is created on the calling thread and closes whichever mPopWindow exists
        // after 3000 ms. Exceptions are logged rather than thrown.
        if (!isAutoAlert) {
            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (mPopWindow != null) {

                            backgroundAlpha(1f);

                            mPopWindow.dismiss();
                        }
                    } catch (Exception e) {
                        EngMorReadConstant.logger.e("error :" + e);
                    }
                }
            }, 3000);
        }
        rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCalendarPop();
            }
        });
        return popupWindowListview;
    }

    /**
     * 关闭日历窗口
     */
    private void closeCalendarPop() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            backgroundAlpha(1f);
        }
    }

    /**
     * Last date string formatted in popupWindowLayout, kept as the source of year_c, month_c and
     * day_c.
     */
    private String currentDate = "";

    /**
     * 设置顶部显示年月的TextView
     */
    public void addTextToTopTextView(TextView view) {
        // Needs calV set first. It shows the adapter's year, then 年, then the month, then 月, then
        // a tab.
        view.setText(new StringBuffer().append(calV.getShowYear()).append("年").append(calV.getShowMonth()).append("月").append("\t"));
        view.setTextColor(Color.BLACK);
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title-bar back button: while the loading status is 1, back only posts a
        // load-success event and stays.
        if (mDataLoadEntityMain != null && mDataLoadEntityMain.getCurrentLoadingStatus() == 1) {
            postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
        } else {
            super.onBackPressed();
            EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent(mStuCouId, mPlanId));
        }
    }

    /**
     * Starts this activity with the four extras that initData treats as required.
     */
    public static void openEnglishMorningReadActivity(Context context, String courseId, String stuId, String planId, String stuCouId) {
        Intent intent = new Intent(context, EnMorReadActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("stuId", stuId);
        intent.putExtra("planId", planId);
        intent.putExtra("stuCourseId", stuCouId);
        context.startActivity(intent);
    }
    /**
     * Loads the font file from assets on each call. Exceptions are printed and the view keeps its
     * typeface.
     */
    public void setTypeface(TextView tv) {
        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(),
                    "DINCond-Bold.otf");
            if (typeface != null) {
                tv.setTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
