/*
 * Static helpers that read creator and follow information from the video detail entities. Each one
 * accepts a null input, and where there is a creator list, its first entry is treated as the
 * video's creator.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.util;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.FollowInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CtVideoUtils {

    /**
     * Returns the string flag "1" for two or more creators, and "0" for a null, empty or
     * single-entry list.
     */
    public static String isMoreTeacher(List<CtLiteracyCreatorInfoEntity.ListsBean> teacherList) {
        if (teacherList != null && teacherList.size() >= 2) {
            return "1";
        }
        return "0";
    }

    /**
     * Returns an empty string when there are no creators. Otherwise it returns the first creator's
     * id, converted to text by string concatenation.
     */
    public static String getCooperativeId(List<CtLiteracyCreatorInfoEntity.ListsBean> teacherList) {
        String cooperativeId = "";
        if (teacherList != null && teacherList.size() > 0) {
            cooperativeId = teacherList.get(0).getCreatorId() + "";
        }
        return cooperativeId;
    }

    /**
     * Only a follow state of exactly 1 counts as followed, and a null input is false.
     */
    public static boolean isAttentation(FollowInfo followInfo) {
        return followInfo != null && followInfo.getExoFollowState() == 1;
    }

    /**
     * Returns null when the header data, the creator info or its list is missing or empty.
     */
    public static CtLiteracyCreatorInfoEntity.ListsBean getCurrentVideoUser(CtLiteracyDetailHeadReturnData data) {
        if (data != null) {
            CtLiteracyCreatorInfoEntity creatorInfo = data.getCreatorInfo();
            // 取第一位创作者
            if (creatorInfo != null) {
                List<CtLiteracyCreatorInfoEntity.ListsBean> teacherList = creatorInfo.getLists();
                if (XesEmptyUtils.isNotEmpty(teacherList)) {
                    return teacherList.get(0);
                }
            }
        }
        return null;
    }

    /**
     * 是否关注了
     */
    public static boolean isFollowed(CtLiteracyDetailHeadReturnData headData){
        boolean isFollowed = false;
        if (headData == null) {
            return false;
        }
        CtLiteracyCreatorInfoEntity creatorInfo = headData.getCreatorInfo();
        // Follow status comes from the first creator only, and an isFollowed value of 1 means
        // followed. Missing data gives false.
        if (creatorInfo != null && creatorInfo.getLists() != null && creatorInfo.getLists().size() >= 1) {
            List<CtLiteracyCreatorInfoEntity.ListsBean> teacherList = creatorInfo.getLists();
            if (teacherList != null && teacherList.size() > 0) {
                isFollowed = teacherList.get(0).getIsFollowed() == 1;
            }
        }
        return isFollowed;
    }

    public static String getTimeDate() {
        try {
            Date date = new Date();
            // Formats the current local time as year/month/day with 24-hour time and milliseconds.
            // A new formatter is built on each call, and any exception returns an empty string.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
