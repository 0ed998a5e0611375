/*
 * Persists one pending upload through ShareDataManager: the student id as a string under
 * ORATOR_UPLOAD_USER_KEY with mode 2, and the whole OratorUploadParam entity under
 * ORATOR_UPLOAD_PARAM_KEY with mode 1. updateCache writes both keys and clearCache removes both.
 * The query methods read them back to decide whether a user has an upload left to finish.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.utils;

import android.text.TextUtils;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadParam;

public class OratorUploadCacheUtils {

    public static void updateCache(OratorUploadParam param) {
        // param must be non-null; its stuId becomes the owner id that userHasUnfinishedTask
        // compares against.
        ShareDataManager.getInstance().put("ORATOR_UPLOAD_USER_KEY", param.getStuId(), 2);
        ShareDataManager.getInstance().saveCacheEntity(param, "ORATOR_UPLOAD_PARAM_KEY", 1);
    }

    public static void clearCache() {

        ShareDataManager.getInstance().remove(1, "ORATOR_UPLOAD_PARAM_KEY");
        ShareDataManager.getInstance().remove(2, "ORATOR_UPLOAD_USER_KEY");
    }

    public static OratorUploadParam getCache() {

        return (OratorUploadParam) ShareDataManager.getInstance().getCacheEntity(OratorUploadParam.class, false, "ORATOR_UPLOAD_PARAM_KEY", 1);
    }

    /**
     * @return
     * @Description：获取未完成的用户id
     */
    public static String getUploadUserId() {
        return ShareDataManager.getInstance().getString("ORATOR_UPLOAD_USER_KEY", "", 2);
    }

    /**
     * @param userId
     * @return
     * @Description：userId用户是否有未完成的操作
     */
    public static boolean userHasUnfinishedTask(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        String uploadUserId = getUploadUserId();
        // A stored owner id that differs from userId returns false at once; an empty stored id
        // doesn't block, and the entity's own stuId decides.
        if (!TextUtils.isEmpty(uploadUserId) && !userId.equals(uploadUserId)) {
            return false;
        }
        OratorUploadParam cache = getCache();
        if (cache == null) {
            return false;
        }
        if (userId.equals(cache.getStuId())) {
            return true;
        }
        return false;
    }

    /**
     * @param
     * @return
     * @Description ：判断是否存在未执行的上传任务
     */
    public static boolean hasUnfinishedTask() {
        // Only the owner id is checked, not the stored entity, so this is true whenever a
        // non-empty id was saved.
        String uploadUserId = getUploadUserId();
        if (TextUtils.isEmpty(uploadUserId)) {
            return false;
        }
        return true;
    }


}
