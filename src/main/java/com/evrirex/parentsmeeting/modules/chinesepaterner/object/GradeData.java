/*
 * One grade: its id, display name, highest level and the list of levels; maxLevel is the only
 * non-final field.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.object;

import java.util.List;

/**
 * The topic of the outline for each level
 */
public class GradeData {

    public final String gradeId;        // 子游戏app_id
    public final String gradeName;      // 文字描述
    public int maxLevel;
    public final List<GradeSeed> seedList;

    public GradeData(String gradeId, String gradeName, int maxLevel, List<GradeSeed> seedList) {
        this.gradeId = gradeId;
        this.gradeName = gradeName;
        this.maxLevel = maxLevel;
        this.seedList = seedList;
    }

    /**
     * Replaces the contents in place, so seedList must be mutable; passing seedList itself empties
     * it, because clear runs before addAll.
     */
    public void replaceList(List<GradeSeed> gradeList) {
        seedList.clear();
        seedList.addAll(gradeList);
    }
}
