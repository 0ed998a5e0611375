/*
 * Handles a tap on a search result "more" row by sending an analytics click event chosen by the
 * result type, then opening the search result list module with the keyword and type as the filter.
 * The keyword and merge entity are fixed at construction, and the entity supplies the experiment
 * tag sent with each event. Grade ids come from the logged-in user's profile grade code and from
 * the current grade in SearchResultCommonUtils. setView only records the pager.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.more;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;

public class ItemSearchResultMorePresenter implements SearchResultContract.ISearchResultMorePresenter {

    private String keyWord;
    private SearchResultMergeEntity searchResultMergeEntity;
    protected BaseApplication mBaseApplication;
    protected ShareDataManager mShareDataManager;

    public ItemSearchResultMorePresenter(Context context, String keyWord, SearchResultMergeEntity searchResultMergeEntity) {
        mContext = context;
        this.keyWord = keyWord;
        this.searchResultMergeEntity = searchResultMergeEntity;
    }

    Context mContext;

    @Override
    public void click(View view, int type) {
        Bundle bundle = new Bundle();
        // Type 1 sends the creator "more" event and type 2 sends the course "more" event; any
        // other type sends no event but still navigates below.
        if (type == 1){
            buryClickCreatorMore(keyWord,getMergeEntityExpTag(),"","",getSetUserGradeId(),getCurUserGradeId());
        }else if (type == 2){
            buryClickCourseMore(keyWord,"",getSetUserGradeId(),getCurUserGradeId(),getMergeEntityExpTag());
        }
        // The route receives the raw type as result_filter, so a tap with type 2 opens the list
        // with result_filter 2 and key_word set to the constructor keyword.
        bundle.putString("key_word", keyWord);
        bundle.putInt("result_filter", type);
        EvriRexRouter.startModule("/mall/searchResultList/xrsmodule", bundle);
    }


    public String getMergeEntityExpTag() {
        return SearchResultCommonUtils.getMergeEntityExpTag(searchResultMergeEntity);
    }

    SearchResultContract.ISearchResultMorePager morePager;

    @Override
    public void setView(SearchResultContract.ISearchResultMorePager morePager) {
        this.morePager = morePager;
    }


    /**
     * 搜索点击创作师“更多”按钮
     */
    void buryClickCreatorMore(String keyWord, String exp, String origin, String originId, String mySubjectId, String nowSubjectId){
        // Sends the keyword, the experiment tag, the user's set grade and the current grade, in
        // that order.
        BuryUtil.click(R.string.click_02_23_013, keyWord,exp,mySubjectId,nowSubjectId);
    }

    /**
     * 搜索点击课程“更多”按钮
     */
    void buryClickCourseMore(String keyWord, String origin, String mySubjectId, String nowSubjectId,String exp){
        // Unlike the creator event, the experiment tag is sent last here, after the two grade ids.
        BuryUtil.click(R.string.click_02_23_014, keyWord,mySubjectId,nowSubjectId,exp);
    }

    private String getSetUserGradeId() {
        // Grade of the logged-in user's profile, as opposed to the grade currently selected in
        // search, which getCurUserGradeId returns.
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();
    }
}
