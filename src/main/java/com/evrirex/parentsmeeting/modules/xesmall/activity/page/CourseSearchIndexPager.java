/*
 * Runs a course search for one keyword and shows the results in a pull-to-refresh page: an
 * optional teacher header, three filter bars (grade, subject, category) and a recycler list of
 * courses. The constructor, or a later call to initPageData or onSearch, starts the request
 * through CourseSearchBll, and every response comes back through the shared searchCourseCallBack.
 * That callback fills the header, caches the filter lists on a first load, fills or extends the
 * adapter and advances curPage. Choosing a filter in a popup stores the chosen id and queries page
 * 1 again with that id. Analytics events are sent on each result page, load-more, teacher tap and
 * course tap.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSearchLiveItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.RecordCourseSearchListItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSearchBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseSearchEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SearchTeacherEntity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshNestedScrollView;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps one inline filter bar and one pinned top copy of it; scroll position decides which is
 * visible, and every filter action targets whichever copy is visible at that moment.
 */
public class CourseSearchIndexPager extends BasePager<GradeEntity> {
    /**
     * Rows shown by the adapter; replaced on a refresh load and appended to on a load-more.
     */
    List<CourseMallEntity> courseMallList;
    String keyWord;

    /**
     * Builds the search requests; each one reports back to searchCourseCallBack.
     */
    CourseSearchBll mCourseSearchBll;

    /**
     * Latest response. Click handlers and scroll listeners read this field when they fire, not
     * when they were created, so they always see the newest result.
     */
    CourseSearchEntity mCourseSearchEntity;
    /** 年级 */
    private List<GradeEntity> lstGrade;
    /** 学科 */
    private List<MallSubjectEntity> lstSubject;
    /**
     * 课程类型
     */
    private List<DataFilterEntity> lstLiveTypeFilter;
    /**
     * Passed through to every search request; the value 1005 also switches the exposure event
     * label from "0" to "6".
     */
    int courseType;

    /**
     * Request types passed to courseSearch and read back as objData[3] on success or as errStatus
     * on failure, which decides how much of the page stays visible.
     */
    public static int SEARCH_FIRST = 0;
    public static int SEARCH_FILTER = 1;
    public static int SEARCH_REFRESH = 2;
    public static int SEARCH_DATA_EMPTY = 3;
    /**
     * Set from the constructor; only a first page searches right away.
     */
    boolean mIsFirstPage;

    private ImageView ivTeacherAvatar;

    private TextView tvTeacherName;
    private TextView tvSubjectName;
    private TextView tvCourseCountDesc;
    private TextView tvTeachingStyle;
    private TextView tvEnterPersonPage;

    /**
     * Pinned copy of the filter bar, shown in place of rlFilterContent once the page scrolls past
     * the threshold in initListener.
     */
    RelativeLayout rlFilterContentTop;
    RelativeLayout rlFilterContent;
    RelativeLayout rlCourseContent;
    TextView tvCourseEmpty;
    TextView tvGradeFilter;
    TextView tvGradeFilterTop;
    TextView tvSubjectFilter;
    TextView tvSubjectFilterTop;
    TextView tvLiveTypeFilter;
    TextView tvLiveTypeFilterTop;
    PullToRefreshNestedScrollView refreshScrollView;

    private RelativeLayout rlTeacherTop;

    private RecyclerView recyclerView;

    /**
     * Arrow icons for the filter labels: img_on while a popup is open, img_off otherwise.
     */
    Drawable img_on;
    Drawable img_off;

    /**
     * Ids of the current filters, sent with every refresh, load-more and filter query; onSearch
     * sends empty ids instead but does not reset these fields.
     */
    String selectGradleId = "";
    String selectSubjectId = "";
    String selectLiveTypeId = "";

    /**
     * Load-state holder used by the initial keyword search.
     */
    PageDataLoadEntity mDataLoadEntity;
    /**
     * Load-state holder used by filter queries; it is bound to the same course container as
     * mDataLoadEntity.
     */
    PageDataLoadEntity mDataLoadCourseEntity;

    /**
     * Page sent with the next request: reset to 1 by a new search, pull-down or filter change, and
     * incremented after each successful non-refresh load.
     */
    int curPage = 1;
    private ArrayList<View> mViewFilterArray = new ArrayList<>();
    /**
     * Codes handed to the filter popups and returned through onFilterSelect to say which filter
     * changed.
     */
    int SIFT_GRADE = 0;
    int SIFT_SUBJECT = 1;
    int SIFT_LIVE_TYPE = 2;

