/*
 * Presenter for the recommendation part of a search result screen. It turns recommended keyword
 * strings into styled Tag chips. It runs a merged search through a lazily created
 * SearchResultMergeViewModel and hands the outcome to the attached view. It also sends click and
 * show analytics reports. A view must be attached with setView for results or failures to reach
 * the screen; without one the request still runs but its result is dropped. Every report carries
 * the user's profile grade, the currently chosen grade, and an experiment tag read from the stored
 * SearchResultMergeEntity, so setEntity or a successful search should come before reporting.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.recommond;

import android.content.Context;
import android.view.View;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.ISearchIndexCallback;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http.SearchHotWordHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.merge.SearchResultMergeViewModel;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.widget.tagview.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SearchResultRecmdPresenter implements SearchResultContract.ISearchResultRecmdPresenter {
    /**
     * Page number sent as a string with each search request; it starts at 1.
     */
    AtomicInteger page = new AtomicInteger(1);
    String keyWord;
    protected ShareDataManager mShareDataManager;
    protected BaseApplication mBaseApplication;
    SearchResultContract.ISearchResultRecmdView searchResultRecmdView;
    Context mContext;
    ISearchIndexCallback iSearchIndex;
    SearchHotWordHttpManager searchHotWordHttpManager;
    CourseSearchHttpParser courseSearchHttpParser;
    SearchResultMergeViewModel viewModel;
    /**
     * Guards the check-and-set of atomicBoolean so two concurrent search calls cannot both start a
     * request.
     */
    private Object mLock = new Object();
    /**
     * True while a search request is in flight. It is raised in search and cleared in each success
     * and failure callback.
     */
    AtomicBoolean atomicBoolean = new AtomicBoolean(false);
    /**
     * Latest merged result, used as the source of the experiment tag attached to every analytics
     * report.
     */
    SearchResultMergeEntity searchResultMergeEntity;

    public SearchResultRecmdPresenter(Context context, String keyWord,
                                      ISearchIndexCallback iSearchIndexCallback) {
        this.mContext = context;
        this.iSearchIndex = iSearchIndexCallback;
        searchHotWordHttpManager = new SearchHotWordHttpManager(context);
        courseSearchHttpParser = new CourseSearchHttpParser();
        this.keyWord = keyWord;
    }

    public void setEntity(SearchResultMergeEntity entity) {
        this.searchResultMergeEntity = entity;
    }

    /**
     * Returns null, not an empty list, for null or empty input, so callers must handle null. Each
     * chip gets its list index as its id, which clickTag later reports. Horizontal padding is 16dp
     * and vertical padding 1dp, converted to pixels for the context's density.
     */
    @Override
    public List<Tag> setRecommendKeys(List<String> recommendKeys) {
        if (recommendKeys == null || recommendKeys.isEmpty()) {
            return null;
        }
        List<Tag> tags = new ArrayList<>();
        for (int i = 0; i < recommendKeys.size(); i++) {
            Tag tag = new Tag();
            tag.setId(i);
            tag.setBackgroundResId(R.drawable.shape_corners_16_solid_fafafa);
            tag.setChecked(false);
            tag.setTextSize(12);
            tag.setTextColor(R.color.COLOR_858C96);
            tag.setTitle(recommendKeys.get(i));
            tag.setLeftPadding(SizeUtils.Dp2Px(mContext, 16f));
            tag.setRightPadding(SizeUtils.Dp2Px(mContext, 16f));
            tag.setTopPadding(SizeUtils.Dp2Px(mContext, 1f));
            tag.setBottomPadding(SizeUtils.Dp2Px(mContext, 1f));
            tags.add(tag);
        }
        return tags;
    }

    /**
     * Keeps the first view attached and ignores later calls once a view is set. A null argument
     * leaves the slot open for a later call.
     */
    @Override
    public void setView(SearchResultContract.ISearchResultRecmdView recmdView) {
        if(this.searchResultRecmdView==null) {
            this.searchResultRecmdView =recmdView;
        }
    }

    /**
     * Returns at once when an earlier request has not yet answered, so a keyword entered during
     * loading is not searched. Under the lock, the in-flight flag is raised before the request is
     * sent, and the view shows loading and receives the keyword.
     */
    @Override
    public void search(String keyword) {
        if(viewModel==null){
            viewModel = new SearchResultMergeViewModel(searchHotWordHttpManager,courseSearchHttpParser);
        }
            synchronized (mLock) {
                if(atomicBoolean.get()){
                    return;
                }
                atomicBoolean.set(true);
                if (searchResultRecmdView!=null){
                    searchResultRecmdView.showLoading();
                    searchResultRecmdView.setKeyWord(keyword);
                }
                // The callback clears the in-flight flag before anything else, so a new search is
                // allowed even when no view is attached.
                viewModel.getSearResult(keyword, page.get() + "", new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        atomicBoolean.set(false);
                        if(searchResultRecmdView!=null){
                            // The result is stored only when a view is attached; otherwise the
                            // experiment tag keeps its previous value.
                            searchResultMergeEntity = (SearchResultMergeEntity) objData[0];
                            searchResultRecmdView.addData(objData[0]);

                        }
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        atomicBoolean.set(false);
                        if(searchResultRecmdView!=null){
                            searchResultRecmdView.onLoadDataFailure(failMsg);
                        }

                    }

                    // This overload also clears the flag, then defers to the base class handling.
                    @Override
                    public void onDataFail(int errStatus, String failMsg, int errCode) {
                        atomicBoolean.set(false);
                        super.onDataFail(errStatus, failMsg, errCode);
                    }
                });
            }
    }

    /**
     * Passes the chip title to the search index callback as a simulated click, so tapping a
     * recommended word acts like searching it. It then reports the tap with the chip title and its
     * index id.
     */
    @Override
    public void clickTag(View view, Tag tabEntity) {
        if (iSearchIndex!=null){
            iSearchIndex.simulatedClick(view,tabEntity.getTitle());
        }
        buryClickRecommendTag(tabEntity.getTitle(),tabEntity.getId()+"");
    }

    /**
     * Only reports: the position and id are sent as strings together with the original keyword.
     */
    @Override
    public void clickItem(View view, int postion, String id) {
        buryClickRecommendCourse(postion+"",id);

    }

    private void buryClickRecommendTag(String title, String id) {
        BuryUtil.click(R.string.click_02_24_001,getSetUserGradeId(),getCurUserGradeId(),keyWord,title,id,getMergeEntityExpTag());
    }

    private String getSetUserGradeId() {
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();
    }

    private void buryClickRecommendCourse(String postion, String id) {
        BuryUtil.click(R.string.click_02_24_002,getSetUserGradeId(),getCurUserGradeId(),keyWord,postion,id,getMergeEntityExpTag());
    }

    @Override
    public void buryShowResultNoResultPager(String searchKey, String gradeCode, String gradeName, String typeGroupCombine) {
        BuryUtil.show(R.string.show_02_24_003,getSetUserGradeId(),getCurUserGradeId(),searchKey,gradeCode,gradeName,getMergeEntityExpTag());
    }

    @Override
    public void buryShowResultRecmdCourse(String postion, String CourseId, String CourseName, String SearchType, String ExpTag) {
        BuryUtil.show(R.string.show_02_24_002,getSetUserGradeId(),getCurUserGradeId(),keyWord,CourseId,CourseName,getMergeEntityExpTag(),ExpTag);
    }

    public String getMergeEntityExpTag(){
        return SearchResultCommonUtils.getMergeEntityExpTag(searchResultMergeEntity);
    }

    /**
     * SearchResultRecmdWordPager calls this with an empty gradeCode and passes the comma-joined
     * shown words as gradeName. gradeCode is not part of this report. For example, words "a" and
     * "b" arrive as "a,b" and are sent after the experiment tag.
     */
    @Override
    public void buryShowResultRecmdWord(String searchKey, String gradeCode, String gradeName) {
        BuryUtil.show(R.string.show_02_24_001,getSetUserGradeId(),getCurUserGradeId(),searchKey,getMergeEntityExpTag(),gradeName);
    }

    public void buryShowResulRecmdWordPager() {

    }
}
