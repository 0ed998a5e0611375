/*
 * Sends the search screens' POST requests: hot words, mixed results, more creators and more
 * courses, each to its own endpoint. Each call goes through sendPost inherited from
 * BaseHttpBusiness, which delivers the outcome to the HttpCallBack passed in. Keyword and page
 * number travel as body parameters, with the page sent as a string.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

import java.util.Iterator;
import java.util.Map;

public class SearchHotWordHttpManager extends BaseHttpBusiness {
    public SearchHotWordHttpManager(Context context) {
        super(context);
    }

    /**
     * Sends no body parameters, so the hot-word list does not depend on user input.
     */
    public void getHotWord(HttpCallBack httpCallBack) {
        String url = "https://api.mall.example/mall/search/hotwords";
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        this.sendPost(url, httpRequestParams, httpCallBack);
    }

    /**
     * pageNum is passed through as given. The caller decides its format and which page comes
     * first.
     */
    public void getSearchResultData(String keyWord, String pageNum, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("keyword", keyWord);
        httpRequestParams.addBodyParam("page", pageNum);
        this.sendPost("https://api.mall.example/mall/search/result", httpRequestParams, httpCallBack);
    }

    public void getMoreCreatorData(String keyWord, String pageNum, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("keyword", keyWord);
        httpRequestParams.addBodyParam("page", pageNum);
        this.sendPost("https://api.mall.example/mall/search/creators", httpRequestParams, httpCallBack);
    }

    /**
     * Course paging also sends the user's area code as provinceId. It then copies each non-null
     * entry of the filter map into the body under its own key. For example, page 2 with
     * {"grade":"5"} sends keyword, page "2", provinceId and grade "5". A null map sends only the
     * three fixed fields.
     */
    public void getSearchResultMoreCourse(String searchWords, int page, Map<String, String> request, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("keyword", searchWords);
        httpRequestParams.addBodyParam("page", "" + page);
        httpRequestParams.addBodyParam("provinceId", "" + UserBll.getInstance().getMyUserInfoEntity().getAreaCode());
        if (request != null) {
            Iterator<Map.Entry<String, String>> iterator = request.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> item = iterator.next();
                if (item != null) {
                    httpRequestParams.addBodyParam(item.getKey(), item.getValue());
                }
            }
        }

        this.sendPost("https://api.mall.example/mall/search/courses", httpRequestParams, httpCallBack);
    }
}
