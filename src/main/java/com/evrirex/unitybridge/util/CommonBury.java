/*
 * Puts shared tracking fields into the caller's map and returns that same map. The student id and
 * grade code come from the logged-in user's info; courseId and stuCouId are read from shared data
 * with a default of "", and subjectId with a default of 0.
 */
package com.evrirex.unitybridge.util;

import android.util.ArrayMap;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;

public class CommonBury {

    public static ArrayMap addCommonParam(ArrayMap hashMap) {
        hashMap.put("userid",UserBll.getInstance().getMyUserInfoEntity().getStuId());
        hashMap.put("gradeId",UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
        hashMap.put("courseId", ShareDataManager.getInstance().getString("readGameCourseId", "", 2));
        hashMap.put("subjectId", ShareDataManager.getInstance().getInt("readGameSubjectId", 0, 2));
        hashMap.put("stuCouId", ShareDataManager.getInstance().getString("readGameStuCouId", "", 2));

        return hashMap;
    }

}
