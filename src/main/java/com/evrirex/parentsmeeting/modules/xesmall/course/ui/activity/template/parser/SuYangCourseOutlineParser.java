/*
 * Builds a course-outline entity from a template JSON object whose "itemList" entries each carry a
 * chapter under "itemMsg". parse turns those entries into chapters through
 * parseOutlineChapterEntity, which fills the nested status and sub-catalogue data through
 * parseSubCatalogueList and parseSubCatalogueItemList. Once at least one chapter exists, parse
 * prepends a header row and appends a footer row, so the list order is header, chapters, footer.
 * It then builds a separate flattened "total" list from "lecturesTotalList" through
 * parseTotalOutlineEntityList. Rows are told apart by item type: 1 for chapters, 2 for header and
 * group-name rows, 3 for the footer.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser;

import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity.ChapterStatusDesc;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity.OutlineChapterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity.SubCatalogueItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity.SubCatalogueItemHour;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 素养类课程大纲解析器。<p/>
 */
public class SuYangCourseOutlineParser implements TemplateDataParser<CourseOutlineEntity> {

    @Override
    public CourseOutlineEntity parse(JSONObject jsonObject) {
        // A null root, or a missing or empty "itemList", yields null rather than an empty entity,
        // so callers must handle null.
        if (jsonObject == null) {
            return null;
        }
        JSONArray jsonArray = jsonObject.optJSONArray("itemList");
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        int listCount = jsonArray.length();
        CourseOutlineEntity messageEntity = new CourseOutlineEntity();
        messageEntity.setShowId(jsonObject.optString("showId"));
        List<OutlineChapterEntity> chapterEntityList = new ArrayList<>();
        for (int i = 0; i < listCount; i++) {
            JSONObject itemData = jsonArray.optJSONObject(i);
            // Entries that are not objects or have no "itemMsg" object are skipped silently, so
            // the chapter count can be lower than listCount.
            if (itemData == null || itemData.optJSONObject("itemMsg") == null) {
                continue;
            }
            OutlineChapterEntity chapterEntity = parseOutlineChapterEntity(itemData.optJSONObject("itemMsg"));
            // Every chapter takes the root object's "clickId", not a value from its own entry, so
            // all chapters share one tracking id.
            chapterEntity.setClickBuryId(jsonObject.optString("clickId"));
            chapterEntityList.add(chapterEntity);
        }
        // Header and footer rows are added only when a chapter was parsed; an "itemList" whose
        // entries all fail the check above gives an empty chapter list with no header or footer.
        if (XesEmptyUtils.isNotEmpty(chapterEntityList)) {
            JSONObject footerMsgJsonObject = jsonObject.optJSONObject("footerMsg");
            // The footer row is added only when its title is non-empty, and it is the only row
            // whose clickBuryId comes from "footerMsg".
            if (footerMsgJsonObject != null && !TextUtils.isEmpty(footerMsgJsonObject.optString("title"))) {
                OutlineChapterEntity outlineChapterEntity = new OutlineChapterEntity();
                outlineChapterEntity.setItemType(3);
                outlineChapterEntity.setName(footerMsgJsonObject.optString("title"));
                outlineChapterEntity.setClickBuryId(footerMsgJsonObject.optString("clickId"));
                chapterEntityList.add(outlineChapterEntity);
            }
            JSONObject headerMsgJsonObject = jsonObject.optJSONObject("headerMsg");
            // Unlike the footer, the header row is added whenever "headerMsg" exists, even if both
            // title and subTitle are empty; its name is then "".
            if (headerMsgJsonObject != null) {
                OutlineChapterEntity outlineChapterEntity = new OutlineChapterEntity();
                outlineChapterEntity.setItemType(2);
                StringBuilder content = new StringBuilder();
                String title = headerMsgJsonObject.optString("title");
                if (!TextUtils.isEmpty(title)) {
                    content.append(title);
                }
                String subTitle = headerMsgJsonObject.optString("subTitle");
                // The separator is added only in front of a non-empty subTitle. Title "A" and
                // subTitle "B" give "A", separator, "B", while an empty title with subTitle "B"
                // gives a name that starts with the separator.
                if (!TextUtils.isEmpty(subTitle)) {
                    content.append(BaseApplication.getContext().getResources().getString(R.string.text_str_dot));
                    content.append(subTitle);
                }
                outlineChapterEntity.setName(content.toString());
                // Inserting at index 0 after the footer was appended keeps the header first and
                // the footer last.
                chapterEntityList.add(0, outlineChapterEntity);
            }
        }
        messageEntity.setChapterList(chapterEntityList);
        // This list is independent of the chapter list above and is null when "lecturesTotalList"
        // is missing or empty.
        messageEntity.setTotalChapterList(parseTotalOutlineEntityList(jsonObject.optJSONArray("lecturesTotalList")));
        return messageEntity;
    }


