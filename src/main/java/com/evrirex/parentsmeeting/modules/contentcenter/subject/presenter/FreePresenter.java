/*
 * Loads a subject home page's template cards from the server and hands them, with a title and
 * edition choices, to a view that is held only weakly. refreshData fills the shared state:
 * templateEntities, publicParam, pvParam and version_id. refreshDifficultyList, siftDifficultyList
 * and filterTeacher then read that list by position, fetch one replacement card, merge parts of it
 * into the existing entity, and ask the view to redraw that position. A preferences cache stores
 * the chosen edition id per learner, subject and division, plus a per-learner flag for whether
 * editions were shown. attachView has to come first, because each load call either returns early
 * or skips its view updates when no view is held.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.cache.sharePrefrence.SharePrefrenceCache;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.EditionBean;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.SubjectHomeView;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.PreviewBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.ParseFilter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.Template;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.fineteacher.FineTeacherCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2.SyncClassCard2Entity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FreePresenter {

    /**
     * Built once in the constructor and used for every request this presenter sends.
     */
    private HomeHttpManager homeHttpManager;
    /**
     * Stays null if construction in the constructor threw; getSHSharedPreferences retries it on
     * demand, so read it through that method rather than directly.
     */
    SharePrefrenceCache sharePrefrenceCache = null;
    private String channelId;
    /**
     * Grade and province fall back to the app-wide selected values in the constructor when passed
     * empty, so requests always carry the current selection.
     */
    private String gradeId;
    private String provinceId;
    private String subjectId;
    private String divisionId;
    private Context context;
    /**
     * A weak reference, so this presenter does not keep the view alive; getView returns null once
     * it is cleared or collected.
     */
    private WeakReference<SubjectHomeView> viewReference;

    /**
     * 版本id
     */
    private int editionId;
    /**
     * 埋点公共参数
     */
    private Map<String, Object> publicParam;
    /**
     * pv参数
     */
    private Map<String, Object> pvParam;
    /**
     * Edition ids from the last response, joined by "_" in list order; for editions 3 and 7 it
     * becomes "3_7". It keeps its old value when a response has no edition list.
     */
    private String version_id;
    /**
     * Positions match the view's card list. refreshData replaces the whole list, while the
     * per-card methods mutate single entries in place.
     */
    List<TemplateEntity> templateEntities;


    public FreePresenter(Context context, String channelId, String gradeId, String provinceId, String subjectId, String divisionId) {
        this.context = context;
        this.channelId = channelId;
        this.gradeId = gradeId;
        this.provinceId = provinceId;
        this.subjectId = subjectId;
        this.divisionId = divisionId;
        // A failure here is only logged; the field stays null and the preference-based methods
        // degrade to defaults.
        try {
            sharePrefrenceCache = new SharePrefrenceCache(context, "subjectHomeSP", Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        homeHttpManager = new HomeHttpManager(context);
        // Empty means null or "", so both cases take the globally selected grade.
        if (TextUtils.isEmpty(this.gradeId)) {
            this.gradeId = XesGradeUtils.getSelectGradeId();
        }
        if (TextUtils.isEmpty(this.provinceId)) {
            this.provinceId = XesProvinceUtils.getSelectProvinceId();
        }
    }

    public void attachView(SubjectHomeView mvpView) {
        // Replaces any earlier view; the previous reference is simply dropped.
        this.viewReference = new WeakReference<>(mvpView);
    }

    public void refreshData(final boolean loading) {
        // The view is read once and captured, so the callbacks below report to this same view
        // object even if another is attached later.
        final SubjectHomeView view = getView();
        if (view == null) {
            return;
        }
        // The loading flag only controls the spinner; hideLoading is paired with it in each
        // outcome path below.
        if (loading) {
            view.showLoading(true);
        }

        // The edition id sent comes from getEditionId, so a saved edition choice for this learner,
        // subject and division filters the list.
        homeHttpManager.getSubjectHomeList(gradeId, provinceId, channelId, String.valueOf(getEditionId()), new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (loading) {
                    view.hideLoading();
                }
                if (responseEntity != null) {
                    // The body is cast to a JSONObject; title and sourceId fall back to "" when
                    // absent, because optString is used without a default.
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    String title = jsonObject.optString("title");

                    view.onLoadTitleSucceed(title);
                    // The funnel source id is set globally on each successful load, not only when
                    // cards exist.
                    XesBusinessUtils.setXesFunnelSourceID(jsonObject.optString("sourceId"));
                    // 科目首页支持解析的模板
                    ParseFilter parseFilter = new ParseFilter() {
                        @Override
                        public int accept(int tempId) {
                            // Ids are matched one by one; any id outside this chain, such as 103
                            // or 207, falls through to -1, and the order of the checks does not
                            // change the result.
                            if (tempId == 101)
                                return 1;
                            else if (tempId == 102)
                                return 1;
                            else if (tempId == 104)
                                return 1;
                            else if (tempId == 208)
                                return 1;
                            else if (tempId == 209)
                                return 1;
                            else if(tempId == 210){
                                return 1;
                            }
                            else if(tempId == 211){
                                return 1;
                            }else if(tempId == 214){
                                return 1;
                            }
                            else if (tempId == 202)
                                return 1;
                            else if (tempId == 203)
                                return 1;
                            else if (tempId == 204)
                                return 1;
                            else if (tempId == 205)
                                return 1;
                            else if (tempId == 206)
                                return 1;
                            else if (tempId == 213)
                                return 1;
                            else if (tempId == 212)
                                return 1;
                            else if (tempId == 20003) {
                                return 1;
                            } else if (tempId == 218) {
                                return 1;
                            } else if (tempId == 603) {
                                return 1;
                            } else if (tempId == 601) {
                                return 1;
                            } else if (tempId == 604) {
                                return 1;
                            } else if (tempId == 602) {
                                return 1;
                            } else if (tempId == 605) {
                                return 1;
                            } else if (tempId == 606) {
                                return 1;
                            } else if (tempId == 607) {
                                return 1;
                            } else if (tempId == 608) {
                                return 1;
                            } else if (tempId == 609) {
                                return 1;
                            }
                            return -1;
                        }

                    };
                    // optString returns null when "edition" is absent.
                    String edition = jsonObject.optString("edition", null);
                    if (edition != null) {
                        // The edition field holds a JSON string that Gson turns into an
                        // EditionBean; the picker is offered and version_id rebuilt only when its
                        // list is non-empty.
                        EditionBean editionBean = new GsonBuilder().
                                serializeNulls().create().
                                fromJson(edition, EditionBean.class);
                        if (editionBean != null && !XesEmptyUtils.isEmpty(editionBean.getList())) {
                            view.onLoadEditionSucceed(editionBean);
                            StringBuilder version = new StringBuilder();
                            // The first id is appended bare and each later one with a "_" prefix,
                            // so a single edition 5 yields "5" with no separator.
                            for (int i = 0; i < editionBean.getList().size(); i++) {
                                if (i == 0) {
                                    version.append(editionBean.getList().get(i).getEditionId());
                                } else {
                                    version.append("_").append(editionBean.getList().get(i).getEditionId());
                                }
                            }
                            version_id = version.toString();
                        }
                    }

                    // The cards are parsed whether or not an edition block was present; only the
                    // template ids accepted by parseFilter are passed as the filter.
                    templateEntities = Template.parseTemplateList(jsonObject, parseFilter);
                    // A parse failure is logged and leaves publicParam at its previous value, or
                    // null on the first load.
                    String publicJson = jsonObject.optString("public");
                    if (publicJson != null) {
                        try {
                            publicParam = GSONUtil.GsonToMapsObj(publicJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On an empty result the view is told via onDataIsEmpty, and pvParam keeps
                    // whatever the previous successful load set.
                    if (XesEmptyUtils.isNotEmpty(templateEntities)) {
                        view.onLoadDataSucceed(templateEntities);
                        // Called after the cards are delivered, so the view's timing ends once
                        // data is on screen.
                        view.endTimeBury();
                        StringBuilder templateIds = new StringBuilder();
                        StringBuilder section_ids = new StringBuilder();
                        StringBuilder section_order = new StringBuilder();
                        StringBuilder section_names = new StringBuilder();
                        StringBuilder exp_tags = new StringBuilder();
                        StringBuilder exp_name = new StringBuilder();
                        // Each key is joined across cards in list order with "_"; two cards whose
                        // template_id values are 101 and 208 give "101_208". A key missing from a
                        // card's public parameters appends the text "null" in its slot.
                        for (int i = 0; i < templateEntities.size(); i++) {
                            if (i == 0) {
                                templateIds.append(templateEntities.get(i).getPublicParameter().get("template_id"));
                                section_ids.append(templateEntities.get(i).getPublicParameter().get("sectionid"));
                                section_order.append(templateEntities.get(i).getPublicParameter().get("sectionorder"));
                                section_names.append(templateEntities.get(i).getPublicParameter().get("sectionname"));
                                exp_tags.append(templateEntities.get(i).getPublicParameter().get("exp_tag"));
                                exp_name.append(templateEntities.get(i).getPublicParameter().get("exp_name"));
                            } else {
                                templateIds.append("_").append(templateEntities.get(i).getPublicParameter().get("template_id"));
                                section_ids.append("_").append(templateEntities.get(i).getPublicParameter().get("sectionid"));
                                section_order.append("_").append(templateEntities.get(i).getPublicParameter().get("sectionorder"));
                                section_names.append("_").append(templateEntities.get(i).getPublicParameter().get("sectionname"));
                                exp_tags.append("_").append(templateEntities.get(i).getPublicParameter().get("exp_tag"));
                                exp_name.append("_").append(templateEntities.get(i).getPublicParameter().get("exp_name"));
                            }
                        }
                        // A new map is built on each non-empty load, and the values stored are the
                        // StringBuilder objects themselves, so readers get the joined text through
                        // toString.
                        pvParam = new HashMap<>();
                        pvParam.put("templateids", templateIds);
                        pvParam.put("sectionds", section_ids);
                        pvParam.put("sectionorder", section_order);
                        pvParam.put("sectionname", section_names);
                        pvParam.put("exp_tag", exp_tags);
                        pvParam.put("exp_name", exp_name);
                        pvParam.put("subject_id", subjectId);
                    } else {
                        view.onDataIsEmpty();
                    }

                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (loading) {
                    view.hideLoading();
                }
                // The base handling runs after the spinner is hidden and before the view gets the
                // failure message.
                super.onPmFailure(error, msg);
                view.onLoadDataFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (loading) {
                    view.hideLoading();
                }
                super.onPmError(responseEntity);
                // Reports the server's error message from the response entity rather than a
                // transport message.
                view.onLoadDataFailure(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Lazily retries creating the cache if the constructor failed; it can still return null, which
     * every caller here checks before use.
     */
    public SharePrefrenceCache getSHSharedPreferences() {
        if (sharePrefrenceCache == null) {
            try {
                sharePrefrenceCache = new SharePrefrenceCache(context, "subjectHomeSP", Context.MODE_PRIVATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sharePrefrenceCache;
    }

    public int getEditionId() {
        // A value set by saveEditionId in this presenter wins over the stored one without touching
        // the cache.
        if (editionId != 0) {
            return editionId;
        }
        // The key uses the student id, or the app UUID when the student id is empty, so a learner
        // without a student id still gets a stable per-device choice.
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        if (TextUtils.isEmpty(stuId)) {
            stuId = AppBll.getInstance().getAppInfoEntity().getAppUUID();
        }
        if (getSHSharedPreferences() == null) {
            return 0;
        }
        // The key is learner, subject and division joined by "_"; learner 123, subject 2 and
        // division 5 read key "123_2_5", and 0 is returned when nothing is stored.
        return getSHSharedPreferences().getInt(stuId + "_" + subjectId + "_" + divisionId, 0);
    }

    public void saveEditionId(int editionId) {
        // The in-memory value is set before the cache check, so the choice holds for this
        // presenter even when the cache cannot be opened.
        this.editionId = editionId;
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        if (TextUtils.isEmpty(stuId)) {
            stuId = AppBll.getInstance().getAppInfoEntity().getAppUUID();
        }
        if (getSHSharedPreferences() == null) {
            return;
        }
        // Written under the same key format that getEditionId reads, so the next presenter for
        // this subject and division starts with this edition.
        getSHSharedPreferences().putInt(stuId + "_" + subjectId + "_" + divisionId, editionId);
    }

    /**
     * The flag is keyed by the learner id alone, so it is shared across all subjects and divisions
     * for that learner.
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
        // Only ever sets true; nothing here clears the flag again.
        getSHSharedPreferences().putBoolean(stuId, true);
    }

    /**
     * Reloads one SyncClassCard2Entity card by position with a sift id; nothing is sent when there
     * is no list, the position is past its end, or the card there has another type.
     */
    public void refreshDifficultyList(String siftId, final int position) {
        final SubjectHomeView view = getView();
        if (templateEntities == null || templateEntities.size() <= position || !(templateEntities.get(position) instanceof SyncClassCard2Entity)) {
            return;
        }
        if (view != null) {
            view.showLoading(false);
        }
        // A null sift id is sent as an empty string.
        if (siftId == null) {
            siftId = "";
        }
        // The card object is captured now and mutated when the response arrives, so the view sees
        // new data after onDataUpdate without the list being replaced.
        final SyncClassCard2Entity preTemplateEntity = (SyncClassCard2Entity) templateEntities.get(position);
        String sectionId;
        // The section id comes from the card header's column id, and is null when the card has no
        // header.
        if (preTemplateEntity != null && preTemplateEntity.getHeaderMsg() != null) {
            sectionId = preTemplateEntity.getHeaderMsg().getColumnId();
        } else {
            sectionId = null;
        }
        // A null channel is sent as ""; the request also passes the literal "4" and an empty
        // string as arguments.
        homeHttpManager.getCouseDifficultyList(gradeId, provinceId, channelId == null ? "" : channelId, sectionId, siftId, "4", "", new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                try {
                    if (responseEntity != null) {
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        // This local list shadows the field, so the parsed response never replaces
                        // templateEntities.
                        List<TemplateEntity> templateEntities = Template.parseTemplateList(jsonObject, null);
                        // The merge happens only when exactly one card of the same type comes
                        // back; otherwise onDataUpdate still fires and the card redraws with its
                        // old data.
                        if (XesEmptyUtils.isNotEmpty(templateEntities) && templateEntities.size() == 1) {
                            TemplateEntity templateEntity = templateEntities.get(0);
                            if (templateEntity instanceof SyncClassCard2Entity) {
                                SyncClassCard2Entity newTemplateEntity = (SyncClassCard2Entity) templateEntity;
                                // Items and footer are replaced, while the header is left as it
                                // was.
                                preTemplateEntity.setItemList(newTemplateEntity.getItemList());
                                preTemplateEntity.setFooterMsg(newTemplateEntity.getFooterMsg());
                            }
                        }
                    }
                    SubjectHomeView view1;
                    if (getView() != null) {
                        view1 = getView();
                        if (view1 != null) {
                            view1.onDataUpdate(position);
                        }
                    }
                } finally {
                    SubjectHomeView view1 = getView();
                    if (view1 != null) {
                        view1.hideLoading();
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // On failure or error the card stays unchanged and no onDataUpdate is sent; only
                // the spinner is cleared.
                super.onPmFailure(error, msg);
                SubjectHomeView view = getView();
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                SubjectHomeView view = getView();
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    private SubjectHomeView getView() {
        // Returns null before attachView, after detachView, or once the view is collected.
        if (viewReference != null) {
            return viewReference.get();
        }
        return null;
    }

    /**
     * Returns the live list rather than a copy, so changes by a caller are seen by the per-card
     * methods.
     */
    public List<TemplateEntity> getTemplateEntities() {
        return templateEntities;
    }

    /**
     * Null until a successful refresh parses a public block.
     */
    public Map<String, Object> getPublicParam() {
        return publicParam;
    }

    /**
     * Null until the first refresh that yields at least one card.
     */
    public Map<String, Object> getPvParam() {
        return pvParam;
    }

    public String getVersion_id() {
        return version_id;
    }

    /**
     * Package-private. After this call refreshData returns early, and the per-card methods still
     * send requests but skip all view calls.
     */
    void detachView() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }

    /**
     * Same flow as refreshDifficultyList, but it calls the subject variant of the difficulty
     * endpoint and also merges the header's item message.
     */
    public void siftDifficultyList(String columnId, final int position) {
        final SubjectHomeView view = getView();
        if (templateEntities == null || templateEntities.size() <= position || !(templateEntities.get(position) instanceof SyncClassCard2Entity)) {
            return;
        }
        if (view != null) {
            view.showLoading(false);
        }
        // A null column id is sent as an empty string, matching the sift id handling above.
        if (columnId == null) {
            columnId = "";
        }
        final SyncClassCard2Entity preTemplateEntity = (SyncClassCard2Entity) templateEntities.get(position);
        String sectionId;
        if (preTemplateEntity != null && preTemplateEntity.getHeaderMsg() != null) {
            sectionId = preTemplateEntity.getHeaderMsg().getColumnId();
        } else {
            sectionId = null;
        }
        homeHttpManager.getCouseDifficultyListForSubject(gradeId, provinceId, channelId == null ? "" : channelId, sectionId, columnId, "4", "", new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                try {
                    if (responseEntity != null) {
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        List<TemplateEntity> templateEntities = Template.parseTemplateList(jsonObject, null);
                        if (XesEmptyUtils.isNotEmpty(templateEntities) && templateEntities.size() == 1) {
                            TemplateEntity templateEntity = templateEntities.get(0);
                            if (templateEntity instanceof SyncClassCard2Entity) {
                                SyncClassCard2Entity newTemplateEntity = (SyncClassCard2Entity) templateEntity;
                                preTemplateEntity.setItemList(newTemplateEntity.getItemList());
                                preTemplateEntity.setFooterMsg(newTemplateEntity.getFooterMsg());
                                // Unlike refreshDifficultyList, the header's item message is
                                // copied too; this dereferences both headers, so a header that is
                                // null on either side throws here, and the finally block still
                                // hides loading.
                                preTemplateEntity.getHeaderMsg().setItemMsg(newTemplateEntity.getHeaderMsg().getItemMsg());
                            }
                        }
                    }
                    SubjectHomeView view1;
                    if (getView() != null) {
                        view1 = getView();
                        if (view1 != null) {
                            view1.onDataUpdate(position);
                        }
                    }
                } finally {
                    SubjectHomeView view1 = getView();
                    if (view1 != null) {
                        view1.hideLoading();
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                SubjectHomeView view = getView();
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                SubjectHomeView view = getView();
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Reloads one FineTeacherCardEntity card by position, using the given type and position id for
     * the teacher filter; the guard and merge follow the same pattern as the difficulty methods.
     */
    public void filterTeacher(String type, String posId, final int position) {
        final SubjectHomeView view = getView();
        if (templateEntities == null || templateEntities.size() <= position || !(templateEntities.get(position) instanceof FineTeacherCardEntity)) {
            return;
        }
        if (view != null) {
            view.showLoading(false);
        }
        final FineTeacherCardEntity preTemplateEntity = (FineTeacherCardEntity) templateEntities.get(position);
        String sectionId;
        if (preTemplateEntity != null && preTemplateEntity.getHeaderMsg() != null) {
            sectionId = preTemplateEntity.getHeaderMsg().getColumnId();
        } else {
            sectionId = null;
        }
        // The argument order differs from the difficulty calls, with posId and type first,
        // followed by grade, province, channel and section.
        homeHttpManager.getFilterTeacher(posId, type, gradeId, provinceId, channelId == null ? "" : channelId, sectionId, "4", "", new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                try {
                    if (responseEntity != null) {
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        List<TemplateEntity> templateEntities = Template.parseTemplateList(jsonObject, null);
                        if (XesEmptyUtils.isNotEmpty(templateEntities) && templateEntities.size() == 1) {
                            TemplateEntity templateEntity = templateEntities.get(0);
                            if (templateEntity instanceof FineTeacherCardEntity) {
                                FineTeacherCardEntity newTemplateEntity = (FineTeacherCardEntity) templateEntity;
                                // Only items and the header item message are merged here. The
                                // footer is left as it was.
                                preTemplateEntity.setItemList(newTemplateEntity.getItemList());
                                preTemplateEntity.getHeaderMsg().setItemMsg(newTemplateEntity.getHeaderMsg().getItemMsg());
                            }
                        }
                    }

                    // The redraw is requested whether or not a merge happened, so an unexpected
                    // response leaves the card showing its previous teachers.
                    SubjectHomeView view1;
                    if (getView() != null) {
                        view1 = getView();
                        if (view1 != null) {
                            view1.onDataUpdate(position);
                        }
                    }
                } finally {
                    SubjectHomeView view1 = getView();
                    if (view1 != null) {
                        view1.hideLoading();
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                SubjectHomeView view = getView();
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                SubjectHomeView view = getView();
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Unlike the card methods this needs no loaded list; it reports to the caller's callback, and
     * the view is used only for the spinner when one is attached.
     */
    public void getPreview(String pack_id, final AbstractBusinessDataCallBack callBack) {
        final SubjectHomeView view = getView();
        if (view != null) {
            view.showLoading(false);
        }
        homeHttpManager.suYangPreview(pack_id, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                if (view != null) {
                    view.hideLoading();
                }
                // The JSON object is turned back into a string and parsed by Gson; a null result
                // means the callback is never called on this path.
                PreviewBean entity = GsonUtils.fromJson(responseEntity.getJsonObject().toString(), PreviewBean.class);
                if (entity != null) {
                    callBack.onDataSucess(entity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (view != null) {
                    view.hideLoading();
                }
                // A failure shows a toast and reports code 1, while an error reports code 2;
                // prefixing with "" turns a null message into the text "null".
                XesToastUtils.showToast(context, msg);
                callBack.onDataFail(1, "" + msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (view != null) {
                    view.hideLoading();
                }
                XesToastUtils.showToast(context, responseEntity.getErrorMsg());
                callBack.onDataFail(2, "" + responseEntity.getErrorMsg());
            }
        });
    }
}
