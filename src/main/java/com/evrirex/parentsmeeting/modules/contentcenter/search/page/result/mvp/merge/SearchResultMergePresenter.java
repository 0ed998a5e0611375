/*
 * Presenter for the merged search result page. search() creates a SearchResultMergeViewModel on
 * first use, resets or keeps the page counter, and asks the view model for one page of results.
 * The first page goes to the activity callback and later pages go to the view. The latest parsed
 * SearchResultMergeEntity is kept in a field, and most bury methods read the trace id, search id,
 * exp tag, channel id and source ids from it, using empty strings before any result arrives. Call
 * setView before search so loading and paging reach the view. destory drops the context, so the
 * map-based bury methods must not run after it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.merge;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.SearchHotWordHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultSourceEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.common.util.BuryUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class SearchResultMergePresenter implements SearchResultContract.ISearchResultMergePresenter<SearchResultMergePager> {
    SearchHotWordHttpManager searchHotWordHttpManager;
    CourseSearchHttpParser courseSearchHttpParser;
    SearchResultMergeViewModel viewModel;
    SearchResultContract.ISearchResultMergeView mView;
    /**
     * Next page to request, starting at 1. It is reset to 1 on a new or non-load-more search and
     * advanced by one only after a successful response.
     */
    AtomicInteger page = new AtomicInteger(1);
    /**
     * Keyword of the last successful search. It is set only in the success callback, so a failed
     * search with a new keyword still counts as new on the next call.
     */
    String lastKeyWord;
    /**
     * Current query, sent as the query field of many events. It comes from the constructor and is
     * overwritten at the start of each search, before its response arrives.
     */
    String keyWord;
    String searchId;
    private Context mContext;
    private SearchResultContract.ISearchResultFragmentCallBack activityCallBack;
    /**
     * Most recent parsed response, replaced on every successful page. It is null until the first
     * success, which the getters below turn into empty strings or false.
     */
    SearchResultMergeEntity searchResultMergeEntity;
    protected ShareDataManager mShareDataManager;
    protected BaseApplication mBaseApplication;

    /**
     * Builds its own HTTP manager and parser. The view model that uses them is created later, on
     * the first search.
     */
    public SearchResultMergePresenter(Context context, String keyword, SearchResultContract.ISearchResultFragmentCallBack activityCallBack) {
        this.mContext = context;
        this.activityCallBack = activityCallBack;
        searchHotWordHttpManager = new SearchHotWordHttpManager(this.mContext);
        courseSearchHttpParser = new CourseSearchHttpParser();
        this.keyWord = keyword;
    }

    @Override
    public void setView(SearchResultContract.ISearchResultMergeView view) {
        this.mView = view;
    }

    @Override
    public void destory() {
        // The pending search callback checks mView for null before using it. The view model keeps
        // its own references to the helpers nulled here.
        mContext = null;
        mView = null;
        searchHotWordHttpManager = null;
        courseSearchHttpParser = null;
    }


    @Override
    public void search(final String _keyword, boolean showLoading) {
        search(_keyword, showLoading, false);
    }

    @Override
    public void search(final String _keyword, boolean showLoading, final boolean loadMore) {
        // Created once with the helpers current at that time and reused by every later search.
        if (viewModel == null) {
            viewModel = new SearchResultMergeViewModel(searchHotWordHttpManager, courseSearchHttpParser);
        }
        if (mView != null) {
            if (showLoading) {
                mView.showLoading();
            }
            // The keyword is shown on the view even when showLoading is false.
            mView.setKeyWord(_keyword);
        }
        // A new keyword or a fresh (non load-more) search starts again from the first page
        if (_keyword != null && !_keyword.equals(lastKeyWord) || !loadMore) {
            // Because && binds before ||, a load-more call skips this block when the keyword is
            // null or equals lastKeyWord. For example, load-more for "math" after two successful
            // "math" pages keeps page at 3 and requests page 3.
            page.set(1);
            if (mView != null) {
                mView.clear();
            }
        }
        this.keyWord = _keyword;
        // The page number is captured before the call, so the request uses a fixed value. The
        // callbacks below read page live when the response arrives.
        final int pageNumber = page.get();
        // Page 1 sends an empty search id. Later pages resend the searchid from the last stored
        // response.
        String searchid = pageNumber == 1 ? "" : getSearchId();
        viewModel.getSearResult(_keyword, "" + pageNumber, searchid, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // Replacing the stored entity means later events read this page's trace id, search
                // id and exp tag.
                searchResultMergeEntity = (SearchResultMergeEntity) objData[0];
                lastKeyWord = _keyword;
                // Page 1 with an activity callback goes to the activity as a whole entity.
                // Otherwise the view hides loading and may append the page. page is read here,
                // before the increment below.
                if (page.get() == 1 && activityCallBack != null) {
                    // When no creators are returned but more exist, the creator "more" flag is
                    // cleared. For example, creatorNum 0 with creatorMoreDataNum 5 sets
                    // creatorMore to 0. Courses get the same treatment just below.
                    if (searchResultMergeEntity != null && searchResultMergeEntity.getCreatorNum() == 0 && searchResultMergeEntity.getCreatorMoreDataNum() > 0) {
                        searchResultMergeEntity.setCreatorMore(0);
                    }
                    if (searchResultMergeEntity != null && searchResultMergeEntity.getCourseNum() == 0 && searchResultMergeEntity.getCourseMoreDataNum() > 0) {
                        searchResultMergeEntity.setCourseMore(0);
                    }
                    activityCallBack.getData(searchResultMergeEntity, loadMore);
                } else if (mView != null) {
                    mView.hideLoading();
                    // Only results with recType 0 are added to the list. Other types only end the
                    // loading state.
                    if (searchResultMergeEntity.getRecType() == 0) {
                        mView.addData(searchResultMergeEntity, loadMore);
                    }
                }
                // Advances only on success, so after a failure the next load-more asks for the
                // same page again.
                page.getAndIncrement();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // Routes like success: a first-page failure goes to the activity, and a later one
                // stops the view's load-more and shows the message.
                if (page.get() == 1 && activityCallBack != null) {
                    activityCallBack.onLoadDataFailure(failMsg);
                } else if (mView != null) {
                    mView.finishLoadMore();
                    mView.onLoadDataFailure(failMsg);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg, int code) {
                // This three-argument variant runs the base handling first, then routes the
                // failure exactly like the two-argument variant.
                super.onDataFail(errStatus, failMsg, code);
                if (page.get() == 1 && activityCallBack != null) {
                    activityCallBack.onLoadDataFailure(failMsg);
                } else if (mView != null) {
                    mView.finishLoadMore();
                    mView.onLoadDataFailure(failMsg);
                }
            }
        });
    }

    @Override
    public void search(String keyword) {
        // Shows the loading state and starts a fresh search from page 1.
        search(keyword, true);
    }


    @Override
    public void clickCreatorItem(View v, String teacherId, String teacherName, String subjectId, String saleNum, String pos) {
        buryClickTeacherItem(teacherId, teacherName, subjectId, saleNum, pos);
    }

    @Override
    public void clickCourseItem(View v, String pos, String courseId, String pageId) {
        buryClickCourseItem(pos, courseId, pageId);
    }

    /**
     * Replaces the callback given to the constructor. A pending response reads this field when it
     * arrives, so it reaches the new callback.
     */
    public void setActivityCallBack(SearchResultContract.ISearchResultFragmentCallBack activityCallBack) {
        this.activityCallBack = activityCallBack;
    }

    @Override
    public void clickFllowItem(View v, int pos, String searchCardType, String itemId, String conType) {
        // The page value sent is the counter, which after a success is one past the page shown,
        // e.g. 2 once page 1 has loaded. The empty exp tag argument is not used, because
        // buryClickFollowItem sends the stored exp tag instead.
        buryClickFollowItem(getSetUserGradeId(), getCurUserGradeId(), keyWord, "", "" + pos, "" + page.get()
                , conType, itemId, searchCardType);
    }

    @Override
    public void clickCourseOutlineItem(View v, String courseId, int pos, String[] searchOutLineIdList) {
        // Model index is always "1" here. buryClickCourseOutline joins the outline ids into one
        // string.
        buryClickCourseOutline(getSetUserGradeId(), getCurUserGradeId(), courseId, keyWord, getMergeEntityExpTag(),
                "1", searchOutLineIdList, "" + pos);
    }

    @Override
    public void buryChannelCreatorClick(String id) {
        // The channel clicks set the channel source id through UmsAgent.setCommonData first, then
        // send the click with the stored trace and search ids.
        UmsAgent.setCommonData(ContextManager.getContext(), getChannelSourceId(), "", "", "");
        BuryUtil.click(R.string.click_02_95_001, id, getTraceId(), getSearchId(), keyWord);
    }

    @Override
    public void buryChannelCourseClick(String id, String current_status) {
        UmsAgent.setCommonData(ContextManager.getContext(), getChannelSourceId(), "", "", "");
        BuryUtil.click(R.string.click_02_95_003, id, current_status, getTraceId(), getSearchId(), keyWord);
    }

    @Override
    public void buryChannelVideoClick(String id, String contentType) {
        UmsAgent.setCommonData(ContextManager.getContext(), getChannelSourceId(), "", "", "");
        BuryUtil.click(R.string.click_02_95_004, id, contentType, getTraceId(), getSearchId());
    }

    @Override
    public void buryChannelPackageClick(String id, String current_status) {
        UmsAgent.setCommonData(ContextManager.getContext(), getChannelSourceId(), "", "", "");
        BuryUtil.click(R.string.click_02_95_002, id, getTraceId(), getSearchId(), keyWord, current_status);
    }

    @Override
    public void buryChannelMoreClick(String title, String mold) {
        // Unlike the other channel clicks, this one sends the grade ids and does not set common
        // data first.
        BuryUtil.click(R.string.click_02_95_005, getCurUserGradeId(), keyWord, getSetUserGradeId(), title, getTraceId(), getSearchId(), "", mold);
    }

    @Override
    public void buryChannelBrandClick(String mold) {
        // A second click with an empty map is also sent when the stored result has isBlack equal
        // to 1.
        Map<String, String> clickDataMap = new HashMap<>();
        clickDataMap.put("mold", mold);
        clickDataMap.put("cur_grade_id", getCurUserGradeId());
        clickDataMap.put("query", keyWord);
        clickDataMap.put("search_channelid", getChannelId());
        clickDataMap.put("exp_tag", getMergeEntityExpTag());
        // mContext is dereferenced here to resolve the event id, so this needs a presenter that
        // has not been destroyed.
        XrsBury.clickBury4id(mContext.getString(R.string.click_02_95_006), clickDataMap);
        if (getIsBlack()) {
            XrsBury.clickBury4id(mContext.getString(R.string.click_M8lh9Epr), new HashMap<String, String>());
        }
    }

    @Override
    public void buryTitleMoreShow(String title, String mold) {
        // Show event for a section's "more" entry. The mold argument is sent under the key
        // "position".
        Map<String, String> showDataMap = new HashMap<>();
        showDataMap.put("cur_grade_id", getCurUserGradeId());
        showDataMap.put("query", keyWord);
        showDataMap.put("set_grade_id", getSetUserGradeId());
        showDataMap.put("more_type", title);
        showDataMap.put("position", mold);
        showDataMap.put("exp_tag", getMergeEntityExpTag());
        XrsBury.showBury4id(mContext.getString(R.string.show_02_95_005), showDataMap);

    }

    @Override
    public void buryTypeCreatorClick(String creator_id) {
        // Only the creator id and the current keyword are sent.
        Map<String, String> buryMap = new HashMap();
        buryMap.put("creator_id", creator_id);
        buryMap.put("query", keyWord);
        XrsBury.clickBury4id(mContext.getString(R.string.click_02_95_008), buryMap);
    }

    public String getMergeEntityExpTag() {
        return SearchResultCommonUtils.getMergeEntityExpTag(searchResultMergeEntity);
    }

    public String getTraceId() {
        // Empty until the first successful response, then the trace id of the latest page.
        return null == searchResultMergeEntity ? "" : searchResultMergeEntity.getTraceId();
    }


    public String getSearchId() {
        return null == searchResultMergeEntity ? "" : searchResultMergeEntity.getSearchid();
    }

    public String getChannelId() {
        // An empty string comes back when either the entity or its channel entity is missing.
        return null == searchResultMergeEntity ? "" : searchResultMergeEntity.getSearchResultChannelEntity() == null ? "" : searchResultMergeEntity.getSearchResultChannelEntity().id;
    }

    public boolean getIsBlack() {
        // True only when there is a stored entity whose isBlack value is exactly 1.
        return null != searchResultMergeEntity && searchResultMergeEntity.getIsBlack() == 1;
    }

    /**
     * Returns the course source id of the latest result. It falls back to an empty string when the
     * entity, its source entity or the id is missing or empty. The three getters below follow the
     * same pattern.
     */
    public String getCourseSourceId() {
        String s = "";
        if (null != searchResultMergeEntity) {
            SearchResultSourceEntity source = searchResultMergeEntity.getSearchResultSourceEntity();
            if (null != source) {
                if (!TextUtils.isEmpty(source.courseSourceId)) {
                    s = source.courseSourceId;
                }
            }
        }
        return s;
    }

    /**
     * Set as common data before a creator item click.
     */
    public String getCreatorSourceId() {
        String s = "";
        if (null != searchResultMergeEntity) {
            SearchResultSourceEntity source = searchResultMergeEntity.getSearchResultSourceEntity();
            if (null != source) {
                if (!TextUtils.isEmpty(source.creatorSourceId)) {
                    s = source.creatorSourceId;
                }
            }
        }
        return s;
    }

    /**
     * Set as common data before a follow item click.
     */
    public String getContentSourceId() {
        String s = "";
        if (null != searchResultMergeEntity) {
            SearchResultSourceEntity source = searchResultMergeEntity.getSearchResultSourceEntity();
            if (null != source) {
                if (!TextUtils.isEmpty(source.contentSourceId)) {
                    s = source.contentSourceId;
                }
            }
        }
        return s;
    }

    /**
     * Set as common data before the creator, course, video and package channel clicks.
     */
    public String getChannelSourceId() {
        String s = "";
        if (null != searchResultMergeEntity) {
            SearchResultSourceEntity source = searchResultMergeEntity.getSearchResultSourceEntity();
            if (null != source) {
                if (!TextUtils.isEmpty(source.channelSourceId)) {
                    s = source.channelSourceId;
                }
            }
        }
        return s;
    }


    /**
     * 聚合页展示
     *
     * @param sort_type
     * @param query
     * @param course_list
     * @param _exp_tag
     */
    @Override
    public void buryShowResultMergePager(String sort_type, String query, String[] course_list, String[] _exp_tag) {
        // Sends the set and current grade ids, the given query, and the stored exp tag, trace id
        // and search id.
        BuryUtil.show(R.string.show_02_23_015,
                getSetUserGradeId(), getCurUserGradeId(), query,
                getMergeEntityExpTag(),
                getTraceId(), getSearchId());
    }

    /**
     * 直接展示频道
     *
     * @param mold
     * @param type_special
     */
    @Override
    public void buryShowSearchSubject(String mold, String type_special) {
        Map<String, String> mapShow = new HashMap<>();
        mapShow.put("search_special", mold);
        mapShow.put("trace_id", getTraceId());
        mapShow.put("search_id", getSearchId());
        // type_special is added only when mold is exactly "4". TextUtils.equals also accepts a
        // null mold.
        if (TextUtils.equals("4", mold)) {
            mapShow.put("type_special", type_special);
        }
        // The event id here is a literal string rather than a string resource, so it works without
        // mContext.
        XrsBury.showBury4id("show_02_23_018", mapShow);
    }

    /**
     * 有更多老师展示频道
     *
     * @param mold
     * @param type_special
     * @param more_teacher
     */
    @Override
    public void buryShowSearchSubject(String mold, String type_special, String more_teacher) {
        Map<String, String> mapShow = new HashMap<>();
        mapShow.put("search_special", mold);
        mapShow.put("trace_id", getTraceId());
        mapShow.put("search_id", getSearchId());
        if (TextUtils.equals("4", mold)) {
            mapShow.put("type_special", type_special);
        }
        // more_teacher is left out when null or empty, so the key is absent rather than blank.
        if (!TextUtils.isEmpty(more_teacher)) {
            mapShow.put("more_teacher", more_teacher);
        }
        XrsBury.showBury4id("show_02_23_018", mapShow);
    }

    /**
     * 搜索频道标签展示
     *
     * @param mold
     */
    @Override
    public void buryShowSearchChannelBrand(String mold) {
        Map<String, String> mapShow = new HashMap<>();
        // Channel id, exp tag and keyword come from presenter state, and only mold comes from the
        // caller.
        mapShow.put("search_channelid", getChannelId());
        mapShow.put("mold", mold);
        mapShow.put("cur_grade_id", getCurUserGradeId());
        mapShow.put("query", keyWord);
        mapShow.put("exp_tag", getMergeEntityExpTag());
        XrsBury.showBury4id(mContext.getString(R.string.show_02_95_006), mapShow);
    }

    /**
     * 老师展示
     *
     * @param teacher_id
     * @param teacher_name
     * @param query
     * @param specialId
     * @param current_status
     * @param _position
     * @param searchid
     */
    @Override
    public void buryShowResultCreatorPager(String teacher_id, String teacher_name
            , String query, String specialId, String current_status
            , String _position, String searchid) {
        // Both the caller's searchid and the stored search id are sent.
        BuryUtil.show(R.string.show_02_23_002,
                getSetUserGradeId(), getCurUserGradeId(), query,
                getMergeEntityExpTag(),
                current_status,
                teacher_id, searchid, getTraceId(), getSearchId());


    }


    /**
     * 课程展示
     *
     * @param sort_type
     * @param course_id
     * @param page_id
     * @param search_cardtype
     * @param _exp_tag
     * @param pos
     */
    @Override
    public void buryShowResultCoursePager(String sort_type, String course_id, String page_id, String search_cardtype, String _exp_tag, String pos) {
        // Uses the presenter's keyword and stored exp tag, together with the caller's sort type,
        // card type and position.
        BuryUtil.show(R.string.show_02_23_001,
                sort_type, getSetUserGradeId(), getCurUserGradeId(),
                course_id, keyWord,
                search_cardtype, getMergeEntityExpTag(),
                pos,
                getTraceId()
                , getSearchId());
    }

    /**
     * 发现推荐展示
     *
     * @param search_cardtype
     * @param searchid
     * @param _position
     * @param _exp_tag
     * @param channelType
     * @param specialId
     * @param searchcontent_orderid
     */
    @Override
    public void buryShowResultFindPager(String search_cardtype, String searchid, String _position, String _exp_tag,
                                        String channelType, String specialId, String searchcontent_orderid) {
        // The current page counter is sent as an int, one past the last loaded page after a
        // success.
        BuryUtil.show(R.string.show_02_23_016,
                getCurUserGradeId(),
                search_cardtype, searchid, page.get(),
                getMergeEntityExpTag(),
                getSetUserGradeId(), channelType, specialId, searchcontent_orderid, getTraceId(), getSearchId());
    }


    void buryShowFollowItem(String grade_id, String search_cardtype
            , String query, String _position, String exp_tag
            , String set_grade_id, String channelType
            , String specialId, String order_id) {
        // The exp_tag argument is not sent. The stored exp tag, trace id and search id go with the
        // caller's fields.
        BuryUtil.click(R.string.show_02_23_016, grade_id, search_cardtype, query,
                _position, getMergeEntityExpTag(), set_grade_id, channelType, specialId, order_id, getTraceId(), getSearchId());
    }

    void buryClickFollowItem(String grade_id, String cur_grade_id, String query, String exp_tag, String order_id, String content_position, String conType, String itemId, String cardType) {
        // Sets the content source id as common data, then sends the click. It uses the stored exp
        // tag in place of the exp_tag argument.
        UmsAgent.setCommonData(ContextManager.getContext(), getContentSourceId(), "", "", "");
        BuryUtil.click(R.string.click_02_23_016, grade_id, cur_grade_id, query, getMergeEntityExpTag(), order_id, content_position, conType, itemId, cardType, getTraceId(), getSearchId());
    }


    private String getCurUserGradeId() {
        // Current grade id as SearchResultCommonUtils reports it, as opposed to the user's set
        // grade from UserBll.
        return SearchResultCommonUtils.getCurGradeId();
    }

    @Override
    public void buryClickLoadMore() {

    }


    void buryClickCourseOutline(String grade_id, String cur_grade_id, String courseId, String query, String mergeEntityExpTag,
                                String modelIndex, String[] searchOutLineIdList, String content_position) {
        // Each id is followed by a comma, so ["a","b"] becomes "a,b,". A null or empty array gives
        // an empty string.
        String outlineIds = "";
        if (null != searchOutLineIdList) {
            for (int i = 0; i < searchOutLineIdList.length; i++) {
                outlineIds = outlineIds + searchOutLineIdList[i] + ",";
            }
        }
        BuryUtil.click(R.string.click_02_23_017, grade_id, cur_grade_id, courseId, query, getMergeEntityExpTag(), modelIndex, outlineIds, content_position, getTraceId(), getSearchId());

    }

    private void buryClickCourseItem(String pos, String courseId, String pageId) {
        UmsAgent.setCommonData(ContextManager.getContext(), getCourseSourceId(), "", "", "");
        // getRequestId is read from the stored entity directly, so a successful response must have
        // arrived before a course click.
        BuryUtil.click(R.string.click_02_23_001,
                "",
                getSetUserGradeId(), getCurUserGradeId(),
                keyWord, pos, courseId, "1",
                getMergeEntityExpTag(),
                searchResultMergeEntity.getRequestId(),
                1,
                getTraceId(), getSearchId());
    }


    private void buryClickTeacherItem(String teacherId, String teacherName, String subjectId, String saleNum, String pos) {
        UmsAgent.setCommonData(ContextManager.getContext(), getCreatorSourceId(), "", "", "");
        // keyWord and teacherId are each passed twice, and the fixed int 2 is passed alongside
        // them.
        BuryUtil.click(R.string.click_02_23_002,
                getSetUserGradeId(), getCurUserGradeId(),
                keyWord, teacherId, teacherName, subjectId,
                saleNum, keyWord, getMergeEntityExpTag(),
                teacherId, 2, pos, getTraceId(), getSearchId());
    }

    private String getSetUserGradeId() {
        // buryPvResultPageEnd maps a null grade code to an empty string, and the other callers
        // pass it through as is.
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    public void buryPvResultPageStart(Class clazz) {
        // Starts the page-view timing for the given fragment class, and buryPvResultPageEnd closes
        // it.
        XrsBury.onFragmentPvStart(clazz);
    }

    public void buryPvResultPageEnd(Class clazz, String sort_type, String query, String choose_option,
                                    String choose_list,
                                    String course_list, String teacher_list, String detailed_selection_list
            , String operation_data_list, String search_request_id) {
        // org.json removes a key when put gets a null value, so null arguments are left out of the
        // JSON. If put throws, the trace is printed and the event is still sent with the fields
        // added so far.
        JSONObject pageExtraStr = new JSONObject();
        try {
            String setGradeId = getSetUserGradeId();
            pageExtraStr.put("sort_type", sort_type);
            pageExtraStr.put("set_grade_id", setGradeId == null ? "" : setGradeId);
            pageExtraStr.put("cur_grade_id", getCurUserGradeId());
            pageExtraStr.put("query", query);
            pageExtraStr.put("choose_option", choose_option);
            pageExtraStr.put("choose_list", choose_list);
            pageExtraStr.put("course_list", course_list);
            pageExtraStr.put("teacher_list", teacher_list);
            pageExtraStr.put("detailed_selection_list", detailed_selection_list);
            pageExtraStr.put("operation_data_list", operation_data_list);
            pageExtraStr.put("search_request_id", search_request_id);
            pageExtraStr.put("exp_tag", getMergeEntityExpTag());
            pageExtraStr.put("trace_id", getTraceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(clazz, pageExtraStr.toString());
    }

    public void click(){

    }


}
