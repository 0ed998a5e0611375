/*
 * Fetches a further page of creator search results and hands them to a caller-supplied callback.
 * getMoreCreatorData passes keyword, page and searchId to SearchHotWordHttpManager. On success the
 * JSON is parsed by CourseSearchHttpParser into a SearchResultCreatorEntity, wrapped in a fresh
 * SearchResultMergeEntity and reported through dataSuccess. Server errors go to dataError and
 * transport failures go to dataFail.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode;

import android.content.Context;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.SearchHotWordHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;

import org.json.JSONObject;

public class SearchResultCreatorViewModel {
    private SearchHotWordHttpManager hotWordHttpManager;
    private CourseSearchHttpParser courseSearchHttpParser;

    public SearchResultCreatorViewModel(Context context) {
        hotWordHttpManager = new SearchHotWordHttpManager(context);
        courseSearchHttpParser = new CourseSearchHttpParser();
    }

    /**
     * Replaced with a new instance on every successful response, so it reflects only the latest
     * page and is not merged across pages.
     */
    SearchResultMergeEntity searchResultMergeEntity;

    public void getMoreCreatorData(String keyword, String page, String searchId,
                                   final SearchResultContract.CreatorViewModelCallBack viewModelCallBack) {
        if (hotWordHttpManager != null) {
            hotWordHttpManager.getMoreCreatorData(keyword, page, searchId, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    try {
                        // The merge entity is created before parsing because the parser takes it
                        // as an argument.
                        searchResultMergeEntity = new SearchResultMergeEntity();
                        SearchResultCreatorEntity searchResultEntity = courseSearchHttpParser.parseCreatorEntity(searchResultMergeEntity, (JSONObject) responseEntity.getJsonObject());
                        searchResultMergeEntity.setSearchResultCreatorEntity(searchResultEntity);
                        if (viewModelCallBack != null) {
                            // If parsing yields a null entity, getList throws here, and the catch
                            // below handles it like any other parse error.
                            viewModelCallBack.dataSuccess(searchResultMergeEntity, searchResultEntity.getList());
                        }
                    } catch (Exception e) {
                        // Debug builds rethrow so parse errors surface. Release builds catch
                        // them and tell the caller through dataError.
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
                    if (viewModelCallBack != null){
                        // When no response entity arrives, the same fixed message used for parse
                        // failures is sent instead.
                        if (responseEntity != null) {
                            viewModelCallBack.dataError(responseEntity.getErrorMsg());
                        } else {
                            viewModelCallBack.dataError("解析出错");
                        }
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    if (viewModelCallBack != null){
                        // Failures carry no message to the caller, because dataFail takes no
                        // arguments, unlike dataError.
                        viewModelCallBack.dataFail();
                    }
                }
            });
        }

    }
}
