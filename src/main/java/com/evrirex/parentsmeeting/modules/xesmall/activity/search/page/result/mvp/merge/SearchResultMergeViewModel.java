/*
 * Performs a single merged-search request. getSearResult asks SearchHotWordHttpManager for one
 * keyword and page and parses the JSON reply into a SearchResultMergeEntity with
 * CourseSearchHttpParser. It then reports the result to an AbstractBusinessDataCallBack. Both
 * server errors and transport failures are reported through onDataFail with code 0 and a message.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.merge;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http.SearchHotWordHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.http.CourseFilterParse;

import org.json.JSONObject;

/**
 * @info 搜索混合结果 viewModel
 */
public class SearchResultMergeViewModel {

    SearchHotWordHttpManager searchHotWordHttpManager;
    CourseSearchHttpParser courseSearchHttpParser ;
    /**
     * Created once per view model and passed to the parser on every response.
     */
    CourseFilterParse courseFilterParse ;

    public SearchResultMergeViewModel(SearchHotWordHttpManager searchHotWordHttpManager,CourseSearchHttpParser courseSearchHttpParser){
        this.searchHotWordHttpManager = searchHotWordHttpManager ;
        this.courseSearchHttpParser = courseSearchHttpParser ;
        courseFilterParse = new CourseFilterParse();
    }

    public void getSearResult(String keyWord, String page, final AbstractBusinessDataCallBack hotWordCallBack){
        searchHotWordHttpManager.getSearchResultData(keyWord, page, new HttpCallBack(AppConfig.DEBUG) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Assumes the response body is a JSONObject; the parsed entity is passed as the
                // callback's only argument.
                SearchResultMergeEntity entity = courseSearchHttpParser.parseSearchResultMergeEntity(courseFilterParse,(JSONObject) responseEntity.getJsonObject());
                if(hotWordCallBack != null ){
                    hotWordCallBack.onDataSucess(entity);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // The superclass handler runs before the callback is told of the error.
                super.onPmError(responseEntity);
                if(hotWordCallBack != null ){
                    // A null response reports an empty message, so the view still receives a
                    // failure call.
                    if(responseEntity != null){
                        hotWordCallBack.onDataFail(0,responseEntity.getErrorMsg());
                    }else{
                        hotWordCallBack.onDataFail(0,"");
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if(hotWordCallBack != null){
                    hotWordCallBack.onDataFail(0,msg);
                }
            }
        });
    }
}
