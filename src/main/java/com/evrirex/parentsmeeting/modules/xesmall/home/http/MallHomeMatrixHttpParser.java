/*
 * Turns the JSON array of home-page operation slots into OperationMatrixEntity objects.
 * parserOperationMatrixEntities walks the array and parserMatrix copies each slot's template,
 * tokens and recMode. parserPayload builds one OperationPayloadEntity per payload item and relies
 * on the smaller helpers for grade-style attributes, teacher lists, the attr/rec block and advert
 * data. Fields are read from the JSON objects with the org.json opt methods, so a missing key
 * gives 0, an empty string or null rather than an exception. Absent nested objects leave the
 * matching entity field unset.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.http;

import android.text.TextUtils;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertUmsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.AttrEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.AttributeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.CourseAttributeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.CoursePriceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.ExploreEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.ImageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationPayloadEntity;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.TeacherEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MallHomeMatrixHttpParser extends HttpResponseParser {

    /**
     * 解析矩阵数据
     */
    public List<OperationMatrixEntity> parserOperationMatrixEntities(JSONArray jsonArray) {
        // A null or empty input gives null, not an empty list, so callers must check for null.
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        List<OperationMatrixEntity> operationMatrixEntities = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject returns null for an element that is not an object. parserMatrix then
            // leaves the new entity with its defaults, but it is still added. For example, an
            // array [obj, "x", obj] yields three entities, the middle one blank.
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            OperationMatrixEntity operationMatrixEntity = new OperationMatrixEntity();
            parserMatrix(operationMatrixEntity, jsonObject);
            operationMatrixEntities.add(operationMatrixEntity);
        }

        return operationMatrixEntities;
    }

    private void parserMatrix(OperationMatrixEntity operationMatrixEntity, JSONObject jsonObject) {
        if (jsonObject != null) {
            operationMatrixEntity.setTemplate(jsonObject.optInt("template"));
            operationMatrixEntity.setNextToken(jsonObject.optString("nextToken"));
            operationMatrixEntity.setCurrentToken(jsonObject.optString("currentToken"));
            operationMatrixEntity.setRecMode(jsonObject.optString("recMode"));
            // optJSONArray returns null when payload is missing or not an array, and parserPayload
            // then sets nothing.
            parserPayload(jsonObject.optJSONArray("payload"), operationMatrixEntity);
        }
    }

    private void parserPayload(JSONArray payloads, OperationMatrixEntity operationMatrixEntity) {
        // A missing or empty payload array leaves the entity's payload unset rather than set to an
        // empty list.
        if (payloads != null && payloads.length() > 0) {
            ArrayList<OperationPayloadEntity> operationPayloadEntities = new ArrayList<>();
            for (int i = 0; i < payloads.length(); i++) {
                JSONObject jsonObject = payloads.optJSONObject(i);
                // Elements that are not objects are skipped, so the payload list can be shorter
                // than the JSON array.
                if (jsonObject != null) {
                    OperationPayloadEntity entity = new OperationPayloadEntity();
                    entity.setId(jsonObject.optInt("id"));
                    entity.setSubject(jsonObject.optString("subject"));
                    JSONObject avatarObj = jsonObject.optJSONObject("avatar");
                    if (avatarObj != null) {
                        ImageEntity imageEntity = new ImageEntity();
                        imageEntity.setImg(avatarObj.optString("img"));
                        imageEntity.setWidth(avatarObj.optInt("width"));
                        imageEntity.setHeight(avatarObj.optInt("height"));
                        entity.setAvatar(imageEntity);
                    }
                    entity.setSupplement(jsonObject.optString("supplement"));
                    entity.setDescription(jsonObject.optString("description"));
                    entity.setStatus(jsonObject.optInt("status"));
                    entity.setType(jsonObject.optInt("type"));
                    entity.setHref(jsonObject.optString("href"));

                    entity.setTxt(jsonObject.optString("txt"));
                    JSONObject exploreObj = jsonObject.optJSONObject("explore");
                    if (exploreObj != null) {
                        ExploreEntity exploreEntity = new ExploreEntity();
                        exploreEntity.setTxt(exploreObj.optString("txt"));
                        exploreEntity.setHref(exploreObj.optString("href"));
                        exploreEntity.setType(exploreObj.optInt("type"));
                        entity.setExplore(exploreEntity);
                    }

                    entity.setOperationLiveType(jsonObject.optInt("operationLiveType"));
                    //强直播课信息
                    if (entity.getOperationLiveType() == 1) {
                        String lecture_infos = jsonObject.optString("lecture_infos");
                        if (!TextUtils.isEmpty(lecture_infos)) {
                            entity.setLecture_infos(JsonUtil.jsonToObject(lecture_infos, OperationPayloadEntity.LectureInfo.class));
                        }
                    }

                    // Each of the six sub-objects goes through parserCourseAttributeEntity, which
                    // returns null when that key is missing. A present AttributeEntity can
                    // therefore hold null grade, subject, province and so on.
                    JSONObject attributeObject = jsonObject.optJSONObject("attribute");
                    if (attributeObject != null) {
                        AttributeEntity attributeEntity = new AttributeEntity();
                        JSONObject gradeObject = attributeObject.optJSONObject("grade");
                        attributeEntity.setGrade(parserCourseAttributeEntity(gradeObject));
                        JSONObject subjectObject = attributeObject.optJSONObject("subject");
                        attributeEntity.setSubject(parserCourseAttributeEntity(subjectObject));
                        JSONObject provinceObject = attributeObject.optJSONObject("province");
                        attributeEntity.setProvince(parserCourseAttributeEntity(provinceObject));
                        JSONObject difficultyObject = attributeObject.optJSONObject("difficulty");
                        attributeEntity.setDifficulty(parserCourseAttributeEntity(difficultyObject));
                        JSONObject mtypeObject = attributeObject.optJSONObject("mtype");
                        attributeEntity.setMtype(parserCourseAttributeEntity(mtypeObject));
                        JSONObject termObject = attributeObject.optJSONObject("term");
                        attributeEntity.setTerm(parserCourseAttributeEntity(termObject));
                        entity.setAttribute(attributeEntity);
                    }

                    JSONObject priceObject = jsonObject.optJSONObject("price");
                    if (priceObject != null) {
                        CoursePriceEntity coursePriceEntity = new CoursePriceEntity();
                        // resale and originPrice are read as ints. The prefix, suffix and desc
                        // text is kept as separate strings next to them.
                        coursePriceEntity.setResale(priceObject.optInt("resale"));
                        coursePriceEntity.setOriginPrice(priceObject.optInt("originPrice"));
                        coursePriceEntity.setPrefix(priceObject.optString("prefix"));
                        coursePriceEntity.setSuffix(priceObject.optString("suffix"));
                        coursePriceEntity.setDesc(priceObject.optString("desc"));
                        entity.setPrice(coursePriceEntity);
                    }

                    JSONArray masterObject = jsonObject.optJSONArray("master");
                    // parserTeacherEntity returns null for a missing or empty array, so master and
                    // assistant can be null rather than empty.
                    entity.setMaster(parserTeacherEntity(masterObject));

                    JSONArray assistantObject = jsonObject.optJSONArray("assistant");
                    entity.setAssistant(parserTeacherEntity(assistantObject));

                    JSONObject stockObject = jsonObject.optJSONObject("stock");
                    if (stockObject != null) {
                        // The stock object maps onto ClassInfo. Its id and leftNum are kept as
                        // strings, while showCounselorTeacher is read as an int.
                        ClassInfo classInfo = new ClassInfo();
                        classInfo.setId(stockObject.optString("id"));
                        classInfo.setLeftNum(stockObject.optString("leftNum"));
                        classInfo.setShowCounselorTeacher(stockObject.optInt("showCounselorTeacher"));
                        JSONObject counselorObject = stockObject.optJSONObject("counselor");
                        if (counselorObject != null) {
                            // The counselor is built by the same getTeacherEntity used for master
                            // and assistant, so it has the same fields and always has a non-null
                            // avatars list.
                            classInfo.setCounselor(getTeacherEntity(counselorObject));
                        }
                        entity.setStock(classInfo);
                    }
                    entity.setIsfull(jsonObject.optInt("isfull"));
                    entity.setStretch(jsonObject.optInt("stretch", 0));
                    // The attr key is used twice: its raw string form (the JSON text when it is an
                    // object) is stored as attr, and the next line parses the same key into an
                    // AttrEntity.
                    entity.setAttr(jsonObject.optString("attr"));
                    // The whole payload item is passed, not the attr object, because
                    // parserAttrEntity looks up attr itself.
                    entity.setAttrEntity(parserAttrEntity(jsonObject));

                    // properties and saleLabel items become CourseAttributeEntity with only id and
                    // name. The alias that parserCourseAttributeEntity fills from short is not set
                    // here, and non-object items are skipped.
                    JSONArray propertiesArray = jsonObject.optJSONArray("properties");
                    if (propertiesArray != null && propertiesArray.length() > 0) {
                        ArrayList<CourseAttributeEntity> courseAttributeEntities = new ArrayList<>();
                        for (int j = 0; j < propertiesArray.length(); j++) {
                            JSONObject propertiesObject = propertiesArray.optJSONObject(j);
                            if (propertiesObject != null) {
                                CourseAttributeEntity attributeEntity = new CourseAttributeEntity();
                                attributeEntity.setId(propertiesObject.optInt("id"));
                                attributeEntity.setName(propertiesObject.optString("name"));
                                courseAttributeEntities.add(attributeEntity);
                            }
                        }
                        entity.setProperties(courseAttributeEntities);
                    }
                    JSONArray saleLabelArray = jsonObject.optJSONArray("saleLabel");
                    if (saleLabelArray != null && saleLabelArray.length() > 0) {
                        ArrayList<CourseAttributeEntity> saleLabelAttributeEntities = new ArrayList<>();
                        for (int j = 0; j < saleLabelArray.length(); j++) {
                            JSONObject propertiesObject = saleLabelArray.optJSONObject(j);
                            if (propertiesObject != null) {
                                CourseAttributeEntity attributeEntity = new CourseAttributeEntity();
                                attributeEntity.setId(propertiesObject.optInt("id"));
                                attributeEntity.setName(propertiesObject.optString("name"));
                                saleLabelAttributeEntities.add(attributeEntity);
                            }
                        }
                        entity.setSaleLabel(saleLabelAttributeEntities);
                    }
                    operationPayloadEntities.add(entity);
                }
            }
            // The list is set even when every item was skipped. For example, payload [1, "x"]
            // gives an empty list, while a missing or empty payload leaves the field unset.
            operationMatrixEntity.setPayload(operationPayloadEntities);
        }
    }

    /**
     * Always returns a non-null AttrEntity. Whenever the payload item, its attr object or the
     * attr.rec object is missing, the entity comes back early with its default fields.
     */
    private AttrEntity parserAttrEntity(JSONObject jsonObject) {
        AttrEntity attrEntity = new AttrEntity();
        if (jsonObject == null) {
            return attrEntity;
        }
        JSONObject attrObject = jsonObject.optJSONObject("attr");
        if (attrObject == null) {
            return attrEntity;
        }
        JSONObject recObject = attrObject.optJSONObject("rec");
        if (recObject == null) {
            return attrEntity;
        }
        // The rec keys do not match the setter names: packageId is stored as siftId and count as
        // termnum, both as strings.
        attrEntity.setExp_tag(recObject.optString("exp_tag"));
        attrEntity.setSiftId(recObject.optString("packageId"));
        attrEntity.setTermnum(recObject.optString("count"));
        attrEntity.setRecMode(recObject.optString("recMode"));//筛选分子线键
        attrEntity.setHrefContent(recObject.optString("hrefContent"));
        attrEntity.setBusinessType(recObject.optString("businessType"));

        // course is optional, and only its type and id are taken.
        JSONObject courseObject = recObject.optJSONObject("course");
        if (courseObject != null) {
            attrEntity.setCourseType(courseObject.optString("type"));
            attrEntity.setCourseId(courseObject.optString("id"));
        }
        // subject_ids, grade_ids, term_ids and difficulty_ids are each expected as an object whose
        // id is read as a string. An array or a missing key leaves the matching field unset.
        JSONObject subjectObject = recObject.optJSONObject("subject_ids");
        if (subjectObject != null) {
            attrEntity.setSiftSubjectId(subjectObject.optString("id"));
        }
        JSONObject gradeObject = recObject.optJSONObject("grade_ids");
        if (gradeObject != null) {
            attrEntity.setSiftGradeId(gradeObject.optString("id"));
        }
        JSONObject termObject = recObject.optJSONObject("term_ids");
        if (termObject != null) {
            attrEntity.setSiftTermId(termObject.optString("id"));
        }

        JSONObject difficultyObject = recObject.optJSONObject("difficulty_ids");
        if (difficultyObject != null) {
            attrEntity.setDifficultyInfo(difficultyObject.optString("id"));
        }

        JSONObject advertInfoObject = recObject.optJSONObject("advertInfo");
        if (advertInfoObject != null) {
            AdvertEntity advertEntity = new AdvertEntity();
            // The advert fields are written into the AdvertUmsEntity held by a fresh AdvertEntity.
            // If getAdvertUmsEntity returns null, nothing is copied, but the empty AdvertEntity is
            // still attached.
            AdvertUmsEntity advertUmsEntity = advertEntity.getAdvertUmsEntity();
            if (advertUmsEntity != null) {
                // dnf is read in two ways: as an object for adslot_id and grade (grade is stored
                // as grade_id), and as a string that keeps its whole JSON text.
                JSONObject dnfObject = advertInfoObject.optJSONObject("dnf");
                if (dnfObject != null) {
                    advertUmsEntity.setAdslot_id(dnfObject.optInt("adslot_id"));
                    advertUmsEntity.setGrade_id(dnfObject.optInt("grade"));
                }
                advertUmsEntity.setOrder(advertInfoObject.optInt("order"));
                advertUmsEntity.setDnf(advertInfoObject.optString("dnf"));
                advertUmsEntity.setExtra(advertInfoObject.optString("extra"));
                // The advert's id key is stored as ad_id, and is_full_screen is read as an int.
                advertUmsEntity.setAd_id(advertInfoObject.optString("id"));
                advertUmsEntity.setMaterial_id(advertInfoObject.optString("material_id"));
                advertUmsEntity.setIs_full_screen(advertInfoObject.optInt("is_full_screen"));
            }
            attrEntity.setAdvertInfo(advertEntity);
        }

        return attrEntity;
    }

    /**
     * Returns null for a missing object, so callers get null fields rather than empty entities.
     * The short key becomes the alias.
     */
    private CourseAttributeEntity parserCourseAttributeEntity(JSONObject jsonObject) {
        if (jsonObject != null) {
            CourseAttributeEntity courseAttributeEntity = new CourseAttributeEntity();
            courseAttributeEntity.setId(jsonObject.optInt("id"));
            courseAttributeEntity.setAlias(jsonObject.optString("short"));
            courseAttributeEntity.setName(jsonObject.optString("name"));
            return courseAttributeEntity;
        }
        return null;
    }

    /**
     * Returns null for a null or empty array. Non-object entries are skipped, so the list can be
     * shorter than the array.
     */
    private List<TeacherEntity> parserTeacherEntity(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {
            List<TeacherEntity> entityList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    TeacherEntity teacherEntity = getTeacherEntity(jsonObject);
                    entityList.add(teacherEntity);
                }
            }
            return entityList;
        }
        return null;
    }

    /**
     * Does not check for null: both callers pass only objects they have already checked. avatars
     * is always a non-null list, empty when the key is missing or empty, and each element is taken
     * in its string form.
     */
    private TeacherEntity getTeacherEntity(JSONObject jsonObject) {
        TeacherEntity teacherEntity = new TeacherEntity();
        teacherEntity.setId(jsonObject.optString("id"));
        teacherEntity.setName(jsonObject.optString("name"));
        teacherEntity.setTypeName(jsonObject.optString("typeName"));

        ArrayList<String> avatars = new ArrayList<>();
        JSONArray avatarsArray = jsonObject.optJSONArray("avatars");
        if (avatarsArray != null && avatarsArray.length() > 0) {
            for (int k = 0; k < avatarsArray.length(); k++) {
                avatars.add(avatarsArray.optString(k));
            }
        }
        teacherEntity.setAvatars(avatars);
        return teacherEntity;
    }
}
