/*
 * Turns one catalog JSON object into a list holding at most one TopicTypeInfo, with a
 * TopicDataInfo for each entry of testLists. For each topic, the stem, analytic, answer and
 * material_content arrays become Value arrays of content and type. The audio object's key/value
 * pairs become Audio entries, the strokes object's entries become TopicFontData, and the remaining
 * scalar fields are read with defaults. Any exception is caught and yields an empty list, because
 * the TopicTypeInfo is only added after every topic has parsed.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicDataInfo;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicFontData;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicTypeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataParser {

    /**
     * catalog_type, catalog_name, materialId and testLists are required. getString and
     * getJSONArray throw when one is missing, which ends the parse with an empty list.
     */
    public static List<TopicTypeInfo> parseTopics(String jsonString) {
        List<TopicTypeInfo> list = new ArrayList<>();
        try {
            // topicTypeInfoList is the same list object as list, so adding to it changes what is
            // returned.
            List<TopicTypeInfo> topicTypeInfoList = list;
            JSONObject jsonObject = new JSONObject(jsonString);
            String catalog_type = jsonObject.getString("catalog_type");// 题型
            String catalog_name = jsonObject.getString("catalog_name");// 题型名字
            String materialId = jsonObject.getString("materialId");// 素材id
            JSONArray topics = jsonObject.getJSONArray("testLists");//全部题
            // Topics keep their order from testLists: topicDatas[i] is filled for index i, so the
            // array has one entry for each element.
            int length2 = topics.length();
            TopicDataInfo[] topicDatas = new TopicDataInfo[length2];
            JSONObject topic = null;
            for (int i = 0; i < length2; i++) {
                //题干
                TopicDataInfo.Value[] stems = null;
                //答案
                TopicDataInfo.Value[] answers = null;
                //解析
                TopicDataInfo.Value[] analyticsvalue = null;
                //材料
                TopicDataInfo.Value[] materialValues = null;
                //音频
                TopicDataInfo.Audio[] audios = null;
                //笔顺
                List<TopicFontData> fontDatas = null;

                // getJSONObject throws if an element is not an object, which fails the whole
                // catalog rather than skipping that topic.
                topic = topics.getJSONObject(i);
                int stemIndex = 0;
                JSONArray stem = topic.optJSONArray("stem");//题干内容容器
                // A missing stem array gives an empty array, not null, and the same holds for
                // analytic, answer and material_content. Inside any of these arrays, every element
                // needs both content and type; one missing key fails the whole catalog.
                if (stem != null) {
                    int length4 = stem.length();//题干节点
                    stems = new TopicDataInfo.Value[length4];
                    JSONObject stemitem = null;
                    for (stemIndex = 0; stemIndex < length4; stemIndex++) {
                        stemitem = stem.getJSONObject(stemIndex);
                        String content = stemitem.getString("content");// 题干内容
                        String type = stemitem.getString("type");// 题干内容属性
                        stems[stemIndex] = new TopicDataInfo.Value(content, type);
                    }
                } else {
                    stems = new TopicDataInfo.Value[0];
                }
                //解析题
                JSONArray analytics = topic.optJSONArray("analytic");//解析内容容器
                if (analytics != null) {
                    int length5 = analytics.length();//解析节点
                    analyticsvalue = new TopicDataInfo.Value[length5];
                    JSONObject analytic = null;
                    for (int j = 0; j < length5; j++) {
                        analytic = analytics.getJSONObject(j);
                        String analyticvalue = analytic.getString("content");// 解析内容
                        String analyticvalues = analytic.getString("type");// 解析内容属性
                        analyticsvalue[j] = new TopicDataInfo.Value(analyticvalue, analyticvalues);
                    }
                } else {
                    analyticsvalue = new TopicDataInfo.Value[0];
                }
                //答案
                JSONArray answers1 = topic.optJSONArray("answer");//答案内容容器
                if (answers1 != null) {
                    int length6 = answers1.length();
                    answers = new TopicDataInfo.Value[length6];
                    for (int j = 0; j < length6; j++) {
                        JSONObject answer = answers1.getJSONObject(j);
                        String answervalue = answer.getString("content");// 答案内容
                        String answervaluetype = answer.getString("type");// 答案内容属性
                        answers[j] = new TopicDataInfo.Value(answervalue, answervaluetype);
                    }
                } else {
                    answers = new TopicDataInfo.Value[0];
                }
                //材料
                JSONArray materialcontent = topic.optJSONArray("material_content");//材料内容容器
                if (materialcontent != null) {
                    int length7 = materialcontent.length();
                    materialValues = new TopicDataInfo.Value[length7];
                    for (int j = 0; j < length7; j++) {
                        JSONObject materia = materialcontent.getJSONObject(j);
                        String materiavalue = materia.getString("content");// 材料内容
                        String materiavaluetype = materia.getString("type");// 材料内容属性
                        materialValues[j] = new TopicDataInfo.Value(materiavalue, materiavaluetype);
                    }
                } else {
                    materialValues = new TopicDataInfo.Value[0];
                }

                // audio
                JSONObject audiositem = topic.optJSONObject("audio");
                // A missing audio object, or one with no keys (names() then returns null), gives a
                // zero-length Audio array. For example, {"a":"u1","b":"u2"} yields two Audio
                // entries, each pairing a key with its value.
                JSONArray audioKeys = audiositem == null ? null : audiositem.names();
                int audioKeyLen = audioKeys == null ? 0 : audioKeys.length();
                audios = new TopicDataInfo.Audio[audioKeyLen];
                for (int j = 0; j < audioKeyLen; j++) {
                    String audioKey = audioKeys.getString(j);
                    String audioValue = audiositem.getString(audioKey);
                    audios[j] = new TopicDataInfo.Audio(audioKey, audioValue);
                }
                //笔顺
                if (topic.has("strokes")) {
                    JSONObject fontDataObject = topic.getJSONObject("strokes");
                    JSONArray fontDataKeys = fontDataObject.names();
                    int fontDataKeyLen = fontDataKeys == null ? 0 : fontDataKeys.length();
                    fontDatas = new ArrayList<TopicFontData>();
                    for (int j = 0; j < fontDataKeyLen; j++) {
                        String fontDataKey = fontDataKeys.getString(j);
                        JSONObject fontDataValue = fontDataObject.getJSONObject(fontDataKey);
                        String str_fontData = fontDataValue.toString();
                        fontDatas.add(new TopicFontData(fontDataKey, str_fontData));
                    }
                }

                // These fields are optional: a missing option object or string key gives "", and a
                // missing option_num or choice_type gives 0.
                JSONObject optionObject = topic.optJSONObject("option");
                String optionText = optionObject != null ? optionObject.optString("content", "") : "";
                String topicId = topic.optString("id", "");
                String topicType = topic.optString("type", "");
                String topicName = topic.optString("name", "");
                int topicOptionCount = topic.optInt("option_num", 0);
                int topicChoiceType = topic.optInt("choice_type", 0);
                String topicMaterialType = topic.optString("material_id", "");
                TopicDataInfo topicDataInfo = new TopicDataInfo(topicId, topicType, topicName, topicOptionCount, topicMaterialType, optionText, topicChoiceType, stems, analyticsvalue, answers, materialValues, audios, fontDatas);
                topicDatas[i] = topicDataInfo;
            }
            TopicTypeInfo infos = new TopicTypeInfo(catalog_type, catalog_name, materialId, topicDatas);
            // An empty testLists still builds infos, but the returned list stays empty.
            if (length2 > 0) {
                topicTypeInfoList.add(infos);
            }
        } catch (Exception e) {
            // 解析失败时返回空列表
        }
        return list;
    }
}
