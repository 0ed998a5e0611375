/*
 * Fetches one page of merged search results and turns the HTTP outcome into business callbacks.
 * getSearResult asks SearchHotWordHttpManager for the data and parses a success with
 * CourseSearchHttpParser and its own CourseFilterParse. The parsed entity goes to onDataSucess.
 * Errors and failures both reach onDataFail with status 0 and a message. With a null callback the
 * response is still parsed, then dropped.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.merge;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.CourseFilterParse;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.SearchHotWordHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;

import org.json.JSONObject;

public class SearchResultMergeViewModel {
    SearchHotWordHttpManager searchHotWordHttpManager;
    CourseSearchHttpParser courseSearchHttpParser;
    CourseFilterParse courseFilterParse;

    public SearchResultMergeViewModel(SearchHotWordHttpManager searchHotWordHttpManager, CourseSearchHttpParser courseSearchHttpParser) {
        this.searchHotWordHttpManager = searchHotWordHttpManager;
        this.courseSearchHttpParser = courseSearchHttpParser;
        // One filter parser is created per view model and reused for every response it parses.
        courseFilterParse = new CourseFilterParse();
    }

    public void getSearResult(String keyword, String page, String searchId, final AbstractBusinessDataCallBack hotWordCallBack) {
        // The HTTP callback is built with the debug flag from AppConfig.
        searchHotWordHttpManager.getSearchResultData(keyword, page, searchId, new HttpCallBack(AppConfig.DEBUG) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The response JSON is cast to JSONObject. Any exception from parsing leaves
                // onPmSuccess, which is declared to throw.
                SearchResultMergeEntity searchResultMergeEntity = courseSearchHttpParser.parseSearchResultMergeEntity(courseFilterParse,(JSONObject) responseEntity.getJsonObject());
                if (hotWordCallBack != null) {
                    hotWordCallBack.onDataSucess(searchResultMergeEntity);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Base error handling runs first. A null response entity gives an empty message
                // instead of a dereference.
                super.onPmError(responseEntity);
                if (hotWordCallBack != null) {
                    if (responseEntity != null) {
                        hotWordCallBack.onDataFail(0, responseEntity.getErrorMsg());
                    } else {
                        hotWordCallBack.onDataFail(0, "");
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Base handling runs first, then the framework's message is passed through
                // unchanged.
                super.onPmFailure(error, msg);
                if (hotWordCallBack != null) {
                    hotWordCallBack.onDataFail(0, msg);
                }
            }
        });
    }

}
