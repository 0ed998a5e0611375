package com.evrirex.parentsmeeting.module.browser.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 拍照提交作文时的写作要求，一层层的选项树（由接口返回的 root 解析）：
 * title 为选项名，note 为这一层的提示，params 为选中后提交的参数，children 为下一层。
 */
public class AiWriteRequireEntity implements Serializable {
    private String title;
    private String note;
    private String params;
    private List<AiWriteRequireEntity> children;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public List<AiWriteRequireEntity> getChildren() {
        return children;
    }

    public void setChildren(List<AiWriteRequireEntity> children) {
        this.children = children;
    }
}