    /**
     * Maps one chapter object onto an entity with item type 1. Missing string keys become "" and a
     * missing "type" becomes 0 through optString and optInt. statusDesc stays unset when absent,
     * and the sub-catalogue list may be null.
     */
    private CourseOutlineEntity.OutlineChapterEntity parseOutlineChapterEntity(final JSONObject itemData) {
        OutlineChapterEntity chapterEntity = new OutlineChapterEntity();
        chapterEntity.setId(itemData.optString("id"));
        chapterEntity.setType(itemData.optInt("type"));
        chapterEntity.setName(itemData.optString("name"));
        chapterEntity.setSerialNo(itemData.optString("serialNo"));
        chapterEntity.setTeacherName(itemData.optString("teacherName"));
        chapterEntity.setTimeName(itemData.optString("timeName"));
        chapterEntity.setItemType(1);
        JSONObject statusDescJsonObject = itemData.optJSONObject("statusDesc");
        if (statusDescJsonObject != null) {
            ChapterStatusDesc statusDesc = new ChapterStatusDesc();
            statusDesc.setId(statusDescJsonObject.optString("id"));
            statusDesc.setName(statusDescJsonObject.optString("name"));
            statusDesc.setTextColor(statusDescJsonObject.optString("textColor"));
            chapterEntity.setStatusDesc(statusDesc);
        }
        chapterEntity.setSubCatalogList(parseSubCatalogueList(itemData.optJSONArray("subCatalogList")));
        return chapterEntity;
    }

    /**
     * Flattens grouped chapters into one list: each group contributes an optional name row of item
     * type 2 followed by its parsed chapters. For example, groups {name "X", 2 chapters} and {name
     * "", 1 chapter} give X, c1, c2, c3.
     */
    private List<CourseOutlineEntity.OutlineChapterEntity> parseTotalOutlineEntityList(final JSONArray normalOutlineEntityArray) {
        if (normalOutlineEntityArray == null || normalOutlineEntityArray.length() == 0) {
            return null;
        }
        List<OutlineChapterEntity> totalChapterList = new ArrayList<>();
        int listCount = normalOutlineEntityArray.length();
        for (int i = 0; i < listCount; i++) {
            JSONObject itemData = normalOutlineEntityArray.optJSONObject(i);
            if (itemData == null) {
                continue;
            }
            JSONArray outlineEntityArray = itemData.optJSONArray("list");
            // A group with no "list" entries is dropped entirely, including its name row.
            if (outlineEntityArray == null || outlineEntityArray.length() == 0) {
                continue;
            }
            List<OutlineChapterEntity> chapterEntityList = new ArrayList<>();
            if (!TextUtils.isEmpty(itemData.optString("name"))) {
                OutlineChapterEntity chapterEntity = new OutlineChapterEntity();
                chapterEntity.setName(itemData.optString("name"));
                chapterEntity.setItemType(2);
                chapterEntityList.add(chapterEntity);
            }
            int normalOutlineCount = outlineEntityArray.length();
            for (int j = 0; j < normalOutlineCount; j++) {
                JSONObject jsonObject = outlineEntityArray.optJSONObject(j);
                if (jsonObject == null) {
                    continue;
                }
                chapterEntityList.add(parseOutlineChapterEntity(jsonObject));
            }
            // If every group is skipped, an empty list is returned, not null; only a missing or
            // empty input array gives null.
            totalChapterList.addAll(chapterEntityList);
        }
        return totalChapterList;
    }

    /**
     * Returns null for a missing or empty array, otherwise one SubCatalogueItem per object entry,
     * each with its own nested hour list.
     */
    private List<CourseOutlineEntity.SubCatalogueItem> parseSubCatalogueList(final JSONArray subCatalogueListArray) {
        if (subCatalogueListArray == null || subCatalogueListArray.length() == 0) {
            return null;
        }
        int listCount = subCatalogueListArray.length();
        List<CourseOutlineEntity.SubCatalogueItem> subCatalogueItems = new ArrayList<>();
        for (int i = 0; i < listCount; i++) {
            JSONObject itemData = subCatalogueListArray.optJSONObject(i);
            if (itemData == null) {
                continue;
            }
            SubCatalogueItem subCatalogueItem = new SubCatalogueItem();
            subCatalogueItem.setName(itemData.optString("name"));
            subCatalogueItem.setList(parseSubCatalogueItemList(itemData.optJSONArray("list")));
            subCatalogueItems.add(subCatalogueItem);
        }
        return subCatalogueItems;
    }

    /**
     * Builds the innermost hour entries; "isCore" is read as an int, with 0 when the key is
     * absent.
     */
    private List<CourseOutlineEntity.SubCatalogueItemHour> parseSubCatalogueItemList(final JSONArray itemArray) {
        if (itemArray == null || itemArray.length() == 0) {
            return null;
        }
        int listCount = itemArray.length();
        List<SubCatalogueItemHour> itemHourList = new ArrayList<>();
        for (int i = 0; i < listCount; i++) {
            JSONObject itemData = itemArray.optJSONObject(i);
            if (itemData == null) {
                continue;
            }
            SubCatalogueItemHour subCatalogueItemHour = new SubCatalogueItemHour();
            subCatalogueItemHour.setTime(itemData.optString("time"));
            subCatalogueItemHour.setName(itemData.optString("name"));
            subCatalogueItemHour.setIsCore(itemData.optInt("isCore"));
            itemHourList.add(subCatalogueItemHour);
        }
        return itemHourList;
    }

    /**
     * The extra parameter map is ignored, so both parse overloads give the same result.
     */
    @Override
    public CourseOutlineEntity parse(JSONObject jsonObject, Map<String, Object> param) {
        return parse(jsonObject);
    }
}
