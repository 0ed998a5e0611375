/*
 * Models one 3v3 group-honor match as seen by the current student: their own group (self), the
 * opposing group (rival) and the chat room id. Lookups search self first and then rival, by
 * student id, nickname or the isMe flag. They return null, 0 or an empty list when nothing
 * matches. getSelfList and getRivalList are the shared entry points and never return null.
 * allStudentList is a shared cache that getAllGroupHonorStudentList and getStudentInfo clear and
 * refill, under a lock on that list, on each call; copy merges another instance's groups into this
 * one.
 */
package com.evrirex.base.live.framework.live.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

public class GroupHonorGroups3v3 {
    private String ircRoomId;
    private GroupHonorInfo3v3 self;
    private GroupHonorInfo3v3 rival;
    /**
     * Rebuilt from self and then rival on each read. Because it is a CopyOnWriteArrayList, an
     * iteration already in progress keeps its snapshot when another call rebuilds the list.
     */
    private List<GroupHonorStudent> allStudentList = new CopyOnWriteArrayList<>();

    public String getIrcRoomId() {
        return ircRoomId;
    }

    public void setIrcRoomId(String ircRoomId) {
        this.ircRoomId = ircRoomId;
    }

    public GroupHonorInfo3v3 getSelfGroup() {
        return self;
    }

    public void setSelf(GroupHonorInfo3v3 self) {
        this.self = self;
    }

    public GroupHonorInfo3v3 getRival() {
        return rival;
    }

    public void setRival(GroupHonorInfo3v3 rival) {
        this.rival = rival;
    }

    /**
     * Writes the server-side energy onto the self group; returns false and stores nothing while
     * self is unset.
     */
    public boolean setMyGroupEnergy(int energy) {
        if (self != null) {
            self.setGroupEnergy(energy);
            return true;
        }
        return false;
    }

    /**
     * Reads the energy stored on self, not a sum over students; returns 0 without a self group.
     */
    public int getMyGroupEnergy() {
        if (self != null) {
            return self.getGroupEnergy();
        } else {
            return 0;
        }
    }
    /**
     * 获取本地我的组能量
     *
     * @return
     */
    public int getLocalMyGroupEnergy() {
        // Sums per-student energy instead of reading groupEnergy, so the result can differ from
        // getMyGroupEnergy; for example, students with 3, 5 and 0 give 8. When self is set, its
        // list must be non-null.
        int energyCount = 0;
        if (self != null) {
            for (GroupHonorStudent groupHonorStudent : self.getList()) {
                energyCount += groupHonorStudent.getEnergy();
            }
        }

        return energyCount;

    }

    /**
     * 获取本地敌方组能量
     *
     * @return
     */
    public int getLocalOtherGroupEnergy() {
        // Same sum over the rival's students; 0 when rival is absent.
        int energyCount = 0;
        if (rival != null) {
            for (GroupHonorStudent groupHonorStudent : rival.getList()) {
                energyCount += groupHonorStudent.getEnergy();
            }
        }
        return energyCount;
    }

    public boolean setOtherGroupEnergy(int energy) {
        if (rival != null) {
            rival.setGroupEnergy(energy);
            return true;
        }
        return false;
    }

    public int getOtherGroupEnergy() {
        if (rival != null) {
            return rival.getGroupEnergy();
        } else {
            return 0;
        }
    }

    /**
     * Self is searched before rival, so a stuId present in both returns the self entry's nickname;
     * null when neither has it. Because it goes through getSelfList and getRivalList, a missing
     * group or list counts as empty.
     */
    public String getNickname(int stuId) {
        List<GroupHonorStudent> selflist = getSelfList();
        GroupHonorStudent groupHonorStudent = null;
        for (GroupHonorStudent stuent : selflist) {
            if (stuent.getStuId() == stuId) {
                groupHonorStudent = stuent;
                break;
            }
        }
        if (groupHonorStudent == null) {
            List<GroupHonorStudent> otherlist = getRivalList();
            for (GroupHonorStudent stuent : otherlist) {
                if (stuent.getStuId() == stuId) {
                    groupHonorStudent = stuent;
                    break;
                }
            }
        }
        if (groupHonorStudent != null) {
            return groupHonorStudent.getNickName();
        } else {
            return null;
        }
    }

