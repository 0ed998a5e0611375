/*
 * Shows a plan's outline units in a pull-to-refresh list, loading them through CourseInfoBll. The
 * constructor calls initData, which builds the adapter once, creates the load-state entity over
 * the page container and starts the first load with a loading style; pulling down reloads without
 * that style. The shared callback refills chapterEntities, which is the adapter's backing list,
 * notifies an optional LoadDataSuccessListener and scrolls to the unit matching the current unit
 * id. It shows the empty state instead when no units come back.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.ExcellentListOldItem;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitListEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitListOldEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class ExcellentListPager extends BasePager<UnitListEntity> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_NORMAL = 2;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place on every successful
     * load.
     */
    ArrayList<UnitListOldEntity.OutLines> chapterEntities = new ArrayList<>();
    private PullToRefreshListView mPullToRefreshListView;
    private CommonAdapter<UnitListOldEntity.OutLines> mCourseAdapter;

    private PageDataLoadEntity mPageDataLoadEntity;
    private String mStuCourseID;
    private final String mPlanID;
    private UnitListOldEntity mData;
    private CourseInfoBll mCourseInfoBll;
    private boolean isRefresh;
    private LoadDataSuccessListener mListener;
    private View headerview;
    private TextView tvValidity;

    public void setLoadDataSuccessListener(LoadDataSuccessListener listener) {
        this.mListener = listener;
    }

    public interface LoadDataSuccessListener {
        void onLoadDataSuccess(UnitListOldEntity entity);
    }

    public ExcellentListPager(Context context, String planid, String studentCourseId,
                              CourseInfoBll mCourseInfoBll
    ) {
        super(context);
        this.mStuCourseID = studentCourseId;
        this.mCourseInfoBll = mCourseInfoBll;
        this.mPlanID = planid;
        // initData uses mView and mPullToRefreshListView, so initView must already have run by
        // this point.
        initData();
    }


    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.page_excellent_list, null);
        mPullToRefreshListView = mView.findViewById(R.id.ptr_excellent_course_list);
        mPullToRefreshListView.setOnRefreshListener(

                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Pull-down reloads with isShowLoading false, so the page loading style is
                        // not laid over the list.
                        isRefresh = true;
                        loadData(false);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    }
                });
        return mView;
    }

    private void loadData(boolean isShowLoading) {
        if (isShowLoading) {
            PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.beginLoading());
        }
        // mPlanID must parse as a decimal int, because Integer.parseInt throws
        // NumberFormatException otherwise; results arrive in getDataCallBack.
        mCourseInfoBll.getNumberWork(mPageDataLoadEntity, Integer.parseInt(mPlanID), getDataCallBack);

    }

    /**
     * Linear search for the unit whose id equals the current unit id. For example, ids [u1, u2,
     * u3] with current u2 give 1. When nothing matches, it falls back to 0, the top of the list.
     */
    private int getCurrentPosition() {
        for (int i = 0; i < mData.getOutlineUnits().size(); i++) {
            UnitListOldEntity.OutLines outLines = mData.getOutlineUnits().get(i);
            if (mData.getCurrentUnitId().equals(outLines.getUnitId())) {
                return i;
            }
        }
        return 0;
    }

    AbstractBusinessDataCallBack getDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // The refresh indicator is stopped first, so it ends on every success path, including
            // the empty one.
            mPullToRefreshListView.onRefreshComplete();

            if (objData.length > 0) {
                mData = (UnitListOldEntity) objData[0];
                // A null entity or an empty unit list switches the page to the empty-data style
                // and leaves the list as it was.
                if (mData == null || mData.getOutlineUnits().isEmpty()) {
                    PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.dataIsEmpty());
                    return;
                }

                // The listener sees the new data before the list is updated.
                if (mListener != null) {
                    mListener.onLoadDataSuccess(mData);
                }

                // The list is refilled in place because the adapter was built on this same
                // instance.
                chapterEntities.clear();
                chapterEntities.addAll(mData.getOutlineUnits());
                mCourseAdapter.updateData(chapterEntities);

                int i = getCurrentPosition();
                mPullToRefreshListView.setSelection(i);
            }
            isRefresh = false;
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // After the base class handles the failure, the refresh flag is reset and the pull
            // indicator is stopped.
            super.onDataFail(errStatus, failMsg);
            isRefresh = false;
            mPullToRefreshListView.onRefreshComplete();
        }


    };


    @Override
    public void initData() {
        if (mCourseAdapter == null) {

            // Every row uses one item view type. Each item is built with mData as it stands at
            // creation, and mData is set before chapterEntities receives any rows.
            mCourseAdapter = new CommonAdapter<UnitListOldEntity.OutLines>(chapterEntities) {
                @Override
                public AdapterItemInterface<UnitListOldEntity.OutLines> getItemView(Object type) {
                    return new ExcellentListOldItem(mContext, mData, mPlanID);
                }
            };
            mPullToRefreshListView.setAdapter(mCourseAdapter);
            // Loading, error and empty states render inside excellent_list_parent of mView.
            mPageDataLoadEntity = new PageDataLoadEntity(mView, R.id.excellent_list_parent, 1)
                    .setWebErrorTip(R.string.web_error_tip_default).
                            setDataIsEmptyTip(R.string.data_is_empty_tip_study_center).setOverrideBackgroundColor();
            // The first load shows the full loading style, unlike pull-down reloads.
            loadData(true);
        }
    }


}
