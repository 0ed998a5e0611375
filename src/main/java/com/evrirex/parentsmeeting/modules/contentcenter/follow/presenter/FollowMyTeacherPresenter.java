/*
 * Loads the teacher feed page by page for a RecommendationListContact.View, keeping only three
 * template types. fetchList builds the body and posts it through a new FollowHttpManager. The
 * callback looks the view up again through the weak reference, parses the response, and calls
 * onLoadDataSucceed, onDataEmpty or onLoadDataFailure. lastItemId and traceId are overwritten by
 * each successful response, so a load-more continues from the last page received, whichever call
 * fetched it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.http.FollowHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.mvp.RecommendationListContact;
import com.evrirex.parentsmeeting.modules.contentcenter.template.ParseFilter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.Template;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FollowMyTeacherPresenter implements RecommendationListContact.Presenter {
    private Context context;
    private Logger logger = new Logger("RecommendationListPresenter") {
    };

    /**
     * Held weakly so a pending request does not keep the view alive; every callback calls getView
     * and drops the result when it is null.
     */
    private WeakReference<RecommendationListContact.View> viewReference;
    private Map<String, String> extraParams = null;//接口HTTP请求扩展参数

    private String traceId = "";
    /**
     * Cursor taken from the last successful response and sent only when isLoadMore is true; it is
     * null until a response arrives.
     */
    private String lastItemId;//分页用

    public FollowMyTeacherPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(RecommendationListContact.View view) {
        viewReference = new WeakReference<>(view);
    }

    @Override
    public void fetchList(int categoryFirstId, final int categorySecondId, final int page,
                          final int isRand, final boolean isLoadMore, final boolean immediate, String exposeQueue, String spaceClassId) {
        // Loading is shown only for an immediate fetch, yet both error callbacks hide it
        // unconditionally.
        if (immediate && getView() != null) {
            getView().showLoading();
        }
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("page", String.valueOf(page));
        // A fresh fetch always sends "0"; only a load-more reuses the stored cursor, e.g. page 2
        // with isLoadMore true sends the id returned with page 1.
        params.addBodyParam("lastItemId", isLoadMore ? lastItemId : "0");
        // A null or empty spaceClassId is sent as an empty string rather than left out.
        String spaceId = TextUtils.isEmpty(spaceClassId) ? "" : spaceClassId;
        params.addBodyParam("spaceClassId", spaceId);
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null && value != null) {
                    params.addBodyParam(key, value);
                }
            }
        }
        FollowHttpManager httpManager = new FollowHttpManager(context);
        httpManager.getMyTeacherList(new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                RecommendationListContact.View view = getView();
                if (view == null) {
                    return;
                }
                // Hidden only when this fetch showed it; a fetch with immediate false leaves any
                // loading state set elsewhere alone.
                if (immediate) {
                    view.hideLoading();
                }
                JSONObject contentJson = (JSONObject) responseEntity.getJsonObject();
                List<TemplateEntity> modules = null;
                try {//只解析这3种模版
                    // Read before parsing, so the cursor advances even if template parsing throws.
                    // If the response carried no JSON object, this call throws, the catch logs it,
                    // modules stay null and the view gets onDataEmpty.
                    lastItemId = contentJson.optString("lastItemId", "0");
                    modules = Template.parseTemplateList(contentJson, new ParseFilter() {
                        @Override
                        public int accept(int type) {
                            // Returning 1 keeps a template type and -1 drops it; any type other
                            // than these three is left out of the list.
                            if (type == 303) {
                                return 1;
                            }
                            if (type == 402) {
                                return 1;
                            }
                            if (type == 113) {
                                return 1;
                            }
                            return -1;
                        }
                    });
                } catch (Exception e) {
                    logger.e(e.getMessage());
                }
                boolean isBottom = false;
                boolean isNeedLogin = false;
                String noDataTitle = "";
                HashMap<String, Object> extraMap = new HashMap<>();
                if (contentJson != null) {
                    // Any value other than the string "1", including a missing key, counts as
                    // false.
                    isBottom = "1".equals(contentJson.optString("isBottom"));// 服务器返回值，是否是最后一页，0~不是，1~是；
                    isNeedLogin = "1".equals(contentJson.optString("isNeedLogin"));
                    noDataTitle = contentJson.optString("noDataTitle");


                    // Overwritten on every successful response and read back through getTraceId.
                    traceId = contentJson.optString("traceId");
                }
                // A null or empty parse result goes to onDataEmpty with the server's noDataTitle
                // and isNeedLogin, even when isBottom is set.
                if (XesEmptyUtils.isNotEmpty(modules)) {
                    view.onLoadDataSucceed(modules, categorySecondId, isLoadMore, isBottom, false, extraMap);
                    view.endTimeBury();
                } else {
                    view.onDataEmpty(noDataTitle, isNeedLogin, categorySecondId, isLoadMore);
                }

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                RecommendationListContact.View view = getView();
                if (view != null) {
                    view.hideLoading();
                    view.onLoadDataFailure(responseEntity.getErrorMsg(), categorySecondId, isLoadMore);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                RecommendationListContact.View view = getView();
                if (view != null) {
                    view.hideLoading();
                    view.onLoadDataFailure(msg, categorySecondId, isLoadMore);
                }
            }
        }, params);
    }

    @Override
    public RecommendationListContact.View getView() {
        return viewReference != null ? viewReference.get() : null;
    }

    @Override
    public String getTraceId() {
        return traceId;
    }


    @Override
    public void detachView() {
        if (viewReference != null) {
            // Cleared as well as nulled, so callbacks still in flight find no view and stop.
            viewReference.clear();
            viewReference = null;
        }
    }

    @Override
    public void onDestroy() {
        // Only the Context is released; the view reference is left to detachView.
        context = null;
    }

}
