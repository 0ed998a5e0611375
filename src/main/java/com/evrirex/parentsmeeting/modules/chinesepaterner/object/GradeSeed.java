/*
 * One level within a grade: a numeric id, a separate string id, its name, and its completion
 * status as an int.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.object;

/**
 * Level of a grade
 */
public class GradeSeed {

    public final int id;    // 关卡ID
    public final String magicId;    // Magic关卡ID
    public final String levelName;  // 关卡描述
    public final int status;        // 完成情况

    public GradeSeed(int id, String magicId, String levelName, int status) {
        this.id = id;
        this.magicId = magicId;
        this.levelName = levelName;
        this.status = status;
    }
}
