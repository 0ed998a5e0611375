/*
 * Shows the courses offered for continued enrollment for the course id passed in the intent, and
 * can show a dialog with a countdown. onCreate registers with EventBus, builds the views, then
 * loads data through CourseDetailBll. The load callback refills the shared list and refreshes the
 * adapter. A course-info refresh event or closing the dialog reloads the list without the loading
 * state. The countdown is driven by a Handler that holds the activity weakly and re-posts message
 * 1 every second; each tick decrements countDownTime and renders days, hours, minutes and seconds
 * as colored text. Page-view tracking brackets onResume and onPause.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.ContinueReportItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.ContinueReportDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ContinueEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ContinueReportCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;
import com.evrirex.ui.widget.AppTitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 续报提醒
 */
public class CourseContinueReportActivity extends XesActivity {
    /**
     * The backing list shared with the adapter. It is cleared and refilled in place on each
     * successful load.
     */
    List<ContinueEntity> lstCourseDetailEntity = new ArrayList<>();
    PullToRefreshListView continueReportListView;
    TextView tvReportCountDown;
    CommonAdapter<ContinueEntity> mContinueReportAdapter;
    DataLoadEntity mDataLoadEntity;
    CourseDetailBll mCourseDetailBll;
    private String mCourseId;
    boolean isFirstCreate = true;
    private ContinueReportCourseEntity continueReportCourseEntity;
    ContinueReportDialog continueDialog;
    /**
     * Remaining seconds for the dialog countdown. It is set in intoUnionReport and decremented
     * once per handler tick.
     */
    long countDownTime = 0;
    private long startTime;
    /**
     * Holds the activity through a WeakReference, so queued countdown messages do not keep a
     * destroyed activity reachable. Messages that arrive after the activity is collected are
     * dropped.
     */
    private static class CouseContinueReportHandle extends Handler {
        private final WeakReference<CourseContinueReportActivity> mActivity;
        public CouseContinueReportHandle(CourseContinueReportActivity courseContinueReportActivity) {
            this.mActivity = new WeakReference<>(courseContinueReportActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            CourseContinueReportActivity courseContinueReportActivity = mActivity.get();
            if (null != courseContinueReportActivity) {
                courseContinueReportActivity.onHandleMessage(msg);
            }
        }
    }

