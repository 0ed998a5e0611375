package com.evrirex.parentsmeeting.share.business.practice.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 练习题的题目数据：按组分的试题
 */
public class PracticeQuestion implements Serializable {
    private List<List<TestInfo>> testLists;

    public List<List<TestInfo>> getTestLists() {
        return testLists;
    }

    public void setTestLists(List<List<TestInfo>> testLists) {
        this.testLists = testLists;
    }
}
