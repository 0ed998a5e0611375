/*
 * Runs course searches and the features around them: hot keywords, typed-prefix suggestions, the
 * search index page, paged and filtered searches, clearing server-side history, and a locally
 * stored flag. Each network method gives an HttpCallBack to CourseSearchHttpmanager and turns the
 * parsed response into either an EventBus event or an AbstractBusinessDataCallBack call. Loading
 * overlays are driven only when the caller supplies a DataLoadEntity or PageDataLoadEntity, or, in
 * search, on the first page. The search-log flag is kept in user-scoped ShareDataManager storage.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseSearchIndexPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.HotSugEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseSearchEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseSearchPageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseSearchTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseSearchEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.search.CourseSearchHttpmanager;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseSearchResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CourseSearchBll extends BaseBll {
    private String TAG = "VoiceSearchBll";

    private CourseSearchHttpmanager courseSearchHttpmanager;
    private CourseSearchResponseParser courseSearchResponseParser;

    public CourseSearchBll(Context mContext) {
        super(mContext);
        courseSearchHttpmanager = new CourseSearchHttpmanager(mContext);
        courseSearchResponseParser = new CourseSearchResponseParser();
    }

    /**
     * 获取搜索热词
     */
    public void getHotKeyword(String contenttypes) {
        // Posts OnSearchHotWordsListEvent only for a non-empty list; errors and failures are
        // ignored, so no event means no words.
        courseSearchHttpmanager.getHotKeyword(contenttypes, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                ArrayList<String> hotwordslist = courseSearchResponseParser.hotwordsParser(responseEntity);
                if (!hotwordslist.isEmpty()) {
                    EventBus.getDefault().post(new CourseSearchEvent.OnSearchHotWordsListEvent(hotwordslist));
                }
            }

            @Override
            public void onPmFailure(Throwable error, String content) {
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }
        });
    }

    /**
     * 获取搜索前缀
     */
    public void getPrefixesWord(String word, final AbstractBusinessDataCallBack bllCallBack) {
        // Only success reaches bllCallBack; on error or failure the callback is never invoked, so
        // callers must not wait for it.
        courseSearchHttpmanager.getQuerySugWord(word, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                HotSugEntity hotSugEntity = courseSearchResponseParser.prefixesWordParser(responseEntity);
                bllCallBack.onDataSucess(hotSugEntity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }

            @Override
            public void onPmFailure(Throwable error, String content) {

            }
        });
    }

    /**
     * M 搜索首页
     *
     * @param searchparams 搜索页
     */
    public void search(final CourseSearchPageEntity searchparams) {
        // A loading overlay is created only for the first page; later pages pass null, so errors
        // then appear as a toast instead.
        DataLoadEntity dataLoadEntity = null;
        if (searchparams.isFirst()) {
            dataLoadEntity = new DataLoadEntity(R.id.ll_xesmall_coursesearch_pager_content, 1);
            // 开始请求数据
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }

        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        final String keyword = searchparams.getKeyword();
        final int category = searchparams.getType();
        int perpage = searchparams.getPerpage();
        int currentpage = searchparams.getCurpage();

        Loger.i(TAG, "search:curpage=" + currentpage + ",category=" + category + ",keyword=" + keyword);

        courseSearchHttpmanager.search(myUserInfoEntity.getEnstuId(), keyword, category, perpage, currentpage, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CourseSearchTypeEntity searchListEntity = null;
                // The result type picks the parser: 0 for all, 1001 for recorded, 1005 for live.
                // Any other type leaves the entity null.
                switch (searchparams.getType()) {
                    case 0://全部
                        searchListEntity = courseSearchResponseParser.searchCourseListParser(responseEntity);
                        break;
                    case 1001://录播
                        searchListEntity = courseSearchResponseParser.searchCourseRecordListParser(responseEntity);
                        break;
                    case 1005://直播
                        searchListEntity = courseSearchResponseParser.searchCourseLiveListParser(responseEntity);
                        break;
                    default:
                        break;
                }
                if (searchListEntity != null) {
                    if (mDataLoadEntity != null) {
                        postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                    }
                    searchListEntity.setType(searchparams.getType());
                    CourseSearchEvent.OnSearchListEvent searchEvent = new CourseSearchEvent.OnSearchListEvent(searchListEntity);
                    searchEvent.setKeyword(searchparams.getKeyword());
                    EventBus.getDefault().post(searchEvent);
                } else {
                    // A null entity, from an unknown type or a parser returning null, is routed
                    // through the same failure path with empty content.
                    onPmFailure(new Exception(), "");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String content) {
                if (mDataLoadEntity != null) {
                    postDataLoadEvent(mDataLoadEntity.webDataError());
                } else {
                    XESToastUtils.showToast(mContext, "出了点意外，请稍后重试");
                }
                // The error event carries the search type so the listener can tell which tab
                // failed, for both failure and error responses.
                EventBus.getDefault().post(new CourseSearchEvent.OnSearchWebDataError(searchparams.getType()));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (mDataLoadEntity != null) {
                    postDataLoadEvent(mDataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                } else {
                    XESToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                }
                EventBus.getDefault().post(new CourseSearchEvent.OnSearchWebDataError(searchparams.getType()));
            }
        });
    }

    /**
     * M 搜索
     *
     * @param firstsearch 是否新的搜索
     */
    public void courseSearch(boolean firstsearch, boolean isTop, String keyword, int perpage, int curpage, String ids, String alias, String terms,
                            final int isFilter, final AbstractBusinessDataCallBack courseSearchCallBack, PageDataLoadEntity mPageDataLoadEntity) {
        final MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        if (mPageDataLoadEntity != null) {
            PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.beginLoading());
        }
        // A non-top request loads the following page. Example: curpage 2 with isTop false requests
        // page 3; with isTop true it requests page 2.
        final int targetPage = isTop ? curpage : ++curpage;
        final boolean finalTop = isTop;
        final boolean finalFirstsearch = firstsearch;
        // Keywords longer than 38 characters are cut to their first 38 before the request.
        if (!TextUtils.isEmpty(keyword) && keyword.length() > 38) {
            keyword = keyword.substring(0, 38);
        }
        courseSearchHttpmanager.courseSearch(myUserInfoEntity.getEnstuId(), firstsearch, keyword, perpage, targetPage, ids, alias, terms, null,
                new HttpCallBack(mPageDataLoadEntity) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        Loger.d(mContext, "searchIndexResult", responseEntity.getJsonObject().toString(), false);
                        CourseSearchEntity courseSearchEntity = courseSearchResponseParser.parseSearchResult(responseEntity);
                        // An empty course list is reported as SEARCH_DATA_EMPTY. On success the
                        // callback also gets the top, first-search and filter flags so the page
                        // can decide whether to replace or append.
                        if (!isEmpty(courseSearchEntity.getLstCourseMall(), mPageDataLoadEntity)) {
                            courseSearchCallBack.onDataSucess(courseSearchEntity, finalTop, finalFirstsearch, isFilter);
                        } else {
                            courseSearchCallBack.onDataFail(CourseSearchIndexPager.SEARCH_DATA_EMPTY, "");
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String content) {
                        // Failures pass isFilter as the error code, so the listener sees which
                        // mode failed rather than an HTTP status.
                        courseSearchCallBack.onDataFail(isFilter, content);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        courseSearchCallBack.onDataFail(isFilter, responseEntity.getErrorMsg());
                    }
                });
    }

    /**
     * Simplified search with free-form ext parameters; the overlay is optional, and emptiness is
     * judged on the whole parsed entity rather than on its course list.
     */
    public void courseSearchNew(String keyword, int currentPage, Map<String, String> ext,
                                final AbstractBusinessDataCallBack courseSearchCallBack, final DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        if (!TextUtils.isEmpty(keyword) && keyword.length() > 38) {
            keyword = keyword.substring(0, 38);
        }
        courseSearchHttpmanager.courseSearchNew(keyword, currentPage, ext, new HttpCallBack(dataLoadEntity,false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                Loger.d(mContext, "searchIndexResult", responseEntity.getJsonObject().toString(), false);
                CourseSearchEntity courseSearchEntity = courseSearchResponseParser.parseSearchResult(responseEntity);
                if (!isEmpty(courseSearchEntity, dataLoadEntity)) {
                    courseSearchCallBack.onDataSucess(courseSearchEntity);
                } else {
                    courseSearchCallBack.onDataFail(CourseSearchIndexPager.SEARCH_DATA_EMPTY, "");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String content) {
                // Network failures use code -1, while server errors pass the response status, so
                // callers can tell them apart.
                courseSearchCallBack.onDataFail(-1, content);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                courseSearchCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * M 搜索清除搜索记录
     */

    public void clearHistory(final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack clearHistoryCallBack) {

        final MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // dataLoadEntity is dereferenced on success without a null check, so callers must pass
        // one. Errors reach clearHistoryCallBack through onDataFail.
        courseSearchHttpmanager.deleteSearchHistory(myUserInfoEntity.getEnstuId(), new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                clearHistoryCallBack.onDataSucess("成功");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                clearHistoryCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String content) {
                clearHistoryCallBack.onDataFail(-1, content);
            }
        });
    }

    //保存是否有搜索的日志
    public void saveSearchLog(boolean needSearchlog) {
        // Stored under the "user_search_log" key in user-scoped shared data; getSearchLog reads
        // the same key.
        mShareDataManager.put("user_search_log", needSearchlog, ShareDataManager.SHAREDATA_USER);
    }

    //获取是否有搜索的日志
    public boolean getSearchLog() {
        // Returns false when nothing has been saved yet.
        return mShareDataManager.getBoolean("user_search_log", false, ShareDataManager.SHAREDATA_USER);
    }


}
