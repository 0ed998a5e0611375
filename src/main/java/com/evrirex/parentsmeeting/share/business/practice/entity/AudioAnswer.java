package com.evrirex.parentsmeeting.share.business.practice.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 语音作答题的标准答案：type 为 "1" 时看 answer，否则看各选项的第一项内容
 */
public class AudioAnswer implements Serializable {
    private String type;
    private List<String> answer;
    private List<Option> options;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public static class Option implements Serializable {
        private List<String> content;

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }
    }
}