    /**
     * Returns the first self-group student flagged isMe; the rival group is not searched.
     */
    @Nullable
    public GroupHonorStudent getSelfInfo() {
        if (self != null) {
            List<GroupHonorStudent> list = self.getList();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    GroupHonorStudent groupHonorStudent = list.get(i);
                    if (groupHonorStudent.isMe()) {
                        return groupHonorStudent;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns a fresh empty ArrayList when self or its list is missing or empty; otherwise it
     * returns the group's own list. Changes made through the result therefore reach the group only
     * in the non-empty case.
     */
    public List<GroupHonorStudent> getSelfList() {
        if (self == null || self.getList() == null || self.getList().size() <= 0) {
            return new ArrayList<>();
        }

        return this.self.getList();

    }
    public List<GroupHonorStudent> getRivalList() {
        if (rival == null || rival.getList() == null || rival.getList().size() <= 0) {
            return new ArrayList<>();
        }
        return rival.getList();
    }

    /**
     * Returns the shared cache itself, not a copy, and the next call to this method or
     * getStudentInfo clears and refills that same instance.
     */
    public List<GroupHonorStudent> getAllGroupHonorStudentList() {
        synchronized (allStudentList) {
            if (allStudentList == null) {
                allStudentList = new CopyOnWriteArrayList<>();
            }
            // Self entries come first, then rival entries, and a student in both lists appears
            // twice.
            allStudentList.clear();
            List<GroupHonorStudent> selflist = getSelfList();
            allStudentList.addAll(selflist);
            List<GroupHonorStudent> otherlist = getRivalList();
            allStudentList.addAll(otherlist);
            return allStudentList;
        }
    }
    /**
     * Rebuilds the cache the same way as getAllGroupHonorStudentList and returns the first student
     * whose nickname equals ircNickName. Because TextUtils.equals is used, a null name matches a
     * null nickname.
     */
    @Nullable
    public GroupHonorStudent getStudentInfo(String ircNickName) {
        synchronized (allStudentList) {
            allStudentList.clear();
            List<GroupHonorStudent> selflist = getSelfList();
            allStudentList.addAll(selflist);
            List<GroupHonorStudent> otherlist = getRivalList();
            allStudentList.addAll(otherlist);
            if (allStudentList.size() > 0) {
                for (GroupHonorStudent groupHonorStudent : allStudentList) {
                    if (groupHonorStudent != null) {
                        if (TextUtils.equals(groupHonorStudent.getNickName(), ircNickName)) {
                            return groupHonorStudent;
                        }
                    }
                }
            }
            return null;
        }
    }
    /**
     * Collects stuIds from both groups into a HashSet, so duplicates collapse and the array order
     * is unspecified. For example, self ids 5 and 7 with rival ids 7 and 0 give a three-element
     * array holding 0, 5 and 7 in some order. Returns null, not an empty array, when both groups
     * are empty.
     */
    @Nullable
    public long[] getAllIds() {

        Set<Long> arrayList = new HashSet<>();
        List<GroupHonorStudent> selflist = getSelfList();
        if (selflist != null) {
            for (int i = 0; i < selflist.size(); i++) {
                GroupHonorStudent groupHonorStudent = selflist.get(i);
                arrayList.add((long) groupHonorStudent.getStuId());
            }
        }
        List<GroupHonorStudent> otherlist = getRivalList();
        if (otherlist != null) {
            for (int i = 0; i < otherlist.size(); i++) {
                GroupHonorStudent groupHonorStudent = otherlist.get(i);
                arrayList.add((long) groupHonorStudent.getStuId());
            }
        }
        if (arrayList.size() > 0) {
            Long[] longs = arrayList.toArray(new Long[arrayList.size()]);
            long[] stuIds = new long[longs.length];
            for (int i = 0; i < longs.length; i++) {
                stuIds[i] = (long) longs[i];
            }
            return stuIds;
        }
        return null;

    }

    /**
     * 获取所有的学生昵称
     *
     * @return
     */
    public List<String> getAllNickNames() {
        // Reads the rebuilt shared cache and skips null entries. Both branches return the same
        // list, so no students gives an empty list rather than null.
        List<GroupHonorStudent> allGroupHonorStudentList = getAllGroupHonorStudentList();
        List<String> nickNames = new ArrayList<>();
        if (allGroupHonorStudentList.size() > 0) {
            for (GroupHonorStudent groupHonorStudent : allGroupHonorStudentList) {
                if (groupHonorStudent != null) {
                    nickNames.add(groupHonorStudent.getNickName());
                }
            }
            return nickNames;
        }
        return nickNames;

    }

    /***
     * 获取战队能量
     * @param myGroupId
     */

    public int getTeamTotalEnergy(long myGroupId) {
        // Rival is checked before self, so if both groups carry myGroupId the rival's energy is
        // returned; 0 when neither matches.
        GroupHonorInfo3v3 rival = getRival();
        GroupHonorInfo3v3 self = getSelfGroup();
        if (rival != null && rival.getGroupId() == myGroupId) {
            return rival.getGroupEnergy();
        } else if (self != null && self.getGroupId() == myGroupId) {
            return self.getGroupEnergy();
        }
        return 0;
    }

    /**
     * Counts as having a robot when the rival's first student has stuId 0; an empty rival list
     * gives false. This is a different test from GroupHonorInfo3v3.isRobot, which checks groupId.
     */
    public boolean hasRobot() {
        return getRivalList() != null && getRivalList().size() > 0 && getRivalList().get(0).getStuId() == 0;
    }

    /**
     * True only when self exists and its groupId equals the argument; the rival group is never
     * considered.
     */
    public boolean isTeammate(long groudId) {

        return self != null && self.getGroupId() == groudId;
    }

    /**
     * Returns the group object whose list holds stuId, checking self first and then rival, or
     * null.
     */
    @Nullable
    public GroupHonorInfo3v3 getGroupInfo(long stuId) {
        if (self != null && self.getList() != null) {
            for (int i = 0; i < self.getList().size(); i++) {
                GroupHonorStudent groupHonorStudent = self.getList().get(i);
                if (groupHonorStudent.getStuId() == stuId) {
                    return self;
                }
            }
        }
        if ((rival != null) && (rival.getList() != null)) {
            for (int i = 0; i < rival.getList().size(); i++) {
                GroupHonorStudent groupHonorStudent = rival.getList().get(i);
                if (groupHonorStudent.getStuId() == stuId) {
                    return rival;
                }
            }
        }
        return null;
    }
    /**
     * Same search order as getGroupInfo, but returns the matching student entry instead of its
     * group.
     */
    @Nullable
    public GroupHonorStudent getGroupHonorStudent(long stuId) {
        if (self != null && self.getList() != null) {
            for (int i = 0; i < self.getList().size(); i++) {
                GroupHonorStudent groupHonorStudent = self.getList().get(i);
                if (groupHonorStudent.getStuId() == stuId) {
                    return self.getList().get(i);
                }
            }
        }
        if ((rival != null) && (rival.getList() != null)) {
            for (int i = 0; i < rival.getList().size(); i++) {
                GroupHonorStudent groupHonorStudent = rival.getList().get(i);
                if (groupHonorStudent.getStuId() == stuId) {
                    return rival.getList().get(i);
                }
            }
        }
        return null;
    }

    /**
     * Handles each side in turn. If this side is unset, it adopts the other's group object by
     * reference; otherwise it merges through GroupHonorInfo3v3.copy, which replaces only the
     * student list. A null incoming side leaves the local one unchanged, ircRoomId is never
     * copied, and the argument must be non-null.
     */
    public void copy(GroupHonorGroups3v3 honorGroup) {
        GroupHonorInfo3v3 self1 = honorGroup.getSelfGroup();
        if (self == null) {
            self = self1;
        } else {
            if (self1 != null) {
                self.copy(self1);
            }
        }
        GroupHonorInfo3v3 rival1 = honorGroup.getRival();

        if (rival == null) {
            rival = rival1;
        } else {
            if (rival1 != null) {
                rival.copy(rival1);
            }
        }
    }

    @Override
    public String toString() {
        return "GroupHonorGroups3v3{" +
                "self=" + self +
                ", rival=" + rival +
                '}';
    }

}
