/*
 * Drives the no-result recommendation screen: it loads search results, turns recommended words
 * into styled tags, forwards tag taps to the search host and sends click and show tracking events.
 * search runs one request at a time through SearchResultMergeViewModel, hands the returned
 * SearchResultMergeEntity to the view and keeps it as the current entity. That entity supplies the
 * trace id, search id and exp tag added to every tracking event, so reports made before a result
 * or setEntity carry empty trace and search ids. setView has to come before search for loading and
 * results to reach a view; after destory the view and bridge are null and later callbacks change
 * nothing.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.recommond;

import android.content.Context;
import android.view.View;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.SearchHotWordHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.merge.SearchResultMergeViewModel;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.ui.widget.tagview.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SearchResultRecmdPresenter implements SearchResultContract.ISearchResultRecmdPresenter {
    protected BaseApplication mBaseApplication;
    protected ShareDataManager mShareDataManager;

    Context mContext;
    SearchResultContract.IActivityFragmentBridge iSearchIndex;
    SearchResultContract.ISearchResultRecmdView searchResultRecmdView;
    SearchHotWordHttpManager searchHotWordHttpManager;
    CourseSearchHttpParser courseSearchHttpParser;
    String keyWord;

    /**
     * Page number sent with each request; it starts at 1 and also decides whether a search id is
     * sent.
     */
    AtomicInteger page = new AtomicInteger(1);
    private Object mLock = new Object();
    /**
     * True while a request is in flight; search returns at once while it is set, and each failure
     * or success callback clears it.
     */
    AtomicBoolean atomicBoolean = new AtomicBoolean(false);
    SearchResultMergeEntity searchResultMergeEntity;//当前页面数据实体

    public SearchResultRecmdPresenter(Context context, String keyWord,SearchResultContract.IActivityFragmentBridge iSearchIndex){
        mContext = context;
        this.iSearchIndex = iSearchIndex;
        searchHotWordHttpManager = new SearchHotWordHttpManager(context);
        courseSearchHttpParser = new CourseSearchHttpParser();
        this.keyWord = keyWord;
    }

    @Override
    public void setEntity(SearchResultMergeEntity entity){
        searchResultMergeEntity = entity;
    }


    @Override
    public List<Tag> setRecommendKeys(List<String> keys) {
        // Returns null, not an empty list, for null or empty input.
        if (keys == null || keys.isEmpty()) {

            return null;

        } else {
            List<Tag> list = new ArrayList<>();
            for (int i=0;i<keys.size();i++) {
                Tag tag = new Tag();
                // The id is the key's index and is later sent as the order id when the tag is
                // clicked: the third key gets id 2.
                tag.setId(i);
                tag.setBackgroundResId(R.drawable.shape_corners_16_solid_fafafa);
                tag.setChecked(false);
                tag.setTextSize(12);
                tag.setTextColor(R.color.COLOR_858C96);
                tag.setTitle(keys.get(i));
                tag.setLeftPadding(XesDensityUtils.dp2px(16));
                tag.setRightPadding(XesDensityUtils.dp2px(16));
                tag.setTopPadding(XesDensityUtils.dp2px(1));
                tag.setBottomPadding(XesDensityUtils.dp2px(1));
                list.add(tag);
            }
            return list;
        }
    }

    @Override
    public void setView(SearchResultContract.ISearchResultRecmdView view) {
        // Only the first view is kept; later calls are ignored until destory clears the field.
        if(searchResultRecmdView == null){
            searchResultRecmdView = view;
        }
    }

    @Override
    public void destory() {
        // Pending request callbacks check the view for null, so after this they stop touching the
        // UI.
        iSearchIndex = null;
        searchResultRecmdView = null;
        mContext = null;
    }

    SearchResultMergeViewModel viewModel;
    @Override
    public void search(final String keyword) {
        // Created on the first search and reused for later ones.
        if(viewModel==null){
            viewModel = new SearchResultMergeViewModel(searchHotWordHttpManager, courseSearchHttpParser);
        }

        // The busy flag is checked and set under the lock so two calls cannot both start a
        // request.
        synchronized (mLock) {

            if(atomicBoolean.get()){
                return;
            }
            atomicBoolean.set(true);
            //显示加载进度
            if (searchResultRecmdView != null) {
                searchResultRecmdView.showLoading();
                searchResultRecmdView.setKeyWord(keyword);
            }

            // Page 1 sends an empty search id; any other page sends the id from the current
            // entity.
            String searchId = page.get()==1?"":getSearchId();//首次传空，非首次传search_id

            viewModel.getSearResult(keyword, page.get() + "", searchId, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    atomicBoolean.set(false);
                    if(searchResultRecmdView!=null){
                        // The result is stored only when a view is attached, so without one the
                        // current entity and its tracking ids stay unchanged.
                        searchResultMergeEntity = (SearchResultMergeEntity) objData[0];
                        searchResultRecmdView.addData(searchResultMergeEntity);
                    }
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    atomicBoolean.set(false);
                    if(searchResultRecmdView!=null){
                        searchResultRecmdView.onLoadDataFailure(failMsg);
                    }
                }

                @Override
                public void onDataFail(int errStatus, String failMsg, int extraInfo) {
                    // Clears the busy flag before the base handling so this kind of failure does
                    // not block later searches.
                    atomicBoolean.set(false);
                    super.onDataFail(errStatus, failMsg, extraInfo);
                }


            });

        }
    }

    @Override
    public void clickTag(View view, Tag tag) {
        if(iSearchIndex!=null){
            // The host runs a search for the tapped word; the click report follows with the tag's
            // index as order id.
            iSearchIndex.simulatedClickTag(view, tag.getTitle());
        }
        buryClickRecommendTag(tag.getId() + "", tag.getTitle());
    }

    String searchId;
    public String getTraceId(){
        return searchResultMergeEntity!=null?searchResultMergeEntity.getTraceId():"";
    }


    public String getSearchId() {
        return searchResultMergeEntity!=null?searchResultMergeEntity.getSearchid():"";
    }

    @Override
    public void clickItem(View view, int position, String query_list) {
        // The position and query_list are reported as order id and course id.
        buryClickRecommendCourse(position+"", query_list);
    }

    /**
     * 03(没有结果)(推荐)-点击推荐词
     *
     * @param orderId 推荐querty的顺序id
     * @param keyWord 推荐的词
     */
    private void buryClickRecommendTag(String orderId, String keyWord) {
        BuryUtil.click(R.string.click_02_24_001,getSetUserGradeId(),getCurUserGradeId(),this.keyWord,orderId, keyWord, getMergeEntityExpTag(),getTraceId(),getSearchId());
    }

    private String getSetUserGradeId() {
        // Grade code from the user info held by UserBll.
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();
    }

    /**
     * 03(没有结果)(推荐)-点击推荐课程
     *
     * @param orderId 推荐的第n个课程
     * @param courseId 推荐的课程id
     */
    private void buryClickRecommendCourse(String orderId, String courseId) {
        BuryUtil.click(R.string.click_02_24_002,getSetUserGradeId(),getCurUserGradeId(),this.keyWord, orderId, courseId, getMergeEntityExpTag(),getTraceId(),getSearchId());
    }

    @Override
    public void buryShowResultNoResultPager(String query, String rec_query_list, String rec_course_list, String exp_tag) {
        // The exp_tag argument is not used; the current entity's exp tag is sent instead.
        BuryUtil.show(R.string.show_02_24_003,getSetUserGradeId(),getCurUserGradeId(), query, rec_query_list, rec_course_list,getMergeEntityExpTag(), getTraceId(),getSearchId());
    }

    @Override
    public void buryShowResultRecmdCourse(String query, String page_id, String rec_course_id, String exp_tag,String order_id) {
        // Sends this.keyWord and the current entity's exp tag instead of the query and exp_tag
        // arguments; in this event the order id comes after the exp tag.
        BuryUtil.show(R.string.show_02_24_002,getSetUserGradeId(),getCurUserGradeId(), this.keyWord, page_id, rec_course_id,getMergeEntityExpTag(), order_id, getTraceId(),getSearchId());
    }

    public String getMergeEntityExpTag(){
        return SearchResultCommonUtils.getMergeEntityExpTag(searchResultMergeEntity);
    }

    public void buryShowResulRecmdWordPager(){}

    @Override
    public void buryShowResultRecmdWord(String query, String exp_tag, String rec_query_list) {
        BuryUtil.show(R.string.show_02_24_001,getSetUserGradeId(),getCurUserGradeId(), query,getMergeEntityExpTag(), rec_query_list, getTraceId(),getSearchId());
    }

    @Override
    public void clickNoResultTag(String text) {
        // Unlike clickTag, this starts the search directly on the host and sends no tracking
        // event.
        if(iSearchIndex!=null){
            iSearchIndex.search(text);
        }
    }
}
