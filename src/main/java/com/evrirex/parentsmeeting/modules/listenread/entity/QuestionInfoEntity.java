package com.evrirex.parentsmeeting.modules.listenread.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 听后记录与转述的一步：题目 id 与内容、各段说明（音频、文字、秒数）、答题说明与标题、参考答案和选项
 */
public class QuestionInfoEntity implements Serializable {
    public int questionId;
    public String testInfo;
    public List<String> singleRuleAudio;
    public List<String> singleRuleContent;
    public List<Integer> singleRuleSeconds;
    public String answerRuleTitle;
    public String answerRuleAudio;
    public String answerRuleContent;
    public int answerRuleSeconds;
    public List<String> answer;
    public List<OptionsBean> options;

    public static class OptionsBean implements Serializable {
        public String test_id;
    }
}
