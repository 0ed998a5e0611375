/*
 * Shows the no-results recommendation screen for course search: a set of recommended keyword tags
 * and a paged list of recommended courses. setSearchRecommend fills both from one
 * CourseSearchEntity. The refresh layout's load-more event calls searchInternal, which asks
 * CourseSearchBll for the next page, and searchCourseCallBack feeds the result back into
 * setRecommendCourses in append mode. The course list, current page number and keyword are shared
 * by rendering, paging and the tracking calls. Page-view tracking runs on resume and pause, and
 * taps on tags and courses are tracked as clicks. Paging needs setCourseSearchBll and tag searches
 * need setSearchIndexCallback first, otherwise both do nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.ISearchIndexCallback;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.item.SearchResultCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSearchBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseSearchEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.footer.ClassicsFooter;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagListView;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 无结果页推荐
 */

public class SearchResultRecommendPager extends BasePager {
    /*推荐关键词*/
    private TagListView tlvRecommendKeys;
    private View vRecommendKeys;
    /*推荐课程*/
    private RecyclerView rcyRecommendCourses;
    private SmartRefreshLayout srlSmartRefreshLayout;
    private View vRecommendCourseTitle;

    /**
     * Supplies the current search text and runs a new search for a tapped tag; while null, keyword
     * becomes "" and tag taps are ignored.
     */
    private ISearchIndexCallback searchIndexCallback;
    /**
     * Holds the courses from every page loaded so far. The same instance goes to the adapter and
     * is read by position in the click handler, so it is cleared and appended in place and never
     * reassigned.
     */
    private List<CourseMallEntity> gCourseMallEntities = new ArrayList<>();
    private RCommonAdapter<CourseMallEntity> searchResultAdapter;
    private CourseSearchBll courseSearchBll;
    /**
     * Last page shown: reset to 1 for a fresh list and increased only when an appended page
     * arrives with courses.
     */
    private int curPage = 1;
    /**
     * Refreshed from searchIndexCallback before each render and each page request; it is the
     * next-page search term and is sent with every tracking call.
     */
    private String keyword;
    /**
     * Stored only by setSearchRecommend, so getBuryKeyStr reports the first result's keywords and
     * not those of later pages.
     */
    private CourseSearchEntity courseSearchEntity;

    public void setCourseSearchBll(CourseSearchBll courseSearchBll) {
        this.courseSearchBll = courseSearchBll;
    }

