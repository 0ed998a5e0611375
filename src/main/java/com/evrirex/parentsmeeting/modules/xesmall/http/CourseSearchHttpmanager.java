/*
 * Sends the mall's course-search and related-recommendation requests as POSTs through the
 * inherited sendPost, one endpoint each from XesMallConfig. Results are not parsed here; they go
 * straight to the given HttpCallBack, so the caller decodes the answer.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

public class CourseSearchHttpmanager extends BaseHttpBusiness {

    public CourseSearchHttpmanager(Context mContext) {
        super(mContext);
    }

    /**
     * 搜索
     *
     * @param enstuId  学生ID
     * @param keyword  搜索关键字
     * @param category 搜索类型，为 0 时不传
     * @param perpage  分页，每页数量
     * @param curpage  当前页码
     */
    public void search(String enstuId, String keyword, int category, int perpage, int curpage, HttpCallBack callBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        // Concatenating with an empty string turns each number into text; a null keyword becomes
        // the word null.
        requestParams.addBodyParam("keyword", "" + keyword);
        if (category != 0) {
            requestParams.addBodyParam("category", "" + category);
        }
        requestParams.addBodyParam("perpage", "" + perpage);
        requestParams.addBodyParam("curpage", "" + curpage);
        sendPost(XesMallConfig.URL_SHOP_SEARCH_COURSE_LIST, requestParams, callBack);
    }

    /**
     * 相关推荐课程视频（更多）
     */
    public void getMoreRelativeVideo(String channelId, String columnId, String contentIds, HttpCallBack callBack) {
        // The three ids go into the body exactly as given; getMoreRelativeCourse sends the same
        // fields and differs only in its URL.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("channelId", channelId);
        requestParams.addBodyParam("columnId", columnId);
        requestParams.addBodyParam("contentIds", contentIds);
        sendPost(XesMallConfig.URL_SEARCH_SUBJECT_MORE_VIDEO, requestParams, callBack);
    }

    /**
     * 相关推荐课程(更多)
     */
    public void getMoreRelativeCourse(String channelId, String columnId, String contentIds, HttpCallBack callBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("channelId", channelId);
        requestParams.addBodyParam("columnId", columnId);
        requestParams.addBodyParam("contentIds", contentIds);
        sendPost(XesMallConfig.URL_SEARCH_SUBJECT_MORE_COURSE, requestParams, callBack);
    }
}
