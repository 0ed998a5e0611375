/*
 * Runs one course search request and turns its JSON reply into a SearchResultMergeEntity for the
 * caller's callback. getSearResult passes the keyword, page, filter map and search id to the http
 * manager. On success, CourseSearchHttpParser builds the entity with the filter and response
 * parsers created once in the constructor, so one view model reuses them for every page. Transport
 * failures and error replies both arrive through onDataFail, with different status codes.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.course;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.http.CourseSearchResponseParser;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.CourseFilterParse;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.SearchHotWordHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.Map;

import org.json.JSONObject;

public class SearchResultCourseViewModel {
    SearchHotWordHttpManager searchHotWordHttpManager;
    CourseSearchHttpParser courseSearchHttpParser;
    CourseFilterParse courseFilterParse;
    CourseSearchResponseParser courseSearchResponseParser;

    public SearchResultCourseViewModel(SearchHotWordHttpManager searchHotWordHttpManager, CourseSearchHttpParser courseSearchHttpParser) {
        this.searchHotWordHttpManager = searchHotWordHttpManager;
        this.courseSearchHttpParser = courseSearchHttpParser;
        this.courseFilterParse = new CourseFilterParse();
        this.courseSearchResponseParser = new CourseSearchResponseParser();
    }

    public void getSearResult(String keyWord, int atomicPage, Map<String, String> searchFilterParams, final DataLoadEntity dataLoadEntity, String searchId, final AbstractBusinessDataCallBack hotWordCallBack) {
        searchHotWordHttpManager.getSearchResultMoreCourse(keyWord, atomicPage, searchFilterParams,
                searchId,
                new HttpCallBack(dataLoadEntity, AppConfig.DEBUG) {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        JSONObject resultObject = (JSONObject) responseEntity.getJsonObject();
                        // The parser receives the filter and response parsers and fills in the
                        // filter sets and course list that the presenter reads.
                        SearchResultMergeEntity searchResultMergeEntity = courseSearchHttpParser.parseSearchResultMergeCourseEntity(courseFilterParse, courseSearchResponseParser, resultObject);

                        if (hotWordCallBack != null) {
                            hotWordCallBack.onDataSucess(searchResultMergeEntity);
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        if (hotWordCallBack != null) {
                            // A transport failure passes the library's message through unchanged,
                            // with the null-response status.
                            hotWordCallBack.onDataFail(HTTP_ERROR_NULL, msg);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        // An error reply is reported with a fixed message instead of the server's,
                        // and the presenter shows that text in a toast.
                        hotWordCallBack.onDataFail(HTTP_ERROR_ERROR,"数据解析失败");
                    }
                });
    }
}
