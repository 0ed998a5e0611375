/*
 * Runs the merged search for the pager and sends analytics events for what the page shows and what
 * the user taps. search keeps a page counter and the last keyword that loaded successfully, and
 * uses them to decide between starting over and appending. Requests go through a lazily created
 * SearchResultMergeViewModel, and stale responses are dropped by sequence number. Successful
 * results go to the view when recType is 0 and to the activity callback otherwise. The bury
 * methods send BuryUtil events that carry the user's set and current grade ids and the exp tag of
 * the latest entity.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.merge;

import android.content.Context;
import android.view.View;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http.SearchHotWordHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * @info 搜索 混合结果 presenter
 */
public class SearchResultMergePresenter implements SearchResultContract.ISearchResultMergePresenter<SearchResultMergePager> {

    SearchResultContract.ISearchResultMergeView mView;
    SearchResultMergeViewModel viewModel;
    SearchHotWordHttpManager searchHotWordHttpManager;
    CourseSearchHttpParser courseSearchHttpParser;
    /**
     * The number of the next page to request. It starts at 1 and rises by one for each accepted
     * success while a view is attached.
     */
    AtomicInteger page = new AtomicInteger(1);
    /**
     * Each request takes a new number, and a success handler whose number is no longer current
     * drops its response. For example, if A takes 1 and B takes 2, a late reply to A sees 1 != 2
     * and is ignored.
     */
    private final AtomicInteger searchSeq = new AtomicInteger();
    String keyWord ;
    /**
     * Set only when a response is accepted, so a keyword whose request never succeeded still
     * counts as new on the next search.
     */
    String lastKeyWord ;
    private Context mContext;
    protected BaseApplication mBaseApplication;
    protected ShareDataManager mShareDataManager;
    /**
     * The most recently accepted response; the exp tag and the request id in the bury events are
     * read from it.
     */
    SearchResultMergeEntity searchResultMergeEntity;

    public SearchResultMergePresenter(Context context, String keyWord) {
        mContext = context;
        searchHotWordHttpManager = new SearchHotWordHttpManager(context);
        courseSearchHttpParser = new CourseSearchHttpParser();
        this.keyWord = keyWord ;
    }

    @Override
    public void setView(SearchResultContract.ISearchResultMergeView view) {
        mView = view;
    }

    @Override
    public void search(String keyWord, boolean isShowLoading) {
        search(keyWord,isShowLoading,false);
    }

