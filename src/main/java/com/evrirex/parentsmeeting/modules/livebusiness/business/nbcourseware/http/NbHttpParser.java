package com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.http;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.entity.NbExperimentEntity;

import org.json.JSONObject;

/**
 * Reads the experiment info answer (its JSON names are those of {@link NbExperimentEntity}).
 */
public class NbHttpParser {

    /** An empty entity when the answer holds nothing: the page then shows its error view. */
    public static NbExperimentEntity parseNbTestInfo(ResponseEntity responseEntity) {
        NbExperimentEntity entity = new NbExperimentEntity();
        Object data = responseEntity == null ? null : responseEntity.getJsonObject();
        if (data instanceof JSONObject) {
            JSONObject json = (JSONObject) data;
            entity.setIsAnswer(json.optInt("isAnswer"));
            entity.setExperimentId(json.optInt("experimentId"));
            entity.setExperimentName(json.optString("experimentName"));
            entity.setExperimentUrl(json.optString("experimentUrl"));
        }
        return entity;
    }
}
