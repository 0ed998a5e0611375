/*
 * Turns the game's JSON configuration and topic lists into model objects, and splits question text
 * into display labels. parseGameInfo reads one object holding the current grade plus a GradeList
 * of grades, each with its level seeds. parseTopics reads an array of catalog types, each with
 * testLists of topics whose stem, analytic, answer, material, audio, stroke and option parts may
 * be absent. choicesTransform and string2TextData each work on a single string. All methods are
 * static and keep no state, so they can be called in any order.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.business;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.chinesepaterner.object.GameConfig;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.GradeData;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.GradeSeed;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicDataInfo;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicFontData;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicTypeInfo;
import com.evrirex.ui.widget.chinese.font.TextData;
import com.evrirex.ui.widget.chinese.font.TextLabel;
import com.evrirex.ui.widget.chinese.font.TextOptionLabel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParternerParser {

    /**
     * Builds the whole config or nothing. Every key read with getString or getInt is required, so
     * one missing or mistyped key in any grade or seed, or malformed JSON, lands in the catch. The
     * stack trace is printed and null is returned, never a partial config, so callers must check
     * for null.
     */
    public static GameConfig parseGameInfo(String configjson) {
        GameConfig gameConfig = null;
        try {
            JSONObject contentObj = new JSONObject(configjson);
            String magicAppId = contentObj.getString("magicAppId");
            String gradeId = contentObj.getString("gradeId");
            String gradeName = contentObj.getString("gradeName");
            JSONArray GradeList = contentObj.getJSONArray("GradeList");
            int GradeListLength = GradeList.length();
            List<GradeData> gradeDataList = new ArrayList<>();
            // Grades and their seeds keep the order of the JSON arrays. An empty GradeList or an
            // empty list gives an empty list, not an error.
            for (int j = 0; j < GradeListLength; j++) {
                JSONObject gradeObj = GradeList.getJSONObject(j);
                String gradeId_ = gradeObj.getString("gradeId");
                String gradeName_ = gradeObj.getString("gradeName");
                int maxLevel = gradeObj.getInt("maxLevel");

                JSONArray listobj = gradeObj.getJSONArray("list");
                int listlen = listobj.length();
                List<GradeSeed> gradeSeedList = new ArrayList<>();
                for (int i = 0; i < listlen; i++) {
                    JSONObject seedObj = listobj.getJSONObject(i);
                    int id = seedObj.getInt("id");
                    String magicId = seedObj.getString("magicId");
                    String levelName = seedObj.getString("levelName");
                    int status = seedObj.getInt("status");
                    GradeSeed gradeSeed = new GradeSeed(id, magicId, levelName, status);
                    gradeSeedList.add(gradeSeed);
                }
                GradeData gradeData = new GradeData(gradeId_, gradeName_, maxLevel, gradeSeedList);
                gradeDataList.add(gradeData);
            }
            gameConfig = new GameConfig(magicAppId, gradeId, gradeName, gradeDataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gameConfig;
    }

    /**
     * Unlike parseGameInfo, errors are thrown to the caller rather than swallowed. catalog_type,
     * catalog_name, materialId and testLists are required on each type, while most per-topic
     * fields are optional and fall back to empty arrays, empty strings or 0.
     */
    public static List<TopicTypeInfo> parseTopics(String topicjson) throws Exception {
        List<TopicTypeInfo> list = new ArrayList<>();

        JSONArray typelist = new JSONArray(topicjson);
        int typelistlen = typelist.length();
        for (int i = 0; i < typelistlen; i++) {
            JSONObject typeobj = typelist.getJSONObject(i);
            String catalog_type = typeobj.getString("catalog_type");
            String catalog_name = typeobj.getString("catalog_name");
            String materialId = typeobj.getString("materialId");

            JSONArray test_lists = typeobj.getJSONArray("testLists");
            int test_listslen = test_lists.length();
            TopicDataInfo[] topicDataInfoList = new TopicDataInfo[test_listslen];

            for (int j = 0; j < test_listslen; j++) {
                JSONObject topicObj = test_lists.getJSONObject(j);

                // The four Value arrays below (stem, analytic, answer, material_content) share one
                // pattern. A missing array gives a zero-length array, but each element that is
                // present must have both content and type, or the whole parse throws.
                JSONArray stemobjlist = topicObj.optJSONArray("stem");
                int stemlistlen = stemobjlist != null ? stemobjlist.length() : 0;
                TopicDataInfo.Value[] stems = new TopicDataInfo.Value[stemlistlen];
                for (int k = 0; k < stemlistlen; k++) {
                    JSONObject stemobj = stemobjlist.getJSONObject(k);
                    String content = stemobj.getString("content");
                    String type = stemobj.getString("type");
                    stems[k] = new TopicDataInfo.Value(content, type);
                }

                JSONArray analyticobjlist = topicObj.optJSONArray("analytic");
                int analyticobjlistlen = analyticobjlist != null ? analyticobjlist.length() : 0;
                TopicDataInfo.Value[] analytics = new TopicDataInfo.Value[analyticobjlistlen];
                for (int k = 0; k < analyticobjlistlen; k++) {
                    JSONObject analyticobjlistobj = analyticobjlist.getJSONObject(k);
                    String content = analyticobjlistobj.getString("content");
                    String type = analyticobjlistobj.getString("type");
                    analytics[k] = new TopicDataInfo.Value(content, type);
                }

                JSONArray answerobjlist = topicObj.optJSONArray("answer");
                int answerobjlistlen = answerobjlist != null ? answerobjlist.length() : 0;
                TopicDataInfo.Value[] answers = new TopicDataInfo.Value[answerobjlistlen];
                for (int k = 0; k < answerobjlistlen; k++) {
                    JSONObject answerobjlistobj = answerobjlist.getJSONObject(k);
                    String content = answerobjlistobj.getString("content");
                    String type = answerobjlistobj.getString("type");
                    answers[k] = new TopicDataInfo.Value(content, type);
                }

                JSONArray material_contentobjlist = topicObj.optJSONArray("material_content");
                int material_contentobjlistlen = material_contentobjlist != null ? material_contentobjlist.length() : 0;
                TopicDataInfo.Value[] materialcontents = new TopicDataInfo.Value[material_contentobjlistlen];
                for (int k = 0; k < material_contentobjlistlen; k++) {
                    JSONObject material_contentobjobj = material_contentobjlist.getJSONObject(k);
                    String content = material_contentobjobj.getString("content");
                    String type = material_contentobjobj.getString("type");
                    materialcontents[k] = new TopicDataInfo.Value(content, type);
                }

                // Each audio key becomes an audio name, in the order names() returns them. A
                // missing or empty audio object gives an empty array.
                JSONObject audioobj = topicObj.optJSONObject("audio");
                JSONArray audiokeys = audioobj != null ? audioobj.names() : null;
                int audiokeyslen = audiokeys != null ? audiokeys.length() : 0;
                TopicDataInfo.Audio[] topicAudios = new TopicDataInfo.Audio[audiokeyslen];
                for (int k = 0; k < audiokeyslen; k++) {
                    String name = audiokeys.getString(k);
                    String url = audioobj.getString(name);
                    topicAudios[k] = new TopicDataInfo.Audio(name, url);
                }

                // strokes stays null when the key is absent, but becomes an empty list when it is
                // an empty object, so consumers may see either. Each character key must map to an
                // object, which is kept as its JSON text.
                List<TopicFontData> topicFontDataList = null;
                if (topicObj.has("strokes")) {
                    JSONObject strokesobjobj = topicObj.getJSONObject("strokes");
                    JSONArray strokeskeys = strokesobjobj.names();
                    int strokeskeyslen = strokeskeys != null ? strokeskeys.length() : 0;
                    topicFontDataList = new ArrayList<>();
                    for (int k = 0; k < strokeskeyslen; k++) {
                        String word = strokeskeys.getString(k);
                        JSONObject worddateobj = strokesobjobj.getJSONObject(word);
                        TopicFontData fontData = new TopicFontData(word, worddateobj.toString());
                        topicFontDataList.add(fontData);
                    }
                }
                // Only the option object's content is read; a missing object or missing content
                // both give "".
                JSONObject optionobj = topicObj.optJSONObject("option");
                String optioncontent = "";
                if (optionobj != null) {
                    optioncontent = optionobj.optString("content", "");
                }

                String id = topicObj.optString("id", "");
                String name = topicObj.optString("name", "");
                String type = topicObj.optString("type", "");
                int optionnum = topicObj.optInt("option_num", 0);
                int choicetype = topicObj.optInt("choice_type", 0);
                String material_id = topicObj.optString("material_id", "");

                TopicDataInfo topicData = new TopicDataInfo(
                        id, type, name, optionnum, material_id, optioncontent,
                        choicetype, stems, analytics,
                        answers, materialcontents, topicAudios, topicFontDataList);
                topicDataInfoList[j] = topicData;
            }

            // The type object is always built, but a type whose testLists is empty is left out of
            // the result. The returned list can therefore be shorter than the input array, and may
            // be empty.
            TopicTypeInfo topicTypeInfo = new TopicTypeInfo(catalog_type, catalog_name, materialId, topicDataInfoList);
            if (topicDataInfoList.length > 0) {
                list.add(topicTypeInfo);
            }
        }
        return list;
    }

    public static List<String> choicesTransform(String string) {
        String _string = string.replace("　", " ");
        String[] choices = _string.split(" ");
        List<String> choicesList = new ArrayList<>();
        for (String choice : choices) {
            String trim = choice.trim();
            if (!TextUtils.isEmpty(trim)) {
                choicesList.add(trim);
            }
        }
        return choicesList;
    }

    /**
     * Walks the text one char (UTF-16 unit) at a time after turning full-width brackets and spaces
     * into ASCII. Each ordinary char, spaces included, becomes a TextLabel with empty pinyin. A
     * bracketed group "[...]" sets the trimmed pinyin of the label just before it, and a
     * parenthesised group "(...)" becomes a single empty TextOptionLabel whose inner text is
     * discarded. For example, "天[tian](  )" gives the label 天 with pinyin "tian", followed by one
     * option label.
     */
    public static TextData string2TextData(String workword) {
        workword = workword.trim();
        String lbracket = "（";  //中文“（”
        String rbracket = "）";  //中文“）”
        String lsqure = "［";
        String rsqure = "］";
        workword = workword.replace(lbracket, "(");
        workword = workword.replace(rbracket, ")");
        workword = workword.replace(lsqure, "[");
        workword = workword.replace(rsqure, "]");
        workword = workword.replace("　", " ");  //中文空格
        List<TextLabel> labelList = new ArrayList<>();
        int length = workword.length();
        for (int i = 0; i < length; i++) {
            String substring = workword.substring(i, i + 1);
            if (substring.equals("[")) {
                int nexti = workword.indexOf("]", i);
                int size = labelList.size();
                // The pinyin is applied only when a closing "]" exists and a label precedes it; a
                // leading "[...]" is skipped with no effect.
                if (nexti > 0 && size > 0) {
                    labelList.get(size - 1).setPinyin(workword.substring(i + 1, nexti).trim());
                }
                // Jumping to the closing bracket lets the loop's i++ resume just after it. With no
                // closing bracket the rest of the text is consumed, so an unclosed "[" or "(" ends
                // the walk.
                if (nexti > i) {
                    i = nexti;
                } else {
                    i = length - 1;
                }
            } else if (substring.equals("(")) {
                int nexti = workword.indexOf(")", i);
                if (nexti > i) {
                    i = nexti;
                } else {
                    i = length - 1;
                }
                labelList.add(new TextOptionLabel("", null));
            } else {
                labelList.add(new TextLabel(substring, ""));
            }
        }
        return new TextData(labelList);
    }
}
