/*
 * Maps the course-outline section JSON to a UnitEntity. Every object in itemList is converted
 * whole by GSON into an ItemListBean, and then the optional footerMsg and headerMsg objects are
 * converted the same way. The map parameter of the two-argument parse is ignored. The private
 * helpers build outline chapter and sub-catalogue entities field by field, and
 * parseSubCatalogueList passes each entry's list array to parseSubCatalogueItemList.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.OutLinePagerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.UnitEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情-课程目录
 */
public class CourseOutlineParser implements TemplateDataParser<UnitEntity> {

    @Override
    public UnitEntity parse(JSONObject rootJsonObject, Map<String, Object> param) {
        return parse(rootJsonObject);
    }

    @Override
    public UnitEntity parse(JSONObject rootJsonObject) {
        if (rootJsonObject == null) {
            return null;
        }
        // The entity is created before the itemList check, but a missing or empty itemList still
        // returns null.
        UnitEntity videoEntity = new UnitEntity();
        JSONArray array = rootJsonObject.optJSONArray("itemList");
        if (array == null || array.length() == 0) return null;
        int length = array.length();
        List<UnitEntity.ItemListBean> list = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            // Non-object elements are skipped, so the item list can be shorter than the array.
            if (jsonObject != null) {
                list.add(GSONUtil.fromJson(jsonObject.toString(), UnitEntity.ItemListBean.class));
            }
        }
        videoEntity.setItemList(list);
        JSONObject jsonObject = rootJsonObject.optJSONObject("footerMsg");
        if (jsonObject != null) {
            videoEntity.setFooterMsg(GSONUtil.fromJson(jsonObject.toString(), TemplateEntity.FooterMsg.class));
        }
         // The jsonObject variable is reused: after the footer it is reassigned to the header
         // object, so the footer conversion has to happen before this line.
         jsonObject = rootJsonObject.optJSONObject("headerMsg");
        if (jsonObject != null) {
            videoEntity.setHeaderMsg(GSONUtil.fromJson(jsonObject.toString(), TemplateEntity.HeaderMsg.class));
        }
        return videoEntity;
    }

        /**
         * Builds one chapter from its name, subtitle and list array. The list stays null when the
         * array is missing or empty. Otherwise each element is converted by GSON and tagged with
         * item type 1, and an element whose retrieval throws JSONException is logged and skipped.
         */
        private OutLinePagerEntity parseOutlineChapterEntity(JSONObject outlineChapterObject) {
        OutLinePagerEntity outlineChapterEntity = new OutLinePagerEntity();
        outlineChapterEntity.setName(outlineChapterObject.optString("name"));     // 章标题
        outlineChapterEntity.setSubTitle(outlineChapterObject.optString("subTitle")); // 章节副标题

        JSONArray knowledgePointJSONArray = outlineChapterObject.optJSONArray("list");
        List<CourseOutlineEntity.OutlineChapterEntity> outlineChapterEntityList = null;
        if (knowledgePointJSONArray != null && knowledgePointJSONArray.length() > 0) {
            outlineChapterEntityList = new ArrayList<>();
            for (int i = 0; i < knowledgePointJSONArray.length(); i++) {
                try {
                    CourseOutlineEntity.OutlineChapterEntity outlineChapterItemEntity = GSONUtil.fromJson(knowledgePointJSONArray.get(i).toString(), CourseOutlineEntity.OutlineChapterEntity.class);
                    outlineChapterItemEntity.setItemType(1);   // 知识点
                    outlineChapterEntityList.add(outlineChapterItemEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        outlineChapterEntity.setList(outlineChapterEntityList);
        return outlineChapterEntity;
    }

    /**
     * 解析子课程列表
     *
     * @param subCatalogueListArray
     * @return
     */
    private List<CourseOutlineEntity.SubCatalogueItem> parseSubCatalogueList(JSONArray subCatalogueListArray) {
        // Returns null for a missing or empty array and skips non-object entries. Each
        // sub-catalogue gets its name plus its hour list from parseSubCatalogueItemList, and that
        // list may itself be null.
        if (subCatalogueListArray == null || subCatalogueListArray.length() == 0) return null;
        int length = subCatalogueListArray.length();
        List<CourseOutlineEntity.SubCatalogueItem> subCatalogueItemList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            JSONObject subCatalogueObject = subCatalogueListArray.optJSONObject(i);
            if (subCatalogueObject == null) continue;
            CourseOutlineEntity.SubCatalogueItem subCatalogueItem = new CourseOutlineEntity.SubCatalogueItem();
            // 解析子目录的标题
            subCatalogueItem.setName(subCatalogueObject.optString("name"));
            //解析子目录下的每小时目录
            subCatalogueItem.setList(parseSubCatalogueItemList(subCatalogueObject.optJSONArray("list")));
            subCatalogueItemList.add(subCatalogueItem);
        }
        return subCatalogueItemList;
    }

    /**
     * 解析每小时课程细节
     *
     * @param itemArray
     * @return
     */
    private List<CourseOutlineEntity.SubCatalogueItemHour> parseSubCatalogueItemList(JSONArray itemArray) {
        // Follows the same null and skipping rules; isCore defaults to 0 when absent because of
        // optInt.
        if (itemArray == null || itemArray.length() == 0) return null;
        int length = itemArray.length();
        List<CourseOutlineEntity.SubCatalogueItemHour> itemHourList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            JSONObject itemObject = itemArray.optJSONObject(i);
            if (itemObject == null) continue;
            CourseOutlineEntity.SubCatalogueItemHour itemHour = new CourseOutlineEntity.SubCatalogueItemHour();
            itemHour.setTime(itemObject.optString("time"));
            itemHour.setName(itemObject.optString("name"));
            itemHour.setIsCore(itemObject.optInt("isCore"));
            itemHourList.add(itemHour);
        }
        return itemHourList;
    }

}
