/*
 * Fetches the category tabs for the selected grade and province and gives the view one tab layout.
 * refreshData returns at once when no view is attached; otherwise it posts through the
 * FollowHttpManager created in the constructor. The success callback keeps only the tab template
 * type and takes the first parsed module, reporting it if it has items and reporting empty data
 * otherwise. gradeId and provinceId hold the values sent by the latest refreshData and are read
 * back through getGradeId and getProvinceId.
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
import com.evrirex.parentsmeeting.modules.contentcenter.follow.mvp.FollowContact;
import com.evrirex.parentsmeeting.modules.contentcenter.template.ParseFilter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.Template;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.tablayout.TabLayoutDataParse;
import com.evrirex.parentsmeeting.modules.contentcenter.template.tablayout.TabLayoutEntity;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public class FollowRecommendationPresenter implements FollowContact.FollowPresenter {
    private Logger logger = new Logger("FollowRecommendationPresenter") {
    };

    private WeakReference<FollowContact.FollowView> viewReference;
    private Context context;
    /**
     * Created once in the constructor and reused for every refresh, unlike the feed presenters,
     * which build one per request.
     */
    private FollowHttpManager httpManager;
    /**
     * Null until the first refreshData that finds a view attached; each such call overwrites them
     * with the current selection.
     */
    String gradeId, provinceId;

    private TabLayoutDataParse parser;

    public FollowRecommendationPresenter(Context context) {
        this.context = context;
        httpManager = new FollowHttpManager(context);
        parser = new TabLayoutDataParse();
    }

    //分类
    @Override
    public void refreshData(final boolean immediate) {
        // With no view attached, no request is sent. The callbacks look up the view again and do
        // nothing once it is detached.
        final FollowContact.FollowView view = getView();
        if (view == null) {
            return;
        }
        // When immediate is false no loading is shown, and none of the three callbacks hides it
        // either.
        if (immediate) {
            view.showLoading();
        }
        HttpRequestParams params = new HttpRequestParams();
        gradeId = XesGradeUtils.getSelectGradeId();
        provinceId = XesProvinceUtils.getSelectProvinceId();
        params.addBodyParam("gradeId", gradeId);
        params.addBodyParam("provinceId", provinceId);
        httpManager.getRecommendationTab(new HttpCallBack() {

            // Failure and error both return early if the view is gone and hide loading only for an
            // immediate refresh, the same as the success path.
            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                FollowContact.FollowView view = getView();
                if (view == null) {
                    return;
                }
                if (immediate) {
                    view.hideLoading();
                }
                view.onLoadDataFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                FollowContact.FollowView view = getView();
                if (view == null) {
                    return;
                }
                if (immediate) {
                    view.hideLoading();
                }
                view.onLoadDataFailure(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                FollowContact.FollowView view = getView();
                if (view == null) {
                    return;
                }
                if (immediate) {
                    view.hideLoading();
                }
                JSONObject contentJson = (JSONObject) responseEntity.getJsonObject();
                List<TemplateEntity> modules = null;
                try {//只解析Tab模版
                    modules = Template.parseTemplateList(contentJson, new ParseFilter() {
                        @Override
                        public int accept(int type) {
                            // Only type 103 passes the filter, so modules.get(0) is the first tab
                            // template in the response; the cast below relies on type 103 parsing
                            // to a TabLayoutEntity.
                            if (type == 103) {
                                return 1;
                            }
                            return -1;
                        }
                    });
                } catch (Exception e) {
                    logger.e(e.getMessage());
                }
                TabLayoutEntity tabLayoutEntity = null;
                if (XesEmptyUtils.isNotEmpty(modules)) {
                    tabLayoutEntity = (TabLayoutEntity) modules.get(0);
                }

                // A tab template with a null or empty item list counts as empty, the same as a
                // response with no tab template or a parse that threw.
                if (tabLayoutEntity != null && XesEmptyUtils.isNotEmpty(tabLayoutEntity.getItemList())) {
                    view.onLoadDataSucceed(tabLayoutEntity);
                } else {
                    view.onDataIsEmpty();
                }

            }
        }, params);
    }


    @Override
    public void attachView(FollowContact.FollowView view) {
        viewReference = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }

    @Override
    public void onDestroy() {
        context = null;
    }

    @Override
    public FollowContact.FollowView getView() {
        return viewReference != null ? viewReference.get() : null;
    }

    @Override
    public String getGradeId() {
        // Returns the grade sent with the most recent refresh, which may differ from the current
        // selection if it has changed since.
        return gradeId;
    }

    @Override
    public String getProvinceId() {
        return provinceId;
    }

}
