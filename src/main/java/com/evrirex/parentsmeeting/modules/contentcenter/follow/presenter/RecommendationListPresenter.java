/*
 * Fetches one page of recommendation templates for the currently selected grade and province and
 * reports the result to a view held only weakly. attachView must come before fetchList for results
 * to be delivered; after detachView, or once the view is garbage-collected, every callback returns
 * without doing anything. fetchList builds the request body, consumes the shared grade-change flag
 * and sends the request through FollowHttpManager. Its callback parses the JSON with a template
 * filter, reads the paging and login flags, and stores the traceId that getTraceId later returns.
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

public class RecommendationListPresenter implements RecommendationListContact.Presenter {
    /**
     * Shared by every instance. When true, the next fetchList call passes a reload hint of true to
     * the view and resets this to false. It starts true, so the first fetch after class load gets
     * the hint.
     */
    public static boolean isGradeChange = true;
    private Logger logger = new Logger(RecommendationListPresenter.class.getSimpleName()) {
    };
    /**
     * Held weakly so the presenter does not keep the view alive. It is null before attachView and
     * after detachView.
     */
    private WeakReference<RecommendationListContact.View> viewReference;
    private String gradeId;
    private String provinceId;
    private Context context;

    private  Map<String, String> extraParams = null;
    /**
     * Starts empty and is overwritten by each successful response that has a JSON body; a response
     * without a traceId key sets it to "" because optString returns "" for missing keys.
     */
    private String traceId = "";
    public RecommendationListPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void attachView(RecommendationListContact.View homeView) {
        viewReference = new WeakReference<>(homeView);
    }

    /**
     * The result arrives asynchronously through one of three view methods: onLoadDataSucceed,
     * onDataEmpty or onLoadDataFailure. categorySecondId and isLoadMore are echoed back so the
     * view can tell which request a result belongs to.
     */
    @Override
    public void fetchList(int categoryFirstId, final int categorySecondId, final int pageNum,
                          int isRand, final boolean isLoadMore, final boolean showLoading,
                          String exposeQueue,String sectorId) {
        if (showLoading && getView() != null) {
            getView().showLoading();
        }
        // The local copy shadows the static flag, which is read and cleared here. Example: with
        // the flag true, the first call gets reloadHint true and the second gets false until
        // something sets the flag again.
        boolean isGradeChange = false;
        if (RecommendationListPresenter.isGradeChange) {
            isGradeChange = true;
            RecommendationListPresenter.isGradeChange = false;
        }
        // Grade and province are read fresh on every call and overwrite the fields, so a selection
        // change takes effect on the next fetch.
        gradeId = XesGradeUtils.getSelectGradeId();
        provinceId = XesProvinceUtils.getSelectProvinceId();
        HttpRequestParams httpRequestParams = new HttpRequestParams();

        httpRequestParams.addBodyParam("categoryFirstId", String.valueOf(categoryFirstId));
        httpRequestParams.addBodyParam("categorySecondId", String.valueOf(categorySecondId));
        httpRequestParams.addBodyParam("gradeId", gradeId);
        httpRequestParams.addBodyParam("provinceId", provinceId);
        httpRequestParams.addBodyParam("page", String.valueOf(pageNum));
        httpRequestParams.addBodyParam("isRand", String.valueOf(isRand));
        // Extra entries are added after the fixed keys. Any entry with a null key or a null value
        // is skipped.
        if (extraParams != null) {
            for (Map.Entry<String, String> item : extraParams.entrySet()) {
                String key = item.getKey();
                String value = item.getValue();
                if (key != null && value != null) {
                    httpRequestParams.addBodyParam(key, value);
                }
            }
        }


        logger.i("fetchList(): categoryFirstId = " + categoryFirstId + " ,categorySecondId" +
                " = " + categorySecondId + " ," +
                "provinceId = " + provinceId + " ," +
                "gradeId = " + gradeId +
                " ,pageNum = " + pageNum +
                ", exposeQueue = " + exposeQueue +
                ", isRand = " + isRand);

        // A final copy is needed so the anonymous callback can capture it.
        final boolean reloadHint = isGradeChange;
        FollowHttpManager followHttpManager = new FollowHttpManager(context);
        followHttpManager.getRecommendationList(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The response can arrive after the view is gone, so a null view ends handling
                // here.
                RecommendationListContact.View dataView = getView();
                if(dataView == null){
                    return;
                }
                if (showLoading) {
                    dataView.hideLoading();
                }
                JSONObject responseJson = (JSONObject) responseEntity.getJsonObject();
                List<TemplateEntity> entityList = null;
                // If parsing throws, the message is only logged and entityList stays null, so the
                // view receives onDataEmpty instead of an error.
                try {
                    // The filter returns 1 for exactly five template IDs and -1 for every other
                    // ID.
                    entityList = Template.parseTemplateList(responseJson, new ParseFilter() {
                        @Override
                        public int accept(int templateId) {
                            if (templateId == 303) {
                                return 1;
                            } else if (templateId == 402) {
                                return 1;
                            } else if (templateId == 113) {
                                return 1;
                            } else if (templateId == 304) {
                                return 1;
                            } else if (templateId == 305) {
                                return 1;
                            }
                            return -1;
                        }
                    });
                } catch (Exception e) {
                    //容错处理
                    logger.e(e.getMessage());
                }
                // This map is empty when it is passed to onLoadDataSucceed.
                HashMap<String, Object> params = new HashMap<>();
                boolean isLast = false;
                boolean isNeedLogin = false;
                String noDataTitle = "";
                // With no JSON body, isLast and isNeedLogin stay false, noDataTitle stays "" and
                // traceId keeps its previous value.
                if (responseJson != null) {
                    // Only the exact string "1" counts as true; a missing key or any other value
                    // gives false.
                    isLast = "1".equals(responseJson.optString("isBottom"));
                    isNeedLogin = "1".equals(responseJson.optString("isNeedLogin"));
                    noDataTitle = responseJson.optString("noDataTitle");
                    traceId = responseJson.optString("traceId");
                }
                // A null or empty list goes to onDataEmpty. Only a non-empty list reaches
                // onLoadDataSucceed and then endTimeBury.
                if (XesEmptyUtils.isNotEmpty(entityList)) {
                    dataView.onLoadDataSucceed(entityList, categorySecondId,
                            isLoadMore, isLast, reloadHint, params);
                    dataView.endTimeBury();
                } else {
                    dataView.onDataEmpty(noDataTitle, isNeedLogin, categorySecondId, isLoadMore);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                RecommendationListContact.View dataView = getView();
                if (dataView != null) {
                    // Unlike the success path, both failure paths call hideLoading even when
                    // showLoading was false.
                    dataView.hideLoading();
                    dataView.onLoadDataFailure(responseEntity.getErrorMsg(),
                            categorySecondId, isLoadMore);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                RecommendationListContact.View dataView = getView();
                if (dataView != null) {
                    dataView.hideLoading();
                    dataView.onLoadDataFailure(msg, categorySecondId, isLoadMore);
                }
            }
        }, httpRequestParams);
    }


    @Override
    public RecommendationListContact.View getView() {
        // Returns null before attachView, after detachView, or once the view has been collected.
        if (viewReference != null) {
            return viewReference.get();
        }
        return null;
    }

    @Override
    public String getTraceId(){
        return traceId;
    }

    @Override
    public void detachView() {
        // Clearing and then nulling the reference makes getView return null, so responses that are
        // still pending are dropped.
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }

    @Override
    public void onDestroy() {
        context = null;
    }
}
