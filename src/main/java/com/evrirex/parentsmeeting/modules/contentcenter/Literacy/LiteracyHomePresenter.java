/*
 * Loads the subject home page for a grade, province and channel and passes the results to a view
 * that is held only weakly. attachView must be called before refreshData, or refreshData returns
 * without sending a request; detachView makes later refreshes do nothing in the same way. A
 * successful response drives the view callbacks and also leaves two maps for callers: publicParam,
 * parsed from the response's public field, and pvParam, built by joining per-template parameters.
 * Both maps stay null until a response fills them, and each keeps its previous value when a later
 * response does not replace it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.Literacy;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.SubjectHomeView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.Template;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LiteracyHomePresenter {

    private Context context;

    private HomeHttpManager homeHttpManager;
    /**
     * Weak so the presenter does not keep the view alive; it is read through getView, which yields
     * null before attachView and after detachView.
     */
    private WeakReference<SubjectHomeView> viewReference;
    private String gradeId;
    private String provinceId;
    private String channelId;
    private Map<String, Object> publicParam;
    private Map<String, Object> pvParam;

    private String subjectId;

    /**
     * A null or empty gradeId or provinceId falls back to the currently selected grade or
     * province; channelId and subjectId are stored unchanged, and subjectId is used only as the
     * subject_id entry of pvParam.
     */
    LiteracyHomePresenter(Context context, String gradeId, String provinceId, String channelId, String subjectId) {
        this.context = context;
        homeHttpManager = new HomeHttpManager(context);
        this.gradeId = gradeId;
        this.provinceId = provinceId;
        this.channelId = channelId;
        this.subjectId = subjectId;
        if (TextUtils.isEmpty(gradeId)) {
            this.gradeId = XesGradeUtils.getSelectGradeId();
        }
        if (TextUtils.isEmpty(provinceId)) {
            this.provinceId = XesProvinceUtils.getSelectProvinceId();
        }
    }

    public void attachView(SubjectHomeView homeView) {
        viewReference = new WeakReference<>(homeView);
    }

    public void refreshData(final boolean showLoading) {
        // The view is resolved once here and captured by the callbacks, so the response still
        // reaches this instance even if detachView runs while the request is pending.
        final SubjectHomeView view = getView();
        if (view == null) {
            return;
        }
        if (showLoading) {
            view.showLoading(true);
        }
        // Each callback below hides the loader only when this call showed it, then reports to the
        // same captured view.
        homeHttpManager.getSubjectHomeList(gradeId, provinceId, channelId, "0", new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (showLoading) {
                    view.hideLoading();
                }
                if (responseEntity != null) {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    String title = jsonObject.optString("title");
                    if (!TextUtils.isEmpty(title)) {
                        view.onLoadTitleSucceed(title);
                    }
                    // publicParam is stored before the list reaches onLoadDataSucceed, so
                    // getPublicParam already returns the new map during that call; pvParam is
                    // rebuilt only after onLoadDataSucceed returns, so getPvParam still gives the
                    // previous value, or null, inside it.
                    List<TemplateEntity> list = Template.parseTemplateList(jsonObject, null);
                    String publicStr = jsonObject.optString("public");
                    if (publicStr != null) {
                        try {
                            publicParam = GSONUtil.GsonToMapsObj(publicStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    XesBusinessUtils.setXesFunnelSourceID(jsonObject.optString("sourceId"));

                    // An empty or missing list leaves pvParam untouched and reports onDataIsEmpty
                    // instead.
                    if (XesEmptyUtils.isNotEmpty(list)) {
                        AssemblyData(list);
                        view.onLoadDataSucceed(list);
                        StringBuilder tmIds = new StringBuilder();
                        StringBuilder secIds = new StringBuilder();
                        StringBuilder secOrders = new StringBuilder();
                        StringBuilder secNames = new StringBuilder();
                        StringBuilder pvExpTag = new StringBuilder();
                        StringBuilder pvExpName = new StringBuilder();
                        // Each key is joined across templates in list order with "_" between
                        // entries; for two templates whose template_id values are 102 and 101 the
                        // result is "102_101". A null value is appended by StringBuilder as the
                        // text null.
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                tmIds.append(list.get(i).getPublicParameter().get("template_id"));
                                secIds.append(list.get(i).getPublicParameter().get("sectionid"));
                                secOrders.append(list.get(i).getPublicParameter().get("sectionorder"));
                                secNames.append(list.get(i).getPublicParameter().get("sectionname"));
                                pvExpTag.append(list.get(i).getPublicParameter().get("exp_tag"));
                                pvExpName.append(list.get(i).getPublicParameter().get("exp_name"));
                            } else {
                                tmIds.append("_").append(list.get(i).getPublicParameter().get("template_id"));
                                secIds.append("_").append(list.get(i).getPublicParameter().get("sectionid"));
                                secOrders.append("_").append(list.get(i).getPublicParameter().get("sectionorder"));
                                secNames.append("_").append(list.get(i).getPublicParameter().get("sectionname"));
                                pvExpTag.append("_").append(list.get(i).getPublicParameter().get("exp_tag"));
                                pvExpName.append("_").append(list.get(i).getPublicParameter().get("exp_name"));
                            }
                        }
                        // The map values are the StringBuilder instances themselves rather than
                        // Strings.
                        pvParam = new HashMap<>();
                        pvParam.put("templateids", tmIds);
                        pvParam.put("sectionds", secIds);
                        pvParam.put("sectionorder", secOrders);
                        pvParam.put("sectionname", secNames);
                        pvParam.put("exp_tag", pvExpTag);
                        pvParam.put("exp_name", pvExpName);
                        pvParam.put("subject_id", subjectId);
                    } else {
                        view.onDataIsEmpty();
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (showLoading) {
                    view.hideLoading();
                }
                super.onPmFailure(error, msg);
                view.onLoadDataFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (showLoading) {
                    view.hideLoading();
                }
                super.onPmError(responseEntity);
                view.onLoadDataFailure(responseEntity.getErrorMsg());
            }
        });
    }

    private SubjectHomeView getView() {
        if (viewReference != null) {
            return viewReference.get();
        } else {
            return null;
        }
    }

    public Map<String, Object> getPublicParam() {
        return publicParam;
    }

    public Map<String, Object> getPvParam() {
        return pvParam;
    }

    /**
     * After this, refreshData returns immediately until attachView is called again.
     */
    void detachView() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }

    /**
     * Only the context field is cleared; the HomeHttpManager created in the constructor stays in
     * place.
     */
    void onDestroy() {
        context = null;
    }

    /**
     * 装配数据
     */
    private void AssemblyData(List<TemplateEntity> mList) {
        if (XesEmptyUtils.isEmpty(mList)) {
            return;
        }
        if (mList.size() >= 2) {
            TemplateEntity f = mList.get(0);
            TemplateEntity s = mList.get(1);
            if (f.getTemplateId() == 102 && s.getTemplateId() == 101) {
                f.setNeedQkMoveUp(true);
                s.setNeedQkMoveUp(true);
            }
        }
    }
}
