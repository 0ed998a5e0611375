package com.evrirex.parentsmeeting.modules.contentcenter.search.model.newhome;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 商城首页运营矩阵的一个模板
 */
public class OperationMatrixEntity implements Serializable {
    /** 模板类型 */
    private int template;
    /** 下一页 token */
    private String nextToken;
    /** 当前页 token */
    private String currentToken;
    private String recMode;
    /** 模板内容 */
    private List<OperationPayloadEntity> payload;

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public String getNextToken() {
        return nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public String getCurrentToken() {
        return currentToken;
    }

    public void setCurrentToken(String currentToken) {
        this.currentToken = currentToken;
    }

    public String getRecMode() {
        return recMode;
    }

    public void setRecMode(String recMode) {
        this.recMode = recMode;
    }

    public List<OperationPayloadEntity> getPayload() {
        return payload;
    }

    public void setPayload(List<OperationPayloadEntity> payload) {
        this.payload = payload;
    }
}
