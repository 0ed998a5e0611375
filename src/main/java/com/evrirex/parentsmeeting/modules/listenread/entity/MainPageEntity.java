package com.evrirex.parentsmeeting.modules.listenread.entity;

/**
 * 听说读主页一种题型的任务进度：已完成数与总数（taskList 中依次为听后选择、听后回答、听后记录转述、跟读练习）
 */
public class MainPageEntity {
    public int completeCount;
    public int totalCount;

    @Override
    public String toString() {
        return "MainPageEntity{completeCount=" + completeCount + ", totalCount=" + totalCount + '}';
    }
}
