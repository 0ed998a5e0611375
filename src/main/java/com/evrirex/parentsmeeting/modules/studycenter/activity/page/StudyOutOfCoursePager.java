/*
 * Lists out-of-course entries supplied by the caller in a pull-to-refresh list. The constructor
 * takes the StudyBll and the list, initView wires pull-down to StudyBll.getOutOfCourseList, and
 * initData binds the list to the adapter and ends any running refresh. Nothing here receives that
 * request's result, so new rows appear only when initData runs again and mDataList already holds
 * them.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.StudyOutOfCourseItem;
import com.evrirex.parentsmeeting.modules.studycenter.business.StudyBll;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CourseOutOfEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyOutOfCourseEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class StudyOutOfCoursePager extends BasePager<StudyOutOfCourseEntity> {
    private CommonAdapter<CourseOutOfEntity> mCourseMallAdapter;
    private PullToRefreshListView mRefreshListView;

    private List<CourseOutOfEntity> mDataList = new ArrayList<>();

    private StudyBll mStudyBll;

    public StudyOutOfCoursePager(Context context, StudyBll studybll, List<CourseOutOfEntity> lstCourse) {
        super(context);
        this.mStudyBll = studybll;
        // The caller's list replaces the empty default and is kept by reference, so the adapter
        // shows that same list object.
        mDataList = lstCourse;
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.page_study_outof_course, null);
        mRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.ptrlv_pager_study_outof_course_list);
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Passes null as the argument, so no callback here handles the response; the pull
                // spinner is stopped in initData instead.
                mStudyBll.getOutOfCourseList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        return mView;
    }

    @Override
    public void initData() {
        // The first call creates the adapter over mDataList; later calls push the same list again
        // through updateData.
        if (mCourseMallAdapter == null) {
            mCourseMallAdapter = new CommonAdapter<CourseOutOfEntity>(mDataList) {

                @Override
                public AdapterItemInterface<CourseOutOfEntity> getItemView(Object type) {
                    return new StudyOutOfCourseItem(mContext);
                }

            };
            mRefreshListView.setAdapter(mCourseMallAdapter);
        } else {
            mCourseMallAdapter.updateData(mDataList);
        }
        // Pull-up is disabled, and onRefreshComplete ends any pull-down started earlier.
        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRefreshListView.onRefreshComplete();

    }
}
