/*
 * Loads a subject home page for one grade, province, channel, subject and division, and hands the
 * result to a view that is held only weakly. refreshData requests the page list through
 * HomeHttpManager, keeps only accepted template ids, and stores the parsed templates, the edition
 * ids, the "public" map and a set of underscore-joined template fields for the getters.
 * refreshDifficultyList and siftDifficultyList then re-request one card by its list position and
 * merge the answer into the stored entity in place, so they do nothing until a refreshData call
 * has succeeded. The chosen edition id and an editions-shown flag are kept in a private
 * preferences store, keyed by the student id or, without one, the app UUID. attachView must come
 * before refreshData, which otherwise returns at once.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.cache.sharePrefrence.SharePrefrenceCache;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.template.ParseFilter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.Template;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2.SyncClassCard2Entity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SubjectHomePresenter {
    /**
     * Null until attachView and again after detachView; every callback re-reads it, so a view that
     * has gone away is simply skipped.
     */
    private WeakReference<SubjectHomeView> viewReference;
    private HomeHttpManager homeHttpManager;
    /**
     * gradeId and provinceId fall back to the globally selected grade and province when the
     * constructor gets an empty value.
     */
    private String gradeId;
    private String provinceId;
    private String channelId;
    private String subjectId;
    private String divisionId;
    private Context context;
    /**
     * Stays null if construction throws; getSHSharedPreferences then retries, and the preference
     * methods return their defaults while it is still null.
     */
    SharePrefrenceCache sharePrefrenceCache = null;
    /**
     * Zero means no edition chosen in this instance, so getEditionId falls through to the stored
     * value.
     */
    private int editionId;
    /**
     * Replaced by each successful refreshData response, even by an empty list; the difficulty
     * methods index into it by position and change its entries in place.
     */
    List<TemplateEntity> templateEntities;
    /**
     * Stays null until a response brings a non-empty template list, and keeps the previous value
     * when a later response has none.
     */
    private Map<String, Object> pvParam;
    /**
     * Edition ids joined with underscores, e.g. editions 3, 7 and 12 give "3_7_12"; it is
     * unchanged when a response has no edition list.
     */
    private String version_id;
    private Map<String, Object> publicParam;

    public SubjectHomePresenter(Context context, String channelId, String gradeId, String provinceId, String subjectId, String divisionId) {
        this.context = context;
        this.channelId = channelId;
        this.gradeId = gradeId;
        this.provinceId = provinceId;
        this.subjectId = subjectId;
        this.divisionId = divisionId;
        // A failure here is only logged, so the presenter still works without persisted edition
        // data.
        try {
            sharePrefrenceCache = new SharePrefrenceCache(context, "subjectHomeSP", Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        homeHttpManager = new HomeHttpManager(context);

        // TextUtils.isEmpty treats null and "" alike, so both fall back to the global selection.
        if (TextUtils.isEmpty(gradeId)) {
            this.gradeId = XesGradeUtils.getSelectGradeId();
        }
        if (TextUtils.isEmpty(provinceId)) {
            this.provinceId = XesProvinceUtils.getSelectProvinceId();
        }
    }

    public void attachView(SubjectHomeView view) {
        viewReference = new WeakReference<>(view);
    }

    /**
     * isLoading controls both showing the loading state and hiding it in the callbacks, so
     * hideLoading is only sent when showLoading(true) was sent first.
     */
    public void refreshData(boolean isLoading) {
        SubjectHomeView view = getView();
        if (view == null) {
            return;
        }
        if (isLoading) {
            view.showLoading(true);
        }
        // The edition id goes as text, so with nothing chosen or stored the request carries "0".
        homeHttpManager.getSubjectHomeList(gradeId, provinceId, channelId, String.valueOf(getEditionId()), new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // These callbacks re-read the weak reference, so nothing reaches the view after
                // detachView.
                SubjectHomeView view = SubjectHomePresenter.this.getView();
                if (view == null) {
                    return;
                }
                if (isLoading) {
                    view.hideLoading();
                }
                // With a null response the loading state is already hidden and nothing else
                // reaches the view, neither data nor an empty notice.
                if (responseEntity != null) {
                    // The body is cast to JSONObject; optString gives "" for a missing title, so
                    // the view always gets a non-null title.
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    String title = jsonObject.optString("title");
                    view.onLoadTitleSucceed(title);
                    XesBusinessUtils.setXesFunnelSourceID(jsonObject.optString("sourceId"));

                    // Only the listed template ids are parsed
                    ParseFilter filter = new ParseFilter() {
                        @Override
                        public int accept(int templateId) {
                            // Accepted ids return 1 and every other id returns -1; each check
                            // returns the same value, so their order has no effect.
                            if (templateId == 101) {
                                return 1;
                            }
                            if (templateId == 102) {
                                return 1;
                            }
                            if (templateId == 104) {
                                return 1;
                            }
                            if (templateId == 208) {
                                return 1;
                            }
                            if (templateId == 209) {
                                return 1;
                            }
                            if (templateId == 210) {
                                return 1;
                            }
                            if (templateId == 211) {
                                return 1;
                            }
                            if (templateId == 214) {
                                return 1;
                            }
                            if (templateId == 202) {
                                return 1;
                            }
                            if (templateId == 203) {
                                return 1;
                            }
                            if (templateId == 204) {
                                return 1;
                            }
                            if (templateId == 205) {
                                return 1;
                            }
                            if (templateId == 206) {
                                return 1;
                            }
                            if (templateId == 213) {
                                return 1;
                            }
                            if (templateId == 212) {
                                return 1;
                            }
                            if (templateId == 20003) {
                                return 1;
                            }
                            if (templateId == 218) {
                                return 1;
                            }
                            if (templateId == 603) {
                                return 1;
                            }
                            if (templateId == 601) {
                                return 1;
                            }
                            if (templateId == 604) {
                                return 1;
                            }
                            if (templateId == 602) {
                                return 1;
                            }
                            if (templateId == 605) {
                                return 1;
                            }
                            if (templateId == 606) {
                                return 1;
                            }
                            if (templateId == 607) {
                                return 1;
                            }
                            if (templateId == 608) {
                                return 1;
                            }
                            if (templateId == 609) {
                                return 1;
                            }
                            return -1;
                        }
                    };

                    // A missing "edition" field yields null, so templates, "public" and pvParam
                    // are still processed.
                    String editionJson = jsonObject.optString("edition", null);
                    if (editionJson != null) {
                        // Malformed edition JSON makes Gson throw, and the exception leaves
                        // onPmSuccess, which declares throws Exception, before templates are
                        // parsed.
                        EditionBean editionBean = new GsonBuilder().serializeNulls().create().fromJson(editionJson, EditionBean.class);
                        if (editionBean != null && !XesEmptyUtils.isEmpty(editionBean.getList())) {
                            view.onLoadEditionSucceed(editionBean);
                            // The view hears of editions only when the list is non-empty, and
                            // version_id is rebuilt from that same list in order.
                            StringBuilder sBversion_id = new StringBuilder();
                            for (int i = 0; i < editionBean.getList().size(); i++) {
                                if (i == 0) {
                                    sBversion_id.append(editionBean.getList().get(i).getEditionId());
                                } else {
                                    sBversion_id.append("_").append(editionBean.getList().get(i).getEditionId());
                                }
                            }
                            version_id = sBversion_id.toString();
                        }
                    }
                    // Templates are parsed after the edition step, so an edition parse exception
                    // leaves the previous templateEntities in place.
                    templateEntities = Template.parseTemplateList(jsonObject, filter);

                    // When the map conversion throws, publicParam keeps its earlier value.
                    String publicJson = jsonObject.optString("public");
                    if (publicJson != null) {
                        try {
                            publicParam = GSONUtil.GsonToMapsObj(publicJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // An empty or null parsed list sends onDataIsEmpty and skips the pvParam
                    // rebuild.
                    if (XesEmptyUtils.isNotEmpty(templateEntities)) {
                        view.onLoadDataSucceed(templateEntities);
                        // endTimeBury is called only after the data has reached the view.
                        view.endTimeBury();
                        StringBuilder templateids = new StringBuilder();
                        StringBuilder sectionds = new StringBuilder();
                        StringBuilder sectionorders = new StringBuilder();
                        StringBuilder sectionnames = new StringBuilder();
                        StringBuilder exp_tags = new StringBuilder();
                        StringBuilder exp_names = new StringBuilder();

                        // Each field is joined in list order, e.g. template ids 101 and 208 give
                        // "101_208"; a missing key appends the text "null" by StringBuilder rules,
                        // so the counts per field stay aligned.
                        for (int i = 0; i < templateEntities.size(); i++) {
                            if (i == 0) {
                                templateids.append(templateEntities.get(i).getPublicParameter().get("template_id"));
                                sectionds.append(templateEntities.get(i).getPublicParameter().get("sectionid"));
                                sectionorders.append(templateEntities.get(i).getPublicParameter().get("sectionorder"));
                                sectionnames.append(templateEntities.get(i).getPublicParameter().get("sectionname"));
                                exp_tags.append(templateEntities.get(i).getPublicParameter().get("exp_tag"));
                                exp_names.append(templateEntities.get(i).getPublicParameter().get("exp_name"));
                            } else {
                                templateids.append("_").append(templateEntities.get(i).getPublicParameter().get("template_id"));
                                sectionds.append("_").append(templateEntities.get(i).getPublicParameter().get("sectionid"));
                                sectionorders.append("_").append(templateEntities.get(i).getPublicParameter().get("sectionorder"));
                                sectionnames.append("_").append(templateEntities.get(i).getPublicParameter().get("sectionname"));
                                exp_tags.append("_").append(templateEntities.get(i).getPublicParameter().get("exp_tag"));
                                exp_names.append("_").append(templateEntities.get(i).getPublicParameter().get("exp_name"));
                            }
                        }

                        // A fresh map per response; the values are the StringBuilders themselves,
                        // and the keys, including "sectionds", are the ones readers of getPvParam
                        // see.
                        pvParam = new HashMap<>();
                        pvParam.put("templateids", templateids);
                        pvParam.put("sectionds", sectionds);
                        pvParam.put("sectionorder", sectionorders);
                        pvParam.put("sectionname", sectionnames);
                        pvParam.put("exp_tag", exp_tags);
                        pvParam.put("exp_name", exp_names);
                        pvParam.put("subject_id", subjectId);
                    } else {
                        view.onDataIsEmpty();
                    }
                }
            }

            // Loading is hidden before the base handler runs, and the failure message reaches the
            // view only if it is still attached.
            @Override
            public void onPmFailure(Throwable error, String msg) {
                SubjectHomeView view = SubjectHomePresenter.this.getView();
                if (isLoading && view != null) {
                    view.hideLoading();
                }
                super.onPmFailure(error, msg);
                if (view != null) {
                    view.onLoadDataFailure(msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                SubjectHomeView view = SubjectHomePresenter.this.getView();
                if (isLoading && view != null) {
                    view.hideLoading();
                }
                super.onPmError(responseEntity);
                if (view != null) {
                    view.onLoadDataFailure(responseEntity.getErrorMsg());
                }
            }
        });
    }


    /**
     * Creates the store lazily when the constructor failed; it can still return null, so every
     * caller checks before use.
     */
    public SharePrefrenceCache getSHSharedPreferences(){
        if (sharePrefrenceCache == null) {
            try {
                sharePrefrenceCache = new SharePrefrenceCache(context, "subjectHomeSP", Context.MODE_PRIVATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sharePrefrenceCache;
    }



    /**
     * The value set in this instance wins; otherwise the stored int under student id, subject and
     * division is read, e.g. student "s1", subject "2", division "5" gives key "s1_2_5", with 0
     * when absent or when no store exists.
     */
    public int getEditionId() {
        if (editionId != 0) {
            return editionId;
        }
        // Without a student id the app UUID keys the entry, so signed-out choices are kept per
        // installation.
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        if (TextUtils.isEmpty(stuId)) {
            stuId = AppBll.getInstance().getAppInfoEntity().getAppUUID();
        }
        if (getSHSharedPreferences() == null) {
            return 0;
        }
        return getSHSharedPreferences().getInt(
                stuId + "_" + subjectId + "_" + divisionId, 0);
    }

    /**
     * The field is set before any storage step, so the next refreshData uses this edition even
     * when the store is unavailable.
     */
    public void saveEditionId(int editionId) {
        this.editionId = editionId;

        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        if (TextUtils.isEmpty(stuId)) {
            stuId = AppBll.getInstance().getAppInfoEntity().getAppUUID();
        }
        if (getSHSharedPreferences() == null) {
            return;
        }
        // The key format matches getEditionId exactly; a change to one must be made to the other.
        getSHSharedPreferences().putInt(
                stuId + "_" + subjectId + "_" + divisionId, editionId);
    }

    /**
     * Keyed by the user id alone, so one flag covers every subject and division that uses this
     * store name.
     */
    public boolean isShowedEditions() {
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        if (TextUtils.isEmpty(stuId)) {
            stuId = AppBll.getInstance().getAppInfoEntity().getAppUUID();
        }
        if (getSHSharedPreferences() == null) {
            return false;
        }
        return getSHSharedPreferences().getBoolean(stuId, false);
    }

    public void saveShowedEditions() {
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        if (TextUtils.isEmpty(stuId)) {
            stuId = AppBll.getInstance().getAppInfoEntity().getAppUUID();
        }
        if (getSHSharedPreferences() == null) {
            return;
        }
        // Sets true and never back to false in this class.
        getSHSharedPreferences().putBoolean(stuId, true);
    }

    /**
     * 根据难度刷新列表
     *
     * @param difficulty 筛选项 id
     * @param position   模板在列表中的位置
     */
    public void refreshDifficultyList(final String difficulty, final int position) {
        // Nothing happens, not even the loading state, unless position is inside the list and the
        // entry there is a SyncClassCard2Entity.
        final SubjectHomeView view = getView();
        if (templateEntities != null && templateEntities.size() > position && templateEntities.get(position) instanceof SyncClassCard2Entity) {
            if (view != null) {
                // showLoading(false) is used for this partial refresh rather than the value passed
                // by refreshData.
                view.showLoading(false);
            }
            // A null difficulty is sent as an empty string.
            String difficulty1 = difficulty;
            if (difficulty1 == null) {
                difficulty1 = "";
            }
            final SyncClassCard2Entity preTemplateEntity = (SyncClassCard2Entity) templateEntities.get(position);
            // columnPath stays null when the card has no header.
            String columnPath = null;
            if (preTemplateEntity != null && preTemplateEntity.getHeaderMsg() != null) {
                columnPath = preTemplateEntity.getHeaderMsg().getColumnId();
            }
            // A null channelId is sent as "", while the grade and province go as stored; the "4"
            // and "" arguments are fixed.
            homeHttpManager.getCouseDifficultyList(gradeId, provinceId, channelId == null ? "" : channelId,
                    columnPath, difficulty1, "4", "", new HttpCallBack() {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                            try {
                                if (responseEntity != null) {
                                    List<TemplateEntity> list = Template.parseTemplateList((JSONObject) responseEntity.getJsonObject(), null);
                                    // A result is merged only when exactly one entity comes back
                                    // and it is a SyncClassCard2Entity; its item list and footer
                                    // replace those of the stored card object.
                                    if (XesEmptyUtils.isNotEmpty(list) && list.size() == 1) {
                                        TemplateEntity entity = list.get(0);
                                        if (entity instanceof SyncClassCard2Entity) {
                                            preTemplateEntity.setItemList(((SyncClassCard2Entity) entity).getItemList());
                                            preTemplateEntity.setFooterMsg(((SyncClassCard2Entity) entity).getFooterMsg());
                                        }
                                    }
                                }
                                // onDataUpdate is sent for the position even when nothing was
                                // merged, so the view redraws the unchanged card.
                                SubjectHomeView view1 = SubjectHomePresenter.this.getView();
                                if (view1 != null) {
                                    view1.onDataUpdate(position);
                                }
                            } finally {
                                SubjectHomeView view1 = SubjectHomePresenter.this.getView();
                                if (view1 != null) {
                                    view1.hideLoading();
                                }
                            }
                        }

                        @Override
                        public void onPmFailure(Throwable error, String msg) {
                            // On failure the stored card is left unchanged and the view only has
                            // its loading state hidden, with no failure message.
                            super.onPmFailure(error, msg);
                            SubjectHomeView view1 = SubjectHomePresenter.this.getView();
                            if (view1 != null) {
                                view1.hideLoading();
                            }
                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            super.onPmError(responseEntity);
                            SubjectHomeView view1 = SubjectHomePresenter.this.getView();
                            if (view1 != null) {
                                view1.hideLoading();
                            }
                        }
                    });
        }
    }


    /**
     * 根据筛选难度刷新课程列表
     *
     * @param difficulty 筛选项 id
     * @param position   模板在列表中的位置
     */
    public void siftDifficultyList(final String difficulty, final int position) {
        // Same guard and request shape as refreshDifficultyList, but sent through
        // getCouseDifficultyListForSubject.
        final SubjectHomeView view = getView();
        if (templateEntities != null && templateEntities.size() > position && templateEntities.get(position) instanceof SyncClassCard2Entity) {
            if (view != null) {
                view.showLoading(false);
            }
            String difficulty1 = difficulty;
            if (difficulty1 == null) {
                difficulty1 = "";
            }
            final SyncClassCard2Entity preTemplateEntity = (SyncClassCard2Entity) templateEntities.get(position);
            String columnPath = null;
            if (preTemplateEntity != null && preTemplateEntity.getHeaderMsg() != null) {
                columnPath = preTemplateEntity.getHeaderMsg().getColumnId();
            }
            homeHttpManager.getCouseDifficultyListForSubject(gradeId, provinceId, channelId == null ? "" : channelId,
                    columnPath, difficulty1, "4", "", new HttpCallBack() {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                            try {
                                if (responseEntity != null) {
                                    List<TemplateEntity> list = Template.parseTemplateList((JSONObject) responseEntity.getJsonObject(), null);
                                    if (XesEmptyUtils.isNotEmpty(list) && list.size() == 1) {
                                        TemplateEntity entity = list.get(0);
                                        if (entity instanceof SyncClassCard2Entity) {
                                            preTemplateEntity.setItemList(((SyncClassCard2Entity) entity).getItemList());
                                            preTemplateEntity.setFooterMsg(((SyncClassCard2Entity) entity).getFooterMsg());
                                            // Unlike refreshDifficultyList, this also copies the
                                            // header's item message into the stored card, which
                                            // needs both cards to have a header.
                                            preTemplateEntity.getHeaderMsg().setItemMsg(((SyncClassCard2Entity) entity).getHeaderMsg().getItemMsg());
                                        }
                                    }
                                }
                                // The update notice is sent whether or not a merge took place.
                                SubjectHomeView view1 = SubjectHomePresenter.this.getView();
                                if (view1 != null) {
                                    view1.onDataUpdate(position);
                                }
                            } finally {
                                SubjectHomeView view1 = SubjectHomePresenter.this.getView();
                                if (view1 != null) {
                                    view1.hideLoading();
                                }
                            }
                        }

                        @Override
                        public void onPmFailure(Throwable error, String msg) {
                            // Failure leaves the stored card as it was; no message reaches the
                            // view.
                            super.onPmFailure(error, msg);
                            SubjectHomeView view1 = SubjectHomePresenter.this.getView();
                            if (view1 != null) {
                                view1.hideLoading();
                            }
                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            // Error responses, like failures, only hide the loading state.
                            super.onPmError(responseEntity);
                            SubjectHomeView view1 = SubjectHomePresenter.this.getView();
                            if (view1 != null) {
                                view1.hideLoading();
                            }
                        }
                    });
        }
    }

    /**
     * Returns null before attachView, after detachView, or once the view has been
     * garbage-collected.
     */
    private SubjectHomeView getView() {
        if (viewReference != null) {
            return viewReference.get();
        }
        return null;
    }

    /**
     * The live list is returned, and the difficulty methods change its entries in place.
     */
    public List<TemplateEntity> getTemplateEntities() {
        return templateEntities;
    }

    public Map<String, Object> getPublicParam() {
        return publicParam;
    }

    /**
     * Null until a response has brought templates; the values are StringBuilders, not Strings.
     */
    public Map<String, Object> getPvParam() {
        return pvParam;
    }

    /**
     * Null until a response has brought a non-empty edition list.
     */
    public String getVersion_id() {
        return version_id;
    }

    /**
     * After this, callbacks still in flight find no view and return without touching the UI.
     */
    void detachView() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }

    /**
     * Only the context field is released; the preferences store and HTTP manager built from it are
     * kept.
     */
    void onDestroy() {
        context = null;
    }
}
