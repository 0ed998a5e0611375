/*
 * Turns hot-word replies into lists for the search page. hotWordsIndexParser reads the default
 * word, puts the recommended words after the hot words, and adds the search history only when the
 * reply has that key. localCourseSearch parses a cached JSON string and hands it to the same
 * method, so cached and fresh replies are read the same way. hotwordsParser is a separate flat
 * reader that returns plain strings instead of entities.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.speech.bll;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.HotWordEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.SearchKeyWordEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseSearchResponseParser {

    private String TAG = "CourseSearchResponseParser";


    public ArrayList<String> hotwordsParser(ResponseEntity responseEntity){
        ArrayList<String> hotwords_list = new ArrayList<>();
        // The cast expects the reply body to be a JSON object; the catch below handles only
        // JSONException, not a ClassCastException.
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            // The default word, when present, becomes element 0 ahead of the hot words; a missing
            // key throws JSONException, and the list is returned holding only what was added
            // before it.
            hotwords_list.add(jsonObject.getString("default"));
            JSONArray hotwords_jsonarray = jsonObject.getJSONArray("hotwords");
            for(int i = 0 ; i< hotwords_jsonarray.length() ;i++){
                hotwords_list.add(hotwords_jsonarray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hotwords_list;
    }

    /**
     * 解析关键字
     *
     * @param jsonArray
     * @return
     */
    private List<HotWordEntity> parserKeyWords(JSONArray jsonArray) {
        List<HotWordEntity> lstData = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() != 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                HotWordEntity hotWordEntity = new HotWordEntity();
                // Ids are 1-based positions in the array, so ["a","b"] gives ids 1 and 2.
                hotWordEntity.setId(i + 1);
                // optString turns non-string entries such as numbers into text instead of
                // throwing.
                hotWordEntity.setName(jsonArray.optString(i));
                lstData.add(hotWordEntity);
            }
        }
        return lstData;
    }

    /**
     * 解析推荐的关键字
     *
     * @param jsonArray
     * @return
     */
    private List<HotWordEntity> parserRecommendWords(JSONArray jsonArray) {
        List<HotWordEntity> lstData = new ArrayList<>();
        // An empty array just skips the loop and yields an empty list, the same result
        // parserKeyWords gives.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                HotWordEntity hotWordEntity = new HotWordEntity();
                hotWordEntity.setId(i + 1);
                hotWordEntity.setName(jsonArray.optString(i));
                lstData.add(hotWordEntity);
            }
        }
        return lstData;
    }


    /**
     * 搜索页面的热点搜索词
     *
     * @param dataObj
     * @return
     * @throws Exception
     */
    public SearchKeyWordEntity hotWordsIndexParser(JSONObject dataObj) throws Exception {
        SearchKeyWordEntity entity = new SearchKeyWordEntity();
        entity.setDefaultWord(dataObj.optString("default"));
        List<HotWordEntity> lstData = parserKeyWords(dataObj.optJSONArray("hotwords"));
        List<HotWordEntity> lstRecommendWords = parserRecommendWords(dataObj.optJSONArray("recommendWord"));
        // parserKeyWords never returns null here. Example: hotwords ["a","b"] and recommendWord
        // ["c"] give a, b, c with ids 1, 2, 1, because each parser numbers from 1. With no hot
        // words the recommended list is used on its own.
        if (lstData == null || lstData.isEmpty()) {
            lstData = lstRecommendWords;
        } else {
            if (lstRecommendWords != null && !lstRecommendWords.isEmpty()) {
                lstData.addAll(lstRecommendWords);
            }
        }
        entity.setLstHotWord(lstData);
        // Without the key, this method never sets the history list on the entity.
        if (dataObj.has("searchHistory")) {
            List<HotWordEntity> lstHisData = parserKeyWords(dataObj.optJSONArray("searchHistory"));
            entity.setLstHistoryWord(lstHisData);
        }
        return entity;
    }

    /**
     * 本地返回的成功json数据
     *
     * @param localJson
     * @return
     * @throws Exception
     */
    public SearchKeyWordEntity localCourseSearch(String localJson) throws Exception {
        // The string is the raw reply that VoiceSearchBll cached, and malformed text throws
        // JSONException to the caller.
        JSONObject jsonObject = new JSONObject(localJson);
        return hotWordsIndexParser(jsonObject);
    }
}
