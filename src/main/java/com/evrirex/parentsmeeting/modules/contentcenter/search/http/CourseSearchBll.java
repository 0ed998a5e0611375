/*
 * Runs the course-search network calls and sends each result on as either an EventBus event or a
 * call to an AbstractBusinessDataCallBack. Every request method passes a HttpCallBack to
 * CourseSearchHttpmanager, and on success turns the response into model objects with
 * CourseSearchResponseParser. Hot words and search results go out as CourseSearchEvent posts.
 * Suggestions, history clearing and related videos or courses report to the caller's callback
 * instead. search and clearHistory also report loading state through postDataLoadEvent, and the
 * search-log flag lives in mShareDataManager under USER_SEARCH_LOG.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.http;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.event.CourseSearchEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.search.CourseSearchHttpmanager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.CourseSearchPageEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.CourseSearchTypeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.SearchVideoMoreEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.HotSugEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseSearchBll extends BaseBll {
    private CourseSearchHttpmanager courseSearchHttpmanager;
    private CourseSearchResponseParser courseSearchResponseParser;
    /**
     * Log tag, used only by the log line in search.
     */
    private String TAG = "VoiceSearchBll";

    public CourseSearchBll(Context mContext) {
        super(mContext);
        courseSearchHttpmanager = new CourseSearchHttpmanager(mContext);
        courseSearchResponseParser = new CourseSearchResponseParser();
    }

    /**
     *  热词
     * @param field
     */
    public void getHotKeyword(String field) {
        courseSearchHttpmanager.getHotKeyword(field, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                ArrayList<String> hostWordList = courseSearchResponseParser.hotwordsParser(responseEntity);
                // When the parsed list is empty no event is posted. Failure and error are ignored
                // too, so subscribers get nothing in those cases.
                if (!hostWordList.isEmpty()) {
                    //热门搜索关键词
                    EventBus.getDefault().post(new CourseSearchEvent.OnSearchHotWordsListEvent(hostWordList));
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
            }
        });
    }


    /**
     * 根据输入的字 给出推荐的单词
     *
     * @param word
     * @param bllCallBack
     */
    public void getPrefixesWord(String word, final AbstractBusinessDataCallBack bllCallBack) {
        courseSearchHttpmanager.getQuerySugWord(word, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                HotSugEntity hotSugEntity = courseSearchResponseParser.prefixesWordParser(responseEntity);
                // The parsed entity goes straight to the callback. onPmFailure and onPmError below
                // never call bllCallBack, so the caller gets no notice when a suggestion request
                // fails.
                bllCallBack.onDataSucess(hotSugEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
            }
        });
    }


    /**
     * 搜索
     */
    public void search(final CourseSearchPageEntity courseSearchPageEntity) {

        DataLoadEntity load = null;
        // Only the first page gets a DataLoadEntity. Later pages leave load null, so the
        // callback's mDataLoadEntity is null and errors fall back to a toast instead of the
        // load-state view.
        if (courseSearchPageEntity.isFirst()) {
            load = new DataLoadEntity(R.id.ll_xesmall_coursesearch_pager_content, 1);
            postDataLoadEvent(load.beginLoading());
        }

        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        String keyword = courseSearchPageEntity.getKeyword();
        int type = courseSearchPageEntity.getType();
        int perpage = courseSearchPageEntity.getPerpage();
        int curpage = courseSearchPageEntity.getCurpage();
        Loger.i(TAG, "search:curpage=" + curpage + ",category=" + type + ",keyword=" + keyword);
        // The current user's getEnstuId is sent with every search, together with the paging values
        // read from courseSearchPageEntity.
        courseSearchHttpmanager.search(myUserInfoEntity.getEnstuId(), keyword, type, perpage, curpage, new HttpCallBack(load) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {

                CourseSearchTypeEntity courseSearchTypeEntity = null;

                // The page type selects the parser: 1005 uses the live-list parser, 1001 the
                // record-list parser and 0 the general list parser. Any other type leaves
                // courseSearchTypeEntity null and falls into the failure branch below.
                switch (courseSearchPageEntity.getType()) {
                    case 1005:
                        courseSearchTypeEntity =
                                courseSearchResponseParser.searchCourseLiveListParser(responseEntity);
                        break;
                    case 1001:
                        courseSearchTypeEntity =
                                courseSearchResponseParser.searchCourseRecordListParser(responseEntity);
                        break;
                    case 0:
                        courseSearchTypeEntity =
                                courseSearchResponseParser.searchCourseListParser(responseEntity);
                        break;
                }

                if (courseSearchTypeEntity != null) {
                    // mDataLoadEntity is the load passed to the HttpCallBack constructor, so it is
                    // non-null only for the first page.
                    if (mDataLoadEntity != null) {
                        postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                    }
                    // The request type is copied onto the result so subscribers can tell which
                    // category the list belongs to. The keyword is attached to the event for the
                    // same reason.
                    courseSearchTypeEntity.setType(courseSearchPageEntity.getType());
                    CourseSearchEvent.OnSearchListEvent view = new CourseSearchEvent.OnSearchListEvent(courseSearchTypeEntity);
                    view.setKeyword(courseSearchPageEntity.getKeyword());
                    EventBus.getDefault().post(view);
                } else {
                    // A null parse result is handled exactly like a network failure, with an empty
                    // message. The return stops any further work after that failure handling.
                    onPmFailure(new Exception(), "");
                    return;
                }

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // First page: the error shows through the load-state view. Later pages: a generic
                // toast is shown instead.
                if (mDataLoadEntity != null) {
                    postDataLoadEvent(mDataLoadEntity.webDataError());
                } else {
                    XesToastUtils.showToast(CourseSearchBll.this.mContext, "出了点意外，请稍后重试");
                }

                // The error event carrying the page type is posted in both branches, so
                // subscribers always learn which category failed.
                EventBus.getDefault().post(new CourseSearchEvent.OnSearchWebDataError(courseSearchPageEntity.getType()));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Unlike onPmFailure, this path shows the server's own error message, either in
                // the load-state view or in the toast.
                if (mDataLoadEntity != null) {
                    postDataLoadEvent(mDataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                } else {
                    XesToastUtils.showToast(CourseSearchBll.this.mContext, responseEntity.getErrorMsg());
                }
                EventBus.getDefault().post(new CourseSearchEvent.OnSearchWebDataError(courseSearchPageEntity.getType()));
            }
        });
    }


    /**
     * 清除搜索历史缓存
     */
    public void clearHistory(final DataLoadEntity dataLoadEntity, final
    AbstractBusinessDataCallBack clearHistoryCallBack) {
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // Unlike search, this request always uses the caller's dataLoadEntity, whatever page is
        // showing.
        courseSearchHttpmanager.deleteSearchHistory(myUserInfoEntity.getEnstuId(), new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                // dataLoadEntity is dereferenced here, so callers must pass a non-null one. On
                // failure or error only clearHistoryCallBack is notified.
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                clearHistoryCallBack.onDataSucess("成功");

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // A transport failure has no server status, so it is reported with the fixed code
                // 500 and the failure message.
                clearHistoryCallBack.onDataFail(500, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // A server-side error passes the response's own status and error message to the
                // caller.
                clearHistoryCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Preference key for the flag that says whether searches are recorded.
     */
    public static final String USER_SEARCH_LOG = "user_search_log";//是否记录搜索

    /**
     * 记录搜索
     *
     * @param alert true 为记录，false为不记录
     */
    public void saveSearchLog(boolean alert) {
        mShareDataManager.put(USER_SEARCH_LOG, alert, 1);
    }

    /**
     * 获取搜索记录情况
     *
     * @return true为记录，false为不记录
     */
    public boolean getSearchLog() {
        // Returns false when nothing has been saved yet, so recording stays off until
        // saveSearchLog(true) is called.
        return mShareDataManager.getBoolean(USER_SEARCH_LOG, false, 1);
    }

    /**
     * 得到更多相关视频
     *
     * @param channelId
     * @param columnId
     * @param contentIds
     * @param moreCallback
     */
    public void moreRelativeVideo(String channelId, String columnId, String contentIds, final AbstractBusinessDataCallBack moreCallback) {

        // This HttpCallBack is built without a load entity, so no load-state events are posted for
        // this request.
        courseSearchHttpmanager.getMoreRelativeVideo(channelId, columnId, contentIds, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // A null response counts as a failure with code 500 and a "data empty" message,
                // and the parser is never called.
                if (responseEntity == null) {
                    moreCallback.onDataFail(500, "数据为空");
                    return;
                }
                List<SearchVideoMoreEntity> searchVideoMoreEntities = courseSearchResponseParser.searchSubjectMoreVideo(responseEntity);
                moreCallback.onDataSucess(searchVideoMoreEntities);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                moreCallback.onDataFail(500, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                moreCallback.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }


    /**
     * 得到更多相关课程
     *
     * @param channelId
     * @param columnId
     * @param contentIds
     * @param moreCallback
     */
    public void moreRelativeCourse(String channelId, String columnId, String contentIds, final AbstractBusinessDataCallBack moreCallback) {

        // Works like moreRelativeVideo, but calls the course endpoint and parses a list of
        // CourseListItemEntity.
        courseSearchHttpmanager.getMoreRelativeCourse(channelId, columnId, contentIds, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // As in moreRelativeVideo, a null response is reported as a 500 failure before any
                // parsing.
                if (responseEntity == null) {
                    moreCallback.onDataFail(500, "数据为空");
                    return;
                }
                List<CourseListItemEntity> searchVideoMoreEntities = courseSearchResponseParser.searchSubjectMoreCourse(responseEntity);
                moreCallback.onDataSucess(searchVideoMoreEntities);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                moreCallback.onDataFail(500, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                moreCallback.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }

}
