/*
 * Turns a course-outline JSON block into a MixtureOutlineEntity that holds two flat row lists for
 * display. parse walks "itemList" and turns each "itemMsg" into a chapter row through
 * parseOutlineChapterEntity. It then wraps those rows with an optional header row in front and an
 * optional footer row at the end. The separate "lecturesTotalList" groups are flattened by
 * parseTotalOutlineEntityList into a second list, where each group may be led by a name row.
 * Chapter rows carry nested sub-catalogue lists built by parseSubCatalogueList and
 * parseSubCatalogueItemList, and itemType marks each row's kind: 1 chapter, 2 header or group
 * title, 3 footer.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.parser;

import android.text.TextUtils;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureOutlineChapterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureOutlineEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureStatusDescEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课纲
 */
public class MixtureCourseOutlineParser implements TemplateDataParser<MixtureOutlineEntity> {

    @Override
    public MixtureOutlineEntity parse(JSONObject rootJsonObject) {
        // Returns null when the root is null or "itemList" is missing or empty. Otherwise an
        // entity always comes back, even when no item holds an "itemMsg"; its chapter list is then
        // empty and no header or footer is added.
        if (rootJsonObject == null) {
            return null;
        }
        JSONArray itemMsgArray = rootJsonObject.optJSONArray("itemList");
        if (itemMsgArray == null || itemMsgArray.length() == 0) {
            return null;
        }
        int length = itemMsgArray.length();
        MixtureOutlineEntity entity = new MixtureOutlineEntity();
        // showId is read from the root object; with org.json optString, a missing key gives an
        // empty string, not null.
        entity.setShowId(rootJsonObject.optString("showId"));
        List<MixtureOutlineChapterEntity> chapterList = new ArrayList<>();
        for (int index = 0; index < length; index++) {
            JSONObject object = itemMsgArray.optJSONObject(index);
            if (object != null && object.optJSONObject("itemMsg") != null){
                JSONObject itemMsg = object.optJSONObject("itemMsg");
                if (itemMsg != null) {
                    MixtureOutlineChapterEntity outlineChapterEntity = parseOutlineChapterEntity(itemMsg);
                    // Every chapter row in this list gets the same click id, taken from the root
                    // "clickId". Rows built for the total list never get one.
                    outlineChapterEntity.setClickBuryId(rootJsonObject.optString("clickId"));
                    chapterList.add(outlineChapterEntity);
                }
            }
        }
        // The header and footer are added only when at least one chapter was parsed, so an outline
        // without chapters never shows a lone header or footer.
        if (XesEmptyUtils.isNotEmpty(chapterList)){
            JSONObject footerMsg = rootJsonObject.optJSONObject("footerMsg");
            // A footer whose title is missing or empty is dropped rather than shown blank.
            if (footerMsg != null && !TextUtils.isEmpty(footerMsg.optString("title"))){
                MixtureOutlineChapterEntity footerEntity = new MixtureOutlineChapterEntity();
                // 3: footer item
                footerEntity.setItemType(3);
                footerEntity.setName(footerMsg.optString("title"));
                footerEntity.setClickBuryId(footerMsg.optString("clickId"));
                chapterList.add(footerEntity);
            }
            JSONObject headerMsg = rootJsonObject.optJSONObject("headerMsg");
            // Unlike the footer, the header is added whenever "headerMsg" is an object, even if
            // its title and subTitle are empty.
            if (headerMsg != null) {
                MixtureOutlineChapterEntity headerEntity = new MixtureOutlineChapterEntity();
                // 2: header item
                headerEntity.setItemType(2);
                String title = headerMsg.optString("title");
                String subTitle = headerMsg.optString("subTitle");
                headerEntity.setName(title);
                headerEntity.setSubTitle(subTitle);
                // The header is inserted at index 0 after the footer was appended, so the final
                // order is header, chapters, footer. For example, two chapters with both blocks
                // give [header, ch1, ch2, footer].
                chapterList.add(0, headerEntity);
            }
        }
        entity.setChapterList(chapterList);
        // The total list is parsed from its own array whatever "itemList" held, and it is null
        // when "lecturesTotalList" is missing or empty.
        entity.setTotalChapterList(parseTotalOutlineEntityList(rootJsonObject.optJSONArray("lecturesTotalList")));
        return entity;
    }

    @Override
    public MixtureOutlineEntity parse(JSONObject rootJsonObject, Map<String, Object> param) {
        return parse(rootJsonObject);
    }

    /**
     * Builds one chapter row. The JSON "type" is stored apart from itemType, which is always 1
     * here. Missing strings become empty strings, and a missing "type" becomes 0.
     */
    private MixtureOutlineChapterEntity parseOutlineChapterEntity(JSONObject object) {
        MixtureOutlineChapterEntity outlineChapterEntity = new MixtureOutlineChapterEntity();
        outlineChapterEntity.setId(object.optString("id"));
        outlineChapterEntity.setType(object.optInt("type"));
        outlineChapterEntity.setName(object.optString("name"));
        outlineChapterEntity.setSerialNo(object.optString("serialNo"));
        outlineChapterEntity.setTeacherName(object.optString("teacherName"));
        outlineChapterEntity.setTimeName(object.optString("timeName"));
        // 1: normal chapter item
        outlineChapterEntity.setItemType(1);
        JSONObject statusDescObject = object.optJSONObject("statusDesc");
        // statusDesc stays unset when the object is absent, so readers of the row must allow for a
        // null status.
        if (statusDescObject != null){
            MixtureStatusDescEntity mixtureStatusDescEntity = new MixtureStatusDescEntity();
            mixtureStatusDescEntity.setId(statusDescObject.optString("id"));
            mixtureStatusDescEntity.setName(statusDescObject.optString("name"));
            mixtureStatusDescEntity.setTextColor(statusDescObject.optString("textColor"));
            outlineChapterEntity.setStatusDesc(mixtureStatusDescEntity);
        }
        // The sub-catalogue list is null when "subCatalogList" is missing or empty.
        List<CourseOutlineEntity.SubCatalogueItem> subCatalogueItems = parseSubCatalogueList(object.optJSONArray("subCatalogList"));
        outlineChapterEntity.setSubCatalogList(subCatalogueItems);
        return outlineChapterEntity;
    }

