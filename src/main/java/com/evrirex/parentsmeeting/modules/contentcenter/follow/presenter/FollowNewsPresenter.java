/*
 * Loads the news feed page by page for a RecommendationListContact.View, keeping templates of
 * types 301, 302 and 303. Each fetchList reads the currently selected grade and province and posts
 * them with the page number through a new FollowHttpManager. The callback re-reads the view
 * through the weak reference before reporting success, empty data or failure. Unlike the teacher
 * feed, it keeps no cursor: paging relies on the page number alone, and traceId is the only state
 * updated from responses.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.presenter;

import android.content.Context;

import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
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

public class FollowNewsPresenter implements RecommendationListContact.Presenter {
    private Context context;
    private Logger logger = new Logger("FollowNewsPresenter") {
    };

    /**
     * Held weakly so an outstanding request does not keep the view alive; each callback checks
     * getView before touching it.
     */
    private WeakReference<RecommendationListContact.View> viewReference;
    private Map<String, String> extraParams = null;// 这里指的是接口HTTP请求扩展参数

    private String traceId = "";
    /**
     * Refreshed from the global selection at the start of every fetchList, so a change of grade or
     * province takes effect on the next request, not on one already sent.
     */
    private String gradeId, provinceId;

    public FollowNewsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(RecommendationListContact.View view) {
        viewReference = new WeakReference<>(view);
    }

    @Override
    public void fetchList(int categoryFirstId, final int categorySecondId, final int page,
                          final int isRand, final boolean isLoadMore, final boolean immediate, String exposeQueue, String spaceClassId) {
        // Only an immediate fetch shows loading; success hides it only in that case, while both
        // error callbacks always hide it.
        if (immediate && getView() != null) {
            getView().showLoading();
        }
        gradeId = XesGradeUtils.getSelectGradeId();
        provinceId = XesProvinceUtils.getSelectProvinceId();
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("gradeId", gradeId);
        params.addBodyParam("provinceId", provinceId);
        params.addBodyParam("page", String.valueOf(page));
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null && value != null) {
                    params.addBodyParam(key, value);
                }
            }
        }
        // Logged before the request; categoryFirstId and categorySecondId appear here only for
        // tracing, and the body carries neither.
        logger.i("fetchList(): categoryFirstId = " + categoryFirstId + " ,categorySecondId = " + categorySecondId + " ,provinceId = "
                + provinceId + " ,gradeId = " + gradeId + " ,pageNum = " + page);
        FollowHttpManager httpManager = new FollowHttpManager(context);
        httpManager.getNews(new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                RecommendationListContact.View view = getView();
                if (view == null) {
                    return;
                }
                if (immediate) {
                    view.hideLoading();
                }
                // If the response has no JSON object, Template.parseTemplateList receives null;
                // any exception it throws is logged, modules stay null, and the result is
                // onDataEmpty.
                JSONObject contentJson = (JSONObject) responseEntity.getJsonObject();
                List<TemplateEntity> modules = null;
                try {//只解析这3种模版
                    modules = Template.parseTemplateList(contentJson, new ParseFilter() {
                        @Override
                        public int accept(int type) {
                            // Returning 1 keeps a template type and -1 drops it, so a response
                            // holding only other types is reported as empty.
                            if (type == 301) {
                                return 1;
                            }
                            if (type == 302) {
                                return 1;
                            }
                            if (type == 303) {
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
                    // Only the exact string "1" marks the last page; "0", a missing key or any
                    // other value means more pages may follow.
                    isBottom = "1".equals(contentJson.optString("isBottom"));// 服务器返回值，是否是最后一页，0~不是，1~是；
                    isNeedLogin = "1".equals(contentJson.optString("isNeedLogin"));
                    noDataTitle = contentJson.optString("noDataTitle");

                    // Kept for getTraceId and replaced by every successful response.
                    traceId = contentJson.optString("traceId");
                }
                // The empty branch forwards noDataTitle and isNeedLogin as the server sent them;
                // both stay an empty string and false when the response had no JSON.
                if (XesEmptyUtils.isNotEmpty(modules)) {
                    view.onLoadDataSucceed(modules, categorySecondId, isLoadMore, isBottom, false, extraMap);
                    view.endTimeBury();

                } else {
                    view.onDataEmpty(noDataTitle, isNeedLogin, categorySecondId, isLoadMore);
                }

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // The base handler runs first; the view is told of the failure only if it is still
                // attached.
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
        // Clearing the reference makes every pending callback's getView return null, so late
        // responses are dropped.
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }

    @Override
    public void onDestroy() {
        // Releases only the Context; detachView handles the view.
        context = null;
    }

}
