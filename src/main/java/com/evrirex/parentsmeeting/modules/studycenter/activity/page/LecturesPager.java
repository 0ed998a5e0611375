/*
 * Shows a pull-to-refresh list of public live courses with two tabs: the recent tab queries course
 * type "3" and the history tab queries type "4". Construction runs initData once. It styles the
 * tabs, connects a PublicLiveCourseBll to the content container and to the callback, and starts
 * the first query. Results come back through getDataCallBack into onGetPublicLiveCourseListEvent,
 * which sets the list's refresh mode from item counts; fillData then creates or updates the
 * adapter. Tab clicks and pull gestures only ask the business object for new data, and the same
 * callback path redraws the list.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.publiclive.activity.item.PublicLiveCourseListItem;
import com.evrirex.parentsmeeting.modules.publiclive.business.PublicLiveCourseBll;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.parentsmeeting.modules.publiclive.event.PublicLiveCourseEvent;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;

import java.util.ArrayList;
import java.util.List;

public class LecturesPager extends BasePager<StudyCourseTaskEntity> {
    private PublicLiveCourseBll mPublicLiveCourseBll;
    private PageDataLoadEntity mPageDataLoadEntity;
    private PullToRefreshListView mRefreshListView;
    private CommonAdapter<PublicLiveCourseTwoEntity> mPublicLiveCourseAdapter;
    private TextView tvCourseRecent;
    private TextView tvCourseHistory;
    private ArrayList<View> mViewFilterArray = new ArrayList<>();
    private List<DataFilterEntity> mLstFreeCourseFilterGradle = new ArrayList<>();
    /**
     * Groups of courses from the latest result; the adapter is built on this list, and
     * onPublicCourseTypeSift clears it in place.
     */
    List<PublicLiveCourseTwoEntity> mPublicLiveCourseTwoEntityLst;
    /**
     * Current query type, "3" for the recent tab or "4" for history; it is also recorded as the
     * lectureid analytics value.
     */
    private String publicCourseType;
    /**
     * Set by the first initData call so that later calls return at once, without creating a second
     * business object or adding the listeners again.
     */
    boolean haveInitData = false;
    private String TAG = "LecturesPager";

    public LecturesPager(Context context) {
        super(context);
        initData();
    }

    @Override
    public View initView() {
        // The views found here are used by initData, setCourseTypeStatus and initListener, so this
        // must have run before those methods.
        mView = LayoutInflater.from(mContext).inflate(R.layout.page_sc_main_public_list, null);
        mRefreshListView = mView.findViewById(com.evrirex.parentsmeeting.publiclive.R.id.ptrlv_public_livecourse);
        tvCourseRecent = mView.findViewById(com.evrirex.parentsmeeting.publiclive.R.id.tv_public_livecourse_recent);
        tvCourseHistory = mView.findViewById(com.evrirex.parentsmeeting.publiclive.R.id.tv_public_livecourse_history);
        return mView;
    }


    @Override
    public void initData() {
        if (haveInitData) {
            return;
        }
        haveInitData = true;
        // The recent tab is the default, so its styling and the first query both use "3".
        publicCourseType = "3";
        setCourseTypeStatus(publicCourseType);
        // Error and empty tips are set up for the content container, and the business object below
        // gets the same container id and this entity.
        mPageDataLoadEntity = new PageDataLoadEntity(mView, R.id.rl_public_livecourse_mine_content, 1).setWebErrorTip(R.string.web_error_tip_default)
                .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        mPublicLiveCourseBll = new PublicLiveCourseBll(mContext, true, R.id.rl_public_livecourse_mine_content);
        mPublicLiveCourseBll.setPageDataLoadEntity(mPageDataLoadEntity);
        // The callback is set before changeQueryFilter starts the first query, so that result
        // reaches onGetPublicLiveCourseListEvent.
        mPublicLiveCourseBll.setBusinessDataCallBack(getDataCallBack);
        initListener();
        // Grade and subject filters are empty and only the current type is applied; the answer
        // arrives through getDataCallBack.
        mPublicLiveCourseBll.changeQueryFilter("", "", publicCourseType);
    }


    private void fillData() {
        // The first non-empty result creates the adapter on the list and attaches it; later
        // results replace its data and end the pull spinner.
        if (mPublicLiveCourseAdapter == null) {
            mPublicLiveCourseAdapter = new CommonAdapter<PublicLiveCourseTwoEntity>(mPublicLiveCourseTwoEntityLst, 1) {
                @Override
                public AdapterItemInterface<PublicLiveCourseTwoEntity> getItemView(Object type) {
                    return new PublicLiveCourseListItem(mContext, 2, "studycenter");
                }
            };
            mRefreshListView.setAdapter(mPublicLiveCourseAdapter);
        } else {
            mPublicLiveCourseAdapter.updateData(mPublicLiveCourseTwoEntityLst);
            mRefreshListView.onRefreshComplete();
        }
    }



    @Override
    public void initListener() {
        // Pull down reloads from the start and pull up asks for the next page; both answers return
        // through getDataCallBack.
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPublicLiveCourseBll.refreshPublicLiveCourse();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPublicLiveCourseBll.loadQueryMore();
            }
        });

        tvCourseRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab click sends its analytics event first and then switches to its type.
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_11012001));
                onPublicCourseTypeSift("3");
            }
        });

        tvCourseHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_11012002));
                onPublicCourseTypeSift("4");
            }
        });
    }


    /**
     * 获取公开课接口数据
     *
     * @param event
     */
    public void onGetPublicLiveCourseListEvent(final PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent event) {
        mRefreshListView.setVisibility(View.VISIBLE);
        mPublicLiveCourseTwoEntityLst = event.getData();
        BaseCacheData.addUmsData("gradeid", mPublicLiveCourseBll.getQueryGradeId());
        BaseCacheData.addUmsData("subjectid", mPublicLiveCourseBll.getQuerySubjectId());
        BaseCacheData.addUmsData("lectureid", publicCourseType);
        // A null or empty result leaves the adapter and the refresh mode unchanged, so the
        // previous rows stay shown.
        if (mPublicLiveCourseTwoEntityLst != null && mPublicLiveCourseTwoEntityLst.size() != 0) {
            // Sums the size of every group; for example, groups of 3 and 4 give 7, which is below
            // 8, so the spinner stops and only pull down stays enabled.
            int total = 0;
            for (int j = 0; j < mPublicLiveCourseTwoEntityLst.size(); j++) {
                total = total + mPublicLiveCourseTwoEntityLst.get(j).size();
            }
            if (total < 8) {
                mRefreshListView.onRefreshComplete();// 数量小于8个不显示加载更多了
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            /** 总条数 */
            int countTotal = 0;
            for (int j = 0; j < mPublicLiveCourseTwoEntityLst.size(); j++) {
                countTotal = countTotal + mPublicLiveCourseTwoEntityLst.get(j).size();
            }
            // The last course of the last group carries the server total; when that total is not
            // above the loaded count (e.g. 20 of 20), pull up is turned off even with 8 or more
            // rows.
            ArrayList<PublicLiveCourseEntity> publicLiveCourseEntities = mPublicLiveCourseTwoEntityLst.get(mPublicLiveCourseTwoEntityLst.size() - 1).getPublicLiveCourseEntities();
            if (publicLiveCourseEntities.get(publicLiveCourseEntities.size() - 1).getTotalSize() <= countTotal) {
                mRefreshListView.onRefreshComplete();
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            // Reached only for non-empty results, after the mode has been chosen.
            fillData();
        }
    }


    /**
     * 选择直播类型
     */
    private void onPublicCourseTypeSift(String coursecType) {
        publicCourseType = coursecType;
        setCourseTypeStatus(coursecType);
        // Starts a new query for the chosen type; the old rows are cleared right away so they do
        // not stay under the newly styled tab while it loads.
        mPublicLiveCourseBll.changeQueryFilter("", "", coursecType);
        // The adapter exists only after a first result has been shown, so before that there is
        // nothing to clear.
        if (mPublicLiveCourseAdapter != null) {
            mPublicLiveCourseTwoEntityLst.clear();
            mPublicLiveCourseAdapter.updateData(mPublicLiveCourseTwoEntityLst);
        }
    }


    private void setCourseTypeStatus(String courseType) {
        int selectDecorationColor = UIUtil.getColor(R.color.COLOR_F13232);
        int unselectDecorationColor = UIUtil.getColor(R.color.COLOR_666666);
        // Only "3" and "4" change the styles, and any other value leaves both tabs as they were;
        // the selected tab is red and bold, the other grey and normal.
        if ("3".equals(courseType)) {
            tvCourseRecent.setTextColor(selectDecorationColor);
            tvCourseRecent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvCourseHistory.setTextColor(unselectDecorationColor);
            tvCourseHistory.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if ("4".equals(courseType)) {
            tvCourseHistory.setTextColor(selectDecorationColor);
            tvCourseHistory.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvCourseRecent.setTextColor(unselectDecorationColor);
            tvCourseRecent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }




    /**
     * Created during field initialization, before the constructor body calls initData, which hands
     * it to the business object.
     */
    private AbstractBusinessDataCallBack getDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Only the first argument is checked; data of any other type is ignored.
            Object object = objData[0];
            if (object instanceof PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent) {
                PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent onGetPublicLiveCourseListEvent = (PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent) object;
                onGetPublicLiveCourseListEvent(onGetPublicLiveCourseListEvent);
            }

        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // Stops the pull spinner after the base handling, so a failed refresh or load-more
            // does not keep spinning.
            mRefreshListView.onRefreshComplete();
        }
    };

}
