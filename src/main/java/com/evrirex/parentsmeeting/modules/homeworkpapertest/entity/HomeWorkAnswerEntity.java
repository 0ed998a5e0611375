package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

import java.util.List;

/**
 * 提交作业时一道题的作答，序列化为 JSON（字段名即接口字段名）
 */
public class HomeWorkAnswerEntity {
    public String test_id;
    public String test_type;
    public List<String> stu_answer;
    public String is_wrong;
    public String is_correct;
    public String stu_audio_url;
    public String img_url;
}
