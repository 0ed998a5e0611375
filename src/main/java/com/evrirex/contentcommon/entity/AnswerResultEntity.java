package com.evrirex.contentcommon.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 答题学生列表一页
 */
public class AnswerResultEntity implements Serializable {
    private List<AnswerStudentEntity> list;
    private int page;
    private int total;

    public List<AnswerStudentEntity> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }
}
