package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.text.TextUtils;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListSiftEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.GradingEntity;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.LabelEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.entity.coursecard.PriceEntity;
import com.evrirex.ui.entity.coursecard.PromotionEntity;
import com.evrirex.ui.entity.coursecard.SaleStausEntity;
import com.evrirex.ui.entity.coursecard.SaletimesEntity;
import com.evrirex.ui.entity.coursecard.SyllabusNumEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseHttpParser extends HttpResponseParser {


    /**
     * 拼团信息解析
     */
    public static CourseGrouponInfoEntity parseCourseGrouponInfo(JSONObject jsonObject) {
        CourseGrouponInfoEntity instructionEntity = new CourseGrouponInfoEntity();
        instructionEntity.setGrouponId(jsonObject.optInt("grouponId"));
        instructionEntity.setGrouponNum(jsonObject.optInt("grouponNum"));
        instructionEntity.setGrouponPrice(jsonObject.optInt("grouponPrice"));
        instructionEntity.setGrouponMasterPrice(jsonObject.optInt("grouponMasterPrice"));
        // The default is -1 rather than 0, so a missing isNewStu can be told apart from a value of
        // 0 sent by the server.
        instructionEntity.setIsNewStu(jsonObject.optInt("isNewStu", -1));
        instructionEntity.setGrouponProType(jsonObject.optInt("grouponProType"));
        // A JSONException can only come from getString at the next loop. It skips the rest of this
        // block, so relateGrouponInfo is left unparsed. The scalar fields set above are kept.
        try {
            if (jsonObject.has("grouponInstruction")) {
                JSONArray grouponInstructionArray = jsonObject.optJSONArray("grouponInstruction");
                // A missing, non-array or empty grouponInstruction leaves the entity's instruction
                // array unset rather than an empty array.
                if (grouponInstructionArray != null && grouponInstructionArray.length() > 0) {
                    int grouponInstructionArray_length = grouponInstructionArray.length();
                    String[] grouponInstructions = new String[grouponInstructionArray_length];
                    for (int j = 0; j < grouponInstructionArray_length; j++) {
                        grouponInstructions[j] = grouponInstructionArray.getString(j);
                    }
                    instructionEntity.setGrouponInstruction(grouponInstructions);
                }
            }
            if (jsonObject.has("relateGrouponInfo")) {
                JSONArray relateGrouponArray = jsonObject.optJSONArray("relateGrouponInfo");
                if (relateGrouponArray != null && relateGrouponArray.length() > 0) {
                    List<CourseGrouponInfoEntity.RelateGrouponInfo> relateGrouponInfos = new ArrayList<>();
                    for (int k = 0; k < relateGrouponArray.length(); k++) {
                        JSONObject relateTemp = relateGrouponArray.optJSONObject(k);
                        if (relateTemp != null) {
                            CourseGrouponInfoEntity.RelateGrouponInfo relateGrouponInfo = new CourseGrouponInfoEntity.RelateGrouponInfo();
                            relateGrouponInfo.setGrouponId(relateTemp.optInt("grouponId"));
                            relateGrouponInfo.setGrouponNum(relateTemp.optInt("grouponNum"));
                            relateGrouponInfo.setGrouponOrderNum(relateTemp.optString("grouponOrderNum"));
                            relateGrouponInfo.setRemainingNum(relateTemp.optInt("remainingNum"));
                            relateGrouponInfo.setStatus(relateTemp.optInt("status"));
                            relateGrouponInfo.setName(relateTemp.optString("name"));
                            relateGrouponInfo.setEndTime(relateTemp.optLong("endTime"));
                            relateGrouponInfo.setAvatarPath(relateTemp.optString("avatarPath"));
                            // Only the integer 1 counts as group master. A missing field, 0 or any
                            // other value gives false.
                            relateGrouponInfo.setGroupMaster(relateTemp.optInt("isGroupMaster") == 1);
                            // Every related groupon copies the parent's isNewStu. The setIsNewStu
                            // call above must therefore run before this loop, or each entry would
                            // copy the entity's unset default instead.
                            relateGrouponInfo.setIsNewStuType(instructionEntity.getIsNewStu()); //新同新不同新使用
                            relateGrouponInfos.add(relateGrouponInfo);
                        }
                    }
                    instructionEntity.setRelateGrouponInfos(relateGrouponInfos);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return instructionEntity;
    }

    /**
     * Adds a filter group only when at least one item was parsed, so null and empty lists add
     * nothing. A non-empty title turns on both the close button on items and the expand control on
     * the group. The group shows at most 6 items before expanding.
     */
    public void parserCourseFilterList(JSONArray subjects, List<CourseFilterSetEntity> CourseFilterSetEntities, String title, String paramKeyName, String checkName) {
        List<OrderFilterItemEntity> orderFilterItemEntities = parserCourseFilter(subjects, paramKeyName, checkName, !TextUtils.isEmpty(title));
        if (orderFilterItemEntities != null && !orderFilterItemEntities.isEmpty()) {
            CourseFilterSetEntity CourseFilterSetEntity = new CourseFilterSetEntity();
            CourseFilterSetEntity.setOrderFilterItemEntities(orderFilterItemEntities);
            CourseFilterSetEntity.setParamKeyName(paramKeyName);
            CourseFilterSetEntity.setTitle(title);
            CourseFilterSetEntity.setShowExpand(!TextUtils.isEmpty(title));
            CourseFilterSetEntity.setLimitItemCount(6);
            CourseFilterSetEntities.add(CourseFilterSetEntity);
        }
    }

    /**
     * Returns null only for a null array. An empty array, or one with no object entries, gives an
     * empty list. Every item gets the same param key and close flag.
     */
    public List<OrderFilterItemEntity> parserCourseFilter(JSONArray subjects, String key, String checkName, boolean isShowClose) {
        if (subjects == null) {
            return null;
        }
        List<OrderFilterItemEntity> datas = new ArrayList<>();
        if (subjects != null && subjects.length() > 0) {
            for (int i = 0; i < subjects.length(); i++) {
                JSONObject item = subjects.optJSONObject(i);
                if (item != null) {
                    OrderFilterItemEntity orderFilterItemEntity = new OrderFilterItemEntity();
                    orderFilterItemEntity.setName(item.optString("name"));
                    orderFilterItemEntity.setId(item.optString("id"));
                    orderFilterItemEntity.setSimilarId(item.optString("similarId"));
                    boolean checked = false;
                    // The checked flag accepts either a JSON boolean or the integer 1. Any other
                    // type, such as the string "1", or a missing key leaves the item unchecked.
                    Object object = item.opt(checkName);
                    if (object != null) {
                        if (object instanceof Boolean) {
                            checked = item.optBoolean(checkName);
                        } else if (object instanceof Integer) {
                            if (item.optInt(checkName) == 1) {
                                checked = true;
                            }
                        }
                    }
                    orderFilterItemEntity.setChecked(checked);
                    orderFilterItemEntity.setParamKeyName(key);
                    orderFilterItemEntity.setShowClose(isShowClose);
                    // The position is the index in the result list, not in the JSON array.
                    // Non-object entries are skipped, so positions stay contiguous: [obj, null,
                    // obj] gives positions 0 and 1.
                    orderFilterItemEntity.setPosition(datas.size());
                    datas.add(orderFilterItemEntity);
                }
            }
        }
        return datas;
    }

    /**
     * Maps the server's filter list type to the name of the request parameter that carries the
     * chosen id. Null or empty gives "", and an unknown type is returned unchanged, so a new type
     * passes through as its own parameter name.
     */
    public String getParamKeyToId(String paramKeyName) {
        if (TextUtils.isEmpty(paramKeyName)) {
            return "";
        }
        switch (paramKeyName) {
            case "timeSlots":
                return "timeSlotId";
            case "timeTypes":
                return "timeType";
            case "times":
                return "timeId";
            case "type":
                return "type";
            case "subjects":
                return "subjectId";
            case "grades":
                return "gradeId";
            case "terms":
                return "termId";
            case "versions":
                return "versionId";
            case "progresses":
                return "progressId";
            case "textbookContents":
                return "textbookContentId";
            case "liveTypes":
                return "liveTypeId";
            case "categories":
                return "category";
            case "studyPhases":
                return "studyPhaseId";//新同新、新不同新
            case "knowledges":
                return "knowledgeId";
            case "difficulties":
                return "difficultyId";
            case "labels":
                return "labelId";
            case "courseTypes":
                return "courseType";
        }
        // 未知的 key 原样返回
        return paramKeyName;
    }

    /**
     * Returns null when there is no response or no JSON object. Only the secondary filters keep
     * their titles. The primary and sort filters are built without them.
     */
    public CourseListSiftEntity parserAppCourseSift(ResponseEntity responseEntity) {
        if (responseEntity == null) {
            return null;
        }
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (jsonObject == null) {
            return null;
        }
        CourseListSiftEntity courseListSiftEntity = new CourseListSiftEntity();

        JSONArray primarySift = jsonObject.optJSONArray("primarySift");
        courseListSiftEntity.setPrimarySift(parserAppCourseSiftItem(primarySift, false));

        JSONArray sortSift = jsonObject.optJSONArray("sortSift");
        courseListSiftEntity.setSortSift(parserAppCourseSiftItem(sortSift, false));

        JSONArray secondarySift = jsonObject.optJSONArray("secondarySift");
        // A missing array yields null for that section rather than an empty list.
        courseListSiftEntity.setSecondarySift(parserAppCourseSiftItem(secondarySift, true));

        courseListSiftEntity.setSecondarySiftName(jsonObject.optString("secondarySiftName"));
        return courseListSiftEntity;
    }

    /**
     * Returns null for a null array. Each non-object entry is skipped, and a group whose list
     * yields no items is dropped. Groups are read with the "selected" key as their checked flag.
     */
    private List<CourseFilterSetEntity> parserAppCourseSiftItem(JSONArray jsonArray, boolean showTitle) {
        if (jsonArray == null) {
            return null;
        }
        ArrayList<CourseFilterSetEntity> courseFilterSetEntities = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            if (object != null) {
                String title = object.optString("name");
                String type = object.optString("type");
                String paramKey = getParamKeyToId(type);
                JSONArray list = object.optJSONArray("list");
                // Titles are kept only when showTitle is true. Otherwise the empty title turns off
                // both the close and expand controls for that group.
                parserCourseFilterList(list, courseFilterSetEntities, showTitle ? title : "", paramKey, "selected");
            }
        }
        return courseFilterSetEntities;
    }

    public CourseListEntity parseCourseListEntity(ResponseEntity responseEntity) {
        if (responseEntity == null) {
            return null;
        }
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (jsonObject == null) {
            return null;
        }
        CourseListEntity courseListEntity = new CourseListEntity();
        // A missing total reads as 0.
        courseListEntity.setTotal(jsonObject.optInt("total"));
        JSONObject jsonObjectO = jsonObject.optJSONObject("grading");
        if (jsonObjectO != null) {
            GradingEntity gradingEntity = new GradingEntity();
            gradingEntity.setDesc(jsonObjectO.optString("desc"));
            gradingEntity.setUrl(jsonObjectO.optString("url"));
            courseListEntity.setGrading(gradingEntity);
        }
        courseListEntity.setShareTitle(jsonObject.optString("shareTitle"));
        courseListEntity.setShareUrl(jsonObject.optString("shareUrl"));
        courseListEntity.setDiscountPrice(jsonObject.optString("discountPrice"));
        courseListEntity.setDiscountContent(jsonObject.optString("discountContent"));
        courseListEntity.setCourseList(parserCourseList(jsonObject.optJSONArray("courseList")));
        return courseListEntity;
    }

    /**
     * Returns null for a null or empty array. Non-object entries are skipped, so the list can
     * still come back empty.
     */
    public List<CourseListItemEntity> parserCourseList(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }
        List<CourseListItemEntity> courseList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            CourseListItemEntity item = new CourseListItemEntity();
            JSONObject data = jsonArray.optJSONObject(i);
            if (data != null) {
                item.setCourseId(data.optString("courseId"));
                item.setCourseName(data.optString("courseName"));
                item.setCourseType(data.optString("courseType"));
                item.setSubName(data.optString("subName"));
                // The buyNum field is stored as the buy description text.
                item.setBuyDesc(data.optString("buyNum"));
                item.setSubjects(parserCourseAttribute(data.optJSONArray("subjects")));
                item.setGrades(parserCourseAttribute(data.optJSONArray("grades")));
                item.setTerms(parserCourseAttribute(data.optJSONArray("terms")));
                item.setSaleLabel(parserCourseAttribute(data.optJSONArray("saleLabel")));
                JSONObject priceO = data.optJSONObject("price");
                if (priceO != null) {
                    PriceEntity price = getPriceEntity(priceO);
                    item.setPrice(price);
                }
                JSONObject difficultyO = data.optJSONObject("difficulty");
                if (difficultyO != null) {
                    OrderFilterItemEntity difficulty = new OrderFilterItemEntity();
                    difficulty.setId(difficultyO.optString("id"));
                    difficulty.setName(difficultyO.optString("name"));
                    difficulty.setAlias(difficultyO.optInt("alias"));
                    item.setDifficulty(difficulty);
                }

                JSONObject syllabusNumO = data.optJSONObject("syllabusNum");
                if (syllabusNumO != null) {
                    SyllabusNumEntity syllabusNum = new SyllabusNumEntity();
                    syllabusNum.setCount(syllabusNumO.optString("count"));
                    syllabusNum.setPrefix(syllabusNumO.optString("prefix"));
                    syllabusNum.setSuffix(syllabusNumO.optString("suffix"));
                    syllabusNum.setDesc(syllabusNumO.optString("desc"));
                    item.setSyllabusNum(syllabusNum);
                }
                JSONObject saletimesO = data.optJSONObject("saletimes");
                if (saletimesO != null) {
                    SaletimesEntity saletimes = new SaletimesEntity();
                    saletimes.setHaltSaleTime(saletimesO.optString("haltSaleTime"));
                    saletimes.setSaleTime(saletimesO.optString("saleTime"));
                    saletimes.setReminder(saletimesO.optString("reminder"));
                    saletimes.setStatus(saletimesO.optInt("status"));
                    item.setSaletimes(saletimes);
                }

                item.setSchoolTimeName(data.optString("schoolTimeName"));
                item.setCategory(data.optString("category"));
                item.setIsLiveCourse(data.optInt("isLiveCourse"));
                item.setChineseTeacher(parserTeacherEntity(data.optJSONArray("chineseTeacher")));
                item.setForeignTeacher(parserTeacherEntity(data.optJSONArray("foreignTeacher")));
                // The counselor is only set when the class object contains one, so it can be null.
                JSONObject classO = data.optJSONObject("class");
                if (classO != null) {
                    ClassInfo classInfo = new ClassInfo();
                    classInfo.setId(classO.optString("id"));
                    classInfo.setLeftNum(classO.optString("leftNum"));
                    classInfo.setShowCounselorTeacher(classO.optInt("showCounselorTeacher"));
                    JSONObject counselorO = classO.optJSONObject("counselor");
                    if (counselorO != null) {
                        classInfo.setCounselor(getTeacherEntity(counselorO));
                    }
                    item.setClassInfo(classInfo);
                }
                JSONObject promotionO = data.optJSONObject("promotion");
                if (promotionO != null) {
                    PromotionEntity promotion = new PromotionEntity();
                    promotion.setType(promotionO.optInt("type"));
                    promotion.setId(promotionO.optInt("id"));
                    JSONObject priceo = promotionO.optJSONObject("price");
                    // A promotion without a price object is still set, with a null price.
                    promotion.setPrice(getPriceEntity(priceo));
                    item.setPromotion(promotion);
                }
                item.setIsFull(data.optInt("isFull"));
                item.setExcTeacherCourse(data.optInt("excTeacherCourse"));
                item.setImgUrl(data.optString("imgUrl"));
                item.setJumpUrl(data.optString("jumpUrl"));
                JSONObject saleStausO = data.optJSONObject("saleStaus");
                if (saleStausO != null) {
                    SaleStausEntity saleStaus = new SaleStausEntity();
                    saleStaus.setIsCanBuy(saleStausO.optInt("isCanBuy"));
                    saleStaus.setTitle(saleStausO.optString("title"));
                    saleStaus.setReason(saleStausO.optString("reason"));
                    saleStaus.setType(saleStausO.optInt("type"));
                    saleStaus.setDesc(saleStausO.optString("desc"));
                    item.setSaleStatus(saleStaus);
                }
                // Each label list is parsed in its own try, so a bad labelList neither drops
                // labelCart nor the course item. It only logs the exception and leaves that field
                // unset.
                try {
                    item.setLabelList(JsonUtil.fromJsonList(data.optString("labelList"), LabelEntity.class));
                } catch (Exception e) {
                    logger.e(e);
                }
                try {
                    item.setLabelCart(JsonUtil.fromJsonList(data.optString("labelCart"), LabelEntity.class));
                } catch (Exception e) {
                    logger.e(e);
                }
                courseList.add(item);
            }
        }
        return courseList;
    }

    /**
     * Returns null for null input, which lets callers pass optJSONObject results directly.
     */
    protected PriceEntity getPriceEntity(JSONObject priceO) {
        if (priceO == null) {
            return null;
        }
        PriceEntity price = new PriceEntity();
        price.setResale(priceO.optString("resale"));
        price.setOriginPrice(priceO.optString("originPrice"));
        price.setPrefix(priceO.optString("prefix"));
        price.setSuffix(priceO.optString("suffix"));
        price.setDesc(priceO.optString("desc"));
        price.setResaleText(priceO.optString("resaleText"));
        return price;
    }

    /**
     * Returns null for a null or empty array. Non-object entries are dropped.
     */
    protected List<OrderFilterItemEntity> parserCourseAttribute(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        List<OrderFilterItemEntity> result = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject data = jsonArray.optJSONObject(i);
            if (data != null) {
                OrderFilterItemEntity subject = new OrderFilterItemEntity();
                subject.setId(data.optString("id"));
                subject.setName(data.optString("name"));
                subject.setSimilarId(data.optString("similarId"));
                result.add(subject);
            }
        }
        return result;
    }

    /**
     * Returns null for a null or empty array. Non-object entries are skipped.
     */
    protected List<TeacherEntity> parserTeacherEntity(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }
        List<TeacherEntity> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject data = jsonArray.optJSONObject(i);
            if (data != null) {
                list.add(getTeacherEntity(data));
            }
        }
        return list;
    }

    protected TeacherEntity getTeacherEntity(JSONObject data) {
        if (data == null) {
            return null;
        }
        TeacherEntity teacher = new TeacherEntity();
        teacher.setId(data.optString("id"));
        teacher.setName(data.optString("name"));
        teacher.setTypeName(data.optString("typeName"));
        // The avatars list is never null; a missing or empty avatars array gives an empty list.
        ArrayList<String> avatars = new ArrayList<>();
        JSONArray avatarA = data.optJSONArray("avatars");
        if (avatarA != null && avatarA.length() > 0) {
            for (int j = 0; j < avatarA.length(); j++) {
                // One string is added per array index, so avatar order follows the server's order.
                avatars.add(avatarA.optString(j));
            }
        }
        teacher.setAvatars(avatars);
        return teacher;
    }
}