    @Override
    public void search(final String keyWord, boolean isShowLoading, final boolean isLoadMore) {
        // Created on the first search and reused afterwards, sharing this presenter's HTTP manager
        // and parser.
        if(viewModel == null){
            viewModel = new SearchResultMergeViewModel(searchHotWordHttpManager,courseSearchHttpParser);
        }
        if(mView != null){
            if(isShowLoading){
                mView.showLoading();
            }
            mView.setKeyWord(keyWord);
        }
        // Paging restarts unless the keyword equals the last successful one and isLoadMore is
        // true. For example, after "math" loads pages 1 and 2, page is 3: load-more for "math"
        // asks for page 3, while a search for "english" resets to page 1 and clears the view. A
        // null keyword always falls through to the isLoadMore check.
        if(keyWord != null && !keyWord.equals(lastKeyWord)){
            page.set(1);
            if(mView != null){
                mView.clear();
            }
        }else{
            if(!isLoadMore){
                page.set(1);
                if(mView != null){
                    mView.clear();
                }
            }
        }
        // Taken before the sequence number is assigned, so the bury events use the newest keyword
        // even while a response is still pending.
        this.keyWord = keyWord;
        final int seq = searchSeq.incrementAndGet();
        viewModel.getSearResult(keyWord, page.get()+"", new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                if(seq != searchSeq.get()){
                    return;
                }
                lastKeyWord = keyWord;
                if(mView != null){
                    // The page advances only when a view is attached, so a success with no view
                    // leaves the next request on the same page.
                    page.getAndIncrement();
                    mView.hideLoading();
                    searchResultMergeEntity = (SearchResultMergeEntity)objects[0];
                    // A recType of 0 fills this pager; any other value hands the entity to the
                    // activity callback, if one is set, and does not touch the list.
                    if(searchResultMergeEntity.getRecType() == 0){
                        mView.addData(searchResultMergeEntity);
                    }else{
                        if(activityCallBack != null){
                            activityCallBack.getData(searchResultMergeEntity);
                        }
                    }
                }
            }

            @Override
            public void onDataFail(int i, String s) {
                // The footer is closed before the error view is shown, so the load-more spinner
                // does not stay open.
                if(mView != null){
                    mView.finishLoadMore();
                    mView.onLoadDataFailure(s);
                }
            }

            @Override
            public void onDataFail(int i, String s, int code) {
                super.onDataFail(i, s, code);
                if(mView != null){
                    mView.finishLoadMore();
                    mView.onLoadDataFailure(s);
                }
            }
        });
    }

    @Override
    public void search(String keyWord) {
        search(keyWord,true);
    }

    @Override
    public void clickCreatorItem(View view, String creatorId, String creatorName, String showIdKey, String showId, String position) {
        buryClickTeacherItem(creatorId,creatorName,showIdKey,showId,position);
    }

    @Override
    public void clickCourseItem(View view, String position, String courseId, String id) {
        buryClickCourseItem(position,courseId,id);
    }

    /**
     * Receives the entity when a result's recType is not 0; it stays null until
     * setActivityCallBack is called.
     */
    private SearchResultContract.ISearchResultActivityCallBack activityCallBack;
    public void setActivityCallBack(SearchResultContract.ISearchResultActivityCallBack iSearchResultActivityCallBack){
        this.activityCallBack = iSearchResultActivityCallBack ;
    }

    public void click() {

    }

    @Override
    public void clickFllowItem(View view,int position,String id,String name,String areaId) {
        // page.get() here is the number of the next page to request, one more than the last page
        // loaded.
        buryClickFollowItem(getSetUserGradeId(),getCurUserGradeId(),keyWord,"",position+"",page.get()+"",id,name,areaId);
    }

    @Override
    public void clickCourseOutlineItem(View view, String position, int outlineActivityPosition, String[] courses) {
        buryClickCourseOutline(getSetUserGradeId(),getCurUserGradeId(),position,keyWord, getMergeEntityExpTag(),"1",courses,""+outlineActivityPosition);
    }

    public String getMergeEntityExpTag(){
        return SearchResultCommonUtils.getMergeEntityExpTag(searchResultMergeEntity);
    }

    /**
     * 点击课件
     */
    void buryClickCourseOutline(String gradeId,String curGradeId,String keyword,String searchKeyword,String expTag,String type,String[] courseOutLine,String position) {
        // Joins the ids with a trailing comma, for example ["a","b"] becomes "a,b,"; a null array
        // gives "".
        String courseString = "" ;
        for (int i = 0; courseOutLine != null && i < courseOutLine.length; i++) {
            courseString += courseOutLine[i]+",";
        }
        BuryUtil.click(R.string.click_02_23_017,gradeId,curGradeId,keyword,searchKeyword,getMergeEntityExpTag(),type,courseString,position);
    }

    void buryClickFollowItem(String gradeId,String curGradeId,String searchKeyword,String expTag,String itemIndex,String pageNum,String id,String name,String areaId) {
        BuryUtil.click(R.string.click_02_23_016,gradeId,curGradeId,searchKeyword,getMergeEntityExpTag(),itemIndex,pageNum,id,name,areaId);
    }

    void buryShowFollowItem(String userGrade,String xesGarde,String keyWord,String itemIndex,String pageNub,String tagTips,String teacherId,String courseId,String orgId){
        BuryUtil.click(R.string.show_02_23_016,userGrade,xesGarde,keyWord,itemIndex,getMergeEntityExpTag(),tagTips,teacherId,courseId,orgId);
    }

    private String getCurUserGradeId(){
        return SearchResultCommonUtils.getCurGradeId();
    }

    private void buryClickCourseItem(String position,String courseType,String id){
        // Reads getRequestId from the latest entity, so it depends on a search having succeeded
        // first.
        BuryUtil.click(R.string.click_02_23_001,"",getSetUserGradeId(),getCurUserGradeId(),keyWord,position,courseType,"1",getMergeEntityExpTag(),searchResultMergeEntity.getRequestId(),1);
    }

    /**
     * 埋点点击创建人
     * @param creatorId 创建人id
     * @param name 创建人名称
     * @param position 点击item位置
     */
    private void buryClickTeacherItem(String creatorId,String name,String showTag1,String tag2,String position){
        BuryUtil.click(R.string.click_02_23_002,getSetUserGradeId(),getCurUserGradeId(),keyWord,creatorId,name,showTag1,tag2,keyWord,getMergeEntityExpTag(),creatorId,2,position);
    }

    private String getSetUserGradeId(){
        // Reads the grade code of the signed-in user from the UserBll singleton.
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    @Override
    public void buryShowResultMergePager(String tag,String searchKeyword,String[] courseId,String[] teacherId) {
        BuryUtil.show(R.string.show_02_23_015,getSetUserGradeId(),getCurUserGradeId(),searchKeyword,getMergeEntityExpTag());
    }

    @Override
    public void buryShowResultCreatorPager(String tag,String teacherId,String position,String priority,String searchKeyword,String name,String searchWord) {
        BuryUtil.show(R.string.show_02_23_002,getSetUserGradeId(),getCurUserGradeId(),position,getMergeEntityExpTag(),searchKeyword,tag,searchWord);
    }

    @Override
    public void buryClickLoadMore() {

    }

    @Override
    public void buryShowResultCoursePager(String position, String courseType, String id, String searchKey, String searchWord, String priority) {
        BuryUtil.show(R.string.show_02_23_001,position,getSetUserGradeId(),getCurUserGradeId(),courseType,keyWord,searchKey,getMergeEntityExpTag(),priority);
    }

    @Override
    public void buryShowResultFindPager(String tag, String teacherGrade, String followed, String pageNum,String searchResultId,String tagTeacherId,String priority) {
        // Sends the presenter's current page counter rather than the pageNum argument.
        BuryUtil.show(R.string.show_02_23_016,getCurUserGradeId(),tag,teacherGrade,page.get(),getMergeEntityExpTag(),getSetUserGradeId(),searchResultId,tagTeacherId,priority);
    }
}
