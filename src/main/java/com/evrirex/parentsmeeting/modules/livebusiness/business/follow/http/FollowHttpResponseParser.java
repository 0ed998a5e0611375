package com.evrirex.parentsmeeting.modules.livebusiness.business.follow.http;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.follow.entity.CreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.follow.entity.FollowInfoLight;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the follow answers: the creator info (creatorId, creatorName, creatorAvatar,
 * creatorIntroduction, fansNum, isFollowed) and the follow result.
 */
public class FollowHttpResponseParser {

    /** Returns null when the data is missing or a field is missing or mistyped. */
    public CreatorInfoEntity parseCreatorInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            CreatorInfoEntity infoEntity = new CreatorInfoEntity();
            infoEntity.setStat(1);
            infoEntity.setMsg("success");
            CreatorInfoEntity.DataBean dataBean = new CreatorInfoEntity.DataBean();
            dataBean.setCreatorId(jsonObject.getString("creatorId"));
            dataBean.setCreatorName(jsonObject.getString("creatorName"));
            dataBean.setCreatorAvatar(jsonObject.getString("creatorAvatar"));
            dataBean.setCreatorIntroduction(jsonObject.getString("creatorIntroduction"));
            dataBean.setFansNum(jsonObject.getString("fansNum"));
            dataBean.setIsFollowed(jsonObject.getBoolean("isFollowed"));
            infoEntity.setData(dataBean);
            return infoEntity;
        } catch (JSONException e) {
            return null;
        }
    }

    /** A successful answer is a done follow change (stat 1); a failed one carries its message. */
    public FollowInfoLight parseFollowInfoLight(ResponseEntity responseEntity) {
        if (responseEntity == null) {
            return null;
        }
        FollowInfoLight info = new FollowInfoLight();
        info.setStat(responseEntity.isStatus() ? 1 : 0);
        info.setMsg(responseEntity.getErrorMsg() == null ? "" : responseEntity.getErrorMsg());
        return info;
    }
}
