package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.bll;

import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.Groups3v3;

import org.json.JSONObject;

/**
 * What the 3v3 interaction courseware pages tell their business: the answer was submitted, the
 * h5 result closed, and the group data, pk state and single mode they learned.
 */
public interface InteractionCourseWareBack {
    void onH5ResultClose();

    void submitSuccess(JSONObject jsonObject, int pushStatus);

    void updateSingleModel(Boolean isSingle);

    void updatePkFinish(Boolean pkFinish);

    void updateGroups3v3data(Groups3v3 groups3v3);
}
