/*
 * Shows a paged course list in a RecyclerView that sits inside a pull-to-refresh scroll view.
 * initData builds the adapter once and starts the first load. Pull-down and refreshData reload
 * page 1, and pull-up asks for the page held in mPageIndex. Every request shares one callback,
 * which reads mPageIndex to decide whether to replace the list or append to it, and which moves
 * the index forward only when a non-empty page arrives. The callback also switches the page-load
 * state between loading, empty, error and success.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseFragment;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.CourseItem;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseBll;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCenterMainEntity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshNestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class QualityCourseFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * Only the refresh flag changes anything in loadData; load-more keeps the current page index.
     */
    private static final int FLAG_LOADDATA_LOADMORE = 1;
    private static final int FLAG_LOADDATA_REFRESH = 2;

    private CourseBll mCourseBll;
    private RecyclerView mRecyclerView;
    private PullToRefreshNestedScrollView mPullView;
    private PageDataLoadEntity mPageDataLoadEntity;
    private RCommonAdapter mCourseAdapter;
    private List<CourseEntity> entities = new ArrayList<>();
    /**
     * A 1-based page number that always names the next page to request. It is reset to 1 on
     * refresh and increases only after a non-empty page has been appended.
     */
    private int mPageIndex = 1;

    public static QualityCourseFragment newInstance() {
        return new QualityCourseFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_sc_quality_course, container, false);
        return mView;
    }

    @Override
    public void initView() {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_quality_course_main_list);
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not scroll on its own and moves with the
        // enclosing pull-to-refresh scroll view.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mPullView = (PullToRefreshNestedScrollView) mView.findViewById(R.id.sv_quality_course_pull_refresh_view);
        mPullView.getRefreshableView().setId(R.id.insv_pull_to_refresh);
        mPullView.setOnRefreshListener(this);
    }

    @Override
    public void initData(Bundle bundle) {

        // The adapter doubles as a first-run marker, so the business object, the load entity, the
        // adapter and the first load are created only once. A later initData call with the adapter
        // already set reloads nothing.
        if (mCourseAdapter == null) {
            mCourseBll = new CourseBll(mContext);
            mPageDataLoadEntity = new PageDataLoadEntity(mView, R.id.rl_quality_course_root, 1)
                    .setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center)
                    .setOverrideBackgroundColor();

            mCourseAdapter = new RCommonAdapter<>(mContext, entities);
            // Every row is drawn by CourseItem, which is registered under key 0.
            mCourseAdapter.addItemViewDelegate(0, new CourseItem(mContext));

            mRecyclerView.setAdapter(mCourseAdapter);

            loadData(FLAG_LOADDATA_REFRESH, true);
        }
    }

    /**
     * Puts the load state back to success before reloading page 1, and isRefreshBg decides whether
     * the loading style is shown as well.
     */
    public void refreshData(boolean isRefreshBg) {
        PageDataLoadManager.newInstance().loadDataStyle(
                mPageDataLoadEntity.webDataSuccess());

        loadData(FLAG_LOADDATA_REFRESH, isRefreshBg);
    }

    /**
     * On a refresh the page goes back to 1. On load-more mPageIndex already points past the last
     * page appended, so the same call fetches the next one.
     */
    private void loadData(int flag, boolean isShowLoadingStyle) {
        if (flag == FLAG_LOADDATA_REFRESH) {
            mPageIndex = 1;
            if (isShowLoadingStyle) {
                PageDataLoadManager.newInstance().loadDataStyle(
                        mPageDataLoadEntity.beginLoading());
            }
        }

        mCourseBll.getCourseList(mPageDataLoadEntity, "0", "10000", mPageIndex, "0", getListDataCallBack);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Passes false, so a pull-down never shows the full loading style.
        loadData(FLAG_LOADDATA_REFRESH, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadData(FLAG_LOADDATA_LOADMORE, false);
    }

    AbstractBusinessDataCallBack getListDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {

            // The pull animation is ended first on every response, including empty ones, so the
            // header or footer does not stay open.
            mPullView.onRefreshComplete();
            if (objData.length > 0) {
                StudyCenterMainEntity list = (StudyCenterMainEntity) objData[0];
                List<CourseEntity> listItem = list.list;

                // Page 1 means a refresh, so old rows are cleared before new ones are added.
                // Example: after pages 1 and 2 the index is 3. A pull-down sets it to 1, the
                // response clears the old rows and appends page 1, and the index becomes 2.
                if (mPageIndex == 1) {
                    mCourseAdapter.getDatas().clear();
                    mCourseAdapter.notifyDataSetChanged();

                    // An empty first page shows the empty state and returns early, so mPageIndex
                    // stays at 1.
                    if (null == listItem || listItem.isEmpty()) {

                        PageDataLoadManager.newInstance().loadDataStyle(
                                mPageDataLoadEntity.dataIsEmpty());
                        return;
                    }

                }

                // On later pages a null or empty list appends nothing and leaves the index
                // unchanged. The next pull-up then asks for the same page again.
                if (null != listItem && !listItem.isEmpty()) {
                    mPageIndex++;
                    mCourseAdapter.getDatas().addAll(listItem);
                    mCourseAdapter.notifyDataSetChanged();
                }
            }

        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            mPullView.onRefreshComplete();
            // If the failed request was for page 1, the full error state is shown. This also
            // happens after a pull-down, because the reset runs before the request. A failure on a
            // later page only shows a toast and keeps the rows already loaded.
            if (mPageIndex == 1) {
                PageDataLoadManager.newInstance().loadDataStyle(
                        mPageDataLoadEntity.webDataError());
            } else {
                XesToastUtils.showToast(failMsg);
            }
        }
    };

}
