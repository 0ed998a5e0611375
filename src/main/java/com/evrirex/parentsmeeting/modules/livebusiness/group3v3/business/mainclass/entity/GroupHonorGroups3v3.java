/*
 * Holds one honor snapshot of two groups, self and rival, plus a separate SparseArray of students
 * indexed by stuId for per-student lookups. Group-level energy is stored on each GroupHonorInfo3v3
 * and is read or written through the self and rival accessors. The getLocal methods instead sum
 * student energies from the group lists. Per-student energy and gold go only through the
 * SparseArray, so addStudentInfo must be called for a student before setStudentEnergy,
 * setStudentGold or their getters can find it. Setters report success with a boolean, and getters
 * return 0 or null when the target is missing.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity;

import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.util.ArrayUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.util.BusinessDataUtil;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupHonorGroups3v3 {

    private GroupHonorInfo3v3 self;
    private GroupHonorInfo3v3 rival;
    /**
     * Filled only by addStudentInfo and not derived from the self or rival lists, so a student who
     * is present in a list but was never added here is invisible to getStudentInfo.
     */
    private SparseArray<GroupHonorStudent> studentArray;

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
     * Returns false and stores nothing when no self group has been set; setOtherGroupEnergy
     * behaves the same for rival.
     */
    public boolean setMyGroupEnergy(int energy) {
        if (self != null) {
            self.setGroupEnergy(energy);
            return true;

        }
        return false;
    }

    public int getMyGroupEnergy() {
        if (self != null) {
            return self.getGroupEnergy();
        }
        return 0;
    }

    /**
     * 本组人能量值之和
     */
    public int getLocalMyGroupEnergy() {
        int energy = 0;
        if (self != null) {
            for (GroupHonorStudent student : self.getList()) {
                energy = energy + student.getEnergy();
            }
        }
        return energy;
    }

    /**
     * 敌人能量值之和
     */
    public int getLocalOtherGroupEnergy() {
        int energy = 0;
        if (rival != null) {
            for (GroupHonorStudent student : rival.getList()) {
                energy = energy + student.getEnergy();
            }
        }
        return energy;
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
        }
        return 0;
    }

    public boolean setStudentEnergy(int stuId, int energy) {
        GroupHonorStudent student = getStudentInfo(stuId);
        if (student != null) {
            student.setEnergy(energy);
            return true;
        }
        return false;
    }

    public int getStudentEnergy(int stuId) {
        GroupHonorStudent studentInfo = getStudentInfo(stuId);
        if (studentInfo != null) {
            return studentInfo.getEnergy();
        }
        return 0;
    }

    public boolean setStudentGold(int stuId, int gold) {
        GroupHonorStudent student = getStudentInfo(stuId);
        if (student != null) {
            student.setGold(gold);
            return true;
        }
        return false;
    }

    public int getStudentGold(int stuId) {
        GroupHonorStudent studentInfo = getStudentInfo(stuId);
        if (studentInfo != null) {
            return studentInfo.getGold();
        }
        return 0;
    }

    /**
     * The array is created even when the student is null, and a later student with the same stuId
     * replaces the earlier one.
     */
    public void addStudentInfo(GroupHonorStudent student) {
        if (studentArray == null) {
            studentArray = new SparseArray<>();
        }
        if(student==null){
            return;
        }
        studentArray.put(student.getStuId(), student);
    }

    public GroupHonorStudent getStudentInfo(int stuId) {
        if (studentArray != null) {
            return studentArray.get(stuId);
        }
        return null;
    }

    /**
     * Returns the first entry of the self list, so the result depends on the order in which that
     * list was given to setList.
     */
    public GroupHonorStudent getSelfInfo() {
        if (self != null && self.getList() != null && self.getList().size() > 0) {
            return self.getList().get(0);
        }
        return null;
    }

    public List<GroupHonorStudent> getSelfList() {
        if (self != null && self.getList() != null && self.getList().size() > 0) {
            return self.getList();
        }
        return null;
    }

    public List<GroupHonorStudent> getRivalList() {
        if (rival != null && rival.getList() != null && rival.getList().size() > 0) {
            return rival.getList();
        }
        return null;
    }

    /**
     * Collects ids from both lists into a HashSet, so duplicates collapse and order is lost: self
     * ids 1 and 2 with rival ids 2 and 3 give three ids in unspecified order. Returns null, not an
     * empty array, when both lists are missing or empty.
     */
    public long[] getAllIds() {
        final Set<Long> userIds = new HashSet<>();
        List<GroupHonorStudent> selfList = getSelfList();
        if (selfList != null) {
            for (GroupHonorStudent honorStudent : selfList) {
                userIds.add((long) honorStudent.getStuId());
            }
        }
        List<GroupHonorStudent> rivalList = getRivalList();
        if (rivalList != null) {
            for (GroupHonorStudent honorStudent : rivalList) {
                userIds.add((long) honorStudent.getStuId());
            }
        }
        if (userIds.size() > 0) {
            return ArrayUtils.toPrimitives(userIds.toArray(new Long[userIds.size()]));
        }
        return null;
    }

    /**
     * Scans rival first and then self, without stopping at the first hit, so when an id appears in
     * both lists the self entry's name wins. An empty or null name from the chosen language field
     * falls back to the fixed literal.
     */
    public String getStudentName(LiveGetInfo getInfo, int headStuId) {
        String name = "";
        List<GroupHonorStudent> allHonorStudent = new ArrayList<>();
        List<GroupHonorStudent> rivalList = getRivalList();
        if (rivalList != null) {
            allHonorStudent.addAll(rivalList);
        }
        List<GroupHonorStudent> selfList = getSelfList();
        if (selfList != null) {
            allHonorStudent.addAll(selfList);
        }
        for (GroupHonorStudent honorStudent : allHonorStudent) {
            if (honorStudent.getStuId() == headStuId) {
                if (BusinessDataUtil.isEnglish(getInfo)) {
                    name = honorStudent.getEnName();
                } else {
                    name = honorStudent.getStuName();
                }
            }
        }
        if(TextUtils.isEmpty(name)){
            name="网校学生";
        }
        return name;
    }

    /**
     * Checks rival before self and returns the stored group energy, not a student sum; it returns
     * 0 when neither group has that id.
     */
    public int getTeamTotalEnergy(long groupId) {
        GroupHonorInfo3v3 rival = getRival();
        GroupHonorInfo3v3 selfGroup = getSelfGroup();
        if (rival != null && rival.getGroupId() == groupId) {
            return rival.getGroupEnergy();
        } else if (selfGroup != null && selfGroup.getGroupId() == groupId) {
            return selfGroup.getGroupEnergy();
        }
        return 0;
    }

    /**
     * Only the first rival student is checked: a stuId of 0 there counts as a robot.
     */
    public boolean hasRobot() {
        List<GroupHonorStudent> list = getRivalList();
        if (list != null && getRivalList().size() > 0) {
            return getRivalList().get(0).getStuId() == 0;
        }
        return false;
    }

    public boolean isTeammate(long groupId) {
        return self != null && self.getGroupId() == groupId;
    }

    /**
     * The student array is left out, so two snapshots that print the same may still differ in
     * per-student energy or gold.
     */
    @Override
    public String toString() {
        return "GroupHonorGroups3v3{" +
                "self=" + self +
                ", rival=" + rival +
                '}';
    }
}
