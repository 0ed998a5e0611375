/*
 * Inserts six made-up AI-model sections at the front of the first chapter of a course JSON,
 * changing the passed object in place. Each new section carries a sectionResource string whose
 * metadata properties name one model type, and the chapter's existing sections follow after them.
 * A missing key raises JSONException, which is printed and swallowed, so the object can be left
 * partly changed.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.bll;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseAITest {
    public static void addTest(JSONObject jsonObject) {
        // These are parallel arrays: index i pairs a model type with its display name.
        String[] modelTypeList = new String[]{"1", "2", "3", "4", "5", "6"};
        String[] modelNameList = new String[]{"机器人助手", "聊天机器人", "海报", "绘本", "物品识别", "人脸识别"};
        try {
            JSONObject chaptersObject = jsonObject.getJSONArray("chapters").getJSONObject(0);
            JSONArray sectionArray = chaptersObject.getJSONArray("sections");
            JSONArray newSectionArray = new JSONArray();
            for (int i = 0; i < modelNameList.length; i++) {
                JSONObject section = new JSONObject();
                // Each id is "12345" followed by the index, so i = 2 gives "123452". The same
                // string is reused as interactionId, modelId and sectionLogicId.
                section.put("sectionId", "12345" + i);
                section.put("sectionName", modelNameList[i]);
                section.put("sectionMode", "2");
                JSONObject sectionResource = new JSONObject();
                JSONArray sectionResourceMetadata = new JSONArray();
                JSONObject metadataObject = new JSONObject();
                metadataObject.put("category", "222");
                metadataObject.put("categoryName", "观");
                JSONObject properties = new JSONObject();
                properties.put("interactionId", "12345" + i);
                properties.put("modelId", "12345" + i);
                properties.put("modelType", modelTypeList[i]);
                properties.put("modelName", modelNameList[i]);

                metadataObject.put("properties", properties);
                sectionResourceMetadata.put(metadataObject);
                sectionResource.put("metadata", sectionResourceMetadata);
                // The resource is stored as JSON text, not as a nested object.
                section.put("sectionResource", sectionResource.toString());
                section.put("sectionOrder", "" + (i + 1));
                section.put("sectionLogicId", "12345" + i);
                section.put("isUnlock", "true");
                section.put("isFinished", "true");
                section.put("skip", "0");
                section.put("replay", "0");
                newSectionArray.put(section);
            }
            for (int i = 0; i < sectionArray.length(); i++) {
                // Every original section gets order "7" (six new sections plus one), so all of
                // them share one order after the new sections numbered 1 to 6.
                sectionArray.getJSONObject(i).put("sectionOrder", "" + (modelNameList.length + 1));
                newSectionArray.put(sectionArray.getJSONObject(i));
            }
            chaptersObject.put("sections", newSectionArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