    /**
     * Created on the first filled result and reused afterwards through updateData.
     */
    RCommonAdapter<CourseMallEntity> commonAdapter;
    private String from;

    /**
     * Order matters here: the drawables and load holders must exist before the first search, and
     * the search runs before the listeners are attached.
     */
    public CourseSearchIndexPager(Context context, String keyWord, int courseType, boolean isFirstPage, String from) {
        super(context);
        this.keyWord = keyWord;
        this.mIsFirstPage = isFirstPage;
        this.courseType = courseType;
        this.from = from;
        // Both arrow drawables are loaded once and shared by the inline bar and the top bar.
        img_on = mContext.getResources().getDrawable(R.drawable.ic_course_select_index_grade_select);
        img_off = mContext.getResources().getDrawable(R.drawable.ic_course_select_index_grade);
        initData();
        // Pages that are not first skip the request; they load later through initPageData.
        if (isFirstPage) {
            initPageData(keyWord);
        }
        initListener();
    }

    @Override
    public View initView() {
        // Inflated with a null parent, so the pager's owner must attach mView itself.
        mView = LayoutInflater.from(mContext).inflate(R.layout.page_course_search_index, null);
        rlTeacherTop = mView.findViewById(R.id.rl_page_course_search_index_teacher);
        tvTeacherName = mView.findViewById(R.id.tv_page_course_search_index_teacher_name);
        tvSubjectName = mView.findViewById(R.id.tv_tv_page_course_search_index_subject_name);
        tvCourseCountDesc = mView.findViewById(R.id.tv_page_course_search_index_coursecountdesc);
        tvTeachingStyle = mView.findViewById(R.id.tv_page_course_search_index_teaching_style);
        ivTeacherAvatar = mView.findViewById(R.id.iv_page_course_search_index_teacher_avatar);
        tvEnterPersonPage = mView.findViewById(R.id.tv_page_course_search_index_enter_personpage);
        refreshScrollView = mView.findViewById(R.id.psv_page_course_search_index_teacher);
        rlFilterContentTop = mView.findViewById(R.id.ll_page_course_search_index_filter_top);
        rlFilterContent = mView.findViewById(R.id.ll_page_course_search_index_filter);
        tvCourseEmpty = mView.findViewById(R.id.tv_page_course_search_index_course_empty_hint);
        rlCourseContent = mView.findViewById(R.id.rl_page_course_search_index_course_content);
        tvGradeFilter = mView.findViewById(R.id.tv_page_course_search_index_gradle_filter);
        tvGradeFilterTop = mView.findViewById(R.id.tv_page_course_search_index_gradle_filter_top);
        tvSubjectFilter = mView.findViewById(R.id.tv_page_course_search_index_subject_filter);
        tvSubjectFilterTop = mView.findViewById(R.id.tv_page_course_search_index_subject_filter_top);
        tvLiveTypeFilter = mView.findViewById(R.id.tv_page_course_search_index_live_type_filter);
        tvLiveTypeFilterTop = mView.findViewById(R.id.tv_page_course_search_index_live_type_filter_top);
        recyclerView = mView.findViewById(R.id.id_recyclerview);
        // The list scrolls inside refreshScrollView, which handles paging itself; the vertical
        // linear layout only stacks the rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        return mView;
    }

    @Override
    public void initData() {
        // A new CourseSearchBll is created on every call, so any call to initData replaces the
        // previous instance.
        mCourseSearchBll = new CourseSearchBll(mContext);

        // The null checks keep the load holders from being rebuilt if initData runs again. Both
        // tips use getSearchError, which reads the keyword at that moment; getSift refreshes them
        // later.
        if (mDataLoadEntity == null) {
            rlCourseContent.setVisibility(View.VISIBLE);
            mDataLoadEntity = new PageDataLoadEntity(mView, rlCourseContent.getId(), 1);
            mDataLoadEntity.setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip(getSearchError());
        }
        if (mDataLoadCourseEntity == null) {
            rlCourseContent.setVisibility(View.VISIBLE);
            mDataLoadCourseEntity =
                    new PageDataLoadEntity(mView, rlCourseContent.getId(), 1);
            mDataLoadCourseEntity.setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip(getSearchError());
        }
    }

