/*
 * Turns an achievement response into an AchievementEntity. Gold is read with optInt, and the
 * contiRight object, when present, supplies the three consecutive-correct fields.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.http;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;

import org.json.JSONObject;

public class AchievementHttpResponsParser {

    public AchievementEntity parseAchievement(ResponseEntity responseEntity){

        // Null is returned when responseEntity is null or its body is not a JSONObject. A later
        // exception returns the entity with whatever was set so far. For example, {"gold":5} gives
        // gold 5 and -1 for the rest, while a contiRight without rightLabel gives rightLabel 0.
        AchievementEntity entity = null;
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            entity = new AchievementEntity();

            entity.setGold(jsonObject.optInt("gold"));

            if(jsonObject.has("contiRight")){
                JSONObject contiRightObj = jsonObject.getJSONObject("contiRight");
                entity.setContiRights(contiRightObj.optInt("contiRights"));
                entity.setEffectLevel(contiRightObj.optInt("effectLevel"));
                entity.setRightLabel(contiRightObj.optInt("rightLabel"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return entity;
    }
}
