/*
 * Callback that receives a JSON object when a question stops.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.dispatcher;

import org.json.JSONObject;

public interface IStopQuestionSwichToOTher {
    void  stopQuestionSwichToOTher(JSONObject object);
}
