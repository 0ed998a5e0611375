/*
 * Turns course-related JSON from the server into display entities: groupon details, course details
 * in a nested layout and a flat layout, filter option groups, and course list cards. Values are
 * read mostly through org.json opt accessors, so a missing key falls back to 0, "" or a given
 * default instead of throwing. The flat detail parser hands its groupon objects to the static
 * groupon parser. Filter groups pass through getParamKeyToId, then parserCourseFilterList, then
 * parserCourseFilter. The list parser hands prices, attribute arrays and teachers to small
 * protected helpers that return null for null input.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.http;

import android.text.TextUtils;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.CourseGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseServiceEntity;
import com.evrirex.parentsmeeting.modules.livepublic.utils.SubjectUtil;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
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

/**
 * Every method here is an instance method except parseCourseGrouponInfo, which is static and can
 * be called without a parser instance; the methods shown keep no fields of their own and build new
 * entities on each call.
 */
public class CourseHttpParser extends HttpResponseParser {
    /**
     * 解析课程团购信息
     */
    public static CourseGrouponInfoEntity parseCourseGrouponInfo(JSONObject data) {
        // data must be non-null because it is dereferenced at once; optInt turns an absent or
        // non-numeric key into 0.
        CourseGrouponInfoEntity grouponInfoEntity = new CourseGrouponInfoEntity();
        grouponInfoEntity.setGrouponId(data.optInt("grouponId"));
        grouponInfoEntity.setGrouponNum(data.optInt("grouponNum"));
        grouponInfoEntity.setGrouponPrice(data.optInt("grouponPrice"));
        grouponInfoEntity.setGrouponMasterPrice(data.optInt("grouponMasterPrice"));
        // The -1 default keeps an absent isNewStu apart from an explicit 0, and the value set here
        // is copied into every related groupon entry below, so this line must run before that
        // loop.
        grouponInfoEntity.setIsNewStu(data.optInt("isNewStu", -1));
        grouponInfoEntity.setGrouponProType(data.optInt("grouponProType"));

        // Both array sections share one try block; a JSONException raised by getString while
        // reading instructions also skips the related-groupon section, but the scalar fields set
        // above stay and the entity is still returned.
        try {
            if (data.has("grouponInstruction")) {
                JSONArray grouponInstructionArr = data.optJSONArray("grouponInstruction");
                // Instructions are set only for a non-empty array; an absent key, a non-array
                // value or [] leaves the entity's own default. For ["a","b"] the result is a
                // two-element array in the same order.
                if (grouponInstructionArr != null && grouponInstructionArr.length() > 0) {
                    String[] contents = new String[grouponInstructionArr.length()];
                    for (int i = 0, size = grouponInstructionArr.length(); i < size; i++) {
                        String content = grouponInstructionArr.getString(i);
                        contents[i] = content;
                    }
                    grouponInfoEntity.setGrouponInstruction(contents);
                }
            }

            if (data.has("relateGrouponInfo")) {
                JSONArray relateInfoArr = data.optJSONArray("relateGrouponInfo");
                if (relateInfoArr != null && relateInfoArr.length() > 0) {
                    // The list is set whenever the array is non-empty, even if every element turns
                    // out not to be an object, in which case an empty list is stored.
                    List<CourseGrouponInfoEntity.RelateGrouponInfo> relateGrouponInfoList = new ArrayList<>();
                    for (int i = 0, size = relateInfoArr.length(); i < size; i++) {
                        // Non-object elements are skipped, so the list can be shorter than the
                        // JSON array.
                        JSONObject relateInfoObj = relateInfoArr.optJSONObject(i);
                        if (relateInfoObj != null) {
                            CourseGrouponInfoEntity.RelateGrouponInfo relateGrouponInfo = new CourseGrouponInfoEntity.RelateGrouponInfo();
                            relateGrouponInfo.setGrouponId(relateInfoObj.optInt("grouponId"));
                            relateGrouponInfo.setGrouponNum(relateInfoObj.optInt("grouponNum"));
                            // The order number is kept as a string, while the other ids and counts
                            // here are read as numbers.
                            relateGrouponInfo.setGrouponOrderNum(relateInfoObj.optString("grouponOrderNum"));
                            relateGrouponInfo.setRemainingNum(relateInfoObj.optInt("remainingNum"));
                            relateGrouponInfo.setStatus(relateInfoObj.optInt("status"));
                            relateGrouponInfo.setName(relateInfoObj.optString("name"));
                            relateGrouponInfo.setEndTime(relateInfoObj.optLong("endTime"));
                            relateGrouponInfo.setAvatarPath(relateInfoObj.optString("avatarPath"));
                            // Only the exact value 1 marks the group master; 0, a missing key or
                            // any other number gives false.
                            relateGrouponInfo.setGroupMaster(relateInfoObj.optInt("isGroupMaster") == 1 ? true : false);
                            // Each related entry inherits the new-student flag of the outer
                            // groupon object, including the -1 that marks it as absent.
                            relateGrouponInfo.setIsNewStuType(grouponInfoEntity.getIsNewStu());
                            relateGrouponInfoList.add(relateGrouponInfo);
                        }
                    }
                    grouponInfoEntity.setRelateGrouponInfos(relateGrouponInfoList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return grouponInfoEntity;
    }


    /**
     * 课程直播信息(新课程详情)
     */
    public CourseDetailEntity parseCourseLiveInfoNew(JSONObject jsonEntity) throws JSONException {
        // A null object yields null rather than an empty entity, so callers must check the result.
        if (jsonEntity == null)
            return null;
        CourseDetailEntity mLiveCoanfigEntity = new CourseDetailEntity();
        mLiveCoanfigEntity.setCourseID(jsonEntity.optString("courseId"));
        mLiveCoanfigEntity.setCourseName(jsonEntity.optString("courseName"));
        mLiveCoanfigEntity.setSecondTitle(jsonEntity.optString("subName"));
        mLiveCoanfigEntity.setThreeTitle(jsonEntity.optString("otherTitle", ""));
        // bizCourseType keeps the raw server courseType, while the internal course type below is
        // derived from category instead.
        mLiveCoanfigEntity.setBizCourseType(jsonEntity.optInt("courseType"));
        // A category of 1 maps to internal type 6; any other value, including a missing key, maps
        // to 0. The flat parser reaches the same 6/0 split from mType.
        if (jsonEntity.optInt("category") == 1) {
            mLiveCoanfigEntity.setCourseType(6);
        } else {
            mLiveCoanfigEntity.setCourseType(0);
        }
        // The raw courseType is passed to SubjectUtil so the subject name can be adjusted for the
        // course type.
        int courseType = jsonEntity.optInt("courseType");

        JSONArray lstJsonArray = jsonEntity.optJSONArray("subjects");
        // Only the first subject is used; later entries in the array are ignored.
        if (lstJsonArray != null && lstJsonArray.length() > 0) {
            JSONObject subjectObj = lstJsonArray.optJSONObject(0);
            if (subjectObj != null) {
                mLiveCoanfigEntity.setSubjectId(subjectObj.optInt("id"));
                mLiveCoanfigEntity.setSubjectName(SubjectUtil.subModSubjectName(subjectObj.optString("name"), courseType));
            }
        }
        lstJsonArray = jsonEntity.optJSONArray("grades");
        // Grade ids are joined with commas and no trailing comma: [{"id":3},{"id":5}] gives "3,5",
        // an empty array gives "", and an absent key leaves the grade id unset.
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
            // This is the base price; a non-zero promotion type further down overwrites it, so the
            // promotion block must stay after this one.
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
        // The same "desc" text fills both the term count description and the chapter count.
        if (json != null) {
            mLiveCoanfigEntity.setTermCountDesc(json.optString("desc"));
            mLiveCoanfigEntity.setChapterCount(json.optString("desc"));
        }
        mLiveCoanfigEntity.setGradingUrl(jsonEntity.optString("gradingUrl"));

        // Each teacher object is appended to the entity's existing main-teacher list. The avatar
        // is the first element of "avatars", or "" when that key is not an array; optString(0) on
        // an empty array also gives "".
        lstJsonArray = jsonEntity.optJSONArray("chineseTeacher");
        if (lstJsonArray != null) {
            for (int i = 0; i < lstJsonArray.length(); i++) {
                JSONObject json1 = lstJsonArray.optJSONObject(i);
                if (json1 != null) {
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
            // The counselor is looked at only when leftNum is non-empty; without it no coach
            // teacher is added and the tutor flag is left as it was.
            if (!TextUtils.isEmpty(mLiveCoanfigEntity.getRemainPeople())) {
                json = json.optJSONObject("counselor");
                if (json != null) {
                    // The tutor flag becomes true only when a counselor object is actually
                    // present.
                    mLiveCoanfigEntity.setHasTutorTeacher(true);
                    CourseMallTeacherEntity mainTeacher = new CourseMallTeacherEntity(json.optJSONArray("avatars") == null ? "" : json.optJSONArray("avatars").optString(0),
                            json.optString("name"));
                    mainTeacher.setTeacherId(json.optString("id"));
                    // The counselor's excTeacherCourse is read from the top-level course object,
                    // not from the counselor object.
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
        mLiveCoanfigEntity.setIsFull(jsonEntity.optString("isFull"));
        mLiveCoanfigEntity.setExcTeacherCourse(jsonEntity.optInt("excTeacherCourse"));
        json = jsonEntity.optJSONObject("saletimes");
        if (json != null) {
            json.optString("haltSaleTime");
            json.optString("saleTime");
            json.optString("status");
            json.optString("reminder");
            // Of the sale-time fields, only the reminder text is stored, and it goes into the
            // dead-time slot.
            mLiveCoanfigEntity.setDeadTime(json.optString("reminder"));
        }
        // An explicit "" default is given for groupId, which here is the same as the plain
        // optString result for a missing key.
        mLiveCoanfigEntity.setGroupID(jsonEntity.optString("groupId", ""));
        mLiveCoanfigEntity.setLiveShowTime(jsonEntity.optString("schoolTimeName"));
        mLiveCoanfigEntity.setTypeDesc(jsonEntity.optString("mTypeDesc"));
        mLiveCoanfigEntity.setClassBeginsDesc(jsonEntity.optString("classBeginsDesc"));
        mLiveCoanfigEntity.setIsShowclassBegins(jsonEntity.optInt("isShowclassBegins"));
        mLiveCoanfigEntity.setSaleCount(jsonEntity.optString("buyNumDesc"));
        mLiveCoanfigEntity.setTermSift(jsonEntity.optString("termSift"));
        // Each entry of services.list becomes a service whose name and content come from the
        // entry's "name" and "content" keys, appended in array order.
        JSONObject packageServiceObj = jsonEntity.optJSONObject("services");
        if (packageServiceObj != null) {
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
        // The sift id is stored as the entity id, as in the flat parser.
        mLiveCoanfigEntity.setId(jsonEntity.optString("siftId"));
        json = jsonEntity.optJSONObject("promotion");
        if (json != null) {
            // The promotion entity uses the CourseMallEntity nested type, not the course-card
            // PromotionEntity used by the list parser.
            CourseMallEntity.PromotionEntity promotionEntity = new CourseMallEntity.PromotionEntity();
            JSONObject priceJson = json.optJSONObject("price");
            int promotionType = json.optInt("type");
            promotionEntity.setType(promotionType);
            if (priceJson != null) {
                // The -1 default marks a promotion price object that has no resale value.
                promotionEntity.setPrice(priceJson.optInt("resale", -1));
                promotionEntity.setDesc(priceJson.optString("desc"));
            }
            // Type 0 keeps the base price; any other type replaces it. Example: price.resale 199
            // with promotion {"type":1,"price":{"resale":99}} gives a course price of 99; with
            // "price":{} instead, the course price becomes -1.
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
        // This reads the flat layout, where teachers, services and prices sit as top-level keys; a
        // null object yields null.
        if (jsonEntity == null)
            return null;

        CourseDetailEntity mLiveCoanfigEntity = new CourseDetailEntity();
        mLiveCoanfigEntity.setId(jsonEntity.optString("siftId"));
        mLiveCoanfigEntity.setSecondTitle(jsonEntity.optString("secondTitle"));
        mLiveCoanfigEntity.setThreeTitle(jsonEntity.optString("otherTitle"));
        mLiveCoanfigEntity.setCourseID(jsonEntity.optString("courseId"));
        mLiveCoanfigEntity.setSubjectId(jsonEntity.optInt("subjectId"));
        // The subject name is adjusted by SubjectUtil with a course type of -1, while the
        // unadjusted name is kept as the full subject name further down.
        mLiveCoanfigEntity.setSubjectName(SubjectUtil.subModSubjectName(jsonEntity.optString("subjectName"), -1));
        mLiveCoanfigEntity.setDeadTime(jsonEntity.optString("discountTimeShow"));
        mLiveCoanfigEntity.setCourseName(jsonEntity.optString("courseName"));
        mLiveCoanfigEntity.setGroupID(jsonEntity.optString("groupId"));
        mLiveCoanfigEntity.setClassID(jsonEntity.optString("classId"));
        mLiveCoanfigEntity.setCoursePrice(jsonEntity.optInt("resale"));
        mLiveCoanfigEntity.setCourseOrignPrice(jsonEntity.optInt("originalPrice"));
        // Remaining places default to the string "0" when classLimitNum is missing.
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
        // The raw mType is stored here, and the same key also decides the internal course type
        // below.
        mLiveCoanfigEntity.setType(jsonEntity.optInt("mType"));
        mLiveCoanfigEntity.setTypeDesc(jsonEntity.optString("mTypeDesc"));
        mLiveCoanfigEntity.setClassBegins(jsonEntity.optInt("classBegins"));
        mLiveCoanfigEntity.setClassBeginsDesc(jsonEntity.optString("classBeginsDesc"));
        mLiveCoanfigEntity.setIsShowclassBegins(jsonEntity.optInt("isShowclassBegins"));

        mLiveCoanfigEntity.setSubjectFullName(jsonEntity.optString("subjectName"));

        // Value 1 sets the tutor flag here, independently of the service entry added for the same
        // key further down.
        if (jsonEntity.optInt("isHaveCounselorTeacher", 0) == 1) {
            mLiveCoanfigEntity.setHasTutorTeacher(true);
        }
        // An mType of 6 maps to internal type 6; any other value, or a missing key, maps to 0.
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


        // excTeacherCourse is read as an int and defaults to 0 when missing.
        mLiveCoanfigEntity.setExcTeacherCourse(jsonEntity.optInt("excTeacherCourse"));

        return mLiveCoanfigEntity;
    }

    /**
     * A non-empty groupName titles the set, enables expanding it and marks every item closable; an
     * empty name gives an untitled set with neither. A null or empty array, or one with no object
     * elements, adds nothing to filterSetEntityList.
     */
    public void parserCourseFilterList(JSONArray jsonArray, List<CourseFilterSetEntity> filterSetEntityList, String groupName, String paramName, String conditionChecked) {
        List<OrderFilterItemEntity> itemEntities = parserCourseFilter(jsonArray, paramName, conditionChecked, !TextUtils.isEmpty(groupName));
        if (itemEntities != null && !itemEntities.isEmpty()) {
            CourseFilterSetEntity courseFilterSetEntity = new CourseFilterSetEntity();
            courseFilterSetEntity.setOrderFilterItemEntities(itemEntities);
            courseFilterSetEntity.setParamKeyName(paramName);
            courseFilterSetEntity.setTitle(groupName);
            courseFilterSetEntity.setShowExpand(!TextUtils.isEmpty(groupName));
            // The set is capped at showing six items.
            courseFilterSetEntity.setLimitItemCount(6);
            filterSetEntityList.add(courseFilterSetEntity);
        }
    }

    /**
     * A null array yields null while an empty array yields an empty list, and callers such as
     * parserCourseFilterList treat both as "no items".
     */
    public List<OrderFilterItemEntity> parserCourseFilter(JSONArray jsonArray, String filterParamName, String conditionChecked, boolean isShowClose) {
        if (jsonArray == null) {
            return null;
        }
        List<OrderFilterItemEntity> filterItemEntityList = new ArrayList<>();

        if (jsonArray != null && jsonArray.length() > 0) {
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonOrderItem = jsonArray.optJSONObject(j);
                if (jsonOrderItem != null) {
                    OrderFilterItemEntity filterItemEntity = new OrderFilterItemEntity();
                    filterItemEntity.setName(jsonOrderItem.optString("name"));
                    filterItemEntity.setId(jsonOrderItem.optString("id"));
                    filterItemEntity.setSimilarId(jsonOrderItem.optString("similarId"));
                    boolean isChecked = false;
                    // The checked flag is read raw under the caller-supplied key: Boolean true, or
                    // an Integer equal to 1, checks the item. A string such as "1" or "true", any
                    // other type, or a missing key leaves it unchecked.
                    Object object = jsonOrderItem.opt(conditionChecked);
                    if (object != null) {
                        if (object instanceof Boolean) {
                            isChecked = jsonOrderItem.optBoolean(conditionChecked);
                        } else if (object instanceof Integer) {
                            isChecked = jsonOrderItem.optInt(conditionChecked) == 1;
                        }
                    }
                    filterItemEntity.setChecked(isChecked);
                    filterItemEntity.setParamKeyName(filterParamName);
                    filterItemEntity.setShowClose(isShowClose);
                    // The position is the index within the returned list, not the JSON array, so
                    // skipped elements leave no gaps: [obj, null, obj] gives positions 0 and 1.
                    filterItemEntity.setPosition(filterItemEntityList.size());
                    filterItemEntityList.add(filterItemEntity);
                }
            }
        }
        return filterItemEntityList;
    }

    // filter type to request param name
    public String getParamKeyToId(String paramName) {
        if (TextUtils.isEmpty(paramName)) {
            return "";
        }
        switch (paramName) {
            case "studyPhases":
                paramName = "studyPhaseId";
                break;
            case "grades":
                paramName = "gradeId";
                break;
            case "terms":
                paramName = "termId";
                break;
            case "subjects":
                paramName = "subjectId";
                break;
            case "labels":
                paramName = "labelId";
                break;
            case "versions":
                paramName = "versionId";
                break;
            case "times":
                paramName = "timeId";
                break;
            case "categories":
                paramName = "category";
                break;
            // "type" is listed explicitly but maps to the same string it started with.
            case "type":
                paramName = "type";
                break;
            case "difficulties":
                paramName = "difficultyId";
                break;
            case "courseTypes":
                paramName = "courseType";
                break;
            case "liveTypes":
                paramName = "liveTypeId";
                break;
            case "timeTypes":
                paramName = "timeType";
                break;
            case "timeSlots":
                paramName = "timeSlotId";
                break;
            case "knowledges":
                paramName = "knowledgeId";
                break;
            case "textbookContents":
                paramName = "textbookContentId";
                break;
            case "progresses":
                paramName = "progressId";
                break;
        }
        return paramName;
    }

    /**
     * app 课程过滤项 解析
     */
    private List<CourseFilterSetEntity> parserAppCourseSiftItem(JSONArray jsonArrayFilters, boolean isShowTitle) {
        if (jsonArrayFilters == null) {
            return null;
        }

        List<CourseFilterSetEntity> orderFilterItemEntityList = new ArrayList<>();

        // groupName is reassigned for every group, so no value carries over from one group to the
        // next.
        String groupName = "";
        for (int i = 0; i < jsonArrayFilters.length(); i++) {
            JSONObject filterJSONObject = jsonArrayFilters.optJSONObject(i);
            if (filterJSONObject == null) {
                continue;
            }

            groupName = filterJSONObject.optString("name");
            String filterId = getParamKeyToId(filterJSONObject.optString("type"));
            parserCourseFilterList(filterJSONObject.optJSONArray("list"), orderFilterItemEntityList, isShowTitle ? groupName : "", filterId, "selected");
        }
        return orderFilterItemEntityList;
    }

    /**
     * 课程列表
     */
    public List<CourseListItemEntity> parserCourseList(JSONArray jArray) {
        // A null or empty array yields null rather than an empty list.
        if (jArray == null || jArray.length() <= 0) {
            return null;
        }
        List<CourseListItemEntity> list = new ArrayList();
        for (int i = 0; i < jArray.length(); i++) {
            // The entity is created before the null check, but a skipped element adds nothing to
            // the list.
            CourseListItemEntity entity = new CourseListItemEntity();
            JSONObject jsonObject = jArray.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            entity.setCourseId(jsonObject.optString("courseId"));
            entity.setCourseName(jsonObject.optString("courseName"));
            entity.setCourseType(jsonObject.optString("courseType"));
            entity.setSubName(jsonObject.optString("subName"));
            entity.setBuyDesc(jsonObject.optString("buyNum"));
            // Each attribute array becomes null when absent or empty; see parserCourseAttribute.
            entity.setSubjects(parserCourseAttribute(jsonObject.optJSONArray("subjects")));
            entity.setGrades(parserCourseAttribute(jsonObject.optJSONArray("grades")));
            entity.setTerms(parserCourseAttribute(jsonObject.optJSONArray("terms")));
            entity.setSaleLabel(parserCourseAttribute(jsonObject.optJSONArray("saleLabel")));
            JSONObject priObject = jsonObject.optJSONObject("price");
            if (priObject != null) {
                // The price is left unset when "price" is not an object, whereas a promotion's
                // price is passed through getPriceEntity and can come back null.
                entity.setPrice(getPriceEntity(priObject));
            }

            JSONObject difficulty = jsonObject.optJSONObject("difficulty");
            if (difficulty != null) {
                OrderFilterItemEntity filterItemEntity = new OrderFilterItemEntity();
                filterItemEntity.setId(difficulty.optString("id"));
                filterItemEntity.setName(difficulty.optString("name"));
                // The difficulty alias is kept as an int next to the id and name.
                filterItemEntity.setAlias(difficulty.optInt("alias"));
                entity.setDifficulty(filterItemEntity);
            }

            JSONObject syllabusNum = jsonObject.optJSONObject("syllabusNum");
            if (syllabusNum != null) {
                SyllabusNumEntity syllabusNumEntity = new SyllabusNumEntity();
                syllabusNumEntity.setCount(syllabusNum.optString("count"));
                syllabusNumEntity.setPrefix(syllabusNum.optString("prefix"));
                syllabusNumEntity.setSuffix(syllabusNum.optString("suffix"));
                syllabusNumEntity.setDesc(syllabusNum.optString("desc"));
                entity.setSyllabusNum(syllabusNumEntity);
            }

            JSONObject saletimes = jsonObject.optJSONObject("saletimes");
            if (saletimes != null) {
                SaletimesEntity saletimesEntity = new SaletimesEntity();
                saletimesEntity.setHaltSaleTime(saletimes.optString("haltSaleTime"));
                saletimesEntity.setSaleTime(saletimes.optString("saleTime"));
                saletimesEntity.setReminder(saletimes.optString("reminder"));
                saletimesEntity.setStatus(saletimes.optInt("status"));
                entity.setSaletimes(saletimesEntity);
            }
            entity.setSchoolTimeName(jsonObject.optString("schoolTimeName"));
            entity.setCategory(jsonObject.optString("category"));
            entity.setIsLiveCourse(jsonObject.optInt("isLiveCourse"));
            // Teacher arrays that are absent or empty give null lists, not empty ones.
            entity.setChineseTeacher(parserTeacherEntity(jsonObject.optJSONArray("chineseTeacher")));
            entity.setForeignTeacher(parserTeacherEntity(jsonObject.optJSONArray("foreignTeacher")));
            JSONObject classObj = jsonObject.optJSONObject("class");

            if (classObj != null) {
                ClassInfo classInfo = new ClassInfo();
                classInfo.setId(classObj.optString("id"));
                classInfo.setLeftNum(classObj.optString("leftNum"));
                // showCounselorTeacher is stored as read; parsing the counselor below does not
                // depend on it.
                classInfo.setShowCounselorTeacher(classObj.optInt("showCounselorTeacher"));
                JSONObject counselor = classObj.optJSONObject("counselor");
                if (counselor != null) {
                    // The counselor is parsed with the same helper as the list teachers, so its
                    // avatars list is never null.
                    classInfo.setCounselor(getTeacherEntity(counselor));
                }
                entity.setClassInfo(classInfo);
            }

            JSONObject promotion = jsonObject.optJSONObject("promotion");
            if (promotion != null) {
                PromotionEntity promotionEntity = new PromotionEntity();
                promotionEntity.setType(promotion.optInt("type"));
                promotionEntity.setId(promotion.optInt("id"));
                // A promotion with no price object gets a null price, because getPriceEntity
                // returns null for null input.
                promotionEntity.setPrice(getPriceEntity(promotion.optJSONObject("price")));
                entity.setPromotion(promotionEntity);
            }
            entity.setIsFull(jsonObject.optInt("isFull"));
            entity.setExcTeacherCourse(jsonObject.optInt("excTeacherCourse"));
            entity.setImgUrl(jsonObject.optString("imgUrl"));
            entity.setJumpUrl(jsonObject.optString("jumpUrl"));
            // The key is read as "saleStaus", matching the spelling used by the entity type.
            JSONObject saleStaus = jsonObject.optJSONObject("saleStaus");
            if (saleStaus != null) {
                SaleStausEntity saleStausEntity = new SaleStausEntity();
                saleStausEntity.setIsCanBuy(saleStaus.optInt("isCanBuy"));
                saleStausEntity.setTitle(saleStaus.optString("title"));
                saleStausEntity.setReason(saleStaus.optString("reason"));
                saleStausEntity.setType(saleStaus.optInt("type"));
                saleStausEntity.setDesc(saleStaus.optString("desc"));
                entity.setSaleStatus(saleStausEntity);
            }
            list.add(entity);
        }
        return list;
    }

    /**
     * Price fields are kept as strings for display, so a missing key gives "" rather than 0; a
     * null object gives null.
     */
    protected PriceEntity getPriceEntity(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PriceEntity priceEntity = new PriceEntity();
        priceEntity.setResale(jsonObject.optString("resale"));
        priceEntity.setOriginPrice(jsonObject.optString("originPrice"));
        priceEntity.setPrefix(jsonObject.optString("prefix"));
        priceEntity.setSuffix(jsonObject.optString("suffix"));
        priceEntity.setDesc(jsonObject.optString("desc"));
        priceEntity.setResaleText(jsonObject.optString("resaleText"));
        return priceEntity;
    }


    /**
     * A null or empty array yields null; non-object elements are skipped, so an array of only
     * non-objects yields an empty list, not null.
     */
    protected List<OrderFilterItemEntity> parserCourseAttribute(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        List<OrderFilterItemEntity> filterItemEntities = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            OrderFilterItemEntity filterItemEntity = new OrderFilterItemEntity();
            filterItemEntity.setId(jsonObject.optString("id"));
            filterItemEntity.setName(jsonObject.optString("name"));
            filterItemEntity.setSimilarId(jsonObject.optString("similarId"));
            filterItemEntities.add(filterItemEntity);
        }
        return filterItemEntities;
    }

    /**
     * A null or empty array yields null; each object element is converted by getTeacherEntity and
     * non-objects are skipped, so the result can be an empty list.
     */
    protected List<TeacherEntity> parserTeacherEntity(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }
        List<TeacherEntity> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            list.add(getTeacherEntity(jsonObject));
        }
        return list;
    }

    /**
     * The avatars list is always set and never null, empty when "avatars" is absent or not an
     * array; each element is converted with optString and kept in array order.
     */
    protected TeacherEntity getTeacherEntity(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        TeacherEntity teacherEntity = new TeacherEntity();
        teacherEntity.setId(jsonObject.optString("id"));
        teacherEntity.setName(jsonObject.optString("name"));
        teacherEntity.setTypeName(jsonObject.optString("typeName"));
        ArrayList<String> avatars = new ArrayList<>();
        JSONArray array = jsonObject.optJSONArray("avatars");
        if (array != null && array.length() > 0) {
            for (int j = 0; j < array.length(); j++) {
                avatars.add(array.optString(j));
            }
        }
        teacherEntity.setAvatars(avatars);
        return teacherEntity;
    }
}
