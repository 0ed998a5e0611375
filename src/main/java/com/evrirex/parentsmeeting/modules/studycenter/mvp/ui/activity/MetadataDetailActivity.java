/*
 * Shows a plan's metadata detail in a pull-to-refresh list, loaded by MetadataDetailPresenter from
 * the planId, stuCouId and code extras that start puts into the Intent. The presenter is created
 * only in createPresenter, so that call must have run before initOthers requests data with it. The
 * presenter answers through onMetadataDetailSuccess or onMetadataDetailFailure, and mLoading
 * decides whether that answer also swaps the full-screen loading view. Tapping a teacher row opens
 * the live video module and sets mSingleRefresh, so the next onRestart posts refresh messages
 * once.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.msg.MsgCenterManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyCenterMetadataDetailBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.MetadataDetailAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.MetadataDetailContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.MetadataDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.MetadataDetailPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class MetadataDetailActivity extends MVPBaseActivity implements
        MetadataDetailContract.ViewCallBack,
        OnRefreshListener {
    private DataLoadEntity mDataLoadEntity;

    private ActivityStudyCenterMetadataDetailBinding mBinding;

    private boolean mLoading; //是否在加载 用来控制网络数据返回后是否需要加载

    private MetadataDetailPresenter mMetadataPresenter;

    private String planId;

    private String stuCouId;

    private String courseType;
    /**
     * Set by startMoudle when another module is launched, and cleared by the next onRestart, so
     * returning from that module triggers exactly one refresh round.
     */
    private boolean mSingleRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XesBusinessUtils.setSteep(this,true);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_study_center_metadata_detail);
        initClicks();
        initOthers();
    }

    private void initClicks() {
        RxViewUtils.clicks(mBinding.rlBack, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        mBinding.pullRefresh.setOnRefreshListener(this);
        mBinding.pullRefresh.setEnableLoadMore(false);
        mBinding.pullRefresh.setDisableContentWhenLoading(true);
        mBinding.pullRefresh.setDisableContentWhenRefresh(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ContextUtil.getContext());
        mBinding.rvMetadataDetailContent.setLayoutManager(layoutManager);
        mBinding.rvMetadataDetailContent.setNestedScrollingEnabled(false);
        mBinding.rvMetadataDetailContent.addItemDecoration(new SpaceItemDecoration());
    }

    private void initOthers() {
        planId = getIntent().getStringExtra("planId");
        stuCouId = getIntent().getStringExtra("stuCouId");
        courseType = getIntent().getStringExtra("code");
        mMetadataPresenter.getMetadataDetial(planId, stuCouId,courseType);
        // mDataLoadEntity must exist before startLoading. Without it, startLoading's null check
        // would skip the loading view and leave mLoading false, which would make stopLoading and
        // webError do nothing for the first result.
        mDataLoadEntity = new DataLoadEntity(mBinding.rlLoading.getId(), 1);
        mDataLoadEntity.setOverrideBackgroundColor();
        startLoading();
        EventBusUtil.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posts message 1003 on the default EventBus and 1000 to the STUDYCENTER channel, then
        // clears the flag so later restarts without a new launch do nothing.
        if (mSingleRefresh) {
            Message message = Message.obtain();
            message.what = 1003;
            EventBus.getDefault().post(message);
            sendMsgRefreshData();
            mSingleRefresh = false;
        }
    }

    private void sendMsgRefreshData() {
        Message message = Message.obtain();
        message.what = 1000;
        MsgCenterManager.getInstance().postMsg("STUDYCENTER", message);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void startLoading() {
        // Setting mLoading here is what lets the next stopLoading or webError act.
        if (mDataLoadEntity != null) {
            mLoading = true;
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(),
                    mBinding.rlLoading, mDataLoadEntity.beginLoading());
        }
    }

    @Override
    public void stopLoading() {
        // Pull refresh never calls startLoading, so after the first load this is a no-op and only
        // the refresh indicator is finished.
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(),
                    mBinding.rlLoading, mDataLoadEntity.webDataSuccess());
        }
    }

    private void finishPullRefresh() {
        mBinding.pullRefresh.finishRefresh();
    }

    @Override
    public void webError(String msg) {
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            // The retry runs startLoading before asking the presenter again, so mLoading is set
            // again for the result of that retry.
            mDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    startLoading();
                    mMetadataPresenter.refreshMetadataDetial();
                }
            });
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(),
                    mBinding.rlLoading, mDataLoadEntity.webDataError(msg));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        mMetadataPresenter = new MetadataDetailPresenter(this);
        return mMetadataPresenter;
    }

    public static void start(Activity activity, String planId, String stuCouId,String type) {
        Intent intent = new Intent();
        intent.putExtra("planId", planId);
        intent.putExtra("stuCouId", stuCouId);
        intent.putExtra("code", type);
        intent.setClass(activity, MetadataDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onMetadataDetailSuccess(MetadataDetailInfo response) {
        stopLoading();
        finishPullRefresh();
        initMetadata(response);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Goes straight to the presenter without startLoading, so a failure here ends only the
        // refresh indicator and shows no error page.
        mMetadataPresenter.refreshMetadataDetial();
    }

    private void initMetadata(final MetadataDetailInfo response) {
        // A new adapter is built on every success, so each refresh rebuilds the whole list from
        // the response.
        MetadataDetailAdapter teacherAdapter = new MetadataDetailAdapter(this, response);
        mBinding.rvMetadataDetailContent.setAdapter(teacherAdapter);
        teacherAdapter.notifyDataSetChanged();
        teacherAdapter.setOnItemClickListener(new MetadataDetailAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Only positions inside teacherDetail launch anything; with three teachers, a
                // position of 3 does nothing.
                if (position >= 0 && position < response.getTeacherDetail().size()) {
                    JsonParamAction jsonParamAction = new JsonParamAction();
                    jsonParamAction.setPlanId(response.getPlanId());
                    jsonParamAction.setCourseId(response.getCourseId());
                    jsonParamAction.setStuCouId(response.getStuCouId());
                    jsonParamAction.setClassId(response.getClassId());
                    jsonParamAction.setCourseName(response.getCourseName());
                    jsonParamAction.setPlanVersion(response.getPlanVersion());
                    jsonParamAction.setRstatus("5");
                    // For example, an offset of "90" becomes "90000". A non-numeric offset only
                    // prints the stack trace and leaves the offset unset, and the launch still
                    // happens.
                    try {
                        // offset is converted from seconds to milliseconds
                        jsonParamAction.setOffset(String.valueOf(Long.valueOf(response.getTeacherDetail().get(position).getOffset()) * 1000));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The serialized parameters go to MoudleActionMgr together with fixed variety,
                    // act and target values.
                    String jsonParam = GsonUtil.getGson().toJson(jsonParamAction);
                    Action action = new Action();
                    action.setVariety("1");
                    action.setAct("1");
                    action.setTarget("livevideo");
                    startMoudle(jsonParam, action);
                    BuryUtil.click(R.string.study_click_03_52_002);
                }
            }
        });
    }

    private void startMoudle(String jsonParam, Action action) {
        // The flag is set before the launch, so the return to this screen through onRestart
        // refreshes.
        mSingleRefresh = true;
        MoudleActionMgr.start(action, this, jsonParam);
    }

    @Override
    public void onMetadataDetailFailure(String msg) {
        // webError changes the loading view only while mLoading is set, so a failed pull refresh
        // just stops the indicator.
        webError(msg);
        finishPullRefresh();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * 20dp is converted to pixels once, when each decoration instance is created.
         */
        private int space = XesDensityUtils.dp2px(20);

        SpaceItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Only a bottom gap is added, below every item including the last.
            outRect.bottom = space;
        }

    }
}
