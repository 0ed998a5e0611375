package com.evrirex.parentsmeeting.modules.listenread.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 听后选择结果页：各材料的作答详情；单词得分由解析类从第一题的 message 读出后放入 lisChoTestWordEntities
 */
public class LisChoResPageEntity implements Serializable {
    public List<DetailBean> detail;
    //本地填入，不随接口返回
    public List<LisChoTestWordEntity> lisChoTestWordEntities;

    public static class DetailBean implements Serializable {
        public List<QuestionInfo> questionInfo;
    }
}
