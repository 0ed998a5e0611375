/*
 * Handles taps on the "more" row. It reports a click event for the tapped type, then starts the
 * search result list module through the router with the keyword, the type as a filter and the
 * search id. Trace id and search id come from the merge entity given to the constructor and fall
 * back to empty strings when it is null. Grade ids come from the current user's profile and from
 * SearchResultCommonUtils. The pager binds itself by calling setView.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.more;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.common.util.BuryUtil;

public class ItemSearchResultMorePresenter implements SearchResultContract.ISearchResultMorePresenter {
    Context mContext;
    SearchResultContract.ISearchResultMorePager morePager;
    private String keyWord;
    protected BaseApplication mBaseApplication;
    protected ShareDataManager mShareDataManager;
    private SearchResultMergeEntity searchResultMergeEntity;

    public ItemSearchResultMorePresenter(Context applicationContext, String keyWord, SearchResultMergeEntity searchResultMergeEntity) {
        this.mContext = applicationContext;
        this.keyWord = keyWord;
        this.searchResultMergeEntity = searchResultMergeEntity;
    }


    /**
     * Type 1 sends the teacher event and type 2 the course event. Any other value sends no event
     * but still navigates, carrying that value.
     */
    @Override
    public void click(View v, int isTeacher) {
        Bundle bundle = new Bundle();
        if (isTeacher == 1) {
            buryClickCreatorMore(keyWord, getMergeEntityExpTag(),
                    "", "", getSetUserGradeId(), getCurUserGradeId());
        } else if (isTeacher == 2) {
            buryClickCourseMore(keyWord, "",
                    getSetUserGradeId(), getCurUserGradeId(), getMergeEntityExpTag());
        }
        bundle.putString("keyword", keyWord);
        // result_filter carries the raw type, so a value other than 1 or 2 is passed through to
        // the list module unchanged.
        bundle.putInt("result_filter",isTeacher);
        bundle.putString("key_search_id", getSearchId());

        EvriRexRouter.startModule("/contentcenter/searchResultList/xrsmodule", bundle);
    }

    public String getMergeEntityExpTag() {
        return SearchResultCommonUtils.getMergeEntityExpTag(searchResultMergeEntity);
    }

    @Override
    public void setView(SearchResultContract.ISearchResultMorePager searchResultMorePager) {
        this.morePager = searchResultMorePager;
    }

    /**
     * Only context and pager are cleared; keyword and entity stay, so click still builds the same
     * bundle afterwards.
     */
    @Override
    public void destory() {
        mContext = null;
        morePager = null;
    }


    public String getTraceId() {
        return searchResultMergeEntity != null ? searchResultMergeEntity.getTraceId() : "";
    }

    public String getSearchId() {
        return searchResultMergeEntity != null ? searchResultMergeEntity.getSearchid() : "";
    }

    /**
     * 更多老师
     *
     * @param keyWord       搜索词
     * @param expTag        实验标签
     * @param set_gradeid   设置的年级ID
     * @param curgrade_id   选中的年级ID
     * @param teacher_id    点击的老师ID
     * @param teacher_name  点击的老师名字
     */
    void buryClickCreatorMore(String keyWord, String expTag,
                              String teacher_id, String teacher_name,
                              String set_gradeid, String curgrade_id) {
        // teacher_id and teacher_name are not sent. The event gets keyword, experiment tag,
        // configured grade, selected grade, trace id and search id, in that order.
        BuryUtil.click(R.string.click_02_23_013, keyWord, expTag, set_gradeid,
                curgrade_id, getTraceId(), getSearchId());
    }

    /**
     * 更多课程
     *
     * @param keyWord      搜索词
     * @param expTag       实验标签
     * @param set_gradeid  设置的年级ID
     * @param curgrade_id  选中的年级ID
     * @param course_id    点击的课程ID
     */
    void buryClickCourseMore(String keyWord, String course_id,
                             String set_gradeid, String curgrade_id, String expTag) {
        // Here the experiment tag comes after the two grade ids, unlike the teacher event, and
        // course_id is not sent.
        BuryUtil.click(R.string.click_02_23_014, keyWord, set_gradeid,
                curgrade_id, expTag, getTraceId(), getSearchId());
    }

    private String getSetUserGradeId() {
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();
    }
}
