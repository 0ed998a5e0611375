/*
 * Shows a list of plan items fetched through PlanPresenter, with a full-page state view for the
 * loading, empty and error cases, plus pull-to-refresh. onCreate binds the layout, wires the
 * clicks, and reads code and planId from the extras, where a JSON string extra replaces both when
 * present. It then calls loadData, and the presenter answers through onPlanSuccess or
 * onPlanFailure. On success the adapter is rebuilt over the presenter's list, and a one-shot Timer
 * is armed to reload a few minutes before the next item that starts more than ten minutes from
 * now, provided that item falls on today. The reLoad flag makes the full-page loading view appear
 * only for the first load.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyRoomListBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.RoomListAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.PlanContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.GeneralPageClickCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.PlanPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager;
import com.evrirex.ui.dialog.VerifyImageAlertDialog;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RoomListActivity extends MVPBaseActivity<PlanContract.ViewCallBack,PlanPresenter> implements
        PlanContract.ViewCallBack {

    private ActivityStudyRoomListBinding mBinding;
    private String   courseType;
    private String   planId;
    private RoomListAdapter mRoomListAdapter;
    private LinearLayoutManager mLayoutManager;
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Ten minutes in milliseconds (600000). It is used both to pick the next upcoming item and to
     * decide whether a reload is scheduled at all.
     */
    private final long TEN_MINUTE = 10 * 60 * 1000;


    public static void start(Activity activity, Bundle bundle) {
        start(activity, bundle, false);
    }

    /**
     * Copies the whole bundle into the intent. With isClearTop, FLAG_ACTIVITY_CLEAR_TOP reuses an
     * instance already in the task and clears the activities above it.
     */
    public static void start(Activity activity, Bundle bundle
            , boolean isClearTop) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        if (isClearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.setClass(activity, RoomListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Bundle values are read first. A non-empty "extrakey_jsonparam" string replaces both values,
     * and optString turns a missing key into "" rather than null. If the JSON cannot be parsed,
     * the bundle values stay and finish() is requested.
     */
    private void parseBundle(Bundle extras) {
        courseType = extras.getString("code");
        planId = extras.getString("planId");

        //解析跳转传递的json参数
        String thridparam = this.getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(thridparam)) {
            try{
                JSONObject objectJson = new JSONObject(thridparam);
                courseType =  objectJson.optString("code");
                planId = objectJson.optString("planId");
            }catch (Exception e){
                e.printStackTrace();
                finish();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XesBusinessUtils.setSteep(this,true);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_study_room_list);
        initClicks();
        // Must run before loadData, because loadData passes the planId that parseBundle sets.
        initOthers();
        loadData();
    }

    private void initClicks() {
        RxViewUtils.clicks(mBinding.rlBack, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                finish();
            }
        });


        RxViewUtils.clicks(mBinding.tvServiceInfo, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // Anonymous dialog subclass that places the message text. Side margins are 24dp
                // and the bottom margin is 0. The top margin is 24dp when the value passed in is 3
                // or 1, and 12dp otherwise.
                VerifyImageAlertDialog dialog = new VerifyImageAlertDialog(mContext,((Activity) mContext).getApplication(),false,4) {
                    @Override
                    protected void setMarign(int imgWidth) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        int margin24 = XesDensityUtils.dp2px(24);
                        if (imgWidth == 3 || imgWidth==1){
                            layoutParams.setMargins(margin24,margin24,margin24,0);
                        }else {
                            int margin12 = XesDensityUtils.dp2px(12);
                            layoutParams.setMargins(margin24,margin12,margin24,0);
                        }
                        tvMessage.setLayoutParams(layoutParams);
                    }
                };
                dialog.initInfo("服务说明","班主任直播由班主任提供，当前支持查看正在进行中或即将进行的直播哦")
                        .setTitleTypeface(Typeface.DEFAULT_BOLD)
                        .setContentTextColor(0xFF333333)
                        .setVerifyShowText("我知道了")
                        .setVerifyBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancelDialog();
                            }
                        });
                dialog.showDialog();
            }
        });

        // Only pull-down is enabled. Each pull repeats the whole request through loadData.
        mBinding.roomRefreshLayout.setEnableLoadMore(false);
        mBinding.roomRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });

        mBinding.viewRoomGeneral.setGeneralPageClickCallback(new GeneralPageClickCallBack() {
            @Override
            public void onAdvertisementClick(StudyCenterResponse.Advert advert) {

            }

            @Override
            public void onErrorRetryClick() {    //错误重试点击
                loadData();
            }

            @Override
            public void onHasCourseClick() {

            }

            @Override
            public void showViewCallback(View view, int viewType, Object data) {

            }
        });

    }

    private void initOthers() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        parseBundle(extras);
    }

    private void loadData() {
        // With no presenter, nothing is requested and no loading view is shown.
        if (null == mPresenter){
            return;
        }
        startLoading();
        // planId may be null here when the activity was started without extras.
        mPresenter.getPlanInfo("","17",planId);
    }

    @Override
    protected PlanPresenter createPresenter() {
        return new PlanPresenter(this);
    }

    private void initAdapter() {
        // A new adapter is built over the presenter's current list on every success, replacing the
        // previous one on the RecyclerView.
        mRoomListAdapter = new RoomListAdapter(this,mPresenter.getPlanData());
        mLayoutManager = new WrapperLinearLayoutManager(this);
        mBinding.rvPlan.setLayoutManager(mLayoutManager);
        mBinding.rvPlan.setAdapter(mRoomListAdapter);
    }

    @Override
    public void onPlanSuccess(PlanResponse response) {
        // Hiding first flips reLoad to true, so later refreshes skip the full-page loading view.
        hideLoadingView();
        if (response == null){
            return;
        }
        if (response.getToast() != null && !TextUtils.isEmpty(response.getToast().getMsg())){
            XesToastUtils.showToast(response.getToast().getMsg());
        }
        // An empty list still falls through: the adapter is set, the refresh is finished, and
        // startTimerScheduleRefresh returns early on the empty list.
        if (mPresenter.getPlanData() == null || mPresenter.getPlanData().size() == 0){
            showEmptyView("",false);
        }

        // Ends the pull-to-refresh animation. This is also reached on the first load, when no pull
        // is in progress.
        mBinding.roomRefreshLayout.finishRefresh(true);
        initAdapter();
        startTimerScheduleRefresh();//开始定时任务
    }

    @Override
    public void onHideSuccess() {

    }

    @Override
    public void onHideFailure(String errorMsg) {

    }

    @Override
    public void onPlanFailure(String errorMsg) {
        // Finishes the refresh before the error handling, so a failed pull does not leave the
        // spinner running.
        mBinding.roomRefreshLayout.finishRefresh(true);
        hideLoadingView();
        showErrorViewOrToast(errorMsg);
    }

    @Override
    public void onPullNoMore() {

    }

    @Override
    public void onSingleRefresh() {

    }

    /**
     * False until the first response has been handled. It gates both the loading view and
     * hideLoadingView.
     */
    private boolean reLoad;
    @Override
    public void startLoading() {
        if (!reLoad) {
            mBinding.viewRoomGeneral.showView(6);
        }
    }

    public void hideLoadingView() {
        // Acts only once. After that, any empty or error page shown later stays on screen, because
        // this no longer hides it.
        if (!reLoad) {
            mBinding.viewRoomGeneral.hideView();
            reLoad = true;
        }
    }

    private void showEmptyView(String errorMsg,boolean showRegsterBtn) {
        // An empty message falls back to the default tip text. The only caller here passes "" and
        // false, so the button is hidden.
        String tipMsg = TextUtils.isEmpty(errorMsg) ? "暂无课程" : errorMsg;
        mBinding.viewRoomGeneral.showView(3, new GeneralPageConfig().setTipText(tipMsg)
                .setButtonVisible(showRegsterBtn ? View.VISIBLE : View.GONE));

    }

    private void showErrorViewOrToast(String errorMsg){
        // Messages containing "Exception" are blanked, so the error page shows no tip text for
        // them.
        if (errorMsg.contains("Exception")) {
            errorMsg = "";
        }
        int itemCount = mPresenter.getPlanData() == null ? 0 : mPresenter.getPlanData().size();

        // If items are already listed, they are kept, and a toast appears only when the network is
        // unavailable. With nothing listed, the full error page is shown with a styled retry
        // button, and no right-hand button.
        if (itemCount > 0) {
            hideLoadingView();
            if (!NetWorkHelper.isNetworkAvailable(mContext, new StringBuilder())) {
                XesToastUtils.showToast("网络异常，请重试");
            }
        } else {
            GeneralPageConfig config = new GeneralPageConfig();
            config.setTipText(errorMsg);
            GeneralPageConfig retryConfig = new GeneralPageConfig();
            retryConfig.setButtonTextColor(R.color.COLOR_FFFFFF);
            retryConfig.setButtonBackground(R.drawable.shape_rc_eb002a_30dp);
            config.setLeftButtonConfig(retryConfig);
            config.setHasRightButton(false);
            mBinding.viewRoomGeneral.showView(2, config);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels both the timer and its task, so no scheduled reload runs after the activity is
        // gone.
        super.onDestroy();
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
     * Clears any earlier schedule first, so at most one pending reload exists, and it is always
     * based on the latest data.
     */
    private void startTimerScheduleRefresh() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        final List<PlanDetailInfo> planDetailInfos = mPresenter.getPlanData();
        if (null == planDetailInfos){
            return;
        }

        if (XesEmptyUtils.isEmpty(planDetailInfos)){
            return;
        }

        // Takes the first item, in list order, whose start is more than ten minutes away; it is
        // not necessarily the earliest one. Items with a null entry or an empty or unparseable
        // stime are skipped. nextTime stays -1 if no item qualifies.
        long nextTime = -1;
        long nowTime = System.currentTimeMillis();
        for (int i = 0;i<planDetailInfos.size();i++){
            PlanDetailInfo planDetailInfo = planDetailInfos.get(i);
            if (planDetailInfo == null){
                continue;
            }
            String stime = planDetailInfo.getStime();
            if (TextUtils.isEmpty(stime)){
                continue;
            }
            long longStime;
            try{
                longStime = Long.parseLong(stime);
            }catch (Exception e){
                continue;
            }
            // stime is treated as seconds. For example, an item 30 minutes ahead qualifies, while
            // one 8 minutes ahead or already started is passed over.
            longStime = longStime * 1000;
            if ((longStime - nowTime) > TEN_MINUTE) {
                nextTime = longStime;
                break;
            }
        }

        // No qualifying item, or one on a different calendar day from now, means no timer is set.
        if (nextTime <= 0 || !isTheSameDay(nextTime,nowTime)) return;

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread. loadData touches views, so it
                // is posted to the main handler, and the task then cancels itself after this
                // single run.
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
                cancel();

            }
        };

        // Holds for any nextTime chosen above, since selection already required more than
        // TEN_MINUTE. rand is 300 to 599 seconds, so an item 30 minutes ahead triggers a reload
        // between 20m01s and 25m00s from now.
        if ((nextTime - nowTime) > TEN_MINUTE){
            // 在开始前 5~10 分钟之间的随机时刻刷新
            int rand = (int) (Math.random() * 300 + 300);
            nextTime -= rand * 1000;
            Date dateRefresh = new Date(nextTime);
            timer.schedule(timerTask, dateRefresh);
        }

    }

    /**
     * 判断两个时间是否为同一天
     */
    private boolean isTheSameDay(long lastTime,long curTime) {
        // Compares year and day-of-year, both taken in the default time zone from
        // Calendar.getInstance(). Two times on the same date in different years give different
        // years, and so return false.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastTime);

        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTimeInMillis(curTime);

        int year1 = curCalendar.get(Calendar.YEAR);
        int year2 = calendar.get(Calendar.YEAR);

        if (year1 == year2) {
            int day1 = curCalendar.get(Calendar.DAY_OF_YEAR);
            int day2 = calendar.get(Calendar.DAY_OF_YEAR);
            int dif = day1 - day2;
            if (dif == 0) {
                return true;
            }
        }

        return false;
    }

}