    /**
     * Flattens groups into one list. For each group whose "list" has elements, it adds a title row
     * with itemType 2, but only if the group name is non-empty, and then the group's chapter rows.
     * For example, group A with two lectures and group B with an empty list give [A title, a1,
     * a2]; B and its name are dropped. The result is null for a missing or empty array, and an
     * empty list when every group is skipped.
     */
    private List<MixtureOutlineChapterEntity> parseTotalOutlineEntityList(JSONArray normalOutlineEntityArray) {
        if (normalOutlineEntityArray == null || normalOutlineEntityArray.length() == 0) {
            return null;
        }
        List<MixtureOutlineChapterEntity> totalChapterList = new ArrayList<>();
        int length = normalOutlineEntityArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject object = normalOutlineEntityArray.optJSONObject(i);
            if (object == null){
                continue;
            }
            JSONArray arrayList = object.optJSONArray("list");
            if (arrayList != null && arrayList.length() != 0) {
                List<MixtureOutlineChapterEntity> chapterList = new ArrayList<>();
                if (!TextUtils.isEmpty(object.optString("name"))){
                    MixtureOutlineChapterEntity chapterEntity = new MixtureOutlineChapterEntity();
                    chapterEntity.setName(object.optString("name"));
                    chapterEntity.setItemType(2);
                    chapterList.add(chapterEntity);
                }
                int size = arrayList.length();
                for (int index = 0; index < size; index++) {
                    JSONObject object1 = arrayList.optJSONObject(index);
                    if (object1 != null) {
                        MixtureOutlineChapterEntity outlineTotalEntity = parseOutlineChapterEntity(object1);
                        chapterList.add(outlineTotalEntity);
                    }
                }
                totalChapterList.addAll(chapterList);
            }
        }
        return totalChapterList;
    }


    /**
     * 解析子目录列表数据
     *
     * @param subCatalogueListArray "subCatalogList": [{
     *                              "name": "和声-导论",
     *                              "list": [{
     *                              "time": "4.85h",
     *                              "name": "讲座1.1：和声概论",
     *                              "isCore": 1
     *                              }]
     *                              }]
     */
    private List<CourseOutlineEntity.SubCatalogueItem> parseSubCatalogueList(JSONArray subCatalogueListArray) {
        // Returns null for a missing or empty array. Non-object entries are skipped, so an array
        // made only of non-objects yields an empty list. Each entry's "list" goes through
        // parseSubCatalogueItemList.
        if (subCatalogueListArray == null || subCatalogueListArray.length() == 0) {
            return null;
        }
        int length = subCatalogueListArray.length();
        List<CourseOutlineEntity.SubCatalogueItem> subCatalogueItems = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            JSONObject subCatalogueObject = subCatalogueListArray.optJSONObject(i);
            if (subCatalogueObject != null) {
                CourseOutlineEntity.SubCatalogueItem subCatalogueItem = new CourseOutlineEntity.SubCatalogueItem();
                subCatalogueItem.setName(subCatalogueObject.optString("name"));
                List<CourseOutlineEntity.SubCatalogueItemHour> subCatalogueItemHourList = parseSubCatalogueItemList(subCatalogueObject.optJSONArray("list"));
                subCatalogueItem.setList(subCatalogueItemHourList);
                subCatalogueItems.add(subCatalogueItem);
            }
        }
        return subCatalogueItems;
    }

    /**
     * 解析小节的数据
     *
     * @param itemArray [{
     *                  "time": "4.85h",
     *                  "name": "讲座1.1：和声概论",
     *                  "isCore": 1
     *                  }]
     */
    private List<CourseOutlineEntity.SubCatalogueItemHour> parseSubCatalogueItemList(JSONArray itemArray) {
        // Follows the same null and skip rules as the sub-catalogue list. "time" and "name" become
        // empty strings when missing, and "isCore" becomes 0.
        if (itemArray == null || itemArray.length() == 0) {
            return null;
        }
        int length = itemArray.length();
        List<CourseOutlineEntity.SubCatalogueItemHour> itemHours = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            JSONObject itemObject = itemArray.optJSONObject(i);
            if (itemObject != null) {
                CourseOutlineEntity.SubCatalogueItemHour itemHour = new CourseOutlineEntity.SubCatalogueItemHour();
                itemHour.setTime(itemObject.optString("time"));
                itemHour.setName(itemObject.optString("name"));
                itemHour.setIsCore(itemObject.optInt("isCore"));
                itemHours.add(itemHour);
            }
        }
        return itemHours;
    }
}
