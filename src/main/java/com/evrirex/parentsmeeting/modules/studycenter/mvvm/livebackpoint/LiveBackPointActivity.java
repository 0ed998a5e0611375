/*
 * Screen listing a session's class marks: the base class loads a LiveBackPointEntity.Response, and
 * fillData shows its note details in a RecyclerView. Tapping a row builds a JSON action parameter
 * from the response's course fields and the row's start offset, then opens the live video module
 * at that point. Load-more is disabled, leaving pull-to-refresh as the only repeat request.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvvm.livebackpoint;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityLiveBackPointBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvvm.BaseVMActivity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.widget.AppTitleBar;

public class LiveBackPointActivity extends BaseVMActivity<ActivityLiveBackPointBinding, LiveBackPointViewModel, LiveBackPointEntity.Request, LiveBackPointEntity.Response> {
    private RCommonAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_live_back_point;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar = new AppTitleBar(this, "课堂标记点");
    }

    @Override
    protected DataLoadView getDataLoadView() {
        return mDataBinding.dataloadview;
    }

    @Override
    protected void fillData(final LiveBackPointEntity.Response data) {
        // An empty list shows the error view with a tip instead, leaving any earlier adapter data
        // in place.
        if (XesEmptyUtils.isEmpty(data.getNoteDetail())) {
            getDataLoadView().setWebErrorTipResource("该场次没有回访标记").showErrorView();
            return;
        }

        // The adapter and layout manager are created once; later responses, such as after a
        // refresh, only replace the adapter's data.
        if (mAdapter == null) {
            mAdapter = new RCommonAdapter<LiveBackPointEntity.NoteDetailBean>(mContext, data.getNoteDetail());
            mAdapter.addItemViewDelegate(new LiveBackPointItem());
            mDataBinding.rvActivityLiveBackPoint.setLayoutManager(new LinearLayoutManager(mContext));
            mDataBinding.rvActivityLiveBackPoint.setAdapter(mAdapter);
        } else {
            mAdapter.updateData(data.getNoteDetail());
        }
        // The listener is set again on each response so its closure holds the latest data, keeping
        // click positions aligned with the list the adapter now shows.
        mAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions outside the current list are ignored.
                if (position < 0 || position >= data.getNoteDetail().size()) return;
                JsonParamAction jsonParamAction = new JsonParamAction();
                jsonParamAction.setPlanId(data.getPlanId());
                jsonParamAction.setCourseId(data.getCourseId());
                jsonParamAction.setStuCouId(data.getStuCouId());
                jsonParamAction.setClassId(data.getClassId());
                jsonParamAction.setCourseName(data.getCourseName());
                jsonParamAction.setPlanVersion(data.getPlanVersion());
                jsonParamAction.setRstatus("5");
                // Offset is passed in milliseconds
                jsonParamAction.setOffset(String.valueOf((long) (data.getNoteDetail().get(position).getStartOffsetTime() * 1000)));
                String jsonString = GsonUtil.getGson().toJson(jsonParamAction);
                Action action = new Action();
                action.setVariety("1");
                action.setAct("1");
                action.setTarget("livevideo");
                // The serialized parameters go to the module action manager together with the
                // action naming the target.
                MoudleActionMgr.start(action, LiveBackPointActivity.this, jsonString);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        // Load-more is switched off each time the base class asks for this layout, so only
        // pull-to-refresh issues new requests, resending the same parameter.
        mDataBinding.srlActivityLiveBackPoint.setEnableLoadMore(false);
        return mDataBinding.srlActivityLiveBackPoint;
    }
}
