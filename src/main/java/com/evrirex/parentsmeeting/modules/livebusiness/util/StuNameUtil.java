/*
 * Picks the name shown for a student. The real name wins when it is non-empty, then the nickname.
 * If the entity is null or both names are empty, a default string read from the app resources is
 * used.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import com.evrirex.base.live.framework.http.bean.UserInfoProxy;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.livebasics.R;

/**
 * Name取值策略
 */
public class StuNameUtil {
    public static String getUsernameDefault() {
        return ContextManager.getContext().getResources().getString(R.string.username_default);
    }

    /**
     * The default is fetched up front, so the resource lookup runs even when a name is found.
     */
    public static String getShowName(UserInfoProxy myStuInfoEntity) {
        String showName = getUsernameDefault();
        if (myStuInfoEntity == null) {
            return showName;
        }

        if (!XesStringUtils.isEmpty(myStuInfoEntity.getRealName())) {
            showName = myStuInfoEntity.getRealName();
        } else if (!XesStringUtils.isEmpty(myStuInfoEntity.getNickName())) {
            showName = myStuInfoEntity.getNickName();
        }
        return showName;
    }
}