    /**
     * Stores the keyword, then either searches or, if results are already cached, only re-sends
     * the exposure event for the cached list.
     */
    public void initPageData(String keyWord) {
        this.keyWord = keyWord;
        // A null response, a null course list and an empty course list all count as "nothing
        // cached" and start a new search.
        if (mCourseSearchEntity == null || mCourseSearchEntity.getLstCourseMall() == null
                || mCourseSearchEntity.getLstCourseMall().size() == 0) {
            onSearch(keyWord);
        } else {
            //查询的时候已经记录了日志了，有缓存的话，重新记录日志
            if (courseType == 1005) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1008008),
                        "6", selectGradleId, selectSubjectId, selectLiveTypeId, getUmsCourseIds(mCourseSearchEntity.getLstCourseMall()), curPage);
            } else {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1008008),
                        "0", selectGradleId, selectSubjectId, selectLiveTypeId, getUmsCourseIds(mCourseSearchEntity.getLstCourseMall()), curPage);
            }
        }
    }

    @Override
    public void initListener() {
        // Moves the filter bar between its inline and pinned positions as the page scrolls. This
        // only happens when the response has a teacher list, because the header is what pushes the
        // inline bar down.
        refreshScrollView.getRefreshableView().setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Also records the scroll offset in contentHeight, which the filter popups use to
                // place themselves below the inline bar.
                if (mCourseSearchEntity.getLstSearchTeacher() != null) {
                    contentHeight = scrollY;
                    // The bar pins only while scrolling down past 540 and unpins below 540.
                    // Example: scrolling from 530 to 560 pins it; scrolling up from 600 to 580
                    // changes nothing; reaching 520 unpins it. Each switch resets the labels and
                    // arrows of the bar that becomes visible.
                    if (oldScrollY < scrollY && 540 < scrollY) {
                        rlFilterContent.setVisibility(View.GONE);
                        rlFilterContentTop.setVisibility(View.VISIBLE);
                        setFilterSift(tvGradeFilterTop, tvSubjectFilterTop, tvLiveTypeFilterTop);

                    } else if (scrollY < 540) {
                        rlFilterContent.setVisibility(View.VISIBLE);
                        rlFilterContentTop.setVisibility(View.GONE);
                        setFilterSift(tvGradeFilter, tvSubjectFilter, tvLiveTypeFilter);
                    }
                }
            }
        });
        // Pull-down reloads page 1 and pull-up asks for curPage. Both use the current filters and
        // the refresh type, and neither passes a load holder, so no full-page loading state is
        // shown.
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<PullToRefreshNestedScrollView.InternalNestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshNestedScrollView.InternalNestedScrollView> refreshView) {
                // Only pull-down resets the page; pull-up relies on the success callback having
                // already incremented curPage.
                curPage = 1;
                getSift(false);
                freezeRecycler(true);
                mCourseSearchBll.courseSearch(false, true, keyWord, courseType, curPage, selectGradleId, selectSubjectId, selectLiveTypeId, SEARCH_REFRESH, searchCourseCallBack, null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshNestedScrollView.InternalNestedScrollView> refreshView) {
                // Hides the course placeholder area and freezes the list until the callback
                // returns.
                getSift(false);
                freezeRecycler(true);
                mCourseSearchBll.courseSearch(false, false, keyWord, courseType, curPage, selectGradleId, selectSubjectId, selectLiveTypeId, SEARCH_REFRESH, searchCourseCallBack, null);
            }
        });
    }

    /**
     * Shared by every request in this pager. objData holds the response, the refresh flag, the
     * first-load flag and the request type, in that order.
     */
    AbstractBusinessDataCallBack searchCourseCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // The cast assumes the business layer always puts a CourseSearchEntity first.
            mCourseSearchEntity = (CourseSearchEntity) objData[0];
            List<SearchTeacherEntity> lstSearchTeacher = mCourseSearchEntity.getLstSearchTeacher();
            if (lstSearchTeacher != null) {
                rlTeacherTop.setVisibility(View.VISIBLE);
                // Only the first teacher in the list fills the header.
                SearchTeacherEntity searchTeacherEntity = lstSearchTeacher.get(0);
                tvTeacherName.setText(searchTeacherEntity.getTeacherName());
                tvSubjectName.setText(searchTeacherEntity.getSubjectNames());
                tvCourseCountDesc.setText(searchTeacherEntity.getCourseCountDesc());
                tvTeachingStyle.setText(searchTeacherEntity.getTeachingStyle());
                if (!TextUtils.isEmpty(searchTeacherEntity.getAvatar())) {
                    ImageLoader.with(mContext).load(searchTeacherEntity.getAvatar()).into(ivTeacherAvatar);
                }
                // The listener reads the teacher from mCourseSearchEntity when tapped, so after a
                // later search it uses the newest response rather than the one that attached it.
                tvEnterPersonPage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {


                        // Opens the browser module with the teacher's touch URL and logs the
                        // teacher tap; nothing happens when the URL is empty.
                        if (!TextUtils.isEmpty(mCourseSearchEntity.getLstSearchTeacher().get(0).getTouchUrl())) {
                            SearchTeacherEntity searchTeacherEntity =mCourseSearchEntity.getLstSearchTeacher().get(0);

                            Bundle bundle = new Bundle();
                            bundle.putString("url", searchTeacherEntity.getTouchUrl());
                            EvriRexRouter.startModule(mContext, "/module/Browser", bundle);

                            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1009003),
                                    getSetUserGradeId(), getCurUserGradeId(), keyWord, searchTeacherEntity.getTeacherId(), searchTeacherEntity.getTeacherName(),
                                    searchTeacherEntity.getSubjectNames(), searchTeacherEntity.getCourseCount());
                        }
                        // The click is reported to Sensors Data whether or not navigation
                        // happened.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                rlTeacherTop.setVisibility(View.GONE);
            }
            // Unboxed casts; the business layer must put a Boolean, a Boolean and an Integer in
            // slots 1 to 3.
            boolean isRefresh = (boolean) objData[1];
            boolean isFirst = (boolean) objData[2];
            int type = (int) objData[3];
            rlCourseContent.setVisibility(View.GONE);
            // An error message shows the empty hint only for first and filter searches; refresh
            // responses with an error message still take the fill path below.
            if (!TextUtils.isEmpty(mCourseSearchEntity.getErrorMsg()) && (SEARCH_FIRST == type || SEARCH_FILTER == type)) {
                rlCourseContent.setVisibility(View.VISIBLE);
                // 显示空页面
                tvCourseEmpty.setText(getSearchError());
                // After a filter search that finds nothing, the filter bar stays visible so
                // another filter can be picked; after a first search it is hidden.
                if (SEARCH_FILTER != type) {
                    rlFilterContent.setVisibility(View.GONE);
                }
                recyclerView.setVisibility(View.GONE);
            } else {
                // Success path: show the filters and list, fill the data, advance the page and
                // unfreeze the list, then send the exposure event with the newly received course
                // ids.
                rlFilterContent.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                fillData(isRefresh, isFirst);
                // Refresh loads leave curPage unchanged. Example: a load-more of page 2 sets
                // curPage to 3 before the exposure event, so the event carries 3.
                if (!isRefresh) {
                    curPage++;
                }
                freezeRecycler(false);
                // Same exposure event as in initPageData; only the label differs for courseType
                // 1005.
                if (courseType == 1005) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1008008),
                            "6", selectGradleId, selectSubjectId, selectLiveTypeId, getUmsCourseIds(mCourseSearchEntity.getLstCourseMall()), curPage);
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1008008),
                            "0", selectGradleId, selectSubjectId, selectLiveTypeId, getUmsCourseIds(mCourseSearchEntity.getLstCourseMall()), curPage);
                }
            }
        }

        // errStatus is compared with the request-type constants. Filter failures keep the filter
        // bar, first-search and empty-data failures hide it, and every failure shows the course
        // area and hides the list. Other codes leave visibility as it is, but they still unfreeze
        // the list and stop the refresh indicator.
        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            if (errStatus == SEARCH_FILTER) {
                rlCourseContent.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                rlFilterContent.setVisibility(View.VISIBLE);
            } else if (errStatus == SEARCH_FIRST) {
                rlCourseContent.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                rlFilterContent.setVisibility(View.GONE);
            } else if (errStatus == SEARCH_DATA_EMPTY) {
                rlCourseContent.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                rlFilterContent.setVisibility(View.GONE);
            }
            freezeRecycler(false);
            refreshScrollView.onRefreshComplete();

        }
    };

    /**
     * Filter lists are replaced only on a first load, so refreshes and load-mores keep the filters
     * the user already has.
     */
    private void fillData(boolean isRefresh, boolean isFirst) {
        if (isFirst) {
            setSiftData(isFirst);
        }
        fillCourseData(isRefresh);
    }

    /**
     * Starts a new keyword search from page 1. It sends empty filter ids and uses mDataLoadEntity,
     * so the business layer can show its loading and empty states.
     */
    public void onSearch(String keyWord) {
        this.keyWord = keyWord;
        curPage = 1;
        rlTeacherTop.setVisibility(View.GONE);
        getSift(true);
        // The first two arguments are true and true here, unlike refreshes and filter queries,
        // which pass false first.
        mCourseSearchBll.courseSearch(true, true, keyWord, courseType, curPage, "", "", "", SEARCH_FIRST, searchCourseCallBack, mDataLoadEntity);

        // Saves the search log right after the request is issued, not after it returns.
        mCourseSearchBll.saveSearchLog(false);
    }

    /**
     * 禁止上拉和下拉
     *
     * @param isFreeze
     */
    private void freezeRecycler(boolean isFreeze) {
        // Pull-to-refresh requests disable the list and the success fill path or onDataFail
        // enables it again; the null check covers calls made before the view exists.
        if (recyclerView != null) {
            recyclerView.setEnabled(!isFreeze);
        }
    }

    /**
     * 设置课程区域的显示状态并更新空数据提示
     *
     * @param isShow 是否显示课程区域
     */
    private void getSift(boolean isShow) {
        // Also rebuilds the empty-data tip in both load holders so they show the current keyword.
        rlCourseContent.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // getSearchError also calls onRefreshComplete, so every call here ends any running refresh
        // animation.
        mDataLoadEntity.setDataIsEmptyTip(getSearchError());
        mDataLoadCourseEntity.setDataIsEmptyTip(getSearchError());
    }

    /**
     * Static, so the last recorded scroll offset is shared by every instance of this pager.
     */
    private static int contentHeight;

    //第一次进入才会重新保存数据
    private void setSiftData(boolean isFirst) {
        //重置数据
        ArrayList<DataFilterEntity> allFilterList = new ArrayList<>();
        // Clears the cached filter views before the lists are reloaded.
        mViewFilterArray.clear();
        allFilterList.clear();
        // Caches the grade, subject and category lists from the response, then rebuilds whichever
        // filter bar is visible.
        if (isFirst) {
            lstGrade = mCourseSearchEntity.getLstGrade();
            lstSubject = mCourseSearchEntity.getLstSubject();
            lstLiveTypeFilter = mCourseSearchEntity.getLstLiveTypeFilter();
            if (rlFilterContentTop.getVisibility() == View.VISIBLE) {
                setFilterSift(tvGradeFilterTop, tvSubjectFilterTop, tvLiveTypeFilterTop);
            } else {
                setFilterSift(tvGradeFilter, tvSubjectFilter, tvLiveTypeFilter);
            }
        }

    }

    /**
     * Resets one bar to its "all" labels (全部年级, 全部学科, 全部分类) with closed arrows. It shows each
     * filter only when its list is non-empty and attaches a popup opener to it; empty or null
     * lists hide the label.
     */
    private void setFilterSift(TextView tvGradeFilter, TextView tvSubjectFilter, TextView tvLiveTypeFilter) {
        tvGradeFilter.setText("全部年级");
        tvSubjectFilter.setText("全部学科");
        tvLiveTypeFilter.setText("全部分类");
        tvGradeFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);
        tvSubjectFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);
        tvLiveTypeFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);
        //年级
        if (lstGrade != null && lstGrade.size() > 0) {
            // The opener shows the arrow as open until onFilterSelect.onDismiss restores it.
            tvGradeFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    tvGradeFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, img_on, null);

                    // With a teacher header and the inline bar visible, the popup offset is 310
                    // minus the scroll converted by SizeUtils.Px2Dp. For example, if that
                    // conversion gives 150, the offset is 160. The pinned bar, or a page without a
                    // header, uses the fixed offset 130.
                    if (mCourseSearchEntity.getLstSearchTeacher() != null) {
                        if (rlFilterContentTop.getVisibility() == View.VISIBLE) {
                            new CourseSearchGradePager((Activity) mContext, GradeEntity.toXesGradeList(lstGrade), onFilterSelect, SIFT_GRADE, 350).show(tvGradeFilter, null, 3, 130);
                        } else {
                            // contentHeight is only updated while a teacher list exists, which
                            // matches this branch.
                            int contentHeightDp = SizeUtils.Px2Dp(mContext, contentHeight);
                            new CourseSearchGradePager((Activity) mContext, GradeEntity.toXesGradeList(lstGrade), onFilterSelect, SIFT_GRADE, 350).show(tvGradeFilter, null, 3, 310 - contentHeightDp);

                        }
                    } else {
                        new CourseSearchGradePager((Activity) mContext, GradeEntity.toXesGradeList(lstGrade), onFilterSelect, SIFT_GRADE, 350).show(tvGradeFilter, null, 3, 130);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tvGradeFilter.setVisibility(View.VISIBLE);
        } else {
            tvGradeFilter.setVisibility(View.GONE);
        }
        //学科
        if (lstSubject != null && lstSubject.size() > 0) {
            // Same placement rules as the grade popup; the subject popup takes only a vertical
            // offset.
            tvSubjectFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    tvSubjectFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, img_on, null);
                    if (mCourseSearchEntity.getLstSearchTeacher() != null) {
                        if (rlFilterContentTop.getVisibility() == View.VISIBLE) {
                            new CourseSearchSubjectPager((Activity) mContext, lstSubject, onFilterSelect, SIFT_SUBJECT).show(tvSubjectFilter, 130);
                        } else {
                            int contentHeightDp = SizeUtils.Px2Dp(mContext, contentHeight);
                            new CourseSearchSubjectPager((Activity) mContext, lstSubject, onFilterSelect, SIFT_SUBJECT).show(tvSubjectFilter, 310 - contentHeightDp);
                        }
                    } else {
                        new CourseSearchSubjectPager((Activity) mContext, lstSubject, onFilterSelect, SIFT_SUBJECT).show(tvSubjectFilter, 130);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tvSubjectFilter.setVisibility(View.VISIBLE);
        } else {
            tvSubjectFilter.setVisibility(View.GONE);
        }

        // Category filter; same placement rules as the subject popup.
        if (lstLiveTypeFilter != null && lstLiveTypeFilter.size() > 0) {
            tvLiveTypeFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    tvLiveTypeFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, img_on, null);
                    if (mCourseSearchEntity.getLstSearchTeacher() != null) {
                        if (rlFilterContentTop.getVisibility() == View.VISIBLE) {
                            new CourseSearchLiveTypePager((Activity) mContext, lstLiveTypeFilter, onFilterSelect, SIFT_LIVE_TYPE).show(tvLiveTypeFilter, 130);
                        } else {
                            int contentHeightDp = SizeUtils.Px2Dp(mContext, contentHeight);
                            new CourseSearchLiveTypePager((Activity) mContext, lstLiveTypeFilter, onFilterSelect, SIFT_LIVE_TYPE).show(tvLiveTypeFilter, 310 - contentHeightDp);
                        }
                    } else {
                        new CourseSearchLiveTypePager((Activity) mContext, lstLiveTypeFilter, onFilterSelect, SIFT_LIVE_TYPE).show(tvLiveTypeFilter, 130);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tvLiveTypeFilter.setVisibility(View.VISIBLE);
        } else {
            tvLiveTypeFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Receives popup results and routes them to whichever bar, inline or pinned, is visible now.
     */
    public OnFilterSelect onFilterSelect = new OnFilterSelect() {
        @Override
        public void onFilterSelect(int filterCode, String select, String filterMsg, int position) {
            // The visible bar gets the new label; the hidden copy keeps its old text until
            // setFilterSift resets it on the next switch.
            if (rlFilterContentTop.getVisibility() == View.VISIBLE) {
                onSiftChange(tvGradeFilterTop, tvSubjectFilterTop, tvLiveTypeFilterTop, filterCode, select, filterMsg);
            } else {
                onSiftChange(tvGradeFilter, tvSubjectFilter, tvLiveTypeFilter, filterCode, select, filterMsg);
            }
        }

        // Closing a popup sets the arrow of the matching filter on the visible bar back to
        // img_off.
        @Override
        public void onDismiss(int filterCode) {
            if (filterCode == SIFT_GRADE) {
                if (rlFilterContentTop.getVisibility() == View.VISIBLE) {
                    tvGradeFilterTop.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);
                } else {
                    tvGradeFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);
                }
            } else if (filterCode == SIFT_SUBJECT) {
                if (rlFilterContentTop.getVisibility() == View.VISIBLE) {
                    tvSubjectFilterTop.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);
                } else {
                    tvSubjectFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);
                }
            } else if (filterCode == SIFT_LIVE_TYPE) {
                if (rlFilterContentTop.getVisibility() == View.VISIBLE) {
                    tvLiveTypeFilterTop.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);
                } else {
                    tvLiveTypeFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);
                }
            }
        }
    };

    /**
     * Acts only when the chosen value differs from the stored id. It stores the id, queries page 1
     * again, updates the label and syncs the selected flags in the cached list. Choosing the
     * current value again sends no request.
     */
    private void onSiftChange(TextView tvGrade, TextView tvSubject, TextView tvLiveType, int filterCode, String select, String filterMsg) {
        if (filterCode == SIFT_GRADE) {
            // TextUtils.equals treats two nulls as equal and a null against any string as
            // different.
            if (!TextUtils.equals(select, selectGradleId)) {
                // 筛选的数据
                selectGradleId = select;
                onSiftGetData();
                tvGrade.setText(filterMsg);
                setGradeSelect();
            }
        } else if (filterCode == SIFT_SUBJECT) {
            if (!TextUtils.equals(select, selectSubjectId)) {
                // 筛选的数据
                selectSubjectId = select;
                onSiftGetData();
                tvSubject.setText(filterMsg);
                setSubjectSelect();
            }
        } else if (filterCode == SIFT_LIVE_TYPE) {
            if (!TextUtils.equals(select, selectLiveTypeId)) {
                // 筛选的数据
                selectLiveTypeId = select;
                onSiftGetData();
                tvLiveType.setText(filterMsg);
                setLiveTypeSelect();
            }
        }
    }

    /**
     * Marks the child grade whose id equals selectGradleId and the parent that holds it.
     */
    private void setGradeSelect() {
        if (lstGrade != null && lstGrade.size() > 0) {
            int index = 0;
            // A child that does not match clears its own flag and its parent's flag; a match
            // records its parent's index.
            for (int i = 0; i < lstGrade.size(); i++) {
                if (lstGrade.get(i).getChildGradeList() != null && lstGrade.size() > 0) {
                    for (int j = 0; j < lstGrade.get(i).getChildGradeList().size(); j++) {
                        if (TextUtils.equals(lstGrade.get(i).getChildGradeList().get(j).getGadeId(), selectGradleId)) {
                            lstGrade.get(i).getChildGradeList().get(j).setSelected(true);
                            index = i;
                        } else {
                            lstGrade.get(i).setSelected(false);
                            lstGrade.get(i).getChildGradeList().get(j).setSelected(false);
                        }
                    }
                }
            }
            // The recorded parent is marked last, which undoes any clearing by its later children.
            // Example: a match at parent 2, child 1 sets index 2, and parent 2 ends up selected.
            // With no match, index stays 0 and parent 0 is marked.
            lstGrade.get(index).setSelected(true);
        }
    }

    /**
     * Marks exactly the subjects whose class id equals selectSubjectId and clears the rest.
     */
    private void setSubjectSelect() {
        if (lstSubject != null && lstSubject.size() > 0) {
            for (int i = 0; i < lstSubject.size(); i++) {
                if (TextUtils.equals(lstSubject.get(i).getClassId(), selectSubjectId)) {
                    lstSubject.get(i).setSelect(true);
                } else {
                    lstSubject.get(i).setSelect(false);
                }
            }
        }
    }

    /**
     * Marks the category entries whose value equals selectLiveTypeId and clears the rest.
     */
    private void setLiveTypeSelect() {
        if (lstLiveTypeFilter != null && lstLiveTypeFilter.size() > 0) {
            for (int i = 0; i < lstLiveTypeFilter.size(); i++) {
                if (TextUtils.equals(lstLiveTypeFilter.get(i).getValue(), selectLiveTypeId)) {
                    lstLiveTypeFilter.get(i).setSelect(true);
                } else {
                    lstLiveTypeFilter.get(i).setSelect(false);
                }
            }
        }
    }

    /**
     * A filter change always restarts from page 1 with all three current filter ids and shows its
     * states through mDataLoadCourseEntity.
     */
    private void onSiftGetData() {
        curPage = 1;
        mCourseSearchBll.courseSearch(false, true, keyWord, courseType, curPage, selectGradleId, selectSubjectId, selectLiveTypeId, SEARCH_FILTER, searchCourseCallBack, mDataLoadCourseEntity);
    }

    /**
     * Refresh replaces the list reference with the response list. A load-more appends to the
     * existing list and logs a load-more event, so courseMallList must already be set by an
     * earlier refresh.
     */
    private void fillCourseData(boolean isRefresh) {
        // Example: page 1 gives 20 items; a load-more adding 10 makes the list 30.
        if (isRefresh) {
            courseMallList = mCourseSearchEntity.getLstCourseMall();
        } else {
            courseMallList.addAll(mCourseSearchEntity.getLstCourseMall());
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1009007),
                    getSetUserGradeId(), getCurUserGradeId(), keyWord, curPage + "");
        }
        // The adapter is built only once. Row types 1005 and 1001 each get their own item
        // delegate.
        if (commonAdapter == null) {
            commonAdapter = new RCommonAdapter<>(mContext, courseMallList);
            commonAdapter.addItemViewDelegate(1005, new CourseSearchLiveItem(mContext));
            commonAdapter.addItemViewDelegate(1001, new RecordCourseSearchListItem(mContext));
            recyclerView.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Reads courseMallList when tapped, so after a refresh swaps the list the
                    // position indexes the new rows; the course detail opens with the course,
                    // group and class ids.
                    CourseMallEntity courseMallEntity = courseMallList.get(position);
                    CourseDetailMallActivity.intentTo(mContext, courseMallEntity.getCourseID(), courseMallEntity.getGroupID(), courseMallEntity.getClassID(), null);
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1009002),
                            getSetUserGradeId(), getCurUserGradeId(), keyWord, position + "", courseMallEntity.getCourseID(), curPage + "");

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            // updateData passes the current reference, which matters after a refresh has replaced
            // the list, then stops the refresh indicator.
            commonAdapter.updateData(courseMallList);
            refreshScrollView.onRefreshComplete();
        }

        // Turns load-more off once everything has arrived. Example: total 25 with 20 loaded allows
        // both pull directions; after the next 5 arrive, only pull-down stays enabled.
        if (mCourseSearchEntity.getTotal() <= courseMallList.size()) {
            refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        }

        // Builds the list-exposure payload: every loaded course id, plus each teacher's id and
        // course count. Any exception while building it is caught and dropped, so the list update
        // above is already complete regardless.
        try{
            JSONArray courseArray = new JSONArray();
            for (int i = 0; i < courseMallList.size(); i++) {
                courseArray.put(courseMallList.get(i).getCourseID());
            }
            JSONArray jsonArra = new JSONArray();
            List<SearchTeacherEntity> list_table = mCourseSearchEntity.getLstSearchTeacher();
            if (list_table != null && !list_table.isEmpty()) {
                for (int i = 0; i < list_table.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("teacherid", list_table.get(i).getTeacherId());
                    jsonObject.put("salenum", list_table.get(i).getCourseCount() + "");
                    jsonArra.put(jsonObject);
                }
            }
            // curPage at this point is still the page that was requested; the success callback
            // increments it only after fillData returns.
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1009001),
                    getSetUserGradeId(), getCurUserGradeId(), keyWord, courseType, selectGradleId, selectSubjectId, from, curPage + "", courseArray.toString(), jsonArra.toString());
        }catch (Exception e){

        }

    }

    /**
     * Current grade id as kept by the search result helper, sent with the analytics events.
     */
    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();
    }

    /**
     * Grade code from the logged-in user's profile; it assumes UserBll has a user info entity.
     */
    private String getSetUserGradeId() {
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    /**
     * Builds the no-result hint "抱歉，没有找到与 <keyword> 相关的课程", followed by a line asking for a new
     * keyword, with the keyword colored COLOR_F13232.
     */
    private SpannableStringBuilder getSearchError() {
        // Side effect: building the hint ends any running pull-to-refresh, including during
        // initData and getSift.
        refreshScrollView.onRefreshComplete();
        SpannableStringBuilder ssb = new SpannableStringBuilder("抱歉，没有找到与");
        String key = keyWord;
        SpannableString mSpannableString = new SpannableString(key);
        // The span covers the whole keyword string, so nothing else in the hint takes the color.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_F13232));
        mSpannableString.setSpan(foregroundColorSpan, 0, mSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(mSpannableString);
        ssb.append("相关的课程\n请重新输入关键词");
        return ssb;
    }

    /**
     * Joins course ids with commas in list order for the exposure event. Example: ids a, b and c
     * give "a,b,c"; a null or empty list gives "".
     */
    public String getUmsCourseIds(List<CourseMallEntity> courseList) {
        if (courseList == null || courseList.size() == 0) {
            return "";
        }
        // A separator is added before every id except the first, so the result never has a leading
        // or trailing comma.
        StringBuffer courseIds = new StringBuffer();
        for (int i = 0; i < courseList.size(); i++) {
            if (i != 0) {
                courseIds.append(",");
            }
            courseIds.append(courseList.get(i).getCourseID());
        }
        return courseIds.toString();
    }

    /**
     * Returns the page the next request will use, as a string.
     */
    public String getCurPage() {

        return curPage + "";

    }
}
