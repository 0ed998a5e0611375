package com.evrirex.contentcommon.view.knowledgenebula.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 知识星云卡片：课程标题、提示、跳转和分组列表
 */
public class KnowledgeNebulaBean implements Serializable {
    private String jump_scheme;
    private String jump_title;
    private String lesson_title;
    private List<KnowledgeNebulaListBean> lists;
    private String prompt_text;

    public String getJump_scheme() {
        return jump_scheme;
    }

    public String getJump_title() {
        return jump_title;
    }

    public String getLesson_title() {
        return lesson_title;
    }

    public List<KnowledgeNebulaListBean> getLists() {
        return lists;
    }

    public String getPrompt_text() {
        return prompt_text;
    }
}
