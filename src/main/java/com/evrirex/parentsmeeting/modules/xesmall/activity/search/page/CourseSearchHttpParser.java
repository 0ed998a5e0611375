/*
 * Turns a hot-word JSON array into one entity holding a column name and a list of word entries.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page;

import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import com.evrirex.common.sharedata.ShareDataManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseSearchHttpParser {
    protected ShareDataManager mShareDataManager;

    /**
     * 热词解析
     */
    MutiHotWordEntity hotWordsIndexParser(JSONArray jsonArray) {
        MutiHotWordEntity mutiHotWordEntity = new MutiHotWordEntity();
        // A null or empty array gives back an empty entity instead of failing.
        if (jsonArray == null || jsonArray.length() <= 0) {
            return mutiHotWordEntity;
        }
        // Only the first element is read; any later elements are ignored.
        JSONObject jsonObject = jsonArray.optJSONObject(0);
        mutiHotWordEntity.setColumnName(jsonObject.optString("columnName"));
        mutiHotWordEntity.setContents(parse(jsonObject.optJSONArray("content")));
        return mutiHotWordEntity;
    }

    List<MutiHotWordEntity.MutilHotWordContent> parse(JSONArray jsonArray) {
        if (jsonArray == null) {
            // Returns null rather than an empty list when no content array is present.
            return null;
        }
        List<MutiHotWordEntity.MutilHotWordContent> mutilHotWordContents = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);
                MutiHotWordEntity.MutilHotWordContent mutilHotWordContent = new MutiHotWordEntity.MutilHotWordContent();
                mutilHotWordContent.setJump(object.optString("jump"));
                mutilHotWordContent.setJumpType(object.optString("jumpType"));
                mutilHotWordContent.setName(object.optString("name"));
                // A missing icon becomes 0, and a numeric string such as "3" becomes 3.
                mutilHotWordContent.setIcon(object.optInt("icon"));
                mutilHotWordContents.add(mutilHotWordContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mutilHotWordContents;
    }
}
