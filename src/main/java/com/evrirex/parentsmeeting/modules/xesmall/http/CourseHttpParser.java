/*
 * Turns the mall's JSON answers into entity objects for course lists, filter panels, course
 * details and group-buy info. The filter path runs parserAppCourseSift → parserAppCourseSiftItem →
 * getParamKeyToId and parserCourseFilterList → parserCourseFilter, which turns each sift group
 * into a CourseFilterSetEntity of OrderFilterItemEntity choices. Course cards go through
 * parserCourseList, which shares getPriceEntity, parserCourseAttribute, parserTeacherEntity and
 * getTeacherEntity for the nested objects. The two detail parsers fill CourseDetailEntity from a
 * nested layout and from a flat one, and the flat one hands its group-buy objects to
 * parseCourseGrouponInfo. Missing keys mostly fall back to org.json's opt defaults (0 or an empty
 * string) instead of failing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.text.TextUtils;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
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
        // The -1 fallback marks a missing "isNewStu" apart from a sent 0; it must be set here,
        // before the loop below, because each related group copies it.
        instructionEntity.setIsNewStu(jsonObject.optInt("isNewStu", -1));
        instructionEntity.setGrouponProType(jsonObject.optInt("grouponProType"));
        // One try covers both arrays, so a JSONException from getString in the instruction loop
        // also skips the related-group parsing, and the entity is returned with only the fields
        // set so far.
        try {
            if (jsonObject.has("grouponInstruction")) {
                JSONArray grouponInstructionArray = jsonObject.optJSONArray("grouponInstruction");
                // An empty or non-array value leaves the instructions unset rather than setting an
                // empty array.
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
                            // Only the integer 1 counts as the group master; 0, a missing key or
                            // any other number gives false.
                            relateGrouponInfo.setGroupMaster(relateTemp.optInt("isGroupMaster") == 1);
                            // Each related group gets the parent's new-student flag, so the -1
                            // default for a missing key flows into every entry.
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
     * Appends at most one set to the caller's list; a null or empty choice list adds nothing, so
     * groups with no choices vanish from the panel.
     */
    public void parserCourseFilterList(JSONArray subjects, List<CourseFilterSetEntity> CourseFilterSetEntities, String title, String paramKeyName, String checkName) {
        // A non-empty title both marks every item as closable and turns on the set's expand
        // control; an empty or null title turns both off.
        List<OrderFilterItemEntity> orderFilterItemEntities = parserCourseFilter(subjects, paramKeyName, checkName, !TextUtils.isEmpty(title));
        if (orderFilterItemEntities != null && !orderFilterItemEntities.isEmpty()) {
            CourseFilterSetEntity CourseFilterSetEntity = new CourseFilterSetEntity();
            CourseFilterSetEntity.setOrderFilterItemEntities(orderFilterItemEntities);
            CourseFilterSetEntity.setParamKeyName(paramKeyName);
            CourseFilterSetEntity.setTitle(title);
            CourseFilterSetEntity.setShowExpand(!TextUtils.isEmpty(title));
            // The panel shows six choices before it needs expanding.
            CourseFilterSetEntity.setLimitItemCount(6);
            CourseFilterSetEntities.add(CourseFilterSetEntity);
        }
    }

    /**
     * Returns null only for a null array; an empty array gives an empty list, which
     * parserCourseFilterList treats the same as null.
     */
    public List<OrderFilterItemEntity> parserCourseFilter(JSONArray subjects, String key, String checkName, boolean isShowClose) {
        if (subjects == null) {
            return null;
        }
        List<OrderFilterItemEntity> datas = new ArrayList<>();
        if (subjects != null && subjects.length() > 0) {
            for (int i = 0; i < subjects.length(); i++) {
                // Entries that are not objects are skipped without leaving a gap, because the
                // position below is the list size, not the array index: for [obj, "x", obj] the
                // positions are 0 and 1.
                JSONObject item = subjects.optJSONObject(i);
                if (item != null) {
                    OrderFilterItemEntity orderFilterItemEntity = new OrderFilterItemEntity();
                    orderFilterItemEntity.setName(item.optString("name"));
                    orderFilterItemEntity.setId(item.optString("id"));
                    orderFilterItemEntity.setSimilarId(item.optString("similarId"));
                    boolean checked = false;
                    // The raw value is checked by type: a Boolean is used as is, an Integer counts
                    // only when it is 1, and any other type (a string "1", a long, a double)
                    // leaves the item unchecked.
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
                    // Each item carries the request parameter name of its group, so a selection
                    // can be sent back without looking up its set.
                    orderFilterItemEntity.setParamKeyName(key);
                    orderFilterItemEntity.setShowClose(isShowClose);
                    orderFilterItemEntity.setPosition(datas.size());
                    datas.add(orderFilterItemEntity);
                }
            }
        }
        return datas;
    }

    /**
     * Maps the plural group type from the sift answer to the name of the request parameter that
     * carries the chosen id, for example "grades" to "gradeId" and "subjects" to "subjectId".
     */
    public String getParamKeyToId(String paramKeyName) {
        // The empty check also guards the String switch below, which would throw a
        // NullPointerException on a null key.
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
     * Returns null for a null response or a null body; otherwise the three group lists are each
     * null when their array is missing, and empty when no group has any choices.
     */
    public CourseListSiftEntity parserAppCourseSift(ResponseEntity responseEntity) {
        if (responseEntity == null) {
            return null;
        }
        // The body must be a JSON object; the cast does not accept an array body.
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (jsonObject == null) {
            return null;
        }
        CourseListSiftEntity courseListSiftEntity = new CourseListSiftEntity();

        JSONArray primarySift = jsonObject.optJSONArray("primarySift");
        // Primary and sort groups are parsed without titles, so their items are not closable and
        // their sets do not expand.
        courseListSiftEntity.setPrimarySift(parserAppCourseSiftItem(primarySift, false));

        JSONArray sortSift = jsonObject.optJSONArray("sortSift");
        courseListSiftEntity.setSortSift(parserAppCourseSiftItem(sortSift, false));

        JSONArray secondarySift = jsonObject.optJSONArray("secondarySift");
        // Only the secondary groups keep their "name" as a title, which gives them expandable sets
        // and closable items.
        courseListSiftEntity.setSecondarySift(parserAppCourseSiftItem(secondarySift, true));

        courseListSiftEntity.setSecondarySiftName(jsonObject.optString("secondarySiftName"));
        return courseListSiftEntity;
    }

    /**
     * Returns null for a null array; otherwise a list that can be shorter than the array, since
     * non-object entries and groups with no choices are dropped.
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
                // The group's "type" becomes the parameter key shared by every choice in the
                // group, and an unknown type is passed through unchanged.
                String paramKey = getParamKeyToId(type);
                JSONArray list = object.optJSONArray("list");
                // Choices mark their selection under the "selected" key, whether it is sent as a
                // boolean or as the integer 1.
                parserCourseFilterList(list, courseFilterSetEntities, showTitle ? title : "", paramKey, "selected");
            }
        }
        return courseFilterSetEntities;
    }

    /**
     * Returns null for a null response or body; "grading" is left unset when absent, and the
     * course list is null when "courseList" is missing or empty.
     */
    public CourseListEntity parseCourseListEntity(ResponseEntity responseEntity) {
        if (responseEntity == null) {
            return null;
        }
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (jsonObject == null) {
            return null;
        }
        CourseListEntity courseListEntity = new CourseListEntity();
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
     * Returns null, not an empty list, for a missing or empty array, so callers must test for
     * null; otherwise the list has one card per object entry.
     */
    public List<CourseListItemEntity> parserCourseList(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }
        List<CourseListItemEntity> courseList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // A card is built on every pass but only added when the entry is an object, so
            // non-object entries are skipped.
            CourseListItemEntity item = new CourseListItemEntity();
            JSONObject data = jsonArray.optJSONObject(i);
            if (data != null) {
                item.setCourseId(data.optString("courseId"));
                item.setCourseName(data.optString("courseName"));
                item.setCourseType(data.optString("courseType"));
                item.setSubName(data.optString("subName"));
                // The "buyNum" field is stored as the buy description text.
                item.setBuyDesc(data.optString("buyNum"));
                // Each attribute list is null when its array is missing or empty.
                item.setSubjects(parserCourseAttribute(data.optJSONArray("subjects")));
                item.setGrades(parserCourseAttribute(data.optJSONArray("grades")));
                item.setTerms(parserCourseAttribute(data.optJSONArray("terms")));
                item.setSaleLabel(parserCourseAttribute(data.optJSONArray("saleLabel")));
                // Each nested object below is only set when present, so the matching getters can
                // return null.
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
                    // The alias is read as an integer, so a missing or non-numeric alias gives 0.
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
                // The JSON key is "class", and the counselor inside it goes through the same
                // teacher parser as the teacher arrays.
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
                    // getPriceEntity takes a null object, so a promotion without "price" still
                    // gets a promotion entity with a null price.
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
                // optString serialises the "labelList" array back to text for JsonUtil; if that
                // parse throws, the error is logged and the card keeps no label list but is still
                // added.
                try {
                    item.setLabelList(JsonUtil.fromJsonList(data.optString("labelList"), LabelEntity.class));
                } catch (Exception e) {
                    logger.e(e);
                }
                // A separate try keeps a bad "labelCart" from also dropping "labelList", and the
                // reverse.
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
     * Returns null for a null object; all price fields stay strings exactly as the server formats
     * them.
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
     * Returns null for a missing or empty array; the items get only id, name and similar id, with
     * no checked flag, position or parameter key.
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
     * Returns null for a missing or empty array; non-object entries are skipped, so the list may
     * be shorter than the array.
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
        // The avatar list is never null: a missing or empty "avatars" array gives an empty list,
        // and each element is converted to text by optString.
        ArrayList<String> avatars = new ArrayList<>();
        JSONArray avatarA = data.optJSONArray("avatars");
        if (avatarA != null && avatarA.length() > 0) {
            for (int j = 0; j < avatarA.length(); j++) {
                avatars.add(avatarA.optString(j));
            }
        }
        teacher.setAvatars(avatars);
        return teacher;
    }

    /**
     * Subject groups of the sync-course sift answer ("/mall/app/sift", the answer
     * parserAppCourseSift reads): the "primarySift" groups, untitled. Never null.
     */
    public List<CourseFilterSetEntity> parserCourseSubject(JSONObject jsonObject) {
        // A null object, or a missing "primarySift" array, makes the list null here, which is
        // turned into a new empty list; present groups with no choices are also dropped, so this
        // can be empty too.
        List<CourseFilterSetEntity> list = jsonObject == null ? null : parserAppCourseSiftItem(jsonObject.optJSONArray("primarySift"), false);
        return list == null ? new ArrayList<CourseFilterSetEntity>() : list;
    }

    /**
     * The other filter groups of the same answer: the "secondarySift" groups, with their titles.
     * Never null.
     */
    public List<CourseFilterSetEntity> parserCourseFilter(JSONObject jsonObject) {
        // Overloads the array-based parserCourseFilter; it differs from parserCourseSubject only
        // in the array read and in keeping group titles.
        List<CourseFilterSetEntity> list = jsonObject == null ? null : parserAppCourseSiftItem(jsonObject.optJSONArray("secondarySift"), true);
        return list == null ? new ArrayList<CourseFilterSetEntity>() : list;
    }

    // The two course-card parsers below are contentcenter's CourseHttpParser's, on xesmall's own
    // entities (the older mall list and search parsers call them).

    /**
     * 课程直播信息(新课程详情)
     */
    public CourseDetailEntity parseCourseLiveInfoNew(JSONObject jsonEntity) throws JSONException {
        if (jsonEntity == null)
            return null;
        CourseDetailEntity mLiveCoanfigEntity = new CourseDetailEntity();
        mLiveCoanfigEntity.setCourseID(jsonEntity.optString("courseId"));
        mLiveCoanfigEntity.setCourseName(jsonEntity.optString("courseName"));
        mLiveCoanfigEntity.setSecondTitle(jsonEntity.optString("subName"));
        mLiveCoanfigEntity.setThreeTitle(jsonEntity.optString("otherTitle", ""));
        // The raw "courseType" is kept as the business type, while the display course type below
        // comes from "category" instead.
        mLiveCoanfigEntity.setBizCourseType(jsonEntity.optInt("courseType"));
        // A category of 1 gives display type 6, and any other value, or a missing key, gives 0.
        if (jsonEntity.optInt("category") == 1) {
            mLiveCoanfigEntity.setCourseType(6);
        } else {
            mLiveCoanfigEntity.setCourseType(0);
        }
        int courseType = jsonEntity.optInt("courseType");

        JSONArray lstJsonArray = jsonEntity.optJSONArray("subjects");
        // Only the first subject is used; its name is passed through SubjectUtil together with the
        // course type.
        if (lstJsonArray != null && lstJsonArray.length() > 0) {
            JSONObject subjectObj = lstJsonArray.optJSONObject(0);
            if (subjectObj != null) {
                mLiveCoanfigEntity.setSubjectId(subjectObj.optInt("id"));
                mLiveCoanfigEntity.setSubjectName(SubjectUtil.subModSubjectName(subjectObj.optString("name"), courseType));
            }
        }
        lstJsonArray = jsonEntity.optJSONArray("grades");
        // Grade ids are joined with commas and no trailing comma: [{"id":3},{"id":4}] gives "3,4",
        // and an empty array gives "".
        if (lstJsonArray != null) {
            int len = lstJsonArray.length();
            StringBuilder gradeBuilder = new StringBuilder();
            for (int i = 0; i < len; i++) {
                gradeBuilder.append(lstJsonArray.optJSONObject(i).optInt("id"));
                if (i != len - 1)
                    gradeBuilder.append(",");
            }
            mLiveCoanfigEntity.setGradeId(gradeBuilder.toString());
        }
        JSONObject json = jsonEntity.optJSONObject("price");
        if (json != null) {
            // optInt reads the prices as whole numbers, so a numeric string is converted and a
            // fractional value is cut down to its integer part.
            mLiveCoanfigEntity.setCoursePrice(json.optInt("resale"));
            mLiveCoanfigEntity.setCourseOrignPrice(json.optInt("originPrice"));
            mLiveCoanfigEntity.setSuffix(json.optString("suffix"));
            mLiveCoanfigEntity.setResaleDesc(json.optString("desc"));
        }
        json = jsonEntity.optJSONObject("difficulty");
        if (json != null) {
            mLiveCoanfigEntity.setCourseDifficulity(json.optInt("alias"));
            mLiveCoanfigEntity.setDifficultySift(json.optString("name"));
        }
        json = jsonEntity.optJSONObject("syllabusNum");
        if (json != null) {
            mLiveCoanfigEntity.setTermCountDesc(json.optString("desc"));
            mLiveCoanfigEntity.setChapterCount(json.optString("desc"));
        }
        mLiveCoanfigEntity.setGradingUrl(jsonEntity.optString("gradingUrl"));

        lstJsonArray = jsonEntity.optJSONArray("chineseTeacher");
        if (lstJsonArray != null) {
            for (int i = 0; i < lstJsonArray.length(); i++) {
                JSONObject json1 = lstJsonArray.optJSONObject(i);
                if (json1 != null) {
                    // The first avatar is used; a missing "avatars" array gives "", and an empty
                    // one gives "" as well through optString(0).
                    CourseMallTeacherEntity mainTeacher = new CourseMallTeacherEntity(json1.optJSONArray("avatars") == null ? "" : json1.optJSONArray("avatars").optString(0),
                            json1.optString("name"));
                    mainTeacher.setTeacherId(json1.optString("id"));
                    mainTeacher.setTeacherHint(json1.optString("typeName"));
                    mLiveCoanfigEntity.getLstMainTeacher().add(mainTeacher);
                }
            }
        }
        json = jsonEntity.optJSONObject("class");
        if (json != null) {
            mLiveCoanfigEntity.setClassID(json.optString("id"));
            mLiveCoanfigEntity.setRemainPeople(json.optString("leftNum"));
            mLiveCoanfigEntity.setNumDesc(json.optString("numDesc"));
            // The counselor is only read when "leftNum" is non-empty; json is then reused for the
            // counselor object, so the class object is no longer reachable through it.
            if (!TextUtils.isEmpty(mLiveCoanfigEntity.getRemainPeople())) {
                json = json.optJSONObject("counselor");
                if (json != null) {
                    mLiveCoanfigEntity.setHasTutorTeacher(true);
                    CourseMallTeacherEntity mainTeacher = new CourseMallTeacherEntity(json.optJSONArray("avatars") == null ? "" : json.optJSONArray("avatars").optString(0),
                            json.optString("name"));
                    mainTeacher.setTeacherId(json.optString("id"));
                    // The counselor's exclusive-teacher flag is read from the top-level course
                    // object, not from the counselor.
                    mainTeacher.setExcTeacherCourse(jsonEntity.optInt("excTeacherCourse"));
                    mainTeacher.setTeacherHint(json.optString("typeName"));
                    mLiveCoanfigEntity.getLstCoachTeacher().add(mainTeacher);
                }
            }
        }
        JSONArray foreignTeacher = jsonEntity.optJSONArray("foreignTeacher");
        if (foreignTeacher != null && foreignTeacher.length() > 0) {
            for (int i = 0; i < foreignTeacher.length(); i++) {
                JSONObject jsonObject = foreignTeacher.optJSONObject(i);
                if (jsonObject != null) {
                    CourseMallTeacherEntity main = new CourseMallTeacherEntity(jsonObject.optJSONArray("avatars") == null ? "" : jsonObject.optJSONArray("avatars").optString(0),
                            jsonObject.optString("name"));
                    main.setTeacherId(jsonObject.optString("id"));
                    main.setTeacherHint(jsonObject.optString("typeName"));
                    mLiveCoanfigEntity.getLstForeignTeacher().add(main);
                }
            }
        }
        // isFull is stored as text here, while the card parser reads it as an integer.
        mLiveCoanfigEntity.setIsFull(jsonEntity.optString("isFull"));
        mLiveCoanfigEntity.setExcTeacherCourse(jsonEntity.optInt("excTeacherCourse"));
        json = jsonEntity.optJSONObject("saletimes");
        if (json != null) {
            json.optString("haltSaleTime");
            json.optString("saleTime");
            json.optString("status");
            json.optString("reminder");
            // Only "reminder" is kept, as the deadline text.
            mLiveCoanfigEntity.setDeadTime(json.optString("reminder"));
        }
        mLiveCoanfigEntity.setGroupID(jsonEntity.optString("groupId", ""));
        mLiveCoanfigEntity.setLiveShowTime(jsonEntity.optString("schoolTimeName"));
        mLiveCoanfigEntity.setTypeDesc(jsonEntity.optString("mTypeDesc"));
        mLiveCoanfigEntity.setClassBeginsDesc(jsonEntity.optString("classBeginsDesc"));
        mLiveCoanfigEntity.setIsShowclassBegins(jsonEntity.optInt("isShowclassBegins"));
        mLiveCoanfigEntity.setSaleCount(jsonEntity.optString("buyNumDesc"));
        mLiveCoanfigEntity.setTermSift(jsonEntity.optString("termSift"));
        JSONObject packageServiceObj = jsonEntity.optJSONObject("services");
        if (packageServiceObj != null) {
            // Services are appended in array order, each with its name and content.
            lstJsonArray = packageServiceObj.optJSONArray("list");
            if (lstJsonArray != null) {
                for (int i = 0; i < lstJsonArray.length(); i++) {
                    JSONObject serviceJson = lstJsonArray.optJSONObject(i);
                    CourseServiceEntity service = new CourseServiceEntity();
                    service.setServiceName(serviceJson.optString("name"));
                    service.setServiceMessage(serviceJson.optString("content"));
                    mLiveCoanfigEntity.getLstCourseService().add(service);
                }
            }
        }
        // The entity id comes from "siftId", as in the flat parser below.
        mLiveCoanfigEntity.setId(jsonEntity.optString("siftId"));
        json = jsonEntity.optJSONObject("promotion");
        if (json != null) {
            CourseMallEntity.PromotionEntity promotionEntity = new CourseMallEntity.PromotionEntity();
            JSONObject priceJson = json.optJSONObject("price");
            int promotionType = json.optInt("type");
            promotionEntity.setType(promotionType);
            if (priceJson != null) {
                // A price object without "resale" gives -1, which marks a missing promotion price.
                promotionEntity.setPrice(priceJson.optInt("resale", -1));
                promotionEntity.setDesc(priceJson.optString("desc"));
            }
            // This must stay after the price block: a non-zero promotion type replaces the course
            // price read at the top, so a resale of 300 with a type 2 promotion at 199 ends with
            // 199.
            if (promotionType != 0) {
                mLiveCoanfigEntity.setCoursePrice(promotionEntity.getPrice());
            }
            mLiveCoanfigEntity.setPromotionEntity(promotionEntity);
        }
        return mLiveCoanfigEntity;

    }

    /**
     * 课程直播信息(旧课程详情）
     */
    public CourseDetailEntity parseCourseLiveInfo(JSONObject jsonEntity) throws JSONException {
        // Reads the flat detail layout, in which teachers, counselor and services come as separate
        // top-level fields instead of nested arrays and objects.
        if (jsonEntity == null)
            return null;

        CourseDetailEntity mLiveCoanfigEntity = new CourseDetailEntity();
        mLiveCoanfigEntity.setId(jsonEntity.optString("siftId"));
        mLiveCoanfigEntity.setSecondTitle(jsonEntity.optString("secondTitle"));
        mLiveCoanfigEntity.setThreeTitle(jsonEntity.optString("otherTitle"));
        mLiveCoanfigEntity.setCourseID(jsonEntity.optString("courseId"));
        mLiveCoanfigEntity.setSubjectId(jsonEntity.optInt("subjectId"));
        // The short subject name goes through SubjectUtil with -1 as the course type, while the
        // full name is stored unchanged further down.
        mLiveCoanfigEntity.setSubjectName(SubjectUtil.subModSubjectName(jsonEntity.optString("subjectName"), -1));
        mLiveCoanfigEntity.setDeadTime(jsonEntity.optString("discountTimeShow"));
        mLiveCoanfigEntity.setCourseName(jsonEntity.optString("courseName"));
        mLiveCoanfigEntity.setGroupID(jsonEntity.optString("groupId"));
        mLiveCoanfigEntity.setClassID(jsonEntity.optString("classId"));
        mLiveCoanfigEntity.setCoursePrice(jsonEntity.optInt("resale"));
        mLiveCoanfigEntity.setCourseOrignPrice(jsonEntity.optInt("originalPrice"));
        // A missing "classLimitNum" gives "0" rather than an empty string.
        mLiveCoanfigEntity.setRemainPeople(jsonEntity.optString("classLimitNum", "0"));
        mLiveCoanfigEntity.setSaleCount(jsonEntity.optString("buyNumDesc"));
        mLiveCoanfigEntity.setDiscountPeriod(jsonEntity.optString("leftTimeStr"));
        mLiveCoanfigEntity.setChapterCount(jsonEntity.optString("planNumDesc"));
        mLiveCoanfigEntity.setTermCountDesc(jsonEntity.optString("courseCountDesc"));
        mLiveCoanfigEntity.setLiveShowTime(jsonEntity.optString("liveShowTime"));
        mLiveCoanfigEntity.setCourseDifficulity(jsonEntity.optInt("difficultyAlias"));
        mLiveCoanfigEntity.setIsFull(jsonEntity.optString("isFull"));
        mLiveCoanfigEntity.setTerm(jsonEntity.optString("termId"));
        mLiveCoanfigEntity.setSuffix(jsonEntity.optString("suffix"));
        mLiveCoanfigEntity.setResaleDesc(jsonEntity.optString("resaleDesc"));
        mLiveCoanfigEntity.setTermSift(jsonEntity.optString("termSift"));
        mLiveCoanfigEntity.setPackageGradeId(jsonEntity.optString("gradeId"));
        mLiveCoanfigEntity.setDifficultySift(jsonEntity.optString("difficultySift"));
        mLiveCoanfigEntity.setGradingUrl(jsonEntity.optString("gradingUrl"));
        mLiveCoanfigEntity.setType(jsonEntity.optInt("mType"));
        mLiveCoanfigEntity.setTypeDesc(jsonEntity.optString("mTypeDesc"));
        mLiveCoanfigEntity.setClassBegins(jsonEntity.optInt("classBegins"));
        mLiveCoanfigEntity.setClassBeginsDesc(jsonEntity.optString("classBeginsDesc"));
        mLiveCoanfigEntity.setIsShowclassBegins(jsonEntity.optInt("isShowclassBegins"));

        mLiveCoanfigEntity.setSubjectFullName(jsonEntity.optString("subjectName"));

        if (jsonEntity.optInt("isHaveCounselorTeacher", 0) == 1) {
            mLiveCoanfigEntity.setHasTutorTeacher(true);
        }
        // An mType of 6 gives display type 6; any other value, or a missing key, gives 0.
        if (jsonEntity.optInt("mType", 0) != 6) {
            mLiveCoanfigEntity.setCourseType(0);
        } else {
            mLiveCoanfigEntity.setCourseType(6);
        }


        // 添加主讲老师信息
        if (!TextUtils.isEmpty(jsonEntity.optString("teacherName"))) {
            ArrayList<CourseMallTeacherEntity> lstMainTeacher = new ArrayList<CourseMallTeacherEntity>();
            CourseMallTeacherEntity mainTeacher = new CourseMallTeacherEntity(jsonEntity.optString("teacherImg"),
                    jsonEntity.getString("teacherName"), jsonEntity.optString("teacherDesc"));
            lstMainTeacher.add(mainTeacher);
            mLiveCoanfigEntity.setLstMainTeacher(lstMainTeacher);
        }
        // 添加教练信息
        if (!TextUtils.isEmpty(jsonEntity.optString("counselorName"))) {
            ArrayList<CourseMallTeacherEntity> lstCoachTeacher = new ArrayList<CourseMallTeacherEntity>();
            CourseMallTeacherEntity mainTeacher = new CourseMallTeacherEntity(jsonEntity.optString("counselorImg"),
                    jsonEntity.getString("counselorName"), jsonEntity.optString("counselorDesc"));
            lstCoachTeacher.add(mainTeacher);
            mLiveCoanfigEntity.setLstCoachTeacher(lstCoachTeacher);
        }
        // 添加外教信息
        if (!TextUtils.isEmpty(jsonEntity.optString("foreignTeacherName"))) {
            ArrayList<CourseMallTeacherEntity> lstForeignTeacher = new ArrayList<CourseMallTeacherEntity>();
            CourseMallTeacherEntity mainTeacher = new CourseMallTeacherEntity(jsonEntity.optString("foreignTeacherImg"),
                    jsonEntity.getString("foreignTeacherName"), jsonEntity.optString("foreignTeacherDesc"));
            lstForeignTeacher.add(mainTeacher);
            mLiveCoanfigEntity.setLstForeignTeacher(lstForeignTeacher);
        }

        // 添加课程服务信息
        if (jsonEntity.optInt("isPost", 0) == 1) {
            CourseServiceEntity courseService = new CourseServiceEntity("赠送教材", "");
            mLiveCoanfigEntity.getLstCourseService().add(courseService);
        }
        if (jsonEntity.optInt("isLiveCourse", 0) == 1) {
            CourseServiceEntity courseService = new CourseServiceEntity("直播授课", "");
            mLiveCoanfigEntity.getLstCourseService().add(courseService);
        }
        if (jsonEntity.optInt("isCorrect", 0) == 1) {
            CourseServiceEntity courseService = new CourseServiceEntity("人工批改", "");
            mLiveCoanfigEntity.getLstCourseService().add(courseService);
        }
        if (jsonEntity.optInt("isHaveReport", 0) == 1) {
            CourseServiceEntity courseService = new CourseServiceEntity("学习报告", "");
            mLiveCoanfigEntity.getLstCourseService().add(courseService);
        }

        // The counselor flag both adds a service entry and sets the tutor flag, which the check
        // above may already have set.
        if (jsonEntity.optInt("isHaveCounselorTeacher", 0) == 1) {
            CourseServiceEntity courseService = new CourseServiceEntity("及时答疑", "");
            mLiveCoanfigEntity.getLstCourseService().add(courseService);
            mLiveCoanfigEntity.setHasTutorTeacher(true);
        }

        // 课程团购信息
        if (jsonEntity.has("grouponInfo")) {
            JSONObject grouponObj = jsonEntity.optJSONObject("grouponInfo");
            if (grouponObj != null) {
                mLiveCoanfigEntity.setGrouponInfo(parseCourseGrouponInfo(grouponObj));
            }
        }

        // 开团信息
        if (jsonEntity.has("openGrouponInfo")) {
            JSONObject grouponObj = jsonEntity.optJSONObject("openGrouponInfo");
            if (grouponObj != null) {
                mLiveCoanfigEntity.setGrouponInfo(parseCourseGrouponInfo(grouponObj));
            }
        }


        mLiveCoanfigEntity.setExcTeacherCourse(jsonEntity.optInt("excTeacherCourse"));

        return mLiveCoanfigEntity;
    }
}
