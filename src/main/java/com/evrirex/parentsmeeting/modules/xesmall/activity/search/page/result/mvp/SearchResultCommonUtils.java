/*
 * Static helpers for search results that join a merge entity's two experiment tags and read the
 * selected or saved grade id.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp;

import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;

public class SearchResultCommonUtils {
    /**
     * Builds "expTag,contentExpTag", leaving out empty parts but keeping the comma whenever the
     * entity is non-null. For example, tags "a" and "" give "a,", and a null entity gives "".
     */
    public static String getMergeEntityExpTag(SearchResultMergeEntity searchResultMergeEntity) {
        String expTag = "";
        if (searchResultMergeEntity != null) {
            if (!TextUtils.isEmpty(searchResultMergeEntity.getExpTag())) {
                expTag = expTag + searchResultMergeEntity.getExpTag();
            }
            expTag = expTag + ",";
            if (!TextUtils.isEmpty(searchResultMergeEntity.getContentExpTag())) {
                expTag = expTag + searchResultMergeEntity.getContentExpTag();
            }
        }
        return expTag;
    }

    public static String getCurGradeId() {
        return XesBusinessUtils.getSelectGradleId();
    }

    /**
     * Takes the grade code from the user info object held by the UserBll singleton.
     */
    public static String getSetGradeId() {
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }
}
