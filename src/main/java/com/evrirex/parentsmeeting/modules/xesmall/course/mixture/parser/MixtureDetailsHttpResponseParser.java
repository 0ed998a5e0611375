/*
 * Converts the course-detail HTTP response into a MixtureDetailMallEntity.
 * parseCourseDetailMallEntity takes the response's data object and copies the course message field
 * by field. It hands the bottom-bar block to parseBottomMsg and the product list to
 * parseProductListEntity, which map JSON into nested entities, some by hand and some through GSON.
 * It then attaches tracking parameter maps, has MixtureTemplate build the page's section list with
 * a MixtureDetailParseFilter, and calls initState on the filled entity last. A missing courseMsg,
 * bottomMsg or productList leaves that field null instead of failing the parse.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.parser;

import android.text.TextUtils;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.MixtureTemplate;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.base.MixtureDetailParseFilter;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailBottomMsg;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixturePopConfigEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureProductListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailCourseMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MixtureDetailsHttpResponseParser extends HttpResponseParser {

    public MixtureDetailMallEntity parseCourseDetailMallEntity(ResponseEntity responseEntity) {
        // Returns null only when the response or its JSON object is null. Once past that, an
        // entity is always returned, however few blocks the data holds.
        if (responseEntity == null) {
            return null;
        }
        JSONObject dataObject = (JSONObject) responseEntity.getJsonObject();
        if (dataObject == null) {
            return null;
        }
        MixtureDetailMallEntity mallEntity = new MixtureDetailMallEntity();
        JSONObject courseMsgObject = dataObject.optJSONObject("courseMsg");
        if (courseMsgObject != null) {
            CourseDetailCourseMsg courseMsg = new CourseDetailCourseMsg();
            courseMsg.setCheckType(courseMsgObject.optInt("checkType"));
            courseMsg.setCourseId(courseMsgObject.optString("courseId"));
            courseMsg.setClassId(courseMsgObject.optString("classId"));
            courseMsg.setGradeId(courseMsgObject.optString("gradeId"));
            // groupId defaults to -1 when missing, unlike the other ints, which default to 0. This
            // keeps a missing group apart from group 0. Booleans here default to false.
            courseMsg.setGroupId(courseMsgObject.optInt("groupId", -1));
            courseMsg.setSubjectId(courseMsgObject.optString("subjectId"));
            courseMsg.setPromotionId(courseMsgObject.optString("promotionId"));
            courseMsg.setPromotionType(courseMsgObject.optInt("promotionType"));
            courseMsg.setCourseTitle(courseMsgObject.optString("courseTitle"));
            courseMsg.setCourseSubTitle(courseMsgObject.optString("courseSubTitle"));
            courseMsg.setCourseType(courseMsgObject.optInt("courseType"));
            courseMsg.setCourseTouchUrl(courseMsgObject.optString("courseTouchUrl"));
            courseMsg.setExamPath(courseMsgObject.optString("examPath"));
            courseMsg.setSaleStatus(courseMsgObject.optInt("saleStatus"));
            courseMsg.setRenewalInfo(courseMsgObject.optString("renewalInfo"));
            courseMsg.setFreeCourse(courseMsgObject.optBoolean("freeCourse", false));
            courseMsg.setIsPassExam(courseMsgObject.optInt("isPassExam"));
            courseMsg.setBatchIds(courseMsgObject.optString("batchIds"));
            mallEntity.setCourseMsg(courseMsg);
        }
        // 底部模块数据
        MixtureDetailBottomMsg bottomMsg = parseBottomMsg(dataObject);
        mallEntity.setBottomMsg(bottomMsg);
        List<MixtureProductListEntity> mixtureProductListEntities = parseProductListEntity(dataObject);
        mallEntity.setProductList(mixtureProductListEntities);
        // PV相关公共字段
        mallEntity.setOutPublicBuryParam(GSONUtil.GsonToMapsObj(dataObject.optString("public")));
        // PV数据
        if (!TextUtils.isEmpty(dataObject.optString("pvInfo"))) {
            // The PV map is set only when "pvInfo" is a non-empty string; otherwise it is left
            // unset.
            mallEntity.setPvBuryParam(GSONUtil.GsonToMapsObj(dataObject.optString("pvInfo")));
        }
        // 解析课程详情页面的模块有哪些
        mallEntity.setSectionList(MixtureTemplate.parseTemplateList(dataObject, new MixtureDetailParseFilter()));
        // 数据处理完成，最后生成详情页的状态
        mallEntity.initState();
        // initState runs only after every setter above, so it sees the course message, bottom
        // message, products, tracking maps and sections already in place.
        return mallEntity;
    }

    /**
     * Returns null when "bottomMsg" is missing. Otherwise each sub-object is set only when its
     * JSON object is present, while the two booleans are always set and default to false.
     */
    private MixtureDetailBottomMsg parseBottomMsg(JSONObject dataObject) {
        JSONObject bottomMsgObject = dataObject.optJSONObject("bottomMsg");
        if (bottomMsgObject == null) {
            return null;
        }
        MixtureDetailBottomMsg bottomMsg = new MixtureDetailBottomMsg();
        // bottomTipInfo|Object|底部提示信息|
        JSONObject bottomTipInfoObject = bottomMsgObject.optJSONObject("bottomTipInfo");
        if (bottomTipInfoObject != null) {
            MixtureDetailBottomMsg.BottomTipInfo bottomTipInfo = new MixtureDetailBottomMsg.BottomTipInfo();
            bottomTipInfo.setTitle(bottomTipInfoObject.optString("title"));
            bottomTipInfo.setJumpBtnTitle(bottomTipInfoObject.optString("jumpBtnTitle"));
            bottomTipInfo.setJumpUrl(bottomTipInfoObject.optString("jumpUrl"));
            bottomMsg.setBottomTipInfo(bottomTipInfo);
        }
        // popupConfig|Object|弹框提示文案信息|
        JSONObject popupConfigObject = bottomMsgObject.optJSONObject("popupConfig");
        if (popupConfigObject != null) {
            // The popup config is not mapped by hand like the blocks around it. The JSON object is
            // written back to a string and GSON fills MixturePopConfigEntity by field name.
            MixturePopConfigEntity mixturePopConfigEntity = GSONUtil.GsonToBean(popupConfigObject.toString(), MixturePopConfigEntity.class);
            bottomMsg.setPopupConfig(mixturePopConfigEntity);
        }
        // serviceInfoList|Array|服务信息|
        JSONArray serviceInfoArray = bottomMsgObject.optJSONArray("serviceInfoList");
        // The service list is left unset for a missing or empty array. Non-object entries are
        // skipped, so a non-empty array made only of non-objects gives an empty list.
        if (serviceInfoArray != null && serviceInfoArray.length() > 0) {
            int length = serviceInfoArray.length();
            List<MixtureDetailBottomMsg.ServiceInfo> serviceInfoList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                JSONObject serviceInfoObject = serviceInfoArray.optJSONObject(i);
                if (serviceInfoObject != null) {
                    /*
                    type|Int|类型|
					title|String|文案|
					subTitle|String|副文案|
					jumpUrl|String|跳转链接|
					hotName|String|弹窗标题|
                    */
                    MixtureDetailBottomMsg.ServiceInfo serviceInfo = new MixtureDetailBottomMsg.ServiceInfo();
                    serviceInfo.setTitle(serviceInfoObject.optString("title"));
                    serviceInfo.setSubTitle(serviceInfoObject.optString("subTitle"));
                    serviceInfo.setJumpUrl(serviceInfoObject.optString("jumpUrl"));
                    serviceInfo.setHotName(serviceInfoObject.optString("hotName"));
                    // "type" defaults to 0 when missing, and the string fields become empty
                    // strings.
                    serviceInfo.setType(serviceInfoObject.optInt("type"));
                    serviceInfoList.add(serviceInfo);
                }
            }
            bottomMsg.setServiceInfoList(serviceInfoList);
        }
        // serviceTipInfo|Object|服务提示信息|
        JSONObject serviceTipObject = bottomMsgObject.optJSONObject("serviceTipInfo");
        if (serviceTipObject != null) {
            MixtureDetailBottomMsg.ServiceTipInfo serviceTipInfo = new MixtureDetailBottomMsg.ServiceTipInfo();
            serviceTipInfo.setText(serviceTipObject.optString("text"));
            // maxNum and showNum both default to 0 when missing.
            serviceTipInfo.setMaxNum(serviceTipObject.optInt("maxNum"));
            serviceTipInfo.setShowNum(serviceTipObject.optInt("showNum"));
            bottomMsg.setServiceTipInfo(serviceTipInfo);
        }
        // isShowShoppingCart|Boolean|是否展示购物车|
        bottomMsg.setShowShoppingCart(bottomMsgObject.optBoolean("isShowShoppingCart", false));
        // rightBtnEnable|Boolean|右边按钮是否可用|
        bottomMsg.setRightBtnEnable(bottomMsgObject.optBoolean("rightBtnEnable", false));
        // btnColorInfo|Object|点击系列按钮配色配置|
        JSONObject btnColorInfoObject = bottomMsgObject.optJSONObject("btnColorInfo");
        if (btnColorInfoObject != null) {
            MixtureDetailBottomMsg.BtnColorInfo btnColorInfo = new MixtureDetailBottomMsg.BtnColorInfo();
            btnColorInfo.setCartColorLeft(btnColorInfoObject.optString("cartColorLeft"));
            btnColorInfo.setCartColorRight(btnColorInfoObject.optString("cartColorRight"));
            btnColorInfo.setSignColorLeft(btnColorInfoObject.optString("signColorLeft"));
            btnColorInfo.setSignColorRight(btnColorInfoObject.optString("signColorRight"));
            bottomMsg.setBtnColorInfo(btnColorInfo);
        }
        // btnTitleInfo|Object|按钮上\下标题文案|
        JSONObject btnTitleInfoObject = bottomMsgObject.optJSONObject("btnTitleInfo");
        if (btnTitleInfoObject != null) {
            MixtureDetailBottomMsg.BtnTitleInfo btnTitleInfo = new MixtureDetailBottomMsg.BtnTitleInfo();
            // The key is the lowercase "isgroup", not a camel-case name; a missing key gives
            // false.
            btnTitleInfo.setGroup(btnTitleInfoObject.optBoolean("isgroup", false));
            btnTitleInfo.setLeftBtnTitle(btnTitleInfoObject.optString("leftBtnTitle"));
            btnTitleInfo.setLeftBtnSubTitle(btnTitleInfoObject.optString("leftBtnSubTitle"));
            btnTitleInfo.setRightBtnTitle(btnTitleInfoObject.optString("rightBtnTitle"));
            btnTitleInfo.setRightBtnSubTitle(btnTitleInfoObject.optString("rightBtnSubTitle"));
            bottomMsg.setBtnTitleInfo(btnTitleInfo);
        }
        // promotionInfo|Object|促销活动按钮文案信息|
        JSONObject promotionInfoObject = bottomMsgObject.optJSONObject("promotionInfo");
        if (promotionInfoObject != null) {
            MixtureDetailBottomMsg.PromotionInfo tipInfo = new MixtureDetailBottomMsg.PromotionInfo();
            tipInfo.setButtonPromotionTitle(promotionInfoObject.optString("buttonPromotionTitle"));
            tipInfo.setButtonPromotionSubTitle(promotionInfoObject.optString("buttonPromotionSubTitle"));
            tipInfo.setPromotionNavBgImage(promotionInfoObject.optString("promotionNavBgImage"));
            tipInfo.setPromotionSalePrice(promotionInfoObject.optString("promotionSalePrice"));
            // buttonPromotionWithPrice defaults to false, while the text fields and image become
            // empty strings when missing.
            tipInfo.setButtonPromotionWithPrice(promotionInfoObject.optBoolean("buttonPromotionWithPrice", false));
            bottomMsg.setPromotionInfo(tipInfo);
        }
        // surveyInfo|Object|调研信息|
        JSONObject surveyInfo = bottomMsgObject.optJSONObject("surveyInfo");
        if (surveyInfo != null) {
            MixtureDetailBottomMsg.SurveyInfo info = new MixtureDetailBottomMsg.SurveyInfo();
            info.setTitle(surveyInfo.optString("title"));
            info.setImgUrl(surveyInfo.optString("imgUrl"));
            info.setJumpUrl(surveyInfo.optString("jumpUrl"));
            bottomMsg.setSurveyInfo(info);
        }
        return bottomMsg;
    }

    /**
     * Returns null when "productList" is missing, but an empty list for an empty array. Non-object
     * entries are skipped, and each remaining object is mapped by GSON from its string form, so
     * entity fields follow GSON's field-name matching.
     */
    private List<MixtureProductListEntity> parseProductListEntity(JSONObject jsonObject) {
        JSONArray array = jsonObject.optJSONArray("productList");
        if (array == null) {
            return null;
        }
        List<MixtureProductListEntity> mixtureProductListEntities = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            MixtureProductListEntity entity = GSONUtil.GsonToBean(object.toString(), MixtureProductListEntity.class);
            mixtureProductListEntities.add(entity);
        }
        return mixtureProductListEntities;
    }
}
