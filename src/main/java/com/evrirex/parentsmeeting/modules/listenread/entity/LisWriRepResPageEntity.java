package com.evrirex.parentsmeeting.modules.listenread.entity;

import java.util.List;

/**
 * 听后记录/转述的结果页，由 fastjson 按接口字段解析
 */
public class LisWriRepResPageEntity {
    //业务错误码，0 为正常
    public int businessErrorCode;
    //业务错误提示
    public String businessErrorMsg;
    //各题的参考答案与得分
    public List<AnswerListBean> answerList;

    /**
     * 一题：每个空的参考答案和得分
     */
    public static class AnswerListBean {
        //参考答案，按空的顺序
        public List<String> answer;
        //每个空的得分
        public List<String> singleScore;
    }
}
