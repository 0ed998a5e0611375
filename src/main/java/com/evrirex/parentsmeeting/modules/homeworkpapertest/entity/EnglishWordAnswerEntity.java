package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

import java.util.List;

/**
 * 英语单词测试中一道题的学生作答，提交时序列化为 JSON（字段名即接口字段名）
 */
public class EnglishWordAnswerEntity {
    private String test_id;
    private String test_type;
    private String is_wrong;
    private List<String> stu_answer;
    private String answer_time;
    private String test_score;

    public String getTest_id() {
        return test_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public String getTest_type() {
        return test_type;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }

    public String getIs_wrong() {
        return is_wrong;
    }

    public void setIs_wrong(String is_wrong) {
        this.is_wrong = is_wrong;
    }

    public List<String> getStu_answer() {
        return stu_answer;
    }

    public void setStu_answer(List<String> stu_answer) {
        this.stu_answer = stu_answer;
    }

    public String getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(String answer_time) {
        this.answer_time = answer_time;
    }

    public String getTest_score() {
        return test_score;
    }

    public void setTest_score(String test_score) {
        this.test_score = test_score;
    }
}
