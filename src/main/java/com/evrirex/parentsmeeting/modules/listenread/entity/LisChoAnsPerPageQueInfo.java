package com.evrirex.parentsmeeting.modules.listenread.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一页中的一道题：题号、题干、选项、正确答案（取第一个）和学生的答案
 */
public class LisChoAnsPerPageQueInfo implements Serializable {
    public String questionId;
    public int questionIndex;
    //题干
    public String testInfo;
    public List<LisChoAnsPerPageOption> options;
    public List<String> answer;
    //学生的答案，未作答时为空
    public String textAnswer;

    @Override
    public String toString() {
        return "LisChoAnsPerPageQueInfo{questionId='" + questionId + "', questionIndex=" + questionIndex
                + ", answer=" + answer + ", textAnswer='" + textAnswer + "'}";
    }
}
