/*
 * A screen for free live lectures: three tabs (recent, history, series) and two filter dropdowns
 * (grade, then subject) together build the query that the course business object runs, and the
 * result is shown in a pull-to-refresh list. The flow starts in initData, which asks for the
 * filter options. When they arrive, onPublicLiveCourseSiftDataEvent builds the two filter views
 * and wires the listeners. From then on every tab click, filter pick or pull gesture calls the
 * business object again, and its answers come back through getDataCallBack. The current list, the
 * tab type and the two filter views are shared fields that every handler reads and replaces.
 */
package com.evrirex.parentsmeeting.modules.publiclive.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.publiclive.activity.item.PublicLiveCourseListItem;
import com.evrirex.parentsmeeting.modules.publiclive.business.PublicLiveCourseBll;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.parentsmeeting.modules.publiclive.event.PublicLiveCourseEvent;
import com.evrirex.parentsmeeting.publiclive.R;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;
import com.evrirex.ui.widget.expandlayout.DataFilterImpl;
import com.evrirex.ui.widget.expandlayout.FilterExpandTabView;
import com.evrirex.ui.widget.expandlayout.ViewCommon;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：免费直播课主页
 *
 */
public class PublicLiveCourseActivity extends XesBaseActivity {

    /**
     * The three course-type tabs; setCourseTypeStatus keeps exactly one of them styled as
     * selected.
     */
    private TextView tvCourseRecent;
    private TextView tvCourseHistory;
    private TextView tvCourseSeries;

    private TextView tvNodataTip;
    private FilterExpandTabView llFiltetExpandview;
    private PullToRefreshListView mRefreshListView;
    /**
     * Created lazily on the first non-empty list result in fillData and reused after that.
     */
    private CommonAdapter<PublicLiveCourseTwoEntity> mPublicLiveCourseAdapter;
    private PublicLiveCourseBll mPublicLiveCourseBll;
    /**
     * No-data panel; setNoDataTip shows it only while the network is available.
     */
    private RelativeLayout mRlNoPublicCourse;

//    过滤控件
    private ViewCommon mViewGrade;
    private ViewCommon mViewSubject;

    /**
     * Filter views in tab order; the grade view is added first, so it is at index 0 and the
     * subject view at index 1, which the title updates rely on.
     */
    private ArrayList<View> mViewFilterArray = new ArrayList<View>();
    /**
     * Grade options from the last filter result; each grade holds its own list of subject options.
     */
    private List<DataFilterEntity> mLstFreeCourseFilterGradle = new ArrayList<>();
    //不同课程列表
    List<PublicLiveCourseTwoEntity> mPublicLiveCourseTwoEntityLst;
    //课程类型 0:近期课程 1:历史课程 2:系列课程
    private String publicCourseType;

    private String TAG = "PublicLiveCourseActivityLog";


    /**
     * The layout is set before the base onCreate runs, so the views already exist by then; the
     * EventBus registration here is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_public_live_course);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    public void initView() {
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrlv_public_livecourse);
        llFiltetExpandview = (FilterExpandTabView) findViewById(R.id.fet_public_livecourse_history_filter_expandview);
        mRlNoPublicCourse = (RelativeLayout) findViewById(R.id.rl_public_livecourse_nodata);
        tvNodataTip = (TextView) findViewById(R.id.tv_public_livecourse_nodata_tip);
        tvCourseRecent = (TextView) findViewById(R.id.tv_public_livecourse_recent);
        tvCourseHistory = (TextView) findViewById(R.id.tv_public_livecourse_history);
        tvCourseSeries = (TextView) findViewById(R.id.tv_public_livecourse_series);
    }

    /**
     * Starts on the history tab, type "1", and wires the list callback before requesting the
     * filter options, so no list result can arrive without a handler.
     */
    public void initData() {
        publicCourseType = "1";
        setCourseTypeStatus(publicCourseType);
        mTitleBar = new AppTitleBar(this, "免费讲座");
        mPublicLiveCourseBll = new PublicLiveCourseBll(mContext, false, R.id.rl_public_livecourse_content);
        mPublicLiveCourseBll.setBusinessDataCallBack(getDataCallBack);
        mPublicLiveCourseBll.getPublicLiveCourseSift(1, getCourseSiftCallBack);
    }

