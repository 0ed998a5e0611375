/*
 * Shared base for the schedule list pages. It holds the pull-to-refresh layout, the fallback page
 * view and a PlanPresenter that each subclass supplies through createPresenter. Subclasses
 * implement loadData, initView and initData. The constructor builds the presenter and then wires
 * clicks, so both steps run before any subclass constructor body. When a request returns,
 * subclasses call the finish, hide, empty or error helpers to switch between the list and the
 * fallback view. They then call startTimerScheduleRefresh to plan one automatic reload shortly
 * before the next lesson of the day, and onDestroy cancels that pending reload.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.pager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.GeneralPageClickCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.PlanPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StudyCenterGeneralPageView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能： 类似我的课程课表基类封装
 */
public class BaseRoomListPager extends BasePager {

    /**
     * 通用无数据兜底view
     */
    protected StudyCenterGeneralPageView viewRoomGeneral;
    /**
     * 下拉刷新控件
     */
    protected SmartRefreshLayout roomRefreshLayout;

    /**
     * Set to true by startLoading and by hideLoadingView; startLoading shows the loading page only
     * while this is still false.
     */
    protected boolean isShowLoading = false;

    protected PlanPresenter mPresenter;
    /**
     * Time of the last click that checkFastClick accepted; zero means no click has been accepted
     * yet.
     */
    private long lastClickTimeMills;

    /**
     * createPresenter and initClicks are virtual calls made from the base constructor, so subclass
     * overrides run before the subclass's field initializers and constructor body and may only
     * rely on state the base already holds.
     */
    public BaseRoomListPager(Context context) {
        super(context);
        mPresenter = createPresenter();
        initClicks();
    }

    /**
     * Empty here; subclasses issue the request. The retry button, tab selection and the scheduled
     * refresh all reach the request through this method.
     */
    public void loadData() {

    }

    @Override
    public View initView() {
        return null;
    }

    @Override
    public void initData() {

    }

    /**
     * Each block is skipped if its view is still null when this runs; load more starts enabled
     * only when the presenter reports more data.
     */
    public void initClicks() {
        if (roomRefreshLayout != null) {
            roomRefreshLayout.setDisableContentWhenLoading(true);
            roomRefreshLayout.setDisableContentWhenRefresh(true);
            roomRefreshLayout.setEnableNestedScroll(true);
            roomRefreshLayout.setEnableRefresh(true);
            roomRefreshLayout.setEnableLoadMore(mPresenter.isHasMore());
        }

        if (null != viewRoomGeneral) {
            viewRoomGeneral.setGeneralPageClickCallback(new GeneralPageClickCallBack() {
                @Override
                public void showViewCallback(View view, int type, Object data) {

                }

                @Override
                public void onErrorRetryClick() {
                    // Retry on the fallback page re-requests through the subclass's loadData.
                    loadData();
                }

                @Override
                public void onAdvertisementClick(StudyCenterResponse.Advert advert) {

                }

                @Override
                public void onHasCourseClick() {

                }
            });
        }
    }

    /**
     * Loads only when the presenter holds no list or an empty one, so returning to a tab that
     * already has rows does not refetch.
     */
    public void onTabSelect() {
        if (mPresenter != null
                && (mPresenter.getPlanData() == null
                || mPresenter.getPlanData().size() <= 0)
        ) {
            loadData();
        }
    }

