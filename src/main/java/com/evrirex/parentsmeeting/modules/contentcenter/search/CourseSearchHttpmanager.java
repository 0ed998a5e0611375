/*
 * Builds POST requests for the search features: hot words, input suggestions, paged course search,
 * filtered search, history deletion, and related videos or courses. Each method creates a new
 * HttpRequestParams, adds string body fields, and hands it to the base class's sendPost with one
 * ContentConfig URL and the caller's callback. The methods keep no state of their own, so they can
 * be called in any order. Two filtered searches post to the same endpoint and also log the request
 * body.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.contentcenter.config.ContentConfig;

import java.util.Map;
import java.util.Set;

public class CourseSearchHttpmanager extends BaseHttpBusiness {


    public CourseSearchHttpmanager(Context context) {
        super(context);
    }

    /**
     * 获取热搜词
     *
     * @param keyword
     * @param requestCallBack
     */
    public void getHotKeyword(String keyword, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The keyword is sent as given, with no text conversion, unlike the search methods below.
        httpRequestParams.addBodyParam("keyword", keyword);
        sendPost(ContentConfig.URL_SHOP_SEARCH_GETHOTWORD, httpRequestParams, requestCallBack);
    }

    /**
     * 输入联想词
     *
     * @param keyword
     */
    public void getQuerySugWord(String keyword, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("keyword", keyword);
        sendPost(ContentConfig.URL_SHOP_SEARCH_QUERYSUGWORD, httpRequestParams, requestCallBack);

    }

    /**
     * 搜索首页  列表
     */
    public void search(String enstuId, String keyword, int category, int perpage, int curpage,
                       HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Concatenating with an empty string turns a null keyword into the text "null" rather than
        // leaving it out.
        httpRequestParams.addBodyParam("keyword", "" + keyword);
        // A category of 0 means no category filter, so the field is left out entirely; for example
        // 3 is sent as "3".
        if (category != 0) {
            httpRequestParams.addBodyParam("category", "" + category);
        }
        // Page size and page number go as text, e.g. perpage 20 and curpage 1 become "20" and "1".
        httpRequestParams.addBodyParam("perpage", perpage + "");
        httpRequestParams.addBodyParam("curpage", curpage + "");
        sendPost(ContentConfig.URL_SHOP_SEARCH_COURSE_LIST, httpRequestParams, requestCallBack);
    }

    /**
     * 搜索筛选 新接口
     */
    public void courseSearch(String enstuId, boolean isNew, String keyword, int category, int curpage,
                             String gradeIds, String subjectIds, String liveType,
                             Map<String, String> map, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("keyword", "" + keyword);
        if (category != 0) {
            httpRequestParams.addBodyParam("category", "" + category);
        }
        // The page size is fixed at ten here, whatever page the caller asks for.
        httpRequestParams.addBodyParam("perpage", "10");
        httpRequestParams.addBodyParam("curpage", curpage + "");
        // The boolean becomes "true" or "false".
        httpRequestParams.addBodyParam("newSearch", "" + isNew);
        httpRequestParams.addBodyParam("gradeIds", gradeIds);
        httpRequestParams.addBodyParam("subjectIds", subjectIds);
        httpRequestParams.addBodyParam("liveTypeId", liveType);
        // Extra filters from the map are added after the fixed fields; a null map adds nothing and
        // null entries are skipped.
        if (map != null) {
            Set<Map.Entry<String, String>> entrySet = map.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                if (entry == null) {
                    continue;
                }
                httpRequestParams.addBodyParam(entry.getKey(), entry.getValue());
            }
        }
        sendPost(ContentConfig.URL_SEARCH_INDEX_COLLIGATE_SEARCH_NEW, httpRequestParams, requestCallBack);
        // The body is logged as fastjson text under the tag "searchIndexSift" after the request is
        // handed off.
        Loger.d(mContext, "searchIndexSift", JSONObject.toJSONString(httpRequestParams), false);
    }

    /**
     * 新的搜索筛选接口
     */
    public void courseSearchNew(String keyword, int curpage,
                                Map<String, String> map, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("keyword", "" + keyword);
        httpRequestParams.addBodyParam("perpage", "10");
        httpRequestParams.addBodyParam("curpage", curpage + "");
        // Needs a logged-in user: the user info must not be null, or this line throws before
        // anything is sent. The area code goes as text via concatenation.
        httpRequestParams.addBodyParam("provinceId", UserBll.getInstance().getMyUserInfoEntity().getAreaCode() + "");
        if (map != null) {
            Set<Map.Entry<String, String>> entrySet = map.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                if (entry == null) {
                    continue;
                }
                httpRequestParams.addBodyParam(entry.getKey(), entry.getValue());
            }
        }
        sendPost(ContentConfig.URL_SEARCH_INDEX_COLLIGATE_SEARCH_NEW, httpRequestParams, requestCallBack);
        Loger.d(mContext, "searchIndexSift", JSONObject.toJSONString(httpRequestParams), false);
    }

    /**
     * 删除搜索搜索历史记录
     */
    public void deleteSearchHistory(String isAllDelete, HttpCallBack requestCallBack){

        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The flag is forwarded as the caller's string, with no conversion.
        httpRequestParams.addBodyParam("isAllDelete", isAllDelete);
        sendPost(ContentConfig.URL_SEARCH_INDEX_DELETE_HISTORY, httpRequestParams, requestCallBack);
    }


    /**
     * The fields shift on the way out: columnId is sent as "channelId", sourceItemId as
     * "columnId", and downId as "contentIds".
     */
    public void getMoreRelativeVideo(String columnId, String sourceItemId, String downId, HttpCallBack requestCallBack){
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("channelId", columnId);
        httpRequestParams.addBodyParam("columnId", sourceItemId);
        httpRequestParams.addBodyParam("contentIds", downId);
        sendPost(ContentConfig.URL_SEARCH_SUBJECT_MORE_VIDEO, httpRequestParams, requestCallBack);
    }

    /**
     * Uses the same field mapping as getMoreRelativeVideo, but posts to the related-course URL.
     */
    public void getMoreRelativeCourse( String columnId, String sourceItemId, String downId, HttpCallBack requestCallBack){
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("channelId", columnId);
        httpRequestParams.addBodyParam("columnId", sourceItemId);
        httpRequestParams.addBodyParam("contentIds", downId);
        sendPost(ContentConfig.URL_SEARCH_SUBJECT_MORE_COURSE, httpRequestParams, requestCallBack);
    }
}
