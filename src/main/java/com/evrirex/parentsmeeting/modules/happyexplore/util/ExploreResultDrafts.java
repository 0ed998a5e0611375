/*
 * Keeps one draft per plan in shared data as JSON. saveCache stamps the current time and stores
 * the item list, title and description under a key built from the plan id. getCache reads and
 * parses it back, and clearDrafts deletes it once it is more than a week old. With an empty plan
 * id, each public method does nothing and returns false, null or nothing.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.util;

import android.text.TextUtils;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.DraftsEntity;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ImageBean;

import java.util.List;

public class ExploreResultDrafts {
    /**
     * 保存结果草稿的 key
     */
    public static final String SP_KEY_EXPLORE_DRAFTS = "SP_KEY_IS_EXPLORE_DRAFTS_%s";

    /**
     * 超过一星期草稿则清除
     */
    public static final long ONE_WEEK = 7 * 24 * 3600 * 1000L;

    /**
     * 草稿超过一星期清除并返回true，不超过一星期就不清除并返回false
     * */
    public static boolean clearDrafts(String planId){
        if(TextUtils.isEmpty(planId)){
            return false;
        }

        DraftsEntity entity = getCache(planId);
        if(entity == null){
            return false;
        }

        // The age counts from the last saveCache, because each save overwrites the timestamp. A
        // draft exactly one week old is kept, since the test is strictly greater than.
        if(System.currentTimeMillis() - entity.getTime() > ONE_WEEK){
            ShareDataManager.getInstance().remove(1, getKey(planId));
            return true;
        }

        return false;
    }

    /**
    * 直接清除草稿
    * */
    public static boolean clearDraftsImmediately(String planId){
        if(TextUtils.isEmpty(planId)){
            return false;
        }
        ShareDataManager.getInstance().remove(1, getKey(planId));
        return false;
    }

    /**
     * 保存草稿
     * */
    public static void saveCache(String planId, List<ImageBean> list, String title, String des){
        if(TextUtils.isEmpty(planId)){
            return;
        }

        DraftsEntity entity = new DraftsEntity();
        entity.setTime(System.currentTimeMillis());
        entity.setList(list);
        entity.setTitle(title);
        entity.setDes(des);

        ShareDataManager.getInstance().put(getKey(planId), GSONUtil.toJson(entity), 1);
    }

    /**
     * 取得保存草稿的 key
     * */
    private static String getKey(String planId){
        // For example, plan id "42" gives the key "SP_KEY_IS_EXPLORE_DRAFTS_42".
        return String.format(SP_KEY_EXPLORE_DRAFTS, planId);
    }

    /**
    * 根据 planId 获取该 planId 对应的草稿，如果没有则返回 null
    * */
    public static DraftsEntity getCache(String planId){
        if(TextUtils.isEmpty(planId)){
            return null;
        }

        // A missing key reads as the empty default, which skips parsing and returns null.
        String json = ShareDataManager.getInstance().getString(getKey(planId), "", 1);

        if(!TextUtils.isEmpty(json)){
            return GSONUtil.fromJson(json, DraftsEntity.class);
        }

        return null;
    }
}
