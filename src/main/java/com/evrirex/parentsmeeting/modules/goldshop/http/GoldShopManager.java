/*
 * Sends the gold shop's requests. Each method packs its arguments as string body parameters in a
 * fresh HttpRequestParams and passes them with the caller's HttpCallBack to the inherited
 * sendPost. Results arrive through that callback, and nothing is stored on the manager between
 * calls.
 */
package com.evrirex.parentsmeeting.modules.goldshop.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

public class GoldShopManager extends BaseHttpBusiness {

    public GoldShopManager(Context context) {
        super(context);
    }

    /**
     * Uses the same goods-list endpoint as getGoldShopGiftList, but with a fixed page size of 3
     * and sort "-1" instead of caller-supplied sort, category and page values.
     */
    public void getGoldShopGift(String sortCat, HttpCallBack httpCallBack) {

        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("perpage", "3");
        httpRequestParams.addBodyParam("sort", "-1");
        sendPost("https://api.goldshop.example/App/GoldShop/getAjaxGoodsList",
                httpRequestParams, httpCallBack);
    }

    public void getGoldShopGiftList(String sort_type, String sortCat, int currentPage, HttpCallBack
            httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("sort_type", sort_type);
        httpRequestParams.addBodyParam("sort_cat", sortCat);
        httpRequestParams.addBodyParam("perpage", "10");
        // The page number is sent as a decimal string, so page 2 becomes "2"; each page asks for
        // 10 items.
        httpRequestParams.addBodyParam("curpage", currentPage + "");
        sendPost("https://api.goldshop.example/App/GoldShop/getAjaxGoodsList",
                httpRequestParams, httpCallBack);
    }

    public void getGiftDetail(String id, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("id", id);
        sendPost("https://api.goldshop.example/App/GoldShop/getGoodsDetail",
                httpRequestParams, httpCallBack);
    }


    /**
     * The body carries only the gift id, the quantity and the address id, the last under the key
     * add_id.
     */
    public void exChangeGift(String type, String id, String num, String addressId, HttpCallBack
            httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("id", id);
        httpRequestParams.addBodyParam("num", num);
        httpRequestParams.addBodyParam("add_id", addressId);
        sendPost("https://api.goldshop.example/App/GoldShop/ajaxExchange",
                httpRequestParams, httpCallBack);
    }

    /**
     * Pages through the exchange history ten records at a time, with the page number sent as a
     * string.
     */
    public void exChangeGiftRecord(int currentPage, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("curpage", currentPage + "");
        httpRequestParams.addBodyParam("perpage", "10");
        sendPost("https://api.goldshop.example/App/GoldShop/ajaxGetAwardExLogs",
                httpRequestParams, httpCallBack);
    }

    /**
     * Posts the gift id alone to the virtual-award endpoint.
     */
    public void useGiftCard(String type, String id, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("id", id);
        sendPost("https://api.goldshop.example/GoldShop/useVirtualAward",
                httpRequestParams, httpCallBack);
    }
}
