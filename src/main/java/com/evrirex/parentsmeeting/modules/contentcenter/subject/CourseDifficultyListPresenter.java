/*
 * Fetches the course difficulty template list for one channel and column and hands the parsed
 * result to a weakly held view. Callers construct it with the query ids, call attachView and then
 * refreshData, and each response triggers either onLoadDataSucceed or onLoadDataFailure on the
 * view if it is still attached. detachView drops the view so that responses arriving later are
 * ignored.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.template.Template;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public class CourseDifficultyListPresenter {

    private Context context;
    private HomeHttpManager homeHttpManager;

    private String channelId;
    private String gradeId;
    private String provinceId;
    private String columnId;
    private String versionId;
    private String type;
    private String params;

    /**
     * Held weakly so a pending request does not keep the view object reachable after the screen
     * goes away.
     */
    private WeakReference<CourseDifficultyListView> viewReference;

    public CourseDifficultyListPresenter(Context mContext, String channelId, String gradeId, String provinceId, String columnId, String versionId, String type, String params) {
        this.context = mContext;
        this.channelId = channelId;
        this.gradeId = gradeId;
        this.provinceId = provinceId;
        this.columnId = columnId;
        this.versionId = versionId;
        this.type = type;
        this.params = params;

        // Empty or null grade and province ids fall back to the app's currently selected values;
        // the other ids are passed to the request as given.
        if (TextUtils.isEmpty(gradeId)) {
            this.gradeId = XesGradeUtils.getSelectGradeId();
        }

        if (TextUtils.isEmpty(provinceId)) {
            this.provinceId = XesProvinceUtils.getSelectProvinceId();
        }

        this.homeHttpManager = new HomeHttpManager(mContext);

    }

    public void attachView(CourseDifficultyListView homeView) {
        this.viewReference = new WeakReference<>(homeView);
    }

    /**
     * Load data from server
     */
    public void refreshData(final boolean showLoading) {
        // The callbacks look up the view again with getView(), so they do nothing with it after
        // detachView. If no view is attached, no request is made.
        CourseDifficultyListView view = getView();
        if (view == null) {
            return;
        }

        if (showLoading) {
            view.showLoading();
        }
        // showLoading is captured by the callbacks so hideLoading is only called when showLoading
        // was.
        homeHttpManager.getCouseDifficultyList(gradeId, provinceId, channelId, columnId, versionId, type, "", params, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CourseDifficultyListView view = getView();
                if (view == null) {
                    return;
                }
                if (showLoading) {
                    view.hideLoading();
                }

                if (responseEntity != null) {
                    // A null response or a parsed list that is empty ends up at the failure call
                    // below with an empty message.
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    List<TemplateEntity> templateEntityList = Template.parseTemplateList(jsonObject, null);
                    if (XesEmptyUtils.isNotEmpty(templateEntityList)) {
                        view.onLoadDataSucceed(templateEntityList);
                        return;
                    }
                }

                view.onLoadDataFailure("");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                CourseDifficultyListView view = getView();
                // The view is looked up once, loading is hidden before the base class handles the
                // failure, and the view then receives the failure message.
                if (showLoading && view != null) {
                    view.hideLoading();
                }
                super.onPmFailure(error, msg);
                if (view != null) {
                    view.onLoadDataFailure(msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                CourseDifficultyListView view = getView();
                // Same order as onPmFailure, but the message passed to the view comes from the
                // response entity's error message.
                if (showLoading && view != null) {
                    view.hideLoading();
                }
                super.onPmError(responseEntity);
                if (view != null) {
                    view.onLoadDataFailure(responseEntity.getErrorMsg());
                }
            }
        });
    }

    private CourseDifficultyListView getView() {
        if (viewReference != null) {
            return viewReference.get();
        }
        return null;
    }

    void detachView() {
        if (viewReference != null) {
            // Clearing and nulling the reference makes getView return null, so both future
            // refreshData calls and in-flight callbacks skip the view.
            viewReference.clear();
            viewReference = null;
        }
    }


    void onDestroy() {
        // Only the context is dropped; the view reference and HTTP manager are left as they are.
        context = null;
    }

}
