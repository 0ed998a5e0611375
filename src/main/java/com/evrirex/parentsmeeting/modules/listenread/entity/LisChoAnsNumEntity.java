package com.evrirex.parentsmeeting.modules.listenread.entity;

import java.util.List;

/**
 * 听后选择结果页答题卡的一题
 */
public class LisChoAnsNumEntity {
    //题号
    public int questionIndex;
    //正确答案，取第一个
    public List<String> answer;
    //学生的答案，未作答时为空
    public String textAnswer;
}
