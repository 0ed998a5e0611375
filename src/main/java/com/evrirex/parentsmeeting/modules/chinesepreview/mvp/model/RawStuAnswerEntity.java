package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import java.util.List;

/**
 * H5 题目交回的学生作答结果（Gson 解析）：每道小题的作答记录在 data 中
 */
public class RawStuAnswerEntity {

    private List<StuAnswerDataEntity> data;

    public List<StuAnswerDataEntity> getData() {
        return data;
    }

    public void setData(List<StuAnswerDataEntity> data) {
        this.data = data;
    }
}
