package com.evrirex.parentsmeeting.modules.livevideo.http;

import android.content.Context;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StarAndGoldEntity;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubGroupEntity;

import org.json.JSONObject;

/**
 * Parses the live class's server answers.
 */
public class LiveHttpResponseParser {
    private final Context mContext;

    public LiveHttpResponseParser(Context context) {
        this.mContext = context;
    }

    /**
     * The virtual classmates' data of a 1v2 group class (the answer of getVirtualStuData, as it is
     * kept for the plan): their answers per interaction ("dataJson"), their video per interaction
     * ("videoJson", an url) and, for the 1v2 sdk, their video paths per interaction
     * ("videoPathJson"). A part that is missing stays null; a null object gives null.
     */
    public SubGroupEntity parse1v2VirtualStuDataJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        SubGroupEntity subGroupEntity = new SubGroupEntity();
        subGroupEntity.setDataJson(object.optJSONObject("dataJson"));
        subGroupEntity.setVideoJson(object.optJSONObject("videoJson"));
        subGroupEntity.setVideoPathJson(object.optJSONObject("videoPathJson"));
        return subGroupEntity;
    }

    /** The gold count answer: "goldCount" (or "gold"); null when the data is no object. */
    public StarAndGoldEntity parseStuGoldCount(ResponseEntity responseEntity) {
        if (!(responseEntity.getJsonObject() instanceof JSONObject)) {
            return null;
        }
        JSONObject data = (JSONObject) responseEntity.getJsonObject();
        StarAndGoldEntity entity = new StarAndGoldEntity();
        entity.setGoldCount(data.optInt("goldCount", data.optInt("gold")));
        return entity;
    }
}
