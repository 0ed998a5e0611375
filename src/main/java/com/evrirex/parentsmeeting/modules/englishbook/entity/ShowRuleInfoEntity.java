package com.evrirex.parentsmeeting.modules.englishbook.entity;

import java.util.List;

/**
 * 绘本阅读规则（接口 getShowRuleInfo 的 JSON）：标题、说明和逐条规则，书库页用规则弹窗
 * （RegularDialogBuilder）展示
 */
public class ShowRuleInfoEntity {

    private String title;
    private String content;
    private List<String> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
