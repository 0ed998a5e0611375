/*
 * Static helpers that read the live room's DataStorage and 3v3 group data. They answer whether a
 * uid is the current user, build the class-photo caption from the plan info, and test whether a
 * uid is on the user's own team.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.text.TextUtils;

import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.live.entity.GroupHonorGroups3v3;
import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;

import java.util.List;

public class BusinessDataUtil {
    public static boolean isEnglish(DataStorage dataStorage) {
        return LiveBussUtil.isEnglish(dataStorage);
    }

    /**
     * description ：判断是否是我
     *
     * @param uid 要判断的uid
     */
    public static boolean isMe(DataStorage dataStorage, int uid) {
        // Returns false when the storage or user info is null, or when the stored id is not an
        // integer; the parse failure is caught and logged rather than thrown.
        try {
            if (dataStorage != null
                    && dataStorage.getUserInfo() != null && Integer.parseInt(dataStorage.getUserInfo().getId()) == uid) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Requires non-null dataStorage and plan info. Example: grade "G3", subject "Math", sortFlag 5
     * builds "G3Math", then "G3Math ", then "G3Math 第5讲", and returns "G3Math 第5讲 本讲合影". With
     * empty names and sortFlag 0 it returns " 本讲合影".
     */
    public static String getPhotoTitle(DataStorage dataStorage) {
        String message = "";
        StringBuilder messageSB = new StringBuilder(message);

        String gradeName = dataStorage.getPlanInfo().getGradeName();
        if (!TextUtils.isEmpty(gradeName)) {
            messageSB.append(gradeName);
        }
        String subjectName = dataStorage.getPlanInfo().getSubjectName();
        if (!TextUtils.isEmpty(subjectName)) {
            messageSB.append(subjectName);
        }
        if(messageSB.length() > 0){
            messageSB.append(" ");
        }
        int sortFlag = dataStorage.getPlanInfo().getSortFlag();
        if(sortFlag > 0){
            messageSB.append(String.format("第%s讲", sortFlag));
        }
        messageSB.append(" 本讲合影");
        return messageSB.toString();
    }

    /**
     * description   是否为我的队伍成员，通过uid
     */
    public static boolean isMyTeamByUid(GroupHonorGroups3v3 groupHonorGroups3v3, long uid) {
        // Only the self list is searched; a null group, null list or empty list returns false.
        if (groupHonorGroups3v3 != null) {
            List<GroupHonorStudent> selfList = groupHonorGroups3v3.getSelfList();
            if (selfList != null && selfList.size() > 0) {
                for (int i = 0; i < selfList.size(); i++) {
                    //如果uid属于自己队员中
                    if (Math.abs(selfList.get(i).getStuId() - uid) < 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
