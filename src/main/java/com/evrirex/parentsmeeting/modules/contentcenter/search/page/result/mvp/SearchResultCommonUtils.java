/*
 * Static helpers for the search result pages: they join a merge entity's two exp tags and read the
 * selected grade id and the profile grade id.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp;

import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;

/**
 * 搜索结果工具类
 */
public class SearchResultCommonUtils {

    //获取合并实体的expTag
    public static String getMergeEntityExpTag(SearchResultMergeEntity entity) {
        // Builds "expTag,contentExpTag" and keeps the comma when either side is blank, so "a" and
        // null give "a,". A null entity gives an empty string with no comma.
        String expTag = "";
        if (null != entity) {
            if (!TextUtils.isEmpty(entity.getExpTag())) {
                expTag += entity.getExpTag();
            }
            expTag += ",";
            if (!TextUtils.isEmpty(entity.getContentExpTag())) {
                expTag += entity.getContentExpTag();
            }
        }
        return expTag;
    }

    public static String getCurGradeId(){
        return XesGradeUtils.getSelectGradeId();
    }

    public static String getSetGradeId(){
        // Reads the grade code from the current user info held by the UserBll singleton.
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }
}
