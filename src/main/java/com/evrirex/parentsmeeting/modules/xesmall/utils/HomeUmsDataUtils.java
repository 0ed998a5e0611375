/*
 * Builds and sends home-page analytics events through XrsBury. These are exposure events for the
 * cards of one row, scroll events for the first visible row, and page-start and page-end events
 * whose page key follows the current guide id. Each card carries a JSON attr string, and the
 * static get* helpers pull single fields out of its nested "rec" object, answering "" whenever
 * anything is missing or unparsable, so results can go straight into report arguments. Grade,
 * province and guide ids come from the passed entities, with "" or 0 when those are null, and
 * PUSH_ID is passed to every show and page-end report. Event keys are read from string resources
 * on the passed Context, and homeShowLog, homeScrollLog and homeEndPv hand any exception to
 * UmsAgentManager.umsAgentException instead of letting it propagate.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertUmsManager;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.AttrEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.CoursePriceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.ExploreEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.GuideEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.ImageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationPayloadEntity;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.TeacherEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends AbsLogUtils, which supplies the separator used to join multi-value fields and the logger
 * used for the timing messages in homeShowLog.
 */
public class HomeUmsDataUtils extends AbsLogUtils {

    /**
     * Sent as the second argument of every show and page-end report in this class. It starts empty
     * and nothing in this class assigns it, so its value depends on whoever sets this protected
     * static field.
     */
    protected static String PUSH_ID = "";
    public static int subjectIndex = 0;

    /**
     * Joins the ids of the non-null guides in list order with the inherited separator, skipping
     * null entries; a null or empty list gives "". The separator is added only once the builder
     * holds text, so ids 3 and 7 give "3", separator, "7" with no leading separator. The result is
     * sent as the guide list in the guide-dependent show and page-end reports.
     */
    public static String getGuideEntityIds(List<GuideEntity> guideEntitites) {
        StringBuilder params = new StringBuilder();
        if (guideEntitites != null) {
            for (int i = 0; i < guideEntitites.size(); i++) {
                GuideEntity guideEntity = guideEntitites.get(i);
                if (guideEntity != null) {
                    if (!TextUtils.isEmpty(params)) {
                        params.append(separator);
                    }
                    params.append(guideEntity.getId());
                }
            }
        }
        return params.toString();
    }

    /**
     * Parses attr as JSON and returns the "exp_tag" string of its nested "rec" object. Empty or
     * null input, a missing "rec" object or malformed JSON all give "", and optString also gives
     * "" for an absent key, so the result is never null. Non-string values come back as text, so
     * {"rec":{"exp_tag":5}} gives "5". The rec getters below follow the same pattern and differ
     * only in the path they read.
     */
    public static String getExtTag(String rec) {
        if (TextUtils.isEmpty(rec)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(rec);
            JSONObject rec1 = jsonObject.optJSONObject("rec");
            if (rec1 != null) {
                return rec1.optString("exp_tag");
            }
        } catch (JSONException ignored) {
        }
        return "";
    }

    /**
     * Reads rec.packageId. Template 2 cards use it as their info id in exposure, scroll and
     * page-end reports.
     */
    public static String getSiftId(String rec) {
        if (TextUtils.isEmpty(rec)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(rec);
            JSONObject rec1 = jsonObject.optJSONObject("rec");
            if (rec1 != null) {
                return rec1.optString("packageId");
            }
        } catch (JSONException ignored) {
        }
        return "";
    }

    /**
     * Reads rec.count, which template 2 exposure and page-end reports send alongside the subject
     * and difficulty.
     */
    public static String getTermnum(String rec) {
        if (TextUtils.isEmpty(rec)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(rec);
            JSONObject rec1 = jsonObject.optJSONObject("rec");
            if (rec1 != null) {
                return rec1.optString("count");
            }
        } catch (JSONException ignored) {
        }
        return "";
    }

    /**
     * Reads rec.hrefContent, the value homeShowLog switches on for template 11 cards.
     */
    public static String getHrefContent(String rec) {
        if (TextUtils.isEmpty(rec)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(rec);
            JSONObject rec1 = jsonObject.optJSONObject("rec");
            if (rec1 != null) {
                return rec1.optString("hrefContent");
            }
        } catch (JSONException ignored) {
        }
        return "";
    }

    /**
     * Reads one level deeper, rec.course.type, so a "rec" without a "course" object gives "". For
     * {"rec":{"course":{"id":"12"}}} this returns "", while getCourseId returns "12".
     */
    public static String getCourseType(String rec) {
        if (TextUtils.isEmpty(rec)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(rec);
            JSONObject rec1 = jsonObject.optJSONObject("rec");
            if (rec1 != null) {
                JSONObject course = rec1.optJSONObject("course");
                if (course != null) {
                    return course.optString("type");
                }
            }
        } catch (JSONException ignored) {
        }
        return "";
    }

    /**
     * Reads rec.course.id. Scroll and page-end reports use it as the info id for every template
     * except 2.
     */
    public static String getCourseId(String rec) {
        if (TextUtils.isEmpty(rec)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(rec);
            JSONObject rec1 = jsonObject.optJSONObject("rec");
            if (rec1 != null) {
                JSONObject course = rec1.optJSONObject("course");
                if (course != null) {
                    return course.optString("id");
                }
            }
        } catch (JSONException ignored) {
        }
        return "";
    }

