package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 金币规则，由多条规则内容组成
 */
public class GoldRule implements Serializable {

    private List<GoldRuleContent> content;

    public List<GoldRuleContent> getContent() {
        return content;
    }

    public void setContent(List<GoldRuleContent> content) {
        this.content = content;
    }
}
