/*
 * Converts a page's JSON response into a flat, ordered list of template entities, and builds
 * controllers for template IDs. The JSONObject entry reads the "sectionList" array and the
 * "public" object, turns the latter into a map, and hands both to the JSONArray overload. That
 * overload walks the sections in order and drops the ones the filter rejects. It splits template
 * 402 into paired small cards and sends every other ID to the parser that TemplateRegister returns
 * for it. All methods are static and share no state.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.RecommendContentSmallCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Template {

    /**
     * 获取数据对象
     *
     * @param json
     * @return
     */
    public static List<TemplateEntity> parseTemplateList(JSONObject json, ParseFilter filter) {
        // A null object yields null rather than an empty list, so callers see two different
        // "nothing" results.
        if (json == null) {
            return null;
        }

        JSONArray jsonArray = json.optJSONArray("sectionList");
        // The map may be null; the overload then parses each section without public data.
        Map<String, Object> publicData = GSONUtil.GsonToMapsObj(json.optString("public"));
        return parseTemplateList(jsonArray, publicData, filter);
    }
    /**
     * 特殊处理402 两列内容模板
     * 将itemList中的条目按两个一组拆分成多个小卡片
     * **/
    private static List<RecommendContentSmallCardEntity> parseRecommendContentSmallCards(int templateId,
            JSONObject object) {
        try {
            // getJSONArray throws when "itemList" is missing or is not an array; the catch below
            // then drops the whole section.
            JSONArray jsonArray = object.getJSONArray("itemList");
            final int length = jsonArray.length();
            if (length <= 0) {
                return null;
            }
            // Integer division already floors the value: 5 items give a capacity of 2, while the
            // loop makes 3 cards, and the list grows as needed.
            List<RecommendContentSmallCardEntity> cardEntities = new ArrayList<>((int) Math.floor(length / 2));
            RecommendContentSmallCardEntity recommendCardEntity = null;
            for (int i = 0; i < length; i++) {
                String itemListString = jsonArray.getString(i);
                NormalItemList itemList = GSONUtil.GsonToBean(itemListString, NormalItemList.class);
                // Even indexes open a new two-slot card and odd ones fill its second slot, so
                // items 0..4 give cards (0,1), (2,3) and (4,null); an odd count leaves the last
                // card's slot 1 null.
                if (i % 2 == 0) {
                    recommendCardEntity = new RecommendContentSmallCardEntity();
                    recommendCardEntity.setTemplateId(templateId);
                    recommendCardEntity.setItemLists(new NormalItemList[2]);
                    recommendCardEntity.getItemLists()[0] = itemList;
                    cardEntities.add(recommendCardEntity);
                } else {
                    // Index i is odd here, so card i-1 was created on the previous pass and
                    // recommendCardEntity is not null.
                    recommendCardEntity.getItemLists()[1] = itemList;
                }
            }
            return cardEntities;
        } catch (Exception e) {
            // Any parse failure is logged and returns null; the caller skips null, so one bad
            // section does not abort the page.
            Loger.e("Template",e);
            return null;
        }
    }


    /**
     * 获取数据对象
     *
     * @param jsonArray
     * @return
     */
    public static List<TemplateEntity> parseTemplateList(JSONArray jsonArray, Map<String, Object> publicData,
            ParseFilter filter) {
        if (jsonArray == null) {
            return null;
        }

        // Raw list, so both the small-card entities and the parser results can be added; it is
        // returned as List<TemplateEntity> without a checked cast.
        List templateEntities = new ArrayList<>();
        TemplateDataParser templateDataParser;
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            int templateId = jsonObject.optInt("templateId");
            // A section is kept only when no filter is given or accept returns a positive number.
            if (filter != null && filter.accept(templateId) <= 0) {
                continue;
            }
            //特殊处理402 两列内容模板
            if (templateId == TemplateConstant.TEMPLATE_COLUMN_NORMAL) {
                List<RecommendContentSmallCardEntity> entities = parseRecommendContentSmallCards(templateId,
                        jsonObject);
                if (entities != null) {
                    templateEntities.addAll(entities);
                }
            } else {
                // When no parser comes back (null), the section is skipped without any log.
                templateDataParser = getParse(templateId);

                if (templateDataParser != null) {
                    TemplateEntity templateEntity;
                    if (publicData != null) {
                        templateEntity = templateDataParser.parse(jsonObject, publicData);
                    } else {
                        templateEntity = templateDataParser.parse(jsonObject);
                    }

                    if (templateEntity != null) {
                        // The section's templateId is written onto the entity after parsing, so
                        // the entity holds the ID the dispatch used whatever the parser set.
                        templateEntity.setTemplateId(templateId);
                        templateEntities.add(templateEntity);
                    }
                }

            }
        }
        return templateEntities;
    }


    public static TemplateDataParser getParse(int templateId) {
        return TemplateRegister.getTemplateDataParser(templateId);
    }

    /**
     * Returns null when TemplateRegister has no factory for the ID; otherwise it asks the factory
     * for a controller bound to the given context and lifecycle owner.
     */
    public static TemplateController createController(int templateId, Context context, LifecycleOwner activity) {
        TemplateController.Factory factory = TemplateRegister.getTemplateControllerFactory(templateId);
        if (factory != null) {
            return factory.get(context, activity);
        } else {
            return null;
        }
    }
}