    /**
     * Reads rec.subject_ids.id and expects subject_ids to be an object; an array or any other JSON
     * type makes optJSONObject return null, so the result is "".
     */
    public static String getSiftSubjectId(String rec) {
        if (TextUtils.isEmpty(rec)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(rec);
            JSONObject rec1 = jsonObject.optJSONObject("rec");
            if (rec1 != null) {
                JSONObject subject_ids = rec1.optJSONObject("subject_ids");
                if (subject_ids != null) {
                    return subject_ids.optString("id");
                }
            }
        } catch (JSONException ignored) {
        }
        return "";
    }

    /**
     * Reads rec.grade_ids.id with the same object-or-empty handling; page-end reports collect it
     * for template 2 cards.
     */
    public static String getSiftGradeId(String rec) {
        if (TextUtils.isEmpty(rec)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(rec);
            JSONObject rec1 = jsonObject.optJSONObject("rec");
            if (rec1 != null) {
                JSONObject grade_ids = rec1.optJSONObject("grade_ids");
                if (grade_ids != null) {
                    return grade_ids.optString("id");
                }
            }
        } catch (JSONException ignored) {
        }
        return "";
    }

    /**
     * Reads rec.term_ids.id, again giving "" unless term_ids is a JSON object holding an id.
     */
    public static String getSiftTermId(String rec) {
        if (TextUtils.isEmpty(rec)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(rec);
            JSONObject rec1 = jsonObject.optJSONObject("rec");
            if (rec1 != null) {
                JSONObject term_ids = rec1.optJSONObject("term_ids");
                if (term_ids != null) {
                    return term_ids.optString("id");
                }
            }
        } catch (JSONException ignored) {
        }
        return "";
    }

    /**
     * Reads rec.difficulty_ids.id. The page-end report sends it as the difficulty entry for
     * template 2 cards.
     */
    public static String getDifficultyInfo(String rec) {
        if (TextUtils.isEmpty(rec)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(rec);
            JSONObject rec1 = jsonObject.optJSONObject("rec");
            if (rec1 != null) {
                JSONObject difficulty_ids = rec1.optJSONObject("difficulty_ids");
                if (difficulty_ids != null) {
                    return difficulty_ids.optString("id");
                }
            }
        } catch (JSONException ignored) {
        }
        return "";
    }

    /**
     * Reads rec.recMode. It goes with most card-level exposure reports, the scroll report, and is
     * gathered per card at page end.
     */
    public static String getRecMode(String rec) {
        if (TextUtils.isEmpty(rec)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(rec);
            JSONObject rec1 = jsonObject.optJSONObject("rec");
            if (rec1 != null) {
                return rec1.optString("recMode");
            }
        } catch (JSONException ignored) {
        }
        return "";
    }

    /**
     * Reads rec.businessType, sent only with template 8 exposure reports.
     */
    public static String getBusinessType(String rec) {
        if (TextUtils.isEmpty(rec)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(rec);
            JSONObject rec1 = jsonObject.optJSONObject("rec");
            if (rec1 != null) {
                return rec1.optString("businessType");
            }
        } catch (JSONException ignored) {
        }
        return "";
    }

    /**
     * Returns the position of the first guide whose id equals the given guide's id, comparing with
     * ==. A null guide, a null list or no match all give 0, so 0 cannot tell the first guide apart
     * from not found. Null entries are skipped but still count toward positions, so a match right
     * after a null at index 0 gives 1.
     */
    public static int getGuideEntityIndex(List<GuideEntity> guideEntitites, GuideEntity guideEntity) {
        if (guideEntity == null) {
            return 0;
        }
        int guideEntityIndex = 0;
        if (guideEntitites != null) {
            for (int i = 0; i < guideEntitites.size(); i++) {
                GuideEntity guideEntity1 = guideEntitites.get(i);
                if (guideEntity1 != null) {
                    if (guideEntity1.getId() == guideEntity.getId()) {
                        guideEntityIndex = i;
                        break;
                    }
                }
            }
        }
        return guideEntityIndex;
    }

