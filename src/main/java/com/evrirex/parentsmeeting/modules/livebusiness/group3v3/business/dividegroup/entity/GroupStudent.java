/*
 * One student's place in a group: id, position in the group, whether it is the local user, and
 * extra data. Identity, hashing and ordering depend only on stuId.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity;

import android.support.annotation.NonNull;

public class GroupStudent implements Comparable<GroupStudent> {

    /**
     * Flags the entry for the local user; it takes no part in equality.
     */
    private boolean isMe;
    /** 学生id */
    private int stuId;
    /** 组内索引 */
    private int index;
    private GroupExtra extra;

    public boolean isMe() {
        return isMe;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public GroupExtra getExtra() {
        return extra;
    }

    public void setExtra(GroupExtra extra) {
        this.extra = extra;
    }

    @Override
    public int hashCode() {
        // Hashes the decimal string of stuId, which stays consistent with equals because both use
        // only stuId.
        return String.valueOf(stuId).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Two entries with the same stuId but different index, isMe or extra count as equal, so
        // sets and maps keep just one of them.
        if (!(obj instanceof GroupStudent)) {
            return false;
        }
        return ((GroupStudent) obj).getStuId() == stuId;
    }

    @Override
    public int compareTo(@NonNull GroupStudent o) {
        // Sorts by ascending stuId: comparing id 5 with id 9 gives -4, so 5 comes first.
        return stuId - o.getStuId();
    }
}
