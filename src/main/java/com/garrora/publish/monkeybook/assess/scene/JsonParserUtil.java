/*
 * Extracts the word-level Detail list from an evaluation result JSON. It tries, in order, a
 * data.words array, a data.words object read as a Word holding the list, and finally a top-level
 * words array; it returns null when none of these yields a list or when parsing fails.
 */
package com.garrora.publish.monkeybook.assess.scene;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.monkeybook.assess.scene.bean.Detail;
import com.garrora.publish.monkeybook.assess.scene.bean.Word;

import java.util.List;

public class JsonParserUtil {
    public static List<Detail> parseJsonAndExtractWords(String json) {
        GsonUtil instance = GsonUtil.getInstance();
        try {
            // A root that is not a JSON object throws here and ends in the catch, giving null.
            JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
            JsonObject dataObject = jsonObject.has("data") && jsonObject.get("data").isJsonObject()
                    ? jsonObject.getAsJsonObject("data") : null;
            // data and data.words may be missing. Either one missing leads to the top level
            // being tried.
            JsonElement wordsElement = dataObject != null ? dataObject.get("words") : null;

            List<Detail> words = null;

            if (wordsElement != null && wordsElement.isJsonArray()) {
                // The element is serialized back to text and deserialized through GsonUtil to get
                // typed objects.
                words = instance.fromJson(instance.objToJson(wordsElement), new TypeToken<List<Detail>>() {
                }.getType());
            } else if (wordsElement != null && wordsElement.isJsonObject()) {
                Word word = instance.fromJson(instance.objToJson(wordsElement), Word.class);
                words = word != null ? word.getWords() : null;
            }
            // An empty list is non-null, so it is returned without trying the top level.
            if (words != null) {
                return words;
            }
            // data 中没有时，再从顶层的 words 读取
            if (jsonObject.has("words") && jsonObject.get("words").isJsonArray()) {
                words = instance.fromJson(instance.objToJson(jsonObject.get("words")), new TypeToken<List<Detail>>() {
                }.getType());
            }
            return words;
        } catch (Exception e) {
            e.printStackTrace();
            return null; // 处理解析错误
        }
    }
}
