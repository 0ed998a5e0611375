package com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness;

/**
 * 日志打点：实现者按类型决定记录什么
 */
public interface PostLogControllerImp {
    /**
     * @param type       打点类型，由实现者定义
     * @param parameters 打点内容
     */
    void postLogController(int type, Object parameters);
}
