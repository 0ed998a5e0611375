/*
 * Data holder for one A/B test profile. It keeps a map from group id to that group's experiment
 * flag list, the group assigned to this user, a source type, and several integer category
 * switches. addTestInfo builds the map lazily and getAbTestInfoByGroup reads it. ABTestManager
 * combines getMyTestGroup with that lookup to answer its flag queries.
 */
package com.evrirex.common.abtest.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ABTestEntity {
    /**
     * TYPE_MEM is static, so it already holds 3 when this instance field initialises, even though
     * it is declared further down.
     */
    private int type = TYPE_MEM;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private Map<String, List<String>> abTestMap;
    /**
     * The unset categories start at 0, while courseSelection and newStudyCenter start at 1, so a
     * check such as newStudyCenter == 1 passes on a fresh instance.
     */
    private int loginCategory, courseCategory, courseSelection = 1, visitorCategory = 0, newStudyCenter = 1;
    private String myTestGroup;

    public static int TYPE_LOCAL = 1;
    public static int TYPE_HTTP = 2;
    public static int TYPE_MEM = 3;

    public void addTestInfo(String group, List<String> abTestFlags) {
        if (abTestMap == null) {
            abTestMap = new HashMap<>();
        }

        // A repeated group id replaces that group's earlier list instead of merging the flags.
        abTestMap.put(group, abTestFlags);
    }

    /**
     * Returns null both when no group was ever added and when this group is unknown, so callers
     * must check for null.
     */
    public List<String> getAbTestInfoByGroup(String group) {
        if (abTestMap == null) {
            return null;
        }
        return abTestMap.get(group);
    }

    public String getMyTestGroup() {
        return myTestGroup;
    }

    public void setMyTestGroup(String myTestGroup) {
        this.myTestGroup = myTestGroup;
    }

    public Map<String, List<String>> getAbTestMap() {
        return abTestMap;
    }

    /**
     * A null map is accepted; the next addTestInfo then creates a fresh one.
     */
    public void setAbTestMap(Map<String, List<String>> abTestMap) {
        this.abTestMap = abTestMap;
    }

    public int getLoginCategory() {
        return loginCategory;
    }

    public void setLoginCategory(int loginCategory) {
        this.loginCategory = loginCategory;
    }

    public int getCourseCategory() {
        return courseCategory;
    }

    public void setCourseCategory(int courseCategory) {
        this.courseCategory = courseCategory;
    }

    public int getCourseSelection() {
        return courseSelection;
    }

    public void setCourseSelection(int courseSelection) {
        this.courseSelection = courseSelection;
    }

    public int getVisitorCategory() {
        return visitorCategory;
    }

    public void setVisitorCategory(int visitorCategory) {
        this.visitorCategory = visitorCategory;
    }

    public int getNewStudyCenter() {
        return newStudyCenter;
    }

    public void setNewStudyCenter(int newStudyCenter) {
        this.newStudyCenter = newStudyCenter;
    }
}
