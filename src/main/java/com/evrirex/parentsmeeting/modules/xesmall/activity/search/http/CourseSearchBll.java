/*
 * Fetches the "more related videos" and "more related courses" search results and hands them to a
 * business callback. Each public method passes its three ids to CourseSearchHttpmanager, and its
 * HTTP callback turns the outcome into onDataSucess or onDataFail. A success response goes through
 * CourseSearchResponseParser, while a null success response or a transport failure is reported as
 * code 500. A server error reuses the response's own status and message. Both methods have the
 * same shape and differ only in the request made and the parser method used.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.http;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.SearchVideoMoreEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseSearchHttpmanager;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.util.List;

public class CourseSearchBll extends BaseBll {

    private String TAG = "VoiceSearchBll";
    /**
     * Both helpers are built once in the constructor and shared by every request made through this
     * instance.
     */
    private CourseSearchHttpmanager courseSearchHttpmanager;
    private CourseSearchResponseParser courseSearchResponseParser;

    public CourseSearchBll(Context context) {
        super(context);
        courseSearchHttpmanager = new CourseSearchHttpmanager(context);
        courseSearchResponseParser = new CourseSearchResponseParser();
    }

    /**
     * 搜索 更多的相关视频
     */
    public void moreRelativeVideo(String channelId, String columnId, String contentIds,
                                  final AbstractBusinessDataCallBack moreCallback) {
        courseSearchHttpmanager.getMoreRelativeVideo(channelId, columnId, contentIds,
                new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        // A success call without a response is still reported as a failure with
                        // code 500, so onDataSucess is never reached without a response to parse.
                        if (responseEntity == null) {
                            moreCallback.onDataFail(500, "数据为空");
                            return;
                        }
                        // The parser returns null when Gson cannot read the array, and that null
                        // is passed to onDataSucess unchanged.
                        List<SearchVideoMoreEntity> searchVideoMoreEntities =
                                courseSearchResponseParser.searchSubjectMoreVideo(responseEntity);
                        moreCallback.onDataSucess(searchVideoMoreEntities);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // Transport failures carry no server status, so 500 is used; the Throwable
                        // itself is not passed on to the caller.
                        moreCallback.onDataFail(500, msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        // Server-side errors keep the status code and message taken from the
                        // response itself.
                        moreCallback.onDataFail(responseEntity.getmStatus(),
                                responseEntity.getErrorMsg());
                    }
                });
    }


    /**
     * 搜索 更多的相关课程
     */
    public void moreRelativeCourse(String channelId, String columnId, String contentIds,
                                   final AbstractBusinessDataCallBack moreCallback) {
        courseSearchHttpmanager.getMoreRelativeCourse(channelId, columnId, contentIds,
                new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        if (responseEntity == null) {
                            moreCallback.onDataFail(500, "数据为空");
                            return;
                        }
                        // May be null if the course list parser throws, so receivers of
                        // onDataSucess must allow for a null list.
                        List<CourseListItemEntity> courseList =
                                courseSearchResponseParser.searchSubjectMoreCourse(responseEntity);
                        moreCallback.onDataSucess(courseList);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        moreCallback.onDataFail(500, msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        moreCallback.onDataFail(responseEntity.getmStatus(),
                                responseEntity.getErrorMsg());
                    }
                });
    }

}
