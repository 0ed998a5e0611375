/*
 * Turns subgroup server responses into SubGroupEntity objects. getGroupingInfoParese builds a new
 * entity from a response root that holds groupId and a member list. It marks the logged-in student
 * and takes that student's English name from local data first. getGroupingTokenParese only writes
 * the token into an entity the caller already holds. Both catch any exception and still return, so
 * a malformed response yields a partly filled object rather than an error.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.http;

import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubGroupEntity;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubMemberEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubgroupHttpParser {

    public SubgroupHttpParser() {
    }

    public SubGroupEntity getGroupingInfoParese(JSONObject responseRoot) {
        SubGroupEntity subGroupEntity = new SubGroupEntity();
        try {
            subGroupEntity.setGroupId(responseRoot.optInt("groupId"));
            JSONArray list = responseRoot.optJSONArray("list");
            /**
             * 本地处理过的英文名
             */
            String englishName = LiveAppUserInfo.getInstance().getEnglishNameProcess();
            // If list is missing or not an array, the group list stays empty while groupId is
            // still set, to 0 when it is absent, per optInt.
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject memberlistObj = list.optJSONObject(i);
                    SubMemberEntity subMemberEntity = new SubMemberEntity();
                    subMemberEntity.setGender(memberlistObj.optInt("gender"));
                    //当前学生是不是自己
                    if (UserBll.getInstance().getMyUserInfoEntity().getStuId().equals(memberlistObj.optString("stuId"))) {
                        subMemberEntity.setMy(true);
                    }
                    subMemberEntity.setStuId(memberlistObj.optInt("stuId"));
                    JSONObject extra = memberlistObj.optJSONObject("extra");
                    subMemberEntity.setIndex(memberlistObj.optInt("index"));
                    // Without extra, the member gets no icon URL and no English name.
                    if (extra != null) {
                        subMemberEntity.setIconUrl(extra.optString("iconUrl"));
                        /**
                         * 本地英文名为空时，自己的英文名取服务端返回的值
                         */
                        if (subMemberEntity.isMy()) {
                            // Example: if the local name is empty and the server sends "Tom", the
                            // own member shows "Tom"; if the local name is "Amy", it shows "Amy"
                            // whatever the server sends.
                            if (TextUtils.isEmpty(englishName)) {
                                englishName = extra.optString("englishName");
                            }
                            subMemberEntity.setEnglishName(englishName);
                        } else {
                            subMemberEntity.setEnglishName(extra.optString("englishName"));
                        }
                    }
                    subGroupEntity.getGroupList().add(subMemberEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subGroupEntity;
    }
    /**
     * Mutates and returns the entity passed in. A missing token becomes an empty string through
     * optString. If the entity is null, the exception is caught and null is returned.
     */
    public SubGroupEntity getGroupingTokenParese(JSONObject responseRoot, SubGroupEntity mSubGroupEntity) {
        try {
            mSubGroupEntity.setToken(responseRoot.optString("token"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSubGroupEntity;
    }
}
