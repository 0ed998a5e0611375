/*
 * Shows a teacher's dynamic entries as a paged vertical list that grows only through pull-up
 * load-more. onCreate reads the teacher id from the arguments bundle. The first load starts in
 * onCreateView if the fragment is already visible, or on the first visible hint while attached.
 * initData resets the page counter and the adapter, then fetches page one. getTeacherDynamicData
 * always requests the current pagerIndex, which its success callback advances, so onLoadMore only
 * repeats the call to get the next page. An empty or failed first page switches the DataLoadView
 * to an empty or error state, and clicking that view restarts from page one.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.teacher.teacherdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.teacher.teacherdetail.adapter.TeacherDynamicAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.business.TeacherDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDynamicEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDynamicListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherInfoEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.footer.ClassicsFooter;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;

public class TeacherDynamicFragment extends TeacherDetailBaseFragment implements OnLoadMoreListener, TeacherDynamicAdapter.TeacherDetailDynamicListener {
    /**
     * Stays empty if the arguments hold no teacher info, and requests are then sent with the empty
     * id.
     */
    private String mTeacherId = "";
    /**
     * 当前加载页
     */
    private int pagerIndex = 1;
    private TeacherDynamicAdapter teacherDynamicAdapter;

    private TeacherDetailBll teacherDetailBll;
    private SmartRefreshLayout mSmartRefreshLayout;
    private DataLoadView mLoadView;
    private TeacherDetailTabEntity mTabInfo;
    TeacherInfoEntity teacherInfoEntity;
    /**
     * Marks that the first load has started for the current view.
     */
    private boolean isInit=false;

    /**
     * Packs both entities into the arguments under the keys that onCreate reads back, so they are
     * restored when the framework recreates the fragment.
     */
    public static TeacherDynamicFragment newInstance(TeacherDetailTabEntity tabinfo, TeacherInfoEntity teacherInfoEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabinfo", tabinfo);
        bundle.putSerializable("teacherInfo", teacherInfoEntity);
        TeacherDynamicFragment fragment = new TeacherDynamicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            teacherInfoEntity = (TeacherInfoEntity) bundle.getSerializable("teacherInfo");
            mTabInfo = (TeacherDetailTabEntity) bundle.getSerializable("tabinfo");
            if (teacherInfoEntity != null) {
                mTeacherId = teacherInfoEntity.getTeacherId();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_teacher_dynamic, container, false);
        initViews(view);
        // A new view has a new, empty adapter, so it loads again once visible
        isInit = false;
        // As the first page, the pager's visible hint came before onCreate: load now
        if (getUserVisibleHint() && !isInit) {
            initData();
            isInit = true;
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only on the first visible hint once attached. Later visibility changes never reload; only the
        // error view's click listener restarts loading.
        if(isVisibleToUser&&!isInit&&getContext()!=null) {
            initData();
            isInit=true;
        }
    }

    private void initViews(View view) {
        mSmartRefreshLayout = view.findViewById(R.id.srl_teacher_dynamic_layout);
        // Pull-down refresh and automatic load-more are off, so new pages come only from the
        // user's pull-up calling onLoadMore.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableNestedScroll(false);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mLoadView = view.findViewById(R.id.dlv_teacher_dynamic_error);
        RecyclerView teacherListView = view.findViewById(R.id.rl_teacher_dynamic_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        teacherListView.setLayoutManager(layoutManager);
        teacherDynamicAdapter = new TeacherDynamicAdapter(mContext);
        teacherDynamicAdapter.setDynamicListener(this);
        teacherListView.setAdapter(teacherDynamicAdapter);
        // Static field, so this sets the no-more-data text for every ClassicsFooter, not only this
        // fragment's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了";
        // Retrying from the empty or error view reloads from page one through initData.
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData() {
        // With no context nothing is fetched or shown.
        if (mContext == null) {
            return;
        }
        teacherDetailBll = new TeacherDetailBll(mContext);
        pagerIndex = 1;
        // Clearing here, and again on a page-one success, empties the list while the loading view
        // is up.
        teacherDynamicAdapter.clear();
        mLoadView.showLoadingView();
        getTeacherDynamicData();
    }


    /**
     * @description 请求老师动态数据
     */
    private void getTeacherDynamicData() {
        // The request is sent for pagerIndex as it is now. The callback reads pagerIndex again, so
        // it still names the page just requested until the success path increments it.
        teacherDetailBll.getTeacherDynamic(mTeacherId, pagerIndex, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                mLoadView.hideLoadingView();
                TeacherDynamicEntity teacherDynamicEntity = (TeacherDynamicEntity) objData[0];
                // A missing or empty page one shows the empty tip. On a later page it only stops
                // the footer spinner, and the list already shown stays.
                if (teacherDynamicEntity == null || teacherDynamicEntity.getList() == null || teacherDynamicEntity.getList().isEmpty()) {
                    mSmartRefreshLayout.finishLoadMore();
                    showErrorView(1, "");
                    return;
                }
                if (pagerIndex == 1) {
                    teacherDynamicAdapter.clear();
                }
                teacherDynamicAdapter.addTeacherList(teacherDynamicEntity.getList());
                // Stops load-more once the items shown reach the server total. For example, with
                // total 25 and pages of 10, pages one and two leave 10 and 20 items, and page
                // three brings 25, so the footer switches to no-more-data.
                if (teacherDynamicAdapter.getItemCount() >= teacherDynamicEntity.getTotal()) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                }
                // Advanced only on success, so a failed load-more asks for the same page again
                // next time.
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        getTeacherDynamicData();
    }

    private void showErrorView(int errStatus, String failMsg) {
        // Status 1 means no data, and the empty tip is shown only while nothing is loaded, that is
        // on page one. Any other status shows the network error text with the server's message.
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
    public void onDynamicItemShow(TeacherDynamicListEntity teacherEntity, int position) {
        // A null tab info, teacher info or item makes the swallowed NullPointerException skip this
        // exposure event silently.
        try {
            BuryUtil.show(R.string.mall_show_02_35_004,
                    mTabInfo.getType(),
                    teacherInfoEntity.getTeacherId(),
                    teacherInfoEntity.getTeaherType(),
                    teacherEntity.getId(),
                    position);
        }catch (NullPointerException e){

        }
    }
}
