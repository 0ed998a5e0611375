/*
 * Makes reading-progress requests for a book. One is a JSON POST that reports page, chapter,
 * position and completion. The other is a GET that fetches saved progress. Both use package-level
 * URLs from Constants and pass results to the caller's HttpCallBack.
 */
package com.evrirex.legado.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

import java.util.HashMap;
import java.util.Map;

public class BookHttp extends BaseHttpBusiness {


    public BookHttp(Context context) {
        super(context);
    }

    /**
     * 上传读书进度
     * param: [int, int, int, int, int, int, com.evrirex.common.http.HttpCallBack]
     * book_id     书籍id
     * page        页数
     * total_chapter   总章节数
     * chapter         章节
     * position        章节阅读位置
     * is_complete     是否阅读完成(0:未完成；1:已完成)
     * callback
     */
    public void reportProgress(int book_id, int page, int total_chapter, int chapter,
            int position, int is_complete, HttpCallBack httpCallBack) {
        // The keys must match the server's field names. Values go in as boxed Integers, unlike
        // readProgress, which turns book_id into a string.
        Map map = new HashMap<>();
        map.put("book_id", book_id);
        map.put("page", page);
        map.put("total_chapter", total_chapter);
        map.put("chapter", chapter);
        map.put("position", position);
        map.put("is_complete", is_complete);
        sendJsonPost(Constants.REPORT_PROGRESS, map, httpCallBack);
    }

    /**
     * 获取阅读进度
     * book_id 书籍id
     * callback
     */
    public void readProgress(int book_id, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The id is concatenated into a string, for example 42 becomes "42", because the params
        // object stores string values.
        params.addBodyParam("book_id", "" + book_id);
        sendGet(Constants.READ_PROGRESS, params, httpCallBack);
    }
}
