/*
 * Requests a page of content cards with a POST and reports the outcome to a ContentFlowView held
 * through a weak reference. setRequestUrl may swap the endpoint and keep the URL's query
 * parameters, which fetchList then adds to every request body. attachView must come before
 * fetchList for results to reach a view; each callback fetches the view again and drops the result
 * if it is gone. A response counts as data only when the first parsed template has id 107, 108 or
 * 109 and holds cards; other parsed responses become "empty", while parse errors and request
 * errors become failures.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.contentflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.module.utils.UrlParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.Template;
import com.evrirex.parentsmeeting.modules.contentcenter.template.contentflow.ContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.contentflow.ContentCardSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ContentFlowPresenter {
    /** 日志工具类 */
    private Logger logger = new Logger(ContentFlowPresenter.class.getSimpleName()) {};
    /** View的弱引用 */
    private WeakReference<ContentFlowView> viewReference;
    /** 上下文 */
    private Context context;
    /** 数据接口链接 */
    private String requestUrl = AppConfig.HTTP_GALAXY + "/Index/getRecommendList";
    /**
     * Null until setRequestUrl runs, in which case no extra body fields are sent.
     */
    private Map<String, String> extraParams = null;

    public ContentFlowPresenter(Context context) {
        this.context = context;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        // The parsed query parameters are kept even when no action is found and the full URL stays
        // as the endpoint.
        extraParams = UrlParser.parseParam(requestUrl);
        String parseAction = UrlParser.parseAction(requestUrl);
        if (!TextUtils.isEmpty(parseAction)) {
            this.requestUrl = parseAction;
        }
    }

    /**
     * 关联View
     * @param view 要关联的view
     */
    void attachView(ContentFlowView view) {
        this.viewReference = new WeakReference<>(view);
    }

    /**
     * 根据课程二级属性获取数据列表
     * @param first_cid 课程一级属性
     * @param second_cid 课程二级属性
     * @param province_id 省ID
     * @param grade_id 年级ID
     * @param page 第几页
     * @param is_rand 是否开始分页
     * @param isLoadMore 是否执行的是加载更多
     * @param showLoading 是否要显示正在加载框
     * @param exposeQueue 当前页面所有的已展现过的卡片id的集合
     */
    public void fetchList(int first_cid, final int second_cid, String province_id, String grade_id, final int page, final int is_rand, final boolean isLoadMore,final boolean showLoading,Set<String> exposeQueue) {
        if (showLoading && getView() != null) getView().showLoading();
        HttpRequestParams params = new HttpRequestParams();
        params.addHeaderParam("device",String.valueOf(8));
        params.addBodyParam("first_cid", String.valueOf(first_cid));
        params.addBodyParam("second_cid", String.valueOf(second_cid));
        // String.valueOf on a null String yields the text "null", which is what gets sent for a
        // missing province or grade.
        params.addBodyParam("province_id", String.valueOf(province_id));
        params.addBodyParam("grade_id", String.valueOf(grade_id));
        params.addBodyParam("page", String.valueOf(page));
        params.addBodyParam("is_rand", String.valueOf(is_rand));
        params.addBodyParam("user_id", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        // Joins the ids with commas and no trailing comma: a set of a, b, c becomes "a,b,c"; an
        // empty or null set sends no expose_queue field.
        if (XesEmptyUtils.isNotEmpty(exposeQueue)){
            StringBuilder expose_queue = new StringBuilder();
            int i = 0;
            for (String id : exposeQueue ) {
                expose_queue.append(id);
                if (i < exposeQueue.size() - 1) {
                    expose_queue.append(",");
                }
                i++;
            }
            params.addBodyParam("expose_queue", expose_queue.toString());
        }
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                // Entries with a null key or value are skipped.
                if (k != null && v != null) {
                    params.addBodyParam(k, v);
                }
            }
        }
        // Falls back to the default recommend endpoint when the stored URL is empty.
        if (TextUtils.isEmpty(requestUrl)) {
            requestUrl = AppConfig.HTTP_GALAXY + "/Index/getRecommendList";
        }
        logger.i("getListByCategory: first_cid = " + first_cid + " ,second_cid = " + second_cid + " ,province_id = " + province_id + " ,grade_id = " + grade_id + " ,page = " + page + " ,is_rand = " + is_rand);
        new BaseHttpBusiness(context).sendPost(requestUrl, params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ContentFlowView contentFlownView = getView();
                if (contentFlownView == null) return;
                // Success hides the loader only if this call showed it, while the error and
                // failure paths always call hideLoading.
                if (showLoading) contentFlownView.hideLoading();
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                List<TemplateEntity> templateList = null;
                // A parse failure is reported to the view as a load failure.
                try {
                    templateList = Template.parseTemplateList(jsonObject, null);
                } catch (Exception e) {
                    Log.e("ContentFlowPresenter", "parseTemplateList failed", e);
                    contentFlownView.onLoadDataFailure("", second_cid, isLoadMore);
                    return;
                }
                boolean isBottom = false;
                boolean isNeedLogin = false;
                // A new empty map, distinct from the field of the same name, so the view always
                // receives no extras here.
                HashMap<String,Object> extraParams = new HashMap<>();
                String noDataTitle = "";
                if (jsonObject != null) {
                    // optString yields "" for a missing key, so each flag is true only when the
                    // field is exactly "1".
                    isBottom = "1".equals(jsonObject.optString("isBottom"));
                    isNeedLogin = "1".equals(jsonObject.optString("isNeedLogin"));
                    noDataTitle = jsonObject.optString("noDataTitle","");
                }
                if (XesEmptyUtils.isNotEmpty(templateList)) {
                    // Only the first template is examined; any others in the list are ignored.
                    TemplateEntity templateEntity = templateList.get(0);
                    int templateId = templateEntity.getTemplateId();
                    if (templateId == 107 || templateId == 108 || templateId == 109) {
                        ContentCardSectionEntity sectionCardEntity = (ContentCardSectionEntity) templateList.get(0);
                        List<ContentCardEntity> contentCardlist = sectionCardEntity.getItemList();
                        if (XesEmptyUtils.isNotEmpty(contentCardlist)) {
                            contentFlownView.onLoadDataSucceed(contentCardlist,templateId, second_cid, isLoadMore,isBottom,extraParams);
                            return;
                        }
                    }
                }
                // Reached when nothing parsed, the first template has another id, or its card list
                // is empty.
                contentFlownView.onDataEmpty(noDataTitle,isNeedLogin,second_cid, isLoadMore);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                ContentFlowView contentFlownView = getView();
                if (contentFlownView != null) {
                    contentFlownView.hideLoading();
                    // The server's message is passed on when available, otherwise an empty string.
                    contentFlownView.onLoadDataFailure(responseEntity != null ? responseEntity.getErrorMsg() : "", second_cid, isLoadMore);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                ContentFlowView contentFlownView = getView();
                if (contentFlownView != null) {
                    contentFlownView.hideLoading();
                    contentFlownView.onLoadDataFailure("", second_cid, isLoadMore);
                }
            }
        });
    }

    /**
     * 获取ContentFlowView
     * @return ContentFlowView
     */
    private ContentFlowView getView() {
        return viewReference != null ? viewReference.get() : null;
    }


    /**
     * 解除关联的View
     */
    void detachView() {
        // Clearing the reference makes any callback still in flight find no view and return.
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }

    /**
     * Only the context is dropped here; detachView must also be called to clear the view
     * reference.
     */
    void onDestroy() {
        context = null;
    }
}
