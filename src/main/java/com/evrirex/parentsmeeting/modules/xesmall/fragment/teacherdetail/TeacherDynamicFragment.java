/*
 * Shows a teacher's dynamic feed in a paged RecyclerView through TeacherDynamicAdapter. The first
 * load runs once per created view: at creation if the fragment is already visible, otherwise at
 * the first visible hint after that, with isInit as the guard. initData resets to page 1 and
 * clears the adapter, and then getTeacherDynamicData requests pagerIndex. A successful non-empty
 * page is appended and advances pagerIndex, and load-more repeats the request for the next page.
 * Items shown on screen are reported through BuryUtil with the tab type and teacher fields.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment.teacherdetail;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.TeacherDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDynamicEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDynamicListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.teacherdetail.adapter.TeacherDynamicAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.footer.ClassicsFooter;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;

public class TeacherDynamicFragment extends TeacherDetailBaseFragment implements OnLoadMoreListener,
        TeacherDynamicAdapter.TeacherDetailDynamicListener {
    private static final String AGRS_TAB_ENTITY = "tabinfo";
    private static final String AGRS_TEACHER_DETAIL_ENTITY = "teacherInfo";
    private TeacherDetailBll teacherDetailBll;
    private TeacherDynamicAdapter teacherDynamicAdapter;
    /**
     * Replaced in onCreate when the arguments carry a teacher entity. Otherwise the empty id is
     * still sent.
     */
    private String mTeacherId = "";
    /**
     * Next page to request. A value of 1 means no page is loaded, and showErrorView and onDataFail
     * use this to choose between the full-area error and keeping the list.
     */
    private int pagerIndex = 1;

    private SmartRefreshLayout mSmartRefreshLayout;
    private DataLoadView mLoadView;
    private TeacherDetailTabEntity mTabInfo;
    TeacherInfoEntity teacherInfoEntity;

    /**
     * Makes the first visibility trigger a load only once per created view. Later loads come from
     * load-more or the retry tap.
     */
    private boolean isInit = false;

    public static TeacherDynamicFragment newInstance(TeacherDetailTabEntity tabentity, TeacherInfoEntity teacherInfoEntity) {
        Bundle args = new Bundle();
        args.putSerializable(AGRS_TAB_ENTITY, tabentity);
        args.putSerializable(AGRS_TEACHER_DETAIL_ENTITY, teacherInfoEntity);
        TeacherDynamicFragment fragment = new TeacherDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null){
            teacherInfoEntity = (TeacherInfoEntity) bundle.getSerializable(AGRS_TEACHER_DETAIL_ENTITY);
            mTabInfo = (TeacherDetailTabEntity) bundle.getSerializable(AGRS_TAB_ENTITY);
            if(teacherInfoEntity != null){
                mTeacherId = teacherInfoEntity.getTeacherId();
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View childView = inflater.inflate(R.layout.fragment_teacher_dynamic, container, false);
        initViews(childView);
        // A new view is inflated on every call, so isInit is reset and the new view loads again.
        isInit = false;
        if (getUserVisibleHint()) {
            initData();
            isInit = true;
        }
        return childView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null getView() means onCreateView has already bound the views that initData uses.
        if(isVisibleToUser && !isInit && getView() != null){
            initData();
            isInit = true;
        }
    }

    private void initViews(View view) {
        mSmartRefreshLayout = view.findViewById(R.id.srl_teacher_dynamic_layout);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableNestedScroll(false);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mLoadView = view.findViewById(R.id.dlv_teacher_dynamic_error);
        RecyclerView recyclerView = view.findViewById(R.id.rl_teacher_dynamic_view);
        // mContext comes from the base class's onAttach, which runs before onCreateView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        teacherDynamicAdapter = new TeacherDynamicAdapter(mContext);
        teacherDynamicAdapter.setDynamicListener(TeacherDynamicFragment.this);
        recyclerView.setAdapter(teacherDynamicAdapter);
        // This assigns a static field of ClassicsFooter, so the text applies to every footer that
        // reads it, not only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了";

        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A retry restarts from page 1 with an empty list.
                initData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initData() {
        // Without an attached context, nothing is requested and the loading view does not appear.
        if (mContext == null) {
            return;
        }
        teacherDetailBll = new TeacherDetailBll(mContext);
        pagerIndex = 1;
        // Clearing before the request keeps items from an earlier load out of view while page 1
        // loads.
        teacherDynamicAdapter.clear();
        mLoadView.showLoadingView();
        getTeacherDynamicData();
    }

    /**
     * 获取教师动态信息
     */
    private void getTeacherDynamicData() {
        teacherDetailBll.getTeacherDynamic(mTeacherId, pagerIndex, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                mLoadView.hideLoadingView();
                TeacherDynamicEntity teacherDynamicEntity = (TeacherDynamicEntity) objData[0];
                if (teacherDynamicEntity == null) {
                    showErrorView(1, "");
                    return;
                }
                if (teacherDynamicEntity.getList() == null || teacherDynamicEntity.getList().isEmpty()) {
                    mSmartRefreshLayout.finishLoadMore();
                    showErrorView(1, "");
                    return;
                }
                // Page 1 replaces whatever the adapter holds instead of appending to it.
                if (pagerIndex == 1) {
                    teacherDynamicAdapter.clear();
                }
                teacherDynamicAdapter.addTeacherList(teacherDynamicEntity.getList());
                // For example, with total 12 and pages of 10, page 1 gives a count of 10, which is
                // below 12, so load-more stays open. Page 2 adds 2 items, and 12 >= 12 closes it
                // with no more data.
                if (teacherDynamicAdapter.getItemCount() >= teacherDynamicEntity.getTotal()) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                }
                // Advanced only after a non-empty page is added, so a failed or empty load-more
                // asks for the same page next time.
                pagerIndex++;
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                mSmartRefreshLayout.finishLoadMore();
                // A failed later page keeps the loaded list.
                if (pagerIndex == 1) {
                    showErrorView(errStatus, failMsg);
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Unlike initData, this neither resets pagerIndex nor clears the list, so it fetches the
        // next page.
        getTeacherDynamicData();
    }

    private void showErrorView(int errStatus, String failMsg) {
        if (errStatus == 1) {
            if (pagerIndex == 1) {
                mLoadView.setDataIsEmptyTipResource("暂无数据");
                mLoadView.showErrorView(4, 2);
            }
        } else {
            mLoadView.setWebErrorTipResource(failMsg);
            mLoadView.showErrorView(1, 1);
        }
    }

    @Override
    public void onDynamicItemShow(TeacherDynamicListEntity entity, int position) {
        try {
            // A NullPointerException from a missing tab or teacher entity is caught, so the item
            // simply goes unreported.
            BuryUtil.show(R.string.mall_show_02_35_004, mTabInfo.getType(), teacherInfoEntity.getTeacherId(), teacherInfoEntity.getTeaherType(), entity.getId(), position);
        } catch(NullPointerException e) {
        }
    }

}
