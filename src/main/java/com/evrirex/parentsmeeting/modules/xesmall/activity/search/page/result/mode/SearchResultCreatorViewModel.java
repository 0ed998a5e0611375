/*
 * Fetches further creator search results and reports them to a CreatorViewModelCallBack.
 * getMoreCreatorData passes the word and request id to SearchHotWordHttpManager. On success,
 * CourseSearchHttpParser reads the response JSON into a fresh SearchResultMergeEntity, which is
 * kept in a field and handed to dataSuccess along with the creator list. Server errors reach
 * dataError, and transport failures reach dataFail.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode;

import android.content.Context;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http.SearchHotWordHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;

import org.json.JSONObject;

public class SearchResultCreatorViewModel {
    private SearchHotWordHttpManager hotWordHttpManager;
    private CourseSearchHttpParser courseSearchHttpParser;
    /**
     * A new object replaces this on every successful response, so it only ever holds the latest
     * result.
     */
    SearchResultMergeEntity searchResultMergeEntity;

    public SearchResultCreatorViewModel(Context context) {
        hotWordHttpManager = new SearchHotWordHttpManager(context);
        courseSearchHttpParser = new CourseSearchHttpParser();
    }


    /**
     * If the HTTP manager is null, no request is sent and no callback runs. viewModelCallBack may
     * be null, in which case every outcome is silently dropped.
     */
    public void getMoreCreatorData(String sugWord, String requestId, final SearchResultContract.CreatorViewModelCallBack viewModelCallBack) {
        if (hotWordHttpManager != null) {
            hotWordHttpManager.getMoreCreatorData(sugWord, requestId, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    try {
                        searchResultMergeEntity = new SearchResultMergeEntity();
                        // The merge entity is passed to the parser along with the JSON. Storing
                        // the returned entity on the next line also sets the merge entity's
                        // creatorNum from the list size.
                        SearchResultCreatorEntity entity = courseSearchHttpParser.parseCreatorEntity(searchResultMergeEntity, (JSONObject) responseEntity.getJsonObject());
                        searchResultMergeEntity.setSearchResultCreatorEntity(entity);
                        if (viewModelCallBack != null) {
                            viewModelCallBack.dataSuccess(searchResultMergeEntity, entity.getList());
                        }
                    } catch (Exception e) {
                        // Outside debug builds, a parse or callback exception is caught here,
                        // including the one raised when the parser returns null, and the caller
                        // is told through dataError. Debug builds rethrow it so it shows up.
                        if (AppConfig.DEBUG) {
                            throw e;
                        }
                        if (viewModelCallBack != null) {
                            viewModelCallBack.dataError("解析出错");
                        }
                    }
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    if (viewModelCallBack != null) {
                        // A null response still produces a dataError call, but with the generic
                        // parse-error text in place of the server's message.
                        if (responseEntity != null) {
                            viewModelCallBack.dataError(responseEntity.getErrorMsg());
                        } else {
                            viewModelCallBack.dataError("解析出错");
                        }
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    // The Throwable and message are not forwarded, because dataFail takes no
                    // arguments.
                    super.onPmFailure(error, msg);
                    if (viewModelCallBack != null) {
                        viewModelCallBack.dataFail();
                    }
                }
            });
        }
    }


}
