package com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.dispatcher;

import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageResponseEntity;

import org.json.JSONObject;

/**
 * Called by the voice answer when a question it was given is to be answered another way: the
 * caller shows it through its own page.
 */
public interface ISwitchToOther {
    void switchToOther(JSONObject jsonObject, CourseWarePageResponseEntity entity, int loadType, int time);
}
