/*
 * Wraps one paged course-search call. It passes the keyword, page and filter map to
 * SearchHotWordHttpManager, parses the JSON response into a SearchResultMergeEntity with the
 * filter and course parsers made in the constructor, and reports the outcome through an
 * AbstractBusinessDataCallBack. The presenter keeps one instance, so these parsers are shared by
 * all its requests.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.course;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http.SearchHotWordHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.http.CourseFilterParse;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseSearchResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.Map;

import org.json.JSONObject;

/**
 * @description 课程搜索viewModel
 */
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

    /**
     *
     * @param keyWord                         关键字
     * @param atomicPage                      页码
     * @param hotWordCallBack         回调
     */
    public void getSearResult(String keyWord, int atomicPage, Map<String, String> searchFilterParams, DataLoadEntity dataLoadEntity, AbstractBusinessDataCallBack hotWordCallBack) {
        searchHotWordHttpManager.getSearchResultMoreCourse(keyWord, atomicPage, searchFilterParams, new HttpCallBack(dataLoadEntity, AppConfig.DEBUG) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The entity is passed as the only element of onDataSucess's varargs, and the
                // presenter reads it back as objData[0].
                SearchResultMergeEntity searchResultMergeEntity = courseSearchHttpParser.parseSearchResultMergeCourseEntity(courseFilterParse, courseSearchResponseParser, (JSONObject) responseEntity.getJsonObject());
                if (hotWordCallBack != null) {
                    hotWordCallBack.onDataSucess(searchResultMergeEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Transport failures map to HTTP_ERROR_NULL with the transport message;
                // server-side errors below map to HTTP_ERROR_ERROR with a fixed message instead of
                // the response's own text.
                super.onPmFailure(error, msg);
                if (hotWordCallBack != null) {
                    hotWordCallBack.onDataFail(HTTP_ERROR_NULL, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                hotWordCallBack.onDataFail(HTTP_ERROR_ERROR, "数据解析失败");
            }
        });
    }

}
