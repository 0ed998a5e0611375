/*
 * Sends the search-related POST requests through BaseHttpBusiness.sendPost, each to a URL constant
 * from CourseSearchHttpConfig, and delivers the result to the caller's HttpCallBack. A fresh
 * parameter object is built for each call, carrying the keyword, page and searchid where the
 * endpoint needs them.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.CourseSearchHttpConfig;

import java.util.Map;

public class SearchHotWordHttpManager extends BaseHttpBusiness {


    public SearchHotWordHttpManager(Context con) {
        super(con);
    }

    /**
     * The hot-word request is sent with no body parameters.
     */
    public void getHotWord(HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        sendPost(CourseSearchHttpConfig.HOT_SEARCH_LIST, requestParams, requestCallBack);
    }

    /**
     * The page is sent exactly as the caller formatted it.
     */
    public void getMoreCreatorData(String keyword, String page, String mSearchId, HttpCallBack httpCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("keyword", keyword);
        requestParams.addBodyParam("page", page);
        requestParams.addBodyParam("searchid", mSearchId);
        sendPost(CourseSearchHttpConfig.MORE_CREATOR, requestParams, httpCallBack);
    }
    public void getSearchResultData(String mKeyWord, String page, String mSearchId, HttpCallBack httpCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("keyword", mKeyWord);
        requestParams.addBodyParam("page", page);
        requestParams.addBodyParam("searchid", mSearchId);
        sendPost(CourseSearchHttpConfig.SEARCH_RESULT, requestParams, httpCallBack);
    }

    //更多课程
    public void getSearchResultMoreCourse(String mKeyWord, int page,
                                          Map<String, String> selectedItemsMap,
                                          String mSearchId, HttpCallBack httpCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("keyword", mKeyWord);
        // The int page is turned into text by concatenation, so 2 is sent as "2".
        requestParams.addBodyParam("page", "" + page);
        requestParams.addBodyParam("searchid", mSearchId);
        // The provinceId comes from the current user's area code, turned into text by
        // concatenation.
        requestParams.addBodyParam("provinceId", UserBll.getInstance().getMyUserInfoEntity().getAreaCode() + "");

        // Each selected filter entry is copied as a body parameter under its own key. A null map
        // or a null entry is skipped.
        if (selectedItemsMap != null) {
            for (Map.Entry<String, String> entry : selectedItemsMap.entrySet()) {
                if (entry == null) {
                    continue;
                }
                requestParams.addBodyParam(entry.getKey(), entry.getValue());
            }
        }
        sendPost(CourseSearchHttpConfig.SEARCH_RESULT_MORE_COURSE, requestParams, httpCallBack);
    }

}
