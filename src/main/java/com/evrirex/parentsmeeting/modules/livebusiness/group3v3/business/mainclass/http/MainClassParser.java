/*
 * Turns the honor-board JSON response into a GroupHonorGroups3v3 and may merge it into an earlier
 * result. It then sorts each group's student list so the current student comes first and marks
 * that student. After sorting, each student of the own group and then of the rival group is passed
 * to addStudentInfo on the result. The LogToFile writer records the earlier object before and
 * after each merge.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.http;

import android.content.Context;

import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorGroups3v3;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorInfo3v3;
import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MainClassParser {

    private LogToFile mLogtf;

    public MainClassParser(Context context) {
        mLogtf = new LogToFile(context, "group3v3");
    }

    /**
     * With an earlier result and not resuming, students from the new response are merged into the
     * earlier object instead of replacing it. Students already shown stay listed even if the new
     * response drops them, and a response that does not parse keeps the earlier result.
     */
    public GroupHonorGroups3v3 parseHonorGroups(String responseEntity, final LiveGetInfo mGetInfo, GroupHonorGroups3v3 mOldGroupHonorGroups3v3, boolean mForHonIsOnResume) {
        // If this is null and there is no earlier result to merge into, the method returns null.
        GroupHonorGroups3v3 groupHonorGroups3v3 = JsonUtil.jsonToObject(responseEntity, GroupHonorGroups3v3.class);
        // On resume the earlier result is ignored and the fresh response is used as it is.
        if (mOldGroupHonorGroups3v3 != null && !mForHonIsOnResume) {
            if (groupHonorGroups3v3 == null) {
                return mOldGroupHonorGroups3v3;
            }
            mLogtf.d("MainClassParser orignal data groupHonorGroups3v3=" + mOldGroupHonorGroups3v3);
            // getAllStudent builds new lists, so adding to groupStu leaves the old group's list
            // untouched until setList replaces it.
            ArrayList<GroupHonorStudent> list = getAllStudent(groupHonorGroups3v3.getSelfGroup());
            ArrayList<GroupHonorStudent> groupStu = getAllStudent(mOldGroupHonorGroups3v3.getSelfGroup());
            for (int i = 0; i < list.size(); i++) {
                GroupHonorStudent student = list.get(i);
                // Duplicates are found with ArrayList.contains, so this check depends on how
                // GroupHonorStudent defines equals.
                if (!groupStu.contains(student)) {
                    groupStu.add(student);
                }
            }
            // If the old result had no own group, the new group is adopted whole instead of being
            // merged.
            if (mOldGroupHonorGroups3v3.getSelfGroup() != null) {
                mOldGroupHonorGroups3v3.getSelfGroup().setList(groupStu);
            } else {
                mOldGroupHonorGroups3v3.setSelf(groupHonorGroups3v3.getSelfGroup());
            }

            ArrayList<GroupHonorStudent> rivalList = getAllStudent(groupHonorGroups3v3.getRival());
            ArrayList<GroupHonorStudent> groupRival = getAllStudent(mOldGroupHonorGroups3v3.getRival());
            // An old rival list holding one entry with stuId 0 acts as a placeholder. For example,
            // with old [0] and new [5, 8], 5 is not found, so the whole new rival group replaces
            // the old one. If every new rival is already present, the placeholder stays.
            if (groupRival.size() == 1 && groupRival.get(0).getStuId() == 0) {
                for (int i = 0; i < rivalList.size(); i++) {
                    GroupHonorStudent student = rivalList.get(i);
                    if (!groupRival.contains(student)) {
                        mOldGroupHonorGroups3v3.setRival(groupHonorGroups3v3.getRival());
                        break;
                    }
                }
            } else {
                for (int i = 0; i < rivalList.size(); i++) {
                    GroupHonorStudent student = rivalList.get(i);
                    if (!groupRival.contains(student)) {
                        groupRival.add(student);
                    }
                }
                if (mOldGroupHonorGroups3v3.getRival() != null) {
                    mOldGroupHonorGroups3v3.getRival().setList(groupRival);
                } else {
                    mOldGroupHonorGroups3v3.setRival(groupHonorGroups3v3.getRival());
                }
            }
            mLogtf.d("MainClassParser new data groupHonorGroups3v3=" + mOldGroupHonorGroups3v3);
            // From here on, the earlier object is the one that is sorted and returned, so the
            // caller gets back the same instance it passed in.
            groupHonorGroups3v3 = mOldGroupHonorGroups3v3;
        }
        if (groupHonorGroups3v3 != null) {
            // myUid stays 0 when there is no live info or the stuId does not parse as an int. A
            // student with stuId 0 is then treated as the current student.
            int myUid = 0;
            if (mGetInfo != null) {
                try {
                    myUid = Integer.parseInt(mGetInfo.getStuId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final int finalMyUid = myUid;
            // Sorts by ascending stuId, except that the current student comes first. For example,
            // with myUid 7, the ids [9, 7, 3] sort to [7, 3, 9]. The me flag is set as a side
            // effect of each comparison, and a pair where either side is null compares as equal.
            Comparator<GroupHonorStudent> cmp = new Comparator<GroupHonorStudent>() {
                @Override
                public int compare(GroupHonorStudent o1, GroupHonorStudent o2) {
                    if (o1 != null && o2 != null) {
                        if (o1.getStuId() != finalMyUid && o2.getStuId() != finalMyUid) {
                            return o1.getStuId() - o2.getStuId();
                        } else {
                            if (o1.getStuId() == finalMyUid && o2.getStuId() == finalMyUid) {
                                o1.setMe(true);
                                o2.setMe(true);
                                return 0;
                            } else {
                                if (o1.getStuId() == finalMyUid) {
                                    o1.setMe(true);
                                    return -1;
                                } else {
                                    o2.setMe(true);
                                    return 1;
                                }
                            }
                        }
                    }
                    return 0;
                }
            };
            if (groupHonorGroups3v3.getSelfGroup() != null) {
                groupHonorGroups3v3.getSelfGroup().setMyGroup(true);
                if (groupHonorGroups3v3.getSelfGroup().getList() != null) {
                    Collections.sort(groupHonorGroups3v3.getSelfGroup().getList(), cmp);
                    // Collections.sort does not compare the elements of a one-element list, so the
                    // comparator never marks a lone student and the flag is set here directly.
                    if (groupHonorGroups3v3.getSelfGroup().getList().size() == 1 && groupHonorGroups3v3.getSelfGroup().getList().get(0).getStuId() == myUid) {
                        groupHonorGroups3v3.getSelfGroup().getList().get(0).setMe(true);
                    }
                    // Students are registered in sorted order, the own group before the rival
                    // group.
                    for (int i = 0; i < groupHonorGroups3v3.getSelfGroup().getList().size(); i++) {
                        GroupHonorStudent student = groupHonorGroups3v3.getSelfGroup().getList().get(i);
                        groupHonorGroups3v3.addStudentInfo(student);
                    }
                }
            }
            if (groupHonorGroups3v3.getRival() != null) {
                groupHonorGroups3v3.getRival().setMyGroup(false);
                if (groupHonorGroups3v3.getRival().getList() != null) {
                    Collections.sort(groupHonorGroups3v3.getRival().getList(), cmp);
                    for (int i = 0; i < groupHonorGroups3v3.getRival().getList().size(); i++) {
                        GroupHonorStudent student = groupHonorGroups3v3.getRival().getList().get(i);
                        groupHonorGroups3v3.addStudentInfo(student);
                    }
                }
            }
        }
        return groupHonorGroups3v3;
    }

    /**
     * Returns a new list of the group's students, or an empty one when the group or its list is
     * null, so callers can iterate and add without null checks.
     */
    private ArrayList<GroupHonorStudent> getAllStudent(GroupHonorInfo3v3 groupHonor) {
        ArrayList<GroupHonorStudent> list = new ArrayList<>();
        if (groupHonor != null) {
            if (groupHonor.getList() != null) {
                for (GroupHonorStudent student : groupHonor.getList()) {
                    list.add(student);
                }
            }
        }
        return list;
    }

}
