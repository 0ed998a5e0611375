/*
 * Turns course-detail JSON responses into entity objects for the course detail screens, mostly
 * with org.json opt calls, so a missing key becomes an empty string, 0, false or null rather than
 * an error. parseCourseDetailMallEntity builds a template-based CourseDetailMallEntity: it reads
 * the course message, calls parseBottonMsg for the bottom bar, converts the tracking maps, and
 * builds its sections with a parse filter picked by the flag set in the constructor.
 * courseDetailNewParser builds a flat CourseDetailEntity from many top-level keys and hands
 * coupons, foreign teachers, evaluations, chapter lists, the union course and the teacher summary
 * text to private helpers. Several of its steps read values that earlier steps stored on the
 * entity, so their order matters. The smaller public methods each read one response shape: a cart
 * count, a gift card, a dialog and a renewal course list.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.text.TextUtils;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.base.SuYangDetailParseFilter;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.CourseDetailParseFilter;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.Template;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailBottomMsg;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailCourseMsg;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.PopConfigBean;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ActivityBeltEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ChapterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ChapterParentEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ContinueEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ContinueReportCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponModuleEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailAuditionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailBannerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEvaluationEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDialogEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGroupingEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGroupingTipsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.DiscountPriceDescEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ForeignVideoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GiftCardInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SectionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.RepurchaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.http.MallHomeMatrixHttpParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailHttpResponseParser extends HttpResponseParser {

    /**
     * Log tag for Loger and the tag passed to MobAgent.httpResponseParserError when parsing fails.
     */
    private String TAG = "CourseDetailHttpResponseParser";
    /**
     * Read only by parseCourseDetailMallEntity to choose SuYangDetailParseFilter over
     * CourseDetailParseFilter; it stays false when the no-argument constructor is used.
     */
    private boolean isSuYang;

    /**
     * Leaves isSuYang false, so template sections are parsed with CourseDetailParseFilter.
     */
    public CourseDetailHttpResponseParser() {
    }

    /**
     * Passing true makes parseCourseDetailMallEntity parse template sections with
     * SuYangDetailParseFilter; no other method here looks at the flag.
     */
    public CourseDetailHttpResponseParser(boolean isSuYang) {
        this.isSuYang = isSuYang;
    }

    /**
     * Returns null only when the response or its JSON object is null; otherwise it always returns
     * an entity, with missing blocks left unset. The cast needs getJsonObject to hold a
     * JSONObject, and this method catches nothing.
     */
    public CourseDetailMallEntity parseCourseDetailMallEntity(ResponseEntity responseEntity) {
        if (null == responseEntity) {
            return null;
        }
        JSONObject targetObj = (JSONObject) responseEntity.getJsonObject();
        if (null == targetObj) {
            return null;
        }
        CourseDetailMallEntity mallEntity = new CourseDetailMallEntity();
        // The "courseMsg" block is optional; without it the entity gets no course message at all,
        // rather than one filled with defaults.
        JSONObject courseMsgJson = targetObj.optJSONObject("courseMsg");
        if (courseMsgJson != null) {
            CourseDetailCourseMsg courseMsg = new CourseDetailCourseMsg();
            courseMsg.setCheckType(courseMsgJson.optInt("checkType"));
            courseMsg.setCourseId(courseMsgJson.optString("courseId"));
            courseMsg.setClassId(courseMsgJson.optString("classId"));
            courseMsg.setGradeId(courseMsgJson.optString("gradeId"));
            // Unlike the other ints here, groupId defaults to -1, so a missing key can be told
            // apart from a real group id of 0.
            courseMsg.setGroupId(courseMsgJson.optInt("groupId", -1));
            courseMsg.setSubjectId(courseMsgJson.optString("subjectId"));
            courseMsg.setPromotionId(courseMsgJson.optString("promotionId"));
            courseMsg.setPromotionType(courseMsgJson.optInt("promotionType"));
            courseMsg.setCourseTitle(courseMsgJson.optString("courseTitle"));
            courseMsg.setCourseSubTitle(courseMsgJson.optString("courseSubTitle"));
            courseMsg.setCourseType(courseMsgJson.optInt("courseType"));
            courseMsg.setCourseTouchUrl(courseMsgJson.optString("courseTouchUrl"));
            courseMsg.setExamPath(courseMsgJson.optString("examPath"));
            courseMsg.setSaleStatus(courseMsgJson.optInt("saleStatus"));
            courseMsg.setRenewalInfo(courseMsgJson.optString("renewalInfo"));
            // A missing or non-boolean "freeCourse" counts as a paid course.
            courseMsg.setFreeCourse(courseMsgJson.optBoolean("freeCourse", false));
            courseMsg.setIsPassExam(courseMsgJson.optInt("isPassExam"));
            courseMsg.setBatchIds(courseMsgJson.optString("batchIds"));

            mallEntity.setCourseMsg(courseMsg);
        }

        // Stays null when the response has no "bottomMsg" object, because parseBottonMsg returns
        // null in that case.
        mallEntity.setBottomMsg(parseBottonMsg(targetObj));

        // "public" is always converted, even when the key is missing and optString hands GSONUtil
        // an empty string, whereas "pvInfo" below is converted only when it has text.
        mallEntity.setOutPublicBuryParam(GSONUtil.GsonToMapsObj(targetObj.optString("public")));

        // Skipping an empty "pvInfo" leaves the pv tracking map unset instead of setting whatever
        // a conversion of nothing would produce.
        if (!TextUtils.isEmpty(targetObj.optString("pvInfo"))) {
            mallEntity.setPvBuryParam(GSONUtil.GsonToMapsObj(targetObj.optString("pvInfo")));
        }


        // The template parser gets the whole response object, not a sub-block, and the filter
        // decides which templates are kept.
        mallEntity.setSectionList(Template.parseTemplateList(targetObj, isSuYang ? new SuYangDetailParseFilter() : new CourseDetailParseFilter()));
        // Runs last, after the course message, bottom message, tracking maps and sections are all
        // set, so anything initState derives is based on the fully parsed data.
        mallEntity.initState();
        return mallEntity;
    }

    /**
     * Returns null when there is no "bottomMsg" object. Each nested block (tip, popup, services,
     * colours, titles, promotion, survey) is optional and stays unset when it is missing.
     */
    private CourseDetailBottomMsg parseBottonMsg(JSONObject targetObj) {
        JSONObject jsonObject = targetObj.optJSONObject("bottomMsg");
        if (null == jsonObject) {
            return null;
        }
        CourseDetailBottomMsg bottomMsg = new CourseDetailBottomMsg();
        JSONObject tipInfoJson = jsonObject.optJSONObject("bottomTipInfo");
        if (null != tipInfoJson) {
            CourseDetailBottomMsg.BottomTipInfo bottomTipInfo = new CourseDetailBottomMsg.BottomTipInfo();
            bottomTipInfo.setTitle(tipInfoJson.optString("title"));
            bottomTipInfo.setJumpBtnTitle(tipInfoJson.optString("jumpBtnTitle"));
            bottomTipInfo.setJumpUrl(tipInfoJson.optString("jumpUrl"));
            bottomMsg.setBottomTipInfo(bottomTipInfo);
        }

        JSONObject popConfigJSONObject = jsonObject.optJSONObject("popupConfig");
        if (popConfigJSONObject != null) {
            // Unlike the other blocks, the popup config is mapped by Gson from its JSON text, so
            // its fields follow PopConfigBean's own field names, not keys listed here.
            PopConfigBean popConfigBean = GSONUtil.GsonToBean(popConfigJSONObject.toString(), PopConfigBean.class);
            bottomMsg.setPopupConfig(popConfigBean);
        }


        JSONArray serviceInfoListJson = jsonObject.optJSONArray("serviceInfoList");
        // A missing or empty array leaves the service list unset rather than empty. Entries that
        // are not objects are skipped, so the list can be shorter than the array.
        if (null != serviceInfoListJson && serviceInfoListJson.length() > 0) {
            int itemCount = serviceInfoListJson.length();
            List<CourseDetailBottomMsg.ServiceInfo> serviceInfoList = new ArrayList<>();
            for (int i = 0; i < itemCount; i++) {
                JSONObject itemJson = serviceInfoListJson.optJSONObject(i);
                if (null != itemJson) {
                    CourseDetailBottomMsg.ServiceInfo serviceInfo = new CourseDetailBottomMsg.ServiceInfo();
                    serviceInfo.setTitle(itemJson.optString("title"));
                    serviceInfo.setSubTitle(itemJson.optString("subTitle"));
                    serviceInfo.setJumpUrl(itemJson.optString("jumpUrl"));
                    serviceInfo.setType(itemJson.optInt("type"));
                    serviceInfoList.add(serviceInfo);
                }
            }
            bottomMsg.setServiceInfoList(serviceInfoList);
        }

        JSONObject serviceTipInfoJson = jsonObject.optJSONObject("serviceTipInfo");
        if (null != serviceTipInfoJson) {
            CourseDetailBottomMsg.ServiceTipInfo serviceTipInfo = new CourseDetailBottomMsg.ServiceTipInfo();
            serviceTipInfo.setText(serviceTipInfoJson.optString("text"));
            // maxNum and showNum become 0 when missing.
            serviceTipInfo.setMaxNum(serviceTipInfoJson.optInt("maxNum"));
            serviceTipInfo.setShowNum(serviceTipInfoJson.optInt("showNum"));
            bottomMsg.setServiceTipInfo(serviceTipInfo);
        }

        // Both flags default to false, so a response without them shows no cart and a disabled
        // right button.
        bottomMsg.setShowShoppingCart(jsonObject.optBoolean("isShowShoppingCart", false));
        bottomMsg.setRightBtnEnable(jsonObject.optBoolean("rightBtnEnable", false));

        JSONObject btnColorInfoJson = jsonObject.optJSONObject("btnColorInfo");
        if (null != btnColorInfoJson) {
            CourseDetailBottomMsg.BtnColorInfo btnColorInfo = new CourseDetailBottomMsg.BtnColorInfo();
            btnColorInfo.setCartColorLeft(btnColorInfoJson.optString("cartColorLeft"));
            btnColorInfo.setCartColorRight(btnColorInfoJson.optString("cartColorRight"));
            btnColorInfo.setSignColorLeft(btnColorInfoJson.optString("signColorLeft"));
            btnColorInfo.setSignColorRight(btnColorInfoJson.optString("signColorRight"));
            bottomMsg.setBtnColorInfo(btnColorInfo);
        }

        JSONObject btnTitleInfoJson = jsonObject.optJSONObject("btnTitleInfo");
        if (null != btnTitleInfoJson) {
            CourseDetailBottomMsg.BtnTitleInfo btnTitleInfo = new CourseDetailBottomMsg.BtnTitleInfo();
            // The key is the all-lowercase "isgroup", not "isGroup".
            btnTitleInfo.setGroup(btnTitleInfoJson.optBoolean("isgroup", false));
            btnTitleInfo.setLeftBtnTitle(btnTitleInfoJson.optString("leftBtnTitle"));
            btnTitleInfo.setLeftBtnSubTitle(btnTitleInfoJson.optString("leftBtnSubTitle"));
            btnTitleInfo.setRightBtnTitle(btnTitleInfoJson.optString("rightBtnTitle"));
            btnTitleInfo.setRightBtnSubTitle(btnTitleInfoJson.optString("rightBtnSubTitle"));
            bottomMsg.setBtnTitleInfo(btnTitleInfo);
        }

        JSONObject promotionInfoJson = jsonObject.optJSONObject("promotionInfo");
        if (null != promotionInfoJson) {
            CourseDetailBottomMsg.PromotionInfo promotionInfo = new CourseDetailBottomMsg.PromotionInfo();
            promotionInfo.setButtonPromotionTitle(promotionInfoJson.optString("buttonPromotionTitle"));
            promotionInfo.setButtonPromotionSubTitle(promotionInfoJson.optString("buttonPromotionSubTitle"));
            promotionInfo.setPromotionNavBgImage(promotionInfoJson.optString("promotionNavBgImage"));
            promotionInfo.setPromotionSalePrice(promotionInfoJson.optString("promotionSalePrice"));
            // Defaults to false when the key is missing.
            promotionInfo.setButtonPromotionWithPrice(promotionInfoJson.optBoolean("buttonPromotionWithPrice", false));
            bottomMsg.setPromotionInfo(promotionInfo);
        }

        JSONObject surveyInfoJson = jsonObject.optJSONObject("surveyInfo");
        if (null != surveyInfoJson) {
            CourseDetailBottomMsg.SurveyInfo surveyInfo = new CourseDetailBottomMsg.SurveyInfo();
            surveyInfo.setTitle(surveyInfoJson.optString("title"));
            surveyInfo.setImgUrl(surveyInfoJson.optString("imgUrl"));
            surveyInfo.setJumpUrl(surveyInfoJson.optString("jumpUrl"));
            bottomMsg.setSurveyInfo(surveyInfo);
        }
        // Returned even when only the two boolean flags were found.
        return bottomMsg;
    }


    /**
     * 解析新版的课程详情数据结构
     */
    public CourseDetailEntity courseDetailNewParser(ResponseEntity responseEntity) {
        // Any exception thrown inside the try below is printed, reported through MobAgent under
        // "courseDetailParser", and turned into a null result, so callers get either a complete
        // entity or null. A null response or JSON object also gives null.
        if (null == responseEntity) {
            return null;
        }
        // Created before the try, but on any failure it is dropped and null is returned instead.
        CourseDetailEntity courseDetailEntity = new CourseDetailEntity();
        try {
            JSONObject targetObj = (JSONObject) responseEntity.getJsonObject();
            if (null == targetObj) {
                return null;
            }

            // The keys are mapped across: "showNum" becomes the minimum open time and "maxNum" the
            // maximum show time.
            JSONObject serviceTipsJson = targetObj.optJSONObject("customerService");
            if (null != serviceTipsJson) {
                CourseDetailEntity.ServiceTipsEntity serviceTipsEntity = new CourseDetailEntity.ServiceTipsEntity();
                serviceTipsEntity.setContent(serviceTipsJson.optString("text"));
                serviceTipsEntity.setMinOpenTime(serviceTipsJson.optInt("showNum"));
                serviceTipsEntity.setMaxShowTime(serviceTipsJson.optInt("maxNum"));
                courseDetailEntity.setServiceTipsEntity(serviceTipsEntity);
            }

            // Builds a dialog entity only when the array has entries; entries that are not objects
            // are skipped.
            JSONArray servicePopupJson = targetObj.optJSONArray("servicePopup");
            if (null != servicePopupJson && servicePopupJson.length() > 0) {
                int tipItemCount = servicePopupJson.length();
                CourseDetailEntity.ServiceDialogEntity serviceDialogEntity = new CourseDetailEntity.ServiceDialogEntity();
                List<CourseDialogEntity.PopInfoEntity> popInfoEntities = new ArrayList<>();
                for (int i = 0; i < tipItemCount; i++) {
                    JSONObject tipItemJson = servicePopupJson.optJSONObject(i);
                    if (null != tipItemJson) {
                        CourseDialogEntity.PopInfoEntity popInfoEntity = new CourseDialogEntity.PopInfoEntity();
                        popInfoEntity.setTitle(tipItemJson.optString("title"));
                        popInfoEntity.setSubTitle(tipItemJson.optString("subTitle"));
                        popInfoEntity.setUrl(tipItemJson.optString("url"));
                        popInfoEntities.add(popInfoEntity);
                    }
                }
                serviceDialogEntity.setItemList(popInfoEntities);
                courseDetailEntity.setServiceDialogEntity(serviceDialogEntity);
            }
            //解析课程基本信息
            courseDetailEntity.setCourseID(targetObj.optString("courseId"));
            // Course id, name, subtitle and pass flag are set first. setForeignTeacherInfo later
            // compares against the course id, and counselor entries copy it when the course is an
            // exc-teacher course.
            courseDetailEntity.setCourseName(targetObj.optString("courseName"));
            // The key is "subtitle" in lower case, stored as the second title.
            courseDetailEntity.setSecondTitle(targetObj.optString("subtitle"));
            courseDetailEntity.setIsPassExam(targetObj.optInt("isPassExam"));

            // Only category 1 maps to course type 0; every other value, including a missing key,
            // maps to 6. Type 0 later selects the "recordSyllabus" outline and 6 selects
            // "syllabus" plus "timeTable".
            if (targetObj.optInt("category", 0) == 1) {
                courseDetailEntity.setCourseType(0);
            } else {
                courseDetailEntity.setCourseType(6);
            }

            // The raw "courseType" from the server is kept separately as bizCourseType, so it does
            // not clash with the 0/6 value derived from category.
            courseDetailEntity.setBizCourseType(targetObj.optInt("courseType", 0));
            // Stored here as 0 or 1; the banner section below reads the same key again for its
            // video banner.
            courseDetailEntity.setIsBannerTeacherImg(targetObj.optInt("isBannerTeacherImg", 0));
            //课表时间
            courseDetailEntity.setLiveShowTime(targetObj.optString("schoolTimeName"));

            //有效期
            JSONObject validityObj = targetObj.optJSONObject("validity");
            // Only the "desc" text of "validity" is kept.
            if (null != validityObj) {
                courseDetailEntity.setValidDay(validityObj.optString("desc"));
            }

            //难度
            JSONObject difficultyObj = targetObj.optJSONObject("difficulty");
            // Difficulty is read as the integer "alias" of the "difficulty" object; it is 0 when
            // that field is missing.
            if (null != difficultyObj) {
                courseDetailEntity.setCourseDifficulity(difficultyObj.optInt("alias"));
            }


            JSONObject surveyObj = targetObj.optJSONObject("survey");
            // Both survey fields are set only when the "survey" object exists.
            if (null != surveyObj) {
                courseDetailEntity.setSurveyUrl(surveyObj.optString("jumpUrl"));
                courseDetailEntity.setSurveyTitle(surveyObj.optString("title"));
            }

            //跑马灯滚动内容
            JSONArray barrageInfoJsons = targetObj.optJSONArray("barrageInfo");
            // Marquee items keep only avatar and content. Entries that are not objects are
            // skipped, and an empty array leaves the list unset.
            if (null != barrageInfoJsons && barrageInfoJsons.length() > 0) {
                int barrageCount = barrageInfoJsons.length();
                List<CourseDetailEntity.BarrageInfoEntity> barrageList = new ArrayList<>();
                for (int i = 0; i < barrageCount; i++) {
                    JSONObject itemObj = barrageInfoJsons.optJSONObject(i);
                    if (null != itemObj) {
                        CourseDetailEntity.BarrageInfoEntity barrageInfoEntity = new CourseDetailEntity.BarrageInfoEntity();
                        barrageInfoEntity.setAvatarUrl(itemObj.optString("avatarPath"));
                        barrageInfoEntity.setContent(itemObj.optString("content"));
                        barrageList.add(barrageInfoEntity);
                    }
                }
                courseDetailEntity.setLstBarrageInfo(barrageList);
            }

            //saleStatus
            JSONObject saleStatusJson = targetObj.optJSONObject("saleStatus");
            // The same "saleStatus" object is read again further down into a SaleStatusEntity.
            // Here only id, statusDesc and tips go onto the course itself.
            if (saleStatusJson != null) {
                courseDetailEntity.setCourseStatus(saleStatusJson.optInt("id"));
                courseDetailEntity.setCourseStatusText(saleStatusJson.optString("statusDesc"));
                courseDetailEntity.setCourseStatusDescription(saleStatusJson.optString("tips"));
            }


            //科目名称
            JSONArray subjectListObj = targetObj.optJSONArray("subjects");
            // Only the first subject is used; any further entries in "subjects" are ignored.
            if (null != subjectListObj && subjectListObj.length() > 0) {
                JSONObject subJectJson = subjectListObj.optJSONObject(0);
                if (null != subJectJson) {
                    courseDetailEntity.setSubjectId(subJectJson.optInt("id"));
                    courseDetailEntity.setSubjectName(subJectJson.optString("name"));
                }
            }

            //截止报名时间
            JSONObject saleTimesObj = targetObj.optJSONObject("saleTimes");
            // The deadline is the "reminder" text of "saleTimes", not a parsed time.
            if (null != saleTimesObj) {
                courseDetailEntity.setDeadTime(saleTimesObj.optString("reminder"));
            }

            //年级id
            JSONArray gradeListObj = targetObj.optJSONArray("grades");
            // Grade ids are joined with commas and no trailing separator: ids 3, 4 and 5 become
            // "3,4,5", and a single grade 7 becomes "7".
            if (null != gradeListObj && gradeListObj.length() > 0) {
                int gradeCount = gradeListObj.length();
                StringBuilder strbuilder = new StringBuilder();
                for (int i = 0; i < gradeCount; i++) {
                    JSONObject itemObj = gradeListObj.optJSONObject(i);
                    strbuilder.append(itemObj.optInt("id"));
                    if (i != gradeCount - 1) {
                        strbuilder.append(",");
                    }
                }
                courseDetailEntity.setGradeId(strbuilder.toString());
            }

            //解析流程信息
            JSONArray processJsons = targetObj.optJSONArray("process");
            // Entries are appended to the list the entity already holds, not set as a new list,
            // and entries that are not objects are skipped.
            if (null != processJsons && processJsons.length() > 0) {
                int len = processJsons.length();
                for (int i = 0; i < len; i++) {
                    JSONObject itemObj = processJsons.optJSONObject(i);
                    if (itemObj != null) {
                        CourseDetailEntity.ProcessInfoEntity info = new CourseDetailEntity.ProcessInfoEntity();
                        info.setContent(itemObj.optString("content"));
                        info.setType(itemObj.optInt("type"));
                        info.setUrl(itemObj.optString("clickUrl"));
                        courseDetailEntity.getProcessInfoEntities().add(info);
                    }
                }
            }


            //课程服务保障
            JSONObject serviceObj = targetObj.optJSONObject("services");
            // The section name is set whenever "services" exists; items are appended only when it
            // also has a "list" array.
            if (null != serviceObj) {
                courseDetailEntity.setCourseServiceName(serviceObj.optString("name"));
                JSONArray jsonArray = serviceObj.optJSONArray("list");
                if (null != jsonArray) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.optJSONObject(i);
                        if (null != json) {
                            CourseServiceEntity entity = new CourseServiceEntity();
                            entity.setServiceName(json.optString("name"));
                            entity.setServiceMessage(json.optString("content"));
                            courseDetailEntity.getLstCourseService().add(entity);
                        }
                    }
                }
            }

            //课程声明信息
            JSONObject declarationJsonObj = targetObj.optJSONObject("declaration");
            // Same shape as services, but each item is built with the two-argument constructor
            // (name, content) and goes into the declaration list.
            if (null != declarationJsonObj) {
                courseDetailEntity.setCourseDeclareName(declarationJsonObj.optString("name"));
                JSONArray jsonArray = declarationJsonObj.optJSONArray("list");
                if (null != jsonArray) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.optJSONObject(i);
                        if (null != json) {
                            CourseServiceEntity entity = new CourseServiceEntity(json.optString("name"),
                                    json.optString("content"));
                            courseDetailEntity.getLstDeclareInfos().add(entity);
                        }
                    }
                }
            }

            //课程活动
            JSONObject activityJsonObj = targetObj.optJSONObject("activities");
            // The activity list is set only when a "list" array exists; otherwise only the name is
            // set.
            if (null != activityJsonObj) {
                courseDetailEntity.setCourseActivityName(activityJsonObj.optString("name"));
                List<CourseDetailEntity.ActivityEntity> activityEntities = new ArrayList<>();
                JSONArray jsonArray = activityJsonObj.optJSONArray("list");
                if (null != jsonArray) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemObj = jsonArray.optJSONObject(i);
                        if (null != itemObj) {
                            CourseDetailEntity.ActivityEntity activityEntity = new CourseDetailEntity.ActivityEntity();
                            activityEntity.setName(itemObj.optString("name"));
                            activityEntity.setContent(itemObj.optString("content"));
                            // Only the value 1 marks an activity as highlighted; 0, 2 or a missing
                            // key all give false.
                            activityEntity.setHighlight(itemObj.optInt("highlight") == 1);
                            activityEntities.add(activityEntity);
                        }
                    }
                    courseDetailEntity.setActivityEntities(activityEntities);
                }
            }

            // These four cart-button values are copied as they are, with 0 or "" when missing.
            courseDetailEntity.setShowCartButton(targetObj.optInt("showCartButton"));
            courseDetailEntity.setIsMessageBoard(targetObj.optInt("isMessageBoard"));
            courseDetailEntity.setCartButtonPromotionText(targetObj.optString("cartButtonPromotionText"));
            courseDetailEntity.setCartButtonText(targetObj.optString("cartButtonText"));

            //解析默认优惠券模块
            JSONObject couponModuleJSONObject = targetObj.optJSONObject("couponModule");
            // Called even when "couponModule" is missing; the helper ignores null and "{}" itself.
            parserCouponModule(couponModuleJSONObject, courseDetailEntity);

            //解析课程运营位矩阵
            JSONArray operateLocationJSONArray = targetObj.optJSONArray("operateLocation");
            // The array is handed over as it is, possibly null, and whatever the matrix parser
            // returns is stored.
            MallHomeMatrixHttpParser mallHomeMatrixHttpParser = new MallHomeMatrixHttpParser();
            courseDetailEntity.setOperateLocation(mallHomeMatrixHttpParser.parserOperationMatrixEntities(operateLocationJSONArray));


            // Read before any teacher list is built, because counselor entries below copy this
            // value and switch their type when isExcTeacherCourse is true.
            courseDetailEntity.setExcTeacherCourse(targetObj.optInt("excTeacherCourse"));
            courseDetailEntity.setExcTeacherUrl(targetObj.optString("excTeacherUrl"));
            courseDetailEntity.setBackgroundUrl(targetObj.optString("backgroundUrl"));


            //主讲师
            JSONArray mainTeacherJsonArray = targetObj.optJSONArray("chineseTeacher");
            // Each Chinese teacher gets type 1. The constructor gets the first avatar URL, or ""
            // when there is no "avatars" array, plus the name. "desc" goes into class time and
            // "url" into description.
            if (mainTeacherJsonArray != null) {
                for (int i = 0; i < mainTeacherJsonArray.length(); i++) {
                    JSONObject json = mainTeacherJsonArray.optJSONObject(i);
                    if (null != json) {
                        CourseMallTeacherEntity entity = new CourseMallTeacherEntity(json.optJSONArray("avatars") != null ? json.optJSONArray("avatars").optString(0) : "", json.optString("name"));
                        entity.setType(1);
                        entity.setClassTime(json.optString("desc"));
                        entity.setName(json.optString("name"));
                        entity.setDescription(json.optString("url"));
                        entity.setTeacherId(json.optString("id"));
                        entity.setTypeName(json.optString("typeName"));
                        entity.setSpell(json.optString("spell"));
                        entity.setJumpType(json.optInt("jumpType"));
                        entity.setDetailScheme(json.optString("detailScheme"));
                        courseDetailEntity.getLstMainTeacher().add(entity);
                    }
                }
            }

            //外教
            JSONArray foreignTeacherList = targetObj.optJSONArray("foreignTeacher");
            // Foreign teachers are added after the Chinese teachers and before the counselors,
            // which fixes that order in the main teacher list.
            setForeignTeacherInfo(foreignTeacherList, courseDetailEntity);

            //班级信息
            JSONObject classInfoObj = targetObj.optJSONObject("class");
            // The class block is optional; without it, class id, remaining seats and counselors
            // are all left unset.
            if (null != classInfoObj) {
                //班级Id
                String classId = classInfoObj.optString("id");
                // An empty id or the text "0" is treated as "no class", so the class id stays
                // unset.
                if (!TextUtils.isEmpty(classId) && !classId.equals("0")) {
                    courseDetailEntity.setClassID(classId);
                }

                //剩余人数
                courseDetailEntity.setRemainPeople(classInfoObj.optString("leftNum"));
                courseDetailEntity.setNumDesc(classInfoObj.optString("numDesc"));
                courseDetailEntity.setShowCounselorTeacher(classInfoObj.optInt("showCounselorTeacher"));
                // Counselors are read only when "leftNum" has text; a class with no remaining-seat
                // text shows no tutors even if "counselor" is filled.
                if (!TextUtils.isEmpty(courseDetailEntity.getRemainPeople())) {
                    //辅导老师
                    JSONArray moreClassObj = classInfoObj.optJSONArray("counselor");
                    if (null != moreClassObj) {
                        if (moreClassObj.length() > 0) {
                            for (int i = 0; i < moreClassObj.length(); i++) {
                                JSONObject json = moreClassObj.optJSONObject(i);
                                if (null != json) {
                                    //标志有辅导老师
                                    courseDetailEntity.setHasTutorTeacher(true);
                                    // As with main teachers, the avatar is the first entry of
                                    // "avatars" or "". The counselor's "typeName" goes into
                                    // description and the class-level "numDesc" into surplus
                                    // person.
                                    CourseMallTeacherEntity entity = new CourseMallTeacherEntity(json.optJSONArray("avatars") != null ? json.optJSONArray("avatars").optString(0) : "", json.optString("name"));
                                    entity.setClassTime(json.optString("counselorSchoolTime"));
                                    entity.setDescription(json.optString("typeName"));
                                    entity.setSurplusPerson(classInfoObj.optString("numDesc"));
                                    entity.setTeacherId(json.optString("id"));
                                    entity.setName(json.optString("name"));
                                    entity.setExcTeacherCourse(courseDetailEntity.getExcTeacherCourse());
                                    entity.setTypeName(json.optString("typeName"));
                                    entity.setDetailScheme(json.optString("detailScheme"));
                                    // The entity goes into the coach list before its type is set.
                                    // It is the same object added to the main list below, so the
                                    // type and exc-teacher fields set next show up through both
                                    // lists.
                                    courseDetailEntity.getLstCoachTeacher().add(entity);
                                    // Counselors default to type 4. In an exc-teacher course they
                                    // become type 7, and their description is replaced by the
                                    // exc-teacher URL and tagged with the course id.
                                    entity.setType(4);
                                    if (courseDetailEntity.isExcTeacherCourse()) {
                                        entity.setType(7);
                                        entity.setExcTeacherCourse(courseDetailEntity.getExcTeacherCourse());
                                        entity.setDescription(courseDetailEntity.getExcTeacherUrl());
                                        entity.setCourseId(courseDetailEntity.getCourseID());
                                    }
                                    // Each counselor is also appended to the main teacher list,
                                    // after the Chinese and foreign teachers.
                                    courseDetailEntity.getLstMainTeacher().add(entity);
                                }
                            }
                        }
                    }
                }
            }

            //顶部提示解析
            courseDetailEntity.setTeacherJoinTips(setJoinReportTeacher(targetObj, classInfoObj != null ? classInfoObj.optJSONArray("counselor") : null));

            //试听数据
            int isHaveAudition = targetObj.optInt("isHaveAudition", 0);
            // Only the value 1 means the course has auditions. A missing key or any other value
            // gives false, and the audition list is then not read at all.
            courseDetailEntity.setHasAudition(isHaveAudition == 1);
            if (isHaveAudition == 1) {
                JSONArray auditionListJsonArray = targetObj.optJSONArray("auditionInfos");
                if (auditionListJsonArray != null) {
                    List<CourseDetailAuditionEntity> courseAuditionEntities = new ArrayList<>();
                    for (int i = 0; i < auditionListJsonArray.length(); i++) {
                        JSONObject auditionJson = auditionListJsonArray.optJSONObject(i);
                        if (auditionJson != null) {
                            CourseDetailAuditionEntity auditionEntity = new CourseDetailAuditionEntity();
                            auditionEntity.setAuditionUrl(auditionJson.optString("url"));
                            // The audition's "sort" value is stored as its chapter label.
                            auditionEntity.setChapter(auditionJson.optString("sort"));
                            auditionEntity.setName(auditionJson.optString("name"));
                            auditionEntity.setTeacherName(auditionJson.optString("teacherName"));
                            auditionEntity.setImgUrl(auditionJson.optString("imgUrl"));
                            courseAuditionEntities.add(auditionEntity);
                        }
                    }
                    courseDetailEntity.setCourseAuditionEntities(courseAuditionEntities);
                }
            }

            //摘要信息
            JSONObject summaryObj = targetObj.optJSONObject("summary");

            // The share link is taken from "courseTouchUrl".
            courseDetailEntity.setShareUrl(targetObj.optString("courseTouchUrl"));
            // hasSummary only records whether the "summary" object exists, not whether it has
            // content.
            courseDetailEntity.setHasSummary(summaryObj != null);
            if (summaryObj != null) {
                courseDetailEntity.setCourseTimeTableUrl(summaryObj.optString("schedule"));
                courseDetailEntity.setCourseWebDetail(summaryObj.optString("description"));
                courseDetailEntity.setCourseWebDetailUrl(summaryObj.optString("brochure"));

                JSONArray auditionListJsonArray = summaryObj.optJSONArray("video");
                if (auditionListJsonArray != null) {
                    for (int i = 0; i < auditionListJsonArray.length(); i++) {
                        JSONObject auditionJson = auditionListJsonArray.optJSONObject(i);
                        if (auditionJson != null) {
                            // Only video types 1 and 2 are used; type 1 sets the audition and web
                            // video path, and type 2 builds the foreign video. For repeated types
                            // the last entry wins, since each one overwrites the previous.
                            int type = auditionJson.optInt("type");
                            String videoPath = auditionJson.optString("videoPath");
                            if (type == 1) {
                                courseDetailEntity.setAuditionUrl(videoPath);
                                courseDetailEntity.setVideoWebPath(videoPath);
                            } else if (type == 2) {
                                ForeignVideoEntity foreignVideoEntity = new ForeignVideoEntity();
                                foreignVideoEntity.setVideoUrl(videoPath);
                                foreignVideoEntity.setTitle(auditionJson.optString("title"));
                                JSONArray hintListJsonArray = auditionJson.optJSONArray("hints");
                                if (hintListJsonArray != null) {
                                    if (hintListJsonArray.length() > 0) {
                                        for (int j = 0; j < hintListJsonArray.length(); j++) {
                                            // Hints are added to the list the new
                                            // ForeignVideoEntity already holds, in array order.
                                            foreignVideoEntity.getHintList().add(hintListJsonArray.getString(j));
                                        }
                                    }
                                }
                                courseDetailEntity.setForeignAEInfo(foreignVideoEntity);
                            }
                        }
                    }
                }
            }

            // 解析课程评价信息
            JSONObject evaluationJson = targetObj.optJSONObject("evaluation");
            // parseEvaluation returns null only for a null argument, so after the null check here
            // the evaluation is always set.
            if (evaluationJson != null) {
                CourseDetailEvaluationEntity evaluationEntity = parseEvaluation(evaluationJson);
                if (evaluationEntity != null) {
                    courseDetailEntity.setCourseDetailEvaluationEntity(evaluationEntity);
                }
            }


            //不同课程类型的大纲字段名称不同
            if (courseDetailEntity.getCourseType() == 0) {
                //录播课目录信息
                JSONObject recordSyllabusObj = targetObj.optJSONObject("recordSyllabus");
                // Record courses (derived type 0) read their outline from "recordSyllabus"; all
                // others use "syllabus" below.
                if (null != recordSyllabusObj) {
                    courseDetailEntity.setSyllabusCount(recordSyllabusObj.optInt("count"));
                    courseDetailEntity.setSyllabusDesc(recordSyllabusObj.optString("desc"));
                    courseDetailEntity.setSyllabusCourseDuration(recordSyllabusObj.optString("syllabusCoreCount"));
                    // A missing "showSyllabusStatus" defaults to 1, and the same value is copied
                    // onto every chapter so each row can read it without going back to the course.
                    int showSyllabusStatus = recordSyllabusObj.optInt("showSyllabusStatus", 1);
                    courseDetailEntity.setShowSyllabusStatus(showSyllabusStatus);
                    // getLstRecordChapter never returns null; it returns an empty list when "list"
                    // is missing.
                    List<ChapterEntity> chapterList = getLstRecordChapter(recordSyllabusObj.optJSONArray("list"));
                    if (chapterList != null) {
                        for (int i = 0; i < chapterList.size(); i++) {
                            ChapterEntity chapterEntity = chapterList.get(i);
                            if (chapterEntity != null) {
                                chapterEntity.setShowSyllabusStatus(showSyllabusStatus);
                            }
                        }
                    }
                    // Record chapters are wrapped in a single group with an empty name, so the
                    // record outline has the same group-of-chapters shape as the live outline.
                    List<ChapterParentEntity> chapterParentEntities = new ArrayList<>(1);
                    ChapterParentEntity chapterParentEntity = new ChapterParentEntity();
                    chapterParentEntity.setName("");
                    chapterParentEntity.setLstLiveChapter(chapterList);
                    chapterParentEntities.add(chapterParentEntity);
                    courseDetailEntity.setLstRecordChapter(chapterParentEntities);
                }
            } else {
                //直播课大纲信息
                JSONObject syllabusObj = targetObj.optJSONObject("syllabus");
                // In live outlines each "list" entry is a named group holding its own chapter
                // list. The status copied onto each chapter is the one read from this syllabus
                // object.
                if (syllabusObj != null) {
                    courseDetailEntity.setSyllabusCount(syllabusObj.optInt("count"));
                    courseDetailEntity.setSyllabusDesc(syllabusObj.optString("desc"));
                    courseDetailEntity.setSyllabusCourseDuration(syllabusObj.optString("syllabusCoreCount"));
                    int showSyllabusStatus = syllabusObj.optInt("showSyllabusStatus", 1);
                    courseDetailEntity.setShowSyllabusStatus(showSyllabusStatus);
                    JSONArray jsonList = syllabusObj.optJSONArray("list");
                    //课程大纲
                    if (jsonList != null && jsonList.length() > 0) {
                        // Groups that are not JSON objects are skipped; an empty or missing "list"
                        // leaves the live chapters unset.
                        List<ChapterParentEntity> lstLiveChapter = new ArrayList<>();
                        for (int i = 0; i < jsonList.length(); i++) {
                            JSONObject jsonObject = jsonList.optJSONObject(i);
                            if (jsonObject != null) {
                                ChapterParentEntity chapterEntity = new ChapterParentEntity();
                                chapterEntity.setName(jsonObject.optString("name"));
                                List<ChapterEntity> chapterList = getLstLiveChapter(jsonObject.optJSONArray("list"));
                                if (chapterList != null) {
                                    for (int j = 0; j < chapterList.size(); j++) {
                                        ChapterEntity chapterEntity1 = chapterList.get(j);
                                        if (chapterEntity1 != null) {
                                            chapterEntity1.setShowSyllabusStatus(showSyllabusStatus);
                                        }
                                    }
                                }
                                chapterEntity.setLstLiveChapter(chapterList);
                                lstLiveChapter.add(chapterEntity);
                            }
                        }
                        courseDetailEntity.setLstLiveChapter(lstLiveChapter);
                    }

                    // Bonus ("givelist") outline groups are parsed like live groups, but the
                    // status is copied through the shared helper instead of an inline loop.
                    JSONArray giveList = syllabusObj.optJSONArray("givelist");
                    if (giveList != null && giveList.length() > 0) {
                        List<ChapterParentEntity> chapterParentEntities = new ArrayList<>();
                        int size = giveList.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject obj = giveList.optJSONObject(i);
                            if (obj != null) {
                                ChapterParentEntity parentEntity = new ChapterParentEntity();
                                parentEntity.setName(obj.optString("name"));
                                List<ChapterEntity> chapterEntities = getLstLiveChapter(obj.optJSONArray("list"));
                                setChapterShowSyllabusStatus(chapterEntities, showSyllabusStatus);
                                parentEntity.setLstLiveChapter(chapterEntities);
                                chapterParentEntities.add(parentEntity);
                            }
                        }
                        courseDetailEntity.setGiveOutlineChapterList(chapterParentEntities);
                    }

                }

                // The "timeTable" block is read only for non-record courses.
                JSONObject foreignSchedulingObj = targetObj.optJSONObject("timeTable");
                if (null != foreignSchedulingObj) {
                    JSONArray tipsArr = foreignSchedulingObj.optJSONArray("tips");
                    StringBuilder tipsBuilder = new StringBuilder();
                    // The text always starts with the "Tips:" header, and items are separated by
                    // blank lines: tips ["A","B"] give "Tips:\n\nA\n\nB", and a missing array
                    // gives just "Tips:\n\n".
                    tipsBuilder.append("Tips:\n\n");
                    for (int i = 0; tipsArr != null && i < tipsArr.length(); i++) {
                        if (i != 0) {
                            tipsBuilder.append("\n\n");
                        }
                        tipsBuilder.append(tipsArr.optString(i));
                    }
                    courseDetailEntity.setForeignSchedulingTips(tipsBuilder.toString());
                    // The "content" field of "timeTable" is stored as the scheduling URL.
                    courseDetailEntity.setForeignSchedulingUrl(foreignSchedulingObj.optString("content"));
                }
            }


            /***
             * 课程的一些必要信息解析
             * */
            JSONObject saleStatusObj = targetObj.optJSONObject("saleStatus");
            // Re-reads "saleStatus" to build a SaleStatusEntity that also holds the tip button
            // fields, which the earlier read did not keep.
            if (null != saleStatusObj) {
                CourseDetailEntity.SaleStatusEntity saleStatus = new CourseDetailEntity.SaleStatusEntity();
                saleStatus.setStatus(saleStatusObj.optInt("id"));
                saleStatus.setStatusDesc(saleStatusObj.optString("statusDesc"));
                saleStatus.setTips(saleStatusObj.optString("tips"));
                // The two tip button fields come through the variable from the earlier read; it
                // refers to the same "saleStatus" object, so the values are identical.
                saleStatus.setTipBtnContent(saleStatusJson.optString("tipBtnContent"));
                saleStatus.setTipBtnGo(saleStatusJson.optString("tipBtnGo"));
                courseDetailEntity.setSaleStatusEntity(saleStatus);
            }

            // Prices are read as ints; a missing field becomes 0.
            JSONObject priceObj = targetObj.optJSONObject("price");
            if (null != priceObj) {
                CourseDetailEntity.PriceEntity priceEntity = new CourseDetailEntity.PriceEntity();
                priceEntity.setOriginalPrice(priceObj.optInt("originPrice"));
                priceEntity.setResale(priceObj.optInt("resale"));
                priceEntity.setGroupPrice(priceObj.optInt("groupPrice"));
                priceEntity.setOriginalText(priceObj.optString("originalText"));
                courseDetailEntity.setPriceEntity(priceEntity);

                // The resale and origin prices are also stored directly on the course, so they
                // exist both there and in PriceEntity.
                courseDetailEntity.setCoursePrice(priceObj.optInt("resale"));
                courseDetailEntity.setCourseOrignPrice(priceObj.optInt("originPrice"));
                courseDetailEntity.setGroup(priceObj.optBoolean("isGroup"));
            }

            // Top-level button promotion values, stored as an int flag and text with no checks.
            int buttonPromotionWithPrice = targetObj.optInt("buttonPromotionWithPrice");
            String buttonPromotionText = targetObj.optString("buttonPromotionText");
            courseDetailEntity.setButtonPromotionWithPrice(buttonPromotionWithPrice);
            courseDetailEntity.setButtonPromotionText(buttonPromotionText);

            // The belt block is optional; every field inside defaults to 0 or "" when missing.
            JSONObject beltJsonObj = targetObj.optJSONObject("belt");
            if (null != beltJsonObj) {
                ActivityBeltEntity beltEntity = new ActivityBeltEntity();
                beltEntity.setType(beltJsonObj.optInt("type"));
                beltEntity.setBgUrl(beltJsonObj.optString("bgUrl"));
                beltEntity.setIconUrl(beltJsonObj.optString("iconUrl"));
                beltEntity.setTimeRange(beltJsonObj.optString("timeRange"));
                beltEntity.setDesc(beltJsonObj.optString("desc"));
                beltEntity.setPrice(beltJsonObj.optInt("price"));
                beltEntity.setResale(beltJsonObj.optInt("resale"));
                beltEntity.seteTime(beltJsonObj.optString("eTime"));
                beltEntity.setPriceText(beltJsonObj.optString("priceText"));
                beltEntity.setResaleText(beltJsonObj.optString("resaleText"));
                beltEntity.setServerTime(beltJsonObj.optString("serverTime"));

                JSONArray labelListArray = beltJsonObj.optJSONArray("labelList");
                if (labelListArray != null && labelListArray.length() > 0) {
                    int labelCount = labelListArray.length();
                    List<ActivityBeltEntity.LabelListBean> labelListBeen = new ArrayList<>();
                    for (int i = 0; i < labelCount; i++) {
                        ActivityBeltEntity.LabelListBean beltBean = new ActivityBeltEntity.LabelListBean();
                        // getJSONObject requires every labelList entry to be an object. Otherwise
                        // the JSONException reaches the outer catch and the whole method returns
                        // null. Each entry is fetched twice, once per field.
                        String text = labelListArray.getJSONObject(i).optString("text");
                        String bgColor = labelListArray.getJSONObject(i).optString("bgColor");
                        beltBean.setBgColor(bgColor);
                        beltBean.setText(text);
                        labelListBeen.add(beltBean);
                    }
                    beltEntity.setLabelList(labelListBeen);
                }
                courseDetailEntity.setActivityBeltEntity(beltEntity);
            }

            //课程promotion的相关参数
            JSONArray jsonArray = targetObj.optJSONArray("promotion");
            // Only the first promotion in the array is used.
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject promotionJsonObj = jsonArray.optJSONObject(0);
                if (null != promotionJsonObj) {
                    CourseMallEntity.PromotionEntity promEntity = new CourseMallEntity.PromotionEntity();
                    promEntity.setType(promotionJsonObj.optInt("type", 0));
                    promEntity.setSubtype(promotionJsonObj.optInt("subtype"));
                    promEntity.setId(promotionJsonObj.optInt("id"));

                    JSONObject priceJson = promotionJsonObj.optJSONObject("price");
                    if (priceJson != null) {
                        promEntity.setPrice(priceJson.optInt("resale", 0));
                        promEntity.setDesc(priceJson.optString("desc"));
                        // The same priceOff value is stored on both the course and the promotion
                        // entity.
                        int priceOff = priceJson.optInt("priceOff", 0);
                        courseDetailEntity.setPriceOff(priceOff);
                        promEntity.setPriceOff(priceOff);
                    }

                    JSONObject detailJsonObject = promotionJsonObj.optJSONObject("detail");
                    // has() is checked first, but optJSONObject can still return null if the value
                    // is not an object; that null is passed to CourseHttpParser, and its result is
                    // stored only when non-null.
                    if (detailJsonObject != null && detailJsonObject.has("grouponInfo")) {
                        JSONObject grouponInfoJsonObj = detailJsonObject.optJSONObject("grouponInfo");
                        CourseGrouponInfoEntity grouponInfoEntity = CourseHttpParser.parseCourseGrouponInfo(grouponInfoJsonObj);
                        if (grouponInfoEntity != null) {
                            courseDetailEntity.setGrouponInfo(grouponInfoEntity);
                        }
                    }

                    if (detailJsonObject != null && detailJsonObject.has("unionCourseInfo")) {
                        //联报课程信息
                        JSONObject unionCourseInfo = detailJsonObject.optJSONObject("unionCourseInfo");
                        if (unionCourseInfo != null) {
                            courseDetailEntity.setUnionDisableDesc(unionCourseInfo.optString("unionFullDesc"));
                            courseDetailEntity.setIsUnionBuy(unionCourseInfo.optInt("isUnionBuy"));
                            // This reads from the promotion entity built above, so type, subtype,
                            // id and price must already be set on it when this line runs.
                            courseDetailEntity.setIsUnionCourse(promEntity.isUnitBuy());
                            courseDetailEntity.setUnionTotalPrice(unionCourseInfo.optInt("unionResale"));

                            courseDetailEntity.setDiscountPrice(unionCourseInfo.optInt("unionDiscount"));

                            courseDetailEntity.setUnionDiscount(unionCourseInfo.optString("winterSpringDiscount"));

                            courseDetailEntity.setTermType(unionCourseInfo.optInt("term"));
                            courseDetailEntity.setUnionPrice(unionCourseInfo.optInt("patentResale"));
                            // The nested "unionCourse" becomes a separate CourseDetailEntity
                            // through setUnionCourse. Its union-buy flag is then copied from this
                            // outer block, since setUnionCourse does not read it.
                            courseDetailEntity.setUnionCourse(setUnionCourse(unionCourseInfo.optJSONObject("unionCourse")));
                            if (courseDetailEntity.getUnionCourse() != null) {
                                courseDetailEntity.getUnionCourse().setIsUnionBuy(unionCourseInfo.optInt("isUnionBuy"));
                            }
                        }

                    }

                    // Despite the variable name, this is the "presale" block; it sets the deposit
                    // (default 0) and the expand-price text on the promotion.
                    if (detailJsonObject != null && detailJsonObject.has("presale")) {
                        JSONObject unionCourseInfo = detailJsonObject.optJSONObject("presale");
                        if (unionCourseInfo != null) {
                            promEntity.setDeposit(unionCourseInfo.optInt("deposit", 0));
                            promEntity.setExpandPrice(unionCourseInfo.optString("desc"));
                        }

                    }

                    // The promotion entity is attached before repurchase parsing, so a failure
                    // there does not lose it.
                    courseDetailEntity.setPromotionEntity(promEntity);
                    /**回购营销*/
                    try {
                        // An exception in the repurchase block is caught and ignored by the
                        // surrounding try, so a malformed block only drops the repurchase data,
                        // not the whole course.
                        if (promotionJsonObj.has("repurchase")) {
                            JSONObject repurchaseJsonObj = promotionJsonObj.optJSONObject("repurchase");
                            // The text "{}" has length 2, so an empty repurchase object is treated
                            // as absent.
                            if (repurchaseJsonObj != null && repurchaseJsonObj.toString().length() > 2) {
                                RepurchaseEntity repurchaseEntity = new RepurchaseEntity();
                                repurchaseEntity.setPromotionId(repurchaseJsonObj.optInt("promotionId"));
                                repurchaseEntity.setRuleId(repurchaseJsonObj.optInt("ruleId"));
                                repurchaseEntity.setTitle(repurchaseJsonObj.optString("title"));
                                repurchaseEntity.setTitleIcon(repurchaseJsonObj.optString("titleIcon"));
                                repurchaseEntity.setSubType(repurchaseJsonObj.optInt("subType"));
                                repurchaseEntity.setDiscountPrice(repurchaseJsonObj.optInt("discountPrice"));
                                repurchaseEntity.setStartTime(repurchaseJsonObj.optString("startTime"));
                                repurchaseEntity.setEndTime(repurchaseJsonObj.optString("endTime"));
                                repurchaseEntity.setDescription(repurchaseJsonObj.optString("description"));
                                repurchaseEntity.setExtra(repurchaseJsonObj.optString("extra"));
                                repurchaseEntity.setSeparation(repurchaseJsonObj.optString("separation"));
                                repurchaseEntity.setIsCheck(repurchaseJsonObj.optInt("isCheck"));

                                JSONObject reasonJsonObj = repurchaseJsonObj.optJSONObject("reason");
                                if (reasonJsonObj != null) {

                                    RepurchaseEntity.ReasonEntity reasonEntity = new RepurchaseEntity.ReasonEntity();
                                    reasonEntity.setType(reasonJsonObj.optInt("type"));
                                    reasonEntity.setTitle(reasonJsonObj.optString("title"));
                                    reasonEntity.setContent(reasonJsonObj.optString("content"));
                                    reasonEntity.setDescription(reasonJsonObj.optString("description"));
                                    reasonEntity.setUrl(reasonJsonObj.optString("url"));

                                    repurchaseEntity.setReason(reasonEntity);
                                }
                                courseDetailEntity.setRepurchase(repurchaseEntity);

                            }
                        }
                        /**回购营销结束*/
                    } catch (Exception e) {

                    }
                }
            }

            courseDetailEntity.setExamUrl(targetObj.optString("examPath"));
            // freeCourse is kept as a string and defaults to "0" when missing.
            courseDetailEntity.setIsFree(targetObj.optString("freeCourse", "0"));
            courseDetailEntity.setVideoDefaultImg(targetObj.optString("videoImgUrl"));
            // Only the value 1 expands the union course; anything else gives false.
            courseDetailEntity.setExpandUnionCourse(targetObj.optInt("isExpandUnionCourse", 0) == 1);
            courseDetailEntity.setCheckType(targetObj.optInt("checkType"));

            // Group id and course content are always reset to empty strings; no response key feeds
            // them.
            courseDetailEntity.setGroupID("");
            courseDetailEntity.setCourseContent("");

            /***
             * 课程的banner信息解析
             * */
            List<CourseDetailBannerEntity> bannerInfoObjLst = new ArrayList<>();
            // The list is set on the entity before it is filled, and the adds and clear below all
            // work on this same local list.
            courseDetailEntity.setCourseDetailBannerEntities(bannerInfoObjLst);
            // Read again here so the video banner can carry the teacher-image flag.
            int isTeacherimg = targetObj.optInt("isBannerTeacherImg", 0);

            // Stays null unless the response has "tagInfo"; banners get a tag entity only when it
            // is non-null.
            CourseDetailBannerEntity.TeacherTagEntity tagEntity = null;
            //解析老师信息标签
            JSONObject tagObj = targetObj.optJSONObject("tagInfo");
            if (tagObj != null) {
                tagEntity = new CourseDetailBannerEntity.TeacherTagEntity();
                String teacherName = tagObj.optString("teacherName");
                JSONArray itemListArray = tagObj.optJSONArray("tagList");
                // Name and tags are set only when "tagList" is non-empty. A "tagInfo" without tags
                // still gives a non-null but empty tag entity that is attached to banners.
                if (null != itemListArray && itemListArray.length() > 0) {
                    int itemCount = itemListArray.length();
                    List<String> itemList = new ArrayList<>();
                    for (int j = 0; j < itemCount; j++) {
                        String item = itemListArray.optString(j);
                        itemList.add(item);
                    }
                    tagEntity.setName(teacherName);
                    tagEntity.setTagList(itemList);
                }
            }

            JSONArray imgListJsonArray = targetObj.optJSONArray("imgInfos");
            JSONArray videoListJsonArray = targetObj.optJSONArray("videoInfos");
            // Normal banners are built only when "isHaveBanner" is 1.
            int isHaveBanner = targetObj.optInt("isHaveBanner");
            if (isHaveBanner == 1) {
                // Only the first video URL is used, and it goes in front of the images as banner
                // type 1, with "videoImg" as its background.
                if (null != videoListJsonArray && videoListJsonArray.length() > 0) {
                    CourseDetailBannerEntity itemEntity = new CourseDetailBannerEntity();
                    itemEntity.setBannerType(1);
                    itemEntity.setUrl(videoListJsonArray.optString(0));
                    itemEntity.setBackground(targetObj.optString("videoImg"));
                    itemEntity.setIsBannerTeacherImg(isTeacherimg);
                    bannerInfoObjLst.add(itemEntity);
                }

                // An image entry that is not an object still adds a banner, just with no URL; the
                // teacher tag, if any, goes on every image banner.
                if (null != imgListJsonArray && imgListJsonArray.length() > 0) {
                    int imgCount = imgListJsonArray.length();
                    for (int i = 0; i < imgCount; i++) {
                        CourseDetailBannerEntity itemEntity = new CourseDetailBannerEntity();
                        JSONObject itemObj = imgListJsonArray.optJSONObject(i);
                        if (null != itemObj) {
                            itemEntity.setUrl(itemObj.optString("url"));
                            // For images, the per-item "type" becomes the teacher-image flag
                            // instead of the course-level one.
                            itemEntity.setIsBannerTeacherImg(itemObj.optInt("type"));
                        }
                        if (tagEntity != null) {
                            itemEntity.setTeacherTagEntity(tagEntity);
                        }
                        bannerInfoObjLst.add(itemEntity);
                    }
                }


            }

            JSONObject grouponInfo = targetObj.optJSONObject("grouponCourseInfo");
            // Turns the flag into exactly 0 or 1, so any value other than 1 counts as off.
            int isHaveGrouponBanner = targetObj.optInt("isHaveGrouponBanner") == 1 ? 1 : 0;
            if (grouponInfo != null && isHaveGrouponBanner == 1) {
                //拼团课程信息，并且isHaveGrouponBanner==1时使用拼团banner
                bannerInfoObjLst.clear();
                imgListJsonArray = grouponInfo.optJSONArray("imgInfos");
                videoListJsonArray = grouponInfo.optJSONArray("videoInfos");
                if (null != videoListJsonArray && videoListJsonArray.length() > 0) {
                    CourseDetailBannerEntity itemEntity = new CourseDetailBannerEntity();
                    itemEntity.setBannerType(1);
                    itemEntity.setUrl(videoListJsonArray.optString(0));
                    itemEntity.setBackground(grouponInfo.optString("videoImg"));
                    itemEntity.setIsBannerTeacherImg(isTeacherimg);
                    bannerInfoObjLst.add(itemEntity);
                }

                if (null != imgListJsonArray && imgListJsonArray.length() > 0) {
                    int imgCount = imgListJsonArray.length();
                    for (int i = 0; i < imgCount; i++) {
                        CourseDetailBannerEntity itemEntity = new CourseDetailBannerEntity();
                        JSONObject itemObj = imgListJsonArray.optJSONObject(i);
                        if (null != itemObj) {
                            itemEntity.setUrl(itemObj.optString("url"));
                            itemEntity.setIsBannerTeacherImg(itemObj.optInt("type"));
                        }
                        if (tagEntity != null) {
                            itemEntity.setTeacherTagEntity(tagEntity);
                        }
                        bannerInfoObjLst.add(itemEntity);
                    }
                }


            }
            // The group-buy texts are copied whenever "grouponCourseInfo" exists, even when its
            // banner is not used.
            if (grouponInfo != null) {

                courseDetailEntity.setGrouponRule(grouponInfo.optString("grouponRule"));
                courseDetailEntity.setGrouponProcess(grouponInfo.optString("grouponProcess"));
                courseDetailEntity.setGrouponStartTime(grouponInfo.optString("grouponStartTime"));
                courseDetailEntity.setGrouponEndTime(grouponInfo.optString("grouponEndTime"));
                courseDetailEntity.setGrouponDesc(grouponInfo.optString("grouponDesc"));
            }

            //购买人数文案
            courseDetailEntity.setBuyNumDesc(targetObj.optString("buyNumDesc"));
            try {

                // The instanceof check skips a string, array or null value without throwing.
                // Inside, getString throws when "price" or "desc" is missing, and that error is
                // reported under its own tag without failing the whole parse.
                if (targetObj.opt("discountPriceDesc") instanceof JSONObject) {
                    JSONObject discountPriceDescJO = targetObj.getJSONObject("discountPriceDesc");
                    DiscountPriceDescEntity discountPriceDescEntity = new DiscountPriceDescEntity();
                    discountPriceDescEntity.setPrice(discountPriceDescJO.getString("price"));
                    discountPriceDescEntity.setDesc(discountPriceDescJO.getString("desc"));
                    courseDetailEntity.setDiscountPriceDescEntity(discountPriceDescEntity);
                }
            } catch (Exception e) {
                MobAgent.httpResponseParserError(TAG, "courseDetailParser_discountPriceDesc", e.getMessage());
            }

            //拼团
            courseDetailEntity.setHavePromotionAdvanceNotice(targetObj.optInt("havePromotionAdvanceNotice"));
            // Both modules are converted from their JSON text by JsonUtil; a missing key passes an
            // empty string and the result is stored as returned.
            CourseGroupingEntity courseGroupingEntity = JsonUtil.jsonToObject(targetObj.optString("groupingModule"), CourseGroupingEntity.class);
            CourseGroupingTipsEntity courseGroupingTipsEntity = JsonUtil.jsonToObject(targetObj.optString("groupCopy"), CourseGroupingTipsEntity.class);
            courseDetailEntity.setGroupingModule(courseGroupingEntity);
            courseDetailEntity.setGroupCopy(courseGroupingTipsEntity);

            courseDetailEntity.setTopBg(targetObj.optString("topBg"));
            courseDetailEntity.setServiceBg(targetObj.optString("serviceBg"));
            courseDetailEntity.setCartColorLeft(targetObj.optString("cartColorLeft"));
            courseDetailEntity.setCartColorRight(targetObj.optString("cartColorRight"));
            courseDetailEntity.setSignColorLeft(targetObj.optString("signColorLeft"));
            courseDetailEntity.setSignColorRight(targetObj.optString("signColorRight"));

            // The only successful exit; every failure path below ends with null.
            return courseDetailEntity;
        } catch (Exception e) {
            // The trace is printed and the error message sent to MobAgent under TAG, so a parse
            // failure leaves a record while the caller gets null.
            e.printStackTrace();
            MobAgent.httpResponseParserError(TAG, "courseDetailParser", e.getMessage());
        }
        return null;
    }

    /**
     * 解析课程评价信息
     */
    private CourseDetailEvaluationEntity parseEvaluation(JSONObject jsonObject) {
        // Returns null only for a null argument. List and tag fields are left null when their
        // arrays are missing, not set to empty lists.
        if (jsonObject == null) return null;
        CourseDetailEvaluationEntity evaluationEntity = new CourseDetailEvaluationEntity();

        evaluationEntity.setTitle(jsonObject.optString("title"));
        evaluationEntity.setEvaluationRate(jsonObject.optString("evaluationRate"));
        evaluationEntity.setMoreEvaluation(jsonObject.optString("moreEvaluation"));
        evaluationEntity.setTotal(jsonObject.optInt("total"));
        evaluationEntity.setEvaluateCount(jsonObject.optInt("evaluateCount"));

        // Summary tags are parsed the same way as the tags on each evaluation.
        evaluationEntity.setEvaluateTag(parseEvaluationTags(jsonObject.optJSONArray("evaluateTag")));

        // Evaluation entries that are not objects are skipped. Each kept entry gets its own tags,
        // images, thumbnails and commentator tags through the helpers below.
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        if (jsonArray != null) {
            List<CourseDetailEvaluationEntity.Evaluation> evaluationList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject evaluationObject = jsonArray.optJSONObject(i);
                if (evaluationObject != null) {
                    CourseDetailEvaluationEntity.Evaluation evaluation = new CourseDetailEvaluationEntity.Evaluation();
                    evaluation.setName(evaluationObject.optString("name"));
                    evaluation.setAvatar(evaluationObject.optString("avatar"));
                    evaluation.setContent(evaluationObject.optString("content"));
                    evaluation.setTime(evaluationObject.optString("time"));
                    evaluation.setEvaluateType(evaluationObject.optInt("evaluateType"));
                    evaluation.setEvaluateTag(parseEvaluationTags(
                            evaluationObject.optJSONArray("evaluateTag")));
                    evaluation.setImgList(parseEvaluationImgList(
                            evaluationObject.optJSONArray("imgList")));
                    evaluation.setThumbnailList(parseEvaluationImgList(
                            evaluationObject.optJSONArray("thumbnailList")));
                    // Commentator tags come from the "mainTitle" array; each item's "tag" text
                    // becomes the tag description.
                    evaluation.setCommentatorTagList(parseCommentatorTagList(
                            evaluationObject.optJSONArray("mainTitle")));
                    evaluation.setSubTitle(evaluationObject.optString("subTitle"));
                    evaluationList.add(evaluation);
                }
            }
            evaluationEntity.setList(evaluationList);
        }
        return evaluationEntity;
    }

    /**
     * Returns null for a missing array and an empty list for an empty one. Each entry is read as
     * an object with a name and a type.
     */
    private List<CourseDetailEvaluationEntity.Tag> parseEvaluationTags(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<CourseDetailEvaluationEntity.Tag> tagList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            CourseDetailEvaluationEntity.Tag tag = new CourseDetailEvaluationEntity.Tag();
            tag.setName(jsonObject.optString("name"));
            tag.setType(jsonObject.optInt("type"));
            tagList.add(tag);
        }
        return tagList;
    }

    /**
     * Same null rule as the evaluation tags, but entries that are not objects are skipped.
     */
    private List<CourseDetailEvaluationEntity.CommentatorTag> parseCommentatorTagList(JSONArray jsonArray) {
        if (jsonArray == null) return null;
        List<CourseDetailEvaluationEntity.CommentatorTag> tagList = new ArrayList<>();
        for (int i = 0, len = jsonArray.length(); i < len; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                CourseDetailEvaluationEntity.CommentatorTag tag = new CourseDetailEvaluationEntity.CommentatorTag();
                tag.setTagDesc(jsonObject.optString("tag"));
                tag.setType(jsonObject.optInt("type"));
                tagList.add(tag);
            }
        }
        return tagList;
    }

    /**
     * Each entry goes through optString, so numbers and other values become their string form and
     * the list has the same length as the array.
     */
    private List<String> parseEvaluationImgList(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<String> evaluationImgList = new ArrayList<>();
        for (int i = 0, len = jsonArray.length(); i < len; i++) {
            evaluationImgList.add(jsonArray.optString(i));
        }
        return evaluationImgList;
    }

    /**
     * 解析默认优惠券模块
     */
    private void parserCouponModule(JSONObject couponModuleJSONObject, CourseDetailEntity courseDetailEntity) {
        // Skips a null object and the empty object "{}", whose text is 2 characters long, so an
        // empty module never reaches the entity.
        if (couponModuleJSONObject != null && couponModuleJSONObject.toString().length() > 2) {
            CouponModuleEntity moduleEntity = new CouponModuleEntity();

            moduleEntity.setTitleIcon(couponModuleJSONObject.optString("titleIcon"));
            moduleEntity.setTitle(couponModuleJSONObject.optString("title"));
            moduleEntity.setButtonText(couponModuleJSONObject.optString("buttonText"));
            JSONArray listJSONArray = couponModuleJSONObject.optJSONArray("list");
            if (listJSONArray != null && listJSONArray.length() > 0) {
                List<CouponListEntity> listEntityList = new ArrayList<>();
                for (int i = 0; i < listJSONArray.length(); i++) {
                    JSONObject listJSONObject = listJSONArray.optJSONObject(i);
                    if (listJSONObject != null) {
                        CouponListEntity couponListEntity = new CouponListEntity();
                        couponListEntity.setId(listJSONObject.optInt("id"));
                        couponListEntity.setTitle(listJSONObject.optString("title"));
                        couponListEntity.setContent(listJSONObject.optString("content"));
                        listEntityList.add(couponListEntity);
                    }
                }
                moduleEntity.setList(listEntityList);
            }
            courseDetailEntity.setCouponModule(moduleEntity);
        }

    }

    /**
     * 拼接主讲老师、外教、辅导老师的提示文案
     */
    private String setJoinReportTeacher(JSONObject jsonObj, JSONArray assistants) {
        // Builds a one-line summary of the first Chinese teacher, first foreign teacher and first
        // assistant. It is used for the main course and the union course. For example, no main
        // typeName with name "Abcdefgh" and no foreign teacher or assistant gives "授课: Abcdef  ".
        StringBuilder strbuilder = new StringBuilder();
        JSONArray mainTeachers = jsonObj.optJSONArray("chineseTeacher");
        if (mainTeachers != null && mainTeachers.length() > 0) {
            JSONObject mainObj = mainTeachers.optJSONObject(0);
            String mainName = mainObj.optString("typeName");
            if (!TextUtils.isEmpty(mainName)) {
                // The server's typeName is used as the label when present; otherwise a fixed
                // default label is used.
                strbuilder.append(mainName + ": ");
            } else {
                strbuilder.append("授课: ");
            }

            String name1 = mainObj.optString("name");
            if (!TextUtils.isEmpty(name1)) {
                // Names longer than 5 characters are cut to their first 6, so names are capped at
                // 6 characters: "Abcdefgh" becomes "Abcdef", while "Abcdef" stays whole.
                strbuilder.append(name1.length()>5?name1.substring(0,6):name1);
            }
            // Two spaces follow each main or foreign entry as a separator; the assistant entry at
            // the end has none.
            strbuilder.append("  ");
        }

        JSONArray foreignTeachers = jsonObj.optJSONArray("foreignTeacher");
        if (foreignTeachers != null && foreignTeachers.length() > 0) {
            JSONObject foreObj = foreignTeachers.optJSONObject(0);

            String foreignName = foreObj.optString("typeName");
            if (!TextUtils.isEmpty(foreignName)) {
                strbuilder.append(foreignName + ": ");
            } else {
                strbuilder.append("外教: ");
            }

            String name1 = foreObj.optString("name");
            if (!TextUtils.isEmpty(name1)) {
                strbuilder.append(name1.length()>5?name1.substring(0,6):name1);
            }
            strbuilder.append("  ");
        }

        // Only the assistant's typeName is also capped at 6 characters; main and foreign labels
        // are used at full length.
        if (assistants != null && assistants.length() > 0) {
            JSONObject assistObj = assistants.optJSONObject(0);
            String assName = assistObj.optString("typeName");
            if (!TextUtils.isEmpty(assName)) {
                assName = assName.length()>5?assName.substring(0,6):assName;
                strbuilder.append(assName + ": ");
            } else {
                strbuilder.append("辅导: ");
            }

            String assValue = assistObj.optString("name");
            if (!TextUtils.isEmpty(assValue)) {
                assValue = assValue.length()>5?assValue.substring(0,6):assValue;
                strbuilder.append(assValue);
            }

        }
        return strbuilder.toString();
    }

    /**
     * Builds a light CourseDetailEntity for the linked union course with id, name, class, term,
     * type, time, prices, outline texts and teacher summary; it returns null when the object is
     * missing.
     */
    private CourseDetailEntity setUnionCourse(JSONObject unionCourse) {
        if (unionCourse != null) {
            CourseDetailEntity unionCourseDetailEntity = new CourseDetailEntity();
            unionCourseDetailEntity.setCourseID(unionCourse.optString("courseId"));
            unionCourseDetailEntity.setCourseName(unionCourse.optString("name"));
            unionCourseDetailEntity.setClassID(unionCourse.optString("classId"));
            unionCourseDetailEntity.setTermType(unionCourse.optInt("term"));
            // The rule is the reverse of the main course's: here only category 6 gives type 6, and
            // anything else, including a missing key, gives 0.
            if (unionCourse.optInt("category", 0) != 6) {
                unionCourseDetailEntity.setCourseType(0);
            } else {
                unionCourseDetailEntity.setCourseType(6);
            }
            unionCourseDetailEntity.setLiveShowTime(unionCourse.optString("studyTime"));
            // The course price comes from "unionCourseResale" and the original price from "price".
            unionCourseDetailEntity.setCoursePrice(unionCourse.optInt("unionCourseResale"));
            unionCourseDetailEntity.setCourseOrignPrice(unionCourse.optInt("price"));
            unionCourseDetailEntity.setSyllabusDesc(unionCourse.optString("syllabusNum"));
            unionCourseDetailEntity.setSyllabusCourseDuration(unionCourse.optString("syllabusCoreCount"));
            // The teacher summary is built from the union course's own teacher arrays and
            // counselors, not the outer course's.
            unionCourseDetailEntity.setTeacherJoinTips(setJoinReportTeacher(unionCourse, unionCourse.optJSONArray("counselor")));
            return unionCourseDetailEntity;
        }
        return null;
    }

    /**
     * Each foreign teacher gets type 5 and is added to both the foreign and main teacher lists.
     * The getCourseID comparison needs the main course id to be set before this is called.
     */
    private void setForeignTeacherInfo(JSONArray foreignTeacherList, CourseDetailEntity courseDetailEntity) throws Exception {
        if (foreignTeacherList != null && foreignTeacherList.length() > 0) {
            for (int i = 0; i < foreignTeacherList.length(); i++) {
                JSONObject json = foreignTeacherList.optJSONObject(i);
                if (null != json) {
                    CourseMallTeacherEntity entity = new CourseMallTeacherEntity(json.optJSONArray("avatars") != null ? json.optJSONArray("avatars").optString(0) : "", json.optString("name"));
                    entity.setType(5);
                    entity.setClassTime(json.optString("desc"));
                    entity.setCourseId(json.optString("courseId"));
                    // Marks the foreign teacher whose course id equals the current course as
                    // selected, so the current option can be highlighted.
                    if (TextUtils.equals(courseDetailEntity.getCourseID(), entity.getCourseId())) {
                        entity.setSelected(true);
                    }
                    entity.setClassId(json.optString("classId"));
                    entity.setName(json.optString("name"));
                    entity.setDescription(json.optString("url"));
                    entity.setTeacherId(json.optString("id"));
                    entity.setTypeName(json.optString("typeName"));
                    entity.setSpell(json.optString("spell"));
                    entity.setJumpType(json.optInt("jumpType"));
                    entity.setDetailScheme(json.optString("detailScheme"));
                    courseDetailEntity.getLstForeignTeacher().add(entity);
                    courseDetailEntity.getLstMainTeacher().add(entity);
                }
            }
        }
    }

    /**
     * Returns null when the chapter or its "statusDesc" object is missing, so chapters without one
     * keep a null status description.
     */
    private ChapterEntity.StatusDesc parseStatusDesc(JSONObject chapterJson) {
        if (chapterJson == null) {
            return null;
        }
        JSONObject statusDescJson = chapterJson.optJSONObject("statusDesc");
        if (statusDescJson == null) {
            return null;
        }
        ChapterEntity.StatusDesc statusDesc = new ChapterEntity.StatusDesc();
        statusDesc.setId(statusDescJson.optInt("id"));
        statusDesc.setName(statusDescJson.optString("name"));
        statusDesc.setTextColor(statusDescJson.optString("textColor"));
        return statusDesc;
    }

    /**
     * 课程录播大纲
     */
    private List<ChapterEntity> getLstRecordChapter(JSONArray chapterArr) {
        // Never returns null. getJSONObject throws on an entry that is not an object, and the
        // catch then stops the loop, returning only the chapters parsed before that entry.
        List<ChapterEntity> lst = new ArrayList<>();
        if (null != chapterArr) {
            try {
                for (int i = 0; i < chapterArr.length(); i++) {
                    JSONObject chapterObj = chapterArr.getJSONObject(i);
                    ChapterEntity entity = new ChapterEntity();
                    entity.setChapterId(chapterObj.optString("chapterId"));
                    entity.setChapterName(chapterObj.optString("chapterName"));
                    // The record chapter status comes from "isConfirmSection", not "status" as in
                    // live chapters.
                    entity.setStatus(chapterObj.optInt("isConfirmSection"));
                    entity.setStatusDesc(parseStatusDesc(chapterObj));
                    entity.setChapterSort(chapterObj.optInt("sort"));

                    String serialName = chapterObj.optString("serialNo");
                    if (TextUtils.isEmpty(serialName)) {
                        // Without a "serialNo", the label is built from the 1-based position: the
                        // third chapter becomes "第3讲".
                        serialName = "第" + (i + 1) + "讲";
                    }
                    entity.setShowName(serialName);
                    // Record chapters are tagged type 0, matching the course type that selects the
                    // record outline.
                    entity.setCourseType(0);
                    JSONArray sectionArr = chapterObj.optJSONArray("sections");
                    if (null != sectionArr) {
                        for (int j = 0; j < sectionArr.length(); j++) {
                            SectionEntity sectionEntity = new SectionEntity();
                            JSONObject sectionObj = sectionArr.getJSONObject(j);
                            // A section id is its index within the chapter as text, so ids restart
                            // at "0" in every chapter.
                            sectionEntity.setSectionId(String.valueOf(j));
                            sectionEntity.setName(sectionObj.optString("name"));
                            sectionEntity.setVideoWebPath(sectionObj.optString("videoPath"));
                            entity.getLstSectionEntity().add(sectionEntity);
                        }
                    }
                    lst.add(entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return lst;
    }

    /**
     * 大纲获取课程数据
     */
    private List<ChapterEntity> getLstLiveChapter(JSONArray jsonArray) {
        // Same failure rule as the record version: a non-object entry ends the loop and only the
        // chapters parsed so far are returned.
        List<ChapterEntity> lstChapter = new ArrayList<>();
        try {
            if (null != jsonArray) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObj = jsonArray.getJSONObject(i);
                    ChapterEntity entity = new ChapterEntity();

                    String serialName = itemObj.optString("serialNo");
                    if (TextUtils.isEmpty(serialName)) {
                        // The fallback label counts days, not lectures: the second entry becomes
                        // "第2天".
                        serialName = "第" + (i + 1) + "天";
                    }
                    entity.setShowName(serialName);
                    entity.setChapterId(itemObj.optString("scheduleId"));
                    // Live chapters are tagged type 6, and their id, name and time come from the
                    // schedule fields.
                    entity.setCourseType(6);
                    entity.setChapterName(itemObj.optString("scheduleName"));
                    entity.setChapterOutOfDate(itemObj.optString("scheduleTime"));
                    entity.setTeacherName(itemObj.optString("teacherName"));
                    entity.setStatus(itemObj.optInt("status"));
                    entity.setStatusDesc(parseStatusDesc(itemObj));
                    String subCatalogList = itemObj.optString("subCatalogList");

                    // optString returns the text "null" for a JSON null, so both that and an empty
                    // value skip sub-catalog parsing, leaving the field unset.
                    if (!TextUtils.isEmpty(subCatalogList) && !"null".equals(subCatalogList)) {
                        entity.setSubCatalogList(JsonUtil.fromJsonList(itemObj.optString("subCatalogList"), ChapterEntity.SubCatalogList.class));
                    }
                    lstChapter.add(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lstChapter;
    }

    /**
     * 给大纲设置展示状态
     */
    private void setChapterShowSyllabusStatus(List<ChapterEntity> list, int showSyllabusStatus) {
        // Does nothing for a null or empty list; otherwise it sets the status on every non-null
        // chapter, as the inline loops in courseDetailNewParser do.
        if (XesEmptyUtils.isEmpty(list)) {
            return;
        }
        for (int i = 0, len = list.size(); i < len; i++) {
            ChapterEntity entity = list.get(i);
            if (entity != null) {
                entity.setShowSyllabusStatus(showSyllabusStatus);
            }
        }
    }


    /**
     * Returns the integer "cartInfo", or 0 when the JSON is null. A missing or non-integer key
     * makes getInt throw, and that is logged and also gives 0.
     */
    public int courseCartCountParse(ResponseEntity responseEntity) {
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            Loger.i(TAG, "courseCartCountParse:json=" + jsonObject);
            if (jsonObject != null) {
                return jsonObject.getInt("cartInfo");
            }
        } catch (Exception e) {
            Loger.i(TAG, "courseCartCountParse", e);
        }
        return 0;
    }


    /**
     * Never returns null. When "content" is missing, getString throws after the type has been set,
     * so the entity keeps its type and no content.
     */
    public GiftCardInfoEntity parseGiftCardInfo(JSONObject giftCardInfoObj) {
        GiftCardInfoEntity entity = new GiftCardInfoEntity();
        if (giftCardInfoObj != null) {
            try {
                int type = giftCardInfoObj.optInt("type");
                entity.setType(type);
                String content = giftCardInfoObj.getString("content");
                entity.setContent(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }

    /**
     * Never returns null. A failure while converting "popInfo" is caught after the earlier fields
     * are set, so only the pop list is lost.
     */
    public CourseDialogEntity parseCourseDialog(JSONObject courseObj) {
        CourseDialogEntity entity = new CourseDialogEntity();
        if (courseObj != null) {
            try {
                entity.setContent(courseObj.optString("content"));
                entity.setDescription(courseObj.optString("description"));
                entity.setType(courseObj.optInt("type"));
                entity.setTitle(courseObj.optString("title"));
                entity.setPreSaleOrderNum(courseObj.optString("presaleOrder"));
                entity.setJump(courseObj.optString("jump"));

                entity.setToast(courseObj.optString("toast"));
                entity.setPopInfo(JsonUtil.fromJsonList(courseObj.optString("popInfo"), CourseDialogEntity.PopInfoEntity.class));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return entity;
    }


    /**
     * 续报课程列表：课程在 "list" 数组里（每项的键与 ContinueEntity 的字段同名），等待秒数在 "reqWaitTime"。
     */
    public ContinueReportCourseEntity parseContinueReportList(ResponseEntity responseEntity) {
        // The list is created before anything is read, so a null JSON object still gives an entity
        // with an empty list and a delay of 0.
        ContinueReportCourseEntity entity = new ContinueReportCourseEntity();
        entity.lstCourseDetail = new ArrayList<>();
        JSONObject targetObj = (JSONObject) responseEntity.getJsonObject();
        if (targetObj == null) {
            return entity;
        }
        entity.delayTime = targetObj.optInt("reqWaitTime");
        JSONArray list = targetObj.optJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    // Each object entry is mapped by Gson from its JSON text, so the keys must
                    // match ContinueEntity's field names; entries that are not objects are
                    // skipped.
                    entity.lstCourseDetail.add(GSONUtil.GsonToBean(item.toString(), ContinueEntity.class));
                }
            }
        }
        return entity;
    }
}
