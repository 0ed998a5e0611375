/*
 * Shows a course-search recommendation block: a tag list of related keywords and a list of
 * recommended courses that loads more pages when pulled up. setSearchRecommend fills both parts
 * from one CourseSearchEntity. Tapping a tag passes its title to the search callback. Load-more
 * asks CourseSearchBll for the next page, and the reply is appended through setRecommendCourses
 * with isLoadMore true, so the first fill and later pages share gCourseMallEntities and curPage.
 * Lifecycle and click handlers send analytics events with the user's grades, the current keyword,
 * the recommended keywords and the shown course IDs.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.UserBll;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.ISearchIndexCallback;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.item.SearchResultCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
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

@Deprecated
public class SearchResultRecommendPager extends BasePager implements SearchResultContract.ISearchResultRecmdView<SearchResultMergeEntity> {
    /** 搜索关键字对应的标签列表 */
    private TagListView tlvRecommendKeys;
    private View vRecommendKeys;//相关标签整块内容共用的

    /** 搜索关键字相关的课程列表 */
    private RecyclerView rcyRecommendCourses;
    private View vRecommendCourseTitle;//猜你想看标题
    private SmartRefreshLayout srlSmartRefreshLayout;

    /** 具体搜索结果的单个课程的item */
    private RCommonAdapter<CourseMallEntity> searchResultAdapter;
    /**
     * Supplies the current search text and receives tag searches; while it is null the keyword is
     * "" and tag taps do nothing.
     */
    private ISearchIndexCallback searchIndexCallback;

    private SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter;


    private CourseSearchEntity courseSearchEntity;

    private String keyword;

    /**
     * Injected through the setter; while it is null, a load-more pull sends no request.
     */
    private CourseSearchBll courseSearchBll;

    public void setCourseSearchBll(CourseSearchBll courseSearchBll) {
        this.courseSearchBll = courseSearchBll;
    }

    /**
     * initEvent runs before the presenter is stored and dereferences tlvRecommendKeys and
     * srlSmartRefreshLayout, so initView must already have assigned them.
     */
    public SearchResultRecommendPager(Context context, SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter) {
        super(context);
        this.initEvent();
        this.searchResultRecmdPresenter = searchResultRecmdPresenter;
        // The pager registers itself as the presenter's view, so presenter results can reach this
        // object.
        if(searchResultRecmdPresenter!=null) {
            searchResultRecmdPresenter.setView(this);
        }
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.include_course_search_result_recommend, null);
        tlvRecommendKeys = view.findViewById(R.id.stl_course_search_no_result_recommend_keys);
        vRecommendKeys = view.findViewById(R.id.ll_course_search_no_result_recommend_keys);
        rcyRecommendCourses = view.findViewById(R.id.rcy_course_search_no_result_recommend_courses);
        vRecommendCourseTitle = view.findViewById(R.id.ll_course_search_no_result_recommend_courses_title);
        srlSmartRefreshLayout=view.findViewById(R.id.srl_search_result_recommend_refresh);
        rcyRecommendCourses.setNestedScrollingEnabled(false);
        // Pull-to-refresh is off, so the only gesture the layout serves is load-more, and content
        // is blocked while a page loads.
        srlSmartRefreshLayout.setDisableContentWhenLoading(true);
        srlSmartRefreshLayout.setEnableRefresh(false);
        srlSmartRefreshLayout.setNestedScrollingEnabled(true);
        // This is a static field, so the "no more courses" text applies to every ClassicsFooter,
        // not only this pager's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多课程了";
        return view;
    }

    public void initEvent() {
        //标签的点击事件
        tlvRecommendKeys.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, Tag tag) {
                if(searchIndexCallback!=null&&tag!=null){
                    searchIndexCallback.search(tag.getTitle());
                }
            }
        });
        // Each load-more pull asks for the page after curPage; see searchInternal.
        srlSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                searchInternal();
            }
        });
        // A tag tap searches with the tag title and records a click whose position argument is the
        // tag id turned into a string.
        tlvRecommendKeys.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, Tag tag) {
                if(searchIndexCallback!=null&&tag!=null){
                    searchIndexCallback.search(tag.getTitle());
                    buryClickRecommendTag(tag.getTitle(),tag.getId()+"");
                }
            }
        });
    }


    public void setSearchIndexCallback(ISearchIndexCallback searchIndexCallback) {
        this.searchIndexCallback = searchIndexCallback;
    }

    /**
     * The entity must be non-null because its keywords are read directly; it is kept so the page
     * analytics can report the recommended keywords later.
     */
    public void setSearchRecommend(CourseSearchEntity courseSearchEntity){
        this.courseSearchEntity=courseSearchEntity;
        setRecommendKeys(courseSearchEntity.getLstRecommendKeywords());
        setRecommendCourses(courseSearchEntity);
    }

    /**
     * Null or empty input hides the whole keyword block and returns without clearing old tags.
     * Otherwise the presenter turns the strings into tags, and with no presenter or a null result
     * the tag list is set empty while the block stays visible.
     */
    public void setRecommendKeys(List<String> keyList) {
        if(tlvRecommendKeys!=null) {
            if(keyList==null||keyList.isEmpty()){
                vRecommendKeys.setVisibility(View.GONE);
                return;
            }else{
                vRecommendKeys.setVisibility(View.VISIBLE);
            }
            tlvRecommendKeys.removeAllViews();
            List<Tag> tags = null;
            if (searchResultRecmdPresenter != null) {//mvp的设置标签的方法
                tags = searchResultRecmdPresenter.setRecommendKeys(keyList);
            }
            if (tags == null) {
                tags = new ArrayList<>();
            }
            tlvRecommendKeys.setTags(tags);
        }
    }

    private List<CourseMallEntity> gCourseMallEntities=new ArrayList<>();

    public void setRecommendCourses(CourseSearchEntity courseSearchEntity) {
        setRecommendCourses(courseSearchEntity,false);
    }

    /**
     * With isLoadMore false the list is replaced and curPage reset to 1. With true the new courses
     * are appended and curPage advances, because the page was requested by searchInternal.
     */
    public void setRecommendCourses(CourseSearchEntity courseSearchEntity, boolean isLoadMore) {
        keyword = searchIndexCallback == null ? "" : searchIndexCallback.searchText();
        if (rcyRecommendCourses != null) {
            // A null entity or a null or empty course list hides the list and its title and turns
            // off load-more, including when it arrives as a load-more page. In that case
            // gCourseMallEntities is left as it was.
            if (courseSearchEntity == null || courseSearchEntity.getLstRecommendCourseMall() == null || courseSearchEntity.getLstRecommendCourseMall().isEmpty()) {
                srlSmartRefreshLayout.finishLoadMore();
                srlSmartRefreshLayout.setEnableLoadMore(false);
                rcyRecommendCourses.setVisibility(View.GONE);
                vRecommendCourseTitle.setVisibility(View.GONE);
                return;
            } else {
                srlSmartRefreshLayout.setEnableLoadMore(true);
                rcyRecommendCourses.setVisibility(View.VISIBLE);
                vRecommendCourseTitle.setVisibility(View.VISIBLE);
            }

            List<CourseMallEntity> courseMallEntities = courseSearchEntity.getLstRecommendCourseMall();
            if(isLoadMore){
                curPage++;
            }else{
                curPage=1;
                gCourseMallEntities.clear();
            }
            gCourseMallEntities.addAll(courseMallEntities);
            // The adapter, layout manager and divider are set up only once, on the first non-empty
            // result. Later calls only notify the adapter, which was built over
            // gCourseMallEntities.
            if (searchResultAdapter == null) {
                searchResultAdapter = new RCommonAdapter<>(mContext, gCourseMallEntities);
                SearchResultCourseItem searchResultCourseItem = new SearchResultCourseItem(mContext);
                searchResultAdapter.addItemViewDelegate(searchResultCourseItem);
                rcyRecommendCourses.setLayoutManager(new LinearLayoutManager(mContext));
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.shape_divider_h_1dp));
                rcyRecommendCourses.addItemDecoration(dividerItemDecoration);
                rcyRecommendCourses.setAdapter(searchResultAdapter);
                searchResultAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The clicked position indexes gCourseMallEntities directly, which opens
                        // course detail with that entry's course, group and class IDs.
                        CourseMallEntity entity = gCourseMallEntities.get(position);
                        CourseDetailMallActivity.intentTo(mContext, entity.getCourseID(), entity.getGroupID(), entity.getClassID(), null);
                        buryClickRecommendCourse(""+position,entity.getCourseID());
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            } else {
                searchResultAdapter.notifyDataSetChanged();
            }



            // The total reported by the server is compared with the rows held so far. Example: a
            // total of 25 with 20 rows keeps load-more open, while 25 rows shows the no-more-data
            // footer.
            boolean hasMore=courseSearchEntity.getTotal()>gCourseMallEntities.size();
            if(hasMore){
                srlSmartRefreshLayout.setNoMoreData(false);
                srlSmartRefreshLayout.finishLoadMore();
            }else{
                srlSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Without inflated views only the load-more state is closed.
            srlSmartRefreshLayout.finishLoadMore();
        }
    }
    /**
     * The last page whose data has been merged; it is 1 after a fresh fill.
     */
    private int curPage=1;

    private void searchInternal() {
        // Only a local copy is incremented, so the field advances only when setRecommendCourses
        // receives the page. Example: with curPage 1 page 2 is requested. If that fails, curPage
        // stays 1 and the next pull asks for page 2 again.
        int curPage = this.curPage;
        keyword = searchIndexCallback == null ? "" : searchIndexCallback.searchText();
        curPage++;
        if (courseSearchBll != null) {
            courseSearchBll.courseSearchNew(keyword, curPage, null, searchCourseCallBack, null);
        }
    }
    /**
     * On success the first argument is taken as the CourseSearchEntity and appended as a load-more
     * page. On failure the loading footer is closed so the user can pull again.
     */
    private AbstractBusinessDataCallBack searchCourseCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objects) {
            CourseSearchEntity  courseSearchEntity = (CourseSearchEntity)objects[0];
            setRecommendCourses(courseSearchEntity,true);
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);

            if (srlSmartRefreshLayout != null) {
                srlSmartRefreshLayout.finishLoadMore();
            }
        }

    };
    @Override
    public void onLoadDataFailure(String failResult) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setPresenter(SearchResultContract.ISearchResultRecmdPresenter presenter) {
        this.searchResultRecmdPresenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void addData(SearchResultMergeEntity data) {

    }

    @Override
    public void setKeyWord(String keyword) {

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
     * Reads the grade code stored in the user's profile, while getCurUserGradeId reads the grade
     * currently chosen for search; both go into every analytics event.
     */
    private String getSetUserGradeId(){
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }
    private String getCurUserGradeId(){
        return SearchResultCommonUtils.getCurGradeId();
    }
    /**
     * Any exception while building or sending the page-start event is swallowed, so analytics
     * cannot break onResume.
     */
    private void buryPageStart(){
        try {
            String courseIdGroup=getBuryCourseListStr();
            String buryKeysGroup=getBuryKeyStr();
            BuryUtil.pageStartBury(R.string.xesmall_pv_103,getSetUserGradeId(),getCurUserGradeId(),keyword,buryKeysGroup,courseIdGroup,"");
        }catch (Exception e){

        }
    }
    /**
     * This mirrors buryPageStart for onPause, with the same fields and the same swallowed
     * exceptions.
     */
    private void buryPageEnd(){
        try {
            String courseIdGroup=getBuryCourseListStr();
            String buryKeysGroup=getBuryKeyStr();
            BuryUtil.pageEndBury(R.string.xesmall_pv_103,getSetUserGradeId(),getCurUserGradeId(),keyword,buryKeysGroup,courseIdGroup,"");
        }catch (Exception e){

        }
    }
    /**
     * Builds a JSON array string of the course IDs now shown, in list order; an empty list gives
     * "[]".
     */
    private String getBuryCourseListStr(){
        JSONArray jsonArray=new JSONArray();
        for(int i=0;i<gCourseMallEntities.size();i++){
            CourseMallEntity entity=gCourseMallEntities.get(i);
            jsonArray.put(entity.getCourseID());
        }
        return jsonArray.toString();
    }
    /**
     * Joins the recommended keywords, each followed by a comma, so ["math", "english"] gives
     * "math,english,". With no entity or no keywords the result is "".
     */
    private String getBuryKeyStr(){
        List<String> keys=null;
        if(courseSearchEntity!=null){
            keys=courseSearchEntity.getLstRecommendKeywords();
        }
        StringBuilder stringBuilder=new StringBuilder();
        if(keys!=null) {
            for (String key : keys) {
                stringBuilder.append(key);
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }
    /**
     * The position argument receives the tag id, not a list index.
     */
    private void buryClickRecommendTag(String title,String position){
        BuryUtil.click(R.string.click_02_24_001,getSetUserGradeId(),getCurUserGradeId(),keyword,title,position,"");
    }
    /**
     * The position argument is the adapter position as a string, followed by the course ID.
     */
    private void buryClickRecommendCourse(String postion,String course_id){
        BuryUtil.click(R.string.click_02_24_002,getSetUserGradeId(),getCurUserGradeId(),keyword,postion,course_id,"");

    }
}
