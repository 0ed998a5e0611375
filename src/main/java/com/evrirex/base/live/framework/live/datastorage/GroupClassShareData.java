/*
 * Holds the group-class state shared within a room: engine type, group and PK ids, group room id,
 * group info with its own and rival student lists, a force-group string, and tokens keyed by
 * TokenEnum. Lookups by student id use a lazily created cache filled from groupInfo, while lookups
 * by IRC nickname are passed to groupInfo. copy merges another instance's state into this one.
 */
package com.evrirex.base.live.framework.live.datastorage;

import com.evrirex.base.live.framework.live.entity.GroupHonorGroups3v3;
import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GroupClassShareData {
    private int engineType;
    /**
     * The group and PK ids both read -1 until they are set.
     */
    private int groupId = -1;
    private int pkId = -1;
    private String groupRoomId;
    //进班和小组信息
    private GroupHonorGroups3v3 groupInfo;
    /**
     * Backing field read and written by the force-group accessors.
     */
    private String entity;
    //token
    private Map<TokenEnum, String> tokenMap = new ConcurrentHashMap<>();
    private String forceGroupStr;
    //缓存分组学生信息
    private Map<Long, GroupHonorStudent> studentInfoMap;

    public int getEngineType() {
        return engineType;
    }

    public void setEngineType(int engineType) {
        this.engineType = engineType;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getPkId() {
        return pkId;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public String getGroupRoomId() {
        return groupRoomId;
    }

    public void setGroupRoomId(String groupRoomId) {
        this.groupRoomId = groupRoomId;
    }

    public GroupHonorGroups3v3 getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupHonorGroups3v3 groupInfo) {
        this.groupInfo = groupInfo;
    }

    public String getForceGroupStr() {
        return entity;
    }

    public void setForceGroupStr(String forceGroupStr) {
        this.entity = forceGroupStr;
    }

    public boolean hasToken() {
        return tokenMap != null && tokenMap.size() > 0;
    }

    public String getToken(TokenEnum tokenEnum) {
        return tokenMap.get(tokenEnum);
    }

    public void putToken(TokenEnum tokenEnum, String token) {
        if (token != null) {
            tokenMap.put(tokenEnum, token);
        }
    }

    public void clearAllToken() {
        if (tokenMap != null) {
            tokenMap.clear();
        }
    }

    /**
     * Each call adds every self and rival student to the cache again, keyed by the id widened to
     * long. A rival sharing an id with a self-list student overwrites it, and entries from an
     * earlier groupInfo stay in the cache. Returns null when groupInfo is unset or the id is
     * absent.
     */
    public GroupHonorStudent getStudentInfo(long stuId) {
        if (groupInfo == null) {
            return null;
        }
        if (studentInfoMap == null) {
            studentInfoMap = new ConcurrentHashMap<>();
        }
        for (GroupHonorStudent groupHonorStudent : groupInfo.getSelfList()) {
            studentInfoMap.put((long) groupHonorStudent.getStuId(), groupHonorStudent);
        }
        for (GroupHonorStudent groupHonorStudent : groupInfo.getRivalList()) {
            studentInfoMap.put((long) groupHonorStudent.getStuId(), groupHonorStudent);
        }
        return studentInfoMap.get(stuId);
    }

    public GroupHonorStudent getStudentInfo(String ircNickName) {
        if (groupInfo == null) {
            return null;
        }
        return groupInfo.getStudentInfo(ircNickName);
    }

    /**
     * Overwrites the group id, PK id, group info and force-group string; engineType and
     * groupRoomId are not copied. The token and student maps are merged into existing ones. When
     * this side has no map, it takes the other instance's map object itself, so later changes show
     * in both.
     */
    public void copy(GroupClassShareData groupClassShareData) {
        groupId = groupClassShareData.groupId;
        pkId = groupClassShareData.pkId;
        groupInfo = groupClassShareData.groupInfo;
        entity = groupClassShareData.entity;
        if (tokenMap == null) {
            tokenMap = groupClassShareData.tokenMap;
        } else if (groupClassShareData.tokenMap != null) {
            tokenMap.putAll(groupClassShareData.tokenMap);
        }
        if (studentInfoMap == null) {
            studentInfoMap = groupClassShareData.studentInfoMap;
        } else if (groupClassShareData.studentInfoMap != null) {
            studentInfoMap.putAll(groupClassShareData.studentInfoMap);
        }
    }
}
