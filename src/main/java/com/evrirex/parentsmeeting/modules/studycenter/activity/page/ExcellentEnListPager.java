/*
 * Shows the outline units of one plan in a pull-to-refresh list. The constructor stores the plan
 * id and business object, then calls `initData`, which builds the load-state entity and starts the
 * first load with a loading style. A pull-down reloads without that style. Both loads end in
 * `getDataCallBack`. On a non-empty result it notifies the listener, creates the adapter once or
 * updates its data, and scrolls to the current unit; an empty result shows the empty tip instead.
 * Every success or failure stops the refresh indicator.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.ExcellentListItem;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitListEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

public class ExcellentEnListPager extends BasePager<UnitListEntity> {

    private CommonAdapter<UnitListEntity.OutLines> courseAdapter;
    private PullToRefreshListView ptrRefresh;
    private UnitListEntity unitListEntity;
    private LoadDataSuccessListener mListener;
    private String planID;
    private PageDataLoadEntity pageDataLoadEntity;
    private CourseInfoBll courseInfoBll;

    public ExcellentEnListPager(Context context, String planID, CourseInfoBll courseInfoBll) {
        super(context);
        this.courseInfoBll = courseInfoBll;
        this.planID = planID;
        initData();
    }

    public void setLoadDataSuccessListener(LoadDataSuccessListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.page_excellent_list, null);
        ptrRefresh = (PullToRefreshListView) mView.findViewById(R.id.ptr_excellent_course_list);
        ptrRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        return mView;
    }

    /**
     * Linear search for the unit whose id equals `currentUnitId`, falling back to 0 when none
     * matches. For example, units A, B, C with current B give index 1.
     */
    private int getCurrentPosition() {
        for (int i = 0; i < unitListEntity.getOutlineUnits().size(); i++) {
            if (unitListEntity.getCurrentUnitId().equals(unitListEntity.getOutlineUnits().get(i).getUnitId())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void initData() {
        // Runs only while no adapter exists. Once the first successful load creates one, later
        // `initData` calls start no new request.
        if (courseAdapter == null) {
            pageDataLoadEntity = new PageDataLoadEntity(mView, R.id.excellent_list_parent,
                    1).setWebErrorTip(R.string.web_error_tip_default).
                    setDataIsEmptyTip(R.string.data_is_empty_tip_study_center).setOverrideBackgroundColor();
            loadData(true);
        }
    }

    /**
     * When `showstyle` is true, the full-page loading state is shown. Pull-down passes false, so
     * only the refresh header indicates progress.
     */
    private void loadData(boolean showstyle) {
        if (showstyle) {
            PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.beginLoading());
        }
        // `planID` must be numeric, because `Integer.parseInt` throws `NumberFormatException` on
        // anything else.
        courseInfoBll.getNumberWork(pageDataLoadEntity, Integer.parseInt(planID), getDataCallBack);
    }

    AbstractBusinessDataCallBack getDataCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objects) {
            // Stopped first so the refresh header closes in every success branch, including the
            // empty one.
            ptrRefresh.onRefreshComplete();
            // A callback with no arguments leaves the list and load state unchanged.
            if (objects.length > 0) {
                unitListEntity = (UnitListEntity) objects[0];
                if (unitListEntity == null || unitListEntity.getOutlineUnits() == null || unitListEntity.getOutlineUnits().isEmpty()) {
                    PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.dataIsEmpty());
                } else {
                    if (mListener != null) {
                        mListener.onLoadDataSuccess(unitListEntity);
                    }

                    if (courseAdapter == null) {
                        // Built on the first non-empty load only. Every row view gets the whole
                        // entity and plan id, whatever type is passed.
                        courseAdapter = new CommonAdapter<UnitListEntity.OutLines>(unitListEntity.getOutlineUnits()) {

                            @Override
                            public AdapterItemInterface<UnitListEntity.OutLines> getItemView(Object type) {
                                return new ExcellentListItem(ExcellentEnListPager.this.mContext, unitListEntity, planID);
                            }
                        };
                        ptrRefresh.setAdapter(courseAdapter);
                    } else {
                        courseAdapter.updateData(unitListEntity.getOutlineUnits());
                    }
                    // After each successful load the list jumps to the current unit.
                    int index = getCurrentPosition();
                    ptrRefresh.setSelection(index);
                }
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // The refresh indicator is stopped after the default failure handling, so a failed
            // pull-down does not stay spinning.
            ptrRefresh.onRefreshComplete();
        }
    };

    /**
     * Receives each non-empty loaded entity before the list adapter is created or updated.
     */
    public interface LoadDataSuccessListener {

        public void onLoadDataSuccess(UnitListEntity entity);
    }
}
