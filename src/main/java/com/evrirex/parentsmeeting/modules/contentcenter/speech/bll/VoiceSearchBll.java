/*
 * Supplies hot words to the voice search page in two steps. getHotKeyword first delivers any
 * cached reply from mShareDataManager, then starts a network request whose parsed reply is
 * delivered again and written back to the cache. The callback can therefore fire twice, first with
 * cached and then with fresh data, or once when nothing is cached. If the request fails or returns
 * an error, the callback is not called.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.speech.bll;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.SearchKeyWordEntity;

import org.json.JSONObject;

public class VoiceSearchBll extends BaseBll {
    private String TAG="VoiceSearchBll";
    private CourseSearchHttpmanager courseSearchHttpmanager;
    private CourseSearchResponseParser courseSearchResponseParser;

    public VoiceSearchBll(Context context) {
        super(context);
        courseSearchHttpmanager = new CourseSearchHttpmanager(context);
        courseSearchResponseParser = new CourseSearchResponseParser();
    }

    /**
     * 线上获取热点词
     *
     * @param idx
     * @param hotWordCallBack
     */
    public void getOnLineHotKeyword(String idx,final AbstractBusinessDataCallBack hotWordCallBack){
        courseSearchHttpmanager.getHotKeyword(idx,new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                // The reply is parsed and delivered before it is cached, so if parsing throws, the
                // cache keeps the older reply.
                SearchKeyWordEntity entity= courseSearchResponseParser.hotWordsIndexParser(jsonObject);
                hotWordCallBack.onDataSucess(entity);
                Loger.i("====voice search hotwords net   "+responseEntity.getJsonObject().toString());
                if (responseEntity.getJsonObject() != null) {
                    // The raw reply text is stored rather than the parsed entity, so the next
                    // getHotKeyword parses it again through localCourseSearch.
                    mShareDataManager.put("course_search_index_sift_content", responseEntity.getJsonObject().toString(), 1);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }
        });
    }

    /**
     * 本地获取热点词
     *
     * @param idx
     * @param hotWordCallBack
     */
    public void getHotKeyword(String idx,final AbstractBusinessDataCallBack hotWordCallBack){

        try {
            // A null default means nothing has been cached yet, and TextUtils.isEmpty then skips
            // the cached delivery.
            String localJson = mShareDataManager.getString("course_search_index_sift_content", null, 1);
            Loger.i("====voice search hotwords" + localJson);
            if (!TextUtils.isEmpty(localJson)) {
                SearchKeyWordEntity mLocalCourseQuitAndGrade = courseSearchResponseParser.localCourseSearch(localJson);
                hotWordCallBack.onDataSucess(mLocalCourseQuitAndGrade);
            }
        } catch (Exception e) {
            // A cache that cannot be parsed is only logged, and the network request below still
            // runs.
            e.printStackTrace();
        }
        getOnLineHotKeyword(idx,hotWordCallBack);
    }
}