    private Handler countDownHandler = new CouseContinueReportHandle(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_continue_report);
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister call in onDestroy, and the refresh-event
        // subscriber below depends on it.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "续报提醒");
        continueReportListView = (PullToRefreshListView) findViewById(R.id.lv_activity_course_continue_report_content);
        // Pull-to-refresh is disabled, so the refresh listener below fires only if the mode is
        // changed.
        continueReportListView.setMode(PullToRefreshBase.Mode.DISABLED);
        continueReportListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getNetData(false);
            }
        });
        tvReportCountDown = (TextView) findViewById(R.id.tv_continue_report_step_count_down);
    }

    private void initData() {
        mCourseDetailBll = new CourseDetailBll(mContext);
        mCourseId = getIntent().getStringExtra("courseId");
        // Each item is built with the entity held at view creation. The success callback sets that
        // entity before it fills the list.
        mContinueReportAdapter = new CommonAdapter<ContinueEntity>(lstCourseDetailEntity, 1) {
            @Override
            public AdapterItemInterface<ContinueEntity> getItemView(Object o) {
                return new ContinueReportItem(mContext,continueReportCourseEntity);
            }
        };
        continueReportListView.setAdapter(mContinueReportAdapter);
        // The first load shows the loading state; every later reload passes false.
        getNetData(true);
    }

    /**
     * 获取续报课程列表
     *
     * @param isNeedLoadState 是否显示加载状态
     */
    private void getNetData(boolean isNeedLoadState) {
        // Created lazily once and reused, so every reload reports into the same load-state
        // container and tips.
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new DataLoadEntity(R.id.rl_activity_course_continue_report,
                    4).setWebErrorTip(R.string.web_error_tip_study_center).setDataIsEmptyTip(R.string.data_is_empty_tip_default);
        }

        if (isNeedLoadState) {
            // The loading state is posted only when asked for, so reloads from events or from
            // closing the dialog keep the current content visible.
            CourseDetailBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
        }
        mCourseDetailBll.getContinueReportList(mDataLoadEntity, mCourseId,getDataCallBack);
    }

    /**
     * 接口回调处理,
     */
    AbstractBusinessDataCallBack getDataCallBack = new AbstractBusinessDataCallBack() {// 回调
        @Override
        public void onDataSucess(Object... objData) {
            // Refresh completion is signaled on both success and failure, so the list leaves its
            // refreshing state either way.
            continueReportListView.onRefreshComplete();
            // With no result objects, the list and the adapter keep their previous contents.
            if (objData.length > 0) {
                // The first result object must be a ContinueReportCourseEntity, or this cast
                // throws.
                continueReportCourseEntity = (ContinueReportCourseEntity) objData[0];
                lstCourseDetailEntity.clear();
                lstCourseDetailEntity.addAll(continueReportCourseEntity.lstCourseDetail);
                mContinueReportAdapter.updateData(lstCourseDetailEntity);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            continueReportListView.onRefreshComplete();
        }
    };
    /**
     * 刷新课程列表
     *
     * @param onCourseChapterInfoRefreshEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCourseChapterInfoRefreshEvent(AppEvent.OnCourseChapterInfoRefreshEvent onCourseChapterInfoRefreshEvent) {
        // Reloads without the loading state when a course-info refresh event arrives. The event is
        // delivered on the main thread, which the list update requires.
        getNetData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start and end tracking calls use the same page id and course id, so together they
        // bracket the time the page is visible.
        XrsBury.pageStartBury(getResources().getString(R.string.study_pv_042),mCourseId,"","");
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(getResources().getString(R.string.study_pv_042),mCourseId,"","");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 打开当前页面
     * @param mContext
     */
    public static void intentTo(Context mContext){
        // No courseId extra is set on this path, so getStringExtra leaves mCourseId null.
        mContext.startActivity(new Intent(mContext,CourseContinueReportActivity.class));
    }

    public static void openActivity(Context ctx, String mGroupId) {
        Intent intent = new Intent(ctx, CourseContinueReportActivity.class);
        intent.putExtra("courseId", mGroupId);
        ctx.startActivity(intent);
    }

    /**
     * 弹窗展示
     * @param contineuEntity
     */
    private void intoUnionReport(CourseDetailEntity contineuEntity) {
        // Remaining seconds are the server countdown minus the whole seconds elapsed since
        // startTime. Example: 3600 with 90,500 ms elapsed gives 3600 - 90 = 3510.
        countDownTime = contineuEntity.getContinueCountDownTime() - ((Calendar.getInstance().getTimeInMillis() - startTime) / 1000);
        continueDialog = new ContinueReportDialog(mContext,mBaseApplication,false);
        final Window window = continueDialog.getAlertDialog().getWindow();
        // Any pending tick is removed before a new immediate one is posted, so reopening the
        // dialog does not run two countdown chains at once.
        countDownHandler.removeMessages(1);
        countDownHandler.sendEmptyMessageDelayed(1,0);
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // mContext is cast to Activity to read the display height, which is passed to the dialog.
        int height = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
        continueDialog.setHeight(height);
        window.setAttributes(attributes);
        // Bottom gravity combined with the slide-from-bottom animation makes the full-size dialog
        // enter from the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_slide_from_out_bottom);
        continueDialog.initInfo(contineuEntity, onCourseContinueReportImpl);
        continueDialog.showDialog(true,false);
    }



    private OnCourseContinueReport onCourseContinueReportImpl = new OnCourseContinueReport() {

        @Override
        public void onDialogCancel() {
            // Closing the dialog reloads the list without the loading state.
            getNetData(false);
        }
    };
    public interface OnCourseContinueReport{

        /** 弹窗关闭 */
        public void onDialogCancel();
    }


    /**
     * Builds the text as a fixed prefix, then days, '天', two-digit hours, '小时', two-digit minutes,
     * '分', two-digit seconds and '秒'. Only the numbers are colored. Example: (1, 2, 3, 4) renders
     * 1, 02, 03 and 04. If no dialog exists, the text is built but not shown.
     */
    private void setCountDownTime(long day, long hour, long minute, long second) {

        int colorTheme = mContext.getResources().getColor(R.color.COLOR_FF4343);
        SpannableStringBuilder spannableString = new SpannableStringBuilder("续报倒计时：还剩");
        SpannableString elapseDays = new SpannableString("" + day);
        elapseDays.setSpan(new ForegroundColorSpan(colorTheme), 0, elapseDays.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.append(elapseDays);
        spannableString.append("天");
        SpannableString elapseHour = new SpannableString(String.format("%02d", hour));
        elapseHour.setSpan(new ForegroundColorSpan(colorTheme), 0, elapseHour.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.append(elapseHour);

        spannableString.append("小时");
        SpannableString elapeseMintu = new SpannableString(String.format("%02d", minute));
        elapeseMintu.setSpan(new ForegroundColorSpan(colorTheme), 0, elapeseMintu.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.append(elapeseMintu);

        spannableString.append("分");
        SpannableString elapeseSecond = new SpannableString(String.format("%02d", second));
        elapeseSecond.setSpan(new ForegroundColorSpan(colorTheme), 0, elapeseSecond.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.append(elapeseSecond);

        spannableString.append("秒");
        if (continueDialog != null) {
            continueDialog.setCountDownTime(spannableString);
        }

    }
    /**
     * 处理handler消息
     *
     */
    public void onHandleMessage(Message msg) {

        // Ticks stop once the activity is finishing, because no new message is posted.
        if (!isFinishing()) {
            if (countDownTime > 0) {
                // The value is decremented before it is shown, so a countdown starting at 3510
                // first shows 3509. When it reaches 0, the next tick shows zeros again and posts
                // no further message.
                countDownTime--;
                countDownHandler.sendEmptyMessageDelayed(1, 1000);
                // Long division already truncates, so Math.floor does not change the value.
                // Example: 90061 seconds gives 1 day, 1 hour and 1 minute.
                long day = (long) Math.floor(countDownTime / (24 * 3600));
                long hour = (long) Math.floor((countDownTime % (24 * 3600)) / 3600);
                long minute = (long) Math.floor((countDownTime % (24 * 3600) % 3600) / 60);
                long second = (long) Math.floor(countDownTime % (24 * 3600) % 3660 % 60);
                setCountDownTime(day, hour, minute, second);
                Loger.d(mContext, "countDown", "还剩" + day + "天" + hour + "小时" + minute + "分钟" + second + "秒", false);



            } else {

                // With no time left, including a start value that is already negative, zeros are
                // shown and no further tick is posted.
                setCountDownTime(0, 0, 0, 0);
            }
        }
    }

}
