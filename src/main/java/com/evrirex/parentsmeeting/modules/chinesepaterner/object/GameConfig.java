/*
 * Holds the game's basic configuration: an app id, the default selection and its grade name, and
 * the list of grades.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.object;

import java.util.List;

/**
 * The basic information of the game
 */
public class GameConfig {

    public final String magicAppId; // 程序的ID
    public final String defaultId;  // 默认选中的ID
    public final String defaultName;// 默认选中ID所属grade

    /**
     * Stored as passed; the list is not copied.
     */
    public final List<GradeData> gradeList;

    public GameConfig(String appId, String defaultId, String defaultName, List<GradeData> gradeList) {
        this.magicAppId = appId;
        this.defaultId = defaultId;
        this.defaultName = defaultName;
        this.gradeList = gradeList;
    }

}