    /**
     * Success casts the first argument to CourseSearchEntity and appends it. Failure only stops
     * the footer's loading state and leaves curPage as it was, so the next load-more asks for the
     * same page again.
     */
    private AbstractBusinessDataCallBack searchCourseCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objData) {
            CourseSearchEntity courseSearchEntity = (CourseSearchEntity) objData[0];
            setRecommendCourses(courseSearchEntity, true);
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            if (srlSmartRefreshLayout != null) {
                srlSmartRefreshLayout.finishLoadMore();
            }

        }
    };

    public SearchResultRecommendPager(Context context) {
        super(context);
        // initEvent uses tlvRecommendKeys and srlSmartRefreshLayout directly, so those views must
        // already be assigned by initView before this line runs.
        initEvent();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.include_course_search_result_recommend, null);
        tlvRecommendKeys = view.findViewById(R.id.stl_course_search_no_result_recommend_keys);
        vRecommendKeys = view.findViewById(R.id.ll_course_search_no_result_recommend_keys);
        rcyRecommendCourses = view.findViewById(R.id.rcy_course_search_no_result_recommend_courses);
        vRecommendCourseTitle = view.findViewById(R.id.ll_course_search_no_result_recommend_courses_title);
        srlSmartRefreshLayout = view.findViewById(R.id.srl_search_result_recommend_refresh);
        // Nested scrolling is off for the list and on for the refresh layout, so the layout drives
        // scrolling and load-more. Pull-to-refresh is disabled, which leaves only load-more.
        rcyRecommendCourses.setNestedScrollingEnabled(false);
        srlSmartRefreshLayout.setDisableContentWhenLoading(true);
        srlSmartRefreshLayout.setEnableRefresh(false);
        srlSmartRefreshLayout.setNestedScrollingEnabled(true);
        // This is a static field, so the "no more courses" text applies to every ClassicsFooter
        // that reads it, not just this pager's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多课程了";
        return view;
    }

    public void initEvent() {
        tlvRecommendKeys.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                if (searchIndexCallback == null || tag == null) {
                    return;
                }
                searchIndexCallback.search(tag.getTitle());
            }
        });
        // Reaching the bottom requests the next page of recommended courses.
        srlSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                searchInternal();
            }
        });
        // Like the listener above, a tap searches for the tag's title, and it also reports the
        // title and the tag's index id as a click.
        tlvRecommendKeys.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                if (searchIndexCallback == null || tag == null) {
                    return;
                }
                searchIndexCallback.search(tag.getTitle());
                buryClickRecommendTag(tag.getTitle(), tag.getId() + "");
            }
        });
    }

    @Override
    public void initData() {

    }

    public void setSearchIndexCallback(ISearchIndexCallback iSearchIndexCallback) {
        this.searchIndexCallback = iSearchIndexCallback;
    }

    /**
     * courseSearchEntity must not be null here. The course list is replaced rather than appended,
     * which resets paging to page 1.
     */
    public void setSearchRecommend(CourseSearchEntity courseSearchEntity) {
        this.courseSearchEntity = courseSearchEntity;
        setRecommendKeys(courseSearchEntity.getLstRecommendKeywords());
        setRecommendCourses(courseSearchEntity);
    }

    public void setRecommendKeys(List<String> lstRecommendKeywords) {
        if (tlvRecommendKeys != null) {
            // A null or empty list hides the whole keyword section, title included, instead of
            // showing an empty tag area.
            if (lstRecommendKeywords == null || lstRecommendKeywords.isEmpty()) {
                vRecommendKeys.setVisibility(View.GONE);
                return;
            }
            vRecommendKeys.setVisibility(View.VISIBLE);
            // Old tags are removed first so a new result does not add its keywords after the
            // previous ones.
            tlvRecommendKeys.removeAllViews();
            List<Tag> tags = new ArrayList<>();
            for (int i = 0; i < lstRecommendKeywords.size(); i++) {
                Tag tag = new Tag();
                // The index becomes the tag id, which buryClickRecommendTag reports as the tag's
                // position.
                tag.setId(i);
                tag.setBackgroundResId(R.drawable.shape_corners_16_solid_fafafa);
                tag.setChecked(false);
                tag.setTextSize(12);
                tag.setTextColor(R.color.COLOR_858C96);
                tag.setTitle(lstRecommendKeywords.get(i));
                tag.setLeftPadding(SizeUtils.Dp2Px(mContext, 16));
                tag.setRightPadding(SizeUtils.Dp2Px(mContext, 16));
                tags.add(tag);
            }
            tlvRecommendKeys.setTags(tags);
        }
    }

    public void setRecommendCourses(CourseSearchEntity courseSearchEntity) {
        setRecommendCourses(courseSearchEntity, false);
    }

    /**
     * isMoreData is true only for load-more results. In that case the page is appended and curPage
     * advances. Otherwise the list is cleared and curPage goes back to 1.
     */
    public void setRecommendCourses(CourseSearchEntity courseSearchEntity, boolean isMoreData) {
        keyword = searchIndexCallback == null ? "" : searchIndexCallback.searchText();
        if (rcyRecommendCourses != null) {
            // A missing or empty course list stops the loading state, turns off load-more, and
            // hides the list and its title. An empty follow-up page does the same, leaving earlier
            // pages in gCourseMallEntities but out of view.
            if (courseSearchEntity == null
                    || courseSearchEntity.getLstRecommendCourseMall() == null
                    || courseSearchEntity.getLstRecommendCourseMall().isEmpty()) {
                srlSmartRefreshLayout.finishLoadMore();
                srlSmartRefreshLayout.setEnableLoadMore(false);
                rcyRecommendCourses.setVisibility(View.GONE);
                vRecommendCourseTitle.setVisibility(View.GONE);
                return;
            }
            srlSmartRefreshLayout.setEnableLoadMore(true);
            rcyRecommendCourses.setVisibility(View.VISIBLE);
            vRecommendCourseTitle.setVisibility(View.VISIBLE);
            List<CourseMallEntity> lstRecommendCourseMall = courseSearchEntity.getLstRecommendCourseMall();
            // For example, after the first result curPage is 1. A successful load-more of page 2
            // makes it 2 and adds page 2's courses after page 1's.
            if (isMoreData) {
                curPage++;
            } else {
                curPage = 1;
                gCourseMallEntities.clear();
            }
            gCourseMallEntities.addAll(lstRecommendCourseMall);

            // The adapter, layout manager, divider and click listener are set up once on the first
            // non-empty result; later calls only refresh the existing adapter.
            if (searchResultAdapter == null) {
                searchResultAdapter = new RCommonAdapter<CourseMallEntity>(mContext, gCourseMallEntities);
                searchResultAdapter.addItemViewDelegate(new SearchResultCourseItem(mContext));
                rcyRecommendCourses.setLayoutManager(new LinearLayoutManager(mContext));
                DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.shape_divider_h_1dp));
                rcyRecommendCourses.addItemDecoration(decoration);
                rcyRecommendCourses.setAdapter(searchResultAdapter);
                searchResultAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The adapter position indexes gCourseMallEntities directly, so the
                        // adapter's order must match this list.
                        CourseMallEntity courseMallEntity = gCourseMallEntities.get(position);
                        CourseDetailMallActivity.intentTo(mContext, courseMallEntity.getCourseID(), courseMallEntity.getGroupID(), courseMallEntity.getClassID(), null);
                        buryClickRecommendCourse(position + "", courseMallEntity.getCourseID());
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            } else {
                searchResultAdapter.notifyDataSetChanged();
            }
            // Compares the server total with the courses accumulated across pages. With total 25
            // and 20 loaded, load-more stays available. With total 20 and 20 loaded, the footer
            // switches to its no-more-data state.
            boolean isHasMore = courseSearchEntity.getTotal() > gCourseMallEntities.size();
            if (isHasMore) {
                srlSmartRefreshLayout.setNoMoreData(false);
                srlSmartRefreshLayout.finishLoadMore();
            } else {
                srlSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Without the list view nothing is rendered; only the footer's loading state is ended.
            srlSmartRefreshLayout.finishLoadMore();
        }
    }

    /* 请求下一页推荐课程 */
    private void searchInternal() {
        // curPage is not changed here; only a successful response advances it. With curPage 2,
        // this requests page 3.
        int page = curPage;
        keyword = searchIndexCallback == null ? "" : searchIndexCallback.searchText();
        page++;
        if (courseSearchBll != null) {
            courseSearchBll.courseSearchNew(keyword, page, null, searchCourseCallBack, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        buryPageStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        buryPageEnd();
    }

    /**
     * The grade code from the user's profile, sent next to the selected grade filter in every
     * tracking call.
     */
    private String getSetUserGradeId() {
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    /**
     * Reads the saved grade filter selection from user-scoped shared data, or returns "" when
     * there is no share manager.
     */
    private String getCurUserGradeId() {
        if (mShareDataManager != null) {
            return mShareDataManager.getString("course_select_grade_sift_select_name_new_630", "", ShareDataManager.SHAREDATA_USER);
        }
        return "";
    }

    /**
     * Any exception from building or sending the event is caught, so page tracking cannot break
     * onResume or onPause.
     */
    private void buryPageStart() {
        try {
            String courseList = getBuryCourseListStr();
            String keyList = getBuryKeyStr();
            BuryUtil.pageStartBury(R.string.xesmall_pv_103, getSetUserGradeId(), getCurUserGradeId(), keyword, keyList, courseList, "");
        } catch (Exception e) {

        }
    }

    private void buryPageEnd() {
        try {
            String courseList = getBuryCourseListStr();
            String keyList = getBuryKeyStr();
            BuryUtil.pageEndBury(R.string.xesmall_pv_103, getSetUserGradeId(), getCurUserGradeId(), keyword, keyList, courseList, "");
        } catch (Exception e) {

        }
    }

    /**
     * Course ids in display order as a JSON array string, for example ["c1","c2"], or "[]" before
     * any course is loaded.
     */
    private String getBuryCourseListStr() {
        JSONArray lessArray = new JSONArray();
        for (int i = 0; i < gCourseMallEntities.size(); i++) {
            lessArray.put(gCourseMallEntities.get(i).getCourseID());
        }
        return lessArray.toString();
    }

    /**
     * Joins the stored recommended keywords with a comma after each one, so ["math","english"]
     * gives "math,english,". With no entity or no keywords it gives "".
     */
    private String getBuryKeyStr() {
        List<String> lstRecommendKeywords = null;
        if (courseSearchEntity != null) {
            lstRecommendKeywords = courseSearchEntity.getLstRecommendKeywords();
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (lstRecommendKeywords != null) {
            for (String recommendKey : lstRecommendKeywords) {
                stringBuilder.append(recommendKey);
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Unlike page tracking, click tracking is not inside a try block, so an exception here reaches
     * the tap handler.
     */
    private void buryClickRecommendTag(String tagTitle, String tagId) {
        BuryUtil.click(R.string.xesmall_click_02_27_001, getSetUserGradeId(), getCurUserGradeId(), keyword, tagTitle, tagId, "");
    }

    private void buryClickRecommendCourse(String position, String courseId) {
        BuryUtil.click(R.string.xesmall_click_02_27_002, getSetUserGradeId(), getCurUserGradeId(), keyword, position, courseId, "");
    }

}