    /**
     * 取消刷新
     */
    protected void finishRefresh() {
        // Ends both the refresh and the load-more animations, because either gesture can start a
        // request.
        if (null != roomRefreshLayout) {
            roomRefreshLayout.finishRefresh();
            roomRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Same as finishRefresh(), but passes the success flag to both animations.
     */
    protected void finishRefresh(boolean success) {
        if (null != roomRefreshLayout) {
            roomRefreshLayout.finishRefresh(success);
            roomRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * 显示加载中
     */
    public void startLoading() {
        // Shows state 6 only on the first call while the flag is false, then records that it was
        // shown.
        if (!isShowLoading) {
            isShowLoading = true;
            if (viewRoomGeneral != null) {
                viewRoomGeneral.showView(6);
            }
        }
    }

    /**
     * 隐藏加载
     */
    public void hideLoadingView() {
        isShowLoading = true;
        if (viewRoomGeneral != null) {
            viewRoomGeneral.hideView();
        }
        // Makes the list visible again after the empty or error page hid it.
        if (null != roomRefreshLayout)
            roomRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 暂无课程
     *
     * @param msg
     * @param showLearnCenterButton 是否显示按钮
     */
    protected void showEmptyView(String msg, boolean showLearnCenterButton) {
        if (viewRoomGeneral != null) {
            // A null or empty message falls back to the default tip text.
            if (TextUtils.isEmpty(msg)) {
                msg = "暂无课程";
            }
            // The page's button is visible only when the caller asks for it; otherwise it is GONE.
            viewRoomGeneral.showView(3, new GeneralPageConfig()
                    .setTipText(msg)
                    .setButtonVisible(showLearnCenterButton ? View.VISIBLE : View.GONE)
            );
        }
        // Hides the list so only the fallback page is visible.
        if (null != roomRefreshLayout)
            roomRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * 显示错误信息
     *
     * @param msg
     * @param size
     */
    protected void showErrorViewOrToast(String msg, int size) {

        // msg must be non-null because contains is called on it. Any text containing "Exception",
        // for example "java.net.SocketTimeoutException: timeout", is blanked so raw exception text
        // is not shown.
        if (msg.contains("Exception")) {
            msg = "";
        }
        // With no rows on screen, the list is replaced by the error page. That page has a left
        // button with white text on the drawable background and no right button.
        if (size <= 0) {
            if (viewRoomGeneral != null) {
                GeneralPageConfig generalPageConfig = new GeneralPageConfig()
                        .setTipText(msg);
                GeneralPageConfig leftConfig = new GeneralPageConfig();
                leftConfig.setButtonTextColor(R.color.COLOR_FFFFFF);
                leftConfig.setButtonBackground(R.drawable.shape_rc_eb002a_30dp);
                generalPageConfig.setLeftButtonConfig(leftConfig);
                generalPageConfig.setHasRightButton(false);
                viewRoomGeneral.showView(2, generalPageConfig);

            }
            if (null != roomRefreshLayout)
                roomRefreshLayout.setVisibility(View.GONE);
        } else {
            // With rows already on screen, the list stays and a toast appears only when the
            // network is unavailable; otherwise the failure produces no message.
            hideLoadingView();

            if (!NetWorkHelper.isNetworkAvailable(mContext, new StringBuilder())) {
                XesToastUtils.showToast("网络异常，请重试");
            }
        }
    }

    /**
     * 自动刷新定时器
     */
    private Timer timer;

    /**
     * The pending one-shot reload. It is cancelled and replaced on every scheduling call and
     * cancelled in onDestroy.
     */
    private TimerTask timerTask;

    /**
     * 10分钟时长
     */
    private final long TEN_MINUTE = 10 * 60 * 1000L;

    /**
     * 开启定时刷新
     */
    protected void startTimerScheduleRefresh() {
        // Cancels any earlier schedule first, so at most one reload is pending at a time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Returns without scheduling when the presenter has no list.
        if (mPresenter != null && mPresenter.getPlanData() == null) return;
        List<PlanDetailInfo> planDataList = mPresenter.getPlanData();
        if (XesEmptyUtils.isEmpty(planDataList))
            return;
        long minTime = -1;
        long nowTime = System.currentTimeMillis();
        long temp = 0;
        // Scans in list order and stops at the first entry whose start time lies more than ten
        // minutes ahead. Start times come from getStime in seconds and are scaled to milliseconds;
        // empty or non-numeric values are skipped. This is the earliest such lesson only if the
        // list is sorted by start time.
        for (int i = 0; i < planDataList.size(); i++) {
            PlanDetailInfo detailInfo = planDataList.get(i);
            if (detailInfo != null
                    && !TextUtils.isEmpty(detailInfo.getStime())) {
                try {
                    temp = Long.parseLong(detailInfo.getStime()) * 1000;
                } catch (Exception e) {
                    continue;
                }
                /**取第一个开始时间距当前超过10分钟的课程 */
                if (temp - nowTime > TEN_MINUTE) {
                    minTime = temp;
                    break;
                }
            }
        }
        /**是否是同一天的判断*/

        if (minTime > 0
                && isTheSameDay(minTime, nowTime)) {
            // Only a qualifying lesson later today gets a timer; if none qualifies, nothing is
            // scheduled and no automatic reload happens.
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs the task on its own background thread, so loadData is posted to
                    // the main thread; cancel then ends this one-shot task.
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadData();
                        }
                    });
                    cancel();
                }
            };
            if (minTime - nowTime > TEN_MINUTE) {
                /**得到请求时间,课表开始时间向前300到600秒*/
                long requestTime = minTime - (int) (300 + Math.random() * 300) * 1000;
                // The offset is 300 to 599 whole seconds before the lesson. Example: a lesson at
                // 10:30:00 with Math.random() at 0.5 gives (int) 450, that is 450000 ms, so the
                // request fires at 10:22:30. Because the lesson is more than 600 s away, the
                // request time is always still in the future.
                timer.schedule(timerTask, new Date(requestTime));
            }
        }
    }

    /**
     * 判定是否同一天，是否需要调用接口
     *
     * @param targetMinLessonTime 课程时间戳
     * @param nowTime             当前时间戳
     * @return
     */
    private boolean isTheSameDay(long targetMinLessonTime, long nowTime) {
        // Compares year and day of year in the default time zone. For example, now at 23:40 and a
        // lesson at 00:30 the next day differ, so the result is false.
        Calendar lessonCal = Calendar.getInstance();
        lessonCal.setTimeInMillis(targetMinLessonTime);

        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(nowTime);

        int lessonYear = lessonCal.get(Calendar.YEAR);
        int nowYear = nowCal.get(Calendar.YEAR);

        if (nowYear == lessonYear) {
            int lessDayOfYear = lessonCal.get(Calendar.DAY_OF_YEAR);
            int nowDayOfYear = nowCal.get(Calendar.DAY_OF_YEAR);
            if (nowDayOfYear - lessDayOfYear == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true, rejecting the click, when 800 ms or less have passed since the last accepted
     * click. Rejected clicks leave the timestamp unchanged, so the window is measured from the
     * last accepted tap.
     */
    protected boolean checkFastClick() {
        if (lastClickTimeMills != 0) {
            if (System.currentTimeMillis() - lastClickTimeMills <= 800) {
                return true;
            }
        }
        lastClickTimeMills = System.currentTimeMillis();
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending reload so it cannot start after the page is torn down.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Returns null here; subclasses return their presenter. It is called from the constructor
     * before subclass fields are assigned.
     */
    protected PlanPresenter createPresenter() {
        return null;
    }

}