    /**
     * The first call only builds the adapter and attaches it. Later calls push the new list into
     * the same adapter and end any running pull animation.
     */
    private void fillData() {
        if (mPublicLiveCourseAdapter == null) {
            mPublicLiveCourseAdapter = new CommonAdapter<PublicLiveCourseTwoEntity>(mPublicLiveCourseTwoEntityLst, 1) {
                @Override
                public AdapterItemInterface<PublicLiveCourseTwoEntity> getItemView(Object type) {
                    return new PublicLiveCourseListItem(mContext, 2, "public");
                }
            };
            mRefreshListView.setAdapter(mPublicLiveCourseAdapter);
        } else {
            mPublicLiveCourseAdapter.updateData(mPublicLiveCourseTwoEntityLst);
            mRefreshListView.onRefreshComplete();
        }
    }

    /**
     * Expects the filter event as the first callback argument and hands it to
     * onPublicLiveCourseSiftDataEvent.
     */
    private AbstractBusinessDataCallBack getCourseSiftCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            PublicLiveCourseEvent.OnPublicLiveCourseSiftDataEvent mOnPublicLiveCourseSiftDataEvent;
            mOnPublicLiveCourseSiftDataEvent = (PublicLiveCourseEvent.OnPublicLiveCourseSiftDataEvent) objData[0];
            onPublicLiveCourseSiftDataEvent(mOnPublicLiveCourseSiftDataEvent);
        }
    };

    /**
     * Sends a list result or a no-data result to its handler by runtime type; any other first
     * argument is ignored.
     */
    private AbstractBusinessDataCallBack getDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            Object object = objData[0];
            if (object instanceof PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent) {
                PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent onGetPublicLiveCourseListEvent;
                onGetPublicLiveCourseListEvent = (PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent) object;
                onGetPublicLiveCourseListEvent(onGetPublicLiveCourseListEvent);
            } else if (object instanceof PublicLiveCourseEvent.OnPublicLiveCourseNoDataEvent) {
                PublicLiveCourseEvent.OnPublicLiveCourseNoDataEvent onPublicLiveCourseNoDataEvent;
                onPublicLiveCourseNoDataEvent = (PublicLiveCourseEvent.OnPublicLiveCourseNoDataEvent) object;
                onPublicLiveCourseNoDataEvent(onPublicLiveCourseNoDataEvent);
            }

        }
    };

    /**
     * 获取过滤条件成功
     *
     * @param event
     */
    public void onPublicLiveCourseSiftDataEvent(PublicLiveCourseEvent.OnPublicLiveCourseSiftDataEvent event) {
        // event.getPosition() picks the grade option used for the initial title and whose subject
        // list fills the subject dropdown.
        llFiltetExpandview.setVisibility(View.VISIBLE);
        int position = event.getPosition();
        mLstFreeCourseFilterGradle = event.getData();
        ArrayList<String> titles = new ArrayList<String>();
        boolean addView = false;
        // The first result creates the grade view and later results only reload its options, so
        // the view objects and their place in mViewFilterArray stay the same.
        if (mViewGrade == null) {
            mViewGrade = new ViewCommon(mContext, mLstFreeCourseFilterGradle, mLstFreeCourseFilterGradle.get(position).getTitle());
            mViewFilterArray.add(mViewGrade);
            titles.add(mViewGrade.getmCurrentFilter().getTitle());
            addView = true;
        } else {
            mViewGrade.init(mContext, mLstFreeCourseFilterGradle);
            titles.add(mLstFreeCourseFilterGradle.get(position).getTitle());
        }

        //学科筛选
        if (mViewSubject == null) {
            if (mLstFreeCourseFilterGradle.get(position).getLstFilterEntity().size() > 0) {
                mViewSubject = new ViewCommon(mContext, mLstFreeCourseFilterGradle.get(position).getLstFilterEntity());
                mViewFilterArray.add(mViewSubject);
                DataFilterImpl freeCourseFilter = mLstFreeCourseFilterGradle.get(position).getLstFilterEntity().get(0);
                titles.add(freeCourseFilter.getTitle());
                addView = true;
            }
        } else {
            //如果不为空，刷新筛选项
            if (mLstFreeCourseFilterGradle.get(position).getLstFilterEntity().size() > 0) {
                mViewSubject.init(mContext, mLstFreeCourseFilterGradle.get(position).getLstFilterEntity());
                DataFilterImpl freeCourseFilter = mLstFreeCourseFilterGradle.get(position).getLstFilterEntity().get(0);
                titles.add(freeCourseFilter.getTitle());
            }
        }

        // The tab bar is rebuilt only when a view was newly added. Example: first result with
        // position 2 and subjects [A, B] gives titles [title of grade 2, A] and two views.
        if (addView) {
            llFiltetExpandview.setValue(titles, mViewFilterArray);
        }
        // The list query needs both filter values, so listeners and the first query wait until
        // both views exist; each filter result with both views present re-attaches them and
        // queries again.
        if(mViewGrade!=null && mViewSubject!=null){
            //把过滤条件初始化放到这地方
            initListener();
            mPublicLiveCourseBll.changeQueryFilter(mViewGrade.getmCurrentFilter().getValue(), mViewSubject.getmCurrentFilter().getValue(), publicCourseType);
        }
    }

    /**
     * Reachable only from the tab listeners, which initListener attaches once both filter views
     * exist. The shown list is cleared at once so rows of the old type are not visible while the
     * new query runs.
     */
    private void onPublicCourseTypeSift(String coursecType) {
        publicCourseType = coursecType;
        setCourseTypeStatus(publicCourseType);
        llFiltetExpandview.onPressBack();
        mPublicLiveCourseBll.changeQueryFilter(mViewGrade.getmCurrentFilter().getValue(), mViewSubject.getmCurrentFilter().getValue(), coursecType);
        if (mPublicLiveCourseAdapter != null && mPublicLiveCourseTwoEntityLst != null) {
            mPublicLiveCourseTwoEntityLst.clear();
            mPublicLiveCourseAdapter.updateData(mPublicLiveCourseTwoEntityLst);
        }
    }

    /**
     * "0" selects recent and "1" selects history; any other value, including null, selects series.
     * The selected tab gets white text on the blue rounded shape and the other two get grey text
     * on the plain shape.
     */
    private void setCourseTypeStatus(String courseType) {
        int color =getResources().getColor(R.color.white);
        int color2 = getResources().getColor(R.color.COLOR_666666);
        Drawable noshape = getResources().getDrawable(R.drawable.shape_homework_exercise_upload_corners);
        Drawable shape = getResources().getDrawable(R.drawable.shape_blue_corners);
        if ("0".equals(courseType)) {
            tvCourseRecent.setTextColor(color);
            tvCourseRecent.setBackgroundDrawable(shape);
            tvCourseHistory.setTextColor(color2);
            tvCourseHistory.setBackgroundDrawable(noshape);
            tvCourseSeries.setTextColor(color2);
            tvCourseSeries.setBackgroundDrawable(noshape);
            return;
        } else if ("1".equals(courseType)) {
            tvCourseHistory.setTextColor(color);
            tvCourseHistory.setBackgroundDrawable(shape);
            tvCourseRecent.setTextColor(color2);
            tvCourseRecent.setBackgroundDrawable(noshape);
            tvCourseSeries.setTextColor(color2);
            tvCourseSeries.setBackgroundDrawable(noshape);
            return;
        } else {
            tvCourseSeries.setTextColor(color);
            tvCourseSeries.setBackgroundDrawable(shape);
            tvCourseRecent.setTextColor(color2);
            tvCourseRecent.setBackgroundDrawable(noshape);
            tvCourseHistory.setTextColor(color2);
            tvCourseHistory.setBackgroundDrawable(noshape);
            return;
        }
    }

    /**
     * Every filter and tab change goes back to changeQueryFilter with the current grade value,
     * subject value and course type.
     */
    private void initListener() {
        mViewGrade.setOnSelectListener(new ViewCommon.OnSelectListener() {
            @Override
            public void getValue(DataFilterImpl freeCourseFilter) {
                //点击年级
                onFilterRefresh(mViewGrade, freeCourseFilter.getTitle());
                // Picking a grade reloads the subject options from that grade, so its subject list
                // becomes the choice. Tab title 1, the subject slot, is then reset to the subject
                // view's current filter.
                mViewSubject.init(mContext, ((DataFilterEntity) freeCourseFilter).getLstFilterEntity());
                llFiltetExpandview.setTitle(mViewSubject.getmCurrentFilter().getTitle(), 1);
                mPublicLiveCourseBll.changeQueryFilter(mViewGrade.getmCurrentFilter().getValue(), mViewSubject.getmCurrentFilter().getValue(), publicCourseType);
            }
        });

        mViewSubject.setOnSelectListener(new ViewCommon.OnSelectListener() {
            @Override
            public void getValue(DataFilterImpl freeCourseFilter) {
                //点击学科
                onFilterRefresh(mViewSubject, freeCourseFilter.getTitle());
                mPublicLiveCourseBll.changeQueryFilter(mViewGrade.getmCurrentFilter().getValue(), mViewSubject.getmCurrentFilter().getValue(), publicCourseType);
            }
        });

        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull down asks the business object to reload; pull up asks it for the next page.
                // Which gestures are allowed is set in the list and no-data handlers.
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
                onPublicCourseTypeSift("0");
            }
        });
        tvCourseHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPublicCourseTypeSift("1");

            }
        });
        tvCourseSeries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPublicCourseTypeSift("2");

            }
        });

    }


    /**
     * 获取课程列表成功
     *
     * @param event
     */
    public void onGetPublicLiveCourseListEvent(PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent event) {
        // Makes the list and filter bar visible again after showRefreshBackground hid them, then
        // records grade, subject and course type with BaseCacheData before deciding on the layout.
        mRefreshListView.setVisibility(View.VISIBLE);
        mPublicLiveCourseTwoEntityLst = event.getData();
        llFiltetExpandview.setVisibility(View.VISIBLE);
        BaseCacheData.addUmsData("gradeid", mPublicLiveCourseBll.getQueryGradeId());
        BaseCacheData.addUmsData("subjectid", mPublicLiveCourseBll.getQuerySubjectId());
        BaseCacheData.addUmsData("lectureid", publicCourseType);
        // A null or empty result shows the no-data tip instead of the list, and fillData is not
        // called.
        if (mPublicLiveCourseTwoEntityLst == null || mPublicLiveCourseTwoEntityLst.size() == 0) {
            setNoDataTip("所选学部没有直播信息");

        } else {
            int totalSize = 0;
            // Counts entities across all groups through each group's size(). Below 8 there is not
            // a full page, so only pull-down stays enabled.
            for (int i=0;i<mPublicLiveCourseTwoEntityLst.size();i++){
                totalSize+=mPublicLiveCourseTwoEntityLst.get(i).size();
            }
            if(totalSize<8){
                mRefreshListView.onRefreshComplete();
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }else {
                mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

            }
            int totalNumSize = 0;

            for(int j=0;j<mPublicLiveCourseTwoEntityLst.size();j++) {
                totalNumSize += mPublicLiveCourseTwoEntityLst.get(j).size();
            }
            // The last entity of the last group carries the server total; that group is expected
            // to be non-empty. Example: groups of 4, 3 and 5 make 12, so BOTH is set, and a total
            // of 12 then satisfies 12 <= 12, so pull-up is turned off again.
            ArrayList<PublicLiveCourseEntity> listTwoLstTemp =  mPublicLiveCourseTwoEntityLst.get(mPublicLiveCourseTwoEntityLst.size()-1).getPublicLiveCourseEntities();
            int total = listTwoLstTemp.get(listTwoLstTemp.size()-1).getTotalSize();
            if(total <= totalNumSize){
                mRefreshListView.onRefreshComplete();
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            mRlNoPublicCourse.setVisibility(View.GONE);

            fillData();
        }
    }

    /**
     * 获取列表为空
     *
     * @param event
     */
    public void onPublicLiveCourseNoDataEvent(PublicLiveCourseEvent.OnPublicLiveCourseNoDataEvent event) {
        // Type 0 with a list already shown means paging found nothing more: the rows stay, and
        // pull-up is disabled once the loaded count reaches the server total. With no rows, the
        // event text becomes the no-data tip. Type 1 is shown as a toast, and any other type only
        // stops the refresh.
        mRefreshListView.onRefreshComplete();
        if (event.getType() == 0) {
            if (mPublicLiveCourseTwoEntityLst != null && mPublicLiveCourseTwoEntityLst.size() != 0) {

                int totalNumSize = 0;
                for(int j=0;j<mPublicLiveCourseTwoEntityLst.size();j++) {
                    totalNumSize += mPublicLiveCourseTwoEntityLst.get(j).size();
                }
                ArrayList<PublicLiveCourseEntity> listTwoLstTemp =  mPublicLiveCourseTwoEntityLst.get(mPublicLiveCourseTwoEntityLst.size()-1).getPublicLiveCourseEntities();
                int total = listTwoLstTemp.get(listTwoLstTemp.size()-1).getTotalSize();
                if(total <= totalNumSize){
                    mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }else {
                setNoDataTip(event.getData());
            }
        } else if (event.getType() == 1) {
            XesToastUtils.showToast(event.getData());
        }
    }

    /**
     * Closes the open dropdown, then puts the chosen text on that view's tab, doing so only when
     * the view is in mViewFilterArray and the title really changed.
     */
    private void onFilterRefresh(View view, String showText) {
        llFiltetExpandview.onPressBack();
        int position = geteFilterExpandTabViewPosition(view);
        if (position >= 0) {
            if (!llFiltetExpandview.getTitle(position).equals(showText)) {
                llFiltetExpandview.setTitle(showText, position);
            }
        }
    }

    /**
     * Matches by reference, not equals, so it finds the exact view instance; returns -1 when the
     * view is absent.
     */
    private int geteFilterExpandTabViewPosition(View tView) {
        for (int i = 0; i < mViewFilterArray.size(); i++) {
            if (mViewFilterArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Hides the list and the filter bar; a later list result or filter result makes them visible
     * again.
     */
    protected void showRefreshBackground() {
        mRefreshListView.setVisibility(View.GONE);
        llFiltetExpandview.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The list is always hidden. Without a network the no-data panel is hidden as well and msg is
     * not shown; otherwise the panel shows msg.
     */
    public void setNoDataTip(String msg) {
        mRefreshListView.setVisibility(View.GONE);
        if (!NetWorkHelper.isNetworkAvailable(mContext)) {
            mRlNoPublicCourse.setVisibility(View.GONE);
        } else {
            mRlNoPublicCourse.setVisibility(View.VISIBLE);
            tvNodataTip.setText(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. For request 100, result codes 100 to 104 each toast the
        // "msg" extra and other codes do nothing; data is expected to be non-null on these paths.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 100:
                    switch (resultCode) {
                        case 100:
                            String msg = data.getStringExtra("msg");
                            XesToastUtils.showToast(msg);
                            break;
                        case 101:
                            String msg2 = data.getStringExtra("msg");
                            XesToastUtils.showToast(msg2);
                            break;
                        case 102:
                            String msg3 = data.getStringExtra("msg");
                            XesToastUtils.showToast(msg3);
                            break;
                        case 103:
                            String msg4 = data.getStringExtra("msg");
                            XesToastUtils.showToast(msg4);
                            break;
                        case 104:
                            String msg5 = data.getStringExtra("msg");
                            XesToastUtils.showToast(msg5);
                            break;
                    }
                    break;
                // Request 200 reports a new status for one course. The first entity whose course
                // id equals liveId gets the status, which defaults to 0. The list is refreshed
                // only if the status changed, and the search stops at that first match.
                case 200:
                    if (mPublicLiveCourseTwoEntityLst == null) {
                        return;
                    }
                    String liveId = data.getStringExtra("liveId");
                    int status = data.getIntExtra("status", 0);
                    for (int j = 0; j < mPublicLiveCourseTwoEntityLst.size(); j++) {
                        PublicLiveCourseTwoEntity publicLiveCourseTwoEntity = mPublicLiveCourseTwoEntityLst.get(j);
                        ArrayList<PublicLiveCourseEntity> publicLiveCourseEntities = publicLiveCourseTwoEntity.getPublicLiveCourseEntities();
                        for (int i = 0; i < publicLiveCourseEntities.size(); i++) {
                            PublicLiveCourseEntity publicLiveCourseEntity = publicLiveCourseEntities.get(i);
                            if (liveId.equals(publicLiveCourseEntity.getCourseId())) {
                                if (publicLiveCourseEntity.getStatus() != status) {
                                    publicLiveCourseEntity.setStatus(status);
                                    mPublicLiveCourseAdapter.notifyDataSetChanged();
                                    logger.i("onActivityResult:" + "courseName=" + publicLiveCourseEntity.getCourseName());
                                }
                                return;
                            }
                        }
                    }
                    break;
            }
        }
    }


}