    /**
     * 首页运营位曝光埋点，按模板类型上报当前运营位下的每个内容
     *
     * @param mContext
     */
    public static void homeShowLog(Context mContext, GuideEntity guideEntity, XesGradeEntity gradeEntity,
                                   ProvinceEntity provinceEntity, List<GuideEntity> guideEntitites, List<OperationMatrixEntity> matrix,
                                   int lastVisibleItem) {
        // Reports exposure for a single matrix row. lastVisibleItem is used as the row index, and
        // each non-null payload in that row gets one show report, chosen by the row's template
        // and, for several templates, by whether the guide id is 0. Anything thrown inside goes to
        // umsAgentException.
        try {
            long start = System.currentTimeMillis();
            logger.d("homeShowLog start = " + start);
            // These three checks keep matrix.get below in range. A negative index, a null or empty
            // matrix, or an index at or past the size returns without reporting and without
            // logging the end time. With 3 rows, 2 reports the last row and 3 returns.
            if (lastVisibleItem < 0) {
                return;
            }
            if (matrix == null || matrix.size() == 0) {
                return;
            }

            if (lastVisibleItem >= matrix.size()) {
                return;
            }

            // Guide-level values are computed once for the row and shared by all its payloads. A
            // null grade, province or guide gives "" or 0.
            String params = getGuideEntityIds(guideEntitites);

            String mGradeId = "";
            if (gradeEntity != null) {
                mGradeId = gradeEntity.getGradeId();
            }

            String mProvinceId = "";
            if (provinceEntity != null) {
                mProvinceId = provinceEntity.getId();
            }

            // A guide id of 0, including when no guide is passed, selects the home_show_02_25 keys
            // for templates 2, 5, 6 and 7. Any other id selects their guide-specific keys, which
            // also send the guide list and the guide's position.
            int mGuideId = 0;
            if (guideEntity != null) {
                mGuideId = guideEntity.getId();
            }
            int mGuideEntityIndex = getGuideEntityIndex(guideEntitites, guideEntity);

            // A null row at that index also returns without reporting.
            OperationMatrixEntity operationMatrixEntity = matrix.get(lastVisibleItem);
            if (operationMatrixEntity == null) {
                return;
            }

            // The template decides the report for every payload in the row. A template outside 1
            // to 11 matches no case and sends nothing, and a row without payloads returns early.
            int template = operationMatrixEntity.getTemplate();
            List<OperationPayloadEntity> payloads = operationMatrixEntity.getPayload();
            if (payloads == null || payloads.size() == 0) {
                return;
            }

            // j is the card's position within the row; only template 2's guide variant sends it,
            // the other reports send the payload's own index.
            for (int j = 0; j < payloads.size(); j++) {
                OperationPayloadEntity payloadEntity = payloads.get(j);

                if (payloadEntity == null) {
                    continue;
                }
                // Prices become text by string concatenation and stay "" when the payload has no
                // price object. They feed the price-carrying reports of templates 2, 4, 5, 6 and
                // 7.
                CoursePriceEntity coursePriceEntity = payloadEntity.getPrice();
                String resalePrice = "";
                String oldPriceIosId = "";
                if (coursePriceEntity != null) {
                    resalePrice = coursePriceEntity.getResale() + "";
                    oldPriceIosId = coursePriceEntity.getOriginPrice() + "";
                }

                // Master id is the first teacher's id and stock id is the counselor's id, each ""
                // when unavailable. Both are computed for every payload, though only some
                // templates send them.
                String masterId = getMasterId(payloadEntity);
                String stockId = getStockId(payloadEntity);

                switch (template) {
                    // Template 1 sends the explore text as a module id, or "" without an explore
                    // object, together with the class log type from getClassicClassLogType.
                    case 1:
                        ExploreEntity exploreEntity = payloadEntity.getExplore();
                        String moduleIdIos = "";
                        if (exploreEntity != null) {
                            moduleIdIos = exploreEntity.getTxt();
                        }
                        XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_25_002),
                                PUSH_ID, mGradeId, mProvinceId,
                                payloadEntity.getPayloadIndex(), template, payloadEntity.getSubject(), payloadEntity.getSupplement(),
                                "", moduleIdIos, getRecMode(payloadEntity.getAttr()), getCourseType(payloadEntity.getAttr()),
                                payloadEntity.getStatus(), getExtTag(payloadEntity.getAttr()), payloadEntity.getAttr(), getClassicClassLogType(payloadEntity));
                        break;
                    case 2:
                        // With guide id 0 this sends the sift package, subject, grade and term ids
                        // along with both prices. Otherwise it sends the loop position j instead
                        // of the payload index, together with difficulty, count and the origin
                        // price.
                        if (mGuideId == 0) {
                            XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_25_003),
                                    PUSH_ID, mGradeId, mProvinceId, payloadEntity.getPayloadIndex(),
                                    getSiftId(payloadEntity.getAttr()), getSiftSubjectId(payloadEntity.getAttr()), getSiftGradeId(payloadEntity.getAttr()),
                                    getSiftTermId(payloadEntity.getAttr()), template, getRecMode(payloadEntity.getAttr()), "",
                                    masterId, stockId, resalePrice, oldPriceIosId, getCourseType(payloadEntity.getAttr())
                                    , getExtTag(payloadEntity.getAttr()), payloadEntity.getAttr());
                        } else {
                            XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_26_002),
                                    PUSH_ID, mGradeId, mProvinceId, params,
                                    mGuideId, mGuideEntityIndex, j,
                                    getSiftId(payloadEntity.getAttr()), getSiftSubjectId(payloadEntity.getAttr()), getSiftGradeId(payloadEntity.getAttr()),
                                    getSiftTermId(payloadEntity.getAttr()), payloadEntity.getSubject(), getDifficultyInfo(payloadEntity.getAttr()),
                                    getTermnum(payloadEntity.getAttr()), oldPriceIosId, payloadEntity.getAttr());
                        }
                        break;
                    case 3:
                        // Template 3 serializes the payload's href with JsonUtil and sends it
                        // beside the subject and raw attr, with no guide-specific branch.
                        XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_25_001),
                                PUSH_ID, mGradeId, mProvinceId, payloadEntity.getSubject(),
                                JsonUtil.toJson(payloadEntity.getHref()), payloadEntity.getAttr());
                        break;
                    case 4:
                        // Template 4 has no guide-dependent variant; it sends course id, rec mode,
                        // master and stock ids, prices, course type and exp tag.
                        XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_25_004),
                                PUSH_ID, mGradeId, mProvinceId, payloadEntity.getPayloadIndex(),
                                getCourseId(payloadEntity.getAttr()), template, getRecMode(payloadEntity.getAttr()), ""
                                , masterId, stockId, resalePrice, oldPriceIosId, getCourseType(payloadEntity.getAttr()),
                                getExtTag(payloadEntity.getAttr()), payloadEntity.getAttr());
                        break;
                    case 5:
                        // With guide id 0 this sends course id, rec mode, prices, course type and
                        // exp tag. The guide variant sends only the course id and the two prices.
                        if (mGuideId == 0) {
                            XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_25_005),
                                    PUSH_ID, mGradeId, mProvinceId, payloadEntity.getPayloadIndex(),
                                    getCourseId(payloadEntity.getAttr()), template, getRecMode(payloadEntity.getAttr()), ""
                                    , resalePrice, oldPriceIosId, resalePrice, oldPriceIosId,
                                    getCourseType(payloadEntity.getAttr()), getExtTag(payloadEntity.getAttr()), payloadEntity.getAttr());
                        } else {
                            XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_26_003),
                                    PUSH_ID, mGradeId, mProvinceId, params,
                                    mGuideId, mGuideEntityIndex, "", getCourseId(payloadEntity.getAttr()),

                                    resalePrice, oldPriceIosId, payloadEntity.getAttr());
                        }
                        break;
                    case 6:
                        // The guide variant for template 6 sends payload index and payload id
                        // instead of course data and prices.
                        if (mGuideId == 0) {
                            XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_25_006),
                                    PUSH_ID, mGradeId, mProvinceId, payloadEntity.getPayloadIndex(),
                                    getCourseId(payloadEntity.getAttr()), template, getRecMode(payloadEntity.getAttr()), "",
                                    masterId, stockId, resalePrice, oldPriceIosId, getCourseType(payloadEntity.getAttr()),
                                    getExtTag(payloadEntity.getAttr()), payloadEntity.getAttr());
                        } else {
                            XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_27_002),
                                    PUSH_ID, mGradeId, mProvinceId, params,
                                    mGuideId, mGuideEntityIndex, payloadEntity.getPayloadIndex(), payloadEntity.getId(), payloadEntity.getAttr());
                        }
                        break;
                    case 7:
                        // Template 7 sends no prices with guide id 0, while its guide variant
                        // sends the payload id and both prices.
                        if (mGuideId == 0) {
                            XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_25_013),
                                    PUSH_ID, mGradeId, mProvinceId, payloadEntity.getPayloadIndex(),
                                    getCourseId(payloadEntity.getAttr()), template, getRecMode(payloadEntity.getAttr()),
                                    getCourseType(payloadEntity.getAttr()), getExtTag(payloadEntity.getAttr()), payloadEntity.getAttr());
                        } else {
                            XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_26_004),
                                    PUSH_ID, mGradeId, mProvinceId, params,
                                    mGuideId, mGuideEntityIndex, "", payloadEntity.getId(),

                                    resalePrice, oldPriceIosId, payloadEntity.getAttr());
                        }
                        break;
                    case 8:
                        // The avatar image falls back to "" when there is no avatar. After the
                        // show report an advert exposure also goes out through umsAgentOperating,
                        // as it does for template 9.
                        ImageEntity avatar = payloadEntity.getAvatar();
                        String avatarImg = "";
                        if (avatar != null) {
                            avatarImg = payloadEntity.getAvatar().getImg();
                        }
                        XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_25_012),
                                PUSH_ID, mGradeId, mProvinceId, payloadEntity.getPayloadIndex(),
                                getCourseId(payloadEntity.getAttr()), template, getRecMode(payloadEntity.getAttr()),
                                "", avatarImg, payloadEntity.getHref(), getExtTag(payloadEntity.getAttr()),
                                payloadEntity.getAttr(), getBusinessType(payloadEntity.getAttr()));
                        umsAgentOperating(mContext, payloadEntity);
                        break;
                    case 9:
                        ImageEntity avatar1 = payloadEntity.getAvatar();
                        String avatarImg1 = "";
                        if (avatar1 != null) {
                            avatarImg1 = payloadEntity.getAvatar().getImg();
                        }
                        // Template 9 always uses its guide-specific key, even when the guide id is
                        // 0, and sends the avatar image and href.
                        XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_26_001),
                                PUSH_ID, mGradeId, mProvinceId, params,
                                mGuideId, mGuideEntityIndex, "",
                                avatarImg1, payloadEntity.getHref(), payloadEntity.getAttr());
                        umsAgentOperating(mContext, payloadEntity);
                        break;
                    case 10:
                        ImageEntity avatar2 = payloadEntity.getAvatar();
                        String avatarImg2 = "";
                        if (avatar2 != null) {
                            avatarImg2 = payloadEntity.getAvatar().getImg();
                        }
                        // Template 10 also uses a guide-specific key regardless of guide id, and
                        // unlike templates 8 and 9 sends no advert exposure.
                        XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_27_001),
                                PUSH_ID, mGradeId, mProvinceId, params,
                                mGuideId, mGuideEntityIndex, getCourseId(payloadEntity.getAttr()),
                                "", avatarImg2, getExtTag(payloadEntity.getAttr()), payloadEntity.getAttr());
                        break;
                    case 11:
                        // Template 11 reports only when the payload has an explore object, and
                        // then only for hrefContent "2", "3" or "4". The values "1" and "", or any
                        // other value, send nothing.
                        ExploreEntity exploreEntity1 = payloadEntity.getExplore();
                        if (exploreEntity1 != null) {

                            // getHrefContent returns "" on any failure and never null, so
                            // switching on the string cannot throw.
                            String hrefContent = getHrefContent(payloadEntity.getAttr());
                            switch (hrefContent) {
                                case "1":
                                    break;
                                case "2":
                                    XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_26_005),
                                            PUSH_ID, mGradeId, mProvinceId, params,
                                            mGuideId, mGuideEntityIndex, hrefContent,
                                            "", "", "", "",
                                            payloadEntity.getAttr());
                                    break;
                                case "3":
                                    XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_27_003),
                                            PUSH_ID, mGradeId, mProvinceId, params,
                                            mGuideId, mGuideEntityIndex, hrefContent, payloadEntity.getAttr());
                                    break;
                                case "4":
                                    XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_26_006),
                                            PUSH_ID, mGradeId, mProvinceId, params,
                                            mGuideId, mGuideEntityIndex, hrefContent,
                                            "", "", "", "",
                                            payloadEntity.getAttr());
                                    break;
                            }
                        }
                        break;
                }
            }
            // Reached only after the row passed every early check, so the logged duration covers
            // all reports for that row.
            long end = System.currentTimeMillis();
            logger.d("homeShowLog end = " + end + ", 耗时 = " + (end - start));
        } catch (Exception e) {
            UmsAgentManager.umsAgentException(mContext, e);
        }
    }

    /**
     * Sends an "exposure" advert event for a card whose parsed attr entity carries advert info.
     * Cards without an attr entity or advert info are skipped. The payload must not be null, which
     * homeShowLog ensures before calling.
     */
    private static void umsAgentOperating(Context mContext, OperationPayloadEntity mPayload) {
        AttrEntity attrEntity = mPayload.getAttrEntity();
        if (attrEntity != null) {
            AdvertEntity advertInfo = attrEntity.getAdvertInfo();
            if (advertInfo != null) {
                AdvertUmsManager.umsAgentOperating(mContext, "exposure", advertInfo.getAdvertUmsEntity());
            }
        }
    }

    /**
     * Returns the id of the first teacher in the master list only. A null or empty list, or a null
     * first entry, gives "" even when later teachers exist.
     */
    private static String getMasterId(OperationPayloadEntity payloadEntity) {
        List<TeacherEntity> masters = payloadEntity.getMaster();
        if (masters != null && masters.size() > 0) {
            TeacherEntity teacherEntity = masters.get(0);
            if (teacherEntity != null) {
                return teacherEntity.getId();
            }
        }
        return "";
    }

    /**
     * Returns the counselor's id only when the stock's showCounselorTeacher flag is exactly 1 and
     * a counselor is present. A flag of 0 or 2 gives "" even with a counselor set.
     */
    private static String getStockId(OperationPayloadEntity payloadEntity) {
        ClassInfo classInfo1 = payloadEntity.getStock();
        if (classInfo1 != null) {
            int showCounselorTeacher = classInfo1.getShowCounselorTeacher();
            TeacherEntity counselor = classInfo1.getCounselor();
            if (showCounselorTeacher == 1) {
                if (counselor != null) {
                    return counselor.getId();
                }
            }
        }
        return "";
    }

    /**
     * 首页滑动埋点，按滑动方向上报第一个可见运营位
     *
     * @param mContext
     */
    public static void homeScrollLog(Context mContext, RecyclerView mRecyclerView, XesGradeEntity mGradeEntity,
                                     ProvinceEntity mProvinceEntity, int dy, List<OperationMatrixEntity> matrix) {
        // Reports one scroll step for the first visible row. The row's template becomes the module
        // id, and its first payload supplies location, rec mode and info id: the sift package id
        // for template 2, the course id otherwise. A null RecyclerView throws inside the try and
        // goes to umsAgentException.
        try {
            String location = "";
            String module_id_sift = "";
            String info_ids = "";
            String rec_mode = "";


            RecyclerView.LayoutManager layoutManagerScroll = mRecyclerView.getLayoutManager();
            // Only a LinearLayoutManager or a subclass such as GridLayoutManager can give the
            // first visible position here. With any other manager every field stays "", and the
            // reports below are still sent.
            if (layoutManagerScroll != null && layoutManagerScroll instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManagerScroll;
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();

                // findFirstVisibleItemPosition returns -1 when nothing is visible, and the >= 0
                // check turns that into an empty report. The adapter position is used directly as
                // the matrix index, and a row without a usable first payload still sends its
                // template.
                if (matrix != null && matrix.size() > 0 && firstPosition >= 0 && firstPosition < matrix.size()) {
                    OperationMatrixEntity operationMatrixEntity = matrix.get(firstPosition);
                    if (operationMatrixEntity != null) {
                        module_id_sift = operationMatrixEntity.getTemplate() + "";
                        List<OperationPayloadEntity> operationPayloadEntities = operationMatrixEntity.getPayload();
                        if (operationPayloadEntities != null && operationPayloadEntities.size() > 0) {
                            OperationPayloadEntity operationPayloadEntity = operationPayloadEntities.get(0);
                            if (operationPayloadEntity != null) {
                                rec_mode = getRecMode(operationPayloadEntity.getAttr());
                                if (operationMatrixEntity.getTemplate() == 2) {
                                    info_ids = getSiftId(operationPayloadEntity.getAttr());
                                } else {
                                    info_ids = getCourseId(operationPayloadEntity.getAttr());
                                }
                                location = operationPayloadEntity.getPayloadIndex() + "";
                            }
                        }
                    }
                }
            }


            String mGradeId = "";
            if (mGradeEntity != null) {
                mGradeId = mGradeEntity.getGradeId();
            }

            String mProvinceId = "";
            if (mProvinceEntity != null) {
                mProvinceId = mProvinceEntity.getId();
            }

            // A negative dy, meaning a scroll toward the top of the list, selects the _010 keys.
            // Zero or positive dy selects the _011 keys. Each direction sends both a click event
            // and a show event built from the same fields.
            if (dy < 0) {
                //点击
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_25_010), mGradeId, mProvinceId, null);
                //展现
                XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_25_010), PUSH_ID, mGradeId, mProvinceId,
                        location, info_ids, module_id_sift, rec_mode, null);
            } else {
                //点击
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_25_011), mGradeId, mProvinceId, null);
                //展现
                XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_25_011), PUSH_ID, mGradeId, mProvinceId,
                        location, info_ids, module_id_sift, rec_mode, null);
            }
        } catch (Exception e) {
            UmsAgentManager.umsAgentException(mContext, e);
        }
    }

    /**
     * 首页Pv开始埋点，按导航id为0、-925或其他区分页面
     *
     * @param mContext
     */
    public static void homeStartPv(Context mContext, GuideEntity guideEntity) {
        // Sends a page-start event whose key follows the guide id. An id of 0, or no guide, uses
        // home_pv_077, -925 uses home_pv_079 and any other id uses home_pv_078. All field
        // arguments are empty strings, and their count differs per branch. Unlike the other
        // reporting methods there is no try block here, so a failure reaches the caller.
        int mGuideId = 0;
        if (guideEntity != null) {
            mGuideId = guideEntity.getId();
        }
        if (mGuideId == 0) {
            XrsBury.pageStartBury(mContext.getResources().getString(R.string.home_pv_077), "", "", "", "", "",
                    "", "", "", "", "", "", "", "");
        } else if (mGuideId == -925) {
            XrsBury.pageStartBury(mContext.getResources().getString(R.string.home_pv_079), "", "", "", "", "",
                    "", "", "", "", "", "", "");
        } else {
            XrsBury.pageStartBury(mContext.getResources().getString(R.string.home_pv_078), "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "");
        }
    }

    /**
     * 首页Pv结束埋点，在子线程中汇总所有运营位内容后上报
     *
     * @param mContext
     */
    public static void homeEndPv(Context mContext, GuideEntity mGuideEntity, XesGradeEntity mGradeEntity,
                                 ProvinceEntity mProvinceEntity, List<GuideEntity> guideEntities, List<OperationMatrixEntity> matrix) {
        // Reporting runs on a new thread started on each call, so this method returns at once. The
        // matrix and guide lists are read from that thread after the return, and the code shown
        // makes no copy of them, so changes the caller makes afterwards can appear in the report.
        // Exceptions on the thread go to umsAgentException.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // An empty or null matrix sends no page-end event at all, while page start
                    // always reports.
                    if (matrix == null || matrix.size() == 0) {
                        return;
                    }

                    String params = getGuideEntityIds(guideEntities);
                    int mGuideEntityIndex = getGuideEntityIndex(guideEntities, mGuideEntity);
                    int mGuideId = 0;
                    if (mGuideEntity != null) {
                        mGuideId = mGuideEntity.getId();
                    }
                    String mGradeId = "";
                    if (mGradeEntity != null) {
                        mGradeId = mGradeEntity.getGradeId();
                    }

                    String mProvinceId = "";
                    if (mProvinceEntity != null) {
                        mProvinceId = mProvinceEntity.getId();
                    }

                    // Each builder collects one field across all cards, joined with the inherited
                    // separator. Because a separator is added only when the builder already holds
                    // text, an empty value at the front leaves no placeholder: rec modes "", "a",
                    // "b" give "a", separator, "b" rather than three entries.
                    StringBuilder locations = new StringBuilder();
                    StringBuilder operationMatrixTypes = new StringBuilder();
                    StringBuilder info_ids = new StringBuilder();
                    StringBuilder teacher_thumb_urls = new StringBuilder();

                    StringBuilder rec_modes = new StringBuilder();

                    StringBuilder menu_ids = new StringBuilder();
                    StringBuilder info_ids_24 = new StringBuilder();
                    StringBuilder teacher_thumb_urls_24 = new StringBuilder();
                    StringBuilder button_content_ids = new StringBuilder();

                    StringBuilder info_ids_9 = new StringBuilder();
                    StringBuilder subject_9 = new StringBuilder();
                    StringBuilder level_9 = new StringBuilder();
                    StringBuilder term_9 = new StringBuilder();
                    StringBuilder subject_9_Id = new StringBuilder();
                    StringBuilder level_9_Id = new StringBuilder();
                    StringBuilder term_9_Id = new StringBuilder();

                    StringBuilder info_ids_7 = new StringBuilder();

                    StringBuilder old_prices6 = new StringBuilder();
                    StringBuilder resale_prices6 = new StringBuilder();
                    StringBuilder info_ids_6 = new StringBuilder();

                    StringBuilder react_url_prices6 = new StringBuilder();

                    StringBuilder old_prices5 = new StringBuilder();
                    StringBuilder resale_prices5 = new StringBuilder();
                    StringBuilder info_ids_5 = new StringBuilder();

                    StringBuilder old_prices4 = new StringBuilder();
                    StringBuilder resale_prices4 = new StringBuilder();
                    StringBuilder info_ids_4 = new StringBuilder();

                    StringBuilder old_prices_2 = new StringBuilder();

                    // Walks every row and every non-null payload in order. Rows of template 11 and
                    // rows without payloads add nothing to any builder.
                    for (int i = 0; i < matrix.size(); i++) {
                        OperationMatrixEntity operationMatrixEntity = matrix.get(i);
                        if (operationMatrixEntity != null) {
                            int template = operationMatrixEntity.getTemplate();
                            if (template == 11) {//不要记录
                                continue;
                            }
                            List<OperationPayloadEntity> payloads = operationMatrixEntity.getPayload();
                            if (payloads == null || payloads.size() == 0) {
                                continue;
                            }
                            for (int j = 0; j < payloads.size(); j++) {
                                OperationPayloadEntity payloadEntity = payloads.get(j);

                                if (payloadEntity == null) {
                                    continue;
                                }
                                CoursePriceEntity coursePriceEntity = payloadEntity.getPrice();

                                String resalePrice = "";
                                String oldPriceIosId = "";
                                if (coursePriceEntity != null) {
                                    resalePrice = coursePriceEntity.getResale() + "";
                                    oldPriceIosId = coursePriceEntity.getOriginPrice() + "";
                                }

                                // Location, template, rec mode and info id are appended for every
                                // card whatever its template, so these four lists describe all
                                // counted cards in the same order.
                                if (!TextUtils.isEmpty(locations)) {
                                    locations.append(separator);
                                }
                                locations.append(payloadEntity.getPayloadIndex());


                                if (!TextUtils.isEmpty(operationMatrixTypes)) {
                                    operationMatrixTypes.append(separator);
                                }
                                operationMatrixTypes.append(template);


                                if (!TextUtils.isEmpty(rec_modes)) {
                                    rec_modes.append(separator);
                                }
                                rec_modes.append(getRecMode(payloadEntity.getAttr()));

                                if (!TextUtils.isEmpty(info_ids)) {
                                    info_ids.append(separator);
                                }

                                String infoIds = "";
                                if (template == 2) {
                                    infoIds = getSiftId(payloadEntity.getAttr());
                                } else {
                                    infoIds = getCourseId(payloadEntity.getAttr());
                                }
                                info_ids.append(infoIds);

                                // teacher_thumb_urls receives only non-empty avatar images, so its
                                // entries need not line up with the card positions in locations.
                                ImageEntity avatar = payloadEntity.getAvatar();
                                if (avatar != null) {
                                    if (!TextUtils.isEmpty(avatar.getImg())) {
                                        if (!TextUtils.isEmpty(teacher_thumb_urls)) {
                                            teacher_thumb_urls.append(separator);
                                        }
                                        teacher_thumb_urls.append(avatar.getImg());
                                    }
                                }
                                // Per-template builders come next. Template 2 fills sift package,
                                // subject, grade and term ids plus subject, difficulty, count and
                                // origin price. Templates 4, 5 and 7 each fill their own course id
                                // list and a pair of price lists. Templates 6 and 10 share one
                                // course id and avatar pair, 8 and 9 share an avatar and href
                                // pair, and 1 and 3 add nothing here.
                                switch (template) {
                                    case 2:
                                        if (!TextUtils.isEmpty(info_ids_5)) {
                                            info_ids_5.append(separator);
                                        }
                                        info_ids_5.append(getSiftId(payloadEntity.getAttr()));
                                        if (!TextUtils.isEmpty(subject_9_Id)) {
                                            subject_9_Id.append(separator);
                                        }
                                        subject_9_Id.append(getSiftSubjectId(payloadEntity.getAttr()));
                                        if (!TextUtils.isEmpty(level_9_Id)) {
                                            level_9_Id.append(separator);
                                        }
                                        level_9_Id.append(getSiftGradeId(payloadEntity.getAttr()));
                                        if (!TextUtils.isEmpty(term_9_Id)) {
                                            term_9_Id.append(separator);
                                        }
                                        term_9_Id.append(getSiftTermId(payloadEntity.getAttr()));


                                        if (!TextUtils.isEmpty(subject_9)) {
                                            subject_9.append(separator);
                                        }
                                        //科目
                                        subject_9.append(payloadEntity.getSubject());
                                        if (!TextUtils.isEmpty(level_9)) {
                                            level_9.append(separator);
                                        }
                                        //难度信息
                                        level_9.append(getDifficultyInfo(payloadEntity.getAttr()));
                                        if (!TextUtils.isEmpty(term_9)) {
                                            term_9.append(separator);
                                        }
                                        //学期
                                        term_9.append(getTermnum(payloadEntity.getAttr()));

                                        if (!TextUtils.isEmpty(old_prices_2)) {
                                            old_prices_2.append(separator);
                                        }
                                        old_prices_2.append(oldPriceIosId);


                                        break;
                                    case 4:
                                        if (!TextUtils.isEmpty(info_ids_4)) {
                                            info_ids_4.append(separator);
                                        }
                                        info_ids_4.append(getCourseId(payloadEntity.getAttr()));
                                        if (!TextUtils.isEmpty(old_prices4)) {
                                            old_prices4.append(separator);
                                        }
                                        old_prices4.append(resalePrice);
                                        if (!TextUtils.isEmpty(resale_prices4)) {
                                            resale_prices4.append(separator);
                                        }
                                        resale_prices4.append(oldPriceIosId);
                                        break;
                                    case 5:
                                        // Template 5 course ids go into info_ids_6, which the
                                        // page-end report sends right after the template 4 lists.
                                        if (!TextUtils.isEmpty(info_ids_6)) {
                                            info_ids_6.append(separator);
                                        }
                                        info_ids_6.append(getCourseId(payloadEntity.getAttr()));
                                        if (!TextUtils.isEmpty(old_prices5)) {
                                            old_prices5.append(separator);
                                        }
                                        old_prices5.append(resalePrice);
                                        if (!TextUtils.isEmpty(resale_prices5)) {
                                            resale_prices5.append(separator);
                                        }
                                        resale_prices5.append(oldPriceIosId);
                                        break;
                                    case 6:
                                    case 10:
                                        if (!TextUtils.isEmpty(info_ids_24)) {
                                            info_ids_24.append(separator);
                                        }
                                        info_ids_24.append(getCourseId(payloadEntity.getAttr()));

                                        if (!TextUtils.isEmpty(teacher_thumb_urls_24)) {
                                            teacher_thumb_urls_24.append(separator);
                                        }
                                        // A missing avatar appends "", which by the separator rule
                                        // above leaves no trace while the builder is still empty.
                                        teacher_thumb_urls_24.append(avatar == null ? "" : avatar.getImg());
                                        break;
                                    case 7:
                                        if (!TextUtils.isEmpty(info_ids_7)) {
                                            info_ids_7.append(separator);
                                        }
                                        info_ids_7.append(getCourseId(payloadEntity.getAttr()));
                                        if (!TextUtils.isEmpty(old_prices6)) {
                                            old_prices6.append(separator);
                                        }
                                        old_prices6.append(resalePrice);
                                        if (!TextUtils.isEmpty(resale_prices6)) {
                                            resale_prices6.append(separator);
                                        }
                                        resale_prices6.append(oldPriceIosId);
                                        break;
                                    case 8:
                                    case 9:
                                        if (!TextUtils.isEmpty(info_ids_9)) {
                                            info_ids_9.append(separator);
                                        }
                                        info_ids_9.append(avatar == null ? "" : avatar.getImg());
                                        if (!TextUtils.isEmpty(react_url_prices6)) {
                                            react_url_prices6.append(separator);
                                        }
                                        // StringBuilder.append writes the text "null" for a null
                                        // reference, so a null href adds "null" rather than being
                                        // skipped.
                                        react_url_prices6.append(payloadEntity.getHref());
                                        break;
                                }
                            }
                        }

                    }

                    // The page key follows the guide id as in homeStartPv. An id of 0 sends the
                    // all-card lists with teacher images, -925 sends the template 6 and 10 lists
                    // with locations and info ids, and any other id sends the per-template lists.
                    // The builders are passed as they are, not converted with toString first.
                    if (mGuideId == 0) {
                        XrsBury.pageEndBury(mContext.getResources().getString(R.string.home_pv_077), PUSH_ID, mGradeId,
                                mProvinceId, params, mGuideId, mGuideEntityIndex,
                                locations, operationMatrixTypes, info_ids, "", teacher_thumb_urls, rec_modes, null);
                    } else if (mGuideId == -925) {
                        XrsBury.pageEndBury(mContext.getResources().getString(R.string.home_pv_079), PUSH_ID, mGradeId,
                                mProvinceId, params, mGuideId, mGuideEntityIndex, info_ids_24, button_content_ids, teacher_thumb_urls_24, locations, info_ids, null);
                    } else {
                        XrsBury.pageEndBury(mContext.getResources().getString(R.string.home_pv_078), PUSH_ID, mGradeId,
                                mProvinceId, params, mGuideId, mGuideEntityIndex, menu_ids,
                                info_ids_9, react_url_prices6, react_url_prices6, locations,
                                info_ids_5, subject_9_Id, level_9_Id,
                                term_9_Id, subject_9, level_9, term_9,
                                old_prices_2, info_ids_4, old_prices4, resale_prices4, info_ids_6, old_prices5, resale_prices5,
                                info_ids_7, old_prices6, resale_prices6, null);
                    }

                } catch (Exception e) {
                    UmsAgentManager.umsAgentException(mContext, e);
                }
            }
        }.start();
    }

    /**
     * Maps a template 1 card to a log type. The result is "2" when operationLiveType is 1 and its
     * lecture info has liveStatus 1, and "1" when operationLiveType is 1 with lecture info in any
     * other status, so liveStatus 0 gives "1". Everything else gives "3", including
     * operationLiveType 1 without lecture info. The entity must not be null.
     */
    private static String getClassicClassLogType(OperationPayloadEntity entity) {
        if (entity.getOperationLiveType() == 1) {
            if (entity.getLecture_infos() != null) {
                int liveStatus = entity.getLecture_infos().getLiveStatus();
                if (liveStatus == 1) {
                    return "2";
                }
                return "1";
            }
        }
        return "3";
    }
}
